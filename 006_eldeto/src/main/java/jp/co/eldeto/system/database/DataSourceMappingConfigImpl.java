/*
 * Loads data-source mappings into memory, answers lookups against them, and edits the mapping
 * file. A single instance is built by getInstance, whose constructor reads the provider's
 * definitions and then conf/data-source-mapping.xml. Each system or group entry is registered
 * under its connect ID or login group ID. Database types are kept per resource reference name in a
 * static map: they come from a database-name element when it matches a known type, or else from
 * opening a connection and reading the product name. The set/update/remove methods change only the
 * in-memory maps. The add/update/remove...Node methods change only the file, inside a named lock,
 * by reading it, editing the DOM and writing the whole document back.
 */
package jp.co.eldeto.system.database;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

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
import jp.co.eldeto.foundation.database.ConInfo;
import jp.co.eldeto.foundation.database.DataSourceMappingInfo;
import jp.co.eldeto.foundation.database.DataSourceProvider;
import jp.co.eldeto.foundation.database.DatabaseAccessor;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.database.DbTypes;
import jp.co.eldeto.foundation.database.exception.DataSourceConfigSystemException;
import jp.co.eldeto.foundation.database.exception.DataSourceMappingConfigurationException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.service.client.information.Lock;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.SourceProviderHandler;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

/**
 * データソースマッピング定義情報を管理するクラス.
 * 
 * データソースマッピング定義XMLを解析し、定義されたデータソースマッピング情報を管理する。
 *
 */
public class DataSourceMappingConfigImpl implements DataSourceConfig {
	
	//////////////////////////////////
	// インスタンス
	/** 唯一のインスタンス */
	private static DataSourceMappingConfigImpl instance = null;
	
	/** ソースプロバイダ名 */
	private static final String SOURCE_PROVIDER_NAME		= "data-source-provider";
	
	/** DbAccessor名 */
	private static final String DATABASE_ACCESSOR_NAME		= "database-accessor";
	
	/** DbAccessorインスタンス */
	private static DatabaseAccessor databaseAccessor        = null;
	
	/** ソースプロバイダインスタンス */
	private static DataSourceProvider provider = null;
	
	/** ルートフォルダ */
	private static final String ROOT_FOLDER = "conf/";
	
	/** データソースマッピング定義ファイル */
	private static final String DATA_SOURCE_MAPPING_FILE = "conf/data-source-mapping.xml";
	
	/** システムデータソースマップ. */
	private Map<String, DataSourceMappingInfo> systemDataSourceMap = new HashMap<String, DataSourceMappingInfo>();
	/** グループデータソースマップ. */
	private Map<String, DataSourceMappingInfo> groupDataSourceMap = new HashMap<String, DataSourceMappingInfo>();
	
	/** グループログデータソースマップ. */
	private Map<String, DataSourceMappingInfo> groupLogDataSourceMap = new HashMap<String, DataSourceMappingInfo>();

	/**
	 * Group ID to the raw log-connect-ref-id when it names a registered system entry, or null when
	 * the element is absent or names no known system entry. Filled only for groups from the
	 * provider's definitions.
	 */
	private Map<String, String> groupLogConnectIdMap = new HashMap<String, String>();
	
	/** ログインidのリスト. */
	private List<String> loginGroupList = new ArrayList<String>();
	
	/** 接続先IDのリスト. */
	private List<String> connectIdList = new ArrayList<String>();
	
	/** リソースタイプ. */
	private static Map<String, DbTypes> databaseTypes = new HashMap<String, DbTypes>();
	
	/**
	 * Lock name used by every beginLock call, so file add, update and remove all contend on one
	 * name.
	 */
	private static final String LOCK_ID;
	/**
	 * Passed to Lock.begin. It stays 10 unless the static block reads a valid number from
	 * DataSourceConfig.properties.
	 */
	private static long lockTimeout = 10;
	static {
		// The fully qualified class name serves as the lock name.
		LOCK_ID = DataSourceMappingConfigImpl.class.getCanonicalName();
	}
	// DataSourceMappingConfigImpl データソースマッピング情報の要素名
	/** データソース情報ツリーのルート */
	private static final String ID_DATA_SOURCE = "data-source";
	/** システムデータソースの情報 */
	private static final String ID_SYSTEM_DATA_SOURCE = "system-data-source";
	/** グループデータソースの情報 */
	private static final String ID_GROUP_DATA_SOURCE = "group-data-source";
	/** ログインID */
	private static final String ID_LOGIN_GROUP_ID = "login-group-id";
	/** 接続先ID */
	private static final String ID_CONNECT_ID = "connect-id";
	/** リソース参照名 */
	private static final String ID_RESOURCE_REF_NAME = "resource-ref-name";
	
	/** ログ接続先ID */
	private static final String ID_LOG_CONNECT_REF_ID = "log-connect-ref-id";
	/** データベース名 */
	private static final String ID_DATABASE_NAME = "database-name";
	
	static {
		// The provider and accessor lookups come before the properties load, so a missing or
		// broken properties file cannot stop them being set. Any exception is printed and
		// swallowed, which can leave provider or databaseAccessor null; initialize then rejects a
		// null provider.
		try {
			provider = (DataSourceProvider)SourceProviderHandler.getInstance().getClassInstance(SOURCE_PROVIDER_NAME);
			databaseAccessor = (DatabaseAccessor)SourceProviderHandler.getInstance().getClassInstance(DATABASE_ACCESSOR_NAME);
			
			Properties p = new Properties();
			// Resolved relative to this class's package; if the resource is absent the stream is
			// null, Properties.load throws, and lockTimeout keeps its default.
			InputStream stream = DataSourceMappingConfigImpl.class.getResourceAsStream("DataSourceConfig.properties");
			p.load(stream);
			// A non-numeric value makes new Long throw NumberFormatException before assignment, so
			// the default 10 is kept.
			lockTimeout = new Long(p.getProperty("datasource.mapping.config.lock.timeout", "10"));
		} catch( Exception e ){
			e.printStackTrace();
		}	
	}
		/** 
		 * プライベートコンストラクタ.
		 */
		private DataSourceMappingConfigImpl(){
			// The first getInstance call therefore does all the loading, including XML parsing and
			// possibly opening database connections.
			initialize();
		}
		
