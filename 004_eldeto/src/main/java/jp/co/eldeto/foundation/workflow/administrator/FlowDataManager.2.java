package jp.co.eldeto.foundation.workflow.administrator;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4FlowData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * このクラスは管理者向けの各種設定を変更するためのクラスです。<br>
 */
public class FlowDataManager extends AbstractBase {

	/*
	 * FlowDetailData関連メソッド群
	 */

	/**
	 * フロー詳細情報で定義した条件値に一致するフロー詳細情報の配列を取得します。
	 * @param condition フロー詳細情報の各種検索条件の設定値。
	 * @return フロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・条件引数が null だった場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailDataListForAllFlow(FlowDataSearchConditionInfo condition) throws WorkflowException {

		// Every method in this class follows the same pattern. An invalid argument dispatches
		// IMW.SRV.ERR.2200, and a DAO failure dispatches a per-operation code. If the dispatcher
		// returns instead of throwing, the caller receives null, or 0 for counts.
		if (condition == null) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		// A new DAO is built on each call, scoped to the login group of this instance. Results
		// therefore depend on loginGroupId.
		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataList(condition);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}

	/**
	 * 指定したフロー ID のフロー詳細情報の配列を指定したロケールで取得します。
	 * @param flowId フロー ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @return フローの配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailDataListWithLocale(String flowId, String localeId) throws WorkflowException {
		// Both IDs must be non-empty. An empty string is rejected the same way as null.
		if (flowId == null || flowId.isEmpty() || localeId == null || localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataListWithLocale(flowId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}

	/**
	 * 指定したフロー ID のフロー詳細情報の配列と、それに紐づくフロー情報・Contents情報・Route情報を設定した状態で返します。
	 * <p>
	 * <b>※ 注意事項</b><br>
	 * 本メソッドは数多くのテーブルには対応を行うため、データが多い場合取得に時間がかかります。
	 * </p>
	 * @param flowId フロー ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @return フローの配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 * @see #getFlowDetailDataFamily(String, String)
	 */
	public FlowDetailDataModel[] getFlowDetailDataListFamilyWithLocale(String flowId, String localeId) throws WorkflowException {

		// A null list, from invalid arguments or a DAO failure, is returned as-is. An empty list
		// is returned with no child loading.
		FlowDetailDataModel[] list = this.getFlowDetailDataListWithLocale(flowId, localeId);
		if (list != null) {
			for (FlowDetailDataModel detail : list) {
				setFlowDetailDataChild(detail);
			}
		}

		return list;
	}
	/**
	 * 指定したフロー ID のフロー詳細情報の配列を指定したロケールで取得します。
	 * @param flowId フロー ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @param versionStatuses フロー状態のバージョン状態の配列
	 * @return フローの配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailDataListWithLocaleAndVersionStatuses(String flowId, String localeId, String... versionStatuses) throws WorkflowException {
		if (flowId == null || flowId.isEmpty() || localeId == null || localeId.isEmpty() ) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataListWithLocale(flowId, localeId, versionStatuses);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}
	/**
	 * 指定したフロー ID のフロー詳細情報の配列と、それに紐づくフロー情報・Contents情報・Route情報を設定した状態で返します。
	 * <p>
	 * <b>※ 注意事項</b><br>
	 * 本メソッドは数多くのテーブルには対応を行うため、データが多い場合取得に時間がかかります。
	 * </p>
	 * @param flowId フロー ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @param versionStatuses フロー状態のバージョン状態の配列
	 * @return フローの配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 * @see #getFlowDetailDataFamily(String, String)
	 */
	public FlowDetailDataModel[] getFlowDetailDataListFamilyWithLocaleAndVersionStatuses(String flowId, String localeId, String... versionStatuses) throws WorkflowException {
		// The version statuses are passed through without validation. Only the flow ID and locale
		// ID are checked by the called method.
		FlowDetailDataModel[] list = getFlowDetailDataListWithLocaleAndVersionStatuses(flowId, localeId, versionStatuses);
		if (list != null) {
			for (FlowDetailDataModel detail : list) {
				setFlowDetailDataChild(detail);
			}
		}

		return list;
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報を取得します。
	 * @param flowId フロー ID（必須）
	 * @param flowVersionId フローのバージョン ID（必須）
	 * @return フロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン IDが null または空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailData(String flowId, String flowVersionId) throws WorkflowException {
		// Both the flow ID and the flow version ID are required. Missing either one dispatches
		// IMW.SRV.ERR.2200.
		if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailData(flowId, flowVersionId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報を指定したロケールで取得します。
	 * @param flowId フロー ID（必須）
	 * @param flowVersionId フローのバージョン ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @return フロー詳細情報
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel getFlowDetailDataWithLocale(String flowId, String flowVersionId, String localeId) throws WorkflowException {
		// All three keys are required to narrow the result to one locale of one flow version.
		if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty() || localeId == null || localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		FlowDetailDataModel[] ret;
		try {
			ret = dao.getFlowDetailDataWithLocale(flowId, flowVersionId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}

		// The DAO returns an array even though a flow ID, version ID and locale ID identify a
		// single entry. Only the first element is used. An empty result maps to null, the same
		// value returned after a dispatched error.
		return (ret.length == 0) ? null : ret[0];
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報と、それに紐づくフロー情報・Contents情報・Route情報を設定した状態で返します。
	 * <p>
	 * <b>※ 注意事項</b><br>
	 * 本メソッドは数多くのテーブルには対応を行うため、データが多い場合取得に時間がかかります。
	 * </p>
	 * @param flowId フロー ID（必須）
	 * @param flowVersionId フローのバージョン ID（必須）
	 * @return フロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン IDが null または空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 * @see #getFlowDetailData(String, String)
	 */
	public FlowDetailDataModel[] getFlowDetailDataFamily(String flowId, String flowVersionId) throws WorkflowException {
		// The array from getFlowDetailData is iterated directly. Each element then has its
		// Contents, Route and flow data attached, which queries several tables per element.
		FlowDetailDataModel[] detailList = this.getFlowDetailData(flowId, flowVersionId);
		for (FlowDetailDataModel detail : detailList) {
			this.setFlowDetailDataChild(detail);
		}

		return detailList;
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報と、指定したバージョンID<br>
	 * に紐づくContents情報・Route情報を設定した状態で返します。
	 * <p>
	 * <b>※ 注意事項</b><br>
	 * 本メソッドは数多くのテーブルには対応を行うため、データが多い場合取得に時間がかかります。
	 * </p>
	 * @param flowId フロー ID（必須）
	 * @param flowVersionId フローのバージョン ID（必須）
	 * @param contentsVersionId Contentsのバージョン ID
	 * @param routeVersionId Routeのバージョン ID
	 * @return フロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン IDがnull または空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 * @see #getFlowDetailData(String, String)
	 */
	public FlowDetailDataModel[] getFlowDetailDataFamilyWithVersion(String flowId, String flowVersionId, String contentsVersionId, String routeVersionId) throws WorkflowException {
		FlowDetailDataModel[] detailList = this.getFlowDetailData(flowId, flowVersionId);
		for (FlowDetailDataModel detail : detailList) {
			// Both version IDs are applied to every detail returned for the flow version, before
			// its children are loaded. Null arguments are passed through unchecked.
			detail.setContentsVersionId(contentsVersionId);
			detail.setRouteVersionId(routeVersionId) ;
			this.setFlowDetailDataChild(detail);
		}

		return detailList;
	}


	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報と、それに紐づくフロー情報・Contents情報・Route情報を設定した状態で返します。
	 * <p>
	 * <b>※ 注意事項</b><br>
	 * 本メソッドは数多くのテーブルには対応を行うため、データが多い場合取得に時間がかかります。
	 * </p>
	 * @param flowId フロー ID
	 * @param flowVersionId フローのバージョン ID
	 * @param localeId ロケール ID
	 * @return フロー詳細情報
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel getFlowDetailDataFamilyWithLocale(String flowId, String flowVersionId, String localeId) throws WorkflowException {
		FlowDetailDataModel detail;
		// Null here means either no matching row or an error that was dispatched and then returned
		// from. In both cases no child data is loaded.
		if ((detail = getFlowDetailDataWithLocale(flowId, flowVersionId, localeId)) == null)
			return null;

		setFlowDetailDataChild(detail);

		return detail;
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報と、指定したバージョンID<br>
	 * に紐づくContents情報・Route情報を設定した状態で返します。
	 * <p>
	 * <b>※ 注意事項</b><br>
	 * 本メソッドは数多くのテーブルには対応を行うため、データが多い場合取得に時間がかかります。
	 * </p>
	 * @param flowId フロー ID
	 * @param flowVersionId フローのバージョン ID
	 * @param contentsVersionId Contentsのバージョン ID
	 * @param routeVersionId Routeのバージョン ID
	 * @param localeId ロケール ID
	 * @return フロー詳細情報
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン ID、ロケール IDがnull または空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 * @see #getFlowDetailDataWithLocale(String, String, String)
	 */
	public FlowDetailDataModel getFlowDetailDataFamilyWithVersionAndLocale(String flowId, String flowVersionId, String contentsVersionId, String routeVersionId, String localeId) throws WorkflowException {
		// Child loading is skipped when no single detail was found. This avoids calling the
		// setters on null.
		FlowDetailDataModel detail = getFlowDetailDataWithLocale(flowId, flowVersionId, localeId);
		if (detail == null) {
			return null;
		}

		// The caller's Contents and Route version IDs overwrite whatever the fetched detail held.
		// They are set before setFlowDetailDataChild, so the children are loaded for these
		// versions rather than the stored ones.
		detail.setContentsVersionId(contentsVersionId);
		detail.setRouteVersionId(routeVersionId);
		setFlowDetailDataChild(detail);

		return detail;
	}


	/**
	 * 指定したフロー ID のフロー詳細情報の件数を取得します。
	 * @param flowId フロー ID
	 * @param condition フロー詳細情報の各種検索条件の設定値。
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・条件引数が null だった場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataListCount(String flowId, FlowDataSearchConditionInfo condition) throws WorkflowException {
		// Only the condition is required. The flow ID is handed to the DAO without a null or empty
		// check.
		if (condition == null) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			// Count methods return 0 both for a real empty result and after a dispatched error.
			// The two cases cannot be told apart from the return value.
			return dao.getFlowDetailDataListCount(flowId, condition);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したフロー ID のフロー詳細情報の件数を取得します。<br>
	 * フローカテゴリに対してアクセス制限を設けた状態で取得します。
	 * @param flowId フローID
	 * @param condition フロー詳細情報の各種検索条件の設定値。
	 * @param models カテゴリアクセス対象
	 * @return フロー詳細情報の件数
	 * @throws WorkflowException<br>
	 *            ・条件引数が null、またはアクセス対象が null または空の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataListCountWithAccessAuth(String flowId, FlowDataSearchConditionInfo condition, TargetModel... models) throws WorkflowException {

		// A count restricted by category access needs at least one access target. A null or empty
		// models array is treated as an invalid argument, not as "no restriction".
		if (condition == null || models == null || models.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		int count = 0;
		try {
			count = dao.getFlowDetailDataListCountWithAccessRole(flowId, condition, models);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}

		return count;
	}

	/**
	 * 指定したフロー ID のフロー詳細情報の件数を取得します。<br>
	 * フローカテゴリに対してアクセス制限を設けた状態で取得します。
	 * @param flowId フローID
	 * @param condition フロー詳細情報の各種検索条件の設定値。
	 * @param accessRoles カテゴリアクセスロールID
	 * @return フロー詳細情報の件数
	 * @throws WorkflowException<br>
	 *            ・条件引数が null、またはアクセスロールが null または空の場合<br>
	 *            ・ワークフロー社内エラー
	 * @deprecated このメソッドは非推奨です。<br>
	 *             今後は{@link #getFlowDetailDataListCountWithAccessAuth(String, FlowDataSearchConditionInfo, TargetModel...)}をご利用ください。
	 */
	@Deprecated
	public int getFlowDetailDataListCountWithAccessRole(String flowId, FlowDataSearchConditionInfo condition, String... accessRoles) throws WorkflowException {

		// This check rejects empty role arrays before conversion. An empty array would otherwise
		// be rejected anyway by the models.length check in
		// getFlowDetailDataListCountWithAccessAuth.
		if (condition == null || accessRoles == null || accessRoles.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}
		List<TargetModel> targets = new ArrayList<TargetModel>();
		// Each plain role ID becomes a TargetModel of type ROLE. This lets the deprecated
		// signature share the access-auth count path. For example, {"r1","r2"} becomes two ROLE
		// targets with codes r1 and r2.
		for (String list : accessRoles) {
			TargetModel model = new TargetModel();
			model.setTargetType(TargetType.ROLE.toString());
			model.setTargetCode(list);
			targets.add(model);
		}
		// The array is presized to the list length, so toArray fills it in place and keeps the
		// original role order.
		TargetModel[] models = new TargetModel[targets.size()];
		models = targets.toArray(models);

		return getFlowDetailDataListCountWithAccessAuth(flowId, condition, models);
	}

	/**
	 * 指定したグループ ID が属する全てのフロー詳細情報の件数を取得します。
	 * @param condition フロー詳細情報の各種検索条件の設定値。
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・条件引数が null だった場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataListCountForAllFlow(FlowDataSearchConditionInfo condition) throws WorkflowException {

		// This count spans all flows in the login group, so no flow ID is taken.
		if (condition == null) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataListCount(condition);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したフロー ID のフロー詳細情報の指定したロケールの件数を取得します。
	 * @param flowId フロー ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・フロー ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataListCountWithLocale(String flowId, String localeId) throws WorkflowException {
		if (flowId == null || flowId.isEmpty() || localeId == null || localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataCountWithLocale(flowId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}


	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報の件数を取得します。
	 * @param flowId フロー ID（必須）
	 * @param flowVersionId フローのバージョン ID（必須）
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン IDが null または空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataCount(String flowId, String flowVersionId) throws WorkflowException {

		if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataCount(flowId, flowVersionId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したフロー ID、フロー バージョン IDのフロー詳細情報の指定したロケールの件数を取得します。
	 * @param flowId フロー ID（必須）
	 * @param flowVersionId フローのバージョン ID（必須）
	 * @param localeId ロケール ID（必須）
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローのバージョン ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataCountWithLocale(String flowId, String flowVersionId, String localeId) throws WorkflowException {
		if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty() || localeId == null || localeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataCountWithLocale(flowId, flowVersionId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したContents IDを持つフロー詳細情報の配列を返します。
	 * @param contentsId Contents ID（必須）
	 * @return フロー詳細情報の配列。
	 * @exception WorkflowException<br>
	 *            ・Contents IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailDataWithContents(String contentsId) throws WorkflowException {
		// The Contents ID is the only search key. It must be non-empty.
		if (contentsId == null || contentsId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataWithContents(contentsId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}

	/**
	 * フロー詳細情報を指定したContents IDで持つ件数を返します。
	 * @param contentsId Contents ID（必須）
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・Contents IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataCountWithContents(String contentsId) throws WorkflowException {
		if (contentsId == null || contentsId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataCountWithContents(contentsId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したRoute IDを含むフロー詳細情報の配列を返します。
	 * @param routeId Route ID（必須）
	 * @return フロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・Route IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailDataWithRoute(String routeId) throws WorkflowException {
		// The Route ID is the only search key. It must be non-empty.
		if (routeId == null || routeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataWithRoute(routeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}

	/**
	 * フロー詳細情報を指定したRoute IDで持つ件数を返します。
	 * @param routeId Route ID（必須）
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・Route IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataCountWithRoute(String routeId) throws WorkflowException {
		if (routeId == null || routeId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataCountWithRoute(routeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したRoute Template IDを含むフロー詳細情報の配列を返します。
	 * @param routeTemplateId Route Template ID（必須）
	 * @return フロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・Route Template IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public FlowDetailDataModel[] getFlowDetailDataWithRouteTemplate(String routeTemplateId) throws WorkflowException {
		// The Route Template ID is the only search key. It must be non-empty.
		if (routeTemplateId == null || routeTemplateId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataWithRouteTemplate(routeTemplateId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return null;
		}
	}

	/**
	 * フロー詳細情報を指定したRoute Template IDで持つ件数を返します。
	 * @param routeTemplateId Route Template ID（必須）
	 * @return フロー詳細情報の件数
	 * @exception WorkflowException<br>
	 *            ・Route Template IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public int getFlowDetailDataCountWithRouteTemplate(String routeTemplateId) throws WorkflowException {
		if (routeTemplateId == null || routeTemplateId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		SelectDao4FlowData dao = new SelectDao4FlowData(loginGroupId);
		try {
			return dao.getFlowDetailDataCountWithRouteTemplate(routeTemplateId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
			return 0;
		}
	}

	/**
	 * 指定したフロー詳細情報を作成します。
	 * @param flowDetailDatas 作成するフロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・flowDetailDatas が null　または実配列ゼロの場合<br>
	 *            ・UpdateDAO が例外を送出した場合<br>
	 *            ・作成件数が、作成対象数に満たない場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public void createFlowDetailData(FlowDetailDataModel... flowDetailDatas) throws WorkflowException {
		// An empty batch is treated as an invalid argument, not as a no-op.
		if (flowDetailDatas == null || flowDetailDatas.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try {
			// The insert counts as a success only when the number of rows written equals the
			// number of models passed. For example, 3 models and 2 rows written falls through to
			// the IMW.SRV.ERR.2241 dispatch below, even though no DAO exception was raised.
			if (dao.insert(flowDetailDatas) == flowDetailDatas.length) {
				return;
			}
		} catch (WorkflowDAOException ex) {
			// A DAO failure is reported with the same code, 2241, as a short insert count. The
			// cause is attached only in this case.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", ex));
			return;
		}

		// 作成件数が、作成対象数に満たない場合、実行エラーとする。
		WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241"));
	}

	/**
	 * 指定したフロー詳細情報を更新します。<br>
	 * 影響行が存在しない場合、ワークフロー例外となります。<br>
	 * 本メソッドでは、1件でも更新できていれば影響なしとします。<br>
	 * 処理の実施結果を厳格に処理したい場合は、例外キャッチを行ってください。
	 * @param flowDetailDatas 更新するフロー詳細情報の配列
	 * @exception WorkflowException
	 */
	public void updateFlowDetailData(FlowDetailDataModel... flowDetailDatas) throws WorkflowException {
		// An empty batch is treated as an invalid argument, not as a no-op.
		if (flowDetailDatas == null || flowDetailDatas.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try {
			// This check is looser than the one in createFlowDetailData. Any affected row counts
			// as success, so updating 5 models where only 1 row matched returns quietly. Only a
			// result of 0 or less reaches the IMW.SRV.ERR.2242 dispatch below. Callers that need
			// every row updated must check for themselves.
			if (dao.update(flowDetailDatas) >= 1) {
				return;
			}
		} catch (WorkflowDAOException ex) {
			// A DAO failure shares code 2242 with the zero-rows case. The cause is attached only
			// here.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", ex));
			return;
		}

		// 更新件数が1件以上出来ていれば問題なしとする。
		WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242"));
	}

	/**
	 * 指定したフロー詳細情報を削除します。
	 * @param details 削除するフロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・details が null　または実配列ゼロの場合<br>
     *            ・UpdateDAO が例外を送出した場合<br>
     *            ・ワークフロー社内エラー
	 */
	public void deleteFlowDetailData(FlowDetailDataModel... details) throws WorkflowException {
		// An empty batch is treated as an invalid argument, not as a no-op.
		if (details == null || details.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try {
			// The row count from delete is not examined. Deleting models that match no rows
			// completes without any dispatch. Only a WorkflowDAOException produces
			// IMW.SRV.ERR.2243.
			dao.delete(details, true);
		} catch (WorkflowDAOException ex) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", ex));
			return;
		}
	}


	/**
	 * 指定したフロー詳細情報を作成します。ファミリー情報も同時に作成します。
	 * @param details 作成するフロー詳細情報の配列
	 * @exception WorkflowException<br>
	 *            ・フロー ID、フローバージョン ID、ロケール IDがnullまたは空文字の場合<br>
	 *            ・ワークフロー社内エラー
	 */
	public void createFlowDetailDataFamily(FlowDetailDataModel... details) throws WorkflowException {
		// An empty batch is rejected before any per-model check is made.
		if (details == null || details.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// Every model is validated before anything is written. If the third of three models lacks
		// a locale ID, nothing is inserted at all. Keep this loop ahead of the insert so a partly
		// invalid batch cannot leave some rows created.
		for (FlowDetailDataModel detail : details) {
			String flowId = detail.getFlowId();
			if (flowId == null || flowId.isEmpty()) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}

			String flowVersionId = detail.getFlowVersionId();
			if (flowVersionId == null || flowVersionId.isEmpty()) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}

			String localeId = detail.getLocaleId();
			if (localeId == null || localeId.isEmpty()) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}

		// The detail rows are inserted before the child data is created for each model. If this
		// call dispatches an error and then returns normally, the loop below still runs for every
		// model.
		createFlowDetailData(details);

		// Child data is created one model at a time after the batch insert. A failure partway
		// through leaves the detail rows, and the children already created, in place.
		for (FlowDetailDataModel detail : details) {
			createFlowDetailDataChild(detail);
		}
	}

	/*
	 * FlowDetailData関連メソッド群 - ここまで
	 */
}
