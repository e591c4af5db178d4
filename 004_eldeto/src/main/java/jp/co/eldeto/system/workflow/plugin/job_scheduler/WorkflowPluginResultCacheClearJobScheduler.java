/*
 * Scheduled job that clears the workflow plugin result cache by handing the class
 * WorkflowPluginResultCacheClearInitializerImpl, whose no-argument initialize() calls
 * WorkflowPluginResultCacher.clearPluginResultCache(), to ApplicationInitializerProxy.invoke. The
 * outcome is reported as a JobResult with a localized message: success after a normal return,
 * error after an IO or network-agent failure.
 */
package jp.co.eldeto.system.workflow.plugin.job_scheduler;

import java.io.IOException;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.job_scheduler.JobResult;
import jp.co.eldeto.foundation.job_scheduler.exception.JobExecuteException;
import jp.co.eldeto.foundation.service.exception.NetworkAgentException;
import jp.co.eldeto.system.service.ApplicationInitializer;
import jp.co.eldeto.system.service.provider.platform.ApplicationInitializerProxy;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <pre>
 * ワークフロー用プラグイン処理結果 キャッシュクリアジョブクラス
 * </pre>
 */
public class WorkflowPluginResultCacheClearJobScheduler implements Job {

    /**
     * Static and shared by every run; the class keeps no other state between runs.
     */
    private static Logger logger = Logger.getLogger(WorkflowPluginResultCacheClearJobScheduler.class);

    /*
     * ジョブ実行
     * @return JobResult 処理結果
     * @see jp.co.eldeto.foundation.job_scheduler.Job#execute()
     */
    @Override
    public JobResult execute() throws JobExecuteException {

        // Only IOException and NetworkAgentException are caught here, the two exceptions
        // invokeInitializer declares.
        try {
            //初期化実行
            invokeInitializer();

        } catch (IOException e) {
            // The failure is logged at info level with its cause and turned into an error result
            // instead of being thrown, and the same message text is returned.
            logger.info(WorkflowUtil.getMessage("IMW.PLG.LOG.9101"), e);
            return JobResult.error(WorkflowUtil.getMessage("IMW.PLG.LOG.9101"));
        } catch (NetworkAgentException e) {
            logger.info(WorkflowUtil.getMessage("IMW.PLG.LOG.9101"), e);
            return JobResult.error(WorkflowUtil.getMessage("IMW.PLG.LOG.9101"));
        }

        // Reached only when invokeInitializer returned normally.
        logger.info(WorkflowUtil.getMessage("IMW.PLG.LOG.9100"));

        return JobResult.success(WorkflowUtil.getMessage("IMW.PLG.LOG.9100"));
    }

    /**
     * 初期化処理実行
     * @exception IOException IO例外
     * @exception NetworkAgentException ネットワークエージェント例外
     */
    private void invokeInitializer() throws IOException, NetworkAgentException {

        // A class literal, not an instance, is passed, typed as a Class bounded by
        // ApplicationInitializer.
        Class<? extends ApplicationInitializer> clazz =
            (Class<? extends ApplicationInitializer>) WorkflowPluginResultCacheClearInitializerImpl.class;

        // A new proxy is created on every job run.
        ApplicationInitializerProxy proxy = new ApplicationInitializerProxy();
        proxy.invoke(clazz);
    }

}
