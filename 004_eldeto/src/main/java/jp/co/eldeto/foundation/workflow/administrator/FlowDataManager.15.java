package jp.co.eldeto.foundation.workflow.administrator;
import java.util.ArrayList;
import java.util.List;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.TargetFlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.TargetFlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.code.CooperationClassify;
import jp.co.eldeto.foundation.workflow.code.VersionStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

public class FlowDataManager extends AbstractBase {
	/**
	 * 基準日付時点のベースフロー情報を取得する。<br>
	 * フロー詳細、コンテンツ詳細、経路詳細のそれぞれについて、開始日付とバージョンIDが最も小さいものを1件選択する。<br>
	 * [TargetFlowDataModel ベースフロー情報]<br>
	 * └ [FlowDataModel フロー情報]<br>
	 * └ [TargetFlowDetailDataModel]の配列(フロー詳細が存在しなければ空配列)<br>
	 *     └ [FlowDetailDataModel フロー詳細情報]<br>
	 *     └ [ContentsDataModel コンテンツ情報]<br>
	 *     └ [ContentsDetailDataModel コンテンツ詳細情報]の配列<br>
	 *     └ [RouteDataModel 経路情報]<br>
	 *     └ [RouteDetailDataModel 経路詳細情報]の配列<br>
	 *
	 * @param contentsManager コンテンツ管理クラスインスタンス
	 * @param routeManager 経路管理クラスインスタンス
	 * @param flowId フローID
	 * @param baseDate 基準日付
	 * @param localeId ロケールID
	 * @return ベースフロー情報
	 * @throws WorkflowException 取得中にエラーが発生した場合
	 */
	private TargetFlowDataModel getBaseTargetFlowData(ContentsDataManager contentsManager, RouteDataManager routeManager, String flowId, String baseDate, String localeId) throws WorkflowException {
		// The result starts out as system-disabled, so any early return reports the most
		// restrictive status.
		String versionStatus_SystemDisabled = VersionStatus.versionStatus_SystemDisabled.toString();
		// 返却用ベースフロー情報作成
		TargetFlowDataModel targetFlowData = new TargetFlowDataModel();
		// フロー取得用データ
		FlowDetailDataModel[] flowDetailDatas = null;
		TargetFlowDetailDataModel targetFlowDetailData = null;
		TargetFlowDetailDataModel[] targetFlowDetailDatas = new TargetFlowDetailDataModel[0];
		// コンテンツ取得用データ
		ContentsDataModel contentsData = null;
		ContentsDetailDataModel[] contentsDetailDatas = null;
		// 経路取得用データ
		RouteDataModel routeData = null;
		RouteDetailDataModel[] routeDetailDatas = null;
		// 最終的なバージョンステータス
		String finalVersionStatus = versionStatus_SystemDisabled;

		// Defaults are set before the flow lookup so that a missing flow or missing flow details
		// still returns an object with an empty detail array and the system-disabled status, never
		// null fields.
		targetFlowData.setTargetFlowDetails(targetFlowDetailDatas);
		targetFlowData.setLocaleId(localeId);
		targetFlowData.setVersionStatus(versionStatus_SystemDisabled);

		// フローの取得
		FlowDataModel flowData = getFlowDataWithLocale(flowId, localeId);
		targetFlowData.setFlow(flowData);
		// Without a flow there is nothing to resolve; the caller gets the defaults set above.
		if (flowData == null) return targetFlowData;

		// フロー詳細の取得
		targetFlowDetailData = new TargetFlowDetailDataModel();
		// フロー詳細取得用検索用条件
		FlowDataSearchConditionInfo flowSearchCondition = new FlowDataSearchConditionInfo();
		flowSearchCondition.setBaseDate(baseDate);
		flowSearchCondition.setLocaleId(localeId);
		flowDetailDatas = getFlowDetailDataList(flowId, flowSearchCondition);
		// The full detail list is kept on the flow, while only the chosen entry goes into the
		// target detail.
		flowData.setDetails(flowDetailDatas);

		// フロー詳細が取得できなかった場合は詳細なしで返却
		if (flowDetailDatas.length == 0) return targetFlowData;

		// フローの決定
		String pattern = "";
		FlowDetailDataModel flowDetailData = null;
		for(FlowDetailDataModel data : flowDetailDatas) {
			// The key joins start date and version ID with a newline, so string order ranks by
			// start date first and breaks ties by version ID; the smallest key wins. This only
			// orders correctly when dates share one fixed-width format. Example: "20240101\nV2"
			// sorts before "20240201\nV1", so the January entry is picked.
			String cmp = data.getStartDate() + "\n" + data.getFlowVersionId();
			// An empty pattern marks "nothing chosen yet", so the first element is always taken;
			// on equal keys the earlier element is kept because only a strictly smaller key
			// replaces it.
			if (pattern.isEmpty() || pattern.compareTo(cmp) > 0) {
				pattern = cmp;
				flowDetailData = data;
			}
		}
		targetFlowDetailData.setFlowDetail(flowDetailData);
		// 最終バージョンステータスをフロー詳細から設定
		finalVersionStatus = flowDetailData.getVersionStatus();

		// コンテンツ取得
		String contentsId = flowDetailData.getContentsId();
		// フロー詳細にコンテンツIDが設定されていた場合の取得処理
		if (contentsId != null && !contentsId.isEmpty()) {
			// コンテンツ情報取得(ロケールを元にコンテンツ情報を取得する)
			contentsData = contentsManager.getContentsDataWithLocale(contentsId, localeId);
		}
		targetFlowDetailData.setContents(contentsData);

		// Contents are looked up only when the flow detail names a contents ID; otherwise an empty
		// detail array is set so callers never see null.
		if (contentsData != null) {
			// コンテンツ詳細情報取得用検索条件
			ContentsDataSearchConditionInfo contentsSearchCondition = new ContentsDataSearchConditionInfo();
			contentsSearchCondition.setBaseDate(baseDate);					// 基準日付設定
			contentsSearchCondition.setLocaleId(localeId);	// ロケールID設定
			// コンテンツ詳細情報取得
			contentsDetailDatas = contentsManager.getContentsDetailDataList(contentsId, contentsSearchCondition);
			contentsData.setDetails(contentsDetailDatas);
			// The pattern is reset so the contents selection is not compared against the flow key.
			pattern = "";
			ContentsDetailDataModel contentsDetail = null;
			for(ContentsDetailDataModel data : contentsDetailDatas) {
				String cmp = data.getStartDate() + "\n" + data.getContentsVersionId();
				if (pattern.isEmpty() || pattern.compareTo(cmp) > 0) {
					pattern = cmp;
					contentsDetail = data;
				}
			}
			// Contents exist but have no detail valid at the base date, so the result is forced to
			// system-disabled.
			if(contentsDetail == null){
				// コンテンツ詳細設定(DB上に存在しなかったので、空配列を設定)
				contentsDetailDatas = new ContentsDetailDataModel[0];
				// 最終バージョンステータスを更新
				finalVersionStatus = getHigherVersionStatus(finalVersionStatus, versionStatus_SystemDisabled);
			}else{
				// コンテンツ詳細の決定
				contentsDetailDatas = new ContentsDetailDataModel[] { contentsDetail };
				// 最終バージョンステータスをコンテントデータから設定
				finalVersionStatus = getHigherVersionStatus(finalVersionStatus, contentsDetail.getVersionStatus());
				// コンテンツバージョンIDをフロー詳細に設定する。
				String contentsVersionId = contentsDetail.getContentsVersionId();
				// The chosen contents version is written back into the flow detail so it points at
				// the exact version selected here.
				flowDetailData.setContentsVersionId(contentsVersionId);
			}
			// コンテンツ詳細設定
			targetFlowDetailData.setContentsDetails(contentsDetailDatas);
		}
		else {
			contentsDetailDatas = new ContentsDetailDataModel[0];
			targetFlowDetailData.setContentsDetails(contentsDetailDatas);
		}

		// 経路取得
		String routeId = flowDetailData.getRouteId();
		// フロー詳細の経路IDが設定されていた場合の取得処理
		if (routeId != null && !routeId.isEmpty()) {
			// 経路情報取得(ロケールを元に経路情報を取得する)
			routeData = routeManager.getRouteDataWithLocale(routeId, localeId);
		}
		targetFlowDetailData.setRoute(routeData);

		if (routeData != null) {
			// 経路詳細情報取得用検索条件
			RouteDataSearchConditionInfo routeSearchCondition = new RouteDataSearchConditionInfo();
			routeSearchCondition.setBaseDate(baseDate);					// 基準日付設定
			routeSearchCondition.setLocaleId(localeId);	// ロケールID設定
			// 経路詳細情報取得
			routeDetailDatas = routeManager.getRouteDetailDataList(routeId, routeSearchCondition);
			routeData.setDetails(routeDetailDatas);
			// Same selection rule as for flow and contents, with the pattern reset again.
			pattern = "";
			RouteDetailDataModel routeDetail = null;
			for(RouteDetailDataModel data : routeDetailDatas) {
				String cmp = data.getStartDate() + "\n" + data.getRouteVersionId();
				if (pattern.isEmpty() || pattern.compareTo(cmp) > 0) {
					pattern = cmp;
					routeDetail = data;
				}
			}
			// A route with no detail valid at the base date forces system-disabled, as for
			// contents.
			if(routeDetail == null){
				// 経路詳細に空配列を設定
				routeDetailDatas = new RouteDetailDataModel[0];
				// 最終バージョンステータスを更新
				finalVersionStatus = getHigherVersionStatus(finalVersionStatus, versionStatus_SystemDisabled);
			}
			else{
				// 経路詳細の決定
				routeDetailDatas = new RouteDetailDataModel[] { routeDetail };
				// 最終バージョンステータスを更新
				finalVersionStatus = getHigherVersionStatus(finalVersionStatus, routeDetail.getVersionStatus());
				// 経路バージョンIDをフロー詳細に設定する。
				String routeVersionId = routeDetail.getRouteVersionId();
				// The chosen route version is written back into the flow detail, as done for
				// contents.
				flowDetailData.setRouteVersionId(routeVersionId);
			}
			// 経路詳細設定
			targetFlowDetailData.setRouteDetails(routeDetailDatas);
		}
		else {
			// 経路詳細に空配列を設定
			routeDetailDatas = new RouteDetailDataModel[0];
			targetFlowDetailData.setRouteDetails(routeDetailDatas);
		}
		// The combined status is stored both on the detail and on the base flow.
		targetFlowDetailData.setVersionStatus(finalVersionStatus);
		// ベースフローに値を設定
		targetFlowDetailDatas =  new TargetFlowDetailDataModel[] { targetFlowDetailData };
		targetFlowData.setTargetFlowDetails(targetFlowDetailDatas);
		// 最終的なバージョンステータスをベースフローに設定
		targetFlowData.setVersionStatus(finalVersionStatus);

		return targetFlowData;
	}

