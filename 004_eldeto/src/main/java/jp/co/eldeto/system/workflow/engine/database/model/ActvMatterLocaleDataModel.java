/*
 * Holds one row of the imw_t_actv_matter_locale table as a mutable bean: a workflow ID and a
 * locale ID annotated as primary fields, plus a flow name and two user-name columns. Each field's
 * annotation names its column and lists both PARAMETER and RESULT mapping. No equals or hashCode
 * is declared, so instances compare by identity.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * Only flowName is marked required = true; the two user-name fields are required = false.
 */
@WorkflowDAOClass(tableName = "imw_t_actv_matter_locale"
, mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ActvMatterLocaleDataModel {

//	システムワークフローID
	@WorkflowDAOPrimaryField(columnName="system_matter_id"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String systemMatterId;

//	ロケールID
	@WorkflowDAOPrimaryField(columnName="locale_id"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String localeId;

//	フロー名
	@WorkflowDAOField(columnName="flow_name"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = true)
	private String flowName;

//	適用権限ユーザ名
	@WorkflowDAOField(columnName="apply_auth_user_name"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String applyAuthUserName;

//	適用実行ユーザ名
	@WorkflowDAOField(columnName="apply_execute_user_name"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String applyExecuteUserName;

	// get/set

	/**
	 * システムワークフローIDを取得します。
	 * @return systemMatterId
	 */
	public String getSystemMatterId() {
		return systemMatterId;
	}

	/**
	 * システムワークフローIDを設定します。
	 * @param systemMatterId systemMatterId
	 */
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}

	/**
	 * ロケールIDを取得します。
	 * @return localeId
	 */
	public String getLocaleId() {
		return localeId;
	}

	/**
	 * ロケールIDを設定します。
	 * @param localeId localeId
	 */
	public void setLocaleId(String localeId) {
		// The setters store values as given; nothing here checks that both primary-annotated
		// fields are set before the model is used.
		this.localeId = localeId;
	}

	/**
	 * フロー名を取得します。
	 * @return flowName
	 */
	public String getFlowName() {
		return flowName;
	}

	/**
	 * フロー名を設定します。
	 * @param flowName flowName
	 */
	public void setFlowName(String flowName) {
		// flowName is the field the annotation marks as required, yet this setter accepts null
		// unchecked.
		this.flowName = flowName;
	}

	/**
	 * 適用権限ユーザ名を取得します。
	 * @return applyAuthUserName
	 */
	public String getApplyAuthUserName() {
		return applyAuthUserName;
	}

	/**
	 * 適用権限ユーザ名を設定します。
	 * @param applyAuthUserName applyAuthUserName
	 */
	public void setApplyAuthUserName(String applyAuthUserName) {
		this.applyAuthUserName = applyAuthUserName;
	}

	/**
	 * 適用実行ユーザ名を取得します。
	 * @return applyExecuteUserName
	 */
	public String getApplyExecuteUserName() {
		return applyExecuteUserName;
	}

	/**
	 * 適用実行ユーザ名を設定します。
	 * @param applyExecuteUserName applyExecuteUserName
	 */
	public void setApplyExecuteUserName(String applyExecuteUserName) {
		this.applyExecuteUserName = applyExecuteUserName;
	}

}
