/*
 * Sends reminder mails for active workflow tasks as a scheduled job. It reads the standard time
 * "H:MM" from the workflow parameters and checks it. It then picks a cutoff date: the current
 * date, or the previous day if the current time is earlier than the standard time. With that date
 * it queries the target tasks through SelectDao4JobScheduler.getPressMailTaskInfo. Each task's
 * flow is resolved and its reminder is sent through TemplateMailSendManager, and a failure on one
 * task is logged without stopping the others. Setup failures return an error at once, and the
 * final JobResult depends on how many sends succeeded.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.util.Calendar;
import java.util.Locale;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.job_scheduler.JobResult;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 催促メール自動送信ジョブ
 */
public class PressMailSendJobScheduler implements Job {

	/** ロガー */
	private static Logger logger = Logger.getLogger(PressMailSendJobScheduler.class);

	/*
	 * バッチの動作概要
	 * 催促メールの送信実施
	 *
	 * 基準時刻が空（nullまたは空文字）の場合はエラー
	 * 基準時刻の書式が不正な場合はエラー
	 *
	 * 現在時刻が基準時刻より前の場合、対象日付を現在日付-1日とする。
	 *
	 * バッチの処理結果を戻り値とする
	 */

	/**
	 * 催促メールを送信します。
	 */
	public JobResult execute() {

		// Start of the run, used to report elapsed milliseconds in every result message.
		long startTime = System.currentTimeMillis();

		Locale locale = null;

		ActvTaskDataModel[] tasks = null;

		// The same login group ID from the account context goes to the DAO, FlowManager and
		// TemplateMailSendManager, so all steps work inside one group.
		AccountContext ctx = Contexts.get(AccountContext.class);
		String loginGroupId = ctx.getLoginGroupId();

		// ロケール取得
		try {
			// The locale is resolved once before any query and reused for every task; if it cannot
			// be obtained the job ends with an error before touching the database.
			locale = WorkflowUtil.getLocale(); //ログインユーザーのロケール

		} catch (WorkflowException we) {
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4309"), we);
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4309"));
		}

		// スケジュールの対象の取得
		try {

			//            1.ワークフローパラメータの取得
			WorkflowParameterManager parameter = new WorkflowParameterManager();
			// Standard time of day that splits "today" from "yesterday" when choosing the cutoff
			// date.
			String standTime = parameter.getParameter("pressing-notice-standard-time");

			// 処理2
			if (standTime == null || standTime.isEmpty()) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4310")); //未設定
				return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4310"));
			}
			// Accepts hours 0–23, with or without a leading zero, and exactly two minute digits.
			// For example "9:05" and "09:05" pass, while "24:00" and "9:5" fail, so the split and
			// parseInt calls below always find two numeric parts.
			if (!standTime.matches("(2[0-3]|[01]?[0-9]):[0-5][0-9]")) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4311")); //不正な値
				return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4311"));
			}

			// 処理3
			String splitStanTime[] = standTime.split(":");
			int standHour = Integer.parseInt(splitStanTime[0]);
			int standMin = Integer.parseInt(splitStanTime[1]);

			// 処理4:現在時刻を比較
			Calendar cal = Calendar.getInstance();
			// Current hour and minute from a Calendar in the default time zone; the same Calendar
			// later carries the cutoff date.
			int toHour = cal.get(Calendar.HOUR_OF_DAY);
			int toMinu = cal.get(Calendar.MINUTE);

			//処理5. 現在時刻の「時」の方が小さい
			if (toHour < standHour) {
				// The current hour is before the standard hour, so the cutoff date moves back one
				// day.
				cal.add(Calendar.DATE, -1);
				//処理6. 現在時刻の「時」と基準時刻が等しい
			} else if (toHour == standHour) {
				//処理7. 「基準時刻の分」より「現在時刻の分」の方が小さい
				if (toMinu < standMin) {
					// Same hour, so the minutes decide. With a standard time of 09:30, a run at
					// 09:10 uses yesterday, while runs at 09:30 or 09:45 keep today.
					cal.add(Calendar.DATE, -1);
				}
			}

			//			処理8. 永続化処理「催促メール対象の取得」

