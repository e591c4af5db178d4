/*
 * Runs as a scheduled job that replays queued synchronization requests for process-target users in
 * the current login group. The public execute reads the login group from the account context and
 * the locale from the platform. It then loads the pending sync batch parameters, opens one
 * workflow transaction and passes them to the private execute. That method keeps each entry whose
 * first parameter names this login group, dispatches it by method name to a
 * TargetActUserSyncLogic, and deletes it. The fields carry the login group, locale and both DAOs
 * from the entry point into that loop.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.job_scheduler.JobResult;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.sync.ExternalEventWorkflowAdapter.MethodType;
import jp.co.eldeto.system.workflow.sync.dao.SelectDao4SyncWorkflowData;
import jp.co.eldeto.system.workflow.sync.model.SyncBatchParamDataModel;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 処理対象者同期のジョブスケジューラバッチクラスです。<br>
 * ジョブスケジューラとしての機能以外のロジックは別クラスに委譲して実装を行っています。
 *
 */
public class TargetActUserSyncJobScheduler implements Job {

	/** ロガー */
	private static Logger logger = Logger.getLogger(TargetActUserSyncJobScheduler.class);

	/** ログイングループ */
	private String loginGroupId;

	/** ロケール */
	private String localeId;

	/** 同期バッチパラメータを取得するDAO */
	private SelectDao4SyncWorkflowData selectDao;

	/** 同期バッチパラメータ更新用DAO */
	private UpdateDAO updateDao;

	/**
	 * Returns an error without touching data when the locale cannot be read, and a success with an
	 * empty message when nothing is queued. Otherwise it commits all handled entries together, and
	 * a WorkflowException from any of them rolls back the whole transaction.
	 */
	@Override
	public JobResult execute() {

		// Taken before any lookup, so the logged processing time covers the whole run.
		final long startTime = System.currentTimeMillis();

		// ドメインの取得
		AccountContext accountContext = Contexts.get(AccountContext.class);
		// Kept in a field because the loop compares each entry's first parameter against it.
		loginGroupId = accountContext.getLoginGroupId();
		WorkflowTransactionManager tr = null;

		// ロケールの取得
		try {
			// This locale is only a default: an entry with a second parameter overwrites the
			// field, and that value stays in place for every later entry.
			localeId = WorkflowUtil.getLocale().toString();
		} catch (WorkflowException e) {
			// 基盤のロケール取得に失敗した場合は当該ドメインのバッチ処理を行わない。
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4309"), e);
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4309"));
		}

		try {
			// Both DAOs are built once per run and shared by every logic object created in the
			// loop.
			selectDao	= new SelectDao4SyncWorkflowData(this.loginGroupId);
			updateDao	= new UpdateDAOImpl(this.loginGroupId);

			// A separate instance reads the queue, while the field instance is the one handed to
			// each logic object.
			final SelectDao4SyncWorkflowData syncDao = new SelectDao4SyncWorkflowData(this.loginGroupId);

			// 実行対象の同期バッチパラメータを取得
			final SyncBatchParamDataModel[] models = syncDao.getSyncBatchParamList();

			// Returning here, before any transaction exists, means the commit below is only
			// reached after the transaction was created.
			if(models == null || models.length == 0) {
				return JobResult.success("");
			}

			tr = new WorkflowTransactionManager();
			tr.begin();

			// バッチの実行
			execute(models, startTime);

		} catch (WorkflowException ex) {
			// Rollback is tried only if the transaction was created, and a rollback failure is
			// just logged before the error result is returned.
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4336"));
			try {
				if (tr != null) {
					tr.rollback();
				}
			} catch (EngineException e) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"), e);
			}
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4336"));
		}

