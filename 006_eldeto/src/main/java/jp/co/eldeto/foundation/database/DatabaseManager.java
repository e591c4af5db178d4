package jp.co.eldeto.foundation.database;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;

import javax.naming.NamingException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.security.exception.NotFoundDataSourceException;
import jp.co.eldeto.system.database.ConInfoImpl;
import jp.co.eldeto.system.database.ConnectionWrapper;
import jp.co.eldeto.system.database.DataSourceConfig;
import jp.co.eldeto.system.database.DataSourceConfigImpl;
import jp.co.eldeto.system.database.DatabaseLog;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.SourceProviderHandler;

/**
 * データベース機能のファサードクラスです。<br>
 */
public class DatabaseManager {

	/** データソース情報取得先のプロバイダーＩＤ */
	private static final String SOURCE_PROVIDER_NAME   = "data-source-provider";
	/** データベースアクセス機能のサービスID */
	private static final String DATABASE_ACCESSOR_NAME  = "database-accessor";

	//---- スタティック変数 ---------------------------

	/** データベースアクセス機能 */
	private static DatabaseAccessor databaseAccessor = null;


	/** データソース定義情報 */
	private static DataSourceProvider provider = null;

	//---- スタティック初期化ブロック -----------------
	static {
		// Failures here are swallowed so that loading the class never fails; a provider left null
		// is reported later by initialize() as a config read error when the first instance is
		// built.
		try {
			//---- データベースアクセスクラスのインスタンス化 -----------------
			provider         = (DataSourceProvider)SourceProviderHandler.getInstance().getClassInstance(SOURCE_PROVIDER_NAME);
			// The accessor is looked up separately from the provider, so it can stay null even
			// when the provider loads.
			databaseAccessor = (DatabaseAccessor)SourceProviderHandler.getInstance().getClassInstance(DATABASE_ACCESSOR_NAME);
		} catch (Exception e) {
			//---- 即座に例外を発生させない為に、ここでは何もしない。(インスタンス生成時に例外を発生させる)
		}
	}

	//---- インスタンス変数 ---------------------------
	/**
	 * インスタンス  （シングルトン）
	 * @link aggregation
	 */
	private static DatabaseManager instance = null;

	/**
	 * データ定義情報
	 * @link aggregation
	 */
	private DataSourceConfig dataSourceConfig = null;

	//---- コンストラクタ -----------------------------
	/**
	 * privateコンストラクタ
	 */
	private DatabaseManager () {
		// The data source definition is read once per instance; any config exception leaves the
		// constructor and getInstance() without storing an instance.
		initialize();
	}

	//---- publicメソッド -----------------------------
	/**
	 * DatabaseManagerのインスタンスを取得します。<br>
	 *
	 * @return  DatabaseManagerのインスタンス
	 */
	public static synchronized DatabaseManager getInstance() {
		// Because instance stays null after a failed construction, each later call retries reading
		// the configuration.
		if (instance == null) {
			instance = new DatabaseManager();
		}

		return instance;
	}

	/**
	 * データベースアクセス機能を設定します。<br>
	 * 
	 * @param accessor		データベースアクセス機能クラス
	 */
	public static synchronized void setDatabaseAccessor (DatabaseAccessor accessor) {
		// The instance is not reset here, because every method reads this static field at call
		// time, so a new accessor takes effect immediately.
		databaseAccessor = accessor;
	}


	/**
	 * データソース定義情報取得元を設定します。<br>
	 *
	 * @param target		データソースプロバイダ
	 */
	public static synchronized void setSourceProvider (DataSourceProvider target ) {
		provider = target;
		// Clearing the singleton makes the next getInstance() re-read the definition from the new
		// provider; references already handed out keep the old configuration.
		instance = null;
	}

	/**
	 * データソース定義情報を読み込み、初期化処理を行う。
	 */
	private synchronized void initialize() {
		if (provider == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.read.error"));
		}

		InputStream is = provider.getInputStream();

		// A provider that yields no stream is treated the same as a missing provider.
		if (is == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.read.error"));
		}

		try {
			DOMBuilder domBuilder = DOMBuilder.newInstance(is);
			XmlNode root = new XmlNode(domBuilder.getRootNode());

			dataSourceConfig = new DataSourceConfigImpl(root);
		} catch (AccessSecurityConfigException e) {
			// Rethrown as is so that a config error raised while building the config is not
			// relabelled as a parse error.
			throw e;
		} catch ( Exception e ) {
			// Any other failure while parsing or building the config becomes a parse error,
			// keeping the original as its cause.
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.parse.error"), e);
		}
	}

