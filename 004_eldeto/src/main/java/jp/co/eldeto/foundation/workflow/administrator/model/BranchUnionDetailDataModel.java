/*
 * Maps one row of imw_m_branch_union_detail, both as query parameters and as results, and is
 * validated under the class name BranchUnionDetailDataModel. Six primary-key fields together
 * identify a row: branch union, flow, flow version, contents version, route version and node. Two
 * further columns, the group id and group classify, are required, while countTrue and
 * countTargetNodeId are optional. Every value is held as a String. All rules live in the
 * annotations, since the accessors only store and return values.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

@WorkflowDAOClass(
		tableName="imw_m_branch_union_detail",
		mapping={MappingType.PARAMETER, MappingType.RESULT}
)
@WorkflowValidateClass(className="BranchUnionDetailDataModel")
public class BranchUnionDetailDataModel {
	// First of the six WorkflowDAOPrimaryField columns. A row is identified only by all six
	// together, so changing any one of them addresses a different row.
	@WorkflowDAOPrimaryField(
			columnName="BRANCH_UNION_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="branchUnionId",
			requiredIf="true")
	private String branchUnionId;
	
	@WorkflowDAOPrimaryField(columnName="FLOW_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="flowId",
			requiredIf="true")
	private String flowId;
	
	@WorkflowDAOPrimaryField(columnName="FLOW_VERSION_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="flowVersionId",
			requiredIf="true")
	private String flowVersionId;
	
	@WorkflowDAOPrimaryField(columnName="CONTENTS_VERSION_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT}
		)
	@WorkflowValidateField(fieldType="contentsVersionId",
		requiredIf="true")
	private String contentsVersionId;
	
	@WorkflowDAOPrimaryField(columnName="ROUTE_VERSION_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT}
		)
	@WorkflowValidateField(fieldType="routeVersionId",
		requiredIf="true")
	private String routeVersionId;
	
	// The field is nodeId and the column is NODE_ID, but the validation type is flowNodeId.
	// countTargetNodeId is checked with the same type.
	@WorkflowDAOPrimaryField(columnName="NODE_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT}
		)
	@WorkflowValidateField(fieldType="flowNodeId",
		requiredIf="true")
	private String nodeId;
	
	// Unlike the key fields, this column uses WorkflowDAOField with required=true, and validation
	// also requires it.
	@WorkflowDAOField(columnName="BRANCH_UNION_GROUP_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=true
			)
	@WorkflowValidateField(fieldType="branchUnionGroupId",
		requiredIf="true")
	private String branchUnionGroupId;
	
	// The classify value is validated as branchUnionGroupClassify and is required in the same way
	// as the group id.
	@WorkflowDAOField(columnName="BRANCH_UNION_GROUP_CLASSIFY",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=true
			)
	@WorkflowValidateField(fieldType="branchUnionGroupClassify",
		requiredIf="true")
	private String branchUnionGroupClassify;
	
	// COUNT_TRUE is held as a String, not a number. It has required=false and no requiredIf, so it
	// may remain null.
	@WorkflowDAOField(columnName="COUNT_TRUE",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=false
			)
	@WorkflowValidateField(fieldType="countTrue")
	private String countTrue;
	
	// An optional node reference with no requiredIf, checked with the same flowNodeId type as
	// nodeId.
	@WorkflowDAOField(columnName="COUNT_TARGET_NODE_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=false
			)
	@WorkflowValidateField(fieldType="flowNodeId")
	private String countTargetNodeId;

	// The accessors in this class only read or write a single field. They do no validation and
	// change no other field.
	public String getBranchUnionId() {
		return branchUnionId;
	}

	public void setBranchUnionId(String branchUnionId) {
		this.branchUnionId = branchUnionId;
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

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getBranchUnionGroupId() {
		return branchUnionGroupId;
	}

	public void setBranchUnionGroupId(String branchUnionGroupId) {
		this.branchUnionGroupId = branchUnionGroupId;
	}

	public String getBranchUnionGroupClassify() {
		return branchUnionGroupClassify;
	}

	public void setBranchUnionGroupClassify(String branchUnionGroupClassify) {
		this.branchUnionGroupClassify = branchUnionGroupClassify;
	}

	public String getCountTrue() {
		return countTrue;
	}

	public void setCountTrue(String countTrue) {
		this.countTrue = countTrue;
	}

	public String getCountTargetNodeId() {
		return countTargetNodeId;
	}

	public void setCountTargetNodeId(String countTargetNodeId) {
		this.countTargetNodeId = countTargetNodeId;
	}

}
