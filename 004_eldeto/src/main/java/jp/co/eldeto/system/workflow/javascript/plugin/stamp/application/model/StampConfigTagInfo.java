package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.model;

/**
 * スタンプ設定タグ情報
 *
 */
public class StampConfigTagInfo {
}
