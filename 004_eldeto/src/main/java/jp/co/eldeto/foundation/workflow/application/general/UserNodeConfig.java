/*
 * Reads, creates and deletes per-user node configurations stored at three levels: a config, its
 * ordered nodes, and each node's plugin details, all keyed by the user code given at construction
 * and a node config id. Search and count methods pass a condition to the inherited executeSearch
 * or executeCount. The node and detail variants first raise a flag so that getSqlId, read from
 * getSearchMainTable, picks the matching sub-table SQL, and they clear it again in a finally
 * block. getUserNodeConfigFamily chains the three searches to assemble one config with its nodes
 * and each node's details. Creation inserts parent rows before children with generated zero-padded
 * numbers, and deletion removes children before the parent; errors go through
 * WorkflowExceptionDispatcher with message codes.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.application.model.UserNodeConfigDetailModel;
import jp.co.eldeto.foundation.workflow.application.model.UserNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.UserNodeConfigNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.column.UserNodeConfigDetailType;
import jp.co.eldeto.foundation.workflow.application.model.column.UserNodeConfigNodeType;
import jp.co.eldeto.foundation.workflow.application.model.column.UserNodeConfigType;
import jp.co.eldeto.foundation.workflow.application.model.param.UserNodeConfigDetailParam;
import jp.co.eldeto.foundation.workflow.application.model.param.UserNodeConfigParam;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.api.database.SelectDao4UserNodeConfigData;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ノード設定 (ユーザー個別)クラス<br>
 * <br>
 * ユーザー個別のノード設定の情報の取得・作成・削除を行う機能を提供します。<br>
 *
 * Synchronized: ABSOLUTELY NOT
 *
 */
public class UserNodeConfig extends AbstractListDaoBase {

  /**
   * テーブル名(ノード設定 (ユーザー個別))
   */
  private static final String TABLE_USER_NODE_CONFIG = "IMW_T_USER_NODE_CONFIG";

  /**
   * テーブル名(ノード設定 (ユーザー個別 - ノード))
   */
  private static final String TABLE_USER_NODE_CONFIG_NODE = "IMW_T_USER_NODE_CONFIG_NODE";

  /**
   * テーブル名(ノード設定 (ユーザー個別 - ノード詳細))
   */
  private static final String TABLE_USER_NODE_CONFIG_DETAIL = "IMW_T_USER_NODE_CONFIG_DETAIL";

  /**
   * Raised only while a node search or count runs, which makes getSqlId return the node SQL id; it
   * is instance state, so searches on one instance must not overlap.
   */
  private boolean isConfigNode = false;
  /**
   * Plays the same role as isConfigNode for the detail SQL id; getSqlId tests isConfigNode first,
   * but each method sets only one of the two flags.
   */
  private boolean isConfigDetail = false;

  /**
   * コンストラクタ<br>
   * <br>
   * @param userCd ユーザコード
   */
  public UserNodeConfig (String userCd) {
    // A null login group id is passed on to the two-argument constructor.
    this (null, userCd);
  }

  /**
   * コンストラクタ<br>
   * <br>
   * @param loginGroupId ログイングループ
   * @param userCd ユーザコード
   */
  public UserNodeConfig (String loginGroupId, String userCd) {
    // The base constructor takes the user code first and the login group second, the reverse of
    // this constructor's parameter order; the third argument is null.
    super (userCd, loginGroupId, null);
  }

  /**
   * ノード設定 (ユーザー個別)の情報を取得します。<br>
   * <br>
   * ノード設定 (ユーザー個別)の情報を取得します。<br>
   * バインド変数を利用する事でSQLインジェクション対策をします。<br>
   * また、ソート順は押下列IDとソート順を控えたリストの順になります。<br>
   * <br>
   * @param cond 検索条件
   * @return 対ノード設定 (ユーザー個別)情報
   *
   * @throws WorkflowException
   */
  public UserNodeConfigModel[] getUserNodeConfigList (ListSearchConditionNoMatterProperty<UserNodeConfigType> cond) throws WorkflowException {
    try {
      // A missing condition is reported with the generic parameter error code before any query is
      // built; if the dispatcher returns, null is returned.
      if (cond == null) {
        WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2027"));
        return null;
      }
      // Neither flag is set here, so getSqlId falls back to the user node config SQL id.
      return super.executeSearch (UserNodeConfigModel.class, cond);

    } catch (WorkflowDAOException e) {
      // A DAO failure is wrapped with the search error code and the original exception as its
      // cause.
      WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2715", e));
      return null;
    }
  }

