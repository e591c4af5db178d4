/*
 * Holds one localized page path row of imw_m_page_path for a content version, declared for
 * parameter and result mapping. pagePathId, localeId, contentsId and contentsVersionId form the
 * composite primary key, so one page path id can have a separate row per locale. pageName,
 * pageType and pathType are required columns, while note and defaultFlag are optional. Through
 * requiredIf expressions, pathType decides which target field validation demands: scriptPath for
 * the script type, applicationId and serviceId for the JEE type, and pagePath for the JSP or
 * servlet type. Accessors only read and write fields, so callers must keep pathType and the target
 * fields consistent before validation.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * ワークフローコンテンツページパスデータモデルクラス
 *
 */
@WorkflowDAOClass(tableName="imw_m_page_path", mapping={MappingType.PARAMETER,MappingType.RESULT})
@WorkflowValidateClass(className="ContentsPagePathDataModel")
public class ContentsPagePathDataModel {

	/**
	 * ページパスID
	 */
	@WorkflowDAOPrimaryField(
			columnName="PAGE_PATH_ID",
			mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="contentsPageId", requiredIf="true")
	private String pagePathId;

	/**
	 * ロケールID
	 */
	@WorkflowDAOPrimaryField(
			columnName="LOCALE_ID",
			mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="localeId", requiredIf="true")
	private String localeId;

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
	 * ページ名称
	 */
	@WorkflowDAOField(
			columnName="PAGE_NAME",
			mapping={MappingType.PARAMETER,MappingType.RESULT},
			required=true)
	@WorkflowValidateField(fieldType="pageName", requiredIf="true")
	private String pageName;

	/**
	 * ページ種別
	 */
	@WorkflowDAOField(
			columnName="PAGE_CLASSIFY",
			mapping={MappingType.PARAMETER,MappingType.RESULT},
			required=true)
	@WorkflowValidateField(fieldType="pageType", requiredIf="true")
	private String pageType;

	/**
	 * ページ説明
	 */
	@WorkflowDAOField(
			columnName="NOTE",
			mapping={MappingType.PARAMETER,MappingType.RESULT},
			required=false)
	@WorkflowValidateField(fieldType="contentsPageNote")
	private String note;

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
	 * パス種別
	 */
	@WorkflowDAOField(
			columnName="PATH_TYPE",
			mapping={MappingType.PARAMETER,MappingType.RESULT},
			required=true)
	@WorkflowValidateField(fieldType="pathType", requiredIf="true")
	private String pathType;

	/**
	 * スクリプトパス
	 */
	@WorkflowDAOField(
			columnName="SCRIPT_PATH",
			mapping={MappingType.PARAMETER,MappingType.RESULT},
			required=false)
	@WorkflowValidateField(fieldType="scriptPath",
						   requiredIf="isEquals(pathType, PathType.pathTyp_Script)")
	private String scriptPath;

	/**
	 * アプリケーションID
	 */
	@WorkflowDAOField(
			columnName="APPLICATION_ID",
			mapping={MappingType.PARAMETER,MappingType.RESULT},
			required=false)
	@WorkflowValidateField(fieldType="applicationId",
						   requiredIf="isEquals(pathType, PathType.pathTyp_JEE)")
	private String applicationId;

	/**
	 * サービスID
	 */
	@WorkflowDAOField(
			columnName="SERVICE_ID",
			mapping={MappingType.PARAMETER,MappingType.RESULT},
			required=false)
	@WorkflowValidateField(fieldType="serviceId",
						   requiredIf="isEquals(pathType, PathType.pathTyp_JEE)")
	private String serviceId;

	/**
	 * ページパス
	 */
	@WorkflowDAOField(
			columnName="PAGE_PATH",
			mapping={MappingType.PARAMETER,MappingType.RESULT},
			required=false)
	@WorkflowValidateField(fieldType="pagePath",
						   requiredIf="isEquals(pathType, PathType.pathTyp_JspOrServlet)")
	private String pagePath;

	/**
	 * ページパスIDを取得.
	 *
	 * @return ページパスID
	 */
	public String getPagePathId() {
		// Key part mapped to PAGE_PATH_ID but declared with fieldType contentsPageId; may be null
		// until set.
		return pagePathId;
	}

	/**
	 * ページパスIDを設定.
	 *
	 * @param pagePathId ページパスID
	 */
	public void setPagePathId(String pagePathId) {
		// Stores as given; the page is named only together with localeId, contentsId and
		// contentsVersionId.
		this.pagePathId = pagePathId;
	}

