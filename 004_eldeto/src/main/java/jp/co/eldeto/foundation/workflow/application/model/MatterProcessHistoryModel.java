/*
 * Holds one row of a process history result as plain strings, each annotated field naming the
 * result column it is read from. Five columns are marked required (node id, node type, status,
 * start date and end date), and all the rest are marked optional. The two date fields also carry a
 * millisecond timestamp field type. The getters and setters only read and write the fields, with
 * no conversion or checks, so callers see exactly what the mapping or a setter stored.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 業務処理履歴モデル
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class MatterProcessHistoryModel {
	/**
	 * NODE_ID and NODE_TYPE are marked required; NODE_NAME below is the only node column marked
	 * optional.
	 */
	@WorkflowDAOField(columnName = "NODE_ID", required = true, mapping = MappingType.RESULT)
	private String nodeId;
	@WorkflowDAOField(columnName = "NODE_TYPE", required = true, mapping = MappingType.RESULT)
	private String nodeType;
	@WorkflowDAOField(columnName = "NODE_NAME", required = false, mapping = MappingType.RESULT)
	private String nodeName;
	/**
	 * STATUS is marked required and kept as the raw column string; this class checks it against no
	 * set of allowed values.
	 */
	@WorkflowDAOField(columnName = "STATUS", required = true, mapping = MappingType.RESULT)
	private String status;
	/**
	 * START_DATE and END_DATE are required and tagged with the millisecond timestamp field type,
	 * yet held as String, so any parsing or comparison of the two falls to the caller.
	 */
	@WorkflowDAOField(columnName = "START_DATE", required = true, mapping = MappingType.RESULT)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
	private String startDate;
	@WorkflowDAOField(columnName = "END_DATE", required = true, mapping = MappingType.RESULT)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
	private String endDate;
	/**
	 * PROCESS_TIME is optional and read as its own column string; this class does not derive it
	 * from the start and end dates.
	 */
	@WorkflowDAOField(columnName = "PROCESS_TIME", required = false, mapping = MappingType.RESULT)
	private String processTime;

	/**
	 * Unlike every other field, processType has no column annotation, so it is not tied to a
	 * result column.
	 */
	private String processType;

	/**
	 * The AUTH_ columns hold user, company and organization codes and names, each optional; a code
	 * and its name are separate fields that this class does not keep in step.
	 */
	@WorkflowDAOField(columnName = "AUTH_USER_CODE", required = false, mapping = MappingType.RESULT)
	private String authUserCode;
	@WorkflowDAOField(columnName = "AUTH_USER_NAME", required = false, mapping = MappingType.RESULT)
	private String authUserName;
	@WorkflowDAOField(columnName = "AUTH_COMPANY_CODE", required = false, mapping = MappingType.RESULT)
	private String authCompanyCode;
	@WorkflowDAOField(columnName = "AUTH_COMPANY_NAME", required = false, mapping = MappingType.RESULT)
	private String authCompanyName;
	@WorkflowDAOField(columnName = "AUTH_ORGZ_SET_CODE", required = false, mapping = MappingType.RESULT)
	private String authOrgzSetCode;
	@WorkflowDAOField(columnName = "AUTH_ORGZ_CODE", required = false, mapping = MappingType.RESULT)
	private String authOrgzCode;
	@WorkflowDAOField(columnName = "AUTH_ORGZ_NAME", required = false, mapping = MappingType.RESULT)
	private String authOrgzName;
	/**
	 * The EXECUTE_USER_ columns are a second user code and name pair, held apart from the AUTH_
	 * user above; both are optional.
	 */
	@WorkflowDAOField(columnName = "EXECUTE_USER_CODE", required = false, mapping = MappingType.RESULT)
	private String executeUserCode;
	@WorkflowDAOField(columnName = "EXECUTE_USER_NAME", required = false, mapping = MappingType.RESULT)
	private String executeUserName;
	/**
	 * ACT_FLAG is optional and stored as text; this class does not limit it to any set of values.
	 */
	@WorkflowDAOField(columnName = "ACT_FLAG", required = false, mapping = MappingType.RESULT)
	private String actFlag;
	/**
	 * The OPERATE_USER_ columns are a third, separate user code and name pair, also optional.
	 */
	@WorkflowDAOField(columnName = "OPERATE_USER_CODE", required = false, mapping = MappingType.RESULT)
	private String operateUserCode;
	@WorkflowDAOField(columnName = "OPERATE_USER_NAME", required = false, mapping = MappingType.RESULT)
	private String operateUserName;
	/**
	 * PROCESS_COMMENT is optional free text and is the last mapped column.
	 */
	@WorkflowDAOField(columnName = "PROCESS_COMMENT", required = false, mapping = MappingType.RESULT)
	private String processComment;

	/**
	 * @return nodeId
	 */
	public String getNodeId() {
		// Getters return the field as stored, with no default, so a field that was never set comes
		// back as null.
		return nodeId;
	}

	/**
	 * @param nodeId セットする nodeId
	 */
	public void setNodeId(String nodeId) {
		// Setters assign without checks, so a null can be stored even in a field whose column is
		// marked required.
		this.nodeId = nodeId;
	}

	/**
	 * @return nodeType
	 */
	public String getNodeType() {
		return nodeType;
	}

	/**
	 * @param nodeType セットする nodeType
	 */
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	/**
	 * @return nodeName
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * @param nodeName セットする nodeName
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * @return status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status セットする status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return startDate
	 */
	public String getStartDate() {
		// Returns the start timestamp as text in whatever form it was stored; no conversion to a
		// date type happens here.
		return startDate;
	}

	/**
	 * @param startDate セットする startDate
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return endDate
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate セットする endDate
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return processTime
	 */
	public String getProcessTime() {
		return processTime;
	}

	/**
	 * @param processTime セットする processTime
	 */
	public void setProcessTime(String processTime) {
		this.processTime = processTime;
	}

	/**
	 * @return processType
	 */
	public String getProcessType() {
		return processType;
	}

	/**
	 * @param processType セットする processType
	 */
	public void setProcessType(String processType) {
		// In this class processType receives a value only here, since no column annotation is
		// attached to it.
		this.processType = processType;
	}

	/**
	 * @return authUserCode
	 */
	public String getAuthUserCode() {
		return authUserCode;
	}

	/**
	 * @param authUserCode セットする authUserCode
	 */
	public void setAuthUserCode(String authUserCode) {
		// The auth user code is stored on its own; setting it leaves authUserName unchanged.
		this.authUserCode = authUserCode;
	}

	/**
	 * @return authUserName
	 */
	public String getAuthUserName() {
		return authUserName;
	}

	/**
	 * @param authUserName セットする authUserName
	 */
	public void setAuthUserName(String authUserName) {
		this.authUserName = authUserName;
	}

	/**
	 * @return authCompanyCode
	 */
	public String getAuthCompanyCode() {
		return authCompanyCode;
	}

	/**
	 * @param authCompanyCode セットする authCompanyCode
	 */
	public void setAuthCompanyCode(String authCompanyCode) {
		this.authCompanyCode = authCompanyCode;
	}

	/**
	 * @return authCompanyName
	 */
	public String getAuthCompanyName() {
		return authCompanyName;
	}

	/**
	 * @param authCompanyName セットする authCompanyName
	 */
	public void setAuthCompanyName(String authCompanyName) {
		this.authCompanyName = authCompanyName;
	}

	/**
	 * @return authOrgzSetCode
	 */
	public String getAuthOrgzSetCode() {
		return authOrgzSetCode;
	}

	/**
	 * @param authOrgzSetCode セットする authOrgzSetCode
	 */
	public void setAuthOrgzSetCode(String authOrgzSetCode) {
		this.authOrgzSetCode = authOrgzSetCode;
	}

	/**
	 * @return authOrgzCode
	 */
	public String getAuthOrgzCode() {
		return authOrgzCode;
	}

	/**
	 * @param authOrgzCode セットする authOrgzCode
	 */
	public void setAuthOrgzCode(String authOrgzCode) {
		this.authOrgzCode = authOrgzCode;
	}

	/**
	 * @return authOrgzName
	 */
	public String getAuthOrgzName() {
		return authOrgzName;
	}

	/**
	 * @param authOrgzName セットする authOrgzName
	 */
	public void setAuthOrgzName(String authOrgzName) {
		this.authOrgzName = authOrgzName;
	}

	/**
	 * @return executeUserCode
	 */
	public String getExecuteUserCode() {
		return executeUserCode;
	}

	/**
	 * @param executeUserCode セットする executeUserCode
	 */
	public void setExecuteUserCode(String executeUserCode) {
		// The execute user code is set independently of the AUTH_ and OPERATE_USER_ codes; no
		// field is copied from another.
		this.executeUserCode = executeUserCode;
	}

	/**
	 * @return executeUserName
	 */
	public String getExecuteUserName() {
		return executeUserName;
	}

	/**
	 * @param executeUserName セットする executeUserName
	 */
	public void setExecuteUserName(String executeUserName) {
		this.executeUserName = executeUserName;
	}

	/**
	 * @return actFlag
	 */
	public String getActFlag() {
		return actFlag;
	}

	/**
	 * @param actFlag セットする actFlag
	 */
	public void setActFlag(String actFlag) {
		this.actFlag = actFlag;
	}

	/**
	 * @return operateUserCode
	 */
	public String getOperateUserCode() {
		return operateUserCode;
	}

	/**
	 * @param operateUserCode セットする operateUserCode
	 */
	public void setOperateUserCode(String operateUserCode) {
		// The operate user code is set independently, with its name kept in operateUserName.
		this.operateUserCode = operateUserCode;
	}

	/**
	 * @return operateUserName
	 */
	public String getOperateUserName() {
		return operateUserName;
	}

	/**
	 * @param operateUserName セットする operateUserName
	 */
	public void setOperateUserName(String operateUserName) {
		this.operateUserName = operateUserName;
	}

	/**
	 * @return processComment
	 */
	public String getProcessComment() {
		return processComment;
	}

	/**
	 * @param processComment セットする processComment
	 */
	public void setProcessComment(String processComment) {
		// Like the other setters, this overwrites any earlier comment with no trimming or length
		// check.
		this.processComment = processComment;
	}

}