  /**
   * ノード設定 (ユーザー個別)の情報を取得件数を取得します。<br>
   * <br>
   * ノード設定 (ユーザー個別)の情報を取得件数を取得します。<br>
   * バインド変数を利用する事でSQLインジェクション対策をします。<br>
   * <br>
   * @param cond 検索条件
   * @return 取得件数
   *
   * @throws WorkflowException
   */
  public int getUserNodeConfigListCount (ListSearchConditionNoMatterProperty<UserNodeConfigType> cond) throws WorkflowException {
    try {
      if (cond == null) {
        WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2027"));
        return 0;
      }
      // Uses the same default SQL id as getUserNodeConfigList, so for the same condition the count
      // matches that search.
      return super.executeCount (UserNodeConfigModel.class, cond);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2716", e));
      return 0;
    }
  }

  /**
   * ノード設定 (ユーザー個別)の情報を作成(登録)します。<br>
   * <br>
   * ノード設定 (ユーザー個別)情報を作成(登録)します。<br>
   * タイムアウト時間は本メソッドでは作成されません。<br>
   * <br>
   * @param param 作成対象となる対ノード設定 (ユーザー個別)情報
   *
   * @throws WorkflowException
   */
  public void createUserNodeConfig (UserNodeConfigParam[] param) throws WorkflowException {
    // Only the array itself is checked here; each element is checked inside the loop.
    if (param == null) {
      WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2027"));
      return ;
    }

    try {
      // Both DAOs are built once with the login group id and reused for every entry.
      SelectDao4UserNodeConfigData selectDao = new SelectDao4UserNodeConfigData (loginGroupId);
      UpdateDAO updateDao = new UpdateDAOImpl (loginGroupId);

      for (UserNodeConfigParam config : param) {
          // A null entry or id stops the remaining entries; entries before it have already been
          // inserted and stay.
          if(config == null || config.getNodeConfigId() == null){
              WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
              break;
          }

          // Before inserting, rows with the same user code and node config id are counted; a count
          // above zero dispatches the duplicate error and also ends the loop.
          String nodeConfigId = config.getNodeConfigId();

          //既に存在しているデータか確認
        if (selectDao.getUserNodeConfigCount (userCd, nodeConfigId) > 0) {
          WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2721", userCd, nodeConfigId));
          break;
        }

        // The config row goes in first, then its node and detail rows, which carry the same user
        // code and node config id.
        insertUserNodeConfig(updateDao, config);

        // Without details only the config row is created, so nodes and details are optional.
        UserNodeConfigDetailParam[] detailModels = config.getNodeConfigDetails();
        if (detailModels != null && detailModels.length > 0) {
          //(ユーザ個別)ノード・ノード詳細設定の登録
          insertUserNodeConfigNodeAndDetail(updateDao, nodeConfigId, detailModels);
        }
      }

    } catch (WorkflowException e) {
      // A WorkflowException thrown while selecting or inserting is re-dispatched with the create
      // error code and the caught exception as its cause.
      WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2717", e));
    }
  }

