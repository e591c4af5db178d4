/*
 * Represents one mail template in imw_m_mail_template, keyed by mail ID and locale ID, together
 * with two related objects: an array of template type models and one template file data model. The
 * annotated scalar fields cover both parameter and result mapping plus validation. mailTempType
 * and mailTempFileData carry no annotations and are set and read only through their accessors.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * メールテンプレートモデルクラス。<br>
 * 
 * メールテンプレートにアクセスするデータオブジェクトのモデルです。
 *
 */
@WorkflowDAOClass(
		tableName = "imw_m_mail_template", 
		mapping = {MappingType.PARAMETER, MappingType.RESULT})
@WorkflowValidateClass(className = "MailTemplateDataModel")
public class MailTemplateDataModel {
	
	// MAIL_ID and LOCALE_ID together form the key, so the same mail ID can have one row per
	// locale. Both key fields are marked requiredIf "true".
	@WorkflowDAOPrimaryField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "MAIL_ID")
	@WorkflowValidateField(requiredIf="true", fieldType="mailId")
	/** メールID */
	private String mailId;
	
	@WorkflowDAOPrimaryField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "LOCALE_ID")
	@WorkflowValidateField(requiredIf="true", fieldType="localeId")
	/** ロケールID */
	private String localeId;
	
	// MAIL_TEMPLATE_NAME and MAIL_TEMPLATE_PATH are the two non-key columns declared required =
	// true. Of these, only the name also sets requiredIf "true" in its validation annotation.
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "MAIL_TEMPLATE_NAME",
			required = true)
	@WorkflowValidateField(requiredIf="true", fieldType="mailName")
	/** メールテンプレート名 */
	private String mailName;
	
	// NOTE is declared required = false and is validated with the mailNote field type, which is
	// distinct from listPatternNote used by the list pattern model.
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "NOTE",
			required = false)
	@WorkflowValidateField(fieldType = "mailNote")
	/** 備考 */
	private String note;
	
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "MAIL_TEMPLATE_PATH",
			required = true)
	@WorkflowValidateField(fieldType = "mailTemplatePath")
	/** メールテンプレートパス */
	private String mailTemplatePath;
	
	// As in ListPatternDataModel, the update count is held as a String, so callers have to parse
	// it before any arithmetic.
	@WorkflowDAOField(
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			columnName = "UPDATE_COUNT",
			required = false)
	@WorkflowValidateField(fieldType = "updateCount")
	/** 更新回数 */
	private String updateCount;
	
	/** メールテンプレート分類モデル */
	private MailTemplateTypeModel[] mailTempType;
	
	/** メールテンプレートファイルデータモデル */
	private MailTemplateFileDataModel mailTempFileData;
	
	/**
	 * コンストラクタ。
	 */
	public MailTemplateDataModel() {
	}

	/**
	 * メールIDを取得します。
	 * @return メールID
	 */
	public String getMailId() {
		return mailId;
	}

	/**
	 * メールIDを設定します。
	 * @param mailId メールID
	 */
	public void setMailId(String mailId) {
		this.mailId = mailId;
	}

	/**
	 * ロケールIDを取得します。
	 * @return ロケールID
	 */
	public String getLocaleId() {
		return localeId;
	}

	/**
	 * ロケールIDを設定します。
	 * @param localeId ロケールID
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}

	/**
	 * メールテンプレート名を取得します。
	 * @return メールテンプレート名
	 */
	public String getMailName() {
		return mailName;
	}

	/**
	 * メールテンプレート名を設定します。
	 * @param mailName メールテンプレート名
	 */
	public void setMailName(String mailName) {
		this.mailName = mailName;
	}

	/**
	 * 備考を取得します。
	 * @return 備考
	 */
	public String getNote() {
		return note;
	}

	/**
	 * 備考を設定します。
	 * @param note 備考
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * メールテンプレートパスを取得します。
	 * @return メールテンプレートパス
	 */
	public String getMailTemplatePath() {
		return mailTemplatePath;
	}

	/**
	 * メールテンプレートパスを設定します。
	 * @param mailTemplatePath メールテンプレートパス
	 */
	public void setMailTemplatePath(String mailTemplatePath) {
		this.mailTemplatePath = mailTemplatePath;
	}

	/**
	 * 更新回数を取得します。
	 * @return 更新回数
	 */
	public String getUpdateCount() {
		return updateCount;
	}

	/**
	 * 更新回数を設定します。
	 * @param updateCount 更新回数
	 */
	public void setUpdateCount(String updateCount) {
		this.updateCount = updateCount;
	}
	
	/**
	 * メールテンプレート分類モデルを取得します。
	 * @return メールテンプレート分類モデル
	 */
	public MailTemplateTypeModel[] getMailTempType() {
		// Returns the stored array itself, not a copy.
		return mailTempType;
	}
	
	/**
	 * メールテンプレート分類モデルを設定します。
	 * @param mailTempType メールテンプレート分類モデル
	 */
	public void setMailTempType(MailTemplateTypeModel[] mailTempType) {
		// Keeps the caller's array reference, so later edits to that array show through
		// getMailTempType.
		this.mailTempType = mailTempType;
	}
	
	/**
	 * メールテンプレートファイルデータモデルを取得します。
	 * @return メールテンプレートファイルデータモデル
	 */
	public MailTemplateFileDataModel getMailTempFileData() {
		return mailTempFileData;
	}
	
	/**
	 * メールテンプレートファイルデータモデルを設定します。
	 * @param mailTempFileData メールテンプレートファイルデータモデル
	 */
	public void setMailTempFileData(MailTemplateFileDataModel mailTempFileData) {
		// Stores the reference given; passing null leaves the model with no file data attached.
		this.mailTempFileData = mailTempFileData;
	}
}
