package jp.co.eldeto.foundation.workflow.administrator;
import java.util.ArrayList;
import java.util.List;
import jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.TargetFlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.TargetFlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.code.CooperationClassify;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4FlowData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

public class FlowDataManager extends AbstractBase {


	/**
	 * <BR>[機  能] コンテンツ付属ページパス連携データを基準に、業務データを削除する。</BR>
	 * <BR>         削除後、関係する業務データの更新カウントを更新する。</BR>
	 * <BR>
	 * <BR>@param models :ContentsPagePathDataModel[]　</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public void deleteCooperationDataWithContentsPagePath (ContentsPagePathDataModel... models) throws WorkflowException {
		// A null or empty argument is reported through the dispatcher, and nothing is deleted or
		// counted.
		if(models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}

		// Every flow touched by the deletions is collected here, so that the update counts are
		// raised once, after all the given models have been processed.
		List<FlowDataModel> arrayFlow = new ArrayList<>();
		String cooperationClassify = CooperationClassify.coopClass_PagePathId.toString();
		for(ContentsPagePathDataModel model : models) {
			String contentsId = model.getContentsId();
			String contentsVersionId = model.getContentsVersionId();
			String cooperationId = model.getPagePathId();

			// Each model is keyed by its contents ID, its contents version ID and its own page
			// path ID, under the page path classification.
			deleteCooperationDataWithContentsChild(arrayFlow,contentsId,contentsVersionId,cooperationClassify,cooperationId,false);
		}

		// This runs even when no flow was collected, with an empty list.
		updateFlowDataUpdateCount(arrayFlow);
	}

	/**
	 * <BR>[機  能] コンテンツ付属プラグイン連携データを基準に業務データを削除する。</BR>
	 * <BR>
	 * <BR>@param models :ContentsPluginDataModel[]　</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public void deleteCooperationDataWithContentsPlugin (ContentsPluginDataModel... models) throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}

		List<FlowDataModel> arrayFlow = new ArrayList<>();
		String cooperationClassify = CooperationClassify.coopClass_ContentsPluginId.toString();
		for(ContentsPluginDataModel model : models) {
			String contentsId = model.getContentsId();
			String contentsVersionId = model.getContentsVersionId();
			String cooperationId = model.getContentsPluginId();

			// The plugin ID is the key used together with the contents and contents version IDs.
			deleteCooperationDataWithContentsChild(arrayFlow,contentsId,contentsVersionId,cooperationClassify,cooperationId,false);
		}

		updateFlowDataUpdateCount(arrayFlow);
	}

	/**
	 * <BR>[機  能] コンテンツ付属メールテンプレ連携データを基準に業務データを削除する。</BR>
	 * <BR>
	 * <BR>@param models :ContentsMailTemplateDataModel[]　</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public void deleteCooperationDataWithContentsMail (ContentsMailTemplateDataModel... models) throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}

		List<FlowDataModel> arrayFlow = new ArrayList<>();
		String cooperationClassify = CooperationClassify.coopClass_MailPluginId.toString();
		for(ContentsMailTemplateDataModel model : models) {
			String contentsId = model.getContentsId();
			String contentsVersionId = model.getContentsVersionId();
			String cooperationId = model.getMailId();

			// The mail ID is the key used together with the contents and contents version IDs.
			deleteCooperationDataWithContentsChild(arrayFlow,contentsId,contentsVersionId,cooperationClassify,cooperationId,false);
		}

		updateFlowDataUpdateCount(arrayFlow);
	}

	/**
	 * <BR>[機  能] コンテンツ付属ルール連携データを基準に業務データを削除する。</BR>
	 * <BR>
	 * <BR>@param models :ContentsRuleDataModel[]　</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public void deleteCooperationDataWithContentsRule (ContentsRuleDataModel... models) throws WorkflowException {
		if (models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return;
		}

		List<FlowDataModel> arrayFlow = new ArrayList<>();
		String cooperationClassify = CooperationClassify.coopClass_RuleId.toString();
		for(ContentsRuleDataModel model : models) {
			String contentsId = model.getContentsId();
			String contentsVersionId = model.getContentsVersionId();
			String cooperationId = model.getContentsRuleId();

			// Only the rule variant passes true as the last argument. The page path, plugin and
			// mail variants all pass false.
			deleteCooperationDataWithContentsChild(arrayFlow,contentsId,contentsVersionId,cooperationClassify,cooperationId,true);
		}

		updateFlowDataUpdateCount(arrayFlow);
	}


	/**
	 * <BR>[機  能] フロー詳細属性ルート経路情報に登録されているルートノード情報をすべて取得する。</BR>
	 * <BR>
	 * <BR>     ― 引数の経路が存在しない場合、空の配列を返却する。</BR>
	 * <BR>
	 * <BR>     1.  ルートマネージャを生成する</BR>
	 * <BR>     2.  ルート詳細データを取得する</BR>
	 * <BR>     3.   ルート詳細データが存在する場合、</BR>
	 * <BR>               ルートノードデータを取得し、返却する</BR>
	 * <BR>
	 * <BR>@param model :FlowDetailDataModel フロー詳細データ</BR>
	 * <BR>@return ルートノードデータ配列</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public RouteNodeDataModel[] getRouteNodeData (FlowDetailDataModel model) throws WorkflowException {
		// A null model is reported, and the method returns null. An unknown route instead yields
		// an empty array, so callers must tell the two outcomes apart.
		if (model == null) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		String routeId = model.getRouteId();
		String routeVersionId = model.getRouteVersionId();
		String localeId = model.getLocaleId();

		RouteDataManager routeManager = new RouteDataManager();
		// The route lookup uses the route ID, the route version and the locale taken from the flow
		// detail.
		RouteDetailDataModel route = routeManager.getRouteDetailDataWithLocale(routeId, routeVersionId, localeId);
		if (route == null) {
			// An empty array is returned, not null, when the route detail is missing.
			return new RouteNodeDataModel[0];
		}

		RouteNodeDataModel[] models = getRouteNodeDataWithRoute(routeManager, route, model);

		return models;

	}


	/**
	 * <BR>[機  能] ターゲットフロー情報のオブジェクトモデルを取得する。</BR>
	 * <BR>
	 * <BR>@param flowId :String　業務定義ID</BR>
	 * <BR>@param baseDate :String　基準日付</BR>
	 * <BR>@param localeId　:String　ロケールID</BR>
	 * <BR>@return ターゲットフロー情報のオブジェクトモデル</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public TargetFlowDataModel getTargetFlowDataWithLocale (String flowId, String baseDate, String localeId) throws WorkflowException {
		// All three arguments are required. An empty string is rejected just like null.
		if (flowId == null || flowId.isEmpty() || baseDate == null || baseDate.isEmpty()
				|| localeId == null ||  localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		ContentsDataManager contentsManager = new ContentsDataManager();
		RouteDataManager routeManager = new RouteDataManager();

		TargetFlowDataModel model = getBaseTargetFlowData(contentsManager, routeManager, flowId, baseDate, localeId);

		return model;
	}


	/**
	 * <BR>[機  能] ターゲットフロー情報のオブジェクトモデルを取得し、すべての下位のオブジェクトモデルをセットする。</BR>
	 * <BR>
	 * <BR>     1.  ベースとなるターゲットフロー情報を取得する</BR>
	 * <BR>     2.  フロー詳細情報を下位を含めて取得し直し、ターゲットフロー詳細に設定されたフロー詳細と</BR>
	 * <BR>         ルートノード情報を更新する</BR>
	 * <BR>     3.  コンテンツ詳細情報を下位を含めて取得し直し、ターゲットフロー詳細に設定されたものを更新する</BR>
	 * <BR>     4.  ルート詳細情報を下位を含めて取得し直し、ターゲットフロー詳細に設定されたものを更新する</BR>
	 * <BR>
	 * <BR>@param flowId :String　業務定義ID</BR>
	 * <BR>@param baseDate :String　基準日付</BR>
	 * <BR>@param localeId　:String　ロケールID</BR>
	 * <BR>@return ターゲットフロー情報のオブジェクトモデル</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	public TargetFlowDataModel getTargetFlowDataFamilyWithLocale (String flowId, String baseDate, String localeId) throws WorkflowException {
		// This applies the same argument rule as getTargetFlowDataWithLocale.
		if (flowId == null || flowId.isEmpty() || baseDate == null || baseDate.isEmpty() || localeId == null ||  localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		ContentsDataManager contentsManager = new ContentsDataManager();
		RouteDataManager routeManager = new RouteDataManager();

		// If the base target flow cannot be built, null is returned and none of the three reload
		// passes run.
		TargetFlowDataModel model = getBaseTargetFlowData(contentsManager, routeManager, flowId, baseDate, localeId);
		if (model == null) {
			return null;
		}

		TargetFlowDetailDataModel[] details = model.getTargetFlowDetails();

		// flow の再取得
		for (TargetFlowDetailDataModel detail : details) {
			FlowDataModel flow = model.getFlow();
			if (flow != null) {
				int i = 0;
				FlowDetailDataModel[] owners = flow.getDetails();
				FlowDetailDataModel target = detail.getFlowDetail();
				for (FlowDetailDataModel owner : owners) {
					String flowVersionId = owner.getFlowVersionId();
					FlowDetailDataModel flowDetail = getFlowDetailDataFamilyWithLocale(flowId, flowVersionId, localeId);
					// If the full detail cannot be loaded, the owner entry is neither replaced nor
					// matched, and the target detail keeps its original, shallow flow detail.
					if (flowDetail != null) {
						// The reloaded detail does not bring back the contents and route version
						// or the enabled IDs the owner had, so they are copied over from the owner
						// before it is replaced.
						String contentsVersionId = owner.getContentsVersionId();
						flowDetail.setContentsVersionId(contentsVersionId);
						String routeVersionId = owner.getRouteVersionId();
						flowDetail.setRouteVersionId(routeVersionId);
						String enabledContentsId = owner.getEnabledContentsId();
						flowDetail.setEnabledContentsId(enabledContentsId);
						String enabledRouteId = owner.getEnabledRouteId();
						flowDetail.setEnabledRouteId(enabledRouteId);
						// This writes the freshly loaded detail back into the array the flow model
						// holds, so the flow itself ends up carrying the full detail trees, not
						// only the target details.
						owners[i++] = flowDetail;

						if (owner == target) {
							detail.setFlowDetail(flowDetail);

							// Route nodes are collected only when the detail points at a route
							// version. Otherwise the target detail keeps whatever route nodes it
							// already had.
							if (routeVersionId != null && !routeVersionId.isEmpty()) {
								// ルート付属データ収集
 								RouteNodeDataModel[] routeNodes = getRouteNodeData(flowDetail);
								detail.setRouteNodes(routeNodes);
							}
						}
					}
				}
			}
		}

		// contents の再取得
		for (TargetFlowDetailDataModel detail : details) {
			ContentsDataModel contents = detail.getContents();
			if (contents != null) {
				int i = 0;
				ContentsDetailDataModel[] owners = contents.getDetails();
				ContentsDetailDataModel[] targets = detail.getContentsDetails();
				for (ContentsDetailDataModel owner : owners) {
					String contentsId = owner.getContentsId();
					String contentsVersionId = owner.getContentsVersionId();
					ContentsDetailDataModel contentsDetail =
						contentsManager.getContentsDetailDataFamilyWithLocale(
								contentsId, contentsVersionId, localeId);

					// A null result from the contents manager is stored as is. Unlike the flow
					// pass, there is no null check here.
					owners[i++] = contentsDetail;

					// j moves forward on every element, matched or not, so it always equals the
					// position of the current target. Each match is therefore written back into
					// its own slot. For example, a match at the third target writes index 2.
					int j = 0;
					for (ContentsDetailDataModel target : targets) {
						if (owner == target) {
							targets[j++] = contentsDetail;
						}
						else {
							j++;
						}
					}
				}
			}
		}

		// route の再取得
		for (TargetFlowDetailDataModel detail : details) {
			RouteDataModel route = detail.getRoute();
			if (route != null) {
				int i = 0;
				RouteDetailDataModel[] owners = route.getDetails();
				RouteDetailDataModel[] targets = detail.getRouteDetails();
				for (RouteDetailDataModel owner : owners) {
					String routeId = owner.getRouteId();
					String routeVersionId = owner.getRouteVersionId();
					RouteDetailDataModel routeDetail =
						routeManager.getRouteDetailDataFamilyWithLocale(
								routeId, routeVersionId, localeId);

					owners[i++] = routeDetail;

					int j = 0;
					for (RouteDetailDataModel target : targets) {
						if (owner == target) {
							targets[j++] = routeDetail;
						}
						else {
							j++;
						}
					}
				}
			}
		}

		return model;
	}


	/**
	 * <BR>[機  能] 業務ID・業務バージョン・コンテンツバージョン・経路バージョンをもとに、</BR>
	 * <BR>         業務連携データの数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId　:String　コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId　:String　経路バージョンID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getFlowCooperationDataCountForCreate (String wstrFlowId, String wstrFlowVersionId,
			String wstrContentsVersionId, String wstrRouteVersionId) throws WorkflowException {

		// Only the flow ID and flow version are checked. The contents and route versions are
		// passed on to the query even when they are null or empty.
		if (wstrFlowId == null || wstrFlowId.isEmpty() || wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return 0;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			return selectDao.getFlowCooperationDataCount(
					wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2244",e));
		}
		// ここには来ない
		return 0;
	}


	/**
	 * <BR>[機  能] 業務ID・業務バージョン・コンテンツバージョン・経路バージョンをもとに、</BR>
	 * <BR>         業務ノード連携データの数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId　:String　コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId　:String　経路バージョンID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getNodeCooperationDataCountForCreate (String wstrFlowId, String wstrFlowVersionId,
			String wstrContentsVersionId, String wstrRouteVersionId) throws WorkflowException {

		// As in the flow count method, only the flow ID and flow version are validated before
		// counting.
		if (wstrFlowId == null || wstrFlowId.isEmpty() || wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return 0;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			return selectDao.getNodeCooperationDataCount(wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}
		// ここには来ない
		return 0;
	}


	/**
	 * <BR>[機  能] 業務ID・業務バージョン・ロケールIDをもとに、「業務明細データテーブル」</BR>
	 * <BR>         からデータ数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrLocaleId　:String　ロケールID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getFlowDetailDataCountForDelete (String wstrFlowId, String wstrFlowVersionId, String wstrLocaleId) throws WorkflowException {

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			// 件数取得
			return selectDao.getFlowDetailDataCountWithLocale(wstrFlowId, wstrFlowVersionId, wstrLocaleId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2244",e));
		}
		// ここには来ない
		return 0;
	}

	/**
	 * <BR>[機  能] 業務ID・業務バージョンをもとに、「業務付属連携データテーブル」からデータ数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getFlowCooperationDataListCountForDelete (String wstrFlowId, String wstrFlowVersionId) throws WorkflowException {
		// This method does no validation of its own. The two-argument count spans every contents
		// and route version of the flow version.
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			return selectDao.getFlowCooperationDataCount(wstrFlowId, wstrFlowVersionId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2244",e));
		}

		// ここには来ない
		return 0;
	}


	/**
	 * <BR>[機  能] 業務ID・業務バージョンをもとに、「業務付属ノード連携データテーブル」からデータ数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getNodeCooperationDataListCountForDelete (String wstrFlowId, String wstrFlowVersionId) throws WorkflowException {
		// This method does no validation of its own. The two-argument count spans every contents
		// and route version of the flow version.
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			return selectDao.getNodeCooperationDataCount(wstrFlowId, wstrFlowVersionId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}

		// ここには来ない
		return 0;
	}


	/**
	 * <BR>[機  能] 業務ID・業務バージョン・コンテンツバージョン・経路バージョン・ノードIDをもとに、</BR>
	 * <BR>         「業務ノード属性付属連携データテーブル」からデータ数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId :String　コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId :String　経路バージョンID</BR>
	 * <BR>@param wNodeId :String　ノードID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getNodeAttributeCooperationDataCountForDelete (String wstrFlowId, String wstrFlowVersionId , String wstrContentsVersionId, String wstrRouteVersionId, String wNodeId) throws WorkflowException {
		// The arguments are not validated. The node ID narrows the count to a single node.
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			return selectDao.getNodeAttributeCooperationDataCount(wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId, wNodeId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}
		// ここには来ない
		return 0;
	}


	/**
	 * <BR>[機  能] 業務ID・業務バージョン・コンテンツバージョン・経路バージョン・ロケールIDをもとに、</BR>
	 * <BR>         「業務ノード属性付属連携データテーブル」からデータ数を取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId :String　コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId :String　経路バージョンID</BR>
	 * <BR>@param wstrLocaleId :String　ロケールID</BR>
	 * <BR>@return データ数</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private int getNodeAttributeCooperationDataCountWithLocaleForDelete (String wstrFlowId, String wstrFlowVersionId , String wstrContentsVersionId, String wstrRouteVersionId, String wstrLocaleId) throws WorkflowException {
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		try {
			// No node ID is given here, only the locale, so the count is not limited to one node.
			return selectDao.getNodeAttributeCooperationDataCountWithLocale(wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId, null, wstrLocaleId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}
		// ここには来ない
		return 0;
	}


	/**
	 * <BR>[機  能] タイプに応じた業務ノード属性付属連携データを取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrLocaleId　:String　ロケールID</BR>
	 * <BR>@param wstrType　:String　属性タイプ</BR>
	 * <BR>@return　NodeAttributeCooperationDataModel[] ノード属性付属連携データモデル配列</BR>
	 * <BR>@throws WorkflowException WorkflowException</BR>
	 */
	private NodeAttributeCooperationDataModel[] getNodeAttributeCooperationDataForAdjust (String wstrFlowId, String wstrFlowVersionId, String wstrLocaleId, String wstrType) throws WorkflowException {

		// The locale is not part of the required set, and it may be null or empty. The flow ID,
		// flow version and type are required.
		if (wstrFlowId == null || wstrFlowId.isEmpty() || wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()
				|| wstrType == null || wstrType.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		NodeAttributeCooperationDataModel[] models = null;
		try {
			models = selectDao.getNodeAttributeCooperationDataWithType(wstrFlowId, wstrFlowVersionId, wstrLocaleId, wstrType);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}

		// When the query fails, null is returned as the result.
		return models;
	}


	/**
	 * <BR>[機  能] 業務連携詳細加速器データを取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId :String コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId :String 経路バージョンID</BR>
	 * <BR>@return 業務連携詳細加速器データモデル配列</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private FlowCooperationDetailDataModel[] getFlowCooperationDetailDataForAccelerator (
			String wstrFlowId,
			String wstrFlowVersionId,
			String wstrContentsVersionId,
			String wstrRouteVersionId) throws WorkflowException {

		if (wstrFlowId == null || wstrFlowId.isEmpty()
				|| wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		FlowCooperationDetailDataModel[] models = null;

		try {
			models = selectDao.getFlowCooperationDetailData(
					wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId);
			// Flow cooperation rows are converted from their database form before they are
			// returned. The node attribute and branch/union methods below return their rows
			// without conversion.
			return convertFlowCooperationDetailDataFromDatabase(models);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2244",e));
		}

		// ここには来ない
		return null;
	}


	/**
	 * <BR>[機  能] 業務ノード連携詳細加速器データを取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId :String コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId :String 経路バージョンID</BR>
	 * <BR>@return 業務ノード連携詳細加速器データモデル配列</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private NodeCooperationDetailDataModel[] getNodeCooperationDetailDataForAccelerator (
			String wstrFlowId, String wstrFlowVersionId, String wstrContentsVersionId, String wstrRouteVersionId) throws WorkflowException {

		if (wstrFlowId == null || wstrFlowId.isEmpty()
				|| wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		NodeCooperationDetailDataModel[] models = null;

		try {
			models = selectDao.getNodeCooperationDetailData(
					wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId);
			// As with the flow variant, node cooperation rows are converted before they are
			// returned.
			return convertNodeCooperationDetailDataFromDatabase(models);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}

		// ここには来ない
		return null;
	}


	/**
	 * <BR>[機  能] 業務ノード属性付属連携加速器データを取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId :String　コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId :String 経路バージョンID</BR>
	 * <BR>@return 業務ノード属性付属連携加速器データ配列</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private NodeAttributeCooperationDataModel[] getNodeAttributeCooperationDataForAccelerator (
			String wstrFlowId, String wstrFlowVersionId, String wstrContentsVersionId, String wstrRouteVersionId) throws WorkflowException {

		if (wstrFlowId == null || wstrFlowId.isEmpty()
				|| wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		NodeAttributeCooperationDataModel[] models = null;

		try {
			models = selectDao.getNodeAttributeCooperationData(
					wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}

		// The rows are returned as read, with no conversion step.
		return models;
	}


	/**
	 * <BR>[機  能] ブランチ・ユニオン詳細加速器データを取得する。</BR>
	 * <BR>
	 * <BR>@param wstrFlowId :String　業務定義ID</BR>
	 * <BR>@param wstrFlowVersionId　:String　業務定義バージョンID</BR>
	 * <BR>@param wstrContentsVersionId :String　コンテンツバージョンID</BR>
	 * <BR>@param wstrRouteVersionId :String 経路バージョンID</BR>
	 * <BR>@return ブランチユニオン加速器詳細データモデル配列</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private BranchUnionDetailDataModel[] getBranchUnionDetailDataForAccelerator (
			String wstrFlowId,
			String wstrFlowVersionId,
			String wstrContentsVersionId,
			String wstrRouteVersionId) throws WorkflowException {


		if (wstrFlowId == null || wstrFlowId.isEmpty() || wstrFlowVersionId == null || wstrFlowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
			return null;
		}

		// セレクトクラスの生成
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);
		BranchUnionDetailDataModel[] models = null;

		try {
			models = selectDao.getBranchUnionDetailData(
					wstrFlowId, wstrFlowVersionId, wstrContentsVersionId, wstrRouteVersionId);
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2257",e));
		}

		// The rows are returned as read, with no conversion step.
		return models;
	}


	/**
	 * <BR>[機  能] フローデータモデルに、下位を含めた業務詳細データモデルを設定する。</BR>
	 * <BR>
	 * <BR>　　1. フローIDおよびロケールIDから業務詳細情報を取得する。</BR>
	 * <BR>
	 * <BR>@param model　:　FlowDataModel　業務の下位を含めていないデータモデル</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private void setFlowDataChild (FlowDataModel model) throws WorkflowException {
		// A null model is ignored silently here, and nothing is reported, unlike the public
		// methods.
		if (model ==  null) {
			return;
		}

		String flowId = model.getFlowId();
		String localeId = model.getLocaleId();
		// The details are loaded for every version of the flow in the model's locale, and they
		// replace any details already set.
		FlowDetailDataModel[] details =  getFlowDetailDataListFamilyWithLocale(flowId, localeId);

		model.setDetails(details);
	}


	/**
	 * <BR>[機  能] 業務データモデルに含まれる業務詳細データを下位を含めて登録する。</BR>
	 * <BR>
	 * <BR>@param model　:　FlowDataModel　業務データモデル</BR>
	 * <BR>@throws WorkflowException</BR>
	 */
	private void createFlowDataChild (FlowDataModel model) throws WorkflowException {

		String flowId = model.getFlowId();
		String localeId = model.getLocaleId();

		// 情報の設定
		model.setFlowId(flowId);
		model.setLocaleId(localeId);

		FlowDetailDataModel[] details = model.getDetails();
		// With null or empty details nothing is registered, and the method returns without error.
		if (details != null && details.length > 0) {
			createFlowDetailDataFamily(details);
		}

	}
}
