/*
 * Holds one row of the imw_m_act_administration table as plain mutable string fields, with no
 * behavior beyond getters and setters. The annotations tie the class to that table and make
 * actAdministrationPluginId its single primary-key column. extensionPointId and pluginId are
 * declared required, while parameter, targetType and targetCode are optional. Each field also
 * names a validation type under the class key ActAdministrationModel. The key and the two required
 * columns are the only fields with requiredIf true.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * アクティビティ管理テーブルモデル
 */
@WorkflowDAOClass(
	tableName = "imw_m_act_administration",
	mapping   = {MappingType.PARAMETER, MappingType.RESULT}
)
@WorkflowValidateClass(className="ActAdministrationModel")
public class ActAdministrationModel {
	/**
	 * アクティビティ管理ID
	 */
	@WorkflowDAOPrimaryField(
		columnName = "ACT_ADMINISTRATION_PLUGIN_ID",
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="actAdministrationPluginId", requiredIf="true")
	private String actAdministrationPluginId;
	
	/**
	 * 拡張ポイント
	 */
	@WorkflowDAOField(
		columnName = "EXTENSION_POINT_ID",
		required   = true,
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="extensionPointId", requiredIf="true")
	private String extensionPointId;
	
	/**
	 * プラグインID
	 */
	@WorkflowDAOField(
		columnName = "PLUGIN_ID",
		required   = true,
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="pluginId", requiredIf="true")
	private String pluginId;
	
	/**
	 * パラメータ
	 */
	@WorkflowDAOField(
		columnName = "PARAMETER",
		required   = false,
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="pluginParameter")
	private String parameter;
	
	/**
	 * 対象種別
	 */
	@WorkflowDAOField(
		columnName = "target_type",
		required   = false,
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="targetType")
	private String targetType;
	
	/**
	 * 対象コード
	 */
	@WorkflowDAOField(
		columnName = "target_code",
		required   = false,
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="targetCode")
	private String targetCode;

	/**
	 * アクティビティ管理IDを取得します。
	 * @return アクティビティ管理ID
	 */
	public String getActAdministrationPluginId() {
		// No default is assigned, so this is null until set or read from a row. The field is the
		// table's sole primary-key column.
		return actAdministrationPluginId;
	}

	/**
	 * アクティビティ管理IDを設定します。
	 * @param actAdministrationPluginId アクティビティ管理ID
	 */
	public void setActAdministrationPluginId(String actAdministrationPluginId) {
		// Stores the value as given, with no trimming or format check. Any checks come from the
		// WorkflowValidateField rule declared on the field, not from this setter.
		this.actAdministrationPluginId = actAdministrationPluginId;
	}

	// Maps the EXTENSION_POINT_ID column, which is declared required. The getter never substitutes
	// a default for null.
	public String getExtensionPointId() {
		return extensionPointId;
	}

	public void setExtensionPointId(String extensionPointId) {
		this.extensionPointId = extensionPointId;
	}

	// Maps PLUGIN_ID, the only other column declared required besides EXTENSION_POINT_ID.
	public String getPluginId() {
		return pluginId;
	}

	public void setPluginId(String pluginId) {
		this.pluginId = pluginId;
	}

	/**
	 * パラメータを取得します。
	 * @return パラメータ
	 */
	public String getParameter() {
		// The PARAMETER column is optional, and its validation type is pluginParameter rather than
		// the field name.
		return parameter;
	}

	/**
	 * パラメータを設定します。
	 * @param parameter パラメータ
	 */
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}
	
	/**
	 * 対象種別を取得します。
	 * @return 対象種別
	 */
	public String getTargetType() {
		// Mapped to the lowercase column name target_type, unlike the uppercase names of the other
		// columns in this class.
		return targetType;
	}

	/**
	 * 対象種別を設定します。
	 * @param targetType 対象種別
	 */
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	/**
	 * 対象コードを取得します。
	 * @return 対象コード
	 */
	public String getTargetCode() {
		// Optional like targetType, and likewise mapped to a lowercase column name, target_code.
		return targetCode;
	}

	/**
	 * 対象コードを設定します。
	 * @param targetCode 対象コード
	 */
	public void setTargetCode(String targetCode) {
		this.targetCode = targetCode;
	}

}
