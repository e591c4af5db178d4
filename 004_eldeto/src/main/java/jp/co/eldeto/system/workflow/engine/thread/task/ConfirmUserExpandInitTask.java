/*
 * A thread task that expands the users allowed to execute a confirm node for one matter and stores
 * them. execute resolves the users through AuthorityPluginDataAnalyzer, then in one transaction
 * replaces the matter's existing rows with a user row and organization rows for each distinct user
 * and locale. Only after a commit does it update the node's user XML through ConfirmManager. The
 * same arrival timestamp goes to the database and to the XML. The ConfirmManager built in the
 * constructor does the delete, the existence check and the XML write.
 */
package jp.co.eldeto.system.workflow.engine.thread.task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.Env;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.tool.AuthorityPluginDataAnalyzer;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvUserOrgzDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserDataSelectModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserOrgzDataModel;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.internal.manager.action.ConfirmManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 標準起案ノード実行可能ユーザ展開<br>
 */
public class ConfirmUserExpandInitTask extends AbstractThreadTask {

	/**ロガー*/
	private static Logger logger = Logger.getLogger(ConfirmUserExpandInitTask.class);

	/**スレッドタスクID*/
	private String threadTaskId;

	/**グループID*/
	private final String loginGroupId;

	/**ロケール*/
	private final Locale locale;

	/**システム案件ID*/
	private final String systemMatterId;

	/**ノード*/
	private final Node node;

	/**期日基準日*/
	private final Date applyBaseDate;

	/**ノード管理クラス*/
	private ConfirmManager manager = null;

	/**
	 * コンストラクタ<br>
	 * @param loginGroupId グループID
	 * @param locale ロケール
	 * @param systemMatterId システム案件ID
	 * @param node ノード情報
	 * @param applyBaseDate 期日基準日
	 */
	public ConfirmUserExpandInitTask(String loginGroupId, Locale locale, String systemMatterId, Node node, Date applyBaseDate) {
		this.loginGroupId = loginGroupId;
		this.locale = locale;
		this.systemMatterId = systemMatterId;
		this.node = node;
		this.applyBaseDate = applyBaseDate;

		try {
			threadTaskId = EngineNumberingUtil.createThreadTaskId();
		} catch (EngineException e) {
			// If numbering fails, the id falls back to the literal "N/A" instead of aborting
			// construction.
			threadTaskId = "N/A";
		}

		// node must be non-null here, since its id is read when the manager is built.
		manager = new ConfirmManager(loginGroupId, locale, systemMatterId, this.node.getId());
	}

	/**
	 *
	 * 実行メソッド<br>
	 * @throws EngineException エンジンの実行に失敗時のエラー
	 */
	@Override
	public void execute() throws EngineException {
		// Without a runner's addTask, the threadId field is null and the "not thread" label is
		// logged.
		String threadId = (this.threadId == null ? "not thread" : this.threadId);
		if(logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1020", threadId));
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1021", systemMatterId));
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1022", this.node.getId()));
		}

		initConfirmNode();

		if(logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1025", threadId));
		}
	}

	/**
	 * 標準起案ノードの処理<br>
	 * @throws EngineException
	 */
	private void initConfirmNode() throws EngineException {
		// ノード展開ユーザの取得
		ActvExecutableUserDataModel[] users = null;
		try {
			// A failure is logged and the task ends, so neither the DB rows nor the XML of the
			// node's users are touched.
			users = new AuthorityPluginDataAnalyzer(loginGroupId, locale).getExecutableUser(
					systemMatterId, node.getId(), node.getAuthorityInfo(),
					applyBaseDate, null, null);	
		} catch (WorkflowException e) {
			// Only the message text for the exception's message id is logged, without the stack
			// trace.
			logger.error(WorkflowUtil.getMessage(locale, e.getMessageId()));
			return;
		}

		// 到達時間タイムスタンプ
		String dateStr = WorkflowUtil.getCurrentTimeStr(Env.getSystemDate().getTime(), "yyyy/MM/dd HH:mm:ss");
		Date date = WorkflowUtil.getTimeFromStr(dateStr, "yyyy/MM/dd HH:mm:ss");

		// RDBの標準起案ノード実行可能ユーザデータを更新
		WorkflowTransactionManager transaction = new WorkflowTransactionManager(true);
		try {
			transaction.begin();

			// 対象案件のリスト削除
			boolean deleteFlag = checkExistData4ActvMatter();
			// Existing rows for the matter are deleted only when the lookup found at least one,
			// and in the same transaction as the inserts, so a failed insert restores them on
			// rollback.
			if(deleteFlag) {
				manager.deleteExistData4ActvMatter();
			}

			// 標準起案ノード実行可能ユーザ
			addInitUserData2DB(date, users);

			transaction.commit();
		} catch (WorkflowException e) {
			logger.error(WorkflowUtil.getMessage(
					locale, "IMW.SRV.ERR.0023"), e);
			// Only WorkflowException is caught here; other exceptions skip rollback and propagate
			// from execute. A failed update is rolled back and ends the task with an error without
			// writing the XML.
			transaction.rollback();
			throw new EngineException("IMW.SRV.ERR.0023", e);
		}

		//XMLの標準起案ノード実行可能ユーザ更新
		manager.updateUserXML(node, dateStr, users, false);
	}

