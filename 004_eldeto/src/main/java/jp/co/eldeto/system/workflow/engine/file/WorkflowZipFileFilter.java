/*
 * Accepts a storage entry unless its name is one of the listed directory names for a directory, or
 * one of the listed file names otherwise. Names are matched exactly and case-sensitively.
 */
package jp.co.eldeto.system.workflow.engine.file;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.file.StorageFilter;

public class WorkflowZipFileFilter implements StorageFilter<PublicStorage> {

	/**
	 * File names to leave out. They are checked only when the entry is not known to be a
	 * directory.
	 */
	private static final String[] EXECUDE_FILE_LISTS = { "masterflow.xml",
														  "matter.xml",
														  "flow.png",
														  "route.xml",
														  "route.png",
														  "task.zip" };

	/**
	 * Directory names to leave out. A file with one of these names is still accepted.
	 */
	private static final String[] EXECUDE_DIR_LISTS = { "attachfile",
														"result",
														"operation_history" };

	@Override
	public boolean accept( PublicStorage pathName ) {
		String fileName = pathName.getName();
		try {
			// If isDirectory throws, the entry is treated as a file. For example, a directory
			// named "result" whose check fails is accepted, because "result" is not in the file
			// list.
			if( pathName.isDirectory() ) {
				return !existInStrArray( EXECUDE_DIR_LISTS, fileName );
			}
		}
		catch( IOException ex ) {
		}

		return !existInStrArray( EXECUDE_FILE_LISTS, fileName );
	}

	private boolean existInStrArray( String[] checkArray, String checkStr ) {
		// A null name counts as absent, so an entry with no name is accepted.
		if( checkStr == null ) {
			return false;
		}

		final List<String> list = Arrays.asList( checkArray );
		return list.contains( checkStr );
	}
}
