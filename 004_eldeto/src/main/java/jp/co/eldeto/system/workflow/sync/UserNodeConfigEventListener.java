/*
 * Removes each user's personal node settings in three tiers: detail rows, then node rows, then the
 * setting rows themselves. For every user code, removeUser selects each tier through
 * SelectDao4SyncWorkflowData, deletes the whole array with one UpdateDAO call and then logs every
 * deleted row. Three printDeleteLog overloads, picked by model type, share the column labels and
 * refill the inherited messages buffer for each row. A WorkflowException from any step stops the
 * remaining work and is rethrown as a BizApiException.
 */
package jp.co.eldeto.system.workflow.sync;

import java.util.List;

import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.IAppCmnInfo;
import jp.co.eldeto.foundation.master.common.model.ProvideListenerRemoveKeyModel;
import jp.co.eldeto.foundation.master.user.model.IUserBizKey;
import jp.co.eldeto.foundation.workflow.application.model.UserNodeConfigDetailModel;
import jp.co.eldeto.foundation.workflow.application.model.UserNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.UserNodeConfigNodeModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.sync.dao.SelectDao4SyncWorkflowData;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 個人設定の同期イベントクラス.<br>
 *
 * 本クラスにて実装している機能は下記の通りです。<br>
 * ・ユーザ削除連携機能
 *
 * <ul>
 *   <li>ユーザ削除連携機能<br>
 *     ユーザ削除時に、個人設定（詳細・ノード情報を含む）を削除する機能です。
 *   </li>
 * </ul>
 *
 */
public class UserNodeConfigEventListener extends ExternalEventWorkflowAdapter {
	
	// 個人設定のカラム情報
	private static final String COLUMN_USER_CODE = "USER_CODE";
	/**
	 * Labels for the delete logs; USER_CODE and NODE_CONFIG_ID are used by all three overloads and
	 * NODE_NO by two of them.
	 */
	private static final String COLUMN_NODE_CONFIG_ID = "NODE_CONFIG_ID";
	private static final String COLUMN_NODE_CONFIG_NAME = "NODE_CONFIG_NAME";
	private static final String COLUMN_NODE_TYPE = "NODE_TYPE";
	private static final String COLUMN_NODE_NAME = "NODE_NAME";
	private static final String COLUMN_CREATE_DATETIME = "CREATE_DATETIME";
	private static final String COLUMN_NODE_NO = "NODE_NO";
	private static final String COLUMN_EXEC_USER_NO = "EXEC_USER_NO";
	private static final String COLUMN_EXTENSION_POINT_ID = "EXTENSION_POINT_ID";
	private static final String COLUMN_PLUGIN_ID = "PLUGIN_ID";
	private static final String COLUMN_PARAMETER = "PARAMETER";


