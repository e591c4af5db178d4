/*
 * Keeps the application's Resin JDBC connection pools and the XML file that defines them. On first
 * use the singleton reads every JdbcDriver MBean from JMX as a read-only entry, then parses
 * conf/resin-resource.xml, builds and binds a DBPool for each database element, and records all of
 * them in a map keyed by JNDI name. bind, rebind and unbind change live pools and that map; add,
 * update and delete change only the XML file, under a Lock named after this class. Passwords are
 * decrypted on read and encrypted on write with the Cryption from the security settings, and
 * settings equal to their defaults are left out of both the pool and the file.
 */
package jp.co.eldeto.system.database;

import com.caucho.config.program.PropertyValueProgram;
import com.caucho.config.types.Period;
import com.caucho.jmx.Jmx;
import com.caucho.management.server.ConnectionPoolMXBean;
import com.caucho.management.server.JdbcDriverMXBean;
import com.caucho.naming.Jndi;
import com.caucho.sql.DBPool;
import com.caucho.sql.DatabaseManager;
import com.caucho.sql.DriverConfig;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.JDBCDriverInfo;
import jp.co.eldeto.foundation.database.ResinDataSourceInfo;
import jp.co.eldeto.foundation.database.exception.DataSourceConfigSystemException;
import jp.co.eldeto.foundation.database.exception.DataSourceConfigurationException;
import jp.co.eldeto.foundation.security.cryption.Cryption;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.service.client.information.Lock;
import jp.co.eldeto.system.security.AccessSecurityHandler;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.DatabaseConfig;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

/**
 * resin用のデータソースを設定する。<br>
 * 
 */
public class ResinDataSourceConfig {
	/**
	 * Created lazily by getInstance; it owns dataSourceMap, so every public method acts on this
	 * one object.
	 */
	private static ResinDataSourceConfig instance = null;
	
	/**
	 * ロガー
	 */
	private static final Logger logger = Logger.getLogger();
	
	/**
	 * 暗号化クラス
	 */
	private static Cryption cryption = null;
	
	/** コンフィグファイル名：ルートフォルダ */
	private static final String ROOT_FOLDER = "conf/";
	/** コンフィグファイル名：データソース設定ファイル */
	private static final String DATA_SOURCE_FILE = ROOT_FOLDER + "resin-resource.xml";

	/** JDBC検索パターン：ドライバ */
	private static final String JDBC_PATTERN = "resin:*,type=JdbcDriver";
	/** JDBC検索パターン：コネクションプール */
	private static final String CONNECTIONPOOL_PATTERN = "resin:*,type=ConnectionPool";

	
	/** テスト用プール名の後ろに付加する文字列 */
	private static final String TEST_DB_POOL_SUFFIX = "_TestDBPool";
	
	/** 設定中のデータソースを保持するマップ */
	private Map<String, ResinDataSourceInfo> dataSourceMap = new HashMap<String, ResinDataSourceInfo>();
	
	/**ロック対象ID*/
	private static final String LOCK_ID = ResinDataSourceConfig.class.getCanonicalName();
	
	/**
	 * Timeout handed to Lock.begin in beginLock; it starts at 10 and the static block may replace
	 * it with the value from the properties file.
	 */
	static private long lockTimeout = 10;
	
	/** XMLタグ名：データソース */
	private static final String ID_RESOURCE_NAME
									= "resource";
	/** XMLタグ名：データベース */
	private static final String ID_DATABASE_NAME
									= "database";
	/** XMLタグ名：JNDI名 */
	private static final String ID_JNDI_NAME
									= "jndi-name";
	/** XMLタグ名：ドライバ */
	private static final String ID_DRIVER_NAME
									= "driver";
	/** XMLタグ名：データベースの種類 */
	private static final String ID_DRIVER_TYPE
									= "type";
	/** XMLタグ名：接続URL */
	private static final String ID_DRIVER_URL
									= "url";
	/** XMLタグ名：ユーザID */
	private static final String ID_DRIVER_USER
									= "user";
	/** XMLタグ名：パスワード */
	private static final String ID_DRIVER_PASSWORD
									= "password";
	/** XMLタグ名：最大接続数 */
	private static final String ID_MAX_CONNECTIONS
									= "max-connections";
	/** XMLタグ名：ステートメントキャッシュ数 */
	private static final String ID_STATEMENT_CACHE_SIZE
									= "prepared-statement-cache-size";
	/** XMLタグ名：最大アイドル時間 */
	private static final String ID_MAX_IDLE_TIME
									= "max-idle-time";
	/** XMLタグ名：最大ライフサイクル時間 */
	private static final String ID_MAX_POOL_TIME
									= "max-pool-time";
	/** XMLタグ名：最大実行時間 */
	private static final String ID_MAX_ACTIVE_TIME
									= "max-active-time";
	/** XMLタグ名：待機時接続の作成数 */
	private static final String ID_MAX_CREATE_CONNECTIONS
									= "max-create-connections";
	/** XMLタグ名：最大Close Statment数 */
	private static final String ID_MAX_CLOSE_STATEMENTS
									= "max-close-statements";
	/** XMLタグ名：接続時の最大ウェイト時間 */
	private static final String ID_CONNECTION_WAIT_TIME
									= "connection-wait-time";
	/** XMLタグ名：最大接続超過数 */
	private static final String ID_MAX_OVERFLOW_CONNECTIONS
									= "max-overflow-connections";
	/** XMLタグ名：トランザクションタイムアウト */
	private static final String ID_TRANSACTION_TIMEOUT
									= "transaction-timeout";
	/** XMLタグ名：JDBCドライバのロガー */
	private static final String ID_DATABSE_SPY
									= "spy";
	/** XMLタグ名：コネクションのPING */
	private static final String ID_DATABASE_PING
									= "ping";
	/** XMLタグ名：PING実行間隔 */
	private static final String ID_PING_INTERVAL
									= "ping-interval";
	/** XMLタグ名：PINGを実行対象に付加するテーブル */
	private static final String ID_PING_TABLE
									= "ping-table";
	/** XMLタグ名：PINGを実行しないクエリ */
	private static final String ID_PING_QUERY
									= "ping-query";
	/** XMLタグ名：JDBCドライバのプロパティ */
	private static final String ID_DRIVER_PROPERTIES
									= "properties";
	/** XMLタグ名：JDBCドライバのプロパティ */
	private static final String ID_DRIVER_PROPERTY
									= "property";
	/** XMLタグ名：JDBCドライバのプロパティ */
	private static final String ID_DRIVER_PROPERTY_NAME
									= "name";

