/*
 * Removes every temporary-save record for each user in a removal list. For each user code,
 * removeUser reads that user's records through SelectDao4SyncWorkflowData. For each record it runs
 * the "tempsavedelete" action logic via executeAction, deletes the record with UpdateDAO and
 * writes a delete log via printDeleteLog. Both DAOs are built once per call from the login group
 * ID. printDeleteLog refills the inherited messages buffer, so each log line holds one record's
 * columns, and any WorkflowException ends the loop and is rethrown as a BizApiException.
 */
package jp.co.eldeto.system.workflow.sync;

import java.util.List;

import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.IAppCmnInfo;
import jp.co.eldeto.foundation.master.common.model.ProvideListenerRemoveKeyModel;
import jp.co.eldeto.foundation.master.user.model.IUserBizKey;
import jp.co.eldeto.foundation.workflow.application.general.TempSaveMatter;
import jp.co.eldeto.foundation.workflow.application.model.TempSaveMatterModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.core.event.ExtensionEventExecutor;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.sync.dao.SelectDao4SyncWorkflowData;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 一時保存データの同期イベントクラス.<br>
 *
 * 本クラスにて実装している機能は下記の通りです。<br>
 * ・ユーザ削除連携機能
 *
 * <ul>
 *   <li>ユーザ削除連携機能<br>
 *     ユーザ削除時に、一時保存データを削除する機能です。
 *   </li>
 * </ul>
 *
 */
public class TemporarySaveUserEventListener extends ExternalEventWorkflowAdapter {
	
	// 一時保存データのカラム情報
	private static final String COLUMN_USER_DATA_ID = "USER_DATA_ID";
	/**
	 * Column labels for the delete log; printDeleteLog pairs each one with the model value of the
	 * same name, in the order listed.
	 */
	private static final String COLUMN_FLOW_ID = "FLOW_ID";
	private static final String COLUMN_FLOW_VERSION_ID = "FLOW_VERSION_ID";
	private static final String COLUMN_NODE_ID = "NODE_ID";
	private static final String COLUMN_SAVE_USER_CODE = "SAVE_USER_CODE";
	private static final String COLUMN_AUTH_USER_CODE = "AUTH_USER_CODE";
	private static final String COLUMN_AUTH_USER_NAME = "AUTH_USER_NAME";
	private static final String COLUMN_ACT_FLAG = "ACT_FLAG";
	private static final String COLUMN_MATTER_NAME = "MATTER_NAME";
	private static final String COLUMN_APPLY_BASE_DATE = "APPLY_BASE_DATE";
	private static final String COLUMN_PROCESS_COMMENT = "PROCESS_COMMENT";
	private static final String COLUMN_SAVE_DATE = "SAVE_DATE";


	/**
	 * ユーザ削除連携処理.<br>
	 * ユーザ削除時に、一時保存データを削除します。<br>
	 *
	 * @param cmnInfo アプリケーションの共通情報
	 * @param listenerRemoveModel 削除キーのモデル
	 * @throws jp.co.eldeto.foundation.exception.BizApiException 削除処理に失敗した場合
	 */
	@Override
	public void removeUser(final IAppCmnInfo cmnInfo, final ProvideListenerRemoveKeyModel<IUserBizKey> listenerRemoveModel) throws BizApiException {
		
		try {
			
			// メソッド開始ログ出力
			printTraceLog(MethodType.REMOVE_USER, START);
			
			// 削除リストの取得
			List<IUserBizKey> deleteList = listenerRemoveModel.getRemoveList();
			// A null or empty list is logged as an error and the call ends normally, with no DAO
			// built and no end trace log.
			if (deleteList == null || deleteList.size() == 0) {
				logger.error(WorkflowUtil.getMessage(ID_ERROR_IMW_OMC_ERR_9010));
				return;
			}
			String loginGroupId = cmnInfo.getLoginGroupCd();	//ログイングループID(テナントID)
			
			// Locale string passed to both TempSaveMatter and ExtensionEventExecutor in
			// executeAction.
			String localeId = cmnInfo.getDefaultLocale().toString();	//ロケールID
			SelectDao4SyncWorkflowData selectDao = new SelectDao4SyncWorkflowData(loginGroupId);
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
			
			// 削除処理
			TempSaveMatterModel[] removeModelList;	// 削除対象の一時保存データモデル群
			// For a user with two records, this makes one select, then two action runs, two
			// single-record deletes and two log lines.
			for (IUserBizKey key: deleteList) {
				
				// 削除対象の一時保存データモデル群を取得する
				removeModelList = selectDao.getTempSaveMatterList(key.getUserCd());
				
				// A null or empty array means the user has no temporary-save records, so the user
				// is skipped.
				if (removeModelList != null && removeModelList.length > 0) {
					
					// アクションのロジックを実行する
					for (TempSaveMatterModel removeModel: removeModelList) {
						
						// Runs before the delete; if it throws anything other than the 0809 case,
						// this record and every later one are left undeleted by this call.
						executeAction(loginGroupId, localeId, removeModel.getUserDataId());
						
						// 対象データを削除する
						updateDao.delete(removeModel);
						
						// ログ出力
						printDeleteLog(removeModel);
					}
				}
			}

			// メソッド終了ログ出力
			printTraceLog(MethodType.REMOVE_USER, END);
			
		} catch (WorkflowException e) {
			// Keeps the WorkflowException as the cause, so callers see a BizApiException carrying
			// the 9044 message.
			throw new BizApiException(WorkflowUtil.getMessage(ID_ERROR_IMW_OMC_ERR_9044), e);
		}
	}
	
