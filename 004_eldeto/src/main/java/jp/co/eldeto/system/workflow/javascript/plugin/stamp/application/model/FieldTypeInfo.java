package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.model;

/**
 * フィールドタイプ情報
 *
 */
public class FieldTypeInfo {
}
