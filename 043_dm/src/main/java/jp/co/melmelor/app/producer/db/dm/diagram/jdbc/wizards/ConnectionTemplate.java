package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * 接続テンプレートクラスです。
 * 以下のJDBCのテンプレートを提供します。
 * IBM DB2 8.1 or later
 * IBM DB2
 * IBM DB2 (thin)
 * MS SQL Server 2000
 * Oracle
 * Oracle (thin)
 * PostgreSQL
 * PostgreSQL v6.5
 */
public class ConnectionTemplate {
	// JCC Driver
	// IBM DB2 8.1 or later向けのドライバーです
	public static final ConnectionTemplate IBM_DB2_JCC = new ConnectionTemplate("IBM DB2 8.1 or later", "com.ibm.db2.jcc.DB2Driver",   //$NON-NLS-1$ //$NON-NLS-2$
			"jdbc:db2://<host>:50000/<database>", "", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	// DB2向けドライバーです
	public static final ConnectionTemplate IBM_DB2 = new ConnectionTemplate("IBM DB2", "COM.ibm.db2.jdbc.app.DB2Driver",   //$NON-NLS-1$ //$NON-NLS-2$
			"jdbc:db2:<database>", "", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	// DB2向けドライバーです
	public static final ConnectionTemplate IBM_DB2_THIN = new ConnectionTemplate("IBM DB2 (thin)", "COM.ibm.db2.jdbc.net.DB2Driver",   //$NON-NLS-1$ //$NON-NLS-2$
			"jdbc:db2://<host>:6789/<database>", "", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	
	// MS SQL Server 2000向けドライバーです
	public static final ConnectionTemplate MS_SQL_2000 = new ConnectionTemplate("MS SQL Server 2000", "com.microsoft.jdbc.sqlserver.SQLServerDriver",   //$NON-NLS-1$ //$NON-NLS-2$
			"jdbc:microsoft:sqlserver://<host>:1433;DatabaseName=<database>;SelectMethod=cursor", "", "", "dbo"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	
	// Oracle向けドライバーです
	public static final ConnectionTemplate ORACLE = new ConnectionTemplate("Oracle", "oracle.jdbc.driver.OracleDriver",   //$NON-NLS-1$ //$NON-NLS-2$
			"jdbc:oracle:oci8:@<database>", "", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	
	// Oracle向けドライバーです
	public static final ConnectionTemplate ORACLE_THIN = new ConnectionTemplate("Oracle (thin)", "oracle.jdbc.driver.OracleDriver",   //$NON-NLS-1$ //$NON-NLS-2$
			"jdbc:oracle:thin:@<host>:1521:<database>", "", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	
	// PostgreSQL向けドライバーです
	public static final ConnectionTemplate POSTGRE_SQL = new ConnectionTemplate("PostgreSQL", "org.postgresql.Driver",   //$NON-NLS-1$ //$NON-NLS-2$
			"jdbc:postgresql://<host>/<database>", "", "", "public"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	
	// PostgreSQL向けドライバーです
	public static final ConnectionTemplate POSTGRE_SQL_6_5 = new ConnectionTemplate("PostgreSQL v6.5", "postgresql.Driver",   //$NON-NLS-1$ //$NON-NLS-2$
			"jdbc:postgresql://<host>/<database>", "", "", "public"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	
	// 不明なDBMS向けのテンプレートです
	public static final ConnectionTemplate UNKNOWN = new ConnectionTemplate("Unknown", "",   //$NON-NLS-1$ //$NON-NLS-2$
			"", "", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	
	// インストールするコネクションテンプレートリストです
	// 必要に応じでこの定数にテンプレートを追加してください
	private static ConnectionTemplate[] ALL = new ConnectionTemplate[] {
		IBM_DB2_JCC,
		IBM_DB2,
		IBM_DB2_THIN,
		MS_SQL_2000,
		ORACLE,
		ORACLE_THIN,
		POSTGRE_SQL,
		POSTGRE_SQL_6_5,
	};

	/**
	 * すべてのテンプレート種別を返却します
	 * 
	 * @return String[] 全てのテンプレート種別
	 */
	public static String[] allTypes () {
		// Each result entry is the type of the template at the same index in ALL, so combo
		// positions line up with list() positions; UNKNOWN is not in ALL and never appears.
		String[] result = new String[ALL.length];
		for (int i =0; i < ALL.length; i++)
			result[i] = ALL[i].getType();
		return result;
	}
	
	/**
	 * 全てのテンプレートをリストで返却します
	 * 
	 * @return List<ConnectionTemplate> テンプレートのリスト
	 */
	public static List<ConnectionTemplate> list() {
		// The returned list is a fixed-size view backed by ALL, so add or remove throws and set
		// writes through to the shared array.
		return Arrays.asList(ALL);
	}
	
	/**
	 * ドライバー名（大文字小文字を区別しない）が一致するテンプレートを返却します
	 *
	 * @param driver 	対象ドライバー
	 * @return ConnectionTemplate 指定ドライバーに対応するテンプレート（ないならUNKNOWN）
	 */
	public static ConnectionTemplate lookupByDriver(String driver) {
		// The first match in ALL order wins; ORACLE and ORACLE_THIN share a driver class, so a
		// lookup by that driver always yields ORACLE.
		for (int i = 0; i < ALL.length; ++i) {
			// A null driver argument never matches and falls through to UNKNOWN, because
			// equalsIgnoreCase returns false for null.
			if (ALL[i].getDriver().equalsIgnoreCase(driver))
				return ALL[i];
		}
		// Returning UNKNOWN rather than null lets callers read getters without a null check; its
		// driver, URL, user, password and schema are all empty.
		return UNKNOWN;
	}
	
	/**
	 * タイプ（大文字小文字を区別しない）が一致するテンプレートを返却します
	 *
	 * @param type 	対象のタイプ
	 * @return ConnectionTemplate 指定タイプに対応するテンプレート（ないならUNKNOWN）
	 */
	public static ConnectionTemplate lookupByType(String type) {
		// Type names are compared without regard to case, so two templates whose types differ only
		// by case would shadow each other.
		for (int i = 0; i < ALL.length; ++i) {
			if (ALL[i].getType().equalsIgnoreCase(type))
				return ALL[i];
		}
		return UNKNOWN;
	}
	
	/**
	 * 
	 * @return Vector<ConnectionTemplate> 設定リストをベクターに変換して返却
	 */
	public static Vector<ConnectionTemplate> vector() {
		// Each call builds a new Vector, so changes to it do not reach ALL.
		return new Vector<ConnectionTemplate>(list());
	}
	
	/**
	 * ConnectionTemplateの各構成を展開（設定）します。
	 * 
	 * @param type String　DBMS種別
	 * @param driver String 　ドライバ名
	 * @param url String 　接続URL
	 * @param user String 　ログインユーザ
	 * @param password String 　ログインパスワード
	 * @param schema String スキーマ 
	 */	
	private ConnectionTemplate(String type, String driver, String url, String user, String password, String schema) {
		// Instances are built only through this private constructor, so the set of templates is
		// fixed to the constants declared above.
		mType = type;
		mDriver = driver;
		mUrl = url;
		mUser = user;
		mPassword = password;
		mSchema = schema;
	}
	
	/**
	 * このクラスのドライバーを参照します
	 * @return String ドライバー
	 */
	public String getDriver() {
		return mDriver;
	}
	
	/**
	 * このクラスのパスワードを参照します
	 * @return String パスワード
	 */
	public String getPassword() {
		return mPassword;
	}
	
	/**
	 * このクラスのタイプを参照します
	 * @return String タイプ
	 */
	public String getType() {
		return mType;
	}
	
	/**
	 * このクラスのURLを参照します
	 * @return String URL
	 */
	public String getUrl() {
		return mUrl;
	}
	
	/**
	 * このクラスのユーザを参照します
	 * @return String ユーザ
	 */
	public String getUser() {
		return mUser;
	}
	
	/**
	 * このクラスのスキーマを参照します
	 * @return String スキーマ
	 */
	public String getSchema() {
		return mSchema;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The type name is what a combo or list shows when the template itself is used as an
		// element.
		return getType();
	}

	private final String mType;
	private final String mDriver;
	private final String mUrl;
	private final String mUser;
	private final String mPassword;
	private final String mSchema;
}
