/*
 * Holds one row of imw_m_flow_default_orgz, linking a flow version to a default organization given
 * by a company code and an organization set code. Flow organization ID, flow ID and flow version
 * ID form the declared primary key, and company code and set code are required non-key columns.
 * Every field is a String marked required for validation, and the accessors only read and write
 * the fields.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * フローデフォルト組織情報
 */
@WorkflowDAOClass(tableName = "imw_m_flow_default_orgz", mapping = {MappingType.PARAMETER, MappingType.RESULT})
@WorkflowValidateClass(className = "FlowDefaultOrgzDataModel")
public class FlowDefaultOrgzDataModel {

	/** フロー組織ID */
	@WorkflowDAOPrimaryField(columnName = "FLOW_ORGZ_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "flowOrganizationId", requiredIf = "true")
	private String flowOrganizationId;

	/** フローID */
	@WorkflowDAOPrimaryField(columnName = "FLOW_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "flowId", requiredIf = "true")
	private String flowId;

	/** フローバージョンID */
	@WorkflowDAOPrimaryField(columnName = "FLOW_VERSION_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "flowVersionId", requiredIf = "true")
	private String flowVersionId;

	/** 企業コード */
	@WorkflowDAOField(columnName = "COMPANY_CODE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
	@WorkflowValidateField(fieldType = "companyCode", requiredIf = "true")
	private String companyCode;

	/** 組織セットコード */
	@WorkflowDAOField(columnName = "ORGZ_SET_CODE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
	@WorkflowValidateField(fieldType = "orgzSetCode", requiredIf = "true")
	private String organizationSetCode;

	public String getFlowOrganizationId() {
		return flowOrganizationId;
	}
	// Unlike FlowDataModel, setting a key here touches no other object, so the caller must keep
	// the keys of related rows in step.
	public void setFlowOrganizationId(String flowOrganizationId) {
		this.flowOrganizationId = flowOrganizationId;
	}
	public String getFlowId() {
		return flowId;
	}
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
	public String getFlowVersionId() {
		return flowVersionId;
	}
	public void setFlowVersionId(String flowVersionId) {
		this.flowVersionId = flowVersionId;
	}
	public String getCompanyCode() {
		return companyCode;
	}
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	// The field name organizationSetCode differs from both the column ORGZ_SET_CODE and the
	// validation type orgzSetCode. The annotation strings, not the field name, carry those names,
	// so renaming the field leaves them unchanged.
	public String getOrganizationSetCode() {
		return organizationSetCode;
	}
	public void setOrganizationSetCode(String organizationSetCode) {
		this.organizationSetCode = organizationSetCode;
	}
}