  /**
   * ノード設定 (ユーザー個別)の情報を削除します。<br>
   * <br>
   * ユーザー個別ノード設定ID状態のノード設定を削除します。<br>
   * <br>
   * @param param ユーザー個別ノード設定ID配列
   *
   * @throws WorkflowException
   */
  public void deleteUserNodeConfig(UserNodeConfigParam[] param) throws WorkflowException {
    try {
      if (param == null) {
        WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2027"));
        return;
      }

      // Each list receives one key-only model per entry, holding just the user code and node
      // config id that serve as the delete keys.
      List<UserNodeConfigDetailModel> detailModelList = new ArrayList<UserNodeConfigDetailModel>();
      List<UserNodeConfigNodeModel> nodeModelList = new ArrayList<UserNodeConfigNodeModel>();
      List<UserNodeConfigModel> modelList = new ArrayList<UserNodeConfigModel>();

      UserNodeConfigDetailModel detailModel = null;
      UserNodeConfigNodeModel nodeModel = null;
      UserNodeConfigModel model = null;

      for (UserNodeConfigParam config : param) {
        detailModel = new UserNodeConfigDetailModel();
        detailModel.setUserCode (userCd);
        detailModel.setNodeConfigId (config.getNodeConfigId());
        detailModelList.add (detailModel);

        nodeModel = new UserNodeConfigNodeModel();
        nodeModel.setUserCode (userCd);
        nodeModel.setNodeConfigId (config.getNodeConfigId());
        nodeModelList.add (nodeModel);

        model = new UserNodeConfigModel();
        model.setUserCode(userCd);
        model.setNodeConfigId(config.getNodeConfigId());
        modelList.add(model);
      }

      // Details are deleted first, then nodes, then configs: the reverse of the order in which
      // createUserNodeConfig inserts them. An empty param array yields three deletes of empty
      // arrays.
      UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
      dao.delete (detailModelList.toArray (new UserNodeConfigDetailModel[0]));
      dao.delete (nodeModelList.toArray (new UserNodeConfigNodeModel[0]));
      dao.delete (modelList.toArray (new UserNodeConfigModel[0]));

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2718", e));
    }
  }
  
  /**
   * ノード設定 (ユーザー個別 - ノード詳細)情報を取得します。<br>
   * <br>
   * ノード設定 (ユーザー個別)に紐づくノード詳細設定のプラグイン情報を取得します。<br>
   * バインド変数を利用する事でSQLインジェクション対策をします。<br>
   * <br>
   * @param cond 検索条件
   * @return 対ノード設定 (ユーザー個別 - ノード詳細)情報
   *
   * @throws WorkflowException
   */
  public UserNodeConfigDetailModel[] getUserNodeConfigDetailList (ListSearchConditionNoMatterProperty<UserNodeConfigDetailType> cond) throws WorkflowException {

    try {
      if (cond == null) {
        WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2027"));
        return null;
      }

      // Must be set before executeSearch so that getSearchMainTable builds the detail sub-table;
      // the finally block clears it even when the search throws.
      isConfigDetail = true;
      return super.executeSearch(UserNodeConfigDetailModel.class, cond);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2719", e));
    } finally {
      isConfigDetail = false;
    }
    // Reached only after a caught DAO failure whose error has already been dispatched.
    return null;
  }

  /**
   * ノード設定 (ユーザー個別 - ノード詳細)情報の取得件数を取得します。<br>
   * <br>
   * ノード設定 (ユーザー個別)に紐づくノード詳細設定のプラグイン情報の取得件数を取得します。<br>
   * バインド変数を利用する事でSQLインジェクション対策をします。<br>
   * <br>
   * @param cond 検索条件
   * @return 取得件数
   *
   * @throws WorkflowException
   */
  public int getUserNodeConfigDetailListCount (ListSearchConditionNoMatterProperty<UserNodeConfigDetailType> cond) throws WorkflowException {

    try {
      if (cond == null) {
        WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2027"));
        return 0;
      }

      // Uses the same flag handling as getUserNodeConfigDetailList, so the count runs against the
      // detail SQL.
      isConfigDetail = true;
      return super.executeCount(UserNodeConfigDetailModel.class, cond);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2720", e));
    } finally {
      isConfigDetail = false;
    }
    return 0;
  }

