/*
 * Runs automatic approve, deny or send-back actions on the active tasks that
 * SelectDao4JobScheduler returns for a computed reference date. execute reads the locale, then
 * validates the exec-deadline-standard-time parameter and uses it to decide whether today or
 * yesterday is the reference day, and then fetches the tasks. Each task goes through a
 * ProcessManager as the system user, with the action chosen by the task's auto process limit type.
 * A WorkflowException for one task is logged and the loop goes on. The result is an error when
 * tasks existed but none succeeded, a warning on partial success, and success otherwise.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.job_scheduler.JobResult;
import jp.co.eldeto.foundation.workflow.application.process.ProcessManager;
import jp.co.eldeto.foundation.workflow.code.AttributeType;
import jp.co.eldeto.foundation.workflow.code.AutoProcessLimitType;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.internal.manager.extendParams.ExtendApproveParam;
import jp.co.eldeto.system.workflow.internal.manager.extendParams.ExtendDenyParam;
import jp.co.eldeto.system.workflow.internal.manager.extendParams.ExtendSendBackParam;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * Keeps no per-run state; every value lives in local variables of execute, apart from the shared
 * logger.
 */
public class AutoProcessJobScheduler implements Job {
	/** ロガー */
	private static Logger logger = Logger.getLogger(AutoProcessJobScheduler.class);
	
	/**
	 * タスクを対象にワークフロー処理を実行
	 * @return {@link JobResult} ジョブ結果
	 */
	public JobResult execute(){
		long startTime = System.currentTimeMillis();
		AccountContext accountContext = Contexts.get(AccountContext.class);
		String loginGroupId = accountContext.getLoginGroupId();
		Locale locale = null;
		//ロケール取得
		try{
			locale = WorkflowUtil.getLocale();
		} catch(WorkflowException e) {
			//ロケール取得エラー
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4309"),e);
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4309"));
		}
		//タスク情報を取得
		ActvTaskDataModel[] tasks = null;
		try{
			WorkflowParameterManager parameter = new WorkflowParameterManager();
			//実行基準時間取得
			String standTime = parameter.getParameter("exec-deadline-standard-time");
			//実行基準時間が取得できない場合は、エラーとする
			if(standTime == null || standTime.isEmpty()) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4310"));
				return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4310"));
			}
			//実行基準時間が正しい値か(hh:mm)
			if(!standTime.matches("(2[0-3]|[01]?[0-9]):[0-5][0-9]")) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4311"));
				return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4311"));
			}
			//時間 分取得
			String[] split = standTime.split(":");
			// The pattern checked above accepts hours 0 to 23, with or without a leading zero, and
			// minutes 00 to 59, so 7:05 and 07:05 both pass and split yields two numeric parts.
			int standHour = Integer.parseInt(split[0]);
			int standMin = Integer.parseInt(split[1]);
			//現在時間と比較
			Calendar cal = Calendar.getInstance();
			// Example: with a standard time of 09:30, a run at 08:15 or at 09:10 moves the
			// calendar back one day, while a run at 09:30 or later keeps today; the time of day
			// itself is never reset.
			int toHour = cal.get(Calendar.HOUR_OF_DAY);
			int toMinu = cal.get(Calendar.MINUTE);
			//現在時間が基準時刻よりも前の場合、期限日は前日とする
			if(toHour < standHour) {
				cal.add(Calendar.DATE, -1);
			} else if(toHour == standHour && toMinu < standMin) {
				cal.add(Calendar.DATE, -1);
			}

