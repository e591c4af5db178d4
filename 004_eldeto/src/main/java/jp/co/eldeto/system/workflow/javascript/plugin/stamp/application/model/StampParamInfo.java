package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.model;

/**
 * スタンプパラメータ情報
 *
 */
public class StampParamInfo {
}
