/*
 * Server request that builds a tree of DirModel nodes for a directory under HomeDirectory,
 * recursing into each non-hidden subdirectory and recording name and absolute path; a path that is
 * not a directory yields null.
 */
package jp.co.eldeto.tools.admin.io;

import java.io.File;
import java.util.TreeSet;

import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.system.service.provider.administration.AbstractServerRequest;
import jp.co.eldeto.tools.admin.model.DirModel;

public class Request4DirectoryReader extends AbstractServerRequest {

	private String path = null;

	public Request4DirectoryReader(String path) {
		this.path = path;
	}

	@Override
	public Object action(Object param) {

		File f = new File(HomeDirectory.instance(),path);

		if(!f.isDirectory()) return null;

		DirModel model = new DirModel();

		createModel(model,f);

		return model;

	}

	private void createModel(DirModel model, File file) {
		model.setName(file.getName());
		model.setPath(file.getAbsolutePath());

		// Children go into a TreeSet, so they come out sorted by DirModel's ordering, and of any
		// two that compare as equal only one is kept.
		TreeSet set = new TreeSet();

		File[] files = file.listFiles();

		for (int i=0; i<files.length; i++) {

			if(files[i].isDirectory() && !files[i].isHidden()) {
				DirModel child = new DirModel();
				createModel(child,files[i]);
				set.add(child);
			}
		}

		model.setChildren((DirModel[])set.toArray(new DirModel[0]));

	}

}
