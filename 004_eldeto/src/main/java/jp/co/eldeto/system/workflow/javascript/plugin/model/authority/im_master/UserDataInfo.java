package jp.co.eldeto.system.workflow.javascript.plugin.model.authority.im_master;

/**
 * ユーザ情報JavaScript用インターフェースクラス。<br>
 * 
 */
public class UserDataInfo {
}