	//--------------------  データベースアクセス --------------------
	/**
	 * データベースコネクションを開始状態にします。<br>
	 *
	 * @throws	NamingException		参照したリソースを取得できなかった場合に発生します。
	 * @throws	NotSupportedException	UserTransactionがサポートされていない場合に発生します。
	 * @throws	SystemException			トランザクションマネージャでエラーが発生した場合に発生します。
	 */
	public void beginTransaction() throws NamingException, NotSupportedException, SystemException {

		// Transaction control is fully delegated, so its behaviour depends on the configured
		// accessor.
		databaseAccessor.beginTransaction();

	}

	/**
	 * コンポーネントが、トランザクションの状態にあるかどうかを確認します。<br>
	 *
	 * @return		コンポーネントのトランザクション管理ステータス 
	 *				true: トランザクション中<br>
	 * 				false: トランザクションなし<br>
	 *
	 * @throws	NamingException		参照したリソースを取得できなかった場合に発生します。
	 * @throws	NotSupportedException	UserTransactionがサポートされていない場合に発生します。
	 * @throws	SystemException			トランザクションマネージャでエラーが発生した場合に発生します。
	 */
	public boolean isTransaction() throws NamingException, NotSupportedException, SystemException {

		return (databaseAccessor.isTransaction());

	}


	/**
	 * データベースへの変更を確定します。<br>
	 *
	 * @throws	NamingException			参照したリソースを取得できなかった場合に発生します。
	 * @throws	IllegalStateException	トランザクションオブジェクトが存在しない場合に発生します。
	 * @throws	SecurityException		トランザクションオブジェクトへのアクセスに失敗した場合に発生します。
	 * @throws	RollbackException		トランザクションが既に終了していた場合に発生します。
	 * @throws	HeuristicMixedException	管理されたリソースにヒューリスティックの混合が発生した場合に発生します。
	 * @throws	HeuristicRollbackException	管理されたリソースにヒューリスティック・ロールバックが発生した場合に発生します。
	 * @throws	SystemException			トランザクションマネージャにおいて予期しない条件が発生した場合に発生します。
	 */
	public void commit() throws NamingException, IllegalStateException, SecurityException, RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException {

		databaseAccessor.commit();

	}





	/**
	 * Date型ををString型に変換します。<br>
	 *
	 * @param	date	変換対処となる日付型
	 * @return			日付型を文字列化した文字列 
	 *
	 */
	public String dateToString( Date date ){

		return DateUtil.dateToString(date);

	}


	/**
	 * システム接続IDの一覧を返します。<br>
	 *
	 * @return					接続IDの配列
	 *
	 */
	public String[] getConnectIdsBySystem () {
		// These lookups use the definition loaded when this instance was built; a provider change
		// only applies to instances obtained afterwards.
		return dataSourceConfig.getConnectIds();
	}

	/**
	 * ログイングループIDからJNDI参照名を返します。<br>
	 *
	 * @param	groupId			ログイングループID
	 * @return					JNDI参照名 
	 *							null: ログイングループIDと対応するリソース参照名が存在しない場合<br>
	 *
	 */
	public String getDataSourceNameByLoginGroup(String groupId) {
		return dataSourceConfig.getGroupDataSource(groupId);
	}

	/**
	 * システム接続IDからJNDI参照名を返します。<br>
	 *
	 * @param	connectId		接続ID
	 * @return					JNDI参照名 
	 *							null: システムID、接続ID の組と対応するリソース参照名が存在しない場合<br>
	 *
	 */
	public String getDataSourceNameBySystem(String connectId) {
		return dataSourceConfig.getSystemDataSources(connectId);
	}


