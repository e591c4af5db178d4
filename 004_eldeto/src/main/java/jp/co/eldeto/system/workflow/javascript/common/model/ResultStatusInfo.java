package jp.co.eldeto.system.workflow.javascript.common.model;

/**
 * 処理結果ステータス情報JavaScript用インターフェースクラス。<br>
 * 
 */
public class ResultStatusInfo {
}