		/** 
		 * データ設定.
		 */
		private synchronized void initialize() {
			
			// Without a provider there are no base definitions to read, so construction fails and
			// getInstance leaves instance null.
			if( provider == null )
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.read.error"));
			
			try {
				// The provider's stream holds the base definitions; a null stream simply means
				// there are none and loading moves on to the file.
				InputStream stream = provider.getInputStream();
				if( stream != null ){
					XmlNode root = new XmlNode(DOMBuilder.newInstance(stream).getRootNode());
					XmlNode[] systemDataSourceNodes = root.select(ID_SYSTEM_DATA_SOURCE);
					XmlNode[] groupDataSourceNodes = root.select(ID_GROUP_DATA_SOURCE);
					// System entries must go in before group entries, because a group's
					// log-connect-ref-id is resolved against systemDataSourceMap while the groups
					// are read.
					setSystemDataSourceMap(systemDataSourceNodes, false);
					setGroupDataSourceMap(groupDataSourceNodes, false);
				}
				
				try {
					// The mapping file is read second, and its entries are flagged isUpdate =
					// true. The maps are shared with the first pass, so an ID defined in both
					// sources fails as a duplicate.
					stream = getDataSourceMappingInputStream();
				
				} catch (DataSourceConfigSystemException e){
					// A read failure on the mapping file is reported as a configuration read error
					// rather than a parse error.
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage("access.security.config.read.error"),
							e);
				}	
				
				if( stream != null ){
					XmlNode mapping = new XmlNode(DOMBuilder.newInstance(stream).getRootNode());	
					XmlNode[] systemMappingNodes = mapping.select(ID_SYSTEM_DATA_SOURCE);
					XmlNode[] groupMappingNodes = mapping.select(ID_GROUP_DATA_SOURCE);
					setSystemDataSourceMap(systemMappingNodes, true);
					setGroupDataSourceMap(groupMappingNodes, true);			
				}
				
				// The database-name pass may have left a type unknown. For those entries the type
				// is detected by connecting, system entries first, then groups. Each resource
				// reference is tried at most once here, because setDatabaseTypes skips references
				// whose type is already known.
				for( String connectId : connectIdList ){
					String resourceRef = getSystemDataSources(connectId);
					setDatabaseTypes(connectId, resourceRef, "System");
				}

				// Group entries resolve their resource reference through groupDataSourceMap, and
				// the connection is opened with the "Group" type label.
				for( String groupId : loginGroupList ){
					String resourceRef = getGroupDataSource(groupId);
					setDatabaseTypes(groupId, resourceRef, "Group");
				}
				
			} catch( AccessSecurityConfigException e ){
				// Rethrown as is, so missing-element and duplicate errors raised by the setters
				// keep their own messages. Any other failure, such as malformed XML, is wrapped
				// below as a parse error.
				throw e;
			} catch( Exception e ){
				throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.parse.error"), e);
			}
		}
		
		/**
		 * データソースマッピング定義ファイルのInputStreamを取得.
		 * 
		 * @return InputStream
		 * @throws DataSourceConfigSystemException 定義ファイル処理失敗
		 */
		private InputStream getDataSourceMappingInputStream() throws DataSourceConfigSystemException{
			
			// Path is relative to whatever base AdministrationFile resolves against.
			AdministrationFile mappingFile = new AdministrationFile(DATA_SOURCE_MAPPING_FILE);
			try {
				// 指定のフォルダ配下に存在するか
				if( ! mappingFile.exists() ) {
					// A missing file is not an error here. Loading treats it as having no update
					// definitions, and getDataSourceMapping decides per caller whether that is
					// allowed.
					return null;
				}
				return mappingFile.getInputStream();
			} catch (IOException e) {
				throw new DataSourceConfigSystemException(
						DataSourceMessageBundle.getMessage("datasource.mapping.config.read.error"),
						e);
			}
		}
		
		/**
		 * データソースマッピング定義ファイルにDOMドキュメントを出力.
		 * 
		 * @param info DOMドキュメント
		 * @throws DataSourceConfigSystemException 出力失敗
		 */
		private void writeDataSourceMapping(DOMInfo info) throws DataSourceConfigSystemException {
			// The DOM is serialized fully into memory before the file is touched. A
			// TransformerException therefore leaves the existing file unchanged.
			try {
				// 整形して保存
				TransformerFactory transFactory = TransformerFactory.newInstance();
				Transformer transformer = transFactory.newTransformer();
				// Only indentation is set; other output properties use the Transformer defaults.
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				DOMSource source = new DOMSource(info.getDocumet());
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				StreamResult result = new StreamResult(outputStream);
				transformer.transform(source, result);
				
				// ファイルに保存
				AdministrationFile mappingFile = new AdministrationFile(DATA_SOURCE_MAPPING_FILE);
				// The whole document replaces the file contents in one write call.
				mappingFile.write(outputStream.toByteArray());
			} catch (TransformerException e) {
				throw new DataSourceConfigSystemException(
						DataSourceMessageBundle.getMessage("datasource.mapping.config.transform.error"),
						e);
			} catch( IOException e ){
				throw new DataSourceConfigSystemException(
						DataSourceMessageBundle.getMessage("datasource.mapping.config.write.error"),
						e);
			}
		}
		
		/**
		 * システムデータソースリストからシステムデータソースマップへの値を設定する.
		 * 
		 * @param systemDataSourceNodes セキュリティ定義ファイルのsystem-data-sourceのリスト
		 * @param isUpdate 更新情報
		 */
		private void setSystemDataSourceMap(XmlNode[] systemDataSourceNodes, boolean isUpdate){
			// A null node array registers nothing.
			if( systemDataSourceNodes != null ){
				for (XmlNode systemDataSourceNode: systemDataSourceNodes) {
					// すでに登録されている場合はエラー
					String connectId = systemDataSourceNode.getString(ID_CONNECT_ID, StringUtil.EMPTY_STRING);
					// A missing connect-id yields the empty-string default and aborts the whole
					// load. Entries already put into the maps stay, but the instance is never
					// published.
					if( connectId.isEmpty() ){
						throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_CONNECT_ID));						
					}
					String refName = systemDataSourceNode.getString(ID_RESOURCE_REF_NAME, StringUtil.EMPTY_STRING);
					if( refName.isEmpty() ){
						throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_RESOURCE_REF_NAME));						
					}
					// Checked against everything registered so far in either pass, so a duplicate
					// within one source or across both sources is rejected.
					if( systemDataSourceMap.containsKey(connectId) ){
						throw new AccessSecurityConfigException(
								DataSourceMessageBundle.getMessage("datasource.mapping.config.system.duplicate.error",
										connectId));
					}
					
					// システムデータソースを登録
					DataSourceMappingInfo mappingInfo = new DataSourceMappingInfo(
							DataSourceMappingInfo.DataSourceType.SYSTEM,
							connectId,
							refName,
							isUpdate
							);
					// The entry is keyed by connect ID; its isUpdate flag records which source it
					// came from.
					systemDataSourceMap.put(connectId, mappingInfo);
					
					// DBの種類も合わせて設定
					String name = systemDataSourceNode.getString(ID_DATABASE_NAME, StringUtil.EMPTY_STRING);
					// A missing database-name becomes the empty string before matching. Whatever
					// matchDbType returns, OTHER is stored as null so that setDatabaseTypes will
					// later try to detect the type by connecting.
					DbTypes type = DbTypes.matchDbType(name.toLowerCase());
					if( type.equals(DbTypes.OTHER) ){
						type = null;
					}
					// Keyed by resource reference, not connect ID. Two entries sharing a reference
					// therefore share one type, and the later entry's value, even null, overwrites
					// the earlier one.
					databaseTypes.put(refName, type);
					
					// システムデータソースIDリスト
					connectIdList.add(connectId);
				}
			}
		}
		
		/**
		 * グループデータソースのリストからグループデータソースマップの値を設定する.
		 * 
		 * @param groupDataSourceNodes セキュリティ定義ファイルのgroup-data-sourceのリスト
		 * @param isUpdate 更新情報
		 */
		private void setGroupDataSourceMap(XmlNode[] groupDataSourceNodes, boolean isUpdate){
			// Same validation and registration as the system entries, keyed by login group ID
			// instead of connect ID.
			if( groupDataSourceNodes != null ){
				for (XmlNode groupDataSourceNode: groupDataSourceNodes) {
					// すでに登録されている場合はエラー
					String groupId = groupDataSourceNode.getString(ID_LOGIN_GROUP_ID, StringUtil.EMPTY_STRING);
					if( groupId.isEmpty() ){
						throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_LOGIN_GROUP_ID));						
					}
					String refName = groupDataSourceNode.getString(ID_RESOURCE_REF_NAME, StringUtil.EMPTY_STRING);
					if( refName.isEmpty() ){
						throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_RESOURCE_REF_NAME));						
					}
					// A group ID defined twice in either source is rejected.
					if( groupDataSourceMap.containsKey(groupId) ){
						throw new AccessSecurityConfigException(
								DataSourceMessageBundle.getMessage("datasource.mapping.config.group.duplicate.error",
										groupId));
					}
					
					// グループデータソースを登録
					DataSourceMappingInfo mappingInfo = new DataSourceMappingInfo(
							DataSourceMappingInfo.DataSourceType.GROUP,
							groupId,
							refName,
							isUpdate
							);
					groupDataSourceMap.put(groupId, mappingInfo);
					
					// DBの種類も合わせて設定
					String name = groupDataSourceNode.getString(ID_DATABASE_NAME, StringUtil.EMPTY_STRING);
					DbTypes type = DbTypes.matchDbType(name.toLowerCase());
					if( type.equals(DbTypes.OTHER) ){
						type = null;
					}
					// The same resource-reference keying applies: a group and a system entry
					// sharing a reference share one type slot.
					databaseTypes.put(refName, type);
					
					// ログインIDリスト
					loginGroupList.add(groupId);
					
					// ログデータソースマップ
					if( ! isUpdate ){
						// Log mappings are built only for the provider's definitions. Example:
						// log-connect-ref-id "sysA" naming a registered system entry maps the
						// group to sysA's entry and records "sysA". An absent or unknown ID maps
						// the group to its own entry and records null.
						String logConnectRefId = groupDataSourceNode.getString(ID_LOG_CONNECT_REF_ID, null);
						if (logConnectRefId != null) {
							DataSourceMappingInfo info = systemDataSourceMap.get(logConnectRefId);
							if (info != null) {
								mappingInfo = info;
							} else {
								logConnectRefId = null;
							}
						}					
						// Stores the resolved ID or null, so a group from the provider always has
						// a key here even when no log target was found.
						groupLogConnectIdMap.put(groupId, logConnectRefId);
						// The stored entry is either the referenced system entry or the group's
						// own entry, never null.
						groupLogDataSourceMap.put(groupId, mappingInfo);
						
					}
				}
			}
		}
		
		/**
		 * resourceRefごとの、データベースの種類を格納する.
		 * 
		 * @param connectId 接続先ID
		 * @param resourceRef リソース参照名
		 * @param datasourceType データソースタイプ（”System”, ”Group”）
		 */
		private void setDatabaseTypes(String connectId, String resourceRef, String datasourceType){
			
			// Acts only when the reference has no known type, whether it is absent or was stored
			// as null. A detected OTHER is not stored, so the slot stays null and the getters will
			// try again later.
			if( databaseTypes.get(resourceRef) == null ){
				Connection connection = null;
				// The start time is taken before connecting and handed to the success log call.
				Date startDate = new Date();
				ConInfo conInfo = new ConInfoImpl(connectId, datasourceType, resourceRef);
				try {
					// Any failure, including a null accessor or a null product name, lands in the
					// catch below. There it is logged and swallowed, leaving the type unknown.
					connection = databaseAccessor.getConnection(conInfo);
					DatabaseLog.logConnectionOpen(conInfo, startDate);
					DatabaseMetaData metaData = connection.getMetaData();
					String productName = metaData.getDatabaseProductName();
					DbTypes type = DbTypes.matchDbType( productName.toLowerCase() );
					
					if( type != DbTypes.OTHER ){
						databaseTypes.put(resourceRef, type);
					}
				} catch (Exception e){
					DatabaseLog.logConnectionOpen(conInfo, e);
				
				} finally {
					// Close errors are ignored so the detection result is kept.
					if (connection != null) {
						try {
							connection.close();
						} catch (SQLException e) {
							// 何もしない
						}
					}
				}
			}
		}
		
		/** 
		 * 唯一のインスタンスを返します。
		 * 
		 * @return DataSourceMappingConfigImpl
		 */
		public static synchronized DataSourceMappingConfigImpl getInstance() {
			// Construction runs under the class lock. If the constructor throws, instance stays
			// null and the next call tries a full load again.
			if (instance == null) {
				instance = new DataSourceMappingConfigImpl();
			}
			return instance;
		}
		
		/**
		 * DatabaseAccessorをセットする.
		 * 
		 * @param databaseAccessor DatabaseAccessor
		 */
		public static synchronized void setDatabaseAccessor(final DatabaseAccessor databaseAccessor) {
			// Static, so it also affects the live instance for later type detection in
			// setDatabaseTypes.
			DataSourceMappingConfigImpl.databaseAccessor = databaseAccessor;
		}
		
		/**
		 * ソースプロバイダをセットする.
		 * 
		 * @param provider DataSourceProvider
		 */
		public static synchronized void setSourceProvider(final DataSourceProvider provider) {
			// Clearing the instance makes the next getInstance rebuild from the new provider. The
			// static databaseTypes map is not cleared, so types detected earlier carry over.
			DataSourceMappingConfigImpl.provider = provider;
			
			// ソースプロバイダが変更された場合は、インスタンスを再生成
			instance = null;	
		}
		
		/**
		 * DatabaseAccessorインスタンスを取得する。
		 * 
		 * @return DatabaseAccessorのインスタンス
		 */
		public DatabaseAccessor getDatabaseAccessor() {
			return databaseAccessor;
		}

		/**
		 * データソースマッピングリストに定義されている接続先IDリストを取得する.
		 *
		 * @return 接続先IDリスト
		 */
		@Override
		public String[] getConnectIds(){
			// Returns a new array in registration order; the array cannot change the internal
			// list.
			return connectIdList.toArray(new String[connectIdList.size()]);
		}
		
		/**
		 * ログインIDに対応するデータソースを取得する.
		 * 
		 * @param groupId ログインID
		 */
		@Override
		public String getGroupDataSource(String groupId){
			
			// Returns null for an unknown group instead of throwing.
			DataSourceMappingInfo mappingInfo = getGroupDataSourceMappingInfo(groupId);
			if( mappingInfo != null ){
				return mappingInfo.getResourceRefName();
			}
			return null;
		}
		
		/**
		 * ログインIDに対応するデータベースの種類を取得する.
		 * 
		 * @param groupId ログインID
		 */
		@Override
		public DbTypes getGroupDatabaseType(String groupId){
			// Returns null for an unknown group. Otherwise it returns the cached type, or detects
			// one through DatabaseManager. Example: an uncached reference whose connection fails
			// gives OTHER, which is returned but not cached, so the next call tries to connect
			// again.
			DbTypes type = null;
			DataSourceMappingInfo mappingInfo = groupDataSourceMap.get(groupId);
			if( mappingInfo != null ){
				String resourceRef = mappingInfo.getResourceRefName();
				type = databaseTypes.get(resourceRef);
				if( type == null ){
					// The connection kind is chosen from the entry's own data source type, not
					// from which map it was found in.
					type = getDbTypes( mappingInfo.getDatasourceType(), groupId );
					if( type != DbTypes.OTHER ){
						databaseTypes.put(resourceRef, type);
					}
				}				
			}
			return type;
		}
		
		/**
		 * Returns the resource reference of the log mapping: the referenced system entry's
		 * reference, or the group's own. Returns null for groups that came from the mapping file
		 * or were added at runtime.
		 */
		@Override
		public String getGroupLogConnectId(String groupId) {
			DataSourceMappingInfo mappingInfo = groupLogDataSourceMap.get(groupId);
			if( mappingInfo != null ){
				return mappingInfo.getResourceRefName();
			}
			
			return null;
		}
		
		/**
		 * Returns the raw log-connect-ref-id recorded at load, or null when it was absent,
		 * unresolved, or the group has no log mapping.
		 */
		@Override
		public String getGroupLogDataSource(String groupId) {
			return groupLogConnectIdMap.get(groupId);	
		}
		
		/**
		 * データソースマッピングリストに定義されているログイングループIDリストを取得する.
		 *
		 * @return ログイングループIDリスト
		 */
		@Override
		public String[] getLoginGroupIds(){
			// A new array in registration order.
			return loginGroupList.toArray(new String[loginGroupList.size()]);
		}

		/**
		 * 接続先IDに対応するデータソースを取得する.
		 * 
		 * @param connectId 接続先ID
		 */
		@Override
		public String getSystemDataSources(String connectId){
			
			// Returns null for an unknown connect ID.
			DataSourceMappingInfo mappingInfo = getSystemDataSourceMappingInfo(connectId);
			if( mappingInfo != null ){
				return mappingInfo.getResourceRefName();
			}
			return null;
		}
		
		/**
		 * 接続先IDに対応するデータベースの種類を取得する.
		 * 
		 * @param connectId 接続先ID
		 */
		@Override
		public DbTypes getSystemDatabaseType(String connectId){
			// Same lookup and caching rules as getGroupDatabaseType, keyed by connect ID in the
			// system map.
			DbTypes type = null;
			DataSourceMappingInfo mappingInfo = systemDataSourceMap.get(connectId);
			if( mappingInfo != null ){
				String resourceRef = mappingInfo.getResourceRefName();
				type = databaseTypes.get(resourceRef);
				// 見つからない場合は接続して取得する
				if( type == null ){
					type = getDbTypes( mappingInfo.getDatasourceType(), connectId );
					if( type != DbTypes.OTHER ){
						databaseTypes.put(resourceRef, type);
					}
				}				
			}

			return type;
		}
		
		/**
		 * データベースの種類を推測する.
		 * 
		 * @param datasourceType DataSourceMappingInfo.DataSourceType
		 * @param connectId 接続先ID, ログインID
		 * @return データベースの種類
		 */
		private DbTypes getDbTypes(DataSourceMappingInfo.DataSourceType datasourceType, String connectId){
			// Opens a connection through DatabaseManager rather than the injected accessor, and
			// never throws. Any failure, including a null connection or product name, yields
			// OTHER.
			Connection con = null;
			try {
				DatabaseManager manager  = DatabaseManager.getInstance();
				if (datasourceType == DataSourceMappingInfo.DataSourceType.GROUP) {
					con = manager.getLoginGroupConnection(connectId);
				} else {
					con = manager.getSystemConnection(connectId);
				}
				DatabaseMetaData metaData = con.getMetaData();
				String productName = metaData.getDatabaseProductName();
				// Matching is done on the lowercased product name, as with database-name at load.
				return DbTypes.matchDbType(productName.toLowerCase());
			} catch ( Exception e ){
				return DbTypes.OTHER;
			} finally{
				if (con != null) {
					try {
						con.close();
					} catch (SQLException e) {
						// 何もしない
					}
				}
			}
		}
		
		/**
		 * Drops the cached type so the next type query for an entry using this reference connects
		 * again. Not synchronized with the mutators.
		 */
		public void removeDatabaseType(String resourceRef) {
			databaseTypes.remove(resourceRef);
		}
		
		/**
		 * Changes memory only; the file is not written. The entry must be in the map before the
		 * type lookup, because getSystemDatabaseType reads the map.
		 */
		public synchronized void setSystemDataSource(DataSourceMappingInfo info)
				throws DataSourceMappingConfigurationException {
			
			if( systemDataSourceMap.containsKey(info.getConnectId()) ){
				throw new DataSourceMappingConfigurationException(
						DataSourceMessageBundle.getMessage(
								"datasource.mapping.config.system.duplicate.error",
								info.getConnectId()));
			}
			systemDataSourceMap.put(info.getConnectId(), info);
			// Called only to fill the type cache; the result is discarded.
			getSystemDatabaseType( info.getConnectId() );
			connectIdList.add(info.getConnectId());
		}
		
		/**
		 * The group key is taken from info.getConnectId(). The log maps are not filled for groups
		 * added here.
		 */
		public synchronized void setGroupDataSource(DataSourceMappingInfo info)
				throws DataSourceMappingConfigurationException {
			
			if( groupDataSourceMap.containsKey(info.getConnectId()) ){
				throw new DataSourceMappingConfigurationException(
						DataSourceMessageBundle.getMessage(
								"datasource.mapping.config.group.duplicate.error",
								info.getConnectId()));
			}
			groupDataSourceMap.put(info.getConnectId(), info);
			getGroupDatabaseType( info.getConnectId() );
			loginGroupList.add(info.getConnectId());
		}
		
		/**
		 * Replaces the entry under the same connect ID. The type lookup uses the new reference;
		 * the old reference's cached type is left in place.
		 */
		public synchronized void updateSystemDataSource(DataSourceMappingInfo info)
				throws DataSourceMappingConfigurationException {
			
			if( ! systemDataSourceMap.containsKey(info.getConnectId()) ){
				throw new DataSourceMappingConfigurationException(
						DataSourceMessageBundle.getMessage(
								"datasource.mapping.config.system.not.found.error",
								info.getConnectId()));
			}
			// If the new reference already has a cached type, no connection is opened.
			systemDataSourceMap.put(info.getConnectId(), info);
			getSystemDatabaseType( info.getConnectId() );
		}
		
		/**
		 * Same replace-then-detect order as the system update, keyed by group ID.
		 */
		public synchronized void updateGroupDataSource(DataSourceMappingInfo info)
				throws DataSourceMappingConfigurationException {
			
			if( ! groupDataSourceMap.containsKey(info.getConnectId()) ){
				throw new DataSourceMappingConfigurationException(
						DataSourceMessageBundle.getMessage(
								"datasource.mapping.config.group.not.found.error",
								info.getConnectId()));
			}
			groupDataSourceMap.put(info.getConnectId(), info);
			getGroupDatabaseType( info.getConnectId() );
		}
		
		/**
		 * Only the mapping and the ID list are cleared; the cached type for its reference stays.
		 * List.remove(Object) removes the first occurrence.
		 */
		public synchronized void removeSystemDataSource(String connectId)
				throws DataSourceMappingConfigurationException {
			
			if( ! systemDataSourceMap.containsKey(connectId) ){
				throw new DataSourceMappingConfigurationException(
						DataSourceMessageBundle.getMessage(
								"datasource.mapping.config.system.not.found.error",
								connectId));
			}
			systemDataSourceMap.remove(connectId);
			connectIdList.remove(connectId);
		}
		
		/**
		 * The log maps are left as they are, so the log lookups still answer for a removed group
		 * that came from the provider.
		 */
		public synchronized void removeGroupDataSource(String groupId)
				throws DataSourceMappingConfigurationException {
			
			if( ! groupDataSourceMap.containsKey(groupId) ){
				throw new DataSourceMappingConfigurationException(
						DataSourceMessageBundle.getMessage(
								"datasource.mapping.config.group.not.found.error",
								groupId));
			}
			groupDataSourceMap.remove(groupId);
			loginGroupList.remove(groupId);
		}

		/**
		 * Returns null when absent; the returned object is the one held in the map.
		 */
		public DataSourceMappingInfo getSystemDataSourceMappingInfo(String connectId) {
			return systemDataSourceMap.get(connectId);
		}
		
		/**
		 * Returns null when absent.
		 */
		public DataSourceMappingInfo getGroupDataSourceMappingInfo(String groupId) {
			return groupDataSourceMap.get(groupId);
		}
		
		/**
		 * データソースマッピング情報をデータソース定義ファイルへ追加.
		 * 
		 * @param info マッピング情報
		 * @throws DataSourceMappingConfigurationException 	データソースマッピング定義設定失敗
		 * @throws DataSourceConfigSystemException 			システムエラー
		 */
		public void addDataSourceNode(DataSourceMappingInfo info)
			throws DataSourceMappingConfigurationException, DataSourceConfigSystemException {
		
			// Edits only the file; the in-memory maps are unaffected until a reload. A missing
			// file is allowed here and a new document is started. The lock is always released in
			// finally.
			Lock lock = null;
			try {
				// If beginLock throws, lock stays null and endLock does nothing.
				lock = beginLock();
				DOMInfo dom = getDataSourceMapping(true);
				XmlNode root = new XmlNode(dom.getRootNode());
				switch (info.getDatasourceType()){
					case SYSTEM:
						addSystemDataSourceNode(root, info);
						break;
					case GROUP:
						addGroupDataSourceNode(root, info);
						break;
					// An unmatched type adds nothing, but the document is still written back.
					default:
						break;
					}
				writeDataSourceMapping(dom);
			} finally {
				endLock(lock);
			}
		}
		
		/**
		 * データソースマッピング情報をデータソース定義ファイルで更新.
		 * 
		 * @param info マッピング情報
		 * @throws DataSourceMappingConfigurationException 	データソースマッピング定義設定定義設定失敗
		 * @throws DataSourceConfigSystemException 			システムエラー
		 */
		public void updateDataSourceNode(DataSourceMappingInfo info)
			throws DataSourceMappingConfigurationException, DataSourceConfigSystemException {
		
			Lock lock = null;
			try {
				lock = beginLock();
				// Updating requires the file to exist, so a missing file raises a configuration
				// error.
				DOMInfo dom = getDataSourceMapping(false);
				XmlNode root = new XmlNode(dom.getRootNode());
				switch (info.getDatasourceType()){
					case SYSTEM:
						updateSystemDataSourceNode(root, info);
						break;
					case GROUP:
						updateGroupDataSourceNode(root, info);
						break;
					default:
						break;
					}
				writeDataSourceMapping(dom);
			} finally {
				endLock(lock);
			}
		}
		
		/**
		 * データソースマッピング情報をデータソース定義ファイルから削除.
		 * 
		 * @param info マッピング情報
		 * @throws DataSourceMappingConfigurationException データソースマッピング定義設定定義設定失敗
		 * @throws DataSourceConfigSystemException システムエラー
		 */
		public void removeDataSourceNode(DataSourceMappingInfo info)
			throws DataSourceMappingConfigurationException, DataSourceConfigSystemException {
		
			Lock lock = null;
			try {
				lock = beginLock();
				// Removing also requires the file to exist.
				DOMInfo dom = getDataSourceMapping(false);
				XmlNode root = new XmlNode(dom.getRootNode());
				switch (info.getDatasourceType()){
					case SYSTEM:
						removeSystemDataSourceNode(root, info);
						break;
					case GROUP:
						removeGroupDataSourceNode(root, info);
						break;
					default:
						break;
					}
				writeDataSourceMapping(dom);
			} finally {
				endLock(lock);
			}
		}
		
		/**
		 * 排他処理開始.
		 * 
		 * @return Lock
		 * @throws DataSourceMappingConfigurationException データソース設定失敗
		 * @throws DataSourceConfigSystemException システムエラー
		 */
		private Lock beginLock() throws DataSourceMappingConfigurationException, DataSourceConfigSystemException {
			
			try {
				// A false result from begin means the lock was not obtained within lockTimeout and
				// is reported as a configuration error. An IOException is reported as a system
				// error.
				Lock lock = new Lock(LOCK_ID);			
				if (!lock.begin(lockTimeout)) {
					throw new DataSourceMappingConfigurationException(
							DataSourceMessageBundle.getMessage("datasource.config.lock.begin.error"));
				}
				return lock;
			} catch (IOException e) {
				throw new DataSourceConfigSystemException(
						DataSourceMessageBundle.getMessage("datasource.config.lock.illegal.error"), e);
			}
		}
		
		/**
		 * 排他処理終了.
		 * 
		 * @param lock Lock
		 */
		private void endLock(Lock lock) {
			// Null-safe so callers can call it from finally even when beginLock failed; release
			// errors are ignored.
			if (lock != null) {
				try {
					lock.end();
				} catch (IOException e) {
					// 何もしない
				}
			}
		}

		/**
		 * データソースマッピング定義ファイルからDOMドキュメントを取得.
		 * 
		 * @param isCreate ファイルが存在しない場合に新規作成するなら true、しないなら false
		 * @return DOMドキュメント
		 * @throws DataSourceMappingConfigurationException マッピング定義追加・削除・更新設定失敗
		 * @throws DataSourceConfigSystemException システムエラー
		 */	
		private DOMInfo getDataSourceMapping(boolean isCreate)
			throws DataSourceMappingConfigurationException, DataSourceConfigSystemException{
			
			// データソースマッピング定義ファイルからDOMドキュメントを取得
			InputStream stream = getDataSourceMappingInputStream();
			// Only the add path passes isCreate = true. Update and remove on a missing file fail
			// here.
			if( stream == null && ! isCreate ){
				throw new DataSourceMappingConfigurationException(
						DataSourceMessageBundle.getMessage("datasource.mapping.config.no.file.error"));
			}
			try {
				DOMInfo info;
				if( stream == null ){
					// A new document gets the data-source root element, matching what loading
					// selects children from.
					info = DOMBuilder.newDocument(ID_DATA_SOURCE);
				} else {
					info = DOMBuilder.newInstance(stream);
				}
				return info;
			} catch (Exception e) {
				throw new DataSourceConfigSystemException(
						DataSourceMessageBundle.getMessage("datasource.mapping.config.parse.error"), e);
			}
		}
		
		/**
		 * データソースマッピングに定義されているシステムデータソースの情報を追加.
		 * 
		 * @param root ルートノード
		 * @param info マッピング情報
		 * @throws DataSourceMappingConfigurationException マッピング定義追加・削除・更新設定失敗
		 */
		private void addSystemDataSourceNode(XmlNode root, DataSourceMappingInfo info)
			throws DataSourceMappingConfigurationException{
		
			// Duplicates are checked against the file, not memory, so an ID added only in memory
			// does not block it.
			XmlNode[] systemNodes = root.select(ID_SYSTEM_DATA_SOURCE);
			if( systemNodes != null ){
				for( XmlNode systemNode : systemNodes ){
					String connectId = systemNode.getString(ID_CONNECT_ID);
					if( info.getConnectId().equals(connectId) ){
						throw new DataSourceMappingConfigurationException(
								DataSourceMessageBundle.getMessage("datasource.mapping.config.system.duplicate.error",
										connectId));
					}
				}
			}

			// The new element holds only connect-id and resource-ref-name. With no database-name,
			// the type is detected by connecting on the next load.
			XmlNode systemDataSourceNode = root.addNode(ID_SYSTEM_DATA_SOURCE);
			setNode(systemDataSourceNode, ID_CONNECT_ID, info.getConnectId());
			setNode(systemDataSourceNode, ID_RESOURCE_REF_NAME, info.getResourceRefName());			
		}
		
		/**
		 * データソースマッピングに定義されているグループデータソースの情報を追加.
		 * 
		 * @param root ルートノード
		 * @param info マッピング情報
		 * @throws DataSourceMappingConfigurationException マッピング定義追加・削除・更新設定失敗
		 */
		private void addGroupDataSourceNode(XmlNode root, DataSourceMappingInfo info)
			throws DataSourceMappingConfigurationException{
		
			// すでに登録されている場合はエラー
			XmlNode[] groupNodes = root.select(ID_GROUP_DATA_SOURCE);
			// Rejects a login group ID already present in the file.
			if( groupNodes != null ){
				for( XmlNode groupNode : groupNodes ){
					String groupId = groupNode.getString(ID_LOGIN_GROUP_ID);
					if( info.getConnectId().equals(groupId) ){
						throw new DataSourceMappingConfigurationException(
								DataSourceMessageBundle.getMessage("datasource.mapping.config.group.duplicate.error",
										groupId));
					}
				}
			}
			
			// As with system entries, no database-name is written.
			XmlNode groupDataSourceNode = root.addNode(ID_GROUP_DATA_SOURCE);
			setNode(groupDataSourceNode, ID_LOGIN_GROUP_ID, info.getConnectId());
			setNode(groupDataSourceNode, ID_RESOURCE_REF_NAME, info.getResourceRefName());
		}
		
		/**
		 * 対象要素に対してノードの内容を設定する.
		 * 
		 * @param node XmlNode
		 * @param name ノード名
		 * @param value ノードの値
		 */
		private void setNode(XmlNode node, String name, String value){
			// Always appends a new child; an existing element of the same name is not replaced.
			XmlNode child = node.addNode(name);
			child.setValue(value);
		}
		
		/**
		 * データソースマッピングに定義されているシステムデータソースの情報を更新.
		 * 
		 * @param root ルートノード
		 * @param info マッピング情報
		 * @throws DataSourceMappingConfigurationException マッピング定義追加・削除・更新設定失敗
		 */
		private void updateSystemDataSourceNode(XmlNode root, DataSourceMappingInfo info)
			throws DataSourceMappingConfigurationException{
			
			// Only the first matching element is changed; the loop stops there.
			boolean updateFlag = false;
			XmlNode[] systemNodes = root.select(ID_SYSTEM_DATA_SOURCE);
			if( systemNodes != null ){
				for( XmlNode systemNode : systemNodes ){
					String connectId = systemNode.getString(ID_CONNECT_ID);
					if( info.getConnectId().equals(connectId) ){
						XmlNode resourceRef = systemNode.lookup(ID_RESOURCE_REF_NAME);
						resourceRef.setValue(info.getResourceRefName());
						
						// database-nameは更新時に削除する
						XmlNode databaseName = systemNode.lookup(ID_DATABASE_NAME);
						if( databaseName != null ){
							databaseName.delNode();
						}
						updateFlag = true;
						break;
					}
				}
			}
			// No matching element in the file means nothing was changed, and the file is not
			// written.
			if( !updateFlag ){
				throw new DataSourceMappingConfigurationException(
						DataSourceMessageBundle.getMessage("datasource.mapping.config.system.not.found.error",
								info.getConnectId()));
			}
		}
		
		/**
		 * データソースマッピングに定義されているグループデータソースの情報を更新.
		 * 
		 * @param root ルートノード
		 * @param info マッピング情報
		 * @throws DataSourceMappingConfigurationException マッピング定義追加・削除・更新設定失敗
		 */
		private void updateGroupDataSourceNode(XmlNode root, DataSourceMappingInfo info)
			throws DataSourceMappingConfigurationException{
			
			// Group counterpart of the system update, matched on login-group-id.
			boolean updateFlag = false;
			XmlNode[] groupNodes = root.select(ID_GROUP_DATA_SOURCE);
			if( groupNodes != null ){
				for( XmlNode groupNode : groupNodes ){
					String groupId = groupNode.getString(ID_LOGIN_GROUP_ID);
					if( info.getConnectId().equals(groupId) ){
						XmlNode resourceRef = groupNode.lookup(ID_RESOURCE_REF_NAME);
						resourceRef.setValue(info.getResourceRefName());
						
						// database-nameは更新時に削除する
						XmlNode databaseName = groupNode.lookup(ID_DATABASE_NAME);
						if( databaseName != null ){
							databaseName.delNode();
						}
						updateFlag = true;
						break;
					}
				}
			}
			if( !updateFlag ){
				throw new DataSourceMappingConfigurationException(
						DataSourceMessageBundle.getMessage("datasource.mapping.config.group.not.found.error",
								info.getConnectId()));
			}
		}
		
		/**
		 * データソースマッピングに定義されているシステムデータソースの情報を削除.
		 * 
		 * @param root ルートノード
		 * @param info マッピング情報
		 * @throws DataSourceMappingConfigurationException マッピング定義追加・削除・更新設定失敗
		 */
		private void removeSystemDataSourceNode(XmlNode root, DataSourceMappingInfo info)
			throws DataSourceMappingConfigurationException{
			
			// Deletes the first element whose connect-id matches. The empty-string default keeps
			// elements without a connect-id from matching a non-empty ID.
			boolean deleteFlag = false;
			XmlNode[] systemNodes = root.select(ID_SYSTEM_DATA_SOURCE);
			if( systemNodes != null ){
				for( XmlNode systemNode : systemNodes ){
					String connectId = systemNode.getString(ID_CONNECT_ID, StringUtil.EMPTY_STRING);
					if( info.getConnectId().equals(connectId) ){
						systemNode.delNode();
						deleteFlag = true;
						break;
					}
				}
			}
			// When nothing matched, the exception skips the write, so the file stays unchanged.
			if( !deleteFlag ){
				throw new DataSourceMappingConfigurationException(
						DataSourceMessageBundle.getMessage("datasource.mapping.config.system.not.found.error",
								info.getConnectId()));
			}
		}
		
		/**
		 * データソースマッピングに定義されているグループデータソースの情報を削除.
		 * 
		 * @param root ルートノード
		 * @param info マッピング情報
		 * @throws DataSourceMappingConfigurationException マッピング定義追加・削除・更新設定失敗
		 */
		private void removeGroupDataSourceNode(XmlNode root, DataSourceMappingInfo info)
			throws DataSourceMappingConfigurationException{
			
			// Group counterpart of the system removal, matched on login-group-id.
			boolean deleteFlag = false;
			XmlNode[] groupNodes = root.select(ID_GROUP_DATA_SOURCE);
			if( groupNodes != null ){
				for( XmlNode groupNode : groupNodes ){
					String groupId = groupNode.getString(ID_LOGIN_GROUP_ID, StringUtil.EMPTY_STRING);
					if( info.getConnectId().equals(groupId) ){
						groupNode.delNode();
						deleteFlag = true;
						break;					
					}
				}
			}
			if( !deleteFlag ){
				throw new DataSourceMappingConfigurationException(
						DataSourceMessageBundle.getMessage("datasource.mapping.config.group.not.found.error",
								info.getConnectId()));
			}
		}
}
