package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.model;

/**
 * スタンプタイプ情報
 *
 */
public class StampTypeInfo {
}
