/*
 * Holds one row of the imw_m_contents_imbox_template table, declared for both parameter and result
 * mapping, linking an ImBox to a content version together with a default flag. The four identifier
 * fields form a composite primary key, and each is marked requiredIf="true" for validation. The
 * default flag is an optional column. The getters and setters only read and write the fields, with
 * no checks or copying, so the class and field annotations carry all the rules. The imBoxTempData
 * reference has no column annotation and is filled only through its setter.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * ワークフローコンテンツImBoxテンプレートデータモデルクラス
 *
 */
@WorkflowDAOClass(tableName="imw_m_contents_imbox_template", mapping={MappingType.PARAMETER,MappingType.RESULT})
@WorkflowValidateClass(className="ContentsImBoxTemplateDataModel")
public class ContentsImBoxTemplateDataModel {

	/**
	 * ImBoxID
	 */
	@WorkflowDAOPrimaryField(
			columnName="IMBOX_ID",
			mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="imBoxId", requiredIf="true")
	private String imBoxId;

	/**
	 * ImBox種別
	 */
	@WorkflowDAOPrimaryField(
			columnName="CONTENTS_IMBOX_CLASSIFY",
			mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="imBoxType", requiredIf="true")
	private String imBoxType;

	/**
	 * コンテンツID
	 */
	@WorkflowDAOPrimaryField(
			columnName="CONTENTS_ID",
			mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="contentsId", requiredIf="true")
	private String contentsId;

	/**
	 * コンテンツバージョンID
	 */
	@WorkflowDAOPrimaryField(
			columnName="CONTENTS_VERSION_ID",
			mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="contentsVersionId", requiredIf="true")
	private String contentsVersionId;

	/**
	 * デフォルトフラグ
	 */
	@WorkflowDAOField(
			columnName="DEFAULT_FLAG",
			mapping={MappingType.PARAMETER,MappingType.RESULT},
			required=false)
	@WorkflowValidateField(fieldType="defaultFlag")
	private String defaultFlag;

	/**
	 * ImBoxテンプレートデータ
	 */
	private ImBoxTemplateDataModel imBoxTempData;

	/**
	 * ImBoxテンプレートIDを取得.
	 *
	 * @return ImBoxテンプレートID
	 */
	public String getImBoxId() {
		// Returns the stored value, possibly null; it is one of four key parts, so it names a row
		// only together with imBoxType, contentsId and contentsVersionId.
		return imBoxId;
	}

	/**
	 * ImBoxテンプレートIDを設定.
	 *
	 * @param imBoxId ImBoxテンプレートID
	 */
	public void setImBoxId(String imBoxId) {
		// Stores the value as given, with no trimming or null check; the requiredIf="true" rule on
		// the field is declared for validation and is not enforced here.
		this.imBoxId = imBoxId;
	}

	/**
	 * ImBox種別を取得.
	 *
	 * @return ImBox種別
	 */
	public String getImBoxType() {
		return imBoxType;
	}

	/**
	 * ImBox種別を設定.
	 *
	 * @param imBoxType ImBox種別
	 */
	public void setImBoxType(String imBoxType) {
		// Second key part, mapped to CONTENTS_IMBOX_CLASSIFY; changing it on a loaded model
		// addresses a different composite key.
		this.imBoxType = imBoxType;
	}

	/**
	 * コンテンツIDを取得.
	 *
	 * @return コンテンツID
	 */
	public String getContentsId() {
		return contentsId;
	}

	/**
	 * コンテンツIDを設定.
	 *
	 * @param contentsId コンテンツID
	 */
	public void setContentsId(String contentsId) {
		this.contentsId = contentsId;
	}

	/**
	 * コンテンツバージョンIDを取得.
	 *
	 * @return コンテンツバージョンID
	 */
	public String getContentsVersionId() {
		return contentsVersionId;
	}

	/**
	 * コンテンツバージョンIDを設定.
	 *
	 * @param contentsVersionId コンテンツバージョンID
	 */
	public void setContentsVersionId(String contentsVersionId) {
		// Last of the four key parts; all four must be set to name one row.
		this.contentsVersionId = contentsVersionId;
	}

	/**
	 * デフォルトフラグ
	 *
	 * @return defaultFlag デフォルトフラグ
	 */
	public String getDefaultFlag() {
		return defaultFlag;
	}

	/**
	 * デフォルトフラグ
	 *
	 * @param defaultFlag デフォルトフラグ
	 */
	public void setDefaultFlag(String defaultFlag) {
		// Optional column declared required=false, so null is accepted here.
		this.defaultFlag = defaultFlag;
	}

	/**
	 * ImBoxテンプレートデータを取得.
	 *
	 * @return ImBoxテンプレートデータ
	 */
	public ImBoxTemplateDataModel getImBoxTempData() {
		// Returns whatever the caller last set, or null; this field has no column annotation, so
		// it is not among the mapped columns of the row.
		return imBoxTempData;
	}

	/**
	 * ImBoxテンプレートデータを設定.
	 *
	 * @param imBoxTempData ImBoxテンプレートデータ
	 */
	public void setImBoxTempData(ImBoxTemplateDataModel imBoxTempData) {
		// Keeps the passed reference itself, not a copy, so later changes to that model show
		// through the getter.
		this.imBoxTempData = imBoxTempData;
	}
}
