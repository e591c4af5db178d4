/*
 * Maps one row of imw_m_flow_group, which links a flow group ID to a flow ID. Both fields are
 * primary-key columns, mapped as parameters and results, and both are declared required for
 * validation. The accessors read and write the two fields with no checks or side effects.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * フローグループを結合するためのデータモデルクラス
 *
 * フローグループ構成の保持を行うモデルクラスです。<br>
 */
@WorkflowDAOClass(tableName="imw_m_flow_group",
				  mapping={MappingType.PARAMETER,MappingType.RESULT})
@WorkflowValidateClass(className = "FlowGroupConfigModel")
public class FlowGroupConfigModel {

	/** フローグループID */
	@WorkflowDAOPrimaryField(columnName="GROUP_ID",
						  mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="flowGroupId", requiredIf = "true")
	private String flowGroupId;

	/** フローID */
	@WorkflowDAOPrimaryField(columnName="FLOW_ID",
						  mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="flowId", requiredIf = "true")
	private String flowId;

	/**
	 * フローグループIDを返します。
	 * @return フローグループID
	 */
	public String getFlowGroupId() {
		return this.flowGroupId;
	}
	
	/**
	 * フローグループIDを設定します。
	 * @param flowGroupId - フローグループID
	 */
	public void setFlowGroupId(String flowGroupId) {
		// Both fields are annotated as primary-key columns, so changing either one changes which
		// row the model refers to. This model has no children to update.
		this.flowGroupId = flowGroupId;
	}

	/**
	 * フローIDを返します。
	 * @return フローID
	 */
	public String getFlowId() {
		return this.flowId;
	}
	
	/**
	 * フローIDを設定します。
	 * @param flowId - フローID
	 */
	public void setFlowId(String flowId) {
		// Unlike FlowDetailDataModel.setFlowId, this assignment copies the ID nowhere else.
		this.flowId = flowId;
	}
}
