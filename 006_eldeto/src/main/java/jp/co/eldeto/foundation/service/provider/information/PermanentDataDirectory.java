/*
 * Holds one shared directory object rooted at the configured storage root. It hands out a "box"
 * child for stored entities and a "trash" child for temporary use. Backups are passed straight to
 * TreasureController.archive.
 */
package jp.co.eldeto.foundation.service.provider.information;

import java.io.File;
import java.io.IOException;

import jp.co.eldeto.foundation.service.client.information.core.TreasureController;
import jp.co.eldeto.foundation.utility.file.ExtendedDirectory;
import jp.co.eldeto.system.Registry;

/**
 * <p>
 * ドキュメントベース情報管理用ディレクトリクラス
 * </p>
 */
public class PermanentDataDirectory extends jp.co.eldeto.foundation.utility.file.ExtendedDirectory {

	/**
	 * 登録箱アクセス時に利用するディレクトリ名
	 */
	private static final String currentDir = "box";
	
	/**
	 * ゴミ箱として利用する場合のディレクトリ名
	 */
	private static final String trashDir = "trash";

	/**
	 * クラス変数(インスタンス変数)
	 */
	private static PermanentDataDirectory _instance
		= new PermanentDataDirectory();

	/**
	 * インスタンス返却メソッド
	 */
	public static PermanentDataDirectory instance() {
		// The instance is built when the class is first initialised, so the root property is read
		// only once and later changes to it are not seen.
		return _instance;
	}

	/**
	 * コンストラクタ
	 *
	 * 資材庫のルート(system/treasure-root、未設定時は user.dir)が
	 * 管理対象となる
	 */
	private PermanentDataDirectory() {
		super(Registry.instance().getProperty("system/treasure-root", System.getProperty("user.dir")), 64);
	}
	
	/**
	 * 差し分け済ディレクトリを返す
	 */
	public ExtendedDirectory entityDirectory(){
		// Each call resolves the child again through the inherited childDirectory, always under
		// the same root.
		return childDirectory(currentDir);
	}
	
	/**
	 * テンポラリディレクトリを返す
	 */
	public ExtendedDirectory temporaryDirectory() {
		return childDirectory(trashDir);
	}

	/**
	 * バックアップを行う
	 * @param targetFile 対象ファイル(ディレクトリ)
	 */
	public void backup(File targetFile) throws IOException {
    	// The target is handed over as given; this directory's own root plays no part in the
    	// backup.
    	TreasureController.archive( targetFile );
	}
}
