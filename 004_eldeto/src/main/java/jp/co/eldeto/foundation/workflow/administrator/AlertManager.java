/*
 * Exposes alert records to callers: adding, updating and deleting them, plus three read queries
 * for aggregate totals, a filtered list and an overall count. The write methods validate their
 * varargs input, open a new UpdateDAO for the login group on each call, and send any failure to
 * WorkflowExceptionDispatcher under a code specific to the operation. All read methods share the
 * 2259 code and use a fresh SelectDao4AlertData. On a reported failure, the array queries return
 * null and the count query returns 0. The group id given to the constructor is the only state, and
 * each DAO receives it.
 */
package jp.co.eldeto.foundation.workflow.administrator;

import jp.co.eldeto.foundation.workflow.administrator.model.AlertDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AlertDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.AlertDataTotalModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4AlertData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * アラート情報を操作する命令を提供します。
 */
public class AlertManager extends AbstractBase {

	/**
	 * コンストラクタです。
	 */
	public AlertManager() {
		// Chains to the one-argument constructor with a null group, which is then passed to every
		// DAO built here.
		this(null);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param loginGruopId
	 *            ログイン中のグループ
	 */
	public AlertManager(String loginGruopId) {
		super(loginGruopId, null);
	}

	/**
	 * アラート情報を追加します。
	 * 
	 * @param alertDataList
	 *            追加するアラート情報
	 * @throws WorkflowException
	 */
	public void createAlertData(AlertDataModel... alertDataList)
			throws WorkflowException {

		// A null array and an empty varargs call are treated alike and reported under the shared
		// 2200 code.
		if (alertDataList == null || alertDataList.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
		try {
			int cnt = updateDAO.insert(alertDataList);
			// Strict check: with 4 alerts passed, the insert must report 4, or control drops to
			// the 2283 error after the try block.
			if (cnt == alertDataList.length) {
				return;
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2283", e));
			return;
		}
		// Reached only when the insert count differed from the input length, so no underlying
		// exception is attached.
		WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApplicationException(LevelType.ERROR,
						"IMW.SRV.ERR.2283"));
	}

	/**
	 * アラート情報を更新します。
	 * 
	 * @param alertDataList
	 *            更新するアラート情報
	 * @throws WorkflowException
	 */
	public void updateAlertData(AlertDataModel... alertDataList)
			throws WorkflowException {

		if (alertDataList == null || alertDataList.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
		try {
			int ret = updateDAO.update(alertDataList);
			// Any positive result is success: with 5 alerts and a result of 1, the method returns
			// normally, and only 0 is reported as 2284.
			if (ret >= 1) {
				return;
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2284", e));
			return;
		}
		WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApplicationException(LevelType.ERROR,
						"IMW.SRV.ERR.2284"));
	}

	/**
	 * アラート情報を削除します。
	 * 
	 * @param alertDataList
	 *            削除するアラート情報
	 * @throws WorkflowException
	 */
	public void deleteAlertData(AlertDataModel... alertDataList)
			throws WorkflowException {

		if (alertDataList == null || alertDataList.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
		try {
			// Unlike insert and update, the returned value is not examined; only a thrown DAO
			// exception leads to the 2285 report.
			updateDAO.delete(alertDataList, true);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2285", e));
			return;
		}
	}

	/**
	 * 全アラート情報の集合情報を取得します。
	 * 
	 * @return アラートデータ情報集合
	 * @throws WorkflowException
	 */
	public AlertDataTotalModel[] getAlertDataTotalInfoList()
			throws WorkflowException {
		SelectDao4AlertData dao = new SelectDao4AlertData(this.loginGroupId);
		// Left null unless the query completes, so callers cannot tell an unset result from a
		// reported failure by value alone.
		AlertDataTotalModel[] rtnObj = null;
		try {
			rtnObj = dao.getAlertDataTotalInfoList();
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2259", e));
			return null;
		}

		return rtnObj;
	}

	/**
	 * アラートデータ情報リストを取得します。
	 * 
	 * @param alertDataSearchConditionInfo
	 *            絞り込み検索条件情報
	 * @return アラートデータ
	 * @throws WorkflowException
	 */
	public AlertDataModel[] getAlertDataList(
			AlertDataSearchConditionInfo alertDataSearchConditionInfo)
			throws WorkflowException {
		// A null condition is refused before the DAO is built, so the query is never run without a
		// filter object.
		if (alertDataSearchConditionInfo == null) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return null;
		}

		SelectDao4AlertData dao = new SelectDao4AlertData(this.loginGroupId);
		AlertDataModel[] rtnObj = null;
		try {
			rtnObj = dao.getAlertDataList(alertDataSearchConditionInfo);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2259", e));
			return null;
		}

		return rtnObj;
	}

	/**
	 * アラートデータ情報件数を取得します。 <br />
	 * 本件数は、絞り込み検索を含めず、全体の件数になります。
	 * 
	 * @return アラートデータ件数
	 * @throws WorkflowException
	 */
	public int getAlertDataListCount() throws WorkflowException {
		SelectDao4AlertData dao = new SelectDao4AlertData(this.loginGroupId);
		// Initialised to 0, which is also the value returned after a reported failure.
		int rtnObj = 0;
		try {
			rtnObj = dao.getAlertDataListCount();
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2259", e));
			// Returning 0 here makes a failed count look the same as an empty table to a caller
			// that does not catch the dispatched exception.
			return 0;
		}

		return rtnObj;
	}
}
