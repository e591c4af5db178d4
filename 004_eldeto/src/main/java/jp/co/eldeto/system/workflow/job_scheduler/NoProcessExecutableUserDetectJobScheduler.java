/*
 * Alert batch built on AlertJobSchedulerCommon that selects active tasks through
 * SelectDao4JobScheduler.getUserZeroTaskInfo for the current tenant. It supplies the
 * classification and batch name captions, an error alert level and a message built from the 4206
 * warning key.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.util.Locale;

import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.workflow.code.AlertLevel;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 処理可能ユーザ不在タスク検出バッチ
 *
 */
public class NoProcessExecutableUserDetectJobScheduler extends AlertJobSchedulerCommon implements Job {
    
    @Override
    String getAlertClassify() {
        return WorkflowUtil.getMessage("IMW.CAP.4001");
    }
    
    @Override
    String getBatchName() {
        return WorkflowUtil.getMessage("IMW.CAP.4010");
    }
    
    @Override
    String getAlertLevel() {
        return AlertLevel.alertLevel_Error.toString();
    }
    
    @Override
    String getAlertMessage(String... args) {
        // The arguments are passed unchanged to the message as its placeholders.
        return WorkflowUtil.getMessage("IMW.LOG.WRN.4206" , args);
    }
    
    @Override
    ActvTaskDataModel[] getTargetTaskInfo(String loginGroupId , Locale locale) throws WorkflowDAOException {
        // SELECT用DAO
        SelectDao4JobScheduler batchDao = new SelectDao4JobScheduler(loginGroupId);
        // A new DAO is created for each call and is scoped only by the tenant ID.
        return batchDao.getUserZeroTaskInfo();
    }
}
