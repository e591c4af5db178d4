/*
 * Carries one result row of a mail template list for a content version: template id, name, type,
 * content identifiers, a default flag and a system default flag. The class and every field are
 * declared for result mapping only, with an empty table name and empty column names, and every
 * field is marked required=false. No validation annotations appear on this class. The accessors
 * only read and write fields, so nulls pass through unchanged.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * コンテンツ別メールテンプレート一覧情報モデルクラス
 *
 */
@WorkflowDAOClass(mapping=MappingType.RESULT, tableName="")
public class ContentsMailTemplateDataListModel {

	/** メールテンプレートID **/
	@WorkflowDAOField(
			mapping=MappingType.RESULT,
			columnName="",
			required=false)
	private String mailId;


	/** メールテンプレートの名称 **/
	@WorkflowDAOField(
			mapping=MappingType.RESULT,
			columnName="",
			required=false)
	private String mailName;


	/** メールテンプレートの種類 **/
	@WorkflowDAOField(
			mapping=MappingType.RESULT,
			columnName="",
			required=false)
	private String mailType;


	/** コンテンツID **/
	@WorkflowDAOField(
			mapping=MappingType.RESULT,
			columnName="",
			required=false)
	private String contentsId;

	/** コンテンツバージョンID **/
	@WorkflowDAOField(
			mapping=MappingType.RESULT,
			columnName="",
			required=false)
	private String contentsVersionId;


	/** デフォルトフラグ **/
	@WorkflowDAOField(
			mapping=MappingType.RESULT,
			columnName="",
			required=false)
	private String defaultFlag;


	/** メールテンプレートのシステムデフォルトフラグ **/
	@WorkflowDAOField(
			mapping=MappingType.RESULT,
			columnName="",
			required=false)
	private String systemFlag;


	/**
	 * メールテンプレートIDを取得.
	 *
	 * @return メールテンプレートID
	 */
	public String getMailId() {
		// May be null, since the field is declared required=false and the getter adds no default.
		return mailId;
	}

	/**
	 * メールテンプレートIDを設定.
	 *
	 * @param mailId メールテンプレートID
	 */
	public void setMailId(String mailId) {
		// Stores the value without checks; this model declares no validation rules.
		this.mailId = mailId;
	}

	/**
	 * メールテンプレートの種類を取得.
	 *
	 * @return メールテンプレートの種類
	 */
	public String getMailType() {
		// Returns the type as a plain string with no conversion.
		return mailType;
	}

	/**
	 * メールテンプレートの種類を設定.
	 *
	 * @param mailType メールテンプレートの種類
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
		this.contentsVersionId = contentsVersionId;
	}

	/**
	 * デフォルトフラグ
	 *
	 * @return デフォルトフラグ
	 */
	public String getDefaultFlag() {
		// Returned as the raw string; nothing here parses it to a boolean.
		return defaultFlag;
	}

	/**
	 * デフォルトフラグ
	 *
	 * @param defaultFlag デフォルトフラグ
	 */
	public void setDefaultFlag(String defaultFlag) {
		// Stores the flag as given, with no check on its value.
		this.defaultFlag = defaultFlag;
	}

	/**
	 * メールテンプレートの名称を取得.
	 *
	 * @return メールテンプレートの名称
	 */
	public String getMailName() {
		return mailName;
	}

	/**
	 * メールテンプレートの名称を設定.
	 *
	 * @param mailName メールテンプレートの名称
	 */
	public void setMailName(String mailName) {
		this.mailName = mailName;
	}

	/**
	 * メールテンプレートのシステムデフォルトフラグ
	 *
	 * @return メールテンプレートのシステムデフォルトフラグ
	 */
	public String getSystemFlag() {
		// Kept apart from defaultFlag; the two flags are stored and returned independently and
		// never combined here.
		return systemFlag;
	}

	/**
	 * メールテンプレートのシステムデフォルトフラグ
	 *
	 * @param systemFlag メールテンプレートのシステムデフォルトフラグ
	 */
	public void setSystemFlag(String systemFlag) {
		// Stores the value as given, null included.
		this.systemFlag = systemFlag;
	}
}
