/*
 * Holds one row of the imw_t_cpl_task table as a bean whose fields carry their column mapping in
 * runtime-retained annotations. The class and every field are marked for both PARAMETER and RESULT
 * use, so the same object can supply bind values and receive query results. The accessors only
 * read and write the fields, with no checks or conversion.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import java.util.Date;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * ワークフロータスクDTO
 * 
 */
@WorkflowDAOClass(tableName="imw_t_cpl_task",mapping={MappingType.PARAMETER,MappingType.RESULT})
public class ActvCplTaskDataModel {

	// SYSTEM_MATTER_ID and TASK_ID are the only two fields in this model marked as key columns.
	@WorkflowDAOPrimaryField(columnName="SYSTEM_MATTER_ID",mapping={MappingType.PARAMETER,MappingType.RESULT})
	private String systemMatterId;
	
	@WorkflowDAOPrimaryField(columnName="TASK_ID",mapping={MappingType.PARAMETER,MappingType.RESULT})
	private String taskId;
	
	// Every non-key field in this model is marked required=false, unlike several fields of the
	// user model.
	@WorkflowDAOField(columnName="NODE_ID", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String nodeId;
	
	@WorkflowDAOField(columnName="NODE_TYPE", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String nodeType;
	
	@WorkflowDAOField(columnName="NODE_NAME", mapping={MappingType.PARAMETER,MappingType.RESULT},required=false)
	private String nodeName;
	
	@WorkflowDAOField(columnName="STATUS", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String status;
	
	// Neither Date field carries a WorkflowDAOFieldType annotation, so no FieldType precision is
	// declared for them.
	@WorkflowDAOField(columnName="START_DATE", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private Date startDate;
	
	@WorkflowDAOField(columnName="END_DATE", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private Date endDate;
	
	// PROCESS_TIME is held as a String, not as a number or Date.
	@WorkflowDAOField(columnName="PROCESS_TIME", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String processTime;
	
	@WorkflowDAOField(columnName="START_PROCESS_ID", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String startProcessId;
	
	// Only the annotation ties completeProcessId to CPL_PROCESS_ID, so renaming the field leaves
	// the declared column name as it is.
	@WorkflowDAOField(columnName="CPL_PROCESS_ID", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String completeProcessId;
	
	@WorkflowDAOField(columnName="ACTION_ID", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String actionId;
	
	@WorkflowDAOField(columnName="ACT_FLAG", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String actFlag;
	
	@WorkflowDAOField(columnName="PROCESS_COMMENT", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String processComment;
	
	@WorkflowDAOField(columnName="ROUTE_TRACE_ID", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String routeTraceId;

	public String getSystemMatterId() {
		return systemMatterId;
	}

	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	
	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	// Returns the stored Date object itself, not a copy, so a caller that changes it also changes
	// this model; setStartDate likewise keeps the caller's object.
	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getProcessTime() {
		return processTime;
	}

	public void setProcessTime(String processTime) {
		this.processTime = processTime;
	}

	public String getStartProcessId() {
		return startProcessId;
	}

	public void setStartProcessId(String startProcessId) {
		this.startProcessId = startProcessId;
	}

	// The accessor pair follows the field name completeProcessId, not the column name.
	public String getCompleteProcessId() {
		return completeProcessId;
	}

	public void setCompleteProcessId(String completeProcessId) {
		this.completeProcessId = completeProcessId;
	}

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getActFlag() {
		return actFlag;
	}

	public void setActFlag(String actFlag) {
		this.actFlag = actFlag;
	}

	public String getProcessComment() {
		return processComment;
	}

	public void setProcessComment(String processComment) {
		this.processComment = processComment;
	}

	public String getRouteTraceId()
	{
		return routeTraceId;
	}

	public void setRouteTraceId(String routeTraceId)
	{
		this.routeTraceId = routeTraceId;
	}
}
