/*
 * Server request that lists the non-hidden regular files directly inside a directory as FileModel
 * entries with name, absolute path, size and modification time. The path is used as given, not
 * resolved against HomeDirectory; a path that is not a directory yields an empty array.
 */
package jp.co.eldeto.tools.admin.io;

import java.io.File;
import java.util.TreeSet;

import jp.co.eldeto.system.service.provider.administration.AbstractServerRequest;
import jp.co.eldeto.tools.admin.model.FileModel;

public class Request4FilesReader extends AbstractServerRequest {

	private String path = null;

	public Request4FilesReader(String path) {
		this.path = path;
	}

	@Override
	public Object action(Object param) {

		File f = new File(path);

		if(!f.isDirectory()) return new FileModel[0];

		// The TreeSet orders entries by FileModel's ordering and keeps only one of any entries
		// that compare as equal.
		TreeSet set = new TreeSet();

		File[] files = f.listFiles();

		for (int i=0; i<files.length; i++) {

			if(files[i].isFile() && !files[i].isHidden()) {

				FileModel model = new FileModel();
				model.setName(files[i].getName());
				model.setPath(files[i].getAbsolutePath());
				model.setSize(files[i].length());
				model.setLastModified(files[i].lastModified());
				set.add(model);
			}
		}

		return set.toArray(new FileModel[0]);
	}
}
