package jp.co.eldeto.foundation.workflow.administrator;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4FlowData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * Every method checks its arguments and reports problems through WorkflowExceptionDispatcher with
 * 2200 for bad input, or with 2254 to 2257 for failed insert, update, delete or select. Each
 * method then returns null, 0 or nothing if the dispatcher does not throw.
 */
public class FlowDataManager extends AbstractBase {

	//*************************************************************************************************
	// ルート外部連携
	//*************************************************************************************************
	/**
	 * ルート外部連携情報を一括登録(ファミリ対応)します。<br>
	 * <br>
	 * 連携情報(NodeCooperationDetailDataModel)が入力されている場合は、それも併せて登録します。
	 * <br>
	 * @param models ルート外部連携データモデルの配列
	 * @throws WorkflowException
	 */
	public void createNodeCooperationDataFamily(NodeCooperationDataModel... models)
																	throws WorkflowException {
		// A null or empty array is rejected with 2200; if the dispatcher does not throw, the
		// method returns without writing anything.
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			// Reached only when the dispatcher returns instead of throwing; nothing has been
			// written yet.
			return;
		}
		for (NodeCooperationDataModel model : models) {
			// Every model is checked before any insert, so one model with a null or empty key
			// aborts the whole batch and nothing is written.
			if (model.getFlowId() == null || model.getFlowId().isEmpty()
					|| model.getFlowVersionId() == null
												|| model.getFlowVersionId().isEmpty()
					|| model.getContentsVersionId() == null
											|| model.getContentsVersionId().isEmpty()
					|| model.getRouteVersionId() == null
												|| model.getRouteVersionId().isEmpty()
					|| model.getNodeId() == null || model.getNodeId().isEmpty()) {
				WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}
		//データ登録
		createNodeCooperationData(models);
		// Children are inserted only after all parent rows, so each child can refer to an existing
		// parent.
		for (NodeCooperationDataModel model : models) {
			createNodeCooperationDataChild(model);
		}
	}

	/**
	 * 指定のルート外部連携データを更新後、ワークフロー・コンテンツバージョン・ルートバージョン・ノードIDにマッチする
	 * ルート外部連携の全ての子情報を削除して再登録(ファミリ対応)します。<br>
	 * <br>
	 * ※上記で削除された子情報は復元できません。<br>
	 * <br>
	 * 連携情報(NodeCooperationDetailDataModel)が入力されている場合は、それも併せて登録します。
	 * <br>
	 * @param models ルート外部連携データモデルの配列
	 * @throws WorkflowException
	 */
	public void updateNodeCooperationDataFamily(NodeCooperationDataModel... models)
																	throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		for (NodeCooperationDataModel model : models) {
			// As in the create path, all models are validated first, so a bad key in any position
			// leaves every row unchanged.
			if (model.getFlowId() == null || model.getFlowId().isEmpty()
					|| model.getFlowVersionId() == null
												|| model.getFlowVersionId().isEmpty()
					|| model.getContentsVersionId() == null
											|| model.getContentsVersionId().isEmpty()
					|| model.getRouteVersionId() == null
												|| model.getRouteVersionId().isEmpty()
					|| model.getNodeId() == null || model.getNodeId().isEmpty()) {
				WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}
		//データ更新
		updateNodeCooperationData(models);
		//子情報削除
		for (NodeCooperationDataModel model : models) {
			// The locale is cleared before deleting children so the delete is not narrowed to one
			// locale; this mutates the caller's model, so it stays without a locale after the call
			// returns.
			model.setLocaleId(null); //ロケール指定を解除
			// The child delete runs after the parent update; if the update dispatches an error
			// that is thrown, no children are touched.
			deleteNodeCooperationDataChild(model, false, false);
		}
		//子情報登録
		for (NodeCooperationDataModel model : models) {
			// Children are recreated only after every model's children were deleted, so two models
			// sharing the same flow, version and node keys do not wipe each other's freshly
			// inserted rows.
			createNodeCooperationDataChild(model);
		}
	}

