package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.model;

/**
 * フィールドタイプごとの設定情報
 *
 */
public class FieldTypeConfigInfo {
}
