package jp.co.eldeto.system.workflow.engine.core.base;

import jp.co.eldeto.system.workflow.engine.common.EngineException;

/**
 * イベントの事前・検証の共通処理インターフェース
 */
public interface WorkflowEventValidator {

    /**
     * 検証処理を実行
     *
     * @throws EngineException エンジン用例外
     */
    public void validate() throws EngineException;
}