	/**
	 * コンストラクタ。<br>
	 * 
	 * @throws AccessSecurityConfigException
	 */
	private ResinDataSourceConfig() {
		//設定を読み込む
		this.initialize();
	}
	
	static {
		//認証設定からパスワードの暗号化処理を取得
		AccessSecurityHandler handler = AccessSecurityHandlerBuilder.getInstance();
		// Runs before any instance exists, so cryption is ready when initialize reaches
		// setDriverInfo and decrypts the passwords in the file.
		DatabaseConfig config = handler.getDatabaseConfig();
		cryption = config.getPasswordCryptionClass();
		try{
			Properties property = new Properties();
			// The resource is resolved relative to this class's package; if it cannot be read,
			// load throws and lockTimeout keeps its value.
			InputStream stream = ResinDataSourceConfig.class.getResourceAsStream("DataSourceConfig.properties");
			property.load(stream);
			// When the key is absent the default "10" is used; a non-numeric value throws
			// NumberFormatException, which the catch below only prints.
			lockTimeout = new Long(property.getProperty("datasource.config.lock.timeout","10"));
		}catch(Exception exception){
			// Errors here are printed and not rethrown, so class loading still succeeds with the
			// default timeout.
			exception.printStackTrace();
		}
		
	}
	
	/**
	 * データソースの設定を初期化する。<br>
	 * 
	 * @throws AccessSecurityConfigException
	 */
	private synchronized void initialize(){
		// Any failure other than AccessSecurityConfigException is wrapped in one, so the
		// constructor and getInstance fail with that single exception type.
		try{
			//Resinに登録されているデータソースを取得する
			MBeanServer mbeanServer = Jmx.getGlobalMBeanServer();
			// The property pattern matches every MBean in the resin domain whose type key is
			// JdbcDriver, whatever other keys it carries.
			ObjectName pattern = new ObjectName(JDBC_PATTERN);
			Set<ObjectName> jdbcNames = mbeanServer.queryNames(pattern, null);
			if (jdbcNames.size() > 0) {
				for (ObjectName name : jdbcNames) {
					
					//DB定義の取得
					JdbcDriverMXBean mbean = (JdbcDriverMXBean)Jmx.findGlobal(name);
					// MBeans that have vanished or have no name are skipped, because the name is
					// needed for the JNDI lookup and the map key.
					if (mbean == null) {
						continue;
					}
					if (mbean.getName() == null) {
						continue;
					}
					
					//JNDIからデータソースを取得して存在確認
					Context ctx = new InitialContext();
					// The short name is expanded with Jndi.getFullName before lookup; a lookup
					// that throws ends initialize with the wrapped exception.
					DataSource ds = (DataSource)ctx.lookup(Jndi.getFullName(mbean.getName()));
					if(ds != null){
						JDBCDriverInfo driver = new JDBCDriverInfo();
						driver.setType(mbean.getClassName());
						driver.setUrl(mbean.getUrl());
						// The anonymous subclass sets update to false in its instance initializer,
						// so rebindDataSource and unbindDataSource refuse these server-defined
						// pools.
						ResinDataSourceInfo info = new ResinDataSourceInfo(){{
							// 更新不可
							this.update = false;
						}};
						info.setJndiName(mbean.getName());
						info.setDriverInfo(driver);
						dataSourceMap.put(info.getJndiName(), info);
					}
				}
			}
			
			//データソースファイルの取得
			InputStream stream = this.getDataSourceInputStream();
			if(stream != null){
				//ファイルがある場合は設定する
				XmlNode root = new XmlNode(DOMBuilder.newInstance(stream).getRootNode());
				XmlNode[] databaseNodes = root.select(ID_DATABASE_NAME);
				if (databaseNodes != null) {
					for (XmlNode databaseNode : databaseNodes){
						// Throws on a missing required element or a repeated JNDI name, which
						// stops the whole initialization and leaves no instance.
						ResinDataSourceInfo datasourceInfo = this.setDataSourceInfo(databaseNode);
						// データベースプール作成
						this.createDBPool(datasourceInfo, false);
						this.dataSourceMap.put(datasourceInfo.getJndiName(), datasourceInfo);
					}
				}
			}
		}catch(AccessSecurityConfigException e){
			// Rethrown as it is so that its specific message is kept and not replaced by the
			// generic one below.
			throw e;
		}catch(Exception e){
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("system.error"), e);
		}
	}
	
	/**
	 * データソースのファイルの取得する。<br>
	 * 
	 * @return - ファイルが存在しない場合はnull
	 * @throws DataSourceConfigSystemException 
	 */
	private InputStream getDataSourceInputStream() throws DataSourceConfigSystemException{
		// Returns null, not an exception, when the file is absent; initialize then skips the file
		// and getResinResource decides whether to create one.
		AdministrationFile adminFile = new AdministrationFile(DATA_SOURCE_FILE);
		try{
			if(adminFile.exists() == false){
				return null;
			}
			return adminFile.getInputStream();
		}catch(IOException e){
			// Read errors become DataSourceConfigSystemException with the cause attached.
			throw new DataSourceConfigSystemException(DataSourceMessageBundle.getMessage("datasource.config.read.error"), e);
		}
	}
	
	/**
	 * データソースファイルを書き出す。
	 * 
	 * @param info DOM情報 
	 * @throws DataSourceConfigSystemException 
	 */
	private void writeDataSource(DOMInfo info) throws DataSourceConfigSystemException {
		// The document is serialised into memory first, so the file is written only after the
		// transform has fully succeeded.
		try{
			
			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			// INDENT yes makes the written XML readable when edited by hand.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource source = new DOMSource(info.getDocumet());
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(outputStream);
			transformer.transform(source, result);
			
			AdministrationFile adminFile = new AdministrationFile(DATA_SOURCE_FILE);
			// The whole file is replaced with the new bytes; callers hold the lock from beginLock
			// around this step.
			adminFile.write(outputStream.toByteArray());
			
		}catch(TransformerException e){
			throw new DataSourceConfigSystemException(DataSourceMessageBundle.getMessage("datasource.config.transform.error"));
		}catch(IOException e){
			throw new DataSourceConfigSystemException(DataSourceMessageBundle.getMessage("datasource.config.write.error"));
		}
	}
	
    /**
     *　Singletonインスタンスの取得
     * @return インスタンス
     */
	public synchronized static ResinDataSourceConfig getInstance(){
		// The method is synchronized, so concurrent first callers build only one instance and
		// initialize runs once.
		if(instance == null){
			instance = new ResinDataSourceConfig();
		}
		return instance;
	}
	
	/**
	 * データソース設定をオブジェクトに設定する。<br>
	 * 
	 * @param dbNode XML情報
	 * @return データソース設定
	 * @throws AccessSecurityConfigException
	 */
	private ResinDataSourceInfo setDataSourceInfo(XmlNode dbNode){
		// Builds a ResinDataSourceInfo from one database element; only jndi-name and driver are
		// required, and every other element is copied only when present and non-empty.
		ResinDataSourceInfo info = new ResinDataSourceInfo();
		
		//JNDI名(必須)をセット
		String jndiName = dbNode.getString(ID_JNDI_NAME, StringUtil.EMPTY_STRING);
		// A missing jndi-name element and an empty one are treated alike, because the lookup falls
		// back to an empty string.
		if(jndiName.isEmpty()){
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_JNDI_NAME));
		}
		// Compared against the map, which holds the JMX entries and every earlier element of the
		// file, so a name that repeats either is rejected.
		ResinDataSourceInfo test = this.dataSourceMap.get(jndiName);
		if(test == null){
			info.setJndiName(jndiName);
		}else{
			//JNDI名が重複している
			throw new AccessSecurityConfigException(DataSourceMessageBundle.getMessage("datasource.config.duplicate.jndi.error", jndiName));
		}
		
		//ドライバ(必須)をセット
		XmlNode driverNode = dbNode.lookup(ID_DRIVER_NAME);
		// The driver element is required; its own checks for type, url, user and password are done
		// in setDriverInfo.
		if (driverNode == null) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_DRIVER_NAME));
		}
		info.setDriverInfo(this.setDriverInfo(driverNode));
		
		
		//最大接続数(任意)をセット
		String maxConnections = dbNode.getString(ID_MAX_CONNECTIONS, StringUtil.EMPTY_STRING);
		if(!maxConnections.isEmpty()){
			// Integer.parseInt throws NumberFormatException for text such as "10x"; during
			// initialize that is wrapped in AccessSecurityConfigException.
			info.setMaxConnections(Integer.parseInt(maxConnections));
		}
		
		//ステートメントキャッシュ数(任意)をセット
		String preparedStatementCacheSize = dbNode.getString(ID_STATEMENT_CACHE_SIZE, StringUtil.EMPTY_STRING);
		if(!preparedStatementCacheSize.isEmpty()){
			info.setPreparedStatementCacheSize(Integer.parseInt(preparedStatementCacheSize));
		}
		
		//最大アイドル時間(任意)をセット
		String maxIdleTime = dbNode.getString(ID_MAX_IDLE_TIME, StringUtil.EMPTY_STRING);
		if(!maxIdleTime.isEmpty()){
			// Time values stay as text such as "30s"; createDBPool turns them into a Period with
			// Period.toPeriod.
			info.setMaxIdleTime(maxIdleTime);
		}
		
		//最大ライフサイクル時間(任意)をセット
		String maxPoolTime = dbNode.getString(ID_MAX_POOL_TIME, StringUtil.EMPTY_STRING);
		if(!maxPoolTime.isEmpty()){
			info.setMaxPoolTime(maxPoolTime);
		}
		
		//最大実行時間(任意)をセット
		String maxActiveTime = dbNode.getString(ID_MAX_ACTIVE_TIME, StringUtil.EMPTY_STRING);
		if(!maxActiveTime.isEmpty()){
			info.setMaxActiveTime(maxActiveTime);
		}
		
		//待機時接続の作成数(任意)をセット
		String maxCreateConnections = dbNode.getString(ID_MAX_CREATE_CONNECTIONS, StringUtil.EMPTY_STRING);
		if(!maxCreateConnections.isEmpty()){
			// Like the other numeric settings, parsed with Integer.parseInt only when the element
			// has text.
			info.setMaxCreateConnections(Integer.parseInt(maxCreateConnections));
		}
		
		//最大Close Statent数(任意)をセット
		String maxCloseStatements = dbNode.getString(ID_MAX_CLOSE_STATEMENTS, StringUtil.EMPTY_STRING);
		if(!maxCloseStatements.isEmpty()){
			info.setMaxCloseStatements(Integer.parseInt(maxCloseStatements));
		}
		
		//接続時の最大ウェイト時間(任意)をセット
		String connectionWaitTime = dbNode.getString(ID_CONNECTION_WAIT_TIME, StringUtil.EMPTY_STRING);
		if(!connectionWaitTime.isEmpty()){
			// Kept as text and checked against "10m" later in createDBPool and
			// createDataSourceNode.
			info.setConnectionWaitTime(connectionWaitTime);
		}
		
		//最大接続超過数(任意)をセット
		String maxOverflowConnections = dbNode.getString(ID_MAX_OVERFLOW_CONNECTIONS, StringUtil.EMPTY_STRING);
		if(!maxOverflowConnections.isEmpty()){
			info.setMaxOverflowConnections(Integer.parseInt(maxOverflowConnections));
		}
		
		//トランザクションタイムアウト(任意)をセット
		String transactionTimeout = dbNode.getString(ID_TRANSACTION_TIMEOUT, StringUtil.EMPTY_STRING);
		if(!transactionTimeout.isEmpty()){
			info.setTransactionTimeout(transactionTimeout);
		}
		
		//コネクションの監視(任意)をセット
		String spyString = dbNode.getString(ID_DATABSE_SPY);
		// The element being present turns spy on unless its text is exactly "false"; for example
		// "true", "yes" and "False" all enable it.
		if(spyString != null){
			if(!spyString.equals("false")){
				//コネクションの監視が指定された場合
				info.setSpy(true);
			}
		}

		//コネクションのPING(任意)をセット
		String pingString = dbNode.getString(ID_DATABASE_PING);
		// Same rule as spy; the three ping sub-settings are read only when ping is enabled, so
		// they are ignored in the file otherwise.
		if(pingString != null){
			if(!pingString.equals("false")){
				//コネクションのPINGが指定された場合
				info.setPing(true);

				//PING実行間隔(任意)をセット
				String pingInterval = dbNode.getString(ID_PING_INTERVAL, StringUtil.EMPTY_STRING);
				if(!pingInterval.isEmpty()){
					info.setPingInterval(pingInterval);
				}
				
				//PINGを実行対象に付加するテーブル(任意)をセット
				String pingTable = dbNode.getString(ID_PING_TABLE, StringUtil.EMPTY_STRING);
				if(!pingTable.isEmpty()){
					info.setPingTable(pingTable);
				}
				
				//PINGを実行しないクエリ(任意)をセット
				String pingQuery = dbNode.getString(ID_PING_QUERY, StringUtil.EMPTY_STRING);
				if(!pingQuery.isEmpty()){
					info.setPingQuery(pingQuery);
				}
				
			}
		}
		
		// Defaults for the unset fields come from ResinDataSourceInfo itself; createDBPool skips
		// any value equal to the defaults it checks for.
		return info;
	}
	
	/**
	 * ドライバの設定をオブジェクトに設定する。<br>
	 * 
	 * 
	 * @param node xmlデータ
	 * @return 取得したドライバ情報
	 * @throws AccessSecurityConfigException
	 */
	private JDBCDriverInfo setDriverInfo(XmlNode node){
		// Builds JDBCDriverInfo from a driver element; type and url are each optional, but at
		// least one of them must be present.
		JDBCDriverInfo info = new JDBCDriverInfo();
		
		//種類URL(あれば)をセット
		String type = node.getString(ID_DRIVER_TYPE, StringUtil.EMPTY_STRING);
		// Type stays unset when missing, which lets createDBPool look up the driver class from the
		// url.
		if(!type.isEmpty()){
			info.setType(type);
		}
		
		//接続URL(あれば)をセット
		String url = node.getString(ID_DRIVER_URL, StringUtil.EMPTY_STRING);
		if(!url.isEmpty()){
			info.setUrl(url);
		}
		
		// Only the case with neither value fails, e.g. a driver element that has just user and
		// password.
		if(type.isEmpty() && url.isEmpty()){
			//種類URLも接続URLもない
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_DRIVER_TYPE + "," + ID_DRIVER_URL));
		}
		
		//ユーザID(必須)をセット
		String user = node.getString(ID_DRIVER_USER, StringUtil.EMPTY_STRING);
		// The user is required and is stored as written.
		if(user.isEmpty()){
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_DRIVER_USER));
		}
		info.setUser(user);
		
		//パスワード(必須)をセット
		String password = node.getString(ID_DRIVER_PASSWORD, StringUtil.EMPTY_STRING);
		// The password is required; it is stored encrypted in the file and decrypted with cryption
		// before it is kept, so the info holds plain text.
		if(password.isEmpty()){
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_DRIVER_PASSWORD));
		}
		//パスワードを復号化してセットする
		info.setPassword(cryption.decrypt(password));
		
		
		//プロパティ(あれば)をセット
		XmlNode properties = node.lookup(ID_DRIVER_PROPERTIES);
		if(properties != null){
			// Each property element needs a non-empty name, and elements without one are skipped;
			// the element's value becomes the property value.
			XmlNode[] child = properties.select(ID_DRIVER_PROPERTY);
			if(child != null){
				for(XmlNode property : child){
					String propName = property.getString(ID_DRIVER_PROPERTY_NAME, StringUtil.EMPTY_STRING);
					if(!propName.isEmpty()){
						info.setProperty(propName, property.getValue());
					}
				}
			}
		}
		
		return info;
	}
	
	/**
	 * データソースを作成する。<br>
	 * 
	 * @param info データソース設定情報
	 * @param isTest テスト用プールとして作成する場合true（JNDIに登録しない）
	 * @return 作成したデータソース
	 * @throws DataSourceConfigurationException 
	 * @throws DataSourceConfigSystemException 
	 */
	public DataSource createDBPool(ResinDataSourceInfo info, boolean isTest)
			throws DataSourceConfigSystemException, DataSourceConfigurationException {
		// Builds and initialises one DBPool from info; initialize, bindDataSource and
		// rebindDataSource use it for live pools, while isTest gives a pool that is not bound
		// under the JNDI name.
		DBPool pool = new DBPool();
		// A test pool is only named, e.g. "jdbc/app" becomes "jdbc/app_TestDBPool", so it can be
		// tried without taking the real JNDI name.
		if(isTest){
			//テストプールとしてJNDI名を登録しない
			pool.setName(info.getJndiName() + TEST_DB_POOL_SUFFIX);
		}else{
			//JNDIにプールを登録する
			pool.setJndiName(info.getJndiName());
		}
		
		//ドライバの設定
		if(info.getDriverInfo() != null){
			DriverConfig driver = pool.createDriver();
			JDBCDriverInfo driverInfo = info.getDriverInfo();
			try {
				String driverType = driverInfo.getType();
				// A null type means the file gave only a url, so DatabaseManager.findDriverByUrl
				// chooses the driver class from that url.
				if(driverType==null){//タイプが未設定の場合はUrlから抽出する
					//Urlからドライバのタイプを抽出
					driverType = DatabaseManager.findDriverByUrl(driverInfo.getUrl());
				}
				//クラスを取得して設定する
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				// Class.forName with initialize set to false loads the class through the context
				// class loader without running its static initialiser; a missing class becomes
				// DataSourceConfigurationException.
				Class<?> driverClass = Class.forName(driverType, false, loader);
				driver.setType(driverClass);
				
				//プロパティを設定
				if(driverInfo.getProperty() != null){
					for(Entry<Object, Object> entry : driverInfo.getProperty().entrySet()){
						//セットメソッドがあるかどうかを確認
						Method method = null;
						try {
							// The PropertyDescriptor constructor needs bean read and write methods
							// on the driver class; if they are missing it throws
							// IntrospectionException and method stays null.
							PropertyDescriptor descriptor = new PropertyDescriptor((String)entry.getKey(), driverClass);
							method = descriptor.getWriteMethod();
						}catch(IntrospectionException e){
							//ignore
						}
						// Properties without a setter go to the driver as init params; those with
						// one are applied through PropertyValueProgram by the setter.
						if(method == null){
							//セットメソッドがない場合、初期化パラメータとして設定
							driver.setInitParam((String)entry.getKey(), (String)entry.getValue());
						}else{
							//セットメソッドがある場合ドライバのプロパティとして設定
							driver.addBuilderProgram(new PropertyValueProgram((String)entry.getKey(), (String)entry.getValue()));
						}
					}
				}
				
			}catch (ClassNotFoundException e) {
				throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.class.initialize.error", driverInfo.getType()), e);
			}
			// url, user and decrypted password are set whatever the driver type was or how it was
			// found.
			driver.setURL(driverInfo.getUrl());
			driver.setUser(driverInfo.getUser());
			driver.setPassword(driverInfo.getPassword());
		}
		
		//各種設定情報を設定する
		//最大接続数
		if(info.getMaxConnections() != null && !info.getMaxConnections().equals(128)){
			// Settings are only pushed when non-null and different from the default the code
			// checks for (128 here), so the pool keeps its own default otherwise;
			// createDataSourceNode uses the same defaults.
			pool.setMaxConnections(info.getMaxConnections());
		}
		
		//ステートメントキャッシュ数
		if(info.getPreparedStatementCacheSize() != null && !info.getPreparedStatementCacheSize().equals(0)){
			pool.setPreparedStatementCacheSize(info.getPreparedStatementCacheSize());
		}
		
		//最大アイドル時間
		if(info.getMaxIdleTime() != null && !info.getMaxIdleTime().equals("30s")){
			// Period.toPeriod parses the text, e.g. "45s", and the value is applied only when it
			// differs from "30s".
			pool.setMaxIdleTime(new com.caucho.config.types.Period(com.caucho.config.types.Period.toPeriod(info.getMaxIdleTime())));
		}
		
		//最大ライフサイクル時間
		if(info.getMaxPoolTime() != null && !info.getMaxPoolTime().equals("24h")){
			// Default "24h"; any other text is parsed and set.
			pool.setMaxPoolTime(new com.caucho.config.types.Period(com.caucho.config.types.Period.toPeriod(info.getMaxPoolTime())));
		}
		
		//最大実行時間
		if(info.getMaxActiveTime() != null && !info.getMaxActiveTime().equals("6h")){
			// Default "6h"; any other text is parsed and set.
			pool.setMaxActiveTime(new com.caucho.config.types.Period(com.caucho.config.types.Period.toPeriod(info.getMaxActiveTime())));
		}
		
		//待機時接続の作成数
		if(info.getMaxCreateConnections() != null && !info.getMaxCreateConnections().equals(5)){
			// Default 5; max-close-statements, which setDataSourceInfo reads, has no step in this
			// method.
			pool.setMaxCreateConnections(info.getMaxCreateConnections());
		}
		
		//接続時の最大ウェイト時間
		if(info.getConnectionWaitTime() != null && !info.getConnectionWaitTime().equals("10m")){
			// Default "10m"; any other text such as "30s" becomes the wait time.
			Period timeout = new com.caucho.config.types.Period(com.caucho.config.types.Period.toPeriod(info.getConnectionWaitTime()));
			pool.setConnectionWaitTime(timeout);
		}
		
		//最大接続超過数
		if(info.getMaxOverflowConnections() != null && !info.getMaxOverflowConnections().equals(0)){
			// Default 0; only a non-zero overflow count is set.
			pool.setMaxOverflowConnections(info.getMaxOverflowConnections());
		}
		
		//トランザクションタイムアウト
		if(info.getTransactionTimeout() != null && !info.getTransactionTimeout().equals("-1")){
			// Default is the text "-1"; any other value is parsed as a Period.
			pool.setTransactionTimeout(new com.caucho.config.types.Period(com.caucho.config.types.Period.toPeriod(info.getTransactionTimeout())));
		}
		
		//コネクションの監視
		if(info.isSpy()){
			try {
				// setSpy declares IOException, which is wrapped as a system error.
				pool.setSpy(info.isSpy());
			} catch (IOException e) {
				throw new DataSourceConfigSystemException(DataSourceMessageBundle.getMessage("datasource.config.system.error"), e);
			}
		}
		
		//コネクションのPING
		if(info.isPing()){
			Period pingInterval;
			
			// Any interval other than exactly "1s" is parsed and set; e.g. "5s" is applied and
			// "1s" is left to the pool.
			if(!"1s".equals(info.getPingInterval())){
				//PING実行間隔
				pingInterval = new com.caucho.config.types.Period(com.caucho.config.types.Period.toPeriod(info.getPingInterval()));
				pool.setPingInterval(pingInterval);
				
			}
			// Table and query are applied only when non-empty.
			if(info.getPingTable()!=null && !info.getPingTable().isEmpty()){
				//PINGを実行対象に付加するテーブル
				pool.setPingTable(info.getPingTable());
			}

			if(info.getPingQuery()!=null && !info.getPingQuery().isEmpty()){
				//PINGを実行しないクエリ
				pool.setPingQuery(info.getPingQuery());
			}

		}
		
		try {
			// init applies the collected settings; any failure here, including a bad connection
			// setting, becomes DataSourceConfigSystemException.
			pool.init();
		} catch (Exception e) {
			throw new DataSourceConfigSystemException(DataSourceMessageBundle.getMessage("datasource.config.system.error"), e);
		}
		// The DBPool itself is returned as the DataSource, which rebindDataSource and unregister
		// depend on when they cast back to DBPool.
		return pool;
	}
	
	
	/**
	 * データソースをバインドする。<br>
	 *  
	 * 
	 * @param info バインド情報
	 * @throws DataSourceConfigurationException 
	 * @throws DataSourceConfigSystemException 
	 */
	public void bindDataSource(ResinDataSourceInfo info)
			throws DataSourceConfigurationException, DataSourceConfigSystemException {
		
		//JNDI名のチェック
		DataSource ds = null;
		// NameNotFoundException is the normal case and leaves ds null; any other naming error
		// becomes a system exception.
		try{
			Context ctx = new InitialContext();
			ds = (DataSource)ctx.lookup(Jndi.getFullName(info.getJndiName()));
		}catch(NameNotFoundException e){
			//見つからなかった場合は正常
		}catch(NamingException e){
			throw new DataSourceConfigSystemException(DataSourceMessageBundle.getMessage("datasource.config.system.error"), e);
		}
		// A bound name is refused even when it is not in the map; otherwise the pool is created,
		// bound and then added to the map.
		if(ds != null){
			//存在する場合は登録できない
			throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.duplicate.jndi.error", info.getJndiName()));
		}
		
		//データベースプール作成
		this.createDBPool(info, false);
		
		//Mapに登録
		this.dataSourceMap.put(info.getJndiName(), info);
	}
	
	/**
	 * データソースをリバインドする。<br>
	 *  
	 * @param info バインド情報
	 * @throws DataSourceConfigSystemException 
	 * @throws DataSourceConfigurationException 
	 */
	public void rebindDataSource(ResinDataSourceInfo info)
			throws DataSourceConfigurationException, DataSourceConfigSystemException {
		//JNDI名に紐付くデータソースを取得する
		DataSource ds = null;
		try{
			Context ctx = new InitialContext();
			// Unlike bind, a missing name here throws, because rebind needs an existing pool.
			ds = (DataSource)ctx.lookup(Jndi.getFullName(info.getJndiName()));
		}catch(NameNotFoundException e){
			//見つからなかった場合は例外
			throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.not.found.error", info.getJndiName()), e);
		}catch(NamingException e){
			throw new DataSourceConfigSystemException(DataSourceMessageBundle.getMessage("datasource.config.system.error"), e);
		}
		
		// Both a JNDI binding and a map entry are required, so a pool bound by some other means is
		// not replaced here.
		ResinDataSourceInfo datasourceInfo = this.dataSourceMap.get(info.getJndiName());
		// Mapに登録が無い場合も更新対象にしない
		if(datasourceInfo == null || ds == null){
			throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.not.found.error", info.getJndiName()));
		}
		
		// Entries from the JMX scan carry update false and are refused.
		if(!datasourceInfo.isUpdate()){
			//更新不可の場合
			throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.impossible.update.error", info.getJndiName()));
		}
		
		//保持しているデータソース設定を変更
		DBPool dbPool = (DBPool)ds;
		// The cast needs a DBPool, which is what createDBPool returns; idle connections of the old
		// pool are closed before the new pool takes the same JNDI name.
		dbPool.closeIdleConnections();
		this.createDBPool(info, false);
		this.dataSourceMap.put(info.getJndiName(), info);
	}
	
	/**
	 * データソースをアンバインドする。<br>
	 *  
	 * @param jndiName アンバインド設定情報
	 * @throws DataSourceConfigSystemException 
	 * @throws DataSourceConfigurationException 
	 */
	public void unbindDataSource(String jndiName) 
			throws DataSourceConfigurationException, DataSourceConfigSystemException {
		// The map entry is checked and removed first, then the JNDI binding is looked up, unbound
		// and its MBeans removed; a not-found exception after removal leaves the entry gone from
		// the map.
		try{
			//Mapから削除
			ResinDataSourceInfo datasourceInfo = this.dataSourceMap.get(jndiName);
			if(datasourceInfo == null){
				throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.not.found.error", jndiName));
			}
			
			// Server-defined pools with update false cannot be removed.
			if(!datasourceInfo.isUpdate()){
				//削除不可の場合
				throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.impossible.delete.error", jndiName));
			}
			this.dataSourceMap.remove(jndiName);
			
			//JNDIに登録されているデータソースをアンバインド
			Context ctx = new InitialContext();
			DataSource ds = null;
			try{
				ds = (DataSource)ctx.lookup(Jndi.getFullName(jndiName));
			}catch(NameNotFoundException e){
				throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.not.found.error", jndiName), e);
			}
			
			if(ds == null){
				//存在しない場合は例外
				throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.not.found.error", jndiName));
			}
			// Unbinds by the full name that Jndi.getFullName gives, the same form used for the
			// lookup.
			ctx.unbind(Jndi.getFullName(jndiName));
			
			//関連MBeanを削除
			this.unregister(ds);
			
		}catch(NamingException e){
			throw new DataSourceConfigSystemException(DataSourceMessageBundle.getMessage("datasource.config.system.error"), e);
		}
	}

	/**
	 * 登録されているデータソースに関連するMBeanを解除する
	 *
	 * @param ds データソースMBean
	 */
	public void unregister(DataSource ds){
		// Only DBPool instances are handled; null or other DataSource types are silently ignored.
		if(ds != null && ds instanceof DBPool){
			try {
				DBPool pool = (DBPool)ds;
				pool.closeIdleConnections();
				
				MBeanServer mbeanServer = Jmx.getGlobalMBeanServer();
				// The name is joined in as text; a pool name that forms an invalid ObjectName
				// throws MalformedObjectNameException, which is logged below.
				ObjectName pattern = new ObjectName(CONNECTIONPOOL_PATTERN + ",name=" + pool.getName());
				Set<ObjectName> jdbcNames = mbeanServer.queryNames(pattern, null);
				if (jdbcNames.size() > 0) {
					for (ObjectName name : jdbcNames) {
						ConnectionPoolMXBean mbean = (ConnectionPoolMXBean)Jmx.findGlobal(name);
						if (mbean == null) {
							continue;
						}
						if (mbean.getName() == null) {
							continue;
						}
						// Every ConnectionPool MBean whose name matches is unregistered, not just
						// the first.
						if (mbean.getName().equals(pool.getName())) {
							Jmx.unregister(name);
						}
					}
				}
				
				pattern = new ObjectName(JDBC_PATTERN + ",name=" + pool.getName());
				jdbcNames = mbeanServer.queryNames(pattern, null);
				if (jdbcNames.size() > 0) {
					for (ObjectName name : jdbcNames) {
						JdbcDriverMXBean mbean = (JdbcDriverMXBean)Jmx.findGlobal(name);
						if (mbean == null) {
							continue;
						}
						if (mbean.getName() == null) {
							continue;
						}
						if (mbean.getName().equals(pool.getName())) {
							// Only the first matching JdbcDriver MBean is unregistered, then the
							// loop ends.
							Jmx.unregister(name);
							break;
						}
					}
				}
			}catch(RuntimeException e){
				throw e;
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
	}
	
	/**
	 * データソースを保存する。<br>
	 *  
	 * 
	 * @param info 保存情報
	 * @throws DataSourceConfigurationException 
	 * @throws DataSourceConfigSystemException 
	 */
	public void addResinResource(ResinDataSourceInfo info) throws DataSourceConfigurationException, DataSourceConfigSystemException {
		// The lock is held from before the read until after the write and is released in finally
		// even when a step throws.
		Lock lock = null;
		try{
			//ロックを取得する
			lock = this.beginLock();
			//ファイル情報を取得する
			DOMInfo dom = this.getResinResource(true);
			XmlNode root = new XmlNode(dom.getRootNode());
			
			//データベース設定から、同一のJNDI名を持つデータベース設定があるかどうかを確認する
			XmlNode[] dbNodes = root.select(ID_DATABASE_NAME);
			if(dbNodes != null){
				for(XmlNode dbNode : dbNodes){
					//JNDI名を取得
					String jndiName = dbNode.getString(ID_JNDI_NAME, StringUtil.EMPTY_STRING);
					// Only the file is checked for duplicates, not the live map or JNDI.
					if(info.getJndiName().equals(jndiName)){
						throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.duplicate.jndi.error", info.getJndiName()));
					}
				}
			}
			//ファイル情報に対してデータベース設定を作成する
			this.createDataSourceNode(info, root);
			//データソースファイルを書き出す
			this.writeDataSource(dom);
		}finally{
			this.endLock(lock);
		}
	}
	
	/**
	 * データソースを更新する。<br>
	 *  
	 * 
	 * @param info 保存情報
	 * @throws DataSourceConfigurationException 
	 * @throws DataSourceConfigSystemException 
	 */
	public void updateResinResource(ResinDataSourceInfo info) throws DataSourceConfigurationException, DataSourceConfigSystemException {
		// Same lock pattern as addResinResource; false makes a missing file an error.
		Lock lock = null;
		try{
			//ロックを取得する
			lock = this.beginLock();
			//ファイル情報を取得する
			DOMInfo dom = this.getResinResource(false);
			XmlNode root = new XmlNode(dom.getRootNode());
			
			//同一JNDI名を持つデータソース設定のノードを取得
			XmlNode[] dbNodes = root.select(ID_DATABASE_NAME);
			XmlNode targetNode = null;
			for(XmlNode dbNode : dbNodes){
				//JNDI名を取得
				String jndiName = dbNode.getString(ID_JNDI_NAME, StringUtil.EMPTY_STRING);
				if(info.getJndiName().equals(jndiName)){
					//存在する場合は保持
					targetNode = dbNode;
					break;
				}
			}
			
			// The old node is deleted and a new one appended at the end, so the edited entry moves
			// to the end of the file.
			if(targetNode == null){
				//JNDI名が存在しない場合は例外
				throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.not.found.error", info.getJndiName()));
			}
			//データソース設定のノードを削除
			targetNode.delNode();
			
			//再度データソース設定を追加
			this.createDataSourceNode(info, root);
			
			//データソースファイルを書き出す
			this.writeDataSource(dom);
		}finally{
			this.endLock(lock);
		}
	}
	
	/**
	 * データソースを削除する。<br>
	 *  
	 * @param jndiName JNDI名
	 * @throws DataSourceConfigurationException 
	 * @throws DataSourceConfigSystemException 
	 */
	public void deleteResinResource(String jndiName) throws DataSourceConfigurationException, DataSourceConfigSystemException {
		// Same lock pattern; removes the first database element with a matching jndi-name and
		// writes the file back.
		Lock lock = null;
		try{
			//ロックを取得する
			lock = this.beginLock();
			//ファイル情報を取得する
			DOMInfo dom = this.getResinResource(false);
			XmlNode root = new XmlNode(dom.getRootNode());
			
			//同一JNDI名を持つデータソース設定のノードを取得
			XmlNode[] dbNodes = root.select(ID_DATABASE_NAME);
			XmlNode deleteNode = null;
			for(XmlNode dbNode : dbNodes){
				//JNDI名を取得
				String name = dbNode.getString(ID_JNDI_NAME, StringUtil.EMPTY_STRING);
				if(jndiName.equals(name)){
					//存在する場合は保持
					deleteNode = dbNode;
					break;
				}
			}
			
			if(deleteNode == null){
				//JNDI名が存在しない場合は例外
				throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.not.found.error", jndiName));
			}
			//データソース設定のノードを削除
			deleteNode.delNode();
			
			//データソースファイルを書き出す
			this.writeDataSource(dom);
		}finally{
			this.endLock(lock);
		}
	}
	
	/**
	 * 設定中のデータソースの一覧を返す。<br>
	 * 
	 * @return データソースの一覧
	 */
	public ResinDataSourceInfo[] getDataSourceInfos(){
		//データソースを返すためのリスト
		List<ResinDataSourceInfo> infos = new ArrayList<ResinDataSourceInfo>(); 
		
		// Clones are returned, not the stored entries; the order follows HashMap iteration and is
		// not fixed.
		for (ResinDataSourceInfo info : this.dataSourceMap.values()) {
			infos.add(info.clone());
		}
		return infos.toArray(new ResinDataSourceInfo[infos.size()]);
	}
	
	/**
	 * 設定中のデータソースから指定したJNDI名のデータソース情報を返す。<br>
	 * 
	 * @param jndiName JNDI名
	 * @return データソース情報（存在しない場合はnull）
	 */
	public ResinDataSourceInfo getDataSourceInfo(String jndiName) {
		// Returns null for an unknown name, otherwise a clone of the stored entry.
		ResinDataSourceInfo info = this.dataSourceMap.get(jndiName);
		if(info != null){
			info = info.clone();
		}
		return info;
	}
	
	/**
	 * ロックを開始する。<br>
	 * 
	 * @throws DataSourceConfigurationException
	 * @throws DataSourceConfigSystemException
	 */
	private Lock beginLock() throws DataSourceConfigurationException, DataSourceConfigSystemException{
		try{
			//ロックを取得
			Lock lock = new Lock(LOCK_ID);
			// begin returning false within lockTimeout means another holder kept the lock, which
			// is a configuration error; an IOException is a system error.
			if(!lock.begin(lockTimeout)){
				//取得に失敗
				throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.lock.begin.error"));
			}
			return lock;
		}catch(IOException e){
			throw new DataSourceConfigSystemException(DataSourceMessageBundle.getMessage("datasource.config.lock.illegal.error"), e);
		}
	}
	
	/**
	 * ロックを終了する。<br>
	 * 
	 * @param lock ロックオブジェクト
	 */
	private void endLock(Lock lock){
		// lock is null when beginLock threw, so callers' finally blocks can call this either way;
		// release errors are ignored so they do not hide the original exception.
		if(lock != null){
			try{
				lock.end();
			}catch(IOException e){
				//ignore
			}
		}
	}
	
	/**
	 * DBの設定ファイルを取得する。<br>
	 * 
	 * @param isCreate ファイルが無い場合に作成する場合true
	 * @return DOM情報
	 * @throws DataSourceConfigurationException 
	 * @throws DataSourceConfigSystemException 
	 */
	private DOMInfo getResinResource(boolean isCreate) 
			throws DataSourceConfigurationException, DataSourceConfigSystemException {
		DOMInfo info;
		
		InputStream stream = this.getDataSourceInputStream();
		
		if(stream == null){
			// The empty branch only falls through; the document is built in the try block below.
			if(isCreate){
				//データソースが無い場合かつ、新規作成の場合は新規作成する
				
			}else{
				//データソースが無い場合かつ、新規作成ではない場合は例外を返す
				throw new DataSourceConfigurationException(DataSourceMessageBundle.getMessage("datasource.config.no.file.error"));
			}
		}
		try{
			if(stream == null){
				//ファイルが無い場合はファイル新規作成
				info = DOMBuilder.newDocument(ID_RESOURCE_NAME);
			}else{
				//ファイルがある場合はパースする
				info = DOMBuilder.newInstance(stream);
			}
		}catch(Exception e){
			// Any parse failure becomes DataSourceConfigSystemException.
			throw new DataSourceConfigSystemException(DataSourceMessageBundle.getMessage("datasource.config.parse.error"));
		}
		
		return info;
	}
	
	/**
	 * データソースファイルのDOMにデータソースノードを作成する。
	 * 
	 * @param info 作成内容
	 * @param parent 親ノード
	 */
	private void createDataSourceNode(ResinDataSourceInfo info, XmlNode parent){
		//データベース設定ノードを追加
		XmlNode dbNode = parent.addNode(ID_DATABASE_NAME);
		//JNDI名をセット
		this.setNode(dbNode, ID_JNDI_NAME, info.getJndiName());
		
		//ドライバノードを作成
		if (info.getDriverInfo() != null) {
			// Writes the driver element only when driver info exists; jndi-name has already been
			// written above.
			this.createDriverNode(info.getDriverInfo(), dbNode);
		}
		
		//最大接続数
		if (info.getMaxConnections() != null && !info.getMaxConnections().equals(128)){
			// The defaults match createDBPool, so a value equal to its default is left out of the
			// file, e.g. 128 connections writes no max-connections element.
			this.setNode(dbNode, ID_MAX_CONNECTIONS, String.valueOf(info.getMaxConnections()));
		}
		
		//ステートメントキャッシュ数
		if (info.getPreparedStatementCacheSize() != null && !info.getPreparedStatementCacheSize().equals(0)){
			this.setNode(dbNode, ID_STATEMENT_CACHE_SIZE, String.valueOf(info.getPreparedStatementCacheSize()));
		}
		
		//最大アイドル時間
		if (info.getMaxIdleTime() != null && !info.getMaxIdleTime().equals("30s")){
			this.setNode(dbNode, ID_MAX_IDLE_TIME, info.getMaxIdleTime());
		}
		
		//最大ライフサイクル時間
		if (info.getMaxPoolTime() != null && !info.getMaxPoolTime().equals("24h")){
			this.setNode(dbNode, ID_MAX_POOL_TIME, info.getMaxPoolTime());
		}
		
		//最大実行時間
		if (info.getMaxActiveTime() != null && !info.getMaxActiveTime().equals("6h")){
			this.setNode(dbNode, ID_MAX_ACTIVE_TIME, info.getMaxActiveTime());
		}
		
		//待機時接続の作成数
		if (info.getMaxCreateConnections() != null && !info.getMaxCreateConnections().equals(5)){
			this.setNode(dbNode, ID_MAX_CREATE_CONNECTIONS, String.valueOf(info.getMaxCreateConnections()));
		}
		
		//最大クローズステートメント数
		if (info.getMaxCloseStatements() != null && !info.getMaxCloseStatements().equals(256)){
			// Default 256; only other values are written.
			this.setNode(dbNode, ID_MAX_CLOSE_STATEMENTS, String.valueOf(info.getMaxCloseStatements()));
		}
		
		//接続時の最大ウェイト時間
		if (info.getConnectionWaitTime() != null && !info.getConnectionWaitTime().equals("10m")){
			this.setNode(dbNode, ID_CONNECTION_WAIT_TIME, info.getConnectionWaitTime());
		}
		
		//最大接続超過数
		if (info.getMaxOverflowConnections() != null && !info.getMaxOverflowConnections().equals(0)){
			this.setNode(dbNode, ID_MAX_OVERFLOW_CONNECTIONS, String.valueOf(info.getMaxOverflowConnections()));
		}
		
		//トランザクションタイムアウト
		if (info.getTransactionTimeout() != null && !info.getTransactionTimeout().equals("-1")){
			this.setNode(dbNode, ID_TRANSACTION_TIMEOUT, info.getTransactionTimeout());
		}
		
		//コネクションの監視
		if(info.isSpy()){
			// Written as "true"; setDataSourceInfo treats any value but "false" as enabled, so
			// this reads back the same.
			this.setNode(dbNode, ID_DATABSE_SPY, String.valueOf(info.isSpy()));
		}
		
		//コンクションのPING
		if(info.isPing()){
			// Ping sub-settings are written only under an enabled ping, matching how
			// setDataSourceInfo reads them.
			this.setNode(dbNode, ID_DATABASE_PING, String.valueOf(info.isPing()));
			
			//PING実行間隔
			if (info.getPingInterval() != null && !info.getPingInterval().equals("1s")){
				this.setNode(dbNode, ID_PING_INTERVAL, info.getPingInterval());
			}
			
			//PINGを実行対象に付加するテーブル
			if (info.getPingTable() != null && !info.getPingTable().isEmpty()){
				this.setNode(dbNode, ID_PING_TABLE, info.getPingTable());
			}
			
			//PINGを実行しないクエリ
			if (info.getPingQuery() != null && !info.getPingQuery().isEmpty()){
				this.setNode(dbNode, ID_PING_QUERY, info.getPingQuery());
			}
		}
	}
	
	/**
	 * データベース設定のDOMにドライバノードを作成する。
	 *  
	 * 
	 * @param info ドライバ情報
	 * @param parent ドライバの親ノード
	 */
	private void createDriverNode(JDBCDriverInfo info, XmlNode parent) {
		//ドライバノードを追加
		XmlNode driverNode = parent.addNode(ID_DRIVER_NAME);
		//種別情報をセット
		this.setNode(driverNode, ID_DRIVER_TYPE, info.getType());
		//接続URL情報をセット
		if(info.getUrl() != null && !info.getUrl().isEmpty()){
			// The url is optional here, as in setDriverInfo; user follows, and then the password,
			// encrypted with cryption so the file never holds it in plain text.
			this.setNode(driverNode, ID_DRIVER_URL, info.getUrl());
		}
		//ユーザ情報をセット
		this.setNode(driverNode, ID_DRIVER_USER, info.getUser());
		//暗号化したパスワードをセット
		this.setNode(driverNode, ID_DRIVER_PASSWORD, cryption.encrypt(info.getPassword()));
		
		//プロパティリストを展開
		if(info.getProperty() != null){
			// A properties element is written whenever the property map is non-null, even if it
			// has no entries.
			XmlNode properties = driverNode.addNode(ID_DRIVER_PROPERTIES);
			for(Entry<Object, Object> entry: info.getProperty().entrySet()){
				XmlNode property = properties.addNode(ID_DRIVER_PROPERTY);
				// The name is written as an attribute and the value as element text, so
				// setDriverInfo can read each property back.
				property.addAttr(ID_DRIVER_PROPERTY_NAME, (String)entry.getKey());
				property.setValue((String)entry.getValue());
			}
		}
	}
	
	/**
	 * ノードを追加して、値をセットする。<br>
	 * 
	 * @param parent 親ノード
	 * @param nodeName 追加するノード
	 * @param nodeValue 設定するノードの値
	 */
	private void setNode(XmlNode parent, String nodeName, String nodeValue){
		// Always appends a new child and never replaces an existing one, so each caller writes an
		// element name once per new node.
		XmlNode node = parent.addNode(nodeName);
		node.setValue(nodeValue);
	}
}
