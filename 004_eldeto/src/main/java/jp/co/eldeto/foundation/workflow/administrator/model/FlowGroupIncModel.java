/*
 * Maps one row of imw_m_group_inc, which pairs a flow group with a parent flow group at a stored
 * depth. The group ID and parent group ID are both primary-key columns, mapped as parameters and
 * results, and validated as required. depthLevel is an ordinary column that the DAO marks
 * required, while its validation annotation declares no requiredIf condition. The accessors only
 * read and write the fields.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * フローグループの構成を表すデータモデルクラス
 *
 * フローグループ構成の保持を行うモデルクラスです。<br>
 */
@WorkflowDAOClass(tableName="imw_m_group_inc",
				  mapping={MappingType.PARAMETER,MappingType.RESULT})
@WorkflowValidateClass(className = "FlowGroupIncModel")
public class FlowGroupIncModel {

	/** フローグループID */
	@WorkflowDAOPrimaryField(columnName="GROUP_ID",
						  mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="flowGroupId", requiredIf = "true")
	private String flowGroupId;

	/** 親フローグループID */
	@WorkflowDAOPrimaryField(columnName="PARENT_GROUP_ID",
						  mapping={MappingType.PARAMETER,MappingType.RESULT})
	@WorkflowValidateField(fieldType="flowGroupId", requiredIf = "true")
	private String parentFlowGroupId;

	/** 階層 */
	@WorkflowDAOField(columnName="DEPTH_LEVEL",
						  mapping={MappingType.PARAMETER,MappingType.RESULT},
						  required=true)
	@WorkflowValidateField(fieldType="depthLevel")
	private String depthLevel;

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
		this.flowGroupId = flowGroupId;
	}

	/**
	 * 親フローグループIDを返します。
	 * @return 親フローグループID
	 */
	public String getParentFlowGroupId() {
		return this.parentFlowGroupId;
	}
	
	/**
	 * 親フローグループIDを設定します。
	 * @param parentFlowGroupId - 親フローグループID
	 */
	public void setParentFlowGroupId(String parentFlowGroupId) {
		// The parent ID is validated under the same fieldType, flowGroupId, as the group's own ID.
		this.parentFlowGroupId = parentFlowGroupId;
	}

	/**
	 * 階層を返します。
	 * @return 階層
	 */
	public String getDepthLevel() {
		return this.depthLevel;
	}
	
	/**
	 * 階層を設定します。
	 * @param depthLevel - 階層
	 */
	public void setDepthLevel(String depthLevel) {
		// The depth is kept as a string. This model does not compute it from the parent or check
		// it against other rows.
		this.depthLevel = depthLevel;
	}
}