	/**
	 * 一時保存データの削除アクションを実行する.<br>
	 *
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @param userDataId ユーザーデータID(一時保存ID)
	 * @throws WorkflowException ワークフロー共通例外
	 */
	private void executeAction(final String loginGroupId, final String localeId, final String userDataId) throws WorkflowException {
		
		// 対象データを取得する
		TempSaveMatter saveMatter = new TempSaveMatter(localeId);
		// Re-reads the record by its user data ID instead of reusing the model returned by the
		// select.
		TempSaveMatterModel saveMatterModel = saveMatter.getTempSaveMatter(userDataId);
		// When the record is not found, the 0809 exception is only handed to the dispatcher and
		// the method returns without running the action; removeUser still deletes the model it
		// holds.
		if (saveMatterModel == null) {
			WorkflowException ex = new WorkflowException(LevelType.ERROR, ID_ERROR_IMW_SRV_ERR_0809);
			WorkflowExceptionDispatcher.dispatchException(ex);
			return;
		}
		
		try {
			
			// アクションのロジックを実行する
			ExtensionEventExecutor eventExecutor = new ExtensionEventExecutor(loginGroupId, localeId, null);
			eventExecutor.executeActionLogic4TempSave(saveMatterModel, null, "tempsavedelete");
			
		} catch (WorkflowException e) {
			// An 0809 error from the action logic is swallowed so the delete still happens; any
			// other WorkflowException propagates and stops removeUser.
			if (!ID_ERROR_IMW_SRV_ERR_0809.equals(e.getMessageId())) {
				throw e;
			}
		}
	}
	
	/**
	 * 一時保存データの削除ログを出力.<br>
	 *
	 * @param removeModel 削除された一時保存データのモデル
	 */
	private void printDeleteLog(final TempSaveMatterModel removeModel) {
		
		// 初期化
		messages = new StringBuilder();
		
		// 削除された一時保存データの情報をmessagesに追加
		addMessage(COLUMN_USER_DATA_ID, removeModel.getUserDataId());
		// Twelve label/value pairs, one per column constant, go into the freshly reset buffer
		// before the single info log with message 9010.
		addMessage(COLUMN_FLOW_ID, removeModel.getFlowId());
		addMessage(COLUMN_FLOW_VERSION_ID, removeModel.getFlowVersionId());
		addMessage(COLUMN_NODE_ID, removeModel.getNodeId());
		addMessage(COLUMN_SAVE_USER_CODE, removeModel.getSaveUserCode());
		addMessage(COLUMN_AUTH_USER_CODE, removeModel.getAuthUserCode());
		addMessage(COLUMN_AUTH_USER_NAME, removeModel.getAuthUserName());
		addMessage(COLUMN_ACT_FLAG, removeModel.getActFlag());
		addMessage(COLUMN_MATTER_NAME, removeModel.getMatterName());
		addMessage(COLUMN_APPLY_BASE_DATE, removeModel.getApplyBaseDate());
		addMessage(COLUMN_PROCESS_COMMENT, removeModel.getProcessComment());
		addMessage(COLUMN_SAVE_DATE, removeModel.getSaveDate());
		
		// ログ出力
		logger.info(WorkflowUtil.getMessage(ID_INFO_IMW_OMC_INF_9010, messages.toString()));
	}
}
