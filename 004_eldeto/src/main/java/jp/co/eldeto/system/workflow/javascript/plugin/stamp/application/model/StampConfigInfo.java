package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.model;

/**
 * スタンプ設定情報
 *
 */
public class StampConfigInfo {
}
