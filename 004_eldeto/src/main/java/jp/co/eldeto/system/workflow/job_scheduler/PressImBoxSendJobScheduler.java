/*
 * Sends pressing notices for active tasks picked by a configured standard time of day. execute
 * resolves the tenant and locale, checks the pressing-notice-standard-time parameter, and derives
 * a reference instant: now if today's standard time has passed, otherwise the same clock time one
 * day earlier. Each task selected for that instant has its flow rebuilt from the matter's last
 * process ID and a template notice sent synchronously. Failures for single tasks are only logged.
 * The job returns success when every task was sent, a warning when only some were, and an error
 * when none were.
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
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 催告通知送信バッチ
 *
 */
public class PressImBoxSendJobScheduler implements Job{
    private static Logger logger = Logger.getLogger(PressImBoxSendJobScheduler.class);
    
    @Override
    public JobResult execute() {
        
        // Used only for the elapsed milliseconds reported in the messages.
        long startTime = System.currentTimeMillis();
        
        // テナント特定
        AccountContext accountContext = Contexts.get(AccountContext.class);
        String loginGroupId = accountContext.getLoginGroupId();
        Locale locale = null;
        
        // ログイン言語の取得
        try {
            // The locale is needed later both to build each flow and to render the notice
            // template.
            locale = WorkflowUtil.getLocale();
        } catch (WorkflowException e) {
            logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4309") , e);
            return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4309"));
        }
        
        mainRoute: {

            /* ===============================
             * 1.対象件数の取得
             * =============================== */
            ActvTaskDataModel[] tasks = null;
            try {
                // 催告通知の基準時刻を取得
                WorkflowParameterManager parameter = new WorkflowParameterManager();
                String standTime = parameter.getParameter("pressing-notice-standard-time");
                // A missing or empty standard time ends the job with an error before any task is
                // read.
                if (standTime == null || standTime.isEmpty()) {
                    logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4310"));
                    return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4310"));
                }
                
                // Accepts 0:00 through 23:59, with an optional leading zero on the hour, so 9:05
                // and 09:05 pass while 24:00 and 9:5 are rejected.
                if (!standTime.matches("(2[0-3]|[01]?[0-9]):[0-5][0-9]")) {
                    logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4311"));
                    return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4311"));
                }
                // 基準送信時刻を取得
                String[] split = standTime.split(":");
                // The regex has already guaranteed two numeric parts, so these parses cannot fail.
                int standHour = Integer.parseInt(split[0]);
                int standMin = Integer.parseInt(split[1]);
                
                // Only the date moves back: hours and minutes stay at the current time. Example:
                // with a standard time of 09:30, running at 09:10 goes to the same clock time
                // yesterday because 10 < 30, while running at 10:05 keeps today.
                Calendar cal = Calendar.getInstance();
                int toHour = cal.get(Calendar.HOUR_OF_DAY);
                int toMinu = cal.get(Calendar.MINUTE);
                
                if (toHour < standHour) {
                    cal.add(Calendar.DAY_OF_MONTH, -1);
                } else if(toHour == standHour && toMinu < standMin) {
                    cal.add(Calendar.DAY_OF_MONTH, -1);
                }
                
                // SELECT用DAO
                SelectDao4JobScheduler batchDao = new SelectDao4JobScheduler(loginGroupId);
                // The reference instant is the only selection input besides the tenant.
                tasks = batchDao.getPressMailTaskInfo(cal.getTime());
            } catch (WorkflowDAOException e) {
                // Both a DAO failure and a workflow failure end with the same 4312 error.
                logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312") , e);
                return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"));
            } catch (WorkflowException e) {
                logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312") , e);
                return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"));
            }
            
            // A null result counts as nothing to send. An empty array does not take this path: it
            // continues with a total of 0 and ends in the plain success.
            if (tasks == null) {
                logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4107" , "0" , "0" , String.valueOf(System.currentTimeMillis() - startTime)));
                return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4107" , "0" , "0" , String.valueOf(System.currentTimeMillis() - startTime)));
            }
            
            int totalCnt = tasks.length;
            int sendCount = 0;

            /* ===============================
             * 2.対象件数分送信
             * =============================== */
            for (ActvTaskDataModel task : tasks) {
                // Each task has its own try, so one failing task does not stop the rest of the
                // loop.
                try {
                    // 最終プロセスID取得
                    String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, task.getSystemMatterId());
                    // A flow manager is created for every task with the tenant and locale resolved
                    // above.
                    FlowManager manager = new FlowManager(loginGroupId, locale);
                    Flow flow = manager.getTransactionFlow4ActiveMatter(task.getSystemMatterId(), lastProcessId);
                    // 送信準備
                    TemplateImBoxSendManager sendImBox = new TemplateImBoxSendManager(loginGroupId, locale.toString(), flow, task.getSystemMatterId(), task.getNodeId(), task.getNodeId());
                    // 同期フラグを立てる
                    sendImBox.setSyncFlag(true);
                    // 催告通知送信
                    boolean result = sendImBox.sendPressImBox(null, task.getActionId());
                    
                    // Only a true result counts as sent. A false result neither throws nor logs,
                    // but still counts against the total.
                    if (result) sendCount++;
                } catch (EngineException e) {
                    // The node and task IDs in the log identify the task that failed; the loop
                    // then continues.
                    logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4337" , task.getNodeId() , task.getTaskId()) , e);
                } catch (WorkflowException e) {
                    logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4337" , task.getNodeId() , task.getTaskId()) , e);
                }
            }
            
            /* ===============================
             * 3.送信結果の判定
             * =============================== */
            if (totalCnt != 0 && sendCount == 0) {
                // Having at least one task and sending none is an error. A total of 0 skips this
                // check.
                logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4338"));
                return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4338"));
            }
            
            if (totalCnt == sendCount) {
                // When every task was sent, the log carries the sent count, the total and the
                // elapsed time.
                logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4107" , String.valueOf(sendCount) , String.valueOf(totalCnt) , String.valueOf(System.currentTimeMillis() - startTime)));
            }else {
                logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4107" , String.valueOf(sendCount) , String.valueOf(totalCnt - sendCount) , String.valueOf(totalCnt) , String.valueOf(System.currentTimeMillis() - startTime)));
            }
            
            // A partial result is a warning. Example: 8 of 10 sent yields a message with 8 sent, 2
            // failed, 10 total and the elapsed time.
            if (totalCnt != sendCount) {
                return JobResult.waring(WorkflowUtil.getMessage("IMW.LOG.WRN.4211" , String.valueOf(sendCount) , String.valueOf(totalCnt - sendCount) , String.valueOf(totalCnt) , String.valueOf(System.currentTimeMillis() - startTime)));
            }
            
            // Reached only when every selected task was sent, including the case of an empty task
            // array.
            return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4107" , String.valueOf(sendCount) , String.valueOf(totalCnt) , String.valueOf(System.currentTimeMillis() - startTime)));
        }
    }

}
