package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.model;

/**
 * スタンプデータ情報
 *
 */
public class StampDataInfo {
}