	/**
	 * 指定のルート外部連携データを削除後、その全ての子情報を削除(ファミリ対応)します。<br>
	 * <br>
	 * ※上記で削除された子情報は復元できません。<br>
	 * <br>
	 * @param models ルート外部連携データモデルの配列
	 * @throws WorkflowException
	 */
	public void deleteNodeCooperationDataFamily(NodeCooperationDataModel... models)
																	throws WorkflowException {
		// Only the array is checked here; model keys are not validated before the delete, unlike
		// create and update.
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		//データ削除
		deleteNodeCooperationData(models);
		//子情報削除
		for (NodeCooperationDataModel model : models) {
			// Cleared for the same reason as in the update path, so children of every locale are
			// removed; the caller's model keeps the null locale afterwards.
			model.setLocaleId(null); //ロケール指定を解除
			// The last flag differs from the update path, which passes false here; the parent rows
			// were already deleted on the line above.
			deleteNodeCooperationDataChild(model, false, true);
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョンにマッチするノード汎用連携の詳細情報を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョンに属するノード汎用連携の詳細情報の配列
	 * @throws WorkflowException
	 */
	public NodeCooperationDetailDataModel[] getNodeCooperationDetailData
										(String flowId, String flowVersionId,
										 String contentsVersionId, String routeVersionId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()) {
			// All four keys are required; a null or empty one yields 2200, and null if the
			// dispatcher returns.
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			NodeCooperationDetailDataModel[] models
									= selectDao.getNodeCooperationDetailData
														(flowId, flowVersionId,
														 contentsVersionId, routeVersionId);
			// The rows are converted from their database form before being handed back to the
			// caller.
			return convertNodeCooperationDetailDataFromDatabase(models);
		} catch (WorkflowDAOException e) {
			// DAO failures are wrapped as 2257 with the cause kept; null is returned only if the
			// dispatcher does not throw.
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return null;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードIDにマッチするノード汎用連携の詳細情報を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードIDに属するノード汎用連携の詳細情報の配列
	 * @throws WorkflowException
	 */
	public NodeCooperationDetailDataModel[] getNodeCooperationDetailDataWithNode
										(String flowId, String flowVersionId,
										 String contentsVersionId, String routeVersionId,
										 String nodeId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			NodeCooperationDetailDataModel[] models
									= selectDao.getNodeCooperationDetailData
														(flowId, flowVersionId,
														 contentsVersionId, routeVersionId, nodeId);
			// The DAO rows are converted the same way as in the four-key lookup.
			return convertNodeCooperationDetailDataFromDatabase(models);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return null;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードID・汎用連携種別にマッチするノード汎用連携の詳細情報を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @param cooperationType			汎用連携種別
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードID・汎用連携種別に属するノード汎用連携の詳細情報の配列
	 * @throws WorkflowException
	 */
	public NodeCooperationDetailDataModel[] getNodeCooperationDetailDataWithNodeAndType
										(String flowId, String flowVersionId,
										 String contentsVersionId, String routeVersionId,
										 String nodeId, String cooperationType)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()
		|| cooperationType == null || cooperationType.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			NodeCooperationDetailDataModel[] models
						= selectDao.getNodeCooperationDetailDataWithNodeAndType
														(flowId, flowVersionId, contentsVersionId,
														 routeVersionId, nodeId, cooperationType);
			return convertNodeCooperationDetailDataFromDatabase(models);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return null;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョンにマッチするノード汎用連携の詳細情報の件数を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョンに属するノード汎用連携の詳細情報の件数
	 * @throws WorkflowException
	 */
	public int getNodeCooperationDetailDataCount(String flowId, String flowVersionId,
												String contentsVersionId, String routeVersionId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			// On a parameter error the count reads as 0 when the dispatcher returns, which cannot
			// be told apart from no matching rows.
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeCooperationDetailDataCount
											(flowId, flowVersionId,
											 contentsVersionId, routeVersionId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			// A DAO failure likewise reads as 0 if the dispatcher does not throw.
			return 0;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードIDにマッチするノード汎用連携の詳細情報の件数を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードIDに属するノード汎用連携の詳細情報の件数
	 * @throws WorkflowException
	 */
	public int getNodeCooperationDetailDataCountWithNode(String flowId, String flowVersionId,
													String contentsVersionId, String routeVersionId,
													String nodeId) throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeCooperationDetailDataCount
											(flowId, flowVersionId,
											 contentsVersionId, routeVersionId, nodeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return 0;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードID・汎用連携種別にマッチするノード汎用連携の詳細情報の件数を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @param cooperationType			汎用連携種別
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードID・汎用連携種別に属するノード汎用連携の詳細情報の件数
	 * @throws WorkflowException
	 */
	public int getNodeCooperationDetailDataCountWithNodeAndType
										(String flowId, String flowVersionId,
										 String contentsVersionId, String routeVersionId,
										 String nodeId, String cooperationType)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()
		|| cooperationType == null || cooperationType.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeCooperationDetailDataCountWithNodeAndType
														(flowId, flowVersionId,
														 contentsVersionId, routeVersionId,
														 nodeId, cooperationType);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return 0;
		}
	}

	/**
	 * ノード汎用連携の詳細情報を一括登録します。
	 * <br>
	 * @param models ノード汎用連携の詳細データモデルの配列
	 * @throws WorkflowException
	 */
	public void createNodeCooperationDetailData(NodeCooperationDetailDataModel... models)
																	throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		//データ登録
		UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
		try {
			// The models are converted into their database form before the insert, and the
			// converted array is used for the row count check.
			models = convertNodeCooperationDetailDataToDatabase(models);
			// The insert counts as successful only if the count returned equals the number of
			// models, for example 3 models need a count of 3; any other count falls through to the
			// 2254 error below.
			if (updateDao.insert(models) == models.length) {
				return;
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2254", e));
			return;
		}
		// Reached only when the insert returned a count other than the model count; this error
		// carries no cause.
		WorkflowExceptionDispatcher.dispatchException(
										new WorkflowApplicationException(
												LevelType.ERROR, "IMW.SRV.ERR.2254"));
	}

	/**
	 * ノード汎用連携の詳細情報を一括更新します。
	 * <br>
	 * @param models ノード汎用連携の詳細データモデルの配列
	 * @throws WorkflowException
	 */
	public void updateNodeCooperationDetailData(NodeCooperationDetailDataModel... models)
																	throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		//データ更新
		UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
		try {
			models = convertNodeCooperationDetailDataToDatabase(models);
			// Unlike insert, a single updated row is enough to count as success; only a result of
			// 0 or less reaches the 2255 error.
			if (updateDao.update(models) >= 1) {
				return;
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2255", e));
			return;
		}
		// Reached only when the update reported no rows changed.
		WorkflowExceptionDispatcher.dispatchException(
										new WorkflowApplicationException(
												LevelType.ERROR, "IMW.SRV.ERR.2255"));
	}

	/**
	 * ノード汎用連携の詳細情報を一括削除します。
	 * <br>
	 * @param models ノード汎用連携の詳細データモデルの配列
	 * @throws WorkflowException
	 */
	public void deleteNodeCooperationDetailData(NodeCooperationDetailDataModel... models)
																	throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}
		//データ削除
		UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
		try {
			// The delete result is not checked, so deleting rows that do not exist raises no
			// error; only a DAO exception is reported.
			updateDao.delete(models, true);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2256", e));
			return;
		}
	}

	//*************************************************************************************************
	// ノードアトリビュート外部連携
	//*************************************************************************************************
	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードIDにマッチするノードアトリビュート外部連携データを取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードIDに属するノードアトリビュート外部連携データの配列
	 * @throws WorkflowException
	 */
	public NodeAttributeCooperationDataModel[] getNodeAttributeCooperationData
							(String flowId, String flowVersionId,
							 String contentsVersionId, String routeVersionId, String nodeId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			// Attribute rows are returned as the DAO gives them, with no conversion step, unlike
			// the detail lookups.
			return selectDao.getNodeAttributeCooperationData(flowId, flowVersionId,
													contentsVersionId, routeVersionId, nodeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return null;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードID・ロケールIDにマッチするノードアトリビュート外部連携データを取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @param localeId						ロケールID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードID・ロケールIDに属するノードアトリビュート外部連携データの配列
	 * @throws WorkflowException
	 */
	public NodeAttributeCooperationDataModel[] getNodeAttributeCooperationDataWithLocale
							(String flowId, String flowVersionId,
							 String contentsVersionId, String routeVersionId,
							 String nodeId, String localeId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()
		|| localeId == null || localeId.isEmpty()) {
			// The locale is required here as well, unlike the lookup without a locale.
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeAttributeCooperationDataWithLocale
								(flowId, flowVersionId, contentsVersionId, routeVersionId,
								 nodeId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return null;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードIDにマッチするノードアトリビュート外部連携データの件数を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードIDに属するノードアトリビュート外部連携データの件数
	 * @throws WorkflowException
	 */
	public int getNodeAttributeCooperationDataCount
							(String flowId, String flowVersionId,
							 String contentsVersionId, String routeVersionId, String nodeId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeAttributeCooperationDataCount
								(flowId, flowVersionId,
								 contentsVersionId, routeVersionId, nodeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return 0;
		}
	}

	/**
	 * 指定したワークフロー・コンテンツバージョン・ルートバージョン・ノードID・ロケールIDにマッチするノードアトリビュート外部連携データの件数を取得します。
	 * <br>
	 * @param flowId							ワークフローID
	 * @param flowVersionId				ワークフローバージョンID
	 * @param contentsVersionId		コンテンツバージョンID
	 * @param routeVersionId			ルートバージョンID
	 * @param nodeId							ノードID
	 * @param localeId						ロケールID
	 * @return 同一のワークフロー・コンテンツバージョン・ルートバージョン・ノードID・ロケールIDに属するノードアトリビュート外部連携データの件数
	 * @throws WorkflowException
	 */
	public int getNodeAttributeCooperationDataCountWithLocale
							(String flowId, String flowVersionId,
							 String contentsVersionId, String routeVersionId,
							 String nodeId, String localeId)
																	throws WorkflowException {
		//パラメータ確認
		if (flowId == null || flowId.isEmpty()
		|| flowVersionId == null || flowVersionId.isEmpty()
		|| contentsVersionId == null || contentsVersionId.isEmpty()
		|| routeVersionId == null || routeVersionId.isEmpty()
		|| nodeId == null || nodeId.isEmpty()
		|| localeId == null || localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeAttributeCooperationDataCountWithLocale
								(flowId, flowVersionId, contentsVersionId, routeVersionId,
								 nodeId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return 0;
		}
	}

	/**
	 * 指定したアトリビュート種別・アトリビュートキーにマッチするノードアトリビュート外部連携データの件数を取得します。
	 * <br>
	 * @param attributeType アトリビュート種別
	 * @param attributeKey アトリビュートキー
	 * @return	同一のアトリビュート種別・アトリビュートキーに属するノードアトリビュート外部連携データの件数
	 * @throws WorkflowException
	 */
	public int getNodeAttributeCooperationDataCountWithAttribute(String attributeType,
															String attributeKey)
															throws WorkflowException {
		//パラメータ確認
		if (attributeType == null || attributeType.isEmpty()) {
			// Only the attribute type is required; attributeKey may be null or empty and is passed
			// to the query unchanged.
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeAttributeCooperationDataCountWithAttribute
															(attributeType, attributeKey);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return 0;
		}
	}

	/**
	 * 指定したアトリビュート種別・アトリビュートキー・アトリビュート値にマッチするノードアトリビュート外部連携データの件数を取得します。
	 * <br>
	 * @param attributeType アトリビュート種別
	 * @param attributeKey アトリビュートキー
	 * @param value アトリビュート値
	 * @return	同一のアトリビュート種別・アトリビュートキー・アトリビュート値に属するノードアトリビュート外部連携データの件数
	 * @throws WorkflowException
	 */
	public int getNodeAttributeCooperationDataCountWithAttributeValue(String attributeType,
								String attributeKey, String value) throws WorkflowException {
		//パラメータ確認
		if (attributeType == null || attributeType.isEmpty()) {
			// As in the method above, only the type is validated; key and value go to the query
			// unchanged even when null.
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		//データ取得
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		try {
			return selectDao.getNodeAttributeCooperationDataCountWithAttribute
															(attributeType, attributeKey, value);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
											new WorkflowApplicationException(
													LevelType.ERROR, "IMW.SRV.ERR.2257", e));
			return 0;
		}
	}

}
