package jp.co.eldeto.system.workflow.javascript.common.model;

/**
 * メッセージ情報JavaScript用インターフェースクラス。<br>
 * 
 */
public class MessageInfo {
}