	/**
	 * ユーザ削除連携処理.<br>
	 * ユーザ削除時に、個人設定詳細・個人設定（ノード情報）・個人設定を削除します。<br>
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
			// A null or empty removal list is logged as an error and the method returns without
			// touching data or writing the end trace log.
			if (deleteList == null || deleteList.size() == 0) {
				logger.error(WorkflowUtil.getMessage(ID_ERROR_IMW_OMC_ERR_9010));
				return;
			}
			String loginGroupId = cmnInfo.getLoginGroupCd();	//ログイングループID(テナントID)
			SelectDao4SyncWorkflowData selectDao = new SelectDao4SyncWorkflowData(loginGroupId);
			// One select DAO and one update DAO, both bound to the login group ID, serve every
			// user in the list.
			UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
			
			// 削除処理
			UserNodeConfigDetailModel[] removeDetailModelList;
			UserNodeConfigNodeModel[] removeNodeModelList;
			UserNodeConfigModel[] removeModelList;
			// For a user with two detail rows, one node row and one setting row, this makes three
			// selects, three delete calls and four log lines.
			for (IUserBizKey key: deleteList) {
				
				// 1.個人設定詳細モデルの削除
				removeDetailModelList = selectDao.getUserNodeConfigDetailList(key.getUserCd());
				// Detail rows go first and setting rows last; a failure in an earlier tier leaves
				// this user's later tiers, and all later users, untouched.
				if (removeDetailModelList != null && removeDetailModelList.length > 0) {
					
					// 対象データを削除する
					updateDao.delete(removeDetailModelList);
					
					// ログ出力
					for (UserNodeConfigDetailModel removeModel: removeDetailModelList) {
						// Logging follows the delete of the whole array, so a failed delete writes
						// no log lines for that tier.
						printDeleteLog(removeModel);
					}
				}
				
				// 2.個人設定（ノード情報）モデルの削除
				removeNodeModelList = selectDao.getUserNodeConfigNodeList(key.getUserCd());
				// Node rows are selected only after the detail delete has run.
				if (removeNodeModelList != null && removeNodeModelList.length > 0) {
					
					// 対象データを削除する
					updateDao.delete(removeNodeModelList);
					
					// ログ出力
					for (UserNodeConfigNodeModel removeModel: removeNodeModelList) {
						printDeleteLog(removeModel);
					}
				}
				
				// 3.個人設定モデルの削除
				removeModelList = selectDao.getUserNodeConfigList(key.getUserCd());
				// A null or empty result skips this tier without affecting the others.
				if (removeModelList != null && removeModelList.length > 0) {
					
					// 対象データを削除する
					updateDao.delete(removeModelList);
					
					// ログ出力
					for (UserNodeConfigModel  removeModel: removeModelList) {
						printDeleteLog(removeModel);
					}
				}
			}
			
			// メソッド終了ログ出力
			printTraceLog(MethodType.REMOVE_USER, END);
			
		} catch (WorkflowException e) {
			// Carries the original exception as the cause under message 9046.
			throw new BizApiException(WorkflowUtil.getMessage(ID_ERROR_IMW_OMC_ERR_9046), e);
		}
	}
	
	/**
	 * 個人設定詳細の削除ログを出力.<br>
	 *
	 * @param removeDetailModel 削除された個人設定詳細のモデル
	 */
	private void printDeleteLog(final UserNodeConfigDetailModel removeDetailModel) {
		
		// 初期化
		messages = new StringBuilder();
		
		// 削除された個人設定詳細の情報をmessagesに追加
		addMessage(COLUMN_USER_CODE, removeDetailModel.getUserCode());
		// Seven fields for a detail row, logged with message 9013.
		addMessage(COLUMN_NODE_CONFIG_ID, removeDetailModel.getNodeConfigId());
		addMessage(COLUMN_NODE_NO, removeDetailModel.getNodeNo());
		addMessage(COLUMN_EXEC_USER_NO, removeDetailModel.getExecUserNo());
		addMessage(COLUMN_EXTENSION_POINT_ID, removeDetailModel.getExtensionPointId());
		addMessage(COLUMN_PLUGIN_ID, removeDetailModel.getPluginId());
		addMessage(COLUMN_PARAMETER, removeDetailModel.getParameter());
		
		// ログ出力
		logger.info(WorkflowUtil.getMessage(ID_INFO_IMW_OMC_INF_9013, messages.toString()));
	}

	/**
	 * 個人設定（ノード情報）の削除ログを出力.<br>
	 *
	 * @param removeNodeModel 削除された個人設定（ノード情報）のモデル
	 */
	private void printDeleteLog(final UserNodeConfigNodeModel removeNodeModel) {
		
		// 初期化
		messages = new StringBuilder();
		
		// 削除された個人設定（ノード情報）の情報をmessagesに追加
		addMessage(COLUMN_USER_CODE, removeNodeModel.getUserCode());
		// Four fields for a node row, logged with message 9014.
		addMessage(COLUMN_NODE_CONFIG_ID, removeNodeModel.getNodeConfigId());
		addMessage(COLUMN_NODE_NO, removeNodeModel.getNodeNo());
		addMessage(COLUMN_NODE_NAME, removeNodeModel.getNodeName());
		
		// ログ出力
		logger.info(WorkflowUtil.getMessage(ID_INFO_IMW_OMC_INF_9014, messages.toString()));
	}

	/**
	 * 個人設定の削除ログを出力.<br>
	 *
	 * @param removeModel 削除された個人設定のモデル
	 */
	private void printDeleteLog(final UserNodeConfigModel removeModel) {
		
		// 初期化
		messages = new StringBuilder();
		
		// 削除された個人設定の情報をmessagesに追加
		addMessage(COLUMN_USER_CODE, removeModel.getUserCode());
		// Five fields for a setting row, logged with message 9012.
		addMessage(COLUMN_NODE_CONFIG_ID, removeModel.getNodeConfigId());
		addMessage(COLUMN_NODE_CONFIG_NAME, removeModel.getNodeConfigName());
		addMessage(COLUMN_NODE_TYPE, removeModel.getNodeType());
		addMessage(COLUMN_CREATE_DATETIME, removeModel.getCreateDatetime());
		
		// ログ出力
		logger.info(WorkflowUtil.getMessage(ID_INFO_IMW_OMC_INF_9012, messages.toString()));
	}
}
