/*
 * Creates, updates and deletes a user's stamp settings and stamp tag settings through
 * UpdateDAOImpl, reporting failures through WorkflowExceptionDispatcher with stamp error codes.
 * Before stamp settings are inserted or updated, checkAndUpdateDefaultFlag uses StampConfigList to
 * count the user's stamps whose default flag is already on. If any are found, it sends a disable
 * update back through updateStampConfig before the caller's own write runs. Tag settings skip that
 * step and go straight to the DAO.
 */
package jp.co.eldeto.foundation.workflow.plugin.stamp.application.general;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition.StampListSearchCondition;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampConfigModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampConfigTagModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column.StampConfigType;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * スタンプ設定の登録、更新、削除
 */
public class StampConfig extends AbstractBase {

	/**
	 * Delegates with a null login group id, which goes to AbstractBase and is later passed to
	 * every UpdateDAOImpl built here.
	 */
	public StampConfig() {
		this(null);
	}

	public StampConfig(String loginGroupId) {
		super(loginGroupId, null);
	}

	/**
	 * スタンプ設定を作成します<br>
	 * @param stampConfigModel ユーザーのスタンプ設定
	 * @throws WorkflowException
	 */
	public void createStampConfig(StampConfigModel... stampConfigModel) throws WorkflowException {

		try {
			// Only an explicit null array reaches this branch; a call with no arguments gets an
			// empty array, so the default-flag loop does nothing and the insert is still
			// attempted.
			if(stampConfigModel == null) {
				// Argument is null.[Argument name = {0}]
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApiException(
								LevelType.ERROR,
								"IMW.STAMP.SRV.ERR.2001"
						)
				);
				return;
			}

			// Check and update default flag
			checkAndUpdateDefaultFlag(stampConfigModel);

			// Database Update
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
			// The insert runs only after checkAndUpdateDefaultFlag has done its default-flag
			// updates, and its row count must equal the number of models, so inserting 2 of 3
			// models is reported as error 2022 with an empty argument instead of a cause.
			if(updateDao.insert(stampConfigModel) != stampConfigModel.length) {
				// You failed in stamp config creating.[SQLException = {0}]
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApiException(
								LevelType.ERROR,
								"IMW.STAMP.SRV.ERR.2022",
								""
						)
				);
			}
		} catch(WorkflowException e) {
			// You failed in stamp config creating.[SQLException = {0}]
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR,
							"IMW.STAMP.SRV.ERR.2022",
							e
					)
			);
		}
	}

	/**
	 * スタンプのタグ設定を作成します<br>
	 * @param stampConfigTagModel ユーザーのスタンプのタグ設定モデル
	 * @throws WorkflowException
	 */
	public void createStampTagConfig(StampConfigTagModel... stampConfigTagModel) throws WorkflowException {

		try {
			if(stampConfigTagModel == null) {
				// Argument is null.[Argument name = {0}]
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApiException(
								LevelType.ERROR,
								"IMW.STAMP.SRV.ERR.2001"
						)
				);
				return;
			}
			// Database Update
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
			// Tag settings have no default flag, so the insert follows the null check directly,
			// with the same count rule: each model must yield one row.
			if(updateDao.insert(stampConfigTagModel) != stampConfigTagModel.length) {
				// You failed in stamp tag config creating.[SQLException = {0}]
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApiException(
								LevelType.ERROR,
								"IMW.STAMP.SRV.ERR.2025",
								""
						)
				);
			}
		} catch(WorkflowException e) {
			// You failed in stamp tag config creating.[SQLException = {0}]
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR,
							"IMW.STAMP.SRV.ERR.2025",
							e
					)
			);
		}
	}

	/**
	 * スタンプ設定を更新します<br>
	 * スタンプの内容を変更します。
	 * @param stampConfigModel ユーザーのスタンプ設定
	 * @throws WorkflowException
	 */
	public void updateStampConfig(StampConfigModel... stampConfigModel) throws WorkflowException {

		try {
			if(stampConfigModel == null) {
				// Argument is null.[Argument name = {0}]
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApiException(
								LevelType.ERROR,
								"IMW.STAMP.SRV.ERR.2001"
						)
				);
				return;
			}

			// Check and update default flag
			checkAndUpdateDefaultFlag(stampConfigModel);

			// Database Update
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
			// Any positive row count is accepted, so an update that touches 1 row for 3 models
			// still passes; only 0 is reported as error 2023.
			if(updateDao.update(stampConfigModel) < 1) {
				// You failed in stamp config updating.[SQLException = {0}]
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApiException(
								LevelType.ERROR,
								"IMW.STAMP.SRV.ERR.2023",
								""
						)
				);
			}
		} catch(WorkflowException e) {
			// You failed in stamp config updating.[SQLException = {0}]
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR,
							"IMW.STAMP.SRV.ERR.2023",
							e
					)
			);
		}
	}

	/**
	 * Check and update default flag
	 * @throws WorkflowException
	 */
	private void checkAndUpdateDefaultFlag(StampConfigModel... stampConfigModel) throws WorkflowException {

		// Holds the user codes already looked up in this call, so each user's existing defaults
		// are queried at most once per batch.
		List<String> checkedUser = new ArrayList<String>();

		for(StampConfigModel check : stampConfigModel) {
			// 既にチェック済のユーザーはスルー
			if(checkedUser.contains(check.getUserCode())) {
				// For models (u1, Enable), (u1, Enable), (u2, Disable), only the first triggers a
				// lookup; the second is skipped here, and u2 is never added because its flag is
				// not Enable.
				continue;
			}

			// スタンプのデフォルトフラグがONの場合のみ チェック
			if(FlagStatus.Enable.toString().equals(check.getDefaultFlag())) {

				// ユーザーの既にデフォルトフラグがONのスタンプ設定が存在するかをチェック
				StampConfigList config = new StampConfigList(check.getUserCode());
				// The condition filters only on DEFAULT_FLAG; the limit to one user comes from
				// StampConfigList, whose main SQL binds the user code it was built with.
				StampListSearchCondition<StampConfigType> cond = new StampListSearchCondition<StampConfigType>();
				cond.addCondition(StampConfigType.DEFAULT_FLAG, FlagStatus.Enable.toString(), OperatorType.EQ);

				int count = config.getStampListCount(cond);

				// A count of 0 means no stamp of this user is currently the default, so nothing is
				// changed before the caller's write.
				if(count == 0) {
					// デフォルトフラグがONのスタンプ設定が無い場合、チェック済ユーザーに追加
					checkedUser.add(check.getUserCode());
				} else {
					// デフォルトフラグがONのスタンプ設定が存在する場合

					// デフォルトフラグをOFFに変更
					StampConfigModel updateModel = new StampConfigModel();
					updateModel.setUserCode(check.getUserCode());
					updateModel.setDefaultFlag(FlagStatus.Disable.toString());
					// The model carries only the user code and a Disable flag, and it goes through
					// updateStampConfig, so this nested call runs checkAndUpdateDefaultFlag again
					// without a lookup and reports a zero-row update as error 2023.
					updateStampConfig(updateModel);

					// チェック済ユーザーに追加
					checkedUser.add(check.getUserCode());
				}
			}
		}
	}

	/**
	 * スタンプのタグ設定を更新します<br>
	 * @param stampConfigTagModel ユーザーのスタンプのタグ設定モデル
	 * @throws WorkflowException
	 */
	public void updateStampTagConfig(StampConfigTagModel... stampConfigTagModel) throws WorkflowException {

		try {
			if(stampConfigTagModel == null) {
				// Argument is null.[Argument name = {0}]
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApiException(
								LevelType.ERROR,
								"IMW.STAMP.SRV.ERR.2001"
						)
				);
				return;
			}

			// Database Update
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
			// As with stamp settings, any positive row count counts as success and 0 is reported
			// as error 2026.
			if(updateDao.update(stampConfigTagModel) < 1) {
				// You failed in stamp tag config updating.[SQLException = {0}]
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApiException(
								LevelType.ERROR,
								"IMW.STAMP.SRV.ERR.2026",
								""
						)
				);
			}
		} catch(WorkflowException e) {
			// You failed in stamp tag config updating.[SQLException = {0}]
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR,
							"IMW.STAMP.SRV.ERR.2026",
							e
					)
			);
		}
	}

	/**
	 * スタンプ設定を削除します<br>
	 * @param stampConfigModel ユーザーのスタンプ設定
	 * @throws WorkflowException
	 */
	public void deleteStampConfig(StampConfigModel... stampConfigModel) throws WorkflowException {

		try {
			if(stampConfigModel == null) {
				// Argument is null.[Argument name = {0}]
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApiException(
								LevelType.ERROR,
								"IMW.STAMP.SRV.ERR.2001"
						)
				);
				return;
			}

			UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
			// The deleted row count is not checked, and only WorkflowDAOException is caught, so
			// other WorkflowException types from the DAO reach the caller unwrapped.
			dao.delete(stampConfigModel);

		} catch (WorkflowDAOException e) {
			// You failed in stamp config delete.[SQLException = {0}]
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR,
							"IMW.STAMP.SRV.ERR.2024",
							e
					)
			);
		}
	}

	/**
	 * スタンプのタグ設定を削除します
	 * @param stampConfigTagModel ユーザーのスタンプのタグ設定モデル
	 * @throws WorkflowException
	 */
	public void deleteStampTagConfig(StampConfigTagModel... stampConfigTagModel) throws WorkflowException {
		try {
			if(stampConfigTagModel == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApiException(
								LevelType.ERROR,
								"IMW.STAMP.SRV.ERR.2001"
						)
				);
				return;
			}

			UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
			// Same handling as deleteStampConfig: the row count is ignored and DAO failures are
			// reported as error 2027.
			dao.delete(stampConfigTagModel);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR,
							"IMW.STAMP.SRV.ERR.2027",
							e
					)
			);
		}
	}
}
