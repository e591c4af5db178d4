package jp.co.eldeto.system.workflow.javascript.common.model;

/**
 * ワークフロー実行結果情報JavaScript用インターフェースクラス。<br>
 * 
 */
public class WorkflowResultInfo {
}
