/*
 * Holds one row of imw_m_contents_mail_template, declared for parameter and result mapping, tying
 * a mail template to a content version with a default flag. mailId, mailType, contentsId and
 * contentsVersionId form the composite primary key, and each is validated with requiredIf="true".
 * defaultFlag is an optional column. Accessors only read and write fields with no checks. The
 * mailTempData reference has no column annotation and is set only through its setter.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * ワークフローコンテンツメールテンプレートデータモデルクラス
 *
 */
@WorkflowDAOClass(tableName="imw_m_contents_mail_template", mapping={MappingType.PARAMETER,MappingType.RESULT})
@WorkflowValidateClass(className="ContentsMailTemplateDataModel")
public class ContentsMailTemplateDataModel {

	/**
	 * メールテンプレートID
	 */
	@WorkflowDAOPrimaryField(
			columnName="MAIL_ID",
			mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="mailId", requiredIf="true")
	private String mailId;

	/**
	 * メールテンプレート種別
	 */
	@WorkflowDAOPrimaryField(
			columnName="CONTENTS_MAIL_CLASSIFY",
			mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="mailType", requiredIf="true")
	private String mailType;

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
	 * メールテンプレートデータ
	 */
	private MailTemplateDataModel mailTempData;

	/**
	 * メールテンプレートIDを取得.
	 *
	 * @return メールテンプレートID
	 */
	public String getMailId() {
		// First key part, mapped to MAIL_ID; a row is named only by all four key parts together.
		return mailId;
	}

	/**
	 * メールテンプレートIDを設定.
	 *
	 * @param mailId メールテンプレートID
	 */
	public void setMailId(String mailId) {
		// Stores as given; the required rule on this field is declared for validation, not checked
		// here.
		this.mailId = mailId;
	}

	/**
	 * メールテンプレート種別を取得.
	 *
	 * @return メールテンプレート種別
	 */
	public String getMailType() {
		// Key part mapped to CONTENTS_MAIL_CLASSIFY, so the same template and content version can
		// appear once per type.
		return mailType;
	}

	/**
	 * メールテンプレート種別を設定.
	 *
	 * @param mailType メールテンプレート種別
	 */
	public void setMailType(String mailType) {
		this.mailType = mailType;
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
		// Last key part; setting it on a loaded model points at another row.
		this.contentsVersionId = contentsVersionId;
	}

	/**
	 * デフォルトフラグ
	 *
	 * @return デフォルトフラグ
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
		// Optional column declared required=false, so null is accepted.
		this.defaultFlag = defaultFlag;
	}

	/**
	 * メールテンプレートデータを取得.
	 *
	 * @return メールテンプレートデータ
	 */
	public MailTemplateDataModel getMailTempData() {
		// Returns the caller-set reference or null; it is not among the mapped columns.
		return mailTempData;
	}

	/**
	 * メールテンプレートデータを設定.
	 *
	 * @param mailTempData メールテンプレートデータ
	 */
	public void setMailTempData(MailTemplateDataModel mailTempData) {
		// Keeps the passed reference, not a copy, so later changes to that model show here.
		this.mailTempData = mailTempData;
	}
}
