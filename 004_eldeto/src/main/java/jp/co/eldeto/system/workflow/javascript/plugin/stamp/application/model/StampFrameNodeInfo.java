package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.model;

/**
 * スタンプ フレーム申請情報
 *
 */
public class StampFrameNodeInfo {
}