		try {
			// A commit failure rolls the transaction back and the job reports an error.
			tr.commit();
		} catch (EngineException e) {
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4328"), e);
			try {
				tr.rollback();
			} catch (EngineException e1) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"), e1);
			}
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4328"));
		}

		return JobResult.success("");
	}

	/**
	 * メイン処理
	 * @param models 同期バッチデータのリスト
	 * @param startTime バッチ処理を開始した時間
	 * @throws WorkflowException 例外
	 */
	private void execute(final SyncBatchParamDataModel[] models, final long startTime) throws WorkflowException {

		// Counts entries dispatched and deleted, while the log reports the full array length as
		// the total; five queued with two for another group logs 3 of 5.
		int successCount = 0;

		for( final SyncBatchParamDataModel model : models ) {

			// Entries without a first parameter cannot be tied to a login group, so they stay
			// queued.
			if (model.getParameter1() == null) {
				continue;
			}

			// [ログイングループID]^[ロケールID]
			final String[] params = model.getParameter1().split("\\^");
			if (params == null || params.length == 0) {
				continue;
			}
			// Entries for another login group are skipped and kept, so each group's run consumes
			// only its own entries.
			if (!this.loginGroupId.equals(params[0])) {
				continue;
			}
			if (params.length > 1) {
				this.localeId = params[1];
			}

			// A fresh logic object is built per entry with that entry's creation date; if it
			// throws, the loop stops before this entry is deleted.
			this.syncTargetActUser(	new TargetActUserSyncLogic(this.loginGroupId, this.localeId, selectDao, updateDao, model.getCreateDate()),
									model);
			// Deleting right after a successful dispatch removes the entry from the queue within
			// the same run.
			this.updateDao.delete(model);
			successCount++;
		}

		// Logged only when every dispatched entry succeeded, since any exception leaves the loop
		// first.
		logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4106",
									WorkflowUtil.getMessage("IMW.CAP.4013"),			// バッチ名
									String.valueOf(successCount),						// 成功数
									String.valueOf(models.length),				// 処理数
									String.valueOf(System.currentTimeMillis() - startTime)	// 処理時間:ミリ秒
		));
	}

	/**
	 * 同期メソッドに応じた処理を実行する。<br>
	 *
	 * @param logic 処理対象者同期ロジック
	 * @param model 同期バッチデータ
	 * @throws WorkflowException 例外
	 */
	private void syncTargetActUser(	final TargetActUserSyncLogic logic,
									final SyncBatchParamDataModel model) throws WorkflowException {

		// The method name is compared with each MethodType's string form in turn; an unknown name
		// matches none and does nothing, yet the caller still deletes and counts the entry.
		final String method	= model.getMethodName();

		// Remove, update and post-delete cases pass only the second parameter as their single
		// argument.
		if( MethodType.REMOVE_USER.toString().equals(method) ) {
			logic.removeUser(model.getParameter2());
		}else if( MethodType.REMOVE_COMPANY.toString().equals(method) ) {
			logic.removeCompany(model.getParameter2());
		}else if( MethodType.REMOVE_DEPARTMENT_SET.toString().equals(method) ) {
			logic.removeDepartmentSet(model.getParameter2());
		}else if( MethodType.REMOVE_DEPARTMENT.toString().equals(method) ) {
			logic.removeDepartment(model.getParameter2());
		}else if( MethodType.REMOVE_COMPANY_POST.toString().equals(method) ) {
			logic.removeCompanyPost(model.getParameter2());
		}else if( MethodType.REMOVE_PUBLIC_GROUP_SET.toString().equals(method) ) {
			logic.removePublicGroupSet(model.getParameter2());
		}else if( MethodType.REMOVE_PUBLIC_GROUP.toString().equals(method) ) {
			logic.removePublicGroup(model.getParameter2());
		}else if( MethodType.REMOVE_PUBLIC_GROUP_ROLE.toString().equals(method) ) {
			logic.removePublicGroupRole(model.getParameter2());
		}else if( MethodType.POST_DELETE_ROLE.toString().equals(method) ) {
			logic.postDeleteRole(model.getParameter2());
		}else if( MethodType.UPDATE_USER.toString().equals(method) ) {
			logic.updateUser(model.getParameter2());
		}else if( MethodType.UPDATE_USER_TERM.toString().equals(method) ) {
			logic.updateUserTerm(model.getParameter2());
		}else if( MethodType.UPDATE_DEPARTMENT.toString().equals(method) ) {
			logic.updateDepartment(model.getParameter2());
		}else if( MethodType.UPDATE_DEPARTMENT_TERM.toString().equals(method) ) {
			logic.updateDepartmentTerm(model.getParameter2());
		}else if( MethodType.UPDATE_COMPANY_POST.toString().equals(method) ) {
			logic.updateCompanyPost(model.getParameter2());
		}else if( MethodType.UPDATE_COMPANY_POST_TERM.toString().equals(method) ) {
			logic.updateCompanyPostTerm(model.getParameter2());
		}else if( MethodType.UPDATE_PUBLIC_GROUP.toString().equals(method) ) {
			logic.updatePublicGroup(model.getParameter2());
		}else if( MethodType.UPDATE_PUBLIC_GROUP_TERM.toString().equals(method) ) {
			logic.updatePublicGroupTerm(model.getParameter2());
		}else if( MethodType.UPDATE_PUBLIC_GROUP_ROLE.toString().equals(method) ) {
			logic.updatePublicGroupRole(model.getParameter2());
		}else if( MethodType.UPDATE_PUBLIC_GROUP_ROLE_TERM.toString().equals(method) ) {
			logic.updatePublicGroupRoleTerm(model.getParameter2());
		}else if( MethodType.REMOVE_USER_ATTACH_DEPARTMENT.toString().equals(method) ) {
			// Attachment cases also pass the third parameter, and company-post and
			// public-group-role attachments add the fourth.
			logic.removeUserAttachDepartment(model.getParameter2(), model.getParameter3());
		}else if( MethodType.REMOVE_COMPANY_POST_ATTACH.toString().equals(method) ) {
			logic.removeCompanyPostAttach(model.getParameter2(), model.getParameter3(), model.getParameter4());
		}else if( MethodType.REMOVE_USER_ATTACH_PUBLIC_GROUP.toString().equals(method) ) {
			logic.removeUserAttachPublicGroup(model.getParameter2(), model.getParameter3());
		}else if( MethodType.REMOVE_PUBLIC_GROUP_ROLE_ATTACH.toString().equals(method) ) {
			logic.removePublicGroupRoleAttach(model.getParameter2(), model.getParameter3(), model.getParameter4());
		}else if( MethodType.CREATE_USER_ATTACH_DEPARTMENT.toString().equals(method) ) {
			logic.createUserAttachDepartment(model.getParameter2(), model.getParameter3());
		}else if( MethodType.CREATE_COMPANY_POST_ATTACH.toString().equals(method) ) {
			logic.createCompanyPostAttach(model.getParameter2(), model.getParameter3(), model.getParameter4());
		}else if( MethodType.CREATE_USER_ATTACH_PUBLIC_GROUP.toString().equals(method) ) {
			logic.createUserAttachPublicGroup(model.getParameter2(), model.getParameter3());
		}else if( MethodType.CREATE_PUBLIC_GROUP_ROLE_ATTACH.toString().equals(method) ) {
			logic.createPublicGroupRoleAttach(model.getParameter2(), model.getParameter3(), model.getParameter4());
		}
	}
}
