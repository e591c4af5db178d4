/*
 * Holds one row of imw_m_flow, keyed by flow ID and locale ID, together with an array of detail
 * models that belong to that flow. The details array has no DAO or validation annotation, so it is
 * carried only on the object. Setting the flow ID or locale ID copies the new value into every
 * detail already attached, so parent and children share the same key.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * 基本フロー情報
 */
@WorkflowDAOClass(tableName = "imw_m_flow", mapping = {MappingType.PARAMETER, MappingType.RESULT})
@WorkflowValidateClass(className = "FlowDataModel")
public class FlowDataModel {

	/**
	 * コンストラクタ
	 */
	public FlowDataModel() {
	}

	/** フローID */
	@WorkflowDAOPrimaryField(columnName = "FLOW_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "flowId", requiredIf = "true")
	private String flowId;

	/** ロケールID */
	@WorkflowDAOPrimaryField(columnName = "LOCALE_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
	@WorkflowValidateField(fieldType = "localeId", requiredIf = "true")
	private String localeId;

	/** フロー名 */
	@WorkflowDAOField(columnName = "FLOW_NAME", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
	@WorkflowValidateField(fieldType = "flowName", requiredIf = "true")
	private String flowName;

	/** フロー備考 */
	@WorkflowDAOField(columnName = "NOTE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
	@WorkflowValidateField(fieldType = "flowNote")
	private String note;

	/** 更新カウント */
	@WorkflowDAOField(columnName = "UPDATE_COUNT", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
	@WorkflowValidateField(fieldType = "updateCount")
	private String updateCount;

	/** フロー詳細(フロー基本フローIDをキーとして持つフロー詳細情報の配列) */
	private FlowDetailDataModel[] details;

	public String getFlowId() {
		return flowId;
	}
	// The loop covers only the details present at call time; details attached later through
	// setDetails keep whatever flowId they had, so attach details first when the keys must match.
	public void setFlowId(String flowId) {
		this.flowId = flowId;
		if(details != null){
			for(FlowDetailDataModel model : details){
				model.setFlowId(flowId);
			}
		}
	}
	public String getLocaleId() {
		return localeId;
	}
	// Same cascade as setFlowId, but for the locale key; a null details array skips the loop.
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
		if(details != null){
			for(FlowDetailDataModel model : details){
				model.setLocaleId(localeId);
			}
		}
	}
	public String getFlowName() {
		return flowName;
	}
	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getUpdateCount() {
		return updateCount;
	}
	// updateCount is held as a String although named a count; it is declared optional for the DAO
	// and has no requiredIf, so it may stay null.
	public void setUpdateCount(String updateCount) {
		this.updateCount = updateCount;
	}
	public FlowDetailDataModel[] getDetails() {
		return details;
	}
	// Stores the array as given without copying the parent's flowId or localeId into its elements.
	public void setDetails(FlowDetailDataModel[] details) {
		this.details = details;
	}
}
