package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.model;

/**
 * フィールドタイプ オプション情報
 *
 */
public class FieldTypeOptionInfo {
}
