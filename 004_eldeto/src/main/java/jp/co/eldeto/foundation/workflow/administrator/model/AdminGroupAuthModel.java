/*
 * Holds one row of the imw_m_administration_plugin table, linking an administrator group to a
 * plugin at an extension point with its parameter and target. All seven fields are declared as
 * primary-key columns, so the whole row acts as the key and the class has no plain data column.
 * Every field also carries requiredIf true for validation under the key AdminGroupAuthModel. The
 * class only stores values; AdminGroupModel holds arrays of it as the group's authority entries.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * <p>
 *  管理者グループ権限テーブルを表現するモデルクラス<br />
 * </p>
 */
@WorkflowDAOClass(tableName = "imw_m_administration_plugin",
                    mapping = {MappingType.PARAMETER,MappingType.RESULT})
@WorkflowValidateClass(className="AdminGroupAuthModel")
public class AdminGroupAuthModel {
	/**
	 * 管理者グループID
	 */
	@WorkflowDAOPrimaryField(columnName = "ADMINISTRATION_GROUP_ID",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="adminGroupId", requiredIf="true")
	private String adminGroupId;
	
	/**
	 * 管理権限ID
	 */
	@WorkflowDAOPrimaryField(columnName = "ADMINISTRATION_GROUP_PLUGIN_ID",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="adminGroupPluginId", requiredIf="true")
	private String adminGroupPluginId;
	
	/**
	 * 拡張ポイント
	 */
	@WorkflowDAOPrimaryField(columnName = "EXTENSION_POINT_ID",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="extensionPointId", requiredIf="true")
	private String extensionPointId;
	
	/**
	 * プラグインID
	 */
	@WorkflowDAOPrimaryField(columnName = "PLUGIN_ID",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="pluginId", requiredIf="true")
	private String pluginId;
	
	/**
	 * パラメータ
	 */
	@WorkflowDAOPrimaryField(columnName = "PARAMETER",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="parameter", requiredIf="true")
	private String parameter;
	
	/**
	 * 対象種別
	 */
	@WorkflowDAOPrimaryField(columnName = "TARGET_TYPE",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="targetType", requiredIf="true")
	private String targetType;
	
	/**
	 * 対象コード
	 */
	@WorkflowDAOPrimaryField(columnName = "TARGET_CODE",
			mapping    = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType="targetCode", requiredIf="true")
	private String targetCode;

	/**
	 * 管理者グループIDを返します。 
	 * @return 管理者グループID
	 */
	public String getAdminGroupId() {
		// One column of the seven-part key. ADMINISTRATION_GROUP_ID is the same column name
		// AdminGroupModel uses for its own key.
		return adminGroupId;
	}

	/**
	 * 管理者グループIDを設定します。
	 * @param adminGroupId 管理者グループID
	 */
	public void setAdminGroupId(String adminGroupId) {
		this.adminGroupId = adminGroupId;
	}

	/**
	 * 管理権限IDを返します。 
	 * @return 管理権限ID
	 */
	public String getAdminGroupPluginId() {
		// Maps ADMINISTRATION_GROUP_PLUGIN_ID, another key column. It is distinct from pluginId,
		// which maps PLUGIN_ID.
		return adminGroupPluginId;
	}

	/**
	 * 管理権限IDを設定します。
	 * @param adminGroupPluginId 管理権限ID
	 */
	public void setAdminGroupPluginId(String adminGroupPluginId) {
		this.adminGroupPluginId = adminGroupPluginId;
	}

	/**
	 * 拡張ポイントを返します。 
	 * @return 拡張ポイント
	 */
	public String getExtensionPointId() {
		// Because the extension point is part of the key, changing it on a loaded object describes
		// a different row rather than the same row with a new value.
		return extensionPointId;
	}

	/**
	 * 拡張ポイントを設定します。
	 * @param extensionPointId 拡張ポイント
	 */
	public void setExtensionPointId(String extensionPointId) {
		this.extensionPointId = extensionPointId;
	}

	/**
	 * プラグインIDを返します。 
	 * @return プラグインID
	 */
	public String getPluginId() {
		return pluginId;
	}

	/**
	 * プラグインIDを設定します。
	 * @param pluginId プラグインID
	 */
	public void setPluginId(String pluginId) {
		this.pluginId = pluginId;
	}

	/**
	 * プラグインパラメータを返します。 
	 * @return プラグインパラメータ
	 */
	public String getParameter() {
		// Unlike ActAdministrationModel, the parameter here is a key column and is validated as
		// required. Its validation type is parameter rather than pluginParameter.
		return parameter;
	}

	/**
	 * プラグインパラメータを設定します。
	 * @param parameter プラグインパラメータ
	 */
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	/**
	 * 対象種別を返します。 
	 * @return 対象種別
	 */
	public String getTargetType() {
		// TARGET_TYPE and TARGET_CODE are uppercase here and both belong to the key, so
		// identifying a row takes all seven values.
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
	 * 対象コードを返します。 
	 * @return 対象コード
	 */
	public String getTargetCode() {
		return targetCode;
	}

	/**
	 * 対象コードを設定します。
	 * @param targetCode 対象コード
	 */
	public void setTargetCode(String targetCode) {
		// Stores the value as given; no setter in this class checks or normalizes its input.
		this.targetCode = targetCode;
	}

}
