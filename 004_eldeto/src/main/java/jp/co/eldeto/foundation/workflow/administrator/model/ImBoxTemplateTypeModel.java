/*
 * Holds one row of the IMBOX type table as four String fields, each tied by annotations to a
 * column of imw_m_imbox_template_classify and to a validation field type. The class annotation
 * declares it for both parameter and result mapping, so the same object can carry values into a
 * query and back out of it. Its fields are read and written only through the plain accessors
 * below, with no conversion or checks in the class itself.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * IMBOX種類モデルクラス。<br>
 * 
 * IMBOX種類にアクセスするデータオブジェクトのモデルです。
 *
 */
@WorkflowDAOClass(
		tableName = "imw_m_imbox_template_classify", 
		mapping = {MappingType.PARAMETER, MappingType.RESULT})
@WorkflowValidateClass(className = "ImBoxTemplateTypeModel")
public class ImBoxTemplateTypeModel {
	
	// IMBOX_ID is one of two primary-key columns; a row is identified by it together with
	// IMBOX_CLASSIFY. Both key fields carry requiredIf "true" in their validation annotations.
	@WorkflowDAOPrimaryField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "IMBOX_ID")
	@WorkflowValidateField(requiredIf="true", fieldType="imBoxId")
	/** IMBOX ID */
	private String imBoxId;
	
	@WorkflowDAOPrimaryField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "IMBOX_CLASSIFY")
	@WorkflowValidateField(requiredIf="true", fieldType="imBoxType")
	/** IMBOX種類 */
	private String imBoxType;
	
	// Unlike the two key fields, this column and DEFAULT_FLAG are declared with required = false,
	// and their validation annotations set only a field type with no requiredIf. After
	// construction both fields are null until a setter or the result mapping fills them.
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "IMBOX_CONFIG_CLASSIFY",
			required = false)
	@WorkflowValidateField(fieldType = "imBoxConfigType")
	/** IMBOX設定分類 */
	private String imBoxConfigType;
	
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "DEFAULT_FLAG",
			required = false)
	@WorkflowValidateField(fieldType = "defaultFlag")
	/** デフォルトフラグ */
	private String defaultFlag;
	
	/**
	 * コンストラクタ。
	 */
	public ImBoxTemplateTypeModel() {
	}

	/**
	 * IMBOX IDを取得します。
	 * @return IMBOX ID
	 */
	public String getImBoxId() {
		return imBoxId;
	}

	/**
	 * IMBOX IDを設定します。
	 * @param imBoxId IMBOX ID
	 */
	public void setImBoxId(String imBoxId) {
		this.imBoxId = imBoxId;
	}

	/**
	 * IMBOX種類を取得します。
	 * @return IMBOX種類
	 */
	public String getImBoxType() {
		return imBoxType;
	}

	/**
	 * IMBOX種類を設定します。
	 * @param imBoxType IMBOX種類
	 */
	public void setImBoxType(String imBoxType) {
		this.imBoxType = imBoxType;
	}

	/**
	 * IMBOX設定分類を取得します。
	 * @return IMBOX設定分類
	 */
	public String getImBoxConfigType() {
		return imBoxConfigType;
	}

	/**
	 * IMBOX設定分類を設定します。
	 * @param imBoxConfigType IMBOX設定分類
	 */
	public void setImBoxConfigType(String imBoxConfigType) {
		this.imBoxConfigType = imBoxConfigType;
	}

	/**
	 * デフォルトフラグを取得します。
	 * @return デフォルトフラグ
	 */
	public String getDefaultFlag() {
		return defaultFlag;
	}

	/**
	 * デフォルトフラグを設定します。
	 * @param defaultFlag デフォルトフラグ
	 */
	public void setDefaultFlag(String defaultFlag) {
		this.defaultFlag = defaultFlag;
	}
}
