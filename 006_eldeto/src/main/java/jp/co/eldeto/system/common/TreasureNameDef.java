package jp.co.eldeto.system.common;

/**
 *
 * <p>ストレージのフォルダとストレージキーの種別を定義したインターフェイスです。
 *
 */
public interface TreasureNameDef {

	// フォルダ<br>
	public static final String FOLDER = "vault/";
	// アカウント
	public static final String ACCOUNT = FOLDER.concat("security");
	// ロール
	public static final String ROLE = FOLDER.concat("role");
	// ロールキー
	public static final String ROLE_KEY = FOLDER.concat("role_key");
	// メニュー管理
	public static final String MENU = FOLDER.concat("menu");
	// リンク管理
	public static final String LINK =  FOLDER.concat("link");
	// データベース
	public static final String DATABASE = FOLDER.concat("database");
	// メッセージ
	public static final String MESSAGE = FOLDER.concat("message");
	// ライセンス
	public static final String LICENSEDATA = FOLDER.concat("license");

	// バッチ
	public static final String BATCH = FOLDER.concat("batch");


	/**
	 * Every folder constant is built from FOLDER, so changing FOLDER moves all of them together.
	 */
	public static final String UPDATE = FOLDER.concat("update");

	// ストレージキー
	/**
	 * 検索キーを取得するためのストレージキーです。<br>
	 * <br>
	 * このキーが含まれる場合、 extKey はストレージキーです。<br>
	 */
	public static final int GETSEARCHkEYS = 100;

	/**
	 * 検索キーに関連付けされたキーを取得するためのストレージキーです。<br>
	 * <br>
	 * このキーが含まれる場合、 extKey は検索キーです。<br>
	 */
	public static final int GETIDSBYKEY = 101;

	/**
	 * 検索キーが存在するかを調べるためのストレージキーです。<br>
	 * <br>
	 * このキーが含まれる場合、 extKey は検索キーです。<br>
	 */
	public static final int CONTAINSSEARCHKEY = 102;
}
