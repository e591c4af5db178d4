package jp.co.eldeto.system.workflow.javascript.plugin.model.authority.im_master;

/**
 * 組織情報JavaScript用インターフェースクラス。<br>
 * 
 */
public class OrgzDataInfo {
}