			SelectDao4JobScheduler batchDao = new SelectDao4JobScheduler(loginGroupId);
			// Passes the full Calendar time, including the current time of day; the DAO binds it
			// as a java.sql.Date.
			tasks = batchDao.getPressMailTaskInfo(cal.getTime());

		} catch (WorkflowDAOException e) {

			//        エラーログ
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"), e);

			// A DAO failure ends the job with error 4312 and sends no mail.
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"));

		} catch (WorkflowException e) {

			//        エラーログ
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"), e);

			// Other workflow failures during parameter lookup or the query produce the same error
			// 4312.
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"));

		}

		// 処理9.対象データなし
		if (tasks == null) {

			//            成功ログ
			logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4104", "0", "0", String.valueOf(System.currentTimeMillis() - startTime)));

			// A null result is reported as success with 0 sent of 0. An empty array would also end
			// as success, through the totalCnt == sendCount check below.
			return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4104", "0", "0", String.valueOf(System.currentTimeMillis() - startTime)));

		}

		// 処理 11 .対象データごとの処理
		int totalCnt = tasks.length;
		int sendCount = 0;

		// Each task runs in its own try block, so a failure on one task is logged and the loop
		// goes on to the next.
		for (ActvTaskDataModel task : tasks) {
			try {

				// （1）直近の工程IDの取得。
				String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, task.getSystemMatterId());

				//                FlowManager#getTransactionFlow4ActiveMatter
				FlowManager manager = new FlowManager(loginGroupId, locale);
				// The flow is resolved from the matter's most recent process, so the mail uses the
				// current step of the flow.
				Flow flow = manager.getTransactionFlow4ActiveMatter(task.getSystemMatterId(), lastProcessId);

				//                （2）TemplateMailSendManagerを生成
				TemplateMailSendManager sendMail = new TemplateMailSendManager(loginGroupId, locale.toString(), flow, task.getSystemMatterId(),
						task.getNodeId(), task.getNodeId());

				// Synchronous flag set on the mail manager before sending.
				sendMail.setSyncFlag(true);

				//                （3）sendPressMailを呼び出し
				//                    ・第1引数にはnullを渡す
				//                    ・第2引数にはタスクのアクションIDを渡す
				//                    ・成功した場合はtrue
				//                    ・失敗した場合はfalse
				boolean result = sendMail.sendPressMail(null, task.getActionId());
				// Only a true result counts as sent. A false result is neither logged nor raised,
				// but it lowers sendCount.
				if (result) {
					sendCount += 1;
				}
			} catch (EngineException e) {
				// The log names the node ID and task ID; the task counts as failed in the totals.
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4315", task.getNodeId(), task.getTaskId()), e);
			} catch (WorkflowException e) {
				//                    ノードID+タスクID

				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4315", task.getNodeId(), task.getTaskId()), e);

			}

		}

		//処理 12.バッチの処理結果の戻り値

		//    （1）対象が０件
		//    （2）対象の件数は０件より多いが一件も成功しなかった
		//    （3）対象の件数のうち一部のメール送信に失敗した
		//    （4）対象の全件について処理に成功した
		if (totalCnt != 0 && sendCount == 0) {
			// At least one target and no successful sends, for example 3 targets with 0 sent:
			// logged and returned as an error.
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4316"));
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4316"));
		} else if (totalCnt == sendCount) {
			// Every target succeeded, so the info message reports sent and total counts.
			logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4104", String.valueOf(sendCount), String.valueOf(totalCnt),
					String.valueOf(System.currentTimeMillis() - startTime)));
		} else {
			// A partial failure is logged as a warning with sent, failed, total and elapsed time.
			logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4204", String.valueOf(sendCount), String.valueOf(totalCnt - sendCount),
					String.valueOf(totalCnt), String.valueOf(System.currentTimeMillis() - startTime)));
		}

		// For example, 5 targets with 3 sent returns a warning with 3, 2 and 5. An all-failed run
		// has already returned above, so reaching this point means some or all sends succeeded.
		if (totalCnt != sendCount) {
			return JobResult.waring(WorkflowUtil.getMessage("IMW.LOG.WRN.4204", String.valueOf(sendCount), String.valueOf(totalCnt - sendCount),
					String.valueOf(totalCnt), String.valueOf(System.currentTimeMillis() - startTime)));
		} else {
			// Reached when every target was sent, which also covers an empty target array (0 of
			// 0).
			return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4104", String.valueOf(sendCount), String.valueOf(totalCnt),
					String.valueOf(System.currentTimeMillis() - startTime)));
		}

	}

}