	/**
	 * ２つのバージョンステータスのうち、優位な方を取得する。<br>
	 * ユーザ有効＜ユーザ無効＜システム無効　の順に優位とする。<br>
	 *
	 * @param val1 ステータス１
	 * @param val2 ステータス２
	 * @return 優位なステータス
	 */
	private String getHigherVersionStatus(String val1, String val2) {
		// The ranking is user-enabled < user-disabled < system-disabled; any value that matches
		// neither disabled status, including null, falls through to user-enabled. Example:
		// (user-enabled, user-disabled) gives user-disabled.
		String userEnabled = VersionStatus.versionStatus_UserEnabled.toString();
		String userDisabled = VersionStatus.versionStatus_UserDisabled.toString();
		String systemDisabled = VersionStatus.versionStatus_SystemDisabled.toString();
		// システム無効が存在すれば、最優位はシステム無効
		if (systemDisabled.equals(val1) || systemDisabled.equals(val2)) {
			return systemDisabled;
		}
		// ユーザ無効が存在すれば、最優位はユーザ無効(なお、この場所では既にシステム無効はない)
		else if (userDisabled.equals(val1) || userDisabled.equals(val2)) {
			return userDisabled;
		}
		return userEnabled;	// 最優位はユーザ有効
	} 

	/**
	 * コンテンツテンプレートImBoxに関連する協調データを削除する。<br>
	 * <br>
	 * 影響を受けたフローの更新回数を更新する。<br>
	 * <br>
	 * @param models ContentsImBoxTemplateDataModelの配列
	 * @throws WorkflowException 処理中にエラーが発生した場合に発生。<br>
	 * ： IMW.SRV.ERR.2200 : 引数に不正な値が渡された場合
	 */
	public void deleteCooperationDataWithContentsImBox(ContentsImBoxTemplateDataModel... models) throws WorkflowException {
		// 引数nullチェック
		if (models == null || models.length == 0) {
			// An empty or null argument is reported through the dispatcher; the return keeps the
			// code from continuing if dispatch does not throw.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// 更新されたフローデータを格納配列
		List<FlowDataModel> arrayFlow = new ArrayList<FlowDataModel>();

		// Every template is handled under the ImBox cooperation type.
		final String cooperationClassify = CooperationClassify.coopClass_ImBoxPluginId.toString();
		String contentsId;
		String contentsVersionId;
		String cooperationId;
		// ImBoxテンプレート毎に削除処理を行う。
		for (ContentsImBoxTemplateDataModel model : models) {
			contentsId = model.getContentsId();
			contentsVersionId = model.getContentsVersionId();
			cooperationId = model.getImBoxId();
			// Changed flows are collected into arrayFlow across all templates, so the update count
			// is raised once after the loop instead of per template.
			deleteCooperationDataWithContentsChild(arrayFlow, contentsId, contentsVersionId, cooperationClassify, cooperationId, false);
		}
		// フローの更新回数を更新する。
		updateFlowDataUpdateCount(arrayFlow);
	}
}
