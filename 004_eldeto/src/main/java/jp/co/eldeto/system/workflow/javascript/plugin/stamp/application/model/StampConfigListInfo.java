package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.model;

/**
 * スタンプ設定リスト
 *
 */
public class StampConfigListInfo {
}
