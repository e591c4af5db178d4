package jp.co.eldeto.foundation.service.client.information.core;

import java.io.File;
import java.util.Map;

import jp.co.eldeto.foundation.utility.FixedSizeMap;

/**
 * <p>
 * Box のディレクトリ制御クラスです。
 * </p>
 */
public class TreasurePath4Directory {

	//-------------------------------------------------------------------------
	// クラス変数
	//-------------------------------------------------------------------------
	/** 
	 * シングルトンクラスのインスタンス格納用Map
	 */
	private static Map instanceList = new FixedSizeMap(32);

	/**
	 * カレントディレクトリ
	 */
	private static File currentDir = new File(TreasureController.treasureRootDirectory(),"box");

	/**
	 * トラッシュディレクトリ
	 */
	private static File trashDir = new File(TreasureController.treasureRootDirectory(),"trash");

	/**
	 * 現在のディレクトリパスを返します。
	 *
	 * <p><b>機能説明:</b><br>
	 * 現在のディレクトリパスを返します。
	 * </p>
	 *<br>
	 * @return ディレクトリパス
	 *
	 * @exclude
	 */
	public static File path() {
		// The box directory is resolved once when the class loads and shared by every domain;
		// per-domain folders are built from it in getSaveDirectory.
		return currentDir;
	}


	/**
	 * インスタンスを取得します。
	 * <p>
	 * <b>機能説明 :</b><br>
	 * ドメイン名をキーとしたインスタンスを取得します。<br>
	 * インスタンスが生成されていない場合は生成して返します。
	 * </p>
	 *<br>
	 * @param domainName ドメイン名
	 *
	 * @return Box のディレクトリ制御のインスタンス<br>
	 *		 対応したインスタンスが無い場合は新しく生成します。
	 *
	 * @exclude
	 */
	public static synchronized TreasurePath4Directory getInstance(String domainName) {

		// Synchronized so that two threads asking for the same domain at once end up sharing one
		// instance rather than each creating their own.
		TreasurePath4Directory tdp = (TreasurePath4Directory) instanceList.get(domainName);
		if(tdp == null){
			tdp = new TreasurePath4Directory(domainName);
			instanceList.put(domainName, tdp);
		}
		return tdp;
	}

	//-------------------------------------------------------------------------
	// メンバ変数
	//-------------------------------------------------------------------------
	/**
	 * ドメイン
	 */
	private String domain = null;

	/**
	 * ファイル名をキーとした保存ディレクトリパスリスト
	 */
	private Map activePathList = new FixedSizeMap(32);

	/**
	 * ファイル名をキーとしたトラッシュディレクトリパスリスト
	 */
	private Map trashPathList = new FixedSizeMap(32);

	/**
	 * ファイル名をキーとした{@link TreasurePath4File}のリスト
	 */
	private Map childList = new FixedSizeMap(32);

	//-------------------------------------------------------------------------
	// コンストラクタ
	//-------------------------------------------------------------------------
	/**
	 * コンストラクタです。 
	 * <p>
	 * <b>機能説明 :</b><br>
	 * インスタンス作成のみを行います。<br>
	 * </p>
	 *<br>
	 * @param domainName ドメイン名
	 */
	private TreasurePath4Directory(String domainName) {
		domain = domainName;
	}


	//-------------------------------------------------------------------------
	// メンバメソッド
	//-------------------------------------------------------------------------

	/**
	 * ドメインを取得します。 
	 * <p>
	 * <b>機能説明 :</b><br>
	 * このディレクトリのドメインを取得します。<br>
	 * </p>
	 *<br>
	 * @return ドメイン
	 */
	public String getDomainName(){

		return domain;
	}

	/**
	 * ディレクトリパスを取得します。 
	 * <p>
	 * <b>機能説明 :</b><br>
	 * ファイルに対するディレクトリパスを取得します。<br>
	 * インスタンスが無い場合は、生成して返します。
	 * </p>
	 *<br>
	 * @param fileName ファイル名
	 *
	 * @return ファイルに対するディレクトリパス
	 */
	public synchronized TreasurePath4File getFilePath(String fileName){

		TreasurePath4File tfp = (TreasurePath4File) childList.get(fileName);
		if(tfp == null){
			// The path maps are handed over by reference, so every file of this domain fills and
			// reads the same two caches.
			tfp = new TreasurePath4File(this, fileName, activePathList, trashPathList);
			childList.put(fileName, tfp);
		}
		return tfp;
	}


	/**
	 * 保存用ディレクトリの親ディレクトリを取得します。 
	 * <p>
	 * <b>機能説明 :</b><br>
	 * ファイルの保存用ディレクトリを取得します。<br>
	 * </p><br>
	 *
	 * @return 保存用ディレクトリ
	 */
	public File getSaveDirectory(){
		// A new File is built on each call, e.g. root/box/domainA for domain "domainA".
		return new File(currentDir, domain);
	}
	
	/**
	 * トラッシュ用ディレクトリの親ディレクトリを取得します。 
	 * <p>
	 * <b>機能説明 :</b><br>
	 * ファイルのトラッシュ用ディレクトリを取得します。<br>
	 * </p><br>
	 *
	 * @return Trashディレクトリ
	 */
	public File getTrashDirectory(){
		// Same layout as the save directory, under trash instead of box, e.g. root/trash/domainA.
		return new File(trashDir, domain);
	}

}
