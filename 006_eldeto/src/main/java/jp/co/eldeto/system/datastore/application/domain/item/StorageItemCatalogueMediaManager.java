/*
 * Stores and removes item catalogue media files through NetworkFile, treating '/' as the path
 * separator. save first ensures the parent directory exists and then writes the bytes; delete
 * removes the file and then its parent directory if nothing is left in it. IOExceptions are
 * rethrown as unchecked DataStoreSystemException.
 */
package jp.co.eldeto.system.datastore.application.domain.item;

import java.io.IOException;

import jp.co.eldeto.foundation.datastore.application.domain.item.ItemCatalogueMediaManager;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.service.client.file.NetworkFile;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;

public class StorageItemCatalogueMediaManager implements ItemCatalogueMediaManager {

	@Override
	public void save(String filePath, byte[] byteStream) throws ManagerException {

		try {
			// For "a/b/c.jpg" the directory is "a/b"; it must exist before saveFile writes the
			// file.
			String targetDir = getDirectoryName(filePath);
			makeDirectory(targetDir);
			saveFile(filePath, byteStream);

		} catch (IOException e) {
			throw new DataStoreSystemException(e);
		}

	}

	/**
	 * 商品カタログのファイルを削除する。
	 * 削除後にフォルダが空であればフォルダも削除する。
	 *
	 * @param filePath ファイルパス
	 */
	@Override
	public void delete(String filePath) throws ManagerException {

		try {
			//-- ファイルの物理削除
			NetworkFile file = new NetworkFile(filePath);
			file.remove();

			//--フォルダが空であれば削除
			String targetDir = getDirectoryName(filePath);
			NetworkFile dir = new NetworkFile(targetDir);
			// Only an empty directory is removed, so sibling media files keep their folder.
			if (dir.lists().size() == 0) {
				dir.remove();
			}

		} catch (IOException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * フォルダ作成
	 * 存在しなければ作成
	 * @param filePath フォルダパス
	 * @throws IOException
	 * @throws ManagerException フォルダを作成できない場合
	 */
	private void makeDirectory(String filePath) throws IOException, ManagerException {

		// A path with no '/' has no parent to create, so nothing is done.
		if (filePath == null) {
			return;
		}

		NetworkFile dir = new NetworkFile(filePath);
		if (!dir.exists()) {
			boolean result = dir.makeDirectories();
			// A failed mkdirs raises a ManagerException with a configured message instead of
			// letting the later write fail.
			if (result == false) {
				String message = ManagerErrorUtil.getMessage("fail.save.item.catalogue.media");
				throw new ManagerException(message);
			}
		}
	}

	private void saveFile(String filePath, byte[] byteStream) throws IOException {
		NetworkFile file = new NetworkFile(filePath);
		file.save(byteStream);
	}

	/**
	 * ファイルのディレクトリ名(親)を取得する
	 * @param filePath ファイルパス
	 * @return ディレクトリ名、"/" を含まない場合は null
	 */
	private String getDirectoryName(String filePath) {
		// The last '/' separates directory from file name; a path ending in '/' returns the path
		// without that slash.
		int index = filePath.lastIndexOf("/");
		if (index != -1) {
			return filePath.substring(0, index);
		}
		return null;
	}
}
