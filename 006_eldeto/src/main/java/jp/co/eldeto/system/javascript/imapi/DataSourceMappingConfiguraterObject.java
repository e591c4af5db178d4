/*
 * Script object over DataSourceMappingConfigurater that binds, rebinds, unbinds and lists data
 * source mappings for the system and for login groups. Scripts must create it with new, because
 * jsConstructor returns null when called as a plain function. The bind, rebind and unbind
 * functions turn their outcome into ResultInfo objects: success, an argument error for
 * IllegalArgumentException, or a processing error for any other exception, and each failure is
 * logged. The query functions turn each DataSourceMappingInfo into a read-only plain object
 * through toMappingObject and return it inside a success result.
 */
package jp.co.eldeto.system.javascript.imapi;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.DataSourceMappingConfigurater;
import jp.co.eldeto.foundation.database.DataSourceMappingInfo;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.model.ResultInfo;

/**
 * [機  能] データソースマッピング構成クラス。
 *          データソースマッピングを実施、解除します。
 */
public class DataSourceMappingConfiguraterObject extends ScriptableObject{
  /**
   * Set only by the private constructor that jsConstructor uses; instances from the public
   * no-argument constructor hold null.
   */
  private DataSourceMappingConfigurater config = null;
  private static final Logger logger = Logger.getLogger();

  /** システムのデータソース種別 */
  public static final String SYSTEM = DataSourceMappingInfo.DataSourceType.SYSTEM.toString();
  /** ログイングループのデータソース種別 */
  public static final String GROUP = DataSourceMappingInfo.DataSourceType.GROUP.toString();

  /**
   * The four property names on each object that toMappingObject builds.
   */
  private static final String DATASOURCE_TYPE = "datasourceType";
  private static final String CONNECT_ID = "connectId";
  private static final String RESOURCE_REF_NAME ="resourceRefName";
  private static final String IS_UPDATE = "isUpdate";

  @Override
  public String getClassName() {
    return "DataSourceMappingConfigurater";
  }

  /**
   * Puts SYSTEM and GROUP on the constructor function, so scripts can pass these type strings
   * without creating an instance.
   */
  public static void finishInit(Scriptable scope, FunctionObject ctor, Scriptable proto){
    // JavaScriptから定数として使用するためstatic変数をコンストラクタに追加
    int attr = 5;
    // Names and values pair up by index, so the two arrays must stay the same length and order.
    String[] names = {"SYSTEM","GROUP"};
    Object[] values = {
      SYSTEM,
      GROUP,
      };
    for(int i =0; i < names.length; i++){
      ctor.defineProperty(names[i],values[i],attr);
    }
  }

  /**
   * Leaves config null, so only instances made through jsConstructor can run the mapping
   * functions.
   */
  public DataSourceMappingConfiguraterObject(){}

  private DataSourceMappingConfiguraterObject(DataSourceMappingConfigurater config){
    this.config = config;
  }

  public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

    // Calling the constructor as a plain function gives null and creates no configurater.
    if (!inNewExpr) {
      return null;
    }

