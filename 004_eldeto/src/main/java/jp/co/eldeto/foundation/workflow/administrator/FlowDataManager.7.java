package jp.co.eldeto.foundation.workflow.administrator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4FlowData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

public class FlowDataManager extends AbstractBase {

  /**
   * ノード属性連携データ作成<br>
   * ノード属性連携データを作成します。<br>
   * <br>
   * @param data ノード属性連携データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void createNodeAttributeCooperationData(final NodeAttributeCooperationDataModel... data) throws WorkflowException {
    if (data == null || data.length == 0) {
      // Every error path hands the exception to the dispatcher and then returns, so whether the
      // caller sees a thrown WorkflowException depends on the dispatcher; the return keeps the
      // method from going on if it does not throw.
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    // A new DAO bound to the login group ID of this manager is created for each call, so every
    // operation works within that group.
    final UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

    try {
      final int insertCount = updateDao.insert(data);
      // Every row must be inserted: a count differing from data.length, for example 2 of 3, is
      // reported as the same 2254 error as a DAO failure. Rows already written are not undone
      // here.
      if (insertCount != data.length) {
        WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2254"));
        return;
      }

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2254", e));
      return;
    }
  }

  /**
   * ノード属性連携データ更新<br>
   * ノード属性連携データを更新します。<br>
   * <br>
   * @param data ノード属性連携データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void updateNodeAttributeCooperationData(final NodeAttributeCooperationDataModel... data) throws WorkflowException {
    if (data == null || data.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    final UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

    try {
      final int updateCount = updateDao.update(data);
      // An update only counts as failed when no row at all changed; for example, 1 of 3 rows
      // updated passes without an error, unlike the exact count required on insert.
      if (updateCount < 1) {
        WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2255"));
        return;
      }

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2255", e));
      return;
    }
  }

  /**
   * ノード属性連携データ削除<br>
   * ノード属性連携データを削除します。<br>
   * <br>
   * @param data ノード属性連携データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void deleteNodeAttributeCooperationData(final NodeAttributeCooperationDataModel... data) throws WorkflowException {
    if (data == null || data.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    final UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

    try {
      // The row count from delete is ignored, so deleting rows that do not exist is not an error;
      // only a DAO exception is reported.
      updateDao.delete(data, true);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2256", e));
      return;
    }
  }

  /**
   * 分岐合流に連携されるノード情報の取得<br>
   *
   * @param flowId フローID<br>
   * @param flowVersionId フローのバージョンID<br>
   * @param contentsVersionId コンテンツオブジェクトバージョンID<br>
   * @param routeVersionId ルートオブジェクトバージョンID<br>
   * @return 分岐合流に連携されるノード情報の配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public BranchUnionDetailDataModel[] getBranchUnionDetailData(final String flowId, final String flowVersionId, final String contentsVersionId, final String routeVersionId) throws WorkflowException {
    // All four IDs must be non-null and non-empty; if one is missing, the dispatcher is called and
    // null is returned, and a DAO failure also returns null, so callers must handle null as well
    // as an empty array.
    if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty() ||
        contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty()) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return null;
    }

    final SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);

    try {
      return selectDao.getBranchUnionDetailData(flowId, flowVersionId, contentsVersionId, routeVersionId);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", e));
      return null;
    }
  }

  /**
   * ノードを指定した、分岐合流に連携されるノード情報の取得<br>
   *
   * @param flowId フローID<br>
   * @param flowVersionId フローのバージョンID<br>
   * @param contentsVersionId コンテンツオブジェクトバージョンID<br>
   * @param routeVersionId ルートオブジェクトバージョンID<br>
   * @param nodeId ノードID<br>
   * @return 分岐合流に連携されるノード情報の配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public BranchUnionDetailDataModel[] getBranchUnionDetailDataWithNode(final String flowId, final String flowVersionId, final String contentsVersionId, final String routeVersionId, final String nodeId) throws WorkflowException {
    // The node variant also requires a non-empty nodeId; the missing-argument and DAO-failure
    // paths return null just as in the four-ID lookup.
    if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty() ||
        contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty() ||
        nodeId == null || nodeId.isEmpty()) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return null;
    }

    final SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);

    try {
      return selectDao.getBranchUnionDetailDataWithNode(flowId, flowVersionId, contentsVersionId, routeVersionId, nodeId);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", e));
      return null;
    }
  }

  /**
   * 分岐合流に連携されるノード情報の件数を取得<br>
   *
   * @param flowId フローID<br>
   * @param flowVersionId フローのバージョンID<br>
   * @param contentsVersionId コンテンツオブジェクトバージョンID<br>
   * @param routeVersionId ルートオブジェクトバージョンID<br>
   * @return 分岐合流に連携されるノード情報の件数<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public int getBranchUnionDetailDataCount(final String flowId, final String flowVersionId, final String contentsVersionId, final String routeVersionId) throws WorkflowException {
    // The count methods return 0 both on invalid arguments and on DAO failure, so a 0 result on
    // its own does not mean there are no rows.
    if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty() ||
        contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty()) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return 0;
    }

    final SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);

    try {
      return selectDao.getBranchUnionDetailDataCount(flowId, flowVersionId, contentsVersionId, routeVersionId);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", e));
      return 0;
    }
  }

  /**
   * ノードを指定した、分岐合流に連携されるノード情報の件数を取得<br>
   *
   * @param flowId フローID<br>
   * @param flowVersionId フローのバージョンID<br>
   * @param contentsVersionId コンテンツオブジェクトバージョンID<br>
   * @param routeVersionId ルートオブジェクトバージョンID<br>
   * @param nodeId ノードID<br>
   * @return 分岐合流に連携されるノード情報の件数<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public int getBranchUnionDetailDataCountWithNode(final String flowId, final String flowVersionId, final String contentsVersionId, final String routeVersionId, final String nodeId) throws WorkflowException {
    if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty() ||
        contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null || routeVersionId.isEmpty() ||
        nodeId == null || nodeId.isEmpty()) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return 0;
    }

    final SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);

    try {
      return selectDao.getBranchUnionDetailDataCountWithNode(flowId, flowVersionId, contentsVersionId, routeVersionId, nodeId);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2257", e));
      return 0;
    }
  }

  /**
   * 分岐合流に連携されるノード情報の作成<br>
   * <br>
   * @param data 分岐合流に連携されるノード情報データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void createBranchUnionDetailData(BranchUnionDetailDataModel... data) throws WorkflowException {
    // The branch-union create, update and delete methods follow the same rules as the
    // node-attribute ones: an exact insert count, at least one updated row, and a delete count
    // that is not checked.
    if (data == null || data.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

    try {
      int insertCount = updateDao.insert(data);
      if (insertCount != data.length) {
        WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2254"));
        return;
      }

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2254", e));
      return;
    }
  }

  /**
   * 分岐合流に連携されるノード情報の更新<br>
   * <br>
   * @param data 分岐合流に連携されるノード情報データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void updateBranchUnionDetailData(BranchUnionDetailDataModel... data) throws WorkflowException {
    if (data == null || data.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

    try {
      int updateCount = updateDao.update(data);
      if (updateCount < 1) {
        WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2255"));
        return;
      }

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2255", e));
      return;
    }
  }

  /**
   * 分岐合流に連携されるノード情報の削除<br>
   * <br>
   * @param data 分岐合流に連携されるノード情報データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void deleteBranchUnionDetailData(BranchUnionDetailDataModel... data) throws WorkflowException {
    if (data == null || data.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

    try {
      updateDao.delete(data, true);

    } catch (WorkflowDAOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2256", e));
      return;
    }
  }

  /**
   * コンテンツオブジェクト更新に伴う、フロー連携領域データ作成<br>
   * コンテンツオブジェクトを更新した際、<br>
   * フロー連携領域データの整合性維持のために<br>
   * コンテンツオブジェクトに連携するフローのフロー連携領域データを作成します。<br>
   *
   * @param models コンテンツオブジェクト更新に伴う、フロー連携領域データを作成するためのコンテンツ詳細データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void createCooperationDataWithContents(ContentsDetailDataModel... models) throws WorkflowException {
    if (models == null || models.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    final ContentsDataManager contentsManager = new ContentsDataManager();
    final RouteDataManager routeManager = new RouteDataManager();

    try {
      // The adjusted flow details decide all later work; an empty result skips both the family
      // update and the update-count change, so nothing is written.
      final FlowDetailDataModel[] detail = adjustFlowDetailDataChildWithContents(contentsManager, routeManager, models);

      if (detail.length > 0) {
        updateFlowDetailDataFamily(detail);
      }

      // フローデータ更新
      final List<FlowDataModel> array = new ArrayList<>();
      // One FlowDataModel holding only the flow ID is built for each detail; a flow that appears
      // in more than one detail is added once per detail.
      for (FlowDetailDataModel d : detail) {
        FlowDataModel data = new FlowDataModel();
        final String flowId = d.getFlowId();
        data.setFlowId(flowId);
        array.add(data);
      }
      if (detail.length > 0) {
        updateFlowDataUpdateCount(array);
      }

    } catch (IOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
      return;
    }
  }

  /**
   * コンテンツオブジェクト更新に伴う、フロー連携領域データ更新<br>
   * コンテンツオブジェクトを更新した際、<br>
   * フロー連携領域データの整合性維持のために<br>
   * コンテンツオブジェクトに連携するフローのフロー連携領域データを更新します。<br>
   *
   * @param models コンテンツオブジェクト更新に伴う、フロー連携領域データを更新するためのコンテンツ詳細データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void updateCooperationDataWithContents(ContentsDetailDataModel... models) throws WorkflowException {
    if (models == null || models.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    final ContentsDataManager contentsManager = new ContentsDataManager();
    final RouteDataManager routeManager = new RouteDataManager();

    try {
      // The update path does the same steps as the create path, and the data written depends only
      // on what adjustFlowDetailDataChildWithContents returns.
      final FlowDetailDataModel[] detail = adjustFlowDetailDataChildWithContents(contentsManager, routeManager, models);

      if (detail.length > 0) {
        updateFlowDetailDataFamily(detail);
      }

      // フローデータ更新
      final List<FlowDataModel> array = new ArrayList<>();
      for (FlowDetailDataModel d : detail) {
        FlowDataModel data = new FlowDataModel();
        final String flowId = d.getFlowId();
        data.setFlowId(flowId);
        array.add(data);
      }
      if (detail.length > 0) {
        updateFlowDataUpdateCount(array);
      }

    } catch (IOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
      return;
    }
  }

  /**
   * コンテンツオブジェクト削除に伴う、フロー連携領域データ破棄<br>
   * <br>
   * コンテンツオブジェクトを削除した際、<br>
   * フロー連携領域データの整合性維持のために<br>
   * コンテンツオブジェクトに連携するフローのフロー連携領域データを破棄します。<br>
   * <br>
   * @param models コンテンツ詳細データ<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void deleteCooperationDataWithContents(ContentsDetailDataModel... models) throws WorkflowException {
    if (models == null || models.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    // 要素は {フローID, フローバージョンID, コンテンツバージョンID}
    List<String[]> deleteList = new ArrayList<>();
    for (ContentsDetailDataModel model : models) {
      final FlowDetailDataModel[] flowList = getFlowDetailDataWithContents(model.getContentsId());
      // A null result from the flow lookup means no linked flows and is skipped, so a content with
      // no flows adds nothing to the delete list.
      if (flowList != null) {
        for (final FlowDetailDataModel flow : flowList) {
          // One delete entry is added per flow linked to the content, but the version ID comes
          // from the content model, not the flow; two models with the same content ID and
          // different versions produce separate entries for each linked flow.
          deleteList.add(new String[]{flow.getFlowId(), flow.getFlowVersionId(), model.getContentsVersionId()});
        }
      }
    }

    // When no linked flow is found for any model, the method returns without calling any delete
    // method and without dispatching an error; an empty batch is not passed on, because each
    // delete method rejects an empty array with IMW.SRV.ERR.2200.
    if (deleteList.size() == 0) {
      return;
    }

    final int size = deleteList.size();

    // The six model arrays are parallel: index idx in each describes the same {flowId,
    // flowVersionId, contentsVersionId} triple from deleteList, so every table is purged for
    // exactly the same keys.
    FlowCooperationDataModel[] flow = new FlowCooperationDataModel[size];
    FlowCooperationDetailDataModel[] flowDetail = new FlowCooperationDetailDataModel[size];
    NodeCooperationDataModel[] node = new NodeCooperationDataModel[size];
    NodeCooperationDetailDataModel[] nodeDetail = new NodeCooperationDetailDataModel[size];
    NodeAttributeCooperationDataModel[] nodeAttribute = new NodeAttributeCooperationDataModel[size];
    BranchUnionDetailDataModel[] branchUnionDetail = new BranchUnionDetailDataModel[size];
    for (int idx=0; idx<size; idx++) {
      final String[] param = deleteList.get(idx);
      final String flowId = param[0];
      final String flowVersionId = param[1];
      final String contentsVersionId = param[2];

      flow[idx] = new FlowCooperationDataModel();
      flow[idx].setFlowId(flowId);
      flow[idx].setFlowVersionId(flowVersionId);
      flow[idx].setContentsVersionId(contentsVersionId);

      flowDetail[idx] = new FlowCooperationDetailDataModel();
      flowDetail[idx].setFlowId(flowId);
      flowDetail[idx].setFlowVersionId(flowVersionId);
      flowDetail[idx].setContentsVersionId(contentsVersionId);

      node[idx] = new NodeCooperationDataModel();
      node[idx].setFlowId(flowId);
      node[idx].setFlowVersionId(flowVersionId);
      node[idx].setContentsVersionId(contentsVersionId);

      nodeDetail[idx] = new NodeCooperationDetailDataModel();
      nodeDetail[idx].setFlowId(flowId);
      nodeDetail[idx].setFlowVersionId(flowVersionId);
      nodeDetail[idx].setContentsVersionId(contentsVersionId);

      nodeAttribute[idx] = new NodeAttributeCooperationDataModel();
      nodeAttribute[idx].setFlowId(flowId);
      nodeAttribute[idx].setFlowVersionId(flowVersionId);
      nodeAttribute[idx].setContentsVersionId(contentsVersionId);

      branchUnionDetail[idx] = new BranchUnionDetailDataModel();
      branchUnionDetail[idx].setFlowId(flowId);
      branchUnionDetail[idx].setFlowVersionId(flowVersionId);
      branchUnionDetail[idx].setContentsVersionId(contentsVersionId);
    }

    // The six deletes run one after another, each with its own DAO instance, and nothing here
    // wraps them in a single unit; if one dispatches an error that does not throw, the following
    // deletes still run.
    deleteFlowCooperationData(flow);
    deleteFlowCooperationDetailData(flowDetail);
    deleteNodeCooperationData(node);
    deleteNodeCooperationDetailData(nodeDetail);
    deleteNodeAttributeCooperationData(nodeAttribute);
    deleteBranchUnionDetailData(branchUnionDetail);
  }

  /**
   * ルートオブジェクト更新に伴う、フロー連携領域データ作成<br>
   * ルートオブジェクトを更新した際、<br>
   * フロー連携領域データの整合性維持のために<br>
   * ルートオブジェクトに連携するフローのフロー連携領域データを作成します。<br>
   *
   * @param models ルートオブジェクト更新に伴う、フロー連携領域データを作成するためのルート詳細データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void createCooperationDataWithRoute(RouteDetailDataModel... models) throws WorkflowException {
    if (models == null || models.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    final ContentsDataManager contentsManager = new ContentsDataManager();
    final RouteDataManager routeManager = new RouteDataManager();

    try {
      // The route path builds flow details from the route models; as with contents, an empty
      // result means no flow detail or flow data is changed.
      final FlowDetailDataModel[] detail = adjustFlowDetailDataChildWithRoute(contentsManager, routeManager, models);

      if (detail.length > 0) {
        updateFlowDetailDataFamily(detail);
      }

      // フローデータ更新
      final List<FlowDataModel> array = new ArrayList<>();
      for (FlowDetailDataModel d : detail) {
        FlowDataModel data = new FlowDataModel();
        final String flowId = d.getFlowId();
        data.setFlowId(flowId);
        array.add(data);
      }
      if (detail.length > 0) {
        updateFlowDataUpdateCount(array);
      }

    } catch (IOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
      return;
    }
  }

  /**
   * ルートオブジェクト更新に伴う、フロー連携領域データ更新<br>
   * ルートオブジェクトを更新した際、<br>
   * フロー連携領域データの整合性維持のために<br>
   * ルートオブジェクトに連携するフローのフロー連携領域データを更新します。<br>
   *
   * @param models ルートオブジェクト更新に伴う、フロー連携領域データを更新するためのルート詳細データモデルの配列<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void updateCooperationDataWithRoute(RouteDetailDataModel... models) throws WorkflowException {
    if (models == null || models.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    final ContentsDataManager contentsManager = new ContentsDataManager();
    final RouteDataManager routeManager = new RouteDataManager();

    try {
      // The update for routes matches the create path step by step, and the same rule applies:
      // when there are no details, nothing is written.
      final FlowDetailDataModel[] detail = adjustFlowDetailDataChildWithRoute(contentsManager, routeManager, models);

      if (detail.length > 0) {
        updateFlowDetailDataFamily(detail);
      }

      // フローデータ更新
      final List<FlowDataModel> array = new ArrayList<>();
      for (FlowDetailDataModel d : detail) {
        FlowDataModel data = new FlowDataModel();
        final String flowId = d.getFlowId();
        data.setFlowId(flowId);
        array.add(data);
      }
      if (detail.length > 0) {
        updateFlowDataUpdateCount(array);
      }

    } catch (IOException e) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
      return;
    }
  }

  /**
   * ルートオブジェクト削除に伴う、フロー連携領域データ破棄<br>
   * <br>
   * ルートオブジェクトを削除した際、<br>
   * フロー連携領域データの整合性維持のために<br>
   * ルートオブジェクトに連携するフローのフロー連携領域データを破棄します。<br>
   * <br>
   * @param models ルート詳細データ<br>
   * @throws WorkflowException ワークフロー例外<br>
   */
  public void deleteCooperationDataWithRoute(RouteDetailDataModel... models) throws WorkflowException {
    if (models == null || models.length == 0) {
      WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
      return;
    }

    // 要素は {フローID, フローバージョンID, ルートバージョンID}
    List<String[]> deleteList = new ArrayList<>();
    for (RouteDetailDataModel model : models) {
      final FlowDetailDataModel[] flowList = getFlowDetailDataWithRoute(model.getRouteId());
      if (flowList != null) {
        for (final FlowDetailDataModel flow : flowList) {
          // As in the content case, the route version ID comes from the route model and is paired
          // with each flow found for that route ID.
          deleteList.add(new String[]{flow.getFlowId(), flow.getFlowVersionId(), model.getRouteVersionId()});
        }
      }
    }

    // An empty delete list ends the method silently, because passing empty arrays to the delete
    // methods below would dispatch IMW.SRV.ERR.2200.
    if (deleteList.size() == 0) {
      return;
    }

    final int size = deleteList.size();

    // The arrays are indexed in step with deleteList, so each position holds the keys {flowId,
    // flowVersionId, routeVersionId} for one table.
    FlowCooperationDataModel[] flow = new FlowCooperationDataModel[size];
    FlowCooperationDetailDataModel[] flowDetail = new FlowCooperationDetailDataModel[size];
    NodeCooperationDataModel[] node = new NodeCooperationDataModel[size];
    NodeCooperationDetailDataModel[] nodeDetail = new NodeCooperationDetailDataModel[size];
    NodeAttributeCooperationDataModel[] nodeAttribute = new NodeAttributeCooperationDataModel[size];
    BranchUnionDetailDataModel[] branchUnionDetail = new BranchUnionDetailDataModel[size];
    for (int idx=0; idx<size; idx++) {
      final String[] param = deleteList.get(idx);
      final String flowId = param[0];
      final String flowVersionId = param[1];
      final String routeVersionId = param[2];

      flow[idx] = new FlowCooperationDataModel();
      flow[idx].setFlowId(flowId);
      flow[idx].setFlowVersionId(flowVersionId);
      flow[idx].setRouteVersionId(routeVersionId);

      flowDetail[idx] = new FlowCooperationDetailDataModel();
      flowDetail[idx].setFlowId(flowId);
      flowDetail[idx].setFlowVersionId(flowVersionId);
      flowDetail[idx].setRouteVersionId(routeVersionId);

      node[idx] = new NodeCooperationDataModel();
      node[idx].setFlowId(flowId);
      node[idx].setFlowVersionId(flowVersionId);
      node[idx].setRouteVersionId(routeVersionId);

      nodeDetail[idx] = new NodeCooperationDetailDataModel();
      nodeDetail[idx].setFlowId(flowId);
      nodeDetail[idx].setFlowVersionId(flowVersionId);
      nodeDetail[idx].setRouteVersionId(routeVersionId);

      nodeAttribute[idx] = new NodeAttributeCooperationDataModel();
      nodeAttribute[idx].setFlowId(flowId);
      nodeAttribute[idx].setFlowVersionId(flowVersionId);
      nodeAttribute[idx].setRouteVersionId(routeVersionId);

      branchUnionDetail[idx] = new BranchUnionDetailDataModel();
      branchUnionDetail[idx].setFlowId(flowId);
      branchUnionDetail[idx].setFlowVersionId(flowVersionId);
      branchUnionDetail[idx].setRouteVersionId(routeVersionId);
    }

    // The tables are deleted in a fixed order, each through its own delete method, and each method
    // makes its own DAO; a failing step does not roll back the ones before it.
    deleteFlowCooperationData(flow);
    deleteFlowCooperationDetailData(flowDetail);
    deleteNodeCooperationData(node);
    deleteNodeCooperationDetailData(nodeDetail);
    deleteNodeAttributeCooperationData(nodeAttribute);
    deleteBranchUnionDetailData(branchUnionDetail);
  }

}
