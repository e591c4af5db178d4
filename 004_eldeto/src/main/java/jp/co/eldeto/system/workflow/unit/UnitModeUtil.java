/*
 * Loads ut_local.properties from this class's package on the classpath into one lazily created
 * instance and answers unit-test mode questions from it. isUTMode follows the testMode flag. The
 * reload-SQL and no-zip switches are honored only in that mode, because each returns false when
 * isServerMode is true. The test group, user and locale fall back to an empty string or null when
 * unset. The inner DatabaseProperty copies the ut.database.* keys from the same properties.
 */
package jp.co.eldeto.system.workflow.unit;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.ExtendedProperties;

/**
 * UT起動用の設定値を取得するユーティリティです。
 *
 */
public class UnitModeUtil {

	/**
	 * プロパティファイルのパス
	 */
	private static final String config = "ut_local.properties";

	/**
	 * インスタンス
	 */
	private static UnitModeUtil instance = null;

	/**
	 * 読み込んだプロパティ
	 */
	private ExtendedProperties properties = null;

	/**
	 * 設定値を読み込むコンストラクタ
	 */
	private UnitModeUtil(){
		// properties is created before loading, so it is not null after construction; a missing
		// resource leaves it empty, and an IOException is only printed, so construction does not
		// fail on that.
		this.properties = new ExtendedProperties();
		InputStream is = null;
		try {
			is = this.getClass().getResourceAsStream(config);
			if( is != null){
				properties.load(is);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if( is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * このクラスのインスタンスを取得します。
	 * @return インスタンス
	 */
	public static UnitModeUtil getInstance(){
		// The file is read only on the first call; later edits to it are not seen by this
		// instance.
		if( instance == null ){
			instance = new UnitModeUtil();
		}
		return instance;
	}

	/**
	 * UTモードで起動している場合trueを返す
	 * @return UTモードの場合true
	 */
	public boolean isUTMode(){
		if (properties == null) return false;
		return properties.isTrue("testMode");
	}

	/**
	 * サーバーモードで稼働する場合はtrueを返す
	 * @return サーバーモードの場合true
	 */
	public boolean isServerMode(){return !isUTMode();}

	/**
	 * SQLプロパティを読み込みなおす場合はtrue
	 * @return 読み込みなおす場合true
	 */
	public boolean isReloadSqlProperty(){
		if (properties == null) return false;
		// Test-only switch: in server mode this returns false whatever the file says.
		if(isServerMode()) return false;
		return properties.isTrue("reload_sql_property");
	}

	/**
	 * タスク生成時にzipファイルを作成しない場合はtrue
	 * @return 作成しない場合true
	 */
	public boolean isNoMakeTaskZipFile() {
		if (properties == null) return false;
		if(isServerMode()) return false;
		return properties.isTrue("no_make_task_zip_file");
	}

	/**
	 * UT起動時に利用するDBの情報を取得する
	 * @return データベース情報
	 */
	public DatabaseProperty getUnitDatabaseProperty(){
		if (properties == null) return null;
		// Each call builds a new DatabaseProperty that reads the current database keys.
		return new DatabaseProperty();
	}

	/**
	 * UT起動時のグループIDを取得する
	 * @return グループID（未設定の場合は空文字）
	 */
	public String getGroupIdForTestMode(){
		if (properties == null) return "";
		String rtn = properties.getProperty("testMode.GroupId");
		return rtn!=null?rtn:"";
	}

	/**
	 * UT起動時のユーザIDを取得する
	 * @return ユーザID（未設定の場合は空文字）
	 */
	public String getUserIdForTestMode(){
		if (properties == null) return "";
		String rtn = properties.getProperty("testMode.UserId");
		return rtn!=null?rtn:"";
	}

	/**
	 * UT起動時のロケールを取得する
	 * @return ロケール（未設定または不正な形式の場合はnull）
	 */
	public Locale getLocaleForTestMode(){
		if (properties == null) return null;
		String locale = properties.getProperty("testMode.locale");
		// "ja" gives a language-only Locale, "ja_JP" gives language and country, and a third part
		// becomes the variant; "ja_" splits into one part and yields null, as do four or more
		// parts.
		if(locale != null && locale.length() != 0){
			if(locale.indexOf("_") == -1){
				return new Locale(locale);
			} else {
				String[] strAry = locale.split("_");
				if(strAry.length == 2){
					return new Locale(strAry[0], strAry[1]);
				} else if (strAry.length == 3) {
					return new Locale(strAry[0], strAry[1], strAry[2]);
				} else {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * データベース情報を保持するクラス
	 *
	 */
	public class DatabaseProperty{

		/** ドライバ名 */
		final private String driverName;
		/** URL **/
		final private String url;
		/** ユーザ名 */
		final private String user ;
		/** パスワード */
		final private String password;
		/** オートコミットの有無 */
		final private String autoCommit;

		/**
		 * Non-static inner class, so it reads the enclosing instance's properties; unset keys stay
		 * null.
		 */
		public DatabaseProperty(){
			this.driverName = properties.getProperty("ut.database.driver");
			this.url = properties.getProperty("ut.database.url");
			this.user = properties.getProperty("ut.database.user");
			this.password = properties.getProperty("ut.database.password");
			this.autoCommit = properties.getProperty("ut.database.autocommit");
		}
		public String getDriverName() {
			return driverName;
		}
		public String getUrl() {
			return url;
		}
		public String getUser() {
			return user;
		}
		public String getPassword() {
			return password;
		}
		public boolean isAutoCommit() {
			// Only the exact lowercase "true" enables auto-commit; "TRUE" or an unset key gives
			// false.
			if ("true".equals(this.autoCommit)) {
				return true;
			}
			return false;
		}

	}

}