    // Each new expression gets its own DataSourceMappingConfigurater; instances share no
    // configurater object.
    return new DataSourceMappingConfiguraterObject(new DataSourceMappingConfigurater());
  }

  private Scriptable toMappingObject(DataSourceMappingInfo info){
    // A null info gives null, so a single lookup that finds nothing still returns a success result
    // whose data is null.
    if(info==null){
      return null;
    }
    ValueObject result = new ValueObject();
    // The type is stored as its toString form, the same form as the SYSTEM and GROUP constants, so
    // scripts can compare the two directly.
    result.defineProperty(DATASOURCE_TYPE, info.getDatasourceType().toString(), ScriptableObject.READONLY);
    result.defineProperty(CONNECT_ID, info.getConnectId(), ScriptableObject.READONLY);
    result.defineProperty(RESOURCE_REF_NAME, info.getResourceRefName(), ScriptableObject.READONLY);
    // The primitive boolean is boxed to a Boolean before it is stored as the property value.
    result.defineProperty(IS_UPDATE, info.isUpdate(), ScriptableObject.READONLY);
    return result;
  }
  /**
   * システムのリソースをマッピングさせます。
   * @param connectId マッピング可能先のコネクトID
   * @param resourceRefName リソース参照名
   * @return ResultInfo 実行結果
   */
  public Scriptable jsFunction_bindSystemDatabase(String connectId, String resourceRefName){
    // Starts null but every path below assigns it, so a ResultInfo always comes back and no
    // exception reaches the script.
    Scriptable result = null;
    try {
      config.bindSystemDatabase(connectId, resourceRefName);
      result = ResultInfo.createSuccessInfo();
    } catch (IllegalArgumentException e) {
      logger.error(e.getMessage(), e);
      result = ResultInfo.createArgsErrInfo(e);
    } catch (Exception e){
      logger.error(e.getMessage(), e);
      result = ResultInfo.createProcErrInfo(e);
    }

    return result;
  }

  /**
   * ログイングループのリソースをマッピングさせます。
   * @param groupId ログイングループID
   * @param resourceRefName リソース参照名
   * @return ResultInfo 実行結果
   */
  public Scriptable jsFunction_bindLoginGroupDatabase(String groupId, String resourceRefName){
    // Same result handling as bindSystemDatabase, keyed by login group id instead of connect id.
    Scriptable result = null;
    try {
      config.bindLoginGroupDatabase(groupId, resourceRefName);
      result = ResultInfo.createSuccessInfo();
    } catch (IllegalArgumentException e) {
      logger.error(e.getMessage(), e);
      result = ResultInfo.createArgsErrInfo(e);
    } catch (Exception e){
      logger.error(e.getMessage(), e);
      result = ResultInfo.createProcErrInfo(e);
    }

    return result;
  }

  /**
   * システムのリソースを再マッピングさせます。
   * @param connectId マッピング可能先のコネクトID
   * @param resourceRefName リソース参照名
   * @return ResultInfo 実行結果
   */
  public Scriptable jsFunction_rebindSystemDatabase(String connectId, String resourceRefName){
    // Rebind goes through config.rebindSystemDatabase; any failure is reported through the same
    // ResultInfo kinds as bind.
    Scriptable result = null;
    try {
      config.rebindSystemDatabase(connectId, resourceRefName);
      result = ResultInfo.createSuccessInfo();
    } catch (IllegalArgumentException e) {
      logger.error(e.getMessage(), e);
      result = ResultInfo.createArgsErrInfo(e);
    } catch (Exception e){
      logger.error(e.getMessage(), e);
      result = ResultInfo.createProcErrInfo(e);
    }

    return result;
  }

  /**
   * ログイングループのリソースを再マッピングさせます。
   * @param groupId ログイングループID
   * @param resourceRefName リソース参照名
   * @return ResultInfo 実行結果
   */
  public Scriptable jsFunction_rebindLoginGroupDatabase(String groupId, String resourceRefName){
    // Login-group form of rebind, keyed by group id, with the same three possible results.
    Scriptable result = null;
    try {
      config.rebindLoginGroupDatabase(groupId, resourceRefName);
      result = ResultInfo.createSuccessInfo();
    } catch (IllegalArgumentException e) {
      logger.error(e.getMessage(), e);
      result = ResultInfo.createArgsErrInfo(e);
    } catch (Exception e){
      logger.error(e.getMessage(), e);
      result = ResultInfo.createProcErrInfo(e);
    }

    return result;
  }

  /**
   * システムのリソースのマッピングを解除します。
   * @param connectId マッピング可能先のコネクトID
   * @return ResultInfo 実行結果
   */
  public Scriptable jsFunction_unbindSystemDatabase(String connectId){
    // Unbinding needs only the connect id; no resource reference name is passed.
    Scriptable result = null;
    try {
      config.unbindSystemDatabase(connectId);
      result = ResultInfo.createSuccessInfo();
    } catch (IllegalArgumentException e) {
      logger.error(e.getMessage(), e);
      result = ResultInfo.createArgsErrInfo(e);
    } catch (Exception e){
      logger.error(e.getMessage(), e);
      result = ResultInfo.createProcErrInfo(e);
    }

    return result;
  }

  /**
   * ログイングループのリソースのマッピングを解除します。
   * @param groupId ログイングループID
   * @return ResultInfo 実行結果
   */
  public Scriptable jsFunction_unbindLoginGroupDatabase(String groupId){
    // Unbinds by group id alone, and failures map to ResultInfo just as in the bind functions.
    Scriptable result = null;
    try {
      config.unbindLoginGroupDatabase(groupId);
      result = ResultInfo.createSuccessInfo();
    } catch (IllegalArgumentException e) {
      logger.error(e.getMessage(), e);
      result = ResultInfo.createArgsErrInfo(e);
    } catch (Exception e){
      logger.error(e.getMessage(), e);
      result = ResultInfo.createProcErrInfo(e);
    }

    return result;
  }

  /**
   * 登録されている全てのマッピング情報を取得します。<br />
   * 正常に取得できた場合、ResultInfoのdataにマッピング情報の配列が格納されます。<br />
   *
   * 配列の表記は以下のようになります。
   *
   * <pre>
   * [(データソースマッピング情報),(データソースマッピング情報),(データソースマッピング情報),...]
   * データソースマッピング情報には下記のプロパティが含まれます。
   * {
   *   // データソース種別を文字列で表します。
   *   datasourceType:(String),
   *   // マッピングされている接続子を表します。
   *   connectId:(String),
   *   // リソース参照名を表します。
   *   resourceRefName:(String),
   *   // このマッピング情報が更新可能を表します。
   *   isUpdate:(Boolean)
   *  }
   * </pre>
   *
   * @return ResultInfo 実行結果
   */
  public Scriptable jsFunction_getDataSourceMappingInfos(){
    // The list functions have no try block, so an exception from config reaches the script caller,
    // and they need a non-null array from config.
    DataSourceMappingInfo[] infoList = config.getDataSourceMappingInfos();
    // The output array has the same length and order as the infos, so entry i matches infoList[i].
    Scriptable[] infoArray = new Scriptable[infoList.length];
    for(int i = 0; i < infoList.length; i++){
      infoArray[i] = toMappingObject(infoList[i]);
    }
    return ResultInfo.createSuccessInfo(RuntimeObject.newArrayInstance(infoArray));
  }


  /**
   * システムに登録されている全てのマッピング情報を取得します。<br />
   * 正常に取得できた場合、ResultInfoのdataにマッピング情報の配列が格納されます。<br />
   *
   * 配列の表記は以下のようになります。
   *
   * <pre>
   * [(データソースマッピング情報),(データソースマッピング情報),(データソースマッピング情報),...]
   * データソースマッピング情報には下記のプロパティが含まれます。
   * {
   *   // データソース種別を文字列で表します。
   *   datasourceType:(String),
   *   // マッピングされている接続子を表します。
   *   connectId:(String),
   *   // リソース参照名を表します。
   *   resourceRefName:(String),
   *   // このマッピング情報が更新可能を表します。
   *   isUpdate:(Boolean)
   *  }
   * </pre>
   *
   * @return ResultInfo 実行結果
   */
  public Scriptable jsFunction_getSystemDatabaseMappingInfos(){
    // Same conversion as getDataSourceMappingInfos, limited to the system mappings that config
    // returns.
    DataSourceMappingInfo[] infoList = config.getSystemDatabaseMappingInfos();
    Scriptable[] infoArray = new Scriptable[infoList.length];
    for(int i = 0; i < infoList.length; i++){
      infoArray[i] = toMappingObject(infoList[i]);
    }
    return ResultInfo.createSuccessInfo(RuntimeObject.newArrayInstance(infoArray));
  }

  /**
   * ログイングループに登録されている全てのマッピング情報を取得します。<br />
   * 正常に取得できた場合、ResultInfoのdataにマッピング情報の配列が格納されます。<br />
   *
   * 配列の表記は以下のようになります。
   *
   * <pre>
   * [(データソースマッピング情報),(データソースマッピング情報),(データソースマッピング情報),...]
   * データソースマッピング情報には下記のプロパティが含まれます。
   * {
   *   // データソース種別を文字列で表します。
   *   datasourceType:(String),
   *   // マッピングされている接続子を表します。
   *   connectId:(String),
   *   // リソース参照名を表します。
   *   resourceRefName:(String),
   *   // このマッピング情報が更新可能を表します。
   *   isUpdate:(Boolean)
   *  }
   * </pre>
   *
   * @return ResultInfo 実行結果
   */
  public Scriptable jsFunction_getLoginGroupDatabaseMappingInfos(){
    // Same conversion, limited to the login group mappings that config returns.
    DataSourceMappingInfo[] infoList = config.getLoginGroupDatabaseMappingInfos();
    Scriptable[] infoArray = new Scriptable[infoList.length];
    for(int i = 0; i < infoList.length; i++){
      infoArray[i] = toMappingObject(infoList[i]);
    }
    return ResultInfo.createSuccessInfo(RuntimeObject.newArrayInstance(infoArray));
  }

  /**
   * 指定されたコネクトＩＤに対応するシステムのマッピング情報を取得します。<br />
   * 正常に取得できた場合、ResultInfoのdataにマッピング情報が格納されます。<br />
   *
   * マッピング情報には下記のプロパティが含まれます。
   *
   * <pre>
   * {
   *   // データソース種別を文字列で表します。
   *   datasourceType:(String),
   *   // マッピングされている接続子を表します。
   *   connectId:(String),
   *   // リソース参照名を表します。
   *   resourceRefName:(String),
   *   // このマッピング情報が更新可能を表します。
   *   isUpdate:(Boolean)
   *  }
   * </pre>
   *
   * @param connectId コネクトId
   * @return ResultInfo 実行結果
   */
  public Scriptable jsFunction_getSystemDatabaseMappingInfo(String connectId){
    // Only IllegalArgumentException becomes an error result here; any other exception from config
    // reaches the script caller.
    Scriptable result = null;
    try {
      DataSourceMappingInfo info = config.getSystemDatabaseMappingInfo(connectId);
      // A connect id with no mapping gives a success result whose data is null, not an error.
      result = ResultInfo.createSuccessInfo(toMappingObject(info));
    } catch (IllegalArgumentException e) {
      logger.error(e.getMessage(), e);
      result = ResultInfo.createArgsErrInfo(e);
    }

    return result;
  }


  /**
   * 指定されたグループＩＤに対応するログイングループのマッピング情報を取得します。<br />
   * 正常に取得できた場合、ResultInfoのdataにマッピング情報が格納されます。<br />
   *
   * マッピング情報には下記のプロパティが含まれます。
   *
   * <pre>
   * {
   *   // データソース種別を文字列で表します。
   *   datasourceType:(String),
   *   // マッピングされている接続子を表します。
   *   connectId:(String),
   *   // リソース参照名を表します。
   *   resourceRefName:(String),
   *   // このマッピング情報が更新可能を表します。
   *   isUpdate:(Boolean)
   *  }
   * </pre>
   *
   * @param groupId ログイングループID
   * @return ResultInfo 実行結果
   */
  public Scriptable jsFunction_getLoginGroupDatabaseMappingInfo(String groupId){
    // Same handling as getSystemDatabaseMappingInfo, looked up by login group id.
    Scriptable result = null;
    try {
      DataSourceMappingInfo info = config.getLoginGroupDatabaseMappingInfo(groupId);
      result = ResultInfo.createSuccessInfo(toMappingObject(info));
    } catch (IllegalArgumentException e) {
      logger.error(e.getMessage(), e);
      result = ResultInfo.createArgsErrInfo(e);
    }

    return result;
  }


}
