package jp.co.eldeto.system.workflow.engine.core.base;

import jp.co.eldeto.system.workflow.engine.common.EngineException;

/**
 * 各種ワークフローイベントのインターフェース
 */
public interface WorkflowCoreEvent {

    /**
     * イベントを実行
     *
     * @return 各種ワークフローイベントの実行結果
     * @throws EngineException ワークフローエンジン用例外
     */
    Object fire() throws EngineException;

    /**
     * 各イベントで個別の検証処理が必要な場合に使用します
     *
     * @param validator {@link WorkflowEventValidator}
     */
    void addValidator(WorkflowEventValidator... validator);
}