  /**
   * ノード設定 (ユーザー個別 - ノード)ノード情報を取得します。<br>
   * <br>
   * ノード設定に紐づくノード設定のプラグイン情報を取得します。<br>
   * バインド変数を利用する事でSQLインジェクション対策をします。<br>
   * <br>
   * @param cond 検索条件
   * @return 対ノード設定 (ユーザー個別 - ノード)情報
   *
   * @throws WorkflowException
   */
  public UserNodeConfigNodeModel[] getUserNodeConfigNodeList (ListSearchConditionNoMatterProperty<UserNodeConfigNodeType> cond) throws WorkflowException {

    try {
      if (cond == null) {
        WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2027"));
        return null;
      }

      // Set for the node SQL; isConfigDetail stays false during this call, so getSqlId's
      // precedence between the flags never comes into play.
      isConfigNode = true;
      return super.executeSearch(UserNodeConfigNodeModel.class, cond);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2803", e));
    } finally {
      isConfigNode = false;
    }
    return null;
  }

  /**
   * ノード設定 (ユーザー個別 - ノード)情報の取得件数を取得します。<br>
   * <br>
   * ノード設定に紐づくノード設定のプラグイン情報の取得件数を取得します。<br>
   * バインド変数を利用する事でSQLインジェクション対策をします。<br>
   * <br>
   * @param cond 検索条件
   * @return 取得件数
   *
   * @throws WorkflowException
   */
  public int getUserNodeConfigNodeListCount (ListSearchConditionNoMatterProperty<UserNodeConfigNodeType> cond) throws WorkflowException {

    try {
      if (cond == null) {
        WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2027"));
        return 0;
      }

      isConfigNode = true;
      return super.executeCount(UserNodeConfigNodeModel.class, cond);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2804", e));
    } finally {
      isConfigNode = false;
    }
    return 0;
  }
  
