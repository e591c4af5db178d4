package jp.co.eldeto.system.workflow.javascript.common.model;

/**
 * フロー一覧取得のソート条件JavaScript用インターフェースクラス。<br>
 * 
 */
public class WorkflowSortConditionInfo {
}
