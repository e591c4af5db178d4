/*
 * Wraps the storage of activity administrator settings behind a small create, update, delete and
 * lookup API. Each write method rejects a null or empty varargs array, builds a fresh UpdateDAO
 * bound to the login group, and reports failures through WorkflowExceptionDispatcher with one
 * error code per operation. The two read methods go through SelectDao4ActAuthorityUserData instead
 * and return null after reporting a DAO failure. The only state shared between calls is the login
 * group id handed to AbstractBase by the constructor and read back as loginGroupId.
 */
package jp.co.eldeto.foundation.workflow.administrator;

import jp.co.eldeto.foundation.workflow.administrator.model.ActAdministrationModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4ActAuthorityUserData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * アクティビティ管理者登録命令を提供します。
 */
public class ActAuthorityUserManager extends AbstractBase {

	/**
	 * コンストラクタです。
	 */
	public ActAuthorityUserManager() {
		// Delegates with a null group id, so every DAO this instance builds is given null as its
		// group.
		this(null);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param loginGruopId
	 *            ログイン中のグループ
	 */
	public ActAuthorityUserManager(String loginGruopId) {
		super(loginGruopId, null);
	}

	/**
	 * アクティビティ管理者設定情報を追加します。
	 * 
	 * @param actAuthorityUserData
	 *            アクティビティ管理者を配列で
	 * @throws WorkflowException
	 */
	public void createActAdministrationData(
			ActAdministrationModel... actAuthorityUserData)
			throws WorkflowException {
		// Both a null array and a call with no arguments are reported under the same 2200 code,
		// before any DAO is created.
		if (actAuthorityUserData == null || actAuthorityUserData.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			// The return keeps the method from reaching the DAO if the dispatcher returns instead
			// of throwing.
			return;
		}

		// A new DAO is built on every call; nothing is cached between operations.
		UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
		try {
			int cnt = updateDAO.insert(actAuthorityUserData);
			// Success needs the insert count to match the number of models exactly: with 3 models
			// and a count of 2, control falls through to the error below.
			if (cnt == actAuthorityUserData.length) {
				return;
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2260", e));
			return;
		}
		// Reached only on a count mismatch, so this report carries no cause, unlike the one in the
		// catch block.
		WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApplicationException(LevelType.ERROR,
						"IMW.SRV.ERR.2260"));
	}

	/**
	 * アクティビティ管理者設定情報を更新します。
	 * 
	 * @param actAuthorityUserData
	 *            アクティビティ管理者を配列で
	 * @throws WorkflowException
	 */
	public void updateActAdministrationData(
			ActAdministrationModel... actAuthorityUserData)
			throws WorkflowException {
		if (actAuthorityUserData == null || actAuthorityUserData.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
		try {
			int ret = updateDAO.update(actAuthorityUserData);
			// Looser than create: with 3 models, a result of 1 counts as success, and only 0
			// reaches the 2261 error below.
			if (ret >= 1) {
				return;
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2261", e));
			return;
		}
		WorkflowExceptionDispatcher.dispatchException(
				new WorkflowApplicationException(LevelType.ERROR,
						"IMW.SRV.ERR.2261"));
	}

	/**
	 * アクティビティ管理者設定情報を削除します。
	 * 
	 * @param actAuthorityUserData
	 *            アクティビティ管理者を配列で
	 * @throws WorkflowException
	 */
	public void deleteActAdministrationData(
			ActAdministrationModel... actAuthorityUserData)
			throws WorkflowException {
		if (actAuthorityUserData == null || actAuthorityUserData.length == 0) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO updateDAO = new UpdateDAOImpl(this.loginGroupId);
		try {
			// The count returned by delete is ignored, so only a WorkflowDAOException is reported
			// here; removing fewer rows than requested is not.
			updateDAO.delete(actAuthorityUserData, true);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2262", e));
			return;
		}
	}

	/**
	 * アクティビティ管理者情報リストを取得します。
	 * 
	 * @return アクティビティ管理者の配列
	 * @throws WorkflowException
	 */
	public ActAdministrationModel[] getActAdministrationDataList()
			throws WorkflowException {

		SelectDao4ActAuthorityUserData dao = new SelectDao4ActAuthorityUserData(
				this.loginGroupId);
		// Stays null unless the DAO call completes, and null is also what the caller gets after a
		// reported failure.
		ActAdministrationModel[] actAuthorityUserDataList = null;
		try {
			actAuthorityUserDataList = dao.getActAdministrationDataList();
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2263", e));
			return null;
		}
		return actAuthorityUserDataList;
	}

	/**
	 * アクティビティ管理者情報をキーで取得します。
	 * 
	 * @param actAdministrationPluginId
	 *            アクティビティ管理者プラグインID
	 * @return アクティビティ管理者情報
	 * @throws WorkflowException
	 */
	public ActAdministrationModel getActAdministrationDataWithActAdministrationPluginId(
			String actAdministrationPluginId) throws WorkflowException {

		// An empty string is rejected the same way as null, so the DAO is never queried with a
		// blank key.
		if (actAdministrationPluginId == null
				|| actAdministrationPluginId.isEmpty()) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return null;
		}
		SelectDao4ActAuthorityUserData dao = new SelectDao4ActAuthorityUserData(
				this.loginGroupId);
		ActAdministrationModel actAuthorityUserData = null;
		try {
			actAuthorityUserData = dao
					.getActAdministrationDataWithActAdministrationPluginId(actAdministrationPluginId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR,
							"IMW.SRV.ERR.2263", e));
			return null;
		}

		// Whatever the DAO returned is passed through unchanged, including null if it returns one.
		return actAuthorityUserData;
	}
}