    /**
     * Returns UserNodeConfigModel by "nodeConfigId" param with all internal structure 
     * (from DB) which contains own Detail details via Node property
     * 
     * @param nodeConfigId param to recognize by this one
     * @return UserNodeConfigModel by "nodeConfigId" param
     * @throws WorkflowException 
     */
    public UserNodeConfigModel getUserNodeConfigFamily(String nodeConfigId) throws WorkflowException{
        
        try {
            // An empty id is rejected the same way as null, with its own error code.
            if (nodeConfigId == null || nodeConfigId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            
            ListSearchConditionNoMatterProperty<UserNodeConfigType> cond = new ListSearchConditionNoMatterProperty<>();
                     
            cond.addCondition(UserNodeConfigType.NODE_CONFIG_ID, nodeConfigId, OperatorType.EQ);
           
            // Searches only the config whose NODE_CONFIG_ID equals the argument, further scoped by
            // the user code bound into the sub-table SQL.
            UserNodeConfigModel[] userNodeConfigs = getUserNodeConfigList(cond);
            
            // With no config row there is no family, so null is returned without querying nodes or
            // details.
            if(userNodeConfigs.length == 0){ //not found
                return null;
            }
            
            // Only the first match is used.
            UserNodeConfigModel userNodeConfig = userNodeConfigs[0];
            
            ListSearchConditionNoMatterProperty<UserNodeConfigNodeType> nodeCond = new ListSearchConditionNoMatterProperty<>();
            
            nodeCond.addCondition(UserNodeConfigNodeType.NODE_CONFIG_ID, nodeConfigId, OperatorType.EQ);
            // Node numbers are stored as zero-padded strings of width 20, so ordering by NODE_NO
            // follows numeric order; for example, padded 2 sorts before padded 10.
            nodeCond.addOrder(UserNodeConfigNodeType.NODE_NO, true);
            
            UserNodeConfigNodeModel[] userNodeConfigNodes = getUserNodeConfigNodeList(nodeCond);
            
            int userNodeConfigNodesCount = userNodeConfigNodes.length;
            
            // A config without nodes gets an empty node array rather than null, and the detail
            // query is skipped.
            if(userNodeConfigNodesCount == 0){ //not found
                userNodeConfig.setUserNodeConfigNodes(new UserNodeConfigNodeModel[0]);
                return userNodeConfig;
            } else {
                userNodeConfig.setUserNodeConfigNodes(userNodeConfigNodes);
            }
            
            ListSearchConditionNoMatterProperty<UserNodeConfigDetailType> detailCond = new ListSearchConditionNoMatterProperty<>();
            
            detailCond.addCondition(UserNodeConfigDetailType.NODE_CONFIG_ID, nodeConfigId, OperatorType.EQ);
            // All details of the config are fetched in one query ordered by EXEC_USER_NO and then
            // split per node below.
            detailCond.addOrder(UserNodeConfigDetailType.EXEC_USER_NO, true);
            
            UserNodeConfigDetailModel[] userNodeConfigDetails = getUserNodeConfigDetailList(detailCond);
            
            // Each node receives the details whose node number equals its own; the whole detail
            // array is scanned once per node.
            for(int index = 0; index < userNodeConfigNodesCount; index++){              
                userNodeConfig
                        .getUserNodeConfigNodes()[index]
                        .setUserNodeConfigDetails(
                                getDetailsByIndex(
                                        userNodeConfig
                                                .getUserNodeConfigNodes()[index].getNodeNo(),
                                        
                                        userNodeConfigDetails
                                )
                        );      
            }
          
            return userNodeConfig;            
            
        } catch (WorkflowDAOException e) {
          WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2715", e));
          return null;
        } 
    }
    
    /**
     * Despite the name, this selects by node number rather than by position. It returns, in input
     * order, the details whose getNodeNo equals nodeNo, or an empty array when none match. For
     * example, with details numbered 1, 2, 1 and nodeNo padded 1, the first and third are
     * returned.
     */
    private UserNodeConfigDetailModel[] getDetailsByIndex(String nodeNo, UserNodeConfigDetailModel[] userNodeConfigDetails){
       
        ArrayList<UserNodeConfigDetailModel> details = new ArrayList<>();
        
        for(UserNodeConfigDetailModel userNodeConfigDetail: userNodeConfigDetails){
            if(nodeNo.equals(userNodeConfigDetail.getNodeNo())){
                details.add(userNodeConfigDetail);
            }
        }       
        return details.toArray(new UserNodeConfigDetailModel[0]);
    }

  /**
   *
   * (ユーザ個別)ノード設定の登録.
   *
   * @param updateDao 登録Dao
   * @param param パラメータ
   * @throws WorkflowException
   */
  private void insertUserNodeConfig (UpdateDAO updateDao, UserNodeConfigParam param) throws WorkflowException {
    try {
      // The model combines the caller's name and node type, the instance's user code, and a
      // creation time taken at insert.
      UserNodeConfigModel model = new UserNodeConfigModel();
      model.setUserCode (userCd);
      model.setNodeConfigId (param.getNodeConfigId());
      model.setNodeConfigName (param.getNodeConfigName());
      model.setNodeType (param.getNodeType());
      model.setCreateDatetime (WorkflowUtil.getCurrentTimeStr());

      // Exactly one affected row counts as success; any other count is dispatched as an insert
      // error naming the config table.
      if (updateDao.insert (model) != 1) {
        WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2070", TABLE_USER_NODE_CONFIG));
      }
    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException (new WorkflowApiException (LevelType.ERROR, "IMW.SRV.ERR.2070", e, TABLE_USER_NODE_CONFIG));
    }
  }

  /**
   *
   * (ユーザ個別)ノード・ノード詳細設定の登録.
   *
   * @param updateDao 登録Dao
   * @param nodeConfigId ユーザ個別ノード設定ID
   * @param detailModels ユーザ個別ノード設定詳細
   * @throws WorkflowException
   */
  private void insertUserNodeConfigNodeAndDetail (UpdateDAO updateDao, String nodeConfigId, UserNodeConfigDetailParam[] detailModels) throws WorkflowException {
    try {
      // Counts only entries that have plugins, so node numbers stay consecutive from 1 even when
      // entries are skipped.
      int nodeNo = 1;//ノード順序
      // Not reset per node, so detail numbers run on across all nodes of this config.
      int execUserNo = 1;//個別設定ノード詳細順序
      for (UserNodeConfigDetailParam detailModel : detailModels) {
        PluginModel[] pluginModels = detailModel.getPlugins();

        // An entry without plugins produces no node row and uses up no node number.
        if (pluginModels == null || pluginModels.length == 0) {
          continue;
        }
        // The node number, zero-padded to 20 characters, is shared by the node row and all of its
        // detail rows; getDetailsByIndex later matches them by it.
        String nodeNoZeroPadding = WorkflowUtil.getZeroPaddingStr(String.valueOf(nodeNo), 20);

        UserNodeConfigNodeModel nodeModel = new UserNodeConfigNodeModel();
        nodeModel.setUserCode(userCd);
        nodeModel.setNodeConfigId(nodeConfigId);
        nodeModel.setNodeNo(nodeNoZeroPadding);
        nodeModel.setNodeName(detailModel.getNodeName());

        // On a failed node insert the method stops; rows inserted earlier in this call are not
        // removed here.
        if (updateDao.insert(nodeModel) != 1) {
          WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2070", TABLE_USER_NODE_CONFIG_NODE));
          return;
        }

        for (PluginModel pluginModel : pluginModels) {
          UserNodeConfigDetailModel model = new UserNodeConfigDetailModel();
          model.setUserCode(userCd);
          model.setNodeConfigId(nodeConfigId);
          model.setNodeNo(nodeNoZeroPadding);
          // Example: entries A with two plugins, B with none and C with one give A node 1 with
          // details 1 and 2, nothing for B, and C node 2 with detail 3.
          model.setExecUserNo(WorkflowUtil.getZeroPaddingStr(String.valueOf(execUserNo), 20));
          model.setExtensionPointId(pluginModel.getExtensionPointId());
          model.setPluginId(pluginModel.getPluginId());
          model.setParameter(pluginModel.getParameter());

          if (updateDao.insert(model) != 1) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2070", TABLE_USER_NODE_CONFIG_DETAIL));
            return;
          }
          // Advanced only after a successful detail insert.
          execUserNo++;
        }
        nodeNo++;
      }
    } catch (WorkflowDAOException e) {
      // A DAO failure on either a node or a detail insert is reported under the detail table's
      // name.
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2070", e, TABLE_USER_NODE_CONFIG_DETAIL));
    }
  }