			// ジョブスケジューラ用DAO
			SelectDao4JobScheduler batchDao = new SelectDao4JobScheduler(loginGroupId);
			// The adjusted calendar, still holding the current time of day, is the reference date
			// the DAO uses to choose tasks.
			tasks = batchDao.getAutoProcessTaskInfo(cal.getTime());
		} catch(WorkflowDAOException e) {
			//タスク情報の取得に失敗した場合ジョブ異常
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"),e);
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"));
		} catch(WorkflowException e) {
			//パラメータ取得に失敗した場合はジョブ異常
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"),e);
			// Parameter and DAO failures end the job with the same error message.
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"));
		}
		//タスク件数がない場合
		if(tasks == null) {
			// Only a null array takes this early exit; an empty array falls through, skips the
			// loop and ends as success with zero counts.
			logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4102", "0", "0", String.valueOf((System.currentTimeMillis() - startTime))));
			return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4102", "0", "0", String.valueOf((System.currentTimeMillis() - startTime))));
		}
		
		int totalCnt = tasks.length;
		int approveCnt = 0;
		int denyCnt = 0;
		int sendBackCnt = 0;
		//自動処理実行
		for(ActvTaskDataModel task : tasks) {
			try{
				//プロセスマネージャ生成
				ProcessManager manager = new ProcessManager(locale.toString(), task.getSystemMatterId(), task.getNodeId());
				// The three type checks are separate ifs. A task whose type matches none of them
				// raises no counter and hits no catch, so the totals report it as failed.
				if(AutoProcessLimitType.autoProcLimitTyp_Applove.toString().equals(task.getAutoProcessLimitType())) {
					//承認処理
					ExtendApproveParam param = new ExtendApproveParam();
					// Each action runs with the fixed system user code as both authorising and
					// executing user, the auto process flag enabled, and a localized history
					// comment.
					param.setAuthUserCode("imw^system");
					param.setExecuteUserCode("imw^system");
					param.setProcessComment(WorkflowUtil.getMessage(locale, "IMW.CMT.HIS.0005"));
					param.setAutoProcessFlag(FlagStatus.Enable.toString());
					manager.approve(param, null);
					approveCnt++;
				}
				if(AutoProcessLimitType.autoProcLimitTyp_Deny.toString().equals(task.getAutoProcessLimitType())) {
					//否認処理
					ExtendDenyParam param = new ExtendDenyParam();
					param.setAuthUserCode("imw^system");
					param.setExecuteUserCode("imw^system");
					param.setProcessComment(WorkflowUtil.getMessage(locale, "IMW.CMT.HIS.0006"));
					param.setAutoProcessFlag(FlagStatus.Enable.toString());
					
					manager.deny(param, null);
					denyCnt++;
				}
				if(AutoProcessLimitType.autoProcLimitTyp_SendBackToSpecNode.toString().equals(task.getAutoProcessLimitType())) {
					//差し戻し処理
					
					ExtendSendBackParam param = new ExtendSendBackParam();
					param.setAuthUserCode("imw^system");
					param.setExecuteUserCode("imw^system");
					param.setProcessComment(WorkflowUtil.getMessage(locale, "IMW.CMT.HIS.0007"));
					param.setAutoProcessFlag(FlagStatus.Enable.toString());
					
					//差し戻し先設定(タスクが持つノードIDの“差し戻し先設定”の値)
					//フロータスク情報
					FlowManager fManager = new FlowManager(loginGroupId, locale);
					// Send-back targets come from the node's send-back target attribute in the
					// transaction flow of the active matter and its start process.
					Flow flow = fManager.getTransactionFlow4ActiveMatter(task.getSystemMatterId(), task.getStartProcessId());
					Node node = flow.getNode(task.getNodeId());
					
					//差し戻し先ノードID
					String[] sendBackId = node.getCooperationAttValue(AttributeType.attrTyp_sendbackTargetNode);
					//同じノードIDを除く
					List<String> onlyList = new ArrayList<String>();
					// Duplicates are dropped while first-seen order is kept, so N2, N1, N2 becomes
					// N2, N1.
					for(String nodeId : sendBackId) {
						if(!onlyList.contains(nodeId)) {
							onlyList.add(nodeId);
						}
					}
					param.setSendBackNodeId(onlyList.toArray(new String [0]));
					
					manager.sendBack(param, null);
					sendBackCnt++;
				}
			} catch(WorkflowException e) {
				//個別処理異常
				logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4313", task.getAutoProcessLimitType(), task.getNodeId(), task.getTaskId()), e);
			}
		}
		
		// Error only when tasks existed and none succeeded. Example: 5 tasks with 0 successes is
		// an error, while 5 tasks with 2 successes is a warning reporting 2, 3 and 5.
		if(totalCnt!=0 && approveCnt==0 && denyCnt==0 && sendBackCnt==0) {
			//全て処理失敗
			logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4314"));
			return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4314"));
		} else {
			//成功件数 / 失敗件数 / 全体件数
			if(totalCnt == (approveCnt+denyCnt+sendBackCnt)) {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4102", String.valueOf((approveCnt+denyCnt+sendBackCnt)), String.valueOf(totalCnt), String.valueOf((System.currentTimeMillis() - startTime))));
			} else {
				logger.info(WorkflowUtil.getMessage("IMW.LOG.WRN.4203", String.valueOf((approveCnt+denyCnt+sendBackCnt)), String.valueOf((totalCnt-(approveCnt+denyCnt+sendBackCnt))), String.valueOf(totalCnt), String.valueOf((System.currentTimeMillis() - startTime))));
			}
			if(totalCnt != (approveCnt+denyCnt+sendBackCnt)) {
				//一部失敗
				return JobResult.waring(WorkflowUtil.getMessage("IMW.LOG.WRN.4203", String.valueOf((approveCnt+denyCnt+sendBackCnt)), String.valueOf((totalCnt-(approveCnt+denyCnt+sendBackCnt))), String.valueOf(totalCnt), String.valueOf((System.currentTimeMillis() - startTime))));
			}
			//成功
			return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4102", String.valueOf((approveCnt+denyCnt+sendBackCnt)), String.valueOf(totalCnt), String.valueOf((System.currentTimeMillis() - startTime))));
		}
	}
}
