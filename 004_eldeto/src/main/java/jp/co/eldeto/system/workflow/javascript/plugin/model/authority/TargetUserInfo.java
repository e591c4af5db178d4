package jp.co.eldeto.system.workflow.javascript.plugin.model.authority;

/**
 * 回覧順担当情報JavaScript用インターフェースクラス。<br>
 * 
 */
public class TargetUserInfo {
}
