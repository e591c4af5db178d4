/*
 * Builds lookup tables from a data-source XML node: system entries keyed by connect-id and group
 * entries keyed by login-group-id, each mapped to a resource reference name and optionally to a
 * database type. The constructor fills every map once, and the public getters only read them. The
 * system map must be built first, because the two log-related group maps resolve
 * log-connect-ref-id against it. Building the resource maps also appends each key to the id lists
 * that getConnectIds and getLoginGroupIds copy into arrays. A missing connect-id, login-group-id
 * or resource-ref-name stops construction with AccessSecurityConfigException.
 */
package jp.co.eldeto.system.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.database.DbTypes;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

/**
 * データソース設定.
 * <p>
 * 各データソース (ResourceRefName) を、 ユニークなID 単位に保持するクラスです.
 * </p>
 */
public class DataSourceConfigImpl implements DataSourceConfig {
	/** <data-source>タグの子要素:<system-data-source>タグを表す定数. */
	private static final String	ID_SYSTEM_DATA_SOURCE		= "system-data-source";
	
	/** <data-source>タグの子要素:<group-data-source>タグを表す定数. */
	private static final String	ID_GROUP_DATA_SOURCE		= "group-data-source";
	
	/** <group-data-source>タグの子要素:ログイングループID属性を表す定数. */
	private static final String	ID_LOGIN_GROUP_ID			= "login-group-id";
	
	/** <system-data-source>タグの子要素:論理接続ID属性を表す定数. */
	private static final String	ID_CONNECT_ID				= "connect-id";
	
	/** ResoureRef名属性を表す定数. */
	private static final String	ID_RESOURCE_REF_NAME		= "resource-ref-name";
	/** ログ接続ID属性を表す定数. */
	private static final String   ID_LOG_CONNECT_REF_ID = "log-connect-ref-id";
	/** データベース種類属性を表す定数. */
	private static final String   ID_DATABASE_NAME   = "database-name";
    
	/** システムデータソース情報を表すMapオブジェクト. */
	private Map<String, String> systemDataSourceMap = new HashMap<String, String>();
	
	/** グループデータソース情報を表すMapオブジェクト. */
	private Map<String, String> groupDataSourceMap = new HashMap<String, String>();
	
  /** ロググループデータソース一覧. */
  private Map<String, String> groupLogDataSourceMap = new HashMap<String, String>();
  /**
   * Maps a group id to a log connect id. The value is null when the group names no
   * log-connect-ref-id, or names one that is not a system connect-id.
   */
  private Map<String, String> groupLogConnectIdMap  = new HashMap<String, String>();

  /**
   * Maps a connect id to a database type. Only entries whose database-name resolves to something
   * other than OTHER are stored, so lookups for the others return null.
   */
  private Map<String, DbTypes> systemDatabaseTypeMap = new HashMap<String, DbTypes>();
  /**
   * Same as the system type map, but keyed by login-group-id.
   */
  private Map<String, DbTypes> groupDatabaseTypeMap = new HashMap<String, DbTypes>();
	
	/** グループ論理ID情報を表すListオブジェクト. */
	private List<String> loginGroupList = new ArrayList<String>();
	
	/** システムデータソース情報を表すListオブジェクト. */
	private List<String> connectIdList = new ArrayList<String>();
	
	/**
	 * コンストラクタ.
	 */
	DataSourceConfigImpl() { }
	
	/**
	 * コンストラクタ.
	 * @param dataSourceConfigNode DataSource定義部情報をもつXmlNodeオブジェクト
	 */
	public DataSourceConfigImpl(XmlNode dataSourceConfigNode){
		XmlNode systemDataSourceNodes[] = null;
		XmlNode groupDataSourceNodes[] = null;
		
		// With a null node both arrays stay null, and each builder then returns an empty map, so
		// the result is a config with no entries instead of a failure.
		if (dataSourceConfigNode != null){
			systemDataSourceNodes = dataSourceConfigNode.select(ID_SYSTEM_DATA_SOURCE);
			groupDataSourceNodes = dataSourceConfigNode.select(ID_GROUP_DATA_SOURCE);
		}
		
		// システムデータソースMapをセット
		systemDataSourceMap = getSystemDataSourceMap(systemDataSourceNodes);
		
		// グループデータソースMapをセット
		groupDataSourceMap = getGroupDataSourceMap(groupDataSourceNodes);
		
		// データベース種類Mapをセット(system)
		systemDatabaseTypeMap = getSystemDatabaseTypeMap(systemDataSourceNodes);
		
		// データベース種類Mapをセット(group)
		groupDatabaseTypeMap = getGroupDatabaseTypeMap(groupDataSourceNodes);
		
    // ロググループデータソースMapをセット.
    groupLogDataSourceMap = getGroupLogDataSourceMap(groupDataSourceNodes);
    
    // ロググループ接続IDをセット.
    groupLogConnectIdMap = getGroupLogConnectIdMap(groupDataSourceNodes);
	}
	
