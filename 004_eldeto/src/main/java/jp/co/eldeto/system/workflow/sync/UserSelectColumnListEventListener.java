/*
 * Removes each listed user's selectable-column-list rows. removeUser selects the rows for each
 * user code, deletes them in one UpdateDAO call and then logs each deleted row through
 * printDeleteLog, which refills the inherited messages buffer. A WorkflowException ends the loop
 * and is rethrown as a BizApiException with message 9045.
 */
package jp.co.eldeto.system.workflow.sync;

import java.util.List;

import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.IAppCmnInfo;
import jp.co.eldeto.foundation.master.common.model.ProvideListenerRemoveKeyModel;
import jp.co.eldeto.foundation.master.user.model.IUserBizKey;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.model.UserSelectColumnListDataModel;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.sync.dao.SelectDao4SyncWorkflowData;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ユーザ選択可能カラムリストの同期イベントクラス.<br>
 *
 * 本クラスにて実装している機能は下記の通りです。<br>
 * ・ユーザ削除連携機能
 *
 * <ul>
 *   <li>ユーザ削除連携機能<br>
 *     ユーザ削除時に、ユーザ選択可能カラムリストを削除する機能です。
 *   </li>
 * </ul>
 *
 */
public class UserSelectColumnListEventListener extends ExternalEventWorkflowAdapter {
	
	// ユーザーごとの選択可能カラムリストのカラム情報
	private static final String COLUMN_USER_CODE = "USER_CODE";
	/**
	 * Labels paired with the row's list page type and pattern ID in the delete log.
	 */
	private static final String COLUMN_LIST_PAGE_TYPE = "LIST_PAGE_TYPE";
	private static final String COLUMN_PATTERN_ID = "PATTERN_ID";


	/**
	 * ユーザ削除連携処理.<br>
	 * ユーザ削除時に、ユーザ選択可能カラムリストを削除します。<br>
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
			// A null or empty list is logged as an error and the call returns without building any
			// DAO.
			if (deleteList == null || deleteList.size() == 0) {
				logger.error(WorkflowUtil.getMessage(ID_ERROR_IMW_OMC_ERR_9010));
				return;
			}
			String loginGroupId = cmnInfo.getLoginGroupCd();	//ログイングループID(テナントID)
			SelectDao4SyncWorkflowData selectDao = new SelectDao4SyncWorkflowData(loginGroupId);
			// Both DAOs are bound to the login group ID and reused for every user.
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
			
			// 削除処理
			UserSelectColumnListDataModel[] removeModelList;
			// For a user with three rows: one select, one delete call given all three models, then
			// three log lines.
			for (IUserBizKey key: deleteList) {
				
				// ユーザ選択可能カラムリストモデルの取得
				removeModelList = selectDao.getUserSelectColumnList(key.getUserCd());
				
				// Users with no rows are skipped; logging runs only after the delete returns.
				if (removeModelList != null && removeModelList.length > 0) {
					
					// 対象データを削除する
					updateDao.delete(removeModelList);
					
					// ログ出力
					for (UserSelectColumnListDataModel removeModel: removeModelList) {
						printDeleteLog(removeModel);
					}
				}
			}
			
			// メソッド終了ログ出力
			printTraceLog(MethodType.REMOVE_USER, END);
			
		} catch (WorkflowException e) {
			// The WorkflowException is kept as the cause.
			throw new BizApiException(WorkflowUtil.getMessage(ID_ERROR_IMW_OMC_ERR_9045), e);
		}
	}
	
	/**
	 * ユーザ選択可能カラムリストの削除ログを出力.<br>
	 *
	 * @param removeModel 削除されたユーザ選択可能カラムリストのモデル
	 */
	private void printDeleteLog(final UserSelectColumnListDataModel removeModel) {
		
		// 初期化
		messages = new StringBuilder();
		
		// 削除されたユーザ選択可能カラムリストの情報をmessagesに追加
		addMessage(COLUMN_USER_CODE, removeModel.getUserCode());
		// Three fields per row, logged with message 9011.
		addMessage(COLUMN_LIST_PAGE_TYPE, removeModel.getListPageType());
		addMessage(COLUMN_PATTERN_ID, removeModel.getPatternId());
		
		// ログ出力
		logger.info(WorkflowUtil.getMessage(ID_INFO_IMW_OMC_INF_9011, messages.toString()));
	}
}
