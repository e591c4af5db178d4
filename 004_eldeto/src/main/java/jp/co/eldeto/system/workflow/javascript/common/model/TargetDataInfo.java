package jp.co.eldeto.system.workflow.javascript.common.model;

/**
 * ターゲットデータ情報JavaScript用インターフェースクラス。<br>
 * 
 */
public class TargetDataInfo {
}
