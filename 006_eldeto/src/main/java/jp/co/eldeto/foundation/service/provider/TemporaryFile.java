/*
 * Each new TemporaryFile gets a path in the files directory under the work directory, named by an
 * identifier that did not exist when the constructor ran.
 */
package jp.co.eldeto.foundation.service.provider;

import jp.co.eldeto.bin.server.core.WorkDirectory;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.utility.file.ExtendedDirectory;
import jp.co.eldeto.foundation.utility.file.ExtendedFile;

/**
 * 一時ファイル生成機能
 *
 * @see ExtendedFile
 */
public class TemporaryFile extends ExtendedFile {
	private static ExtendedDirectory parentDirectory = new ExtendedDirectory(WorkDirectory.instance(), "files", 64);

	private static String createPath() {
		ExtendedFile f;
		// Draws fresh identifiers until one names no existing file, so a collision only causes a
		// retry.
		do {
			f = parentDirectory.childFile(Identifier.make());
		} while(f.exists());

		/* ファイル生成時に親ディレクトリーが存在しない場合は作成する */
		if(!f.getParentFile().isDirectory()) {
			f.getParentFile().mkdirs();
		}
		return f.getAbsolutePath();
	}

	/**
	 * TemporaryFileのコンストラクタ
	 * 作業ディレクトリ配下のfilesディレクトリに一意なパスを割り当てます
	 */
	public TemporaryFile() {
		// The path is chosen in a static helper because the superclass constructor call must come
		// first.
		super(createPath());
	}
}
