/*
 * Base class for alert-registration jobs built on workflow tasks. Subclasses choose which tasks,
 * which alert type and level, and the message text. execute runs as one transaction: it first
 * deletes every existing alert of the subclass's classification, then fetches the target tasks
 * through getTargetTaskInfo. It looks up each task's active matter and inserts one alert per task
 * that succeeds. The transaction is rolled back if every insert fails and committed otherwise. The
 * result is success, warning or error according to the counts.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.job_scheduler.JobResult;
import jp.co.eldeto.foundation.workflow.administrator.model.AlertDataModel;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * タスクより処理中、且つ滞留しているタスク情報を基にお知らせ情報を登録する抽象クラス<br>
 * 　処理中、滞留中のタスク情報を基にお知らせするバッチ処理の際、本クラスを実装する。<br>
 */
public abstract class AlertJobSchedulerCommon implements Job {
	/** ロガー */
	protected static Logger logger = Logger.getLogger(AlertJobSchedulerCommon.class);
	
	/** ワークフロー参照画面URL */
	private static final String LINK_URL_WORKFLOW_REFERENCE_SYSTEM = "im_workflow/reference/reference_system";

	@Override
	public JobResult execute() {
		// Start of the run, used for the elapsed milliseconds in every result message.
		long startTime = System.currentTimeMillis();
		// ログインユーザ群ID
		AccountContext accountContext = Contexts
				.get(AccountContext.class);
		String loginGroupId = accountContext.getLoginGroupId();
		
		// ユーザの言語情報を取得する。
		Locale locale = null;
		try {
			// The locale is needed both to query the target tasks and to load each matter, so
			// failure here ends the job before any transaction begins.
			locale = WorkflowUtil.getLocale();
		} catch (WorkflowException e1) {
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4309"), e1);
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4309"));
		}
		
		// トランザクション
		WorkflowTransactionManager tr = null;
		
		// お知らせ情報の削除条件を設定
		AlertDataModel deleteDataModel = new AlertDataModel();
		// Only the classification is set, so the delete targets every alert of this job's type.
		deleteDataModel.setAlertClassify(getAlertClassify());
		
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		ActvTaskDataModel[] taskModel = null;
		try {
			// トランザクションの開始
			tr = new WorkflowTransactionManager();
			// Everything from here on shares this transaction: the delete, the query and the
			// inserts.
			tr.begin();
			// お知らせ情報削除
			dao.delete(deleteDataModel);
		} catch (WorkflowException e1) {
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4327"));
			try {
				// トランザクションロールバック
				if (tr != null) {
					// tr stays null if the manager constructor itself failed, hence the check.
					tr.rollback();
				}
			} catch (EngineException e) {
				// エラーログ出力
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"), e);
			}
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4327"));
		}
		
		try {
			// 条件判定された状態滞留情報を取得する。
			taskModel = getTargetTaskInfo(loginGroupId, locale);
		} catch (WorkflowDAOException e) {
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4307"), e);
			try {
				// トランザクションロールバック
				tr.rollback();
			} catch (EngineException e1) {
				// エラーログ出力
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"), e1);
			}
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4307"));
		}
		
		// A null result still commits the delete, so old alerts of this type are cleared and the
		// job reports 0 of 0.
		if (taskModel == null) {
			// 該当タスクなし
			logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4106",
					getBatchName(),
					"0", "0" ,
					String.valueOf(System.currentTimeMillis() - startTime)));
			try {
				// コミット実行
				tr.commit();
			} catch (EngineException e) {
				logger.info(
						WorkflowUtil.getMessage("IMW.LOG.ERR.4328"), e);
				try {
					// トランザクションロールバック
					tr.rollback();
				} catch (EngineException e1) {
					// エラーログ出力
					logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"), e1);
				}
				return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4328"));
			}
			return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4106",
					getBatchName(),
					"0", "0" ,
					String.valueOf(System.currentTimeMillis() - startTime)));
		}
		
		// 該当タスク群数
		int totalCnt = taskModel.length;
		// 該当タスク群からお知らせ情報を登録して、登録成功回数を保持
		int successCount = 0;
		// 現在日時を取得する。
		Date current = WorkflowUtil.getCurrentTime();
		// A single timestamp taken before the loop is used for every alert registered in this run.
		DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd HH:mm:ss");
		
		for (ActvTaskDataModel task : taskModel) {
				
			try {
				// システム申請情報を取得する
				ActvMatter matter = new ActvMatter(locale.toString() , task.getSystemMatterId());
				ActvMatterModel model = matter.getMatter();
				// A missing matter skips the task without an insert, so it counts as a failure.
				if(model == null){
					//　対象システム申請IDのシステム申請情報を取れなかったので、次のタスクを対応する
					logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4329",
							task.getSystemMatterId()));
					continue;
				}
				AlertDataModel dataModel = new AlertDataModel();
				// Each alert gets a new number from the numbering utility.
				dataModel.setAlertInfoId(EngineNumberingUtil.createNewNumber());
				dataModel.setAlertClassify(getAlertClassify());
				dataModel.setAlertLevel(getAlertLevel());
				dataModel.setMessage(getAlertMessage(model.getFlowName(), 
						model.getMatterName(), 
						model.getMatterNumber(), 
						task.getNodeName()));
				dataModel.setLinkFlag("1");
				dataModel.setDetectDateTime(df.format(current));
				dataModel.setLinkUrl(LINK_URL_WORKFLOW_REFERENCE_SYSTEM);
				
				dao.insert(dataModel);
				// A task counts as a success only after its insert returned normally.
				successCount++;
			} catch (EngineException e) {
				// 登録失敗
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4330",
						task.getSystemMatterId()));
			} catch (WorkflowException e) {
				// 登録失敗
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4330",
						task.getSystemMatterId()));
			}
		}
		
		// An empty task array gives 0 of 0, which skips this branch and commits. Only a non-empty
		// list with no successful inserts rolls back.
		if(totalCnt != 0 && successCount == 0){
			//　全失敗
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4331", getBatchName()));
			try {
				// トランザクションロールバック
				tr.rollback();
			} catch (EngineException e) {
				//　エラーログ出力
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"), e);
			}
			// The rollback here covers the transaction opened before the delete.
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4331", getBatchName()));
		}
		
		// Only the log is written here; the matching result is returned after the commit below
		// succeeds.
		if(totalCnt == successCount){
			//全成功
			logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4106",
					getBatchName(),
					String.valueOf(successCount), String.valueOf(totalCnt) ,
					String.valueOf(System.currentTimeMillis() - startTime)));
		} else {
			//　一部成功
			logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4205",
					getBatchName(),
					String.valueOf(successCount), String.valueOf(totalCnt - successCount) ,
					String.valueOf(totalCnt),
					String.valueOf(System.currentTimeMillis() - startTime)));
		}
		
		// Partial success still commits both the delete and the successful inserts. A commit
		// failure rolls the transaction back and the job reports an error.
		try {
			// コミット実行
			tr.commit();
		} catch (EngineException e) {
			logger.info(
					WorkflowUtil.getMessage("IMW.LOG.ERR.4328"), e);
			try {
				// トランザクションロールバック
				tr.rollback();
			} catch (EngineException e1) {
				// エラーログ出力
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"), e1);
			}
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4328"));
		}
		// Example: 5 tasks with 4 inserted returns a warning with the arguments 4, 1, 5 and the
		// elapsed time.
		if(totalCnt != successCount){
			//一部成功
			return JobResult.waring(WorkflowUtil.getMessage("IMW.LOG.WRN.4205",
					getBatchName(),
					String.valueOf(successCount), String.valueOf(totalCnt - successCount) ,
					String.valueOf(totalCnt),
					String.valueOf(System.currentTimeMillis() - startTime)));
		}
		// Every task inserted; the elapsed time is recomputed for the returned message.
		return JobResult.success(
				WorkflowUtil.getMessage("IMW.LOG.INF.4106",
						getBatchName(),
						String.valueOf(successCount), String.valueOf(totalCnt),
						String.valueOf(System.currentTimeMillis() - startTime)));
	}
	
	/**
	 * お知らせ対象のタスク情報を取得する。
	 * @param loginGroupId ログイングループID
	 * @param locale ロケール
	 * @return 対象タスク情報
	 */
	abstract ActvTaskDataModel[] getTargetTaskInfo(String loginGroupId, Locale locale) throws WorkflowDAOException;

	/**
	 * お知らせ情報の種類を取得する。
	 * @return お知らせ種類コード
	 */
	abstract String getAlertClassify();

	/**
	 * バッチ処理の名前を取得する。
	 * @return バッチ処理の名前
	 */
	abstract String getBatchName();
	
	/**
	 * お知らせレベルを取得する。
	 * @return お知らせレベル
	 */
	abstract String getAlertLevel();
	
	/**
	 * お知らせメッセージを取得する。
	 * @param optional 状態滞留情報のオブジェクト
	 * @return お知らせメッセージ
	 */
	abstract String getAlertMessage(String... optional);
}
