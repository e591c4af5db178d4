/*
 * Holds one line of a mail template list result: ID, template name, note, mail type and default
 * flag, all as Strings. The class and every field are declared for RESULT mapping only, with
 * required = false and no primary-field or validation annotations. Unlike MailTemplateDataModel,
 * it therefore declares no key and no required-field rules. Each field stays null after
 * construction until it is set.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

@WorkflowDAOClass(
		mapping = MappingType.RESULT,
		tableName = "")
public class MailTemplateDataListModel {

	@WorkflowDAOField(
			mapping = MappingType.RESULT, 
			columnName = "",
			required = false)
	/** メールID */
	private String mailId;
	
	@WorkflowDAOField(
			mapping = MappingType.RESULT, 
			columnName = "",
			required = false)
	/** メールテンプレート名 */
	private String mailName;
	
	@WorkflowDAOField(
			mapping = MappingType.RESULT, 
			columnName = "",
			required = false)
	/** 備考 */
	private String note;
	
	/**
	 * mailType is a single String here, whereas MailTemplateDataModel holds its types as a
	 * MailTemplateTypeModel array. A list row therefore carries only one type value.
	 */
	@WorkflowDAOField(
			mapping = MappingType.RESULT, 
			columnName = "",
			required = false)
	/** メール種類 */
	private String mailType;
	
	@WorkflowDAOField(
			mapping = MappingType.RESULT, 
			columnName = "",
			required = false)
	/** デフォルトフラグ */
	private String defaultFlag;
	
	/**
	 * コンストラクタ。
	 */
	public MailTemplateDataListModel() {
		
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
	 * メール種類を取得します。
	 * @return メール種類
	 */
	public String getMailType() {
		return mailType;
	}

	/**
	 * メール種類を設定します。
	 * @param mailType メール種類
	 */
	public void setMailType(String mailType) {
		this.mailType = mailType;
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