  /**
   * Returns null, so this search supplies no property table SQL.
   */
  @Override
  protected SubSearchSql getPropertyTable() {
    return null;
  }

  @Override
  protected SubSearchSql getSearchMainTable () throws WorkflowDAOException {
    // Builds the main table as a parenthesized subquery from the SQL text registered under the id
    // that getSqlId chooses.
    SubSearchSql subSql = new SubSearchSql();

    StringBuilder sql = new StringBuilder();
    String sqlId = getSqlId();

    sql.append ("(");
    sql.append (  super.getSQLString(sqlId));
    sql.append (")");

    subSql.setSql(sql.toString());
    // The user code is the one bind value supplied here, so each of the three SQL texts is
    // expected to take it as its bind parameter.
    subSql.addBindList(userCd);
    return subSql;
  }

  /**
   * 取得SQLIDを取得します.<br>
   * 設定しているフラグに応じてSQLIDを選択します<br>
   * <br>
   * @return 取得SQLID
   */
  private String getSqlId() {
    String sqlId;
    // Precedence is node, then detail, then the config SQL as the default when neither flag is
    // set, which is the case for getUserNodeConfigList and its count.
    if (isConfigNode) {
      sqlId = "search.createsubtbl.usernodeconfignode";
    } else if (isConfigDetail) {
      sqlId = "search.createsubtbl.usernodeconfigdetail";
    } else {
      sqlId = "search.createsubtbl.usernodeconfig";
    }

    return sqlId;
  }

}
