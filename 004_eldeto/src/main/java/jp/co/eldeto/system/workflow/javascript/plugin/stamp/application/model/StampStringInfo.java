package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.model;

/**
 * スタンプ文字列情報
 *
 */
public class StampStringInfo {
}