	/**
	 * XML内のGroupDataSourceタグを走査し、databaseタイプのMapを返します.
	 * 
	 * @param groupDataSourceNodes XMLより取得したグループデータソースNode配列
	 * @return        グループデータソース(key=loginGroupId、value=databaseType) を示すMap
	 */
	private Map<String, DbTypes> getGroupDatabaseTypeMap(XmlNode groupDataSourceNodes[]){
		Map<String, DbTypes> result = new HashMap<String, DbTypes>();
		
		if (groupDataSourceNodes != null){
			for (int cnt = 0; cnt < groupDataSourceNodes.length; cnt++) {
				String	connectId ;
				String	name   ;
				
				//-----------------------------------------
				//connectId取得
				//-----------------------------------------
				connectId = groupDataSourceNodes[cnt].getString(ID_LOGIN_GROUP_ID, StringUtil.EMPTY_STRING);
				if (connectId.length() == 0) { //DataSource指定未設定
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_CONNECT_ID));
				}
				
				//-----------------------------------------
				//接続先DB名取得
				//-----------------------------------------
				name   = groupDataSourceNodes[cnt].getString(ID_DATABASE_NAME, StringUtil.EMPTY_STRING);
				// database-name is lowercased before matching, so "MySQL" and "mysql" reach
				// matchDbType as the same input; a name that yields OTHER is simply not recorded.
				DbTypes type = DbTypes.matchDbType(name.toLowerCase());
				if(type != DbTypes.OTHER){
					result.put(connectId, type);
				}
			}
		}
		return result;
	}
	
	/**
	 * XML内のSystemDataSourceタグを走査し、databaseタイプのMapを返します.
	 * 
	 * @param systemDataSourceNodes XMLより取得したシステムデータソースNode配列
	 * @return        システムデータソース(key=connectId、value=databaseType) を示すMap
	 */
	private Map<String, DbTypes> getSystemDatabaseTypeMap(XmlNode systemDataSourceNodes[]){
		Map<String, DbTypes> result = new HashMap<String, DbTypes>();
		
		if (systemDataSourceNodes != null){
			for (int cnt = 0; cnt < systemDataSourceNodes.length; cnt++) {
				String	connectId ;
				String	name   ;
				
				//-----------------------------------------
				//connectId取得
				//-----------------------------------------
				connectId = systemDataSourceNodes[cnt].getString(ID_CONNECT_ID, StringUtil.EMPTY_STRING);
				// connect-id is checked here too, but construction would already have thrown in
				// getSystemDataSourceMap, which runs first on the same nodes.
				if (connectId.length() == 0) { //DataSource指定未設定
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_CONNECT_ID));
				}
				
				//-----------------------------------------
				//接続先DB名取得
				//-----------------------------------------
				name   = systemDataSourceNodes[cnt].getString(ID_DATABASE_NAME, StringUtil.EMPTY_STRING);
				
				DbTypes type = DbTypes.matchDbType(name.toLowerCase());
				if(type != DbTypes.OTHER){
					result.put(connectId, type);
				}
			}
		}
		return result;
	}
	
	
	/**
	 * 指定された接続IDのResourceRef名を返します.
	 * 
	 * @param connectId 接続先DB識別ID
	 * @return ResourceRef 名
	 */
	public String getSystemDataSources(String connectId) {
		// Returns null for an unknown connect id; no fallback is tried.
		return systemDataSourceMap.get(connectId);
	}
	

	/**
	 * 指定されたグループIDのResourceRef名を返します.
	 * 
	 * @param groupId ログインユーザIDのグループID
	 * @return ResourceRef 名
	 */
	public String getGroupDataSource(String groupId) {
		return groupDataSourceMap.get(groupId);
	}
	

	/**
   * 指定されたグループIDのリソース参照名(ログ出力用DataSource)を返します.
   * 
   * @param groupId グループID
   * @return リソース参照名
   * @see #getGroupDataSource(String)
   */
  public String getGroupLogDataSource(String groupId) {
    // For a group with no usable log connect id this holds the group's own resource-ref-name, so
    // it is non-null for every group that getGroupDataSourceMap accepted.
    return groupLogDataSourceMap.get(groupId);
  }
  
	/**
	 * 指定されたグループIDのログ接続IDを返します.
	 * 
	 * @param groupId グループID
	 * @return ログ接続ID
	 */
	public String getGroupLogConnectId(String groupId) {
		return groupLogConnectIdMap.get(groupId);
	}
	
	/**
	 * 登録済みのグループIDを取得します.
	 * 
	 * @return 登録済みグループIDを保持している配列
	 */
	public String[] getLoginGroupIds() {
		// Returns a new array on each call, in XML order; duplicates are kept because the list is
		// only ever appended to.
		return loginGroupList.toArray(new String[loginGroupList.size()]);
	}
	
	/**
	 * 登録済みの接続IDを取得します.
	 * 
	 * @return 登録済み接続IDを保持している配列
	 */
	public String[] getConnectIds() {
		// Same as getLoginGroupIds, for the connect ids collected by the system builder.
		return connectIdList.toArray(new String[connectIdList.size()]);
	}
	
	/**
	 * 指定されたの接続IDのデータベースタイプを返します.
	 * 
	 * @param connectId 接続ID
	 * @return データベースタイプ
	 */
	public DbTypes getSystemDatabaseType(String connectId) {
		// Returns null when the connect id is unknown or its type resolved to OTHER.
		return systemDatabaseTypeMap.get(connectId);
	}
	
	/**
	 * 指定されたのグループIDのデータベースタイプを返します.
	 * 
	 *@param groupId グループID
	 * @return データベースタイプ
	 */
	public DbTypes getGroupDatabaseType(String groupId) {
		return groupDatabaseTypeMap.get(groupId);
	}
	
	/**
	 * XML内のSystemDataSourceタグを走査し、Mapを返します.
	 * 
	 * @param systemDataSourceNodes
	 *            XMLより取得したシステムデータソースNode配列
	 * @return システムデータソース(key=connectId、value=resourceRefName) を示すMap
	 */
	private Map<String, String> getSystemDataSourceMap(XmlNode systemDataSourceNodes[]) {
		
		Map<String, String> map = new HashMap<String, String>();
		
		if (systemDataSourceNodes != null) {
			for (int cnt = 0; cnt < systemDataSourceNodes.length; cnt++) {
				String	connectId ;
				String	refName   ;
				
				connectId = systemDataSourceNodes[cnt].getString(ID_CONNECT_ID, StringUtil.EMPTY_STRING);
				if (connectId.length() == 0) { //DataSource指定未設定
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_CONNECT_ID));
				}
				
				refName = systemDataSourceNodes[cnt].getString(ID_RESOURCE_REF_NAME, StringUtil.EMPTY_STRING);
				if (refName.length() == 0) { //ResourceRefName名未設定
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_RESOURCE_REF_NAME));
				}
				// A repeated connect-id overwrites the earlier resource name in the map, while the
				// list below gains a second entry for it.
				map.put(connectId, refName);
				// This is the only place connectIdList is filled, so the list holds exactly the
				// accepted system entries.
				connectIdList.add(connectId); //接続ID管理への登録はここで行う
			}
		}
		return map;
	}
	
	/**
	 * XML内のGroupDataSourceタグを走査し、Mapを返します.
	 * 
	 * @param groupDataSourceNodes XMLより取得したグループデータソースNode配列
	 * @return        グループデータソース(key=loginGroupId、value=resourceRefName) を示すMap
	 */
	private Map<String, String> getGroupDataSourceMap(XmlNode groupDataSourceNodes[]){
		
		Map<String, String> map = new HashMap<String, String>();
		
		if (groupDataSourceNodes != null){
			for (int cnt = 0; cnt < groupDataSourceNodes.length; cnt++) {
				String	loginGroupId ;
				String	refName   ;
				
				loginGroupId = groupDataSourceNodes[cnt].getString(ID_LOGIN_GROUP_ID, StringUtil.EMPTY_STRING);
				if (loginGroupId.length() == 0) { //LoginGroupID指定未設定
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_LOGIN_GROUP_ID));
				}
				
				refName = groupDataSourceNodes[cnt].getString(ID_RESOURCE_REF_NAME, StringUtil.EMPTY_STRING);
				if (refName.length() == 0) { //ResourceRefName名未設定
					throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_RESOURCE_REF_NAME));
				}
				
				map.put(loginGroupId, refName);
                // This is the only place loginGroupList is filled. The id is added only after both
                // checks pass, so a node that fails adds nothing.
                loginGroupList.add(loginGroupId); // グループ管理に登録はここで行う.
			}
		}
		return map;
	}
	
  /**
   * グループ毎のDataSource(ログ出力用)を取得する
   * <p>
   * 
   * ログ接続IDが指定されている場合は、ログ出力対象を区別するようにする。
   * 
   * @param groupDataSourceNodes グループDataSource
   * 
   * @return グループ&リソース参照名(key=ログイングループID、value=リソース参照名) を示すMap
   */
	private Map<String, String> getGroupLogDataSourceMap(XmlNode groupDataSourceNodes[]) {
		Map<String, String> map = new HashMap<String, String>();
		if (groupDataSourceNodes != null) {
			for (int cnt = 0; cnt < groupDataSourceNodes.length; cnt++) {
				String loginGroupId = null;
				String refName = null;
				String logConnectRefId = null;
				loginGroupId = groupDataSourceNodes[cnt].getString(ID_LOGIN_GROUP_ID, StringUtil.EMPTY_STRING);
				refName = groupDataSourceNodes[cnt].getString(ID_RESOURCE_REF_NAME, StringUtil.EMPTY_STRING);
				logConnectRefId = groupDataSourceNodes[cnt].getString(ID_LOG_CONNECT_REF_ID, StringUtil.EMPTY_STRING);
				// ログ接続IDが指定されている場合は、そちらを設定.
				if (logConnectRefId.length() != 0) {
					String systemDataSource = this.systemDataSourceMap.get(logConnectRefId);
					if (systemDataSource != null) {
						refName = systemDataSource;
					}
				}
				// There are no emptiness checks here; they rely on getGroupDataSourceMap having
				// already rejected the same nodes during construction.
				map.put(loginGroupId, refName);
			}
		}
		return map;
	}
	
	/**
	 * グループ毎のログ接続IDを取得する.
	 * システムデータソースに存在しないログ接続IDはnullとする.
	 * 
	 * @param groupDataSourceNodes グループDataSource
	 * @return (key=ログイングループID、value=ログ接続ID) を示すMap
	 */
	private Map<String, String> getGroupLogConnectIdMap(XmlNode groupDataSourceNodes[]) {
		Map<String, String> map = new HashMap<String, String>();
		if (groupDataSourceNodes != null) {
			for (int cnt = 0; cnt < groupDataSourceNodes.length; cnt++) {
				String loginGroupId = null;
				String logConnectRefId = null;
				loginGroupId = groupDataSourceNodes[cnt].getString(ID_LOGIN_GROUP_ID, StringUtil.EMPTY_STRING);
				// The default here is null, not the empty string, so a group without the attribute
				// yields null.
				logConnectRefId = groupDataSourceNodes[cnt].getString(ID_LOG_CONNECT_REF_ID, null);
				
				// Example: "L" is kept when it is a system connect-id; otherwise, or when the
				// attribute is absent, the stored value is null. The key is still put, so every
				// group has an entry.
				if (!systemDataSourceMap.containsKey(logConnectRefId)) {
					logConnectRefId = null;
				}
				
				map.put(loginGroupId, logConnectRefId);
			}
		}
		return map;
	}
}
