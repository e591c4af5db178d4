/*
 * Holds one row of the imw_t_alert table: an alert's id, class, detection time, level, message and
 * optional link. ALERT_INFO_ID is the single key. ALERT_CLASSIFY, DETECT_DATETIME and ALERT_LEVEL
 * are declared required, while the message and both link columns are optional. Unlike the
 * administrator models in this package, it carries no validation annotations. All fields are plain
 * strings with getters and setters.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * <p>
 * アラートデータ
 * </p>
 */
@WorkflowDAOClass(
	tableName = "imw_t_alert",
	mapping   = {MappingType.PARAMETER, MappingType.RESULT}
)
public class AlertDataModel {
	/**
	 * アラート情報ID
	 */
	@WorkflowDAOPrimaryField(
		columnName = "ALERT_INFO_ID",
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	private String alertInfoId;
	
	/**
	 * アラート区分
	 */
	@WorkflowDAOField(
		columnName = "ALERT_CLASSIFY",
		required   = true,
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	private String alertClassify;
	
	/**
	 * 検知日時
	 */
	@WorkflowDAOField(
		columnName = "DETECT_DATETIME",
		required = true,
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowDAOFieldType(fieldType=FieldType.TIMESTAMP_WITH_SEC)
	private String detectDateTime;
	
	/**
	 * アラートレベル
	 */
	@WorkflowDAOField(
		columnName = "ALERT_LEVEL",
		required   = true,
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	private String alertLevel;
	
	/**
	 * メッセージ
	 */
	@WorkflowDAOField(
		columnName = "MESSAGE",
		required   = false,
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	private String message;
	
	/**
	 * URLリンク区分
	 */
	@WorkflowDAOField(
		columnName = "LINK_FLAG",
		required   = false,
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	private String linkFlag;
	
	/**
	 * URL
	 */
	@WorkflowDAOField(
		columnName = "LINK_URL",
		required   = false,
		mapping    = {MappingType.PARAMETER, MappingType.RESULT}
	)
	private String linkUrl;

	/**
	 * アラート情報IDを取得します。
	 * @return アラート情報ID
	 */
	public String getAlertInfoId() {
		return alertInfoId;
	}

	/**
	 * アラート情報IDを設定します。
	 * @param alertInfoId アラート情報ID
	 */
	public void setAlertInfoId(String alertInfoId) {
		this.alertInfoId = alertInfoId;
	}

	/**
	 * アラート区分を取得します。
	 * @return アラート区分
	 */
	public String getAlertClassify() {
		return alertClassify;
	}

	/**
	 * アラート区分を設定します。
	 * @param alertClassify アラート区分
	 */
	public void setAlertClassify(String alertClassify) {
		this.alertClassify = alertClassify;
	}

	/**
	 * 検知日時を取得します。
	 * @return 検知日時
	 */
	public String getDetectDateTime() {
		// Held as a String, but this is the only field with a WorkflowDAOFieldType, marked
		// TIMESTAMP_WITH_SEC.
		return detectDateTime;
	}

	/**
	 * 検知日時を設定します。
	 * @param detectDateTime 検知日時
	 */
	public void setDetectDateTime(String detectDateTime) {
		// No format check happens here; the text is stored as given, whatever its shape.
		this.detectDateTime = detectDateTime;
	}

	/**
	 * アラートレベルを取得します。
	 * @return アラートレベル
	 */
	public String getAlertLevel() {
		// A required column, kept as a string, so this class defines no ordering between levels.
		return alertLevel;
	}

	/**
	 * アラートレベルを設定します。
	 * @param alertLevel アラートレベル
	 */
	public void setAlertLevel(String alertLevel) {
		this.alertLevel = alertLevel;
	}

	/**
	 * メッセージを取得します。
	 * @return メッセージ
	 */
	public String getMessage() {
		// May be null, since MESSAGE is declared not required.
		return message;
	}

	/**
	 * メッセージを設定します。
	 * @param message メッセージ
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * URLリンク区分を取得します。
	 * @return URLリンク区分
	 */
	public String getLinkFlag() {
		// An optional flag column. Nothing here ties it to linkUrl, so either can be set without
		// the other.
		return linkFlag;
	}

	/**
	 * URLリンク区分を設定します。
	 * @param linkFlag URLリンク区分
	 */
	public void setLinkFlag(String linkFlag) {
		this.linkFlag = linkFlag;
	}

	/**
	 * URLを取得します。
	 * @return URL
	 */
	public String getLinkUrl() {
		// Optional, and returned exactly as stored.
		return linkUrl;
	}

	/**
	 * URLを設定します。
	 * @param linkUrl URL
	 */
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