	/**
	 * <code>java.sql.DriverManager</code>を通して、ドライバクラス、接続URL、ログインユーザ、ログインユーザのパスワードを元に、
	 * データベースに対する JDBC接続を開設します。
	 * @param	driverClassName			ドライバクラスの名前<br>
	 * @param	connectURL				データベースへの接続URL<br>
	 * @param	user					ログインユーザ<br>
	 * @param	password				ログインパスワード<br>
	 *
	 * @return							接続を表す <code>java.sql.Connection</code> オブジェクト
	 *
	 * @throws	SQLException			コネクションを取得できなかった場合に発生します。
	 */
	public Connection getJdbcConnection(String driverClassName, String connectURL, String user, String password) throws SQLException {
		// Taken before any work, so the logged open time includes argument checks and driver
		// loading.
		Date			startDate		= new Date();
		ConInfo			conInfo			= null;

		try {
			// This IllegalArgumentException is not an SQLException, so it passes the catch below
			// and is never logged.
			if( driverClassName == null || connectURL == null || user == null || password == null ) {
				throw new IllegalArgumentException( "Argument is null" );
			}

			// 接続情報の作成
			conInfo = new ConInfoImpl(connectURL, "Jdbc", connectURL);

			// ドライバクラスのロード
			try {
				// Loading the class lets a JDBC driver register itself with DriverManager before
				// the URL is resolved.
				Class.forName(driverClassName);
			} catch( ClassNotFoundException e ) {
				// ClassNotFoundExceptionをSQLExceptionに変えておきます。
				String message = "ClassNotFound "+ e.getMessage() + " (" + driverClassName + ")";
				// Converted so the caller sees only SQLException and the failure is logged by the
				// catch below with the connection info.
				throw new SQLException(message, "", -1);
			}

			// URLに対応するドライバの存在確認
			DriverManager.getDriver(connectURL);
			// コネクション取り出し
			Connection baseConnection = DriverManager.getConnection(connectURL, user, password);
			// The wrapper carries conInfo, so the returned connection still knows which URL it
			// came from.
			Connection connection = new ConnectionWrapper( baseConnection, conInfo );

			DatabaseLog.logConnectionOpen( conInfo, startDate );

			return( connection );
		} catch( SQLException e ) {
			// conInfo is already set here, because it is built before any step that can throw
			// SQLException.
			DatabaseLog.logConnectionOpen( conInfo, e );
			throw( e );
		}

	}

	/**
	 * ログイングループに設定されたデータソースを元に、
	 * データベースに対する接続を開設します。
	 * @param	groupId					データベース接続情報定義書にて接続先のデータベースを設定済みのログイングループID<br>
	 *
	 * @return							接続を表す <code>java.sql.Connection</code> オブジェクト
	 *
	 * @throws	NamingException			参照したリソースを取得できなかった場合に発生します。
	 * @throws	SQLException			コネクションを取得できなかった場合に発生します。
	 */
	public Connection getLoginGroupConnection( String groupId )
		throws NamingException, SQLException, NotExistException, AccessSecurityException {

		Date			startDate		= new Date();
		ConInfo			conInfo			= null;
		String dataSource = null;

		dataSource = dataSourceConfig.getGroupDataSource(groupId);
		// A group with no mapped data source fails before any connection attempt and is logged as
		// a lookup failure, not as a connection open.
		if(dataSource == null) {
			NotFoundDataSourceException ex = new NotFoundDataSourceException(groupId, "Group");
			DatabaseLog.logGetDataSource(
						new ConInfoImpl(groupId, "Group", ""), ex);
			throw ex;
		}

		try {
			// Built inside the try so that a naming or SQL failure from the accessor is logged
			// with the resolved data source name.
			conInfo = new ConInfoImpl( groupId, "Group", dataSource );
			Connection connection = databaseAccessor.getConnection(conInfo);

			// Logged only after the accessor returns, so a successful entry always means a
			// connection was obtained.
			DatabaseLog.logConnectionOpen( conInfo, startDate );

			return( connection );
		} catch( NamingException e ) {
			DatabaseLog.logConnectionOpen( conInfo, e );
			throw( e );
		} catch( SQLException e ) {
			DatabaseLog.logConnectionOpen( conInfo, e );
			throw( e );
		}

	}


