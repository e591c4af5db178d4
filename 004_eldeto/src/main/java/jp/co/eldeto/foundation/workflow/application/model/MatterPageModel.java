package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;

/**
 * 業務ページ情報モデル
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class MatterPageModel {
	/**
	 * No field carries a column annotation, so the RESULT mapping on the class binds nothing
	 * directly and the values come through the setters.
	 */
	private String pageType;
	/**
	 * Nothing here relates pathType to which of scriptPath, applicationId with serviceId, or
	 * pagePath is filled in; all of them can be set at the same time.
	 */
	private String pathType;
	private String scriptPath;
	private String applicationId;
	private String serviceId;
	private String pagePath;

	/**
	 * @return pageType
	 */
	public String getPageType() {
		// Returns null until a value has been set.
		return pageType;
	}
	/**
	 * @param pageType セットする pageType
	 */
	public void setPageType(String pageType) {
		this.pageType = pageType;
	}
	/**
	 * @return pathType
	 */
	public String getPathType() {
		return pathType;
	}
	/**
	 * @param pathType セットする pathType
	 */
	public void setPathType(String pathType) {
		this.pathType = pathType;
	}
	/**
	 * @return scriptPath
	 */
	public String getScriptPath() {
		return scriptPath;
	}
	/**
	 * @param scriptPath セットする scriptPath
	 */
	public void setScriptPath(String scriptPath) {
		this.scriptPath = scriptPath;
	}
	/**
	 * @return applicationId
	 */
	public String getApplicationId() {
		return applicationId;
	}
	/**
	 * @param applicationId セットする applicationId
	 */
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}
	/**
	 * @return serviceId
	 */
	public String getServiceId() {
		return serviceId;
	}
	/**
	 * @param serviceId セットする serviceId
	 */
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	/**
	 * @return pagePath
	 */
	public String getPagePath() {
		return pagePath;
	}
	/**
	 * @param pagePath セットする pagePath
	 */
	public void setPagePath(String pagePath) {
		this.pagePath = pagePath;
	}

}