	/**
	 * ロケールIDを取得.
	 *
	 * @return ロケールID
	 */
	public String getLocaleId() {
		// Returns the locale part of the key; each locale of one page path is a separate row.
		return localeId;
	}

	/**
	 * ロケールIDを設定.
	 *
	 * @param localeId ロケールID
	 */
	public void setLocaleId(String localeId) {
		// Changing it on a loaded model points the key at another locale's row of the same page
		// path.
		this.localeId = localeId;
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
		// Last key part; all four key parts are marked requiredIf="true".
		this.contentsVersionId = contentsVersionId;
	}

	/**
	 * ページ名称を取得.
	 *
	 * @return ページ名称
	 */
	public String getPageName() {
		return pageName;
	}

	/**
	 * ページ名称を設定.
	 *
	 * @param pageName ページ名称
	 */
	public void setPageName(String pageName) {
		// PAGE_NAME is declared required=true for mapping and requiredIf="true" for validation,
		// yet this setter accepts null.
		this.pageName = pageName;
	}

	/**
	 * ページ種別を取得.
	 *
	 * @return ページ種別
	 */
	public String getPageType() {
		return pageType;
	}

	/**
	 * ページ種別を設定.
	 *
	 * @param pageType ページ種別
	 */
	public void setPageType(String pageType) {
		// PAGE_CLASSIFY carries the same required declarations as pageName.
		this.pageType = pageType;
	}

	/**
	 * デフォルトフラグを取得.
	 *
	 * @return デフォルトフラグ
	 */
	public String getDefaultFlag() {
		return defaultFlag;
	}

	/**
	 * デフォルトフラグを設定.
	 *
	 * @param defaultFlag デフォルトフラグ
	 */
	public void setDefaultFlag(String defaultFlag) {
		// Optional column, declared required=false and with no requiredIf, so null is a normal
		// value.
		this.defaultFlag = defaultFlag;
	}

	/**
	 * パス種別を取得.
	 *
	 * @return パス種別
	 */
	public String getPathType() {
		// The requiredIf expressions on scriptPath, applicationId, serviceId and pagePath compare
		// against this value, so it decides which of them must be present.
		return pathType;
	}

	/**
	 * パス種別を設定.
	 *
	 * @param pathType パス種別
	 */
	public void setPathType(String pathType) {
		// Setting a new type does not clear the fields the old type needed. For example, switching
		// from the JEE type to the script type leaves applicationId and serviceId set, while
		// scriptPath becomes required.
		this.pathType = pathType;
	}

	/**
	 * スクリプトパスを取得.
	 *
	 * @return スクリプトパス
	 */
	public String getScriptPath() {
		// Required only when pathType equals PathType.pathTyp_Script; under other types it may be
		// null.
		return scriptPath;
	}

	/**
	 * スクリプトパスを設定.
	 *
	 * @param scriptPath スクリプトパス
	 */
	public void setScriptPath(String scriptPath) {
		this.scriptPath = scriptPath;
	}

	/**
	 * アプリケーションIDを取得.
	 *
	 * @return アプリケーションID
	 */
	public String getApplicationId() {
		// Required, together with serviceId, when pathType equals PathType.pathTyp_JEE.
		return applicationId;
	}

	/**
	 * アプリケーションIDを設定.
	 *
	 * @param applicationId アプリケーションID
	 */
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	/**
	 * サービスIDを取得.
	 *
	 * @return サービスID
	 */
	public String getServiceId() {
		// Paired with applicationId; both fall under the same JEE path type condition.
		return serviceId;
	}

	/**
	 * サービスIDを設定.
	 *
	 * @param serviceId サービスID
	 */
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * ページパスを取得.
	 *
	 * @return ページパス
	 */
	public String getPagePath() {
		// Required only when pathType equals PathType.pathTyp_JspOrServlet.
		return pagePath;
	}

	/**
	 * ページパスを設定.
	 *
	 * @param pagePath ページパス
	 */
	public void setPagePath(String pagePath) {
		this.pagePath = pagePath;
	}

	/**
	 * ページ説明
	 *
	 * @return ページ説明
	 */
	public String getNote() {
		// Maps to the NOTE column, which is optional and has no requiredIf rule, so null is
		// expected here.
		return note;
	}

	/**
	 * ページ説明
	 *
	 * @param note ページ説明
	 */
	public void setNote(String note) {
		// Stores the description as given, with no length or content check here.
		this.note = note;
	}
}
