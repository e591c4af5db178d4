/*
 * Holds one row of the imw_m_flow_cooperation_detail table as plain String fields, with
 * annotations that declare each field's column mapping for both parameters and results and its
 * validation rule. Six fields (number, flow ID, flow version ID, contents version ID, route
 * version ID and cooperation type) are declared as the primary key, so a row is identified only
 * when all six are set. The accessors only read and write fields, with no checks or conversion, so
 * validation is declared here but not performed.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * 結合pgフロー詳細情報
 */
@WorkflowDAOClass(tableName = "imw_m_flow_cooperation_detail", mapping = {MappingType.PARAMETER, MappingType.RESULT})
@WorkflowValidateClass(className = "FlowCooperationDetailDataModel")
public class FlowCooperationDetailDataModel {

	/** 番号 */
	@WorkflowDAOPrimaryField(columnName = "NO", mapping = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "flowCooperationDetailNo", requiredIf = "true")
	private String no;

	/** フローID */
	@WorkflowDAOPrimaryField(columnName = "FLOW_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "flowId", requiredIf = "true")
	private String flowId;

	/** フローバージョンID */
	@WorkflowDAOPrimaryField(columnName = "FLOW_VERSION_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "flowVersionId", requiredIf = "true")
	private String flowVersionId;

	/** コンテンツバージョンID */
	@WorkflowDAOPrimaryField(columnName = "CONTENTS_VERSION_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "contentsVersionId", requiredIf = "true")
	private String contentsVersionId;

	/** ルートバージョンID */
	@WorkflowDAOPrimaryField(columnName = "ROUTE_VERSION_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "routeVersionId", requiredIf = "true")
	private String routeVersionId;

	/** 結合タイプ */
	@WorkflowDAOPrimaryField(columnName = "COOPERATION_TYPE", mapping = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "cooperationType", requiredIf = "true")
	private String cooperationType;

	/** 結合区分 */
	@WorkflowDAOField(columnName = "COOPERATION_CLASSIFY", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
	@WorkflowValidateField(fieldType = "cooperationClassify", requiredIf = "true")
	private String cooperationClassify;

	/** メソッドID */
	@WorkflowDAOField(columnName = "COOPERATION_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
	@WorkflowValidateField(fieldType = "cooperationId", requiredIf = "isNotEquals(emptyFlag, FlagStatus.Enable)")
	private String cooperationId;

	/** メソッド未使用チェック */
	@WorkflowValidateField(fieldType = "emptyFlag")
	private String emptyFlag;

	// Each of the six key fields carries requiredIf = "true", so validation requires it in every
	// case, unlike cooperationId further down.
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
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
	public String getContentsVersionId() {
		return contentsVersionId;
	}
	public void setContentsVersionId(String contentsVersionId) {
		this.contentsVersionId = contentsVersionId;
	}
	public String getRouteVersionId() {
		return routeVersionId;
	}
	public void setRouteVersionId(String routeVersionId) {
		this.routeVersionId = routeVersionId;
	}
	public String getCooperationType() {
		return cooperationType;
	}
	public void setCooperationType(String cooperationType) {
		this.cooperationType = cooperationType;
	}
	public String getCooperationClassify() {
		return cooperationClassify;
	}
	public void setCooperationClassify(String cooperationClassify) {
		this.cooperationClassify = cooperationClassify;
	}
	// The cooperation ID column is declared required for the DAO, yet its validation rule demands
	// a value only when emptyFlag is not FlagStatus.Enable; for example, emptyFlag set to the
	// enabled flag lets an empty cooperationId pass validation.
	public String getCooperationId() {
		return cooperationId;
	}
	// Stored as given; callers should set emptyFlag as well before validating, since the rule on
	// this field reads that value.
	public void setCooperationId(String cooperationId) {
		this.cooperationId = cooperationId;
	}
	// emptyFlag has a validation annotation but no DAO column annotation, so it lives only on the
	// object to drive the cooperationId rule and is not declared as a column of the table.
	public String getEmptyFlag() {
		return emptyFlag;
	}
	public void setEmptyFlag(String emptyFlag) {
		this.emptyFlag = emptyFlag;
	}
}