	/**
	 * ActvExecutableUserDataModelのユーザ情報と所属情報をDBに追加。
	 *
	 * @param date 到達時間<br>
	 * @param users 標準起案ノード実行可能ユーザ<br>
	 * @throws WorkflowDAOException<br>
	 */
	private void addInitUserData2DB(Date date, ActvExecutableUserDataModel[] users) throws WorkflowDAOException {
		// A null array inserts nothing, yet the caller's delete of old rows still commits and the
		// XML is still updated with null users.
		if(users == null) return;

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		List<String> duplicateCheck = new ArrayList<String>();
		// ノード展開ユーザの追加
		for(ActvExecutableUserDataModel user : users) {
			// ユーザ情報
			String userCode = user.getAuthUserCode();
			// The key is user code and locale id joined without a separator, so code u1 with
			// locale ja gives u1ja; a repeated key skips both the user row and that entry's
			// organization rows.
			String lcoaleId = user.getLocaleId();
			// 重複削除
			if(!duplicateCheck.contains(userCode + lcoaleId)) {
				duplicateCheck.add(userCode + lcoaleId);

				// ユーザモデル生成
				ConfirmEnableUserDataModel model = new ConfirmEnableUserDataModel();
				model.setSystemMatterId(systemMatterId);
				model.setNodeId(node.getId());
				model.setNodeName(this.node.getName());
				model.setLocaleId(lcoaleId);
				model.setUserCode(userCode);
				model.setUserName(user.getAuthUserName());
				model.setArrivedDate(date);
				// Every new row starts with the confirm-complete flag "0".
				model.setConfirmCplFlag("0");

				// A WorkflowDAOException from an insert stops the remaining inserts and leaves the
				// method.
				dao.insert(model);

				// ユーザ所属モデル生成
				ConfirmEnableUserOrgzDataModel confirmOrgz = null;
				// Writes one organization row per organization model of the user;
				// getAuthUserOrganizationModels must not return null.
				for(ActvUserOrgzDataModel orgModel : user.getAuthUserOrganizationModels()) {
					confirmOrgz = new ConfirmEnableUserOrgzDataModel();

					// ユーザ情報
					confirmOrgz.setNo(orgModel.getNo());
					// Matter, node and locale come from the organization model itself, while the
					// user code comes from the enclosing user entry.
					confirmOrgz.setSystemMatterId(orgModel.getSystemMatterId());
					confirmOrgz.setNodeId(orgModel.getNodeId());
					confirmOrgz.setUserCode(userCode);
					confirmOrgz.setLocaleId(orgModel.getLocaleId());

					// 会社
					confirmOrgz.setCompanyCode(orgModel.getAuthCompanyCode());
					confirmOrgz.setCompanyName(orgModel.getAuthCompanyName());
					// 組織セット
					confirmOrgz.setOrgzSetCode(orgModel.getAuthOrganizationSetCode());
					// 組織
					confirmOrgz.setOrgzCode(orgModel.getAuthOrganizationCode());
					confirmOrgz.setOrgzName(orgModel.getAuthOrganizationName());

					dao.insert(confirmOrgz);
				}
			}
		}
	}

	/**
	 * 対象案件に関するレコード有無<br>
	 * @return 有無<br>
	 * @throws WorkflowDAOException WorkflowDAOException<br>
	 */
	private boolean checkExistData4ActvMatter() throws WorkflowDAOException {
		ConfirmEnableUserDataSelectModel[] result = manager.getConfirmUserInfo4ActvMatter();
		// Returns true only for a non-null, non-empty result; null and an empty array both mean
		// there are no rows to delete.
		if(result != null && result.length > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * ノードID<br>
	 * @return String ノードID<br>
	 */
	@Override
	public String getNodeId() {
		return this.node.getId();
	}

	/**
	 * システム案件ID<br>
	 * @return String システム案件ID<br>
	 */
	@Override
	public String getSystemMatterId() {
		return systemMatterId;
	}

	/**
	 * 備考<br>
	 * @return String 備考<br>
	 */
	@Override
	public String getNote() {
		// The class's simple name serves as the note that the runner stores and logs.
		return this.getClass().getSimpleName();
	}

	/**
	 * スレッドタスクID<br>
	 * @return String スレッドタスクID<br>
	 */
	@Override
	public String getThreadTaskId() {
		return threadTaskId;
	}

	/**
	 * スレッド実行状態テーブルトランザクション用<br>
	 * @return String ロックフラグ<br>
	 */
	@Override
	public String getLockFlag() {
		// Always "1", copied by the runner into the status record's lock flag.
		return LOCK_ON;
	}

}
