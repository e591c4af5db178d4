package jp.co.eldeto.system.workflow.javascript.common.model;

/**
 * ユーザプログラム実行結果情報JavaScript用インターフェースクラス。<br>
 * 
 */
public class WorkflowUserProgramResultInfo {
}