	/**
	 * アプリケーションサーバに設定されているリソース参照定義を元に、
	 * データベースに対する接続を開設します。
	 *
	 * @param	resourceRef			ＪＮＤＩルックアップ名
	 *
	 * @return						接続を表す <code>java.sql.Connection</code> オブジェクト
	 *
	 * @throws	NamingException			参照したリソースを取得できなかった場合に発生します。
	 * @throws	SQLException			コネクションを取得できなかった場合に発生します。
	 */
	public Connection getResourceConnection(String resourceRef)
											throws NamingException, SQLException {

		Date			startDate		= new Date();
		ConInfo			conInfo			= null;

		try {

			// The resource reference serves as both the ID and the data source name, since no
			// definition lookup is done for it.
			conInfo = new ConInfoImpl( resourceRef, "DataSource", resourceRef );

			Connection connection = databaseAccessor.getConnection(new ConInfoImpl( resourceRef, "DataSource", resourceRef ));

			DatabaseLog.logConnectionOpen( conInfo, startDate );

			return( connection );
		} catch( NamingException e ) {
			DatabaseLog.logConnectionOpen( conInfo, e );
			throw( e );
		} catch( SQLException e ) {
			DatabaseLog.logConnectionOpen( conInfo, e );
			throw( e );
		}

	}


	/**
	 * システム接続IDからDatasource経由でのコネクションを取得します。<br>
	 *
	 * @param	connectId		接続ID
	 * @return					java.sql.Connection 
	 *
     * @throws  AccessSecurityException    アクセスセキュリティ関連の例外
	 * @throws	NamingException			参照したリソースを取得できなかった場合に発生します。
	 * @throws	SQLException			コネクションを取得できなかった場合に発生します。
	 * @throws	NotExistException                接続IDに対応するデータソースが存在しない場合に発生します。
	 */
	public Connection getSystemConnection(String connectId) throws NamingException, SQLException, NotExistException, AccessSecurityException {
		Date startDate		= new Date();
		ConInfo conInfo		= null;
		String dataSource = null;

		dataSource = dataSourceConfig.getSystemDataSources(connectId);
		// Same rule as for login groups: an unknown connect ID is logged with an empty data source
		// name and thrown as NotFoundDataSourceException.
		if(dataSource == null) {
			NotFoundDataSourceException ex = new NotFoundDataSourceException(connectId, "System");
			DatabaseLog.logGetDataSource(
						new ConInfoImpl(connectId, "System", ""), ex);
			throw ex;
		}

		try {
			// The connect ID and its resolved data source name are both recorded, so the log shows
			// which mapping was used.
			conInfo = new ConInfoImpl( connectId, "System", dataSource );
			Connection connection = databaseAccessor.getConnection(conInfo);

			DatabaseLog.logConnectionOpen( conInfo, startDate );

			return( connection );
		} catch( NamingException e ) {
			DatabaseLog.logConnectionOpen( conInfo, e );
			throw( e );
		} catch( SQLException e ) {
			DatabaseLog.logConnectionOpen( conInfo, e );
			throw( e );
		}
	}

	/**
	 * データベースへの変更をキャンセルします。<br>
	 *
	 * @throws	NamingException			参照したリソースを取得できなかった場合に発生します。
	 * @throws	IllegalStateException	トランザクションオブジェクトが存在しない場合に発生します。
	 * @throws	SecurityException		トランザクションオブジェクトへのアクセスに失敗した場合に発生します。
	 * @throws	SystemException			トランザクションマネージャにおいて予期しない条件が発生した場合に発生します。
	 */
	public void rollback() throws NamingException, IllegalStateException, SecurityException, SystemException {

		databaseAccessor.rollback();

	}


	/**
	 * String型をDate型に変換します。<br>
	 *
	 * @param	str		変換対処となる文字列
	 * @return			文字列を日付型化したデータ
	 *
	 */
	public Date stringToDate( String str ){

		return DateUtil.stringToDate( str );

	}


	/**
	 * The kind of database of the system data source, as the data source configuration knows it.
	 *
	 * @param datasourceId system data source id
	 * @return the kind, or null when it is not known
	 */
	public DbTypes getSystemDatabaseType(String datasourceId) {
		return dataSourceConfig.getSystemDatabaseType(datasourceId);
	}

	/**
	 * The kind of database of the login group, as the data source configuration knows it.
	 *
	 * @param groupId login group id
	 * @return the kind, or null when it is not known
	 */
	public DbTypes getGroupDatabaseType(String groupId) {
		return dataSourceConfig.getGroupDatabaseType(groupId);
	}

}
