package jp.co.eldeto.system.workflow.plugin.job_scheduler;

import jp.co.eldeto.system.service.ExtendsApplicationInitializer;
import jp.co.eldeto.system.workflow.plugin.common.WorkflowPluginResultCacher;

/**
 * <pre>
 * ワークフロー用プラグイン処理結果 キャッシュクリア初期化処理実装クラス
 * </pre>
 */
public class WorkflowPluginResultCacheClearInitializerImpl
 implements ExtendsApplicationInitializer {

    /*
     * 初期化処理
     * @see jp.co.eldeto.system.service.ApplicationInitializer#initialize()
     */
    @Override
    public void initialize() {
        //キャッシュ削除
        WorkflowPluginResultCacher.clearPluginResultCache();
    }

    /*
     * 初期化処理
     * @see jp.co.eldeto.system.service.ApplicationInitializer#initialize(java.lang.Object[])
     */
    @Override
    public void initialize(final Object... args) {
        //処理なし
    }
}
