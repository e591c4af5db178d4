/*
 * Holds one row of a matter's process history as read by SelectDao4TaglibData. The annotations tie
 * each field to a result column. END_DATE, NODE_ID, NODE_NAME and STATUS are marked required; the
 * user, organisation, comment and ACT_FLAG columns are not. END_DATE is declared as a TIMESTAMP
 * column yet kept in a String. Everything else is plain get/set access with no checks or
 * conversion.
 */
package jp.co.eldeto.system.workflow.taglib;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 案件処理履歴情報取得結果格納クラスです。
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class TaglibMatterProcessHistoryModel {

	/**
	 * コンストラクタ
	 */
	public TaglibMatterProcessHistoryModel() {
	}



	/** 完了日時 */
	@WorkflowDAOField(columnName = "END_DATE", mapping = MappingType.RESULT, required = true)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP)
	private String endDate;


	/** ノードID */
	@WorkflowDAOField(columnName = "NODE_ID", mapping = MappingType.RESULT, required = true)
	private String nodeId;


	/** ノード名 */
	@WorkflowDAOField(columnName = "NODE_NAME", mapping = MappingType.RESULT, required = true)
	private String nodeName;


	/** ステータス */
	@WorkflowDAOField(columnName = "STATUS", mapping = MappingType.RESULT, required = true)
	private String status;


	/** 承認者 */
	@WorkflowDAOField(columnName = "AUTH_USER_NAME", mapping = MappingType.RESULT, required = false)
	private String authUserName;

	/** 実行者 */
	@WorkflowDAOField(columnName = "EXECUTE_USER_NAME", mapping = MappingType.RESULT, required = false)
	private String executeUserName;


	/** 承認組織 */
	@WorkflowDAOField(columnName = "AUTH_ORGZ_NAME", mapping = MappingType.RESULT, required = false)
	private String authOrgzName;


	/** 処理コメント */
	@WorkflowDAOField(columnName = "PROCESS_COMMENT", mapping = MappingType.RESULT, required = false)
	private String processComment;

	/** ACT_FLAG */
	@WorkflowDAOField(columnName="ACT_FLAG",mapping=MappingType.RESULT,required=false)
	private String actFlag;

	/**
	 * Unlike every other field, processType carries no column annotation, so nothing here ties it
	 * to a result column; its value comes only through setProcessType.
	 */
	private String processType;


	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the END_DATE value as text, in whatever form the timestamp mapping produced it.
	 */
	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * AUTH_USER_NAME is mapped with required = false, so callers should be ready for a null value
	 * here.
	 */
	public String getAuthUserName() {
		return authUserName;
	}

	public void setAuthUserName(String authUserName) {
		this.authUserName = authUserName;
	}

	public String getAuthOrgzName() {
		return authOrgzName;
	}

	public void setAuthOrgzName(String authOrgzName) {
		this.authOrgzName = authOrgzName;
	}

	/**
	 * EXECUTE_USER_NAME is kept apart from AUTH_USER_NAME, so the user who ran a step and the
	 * approving user are read separately.
	 */
	public String getExecuteUserName() {
		return executeUserName;
	}

	public void setExecuteUserName(String executeUserName) {
		this.executeUserName = executeUserName;
	}

	public String getProcessComment() {
		return processComment;
	}

	public void setProcessComment(String processComment) {
		this.processComment = processComment;
	}

	/**
	 * Returns ACT_FLAG exactly as read, as an optional String without interpretation.
	 */
	public String getActFlag() {
		return actFlag;
	}

	public void setActFlag(String actFlag) {
		this.actFlag = actFlag;
	}

	public String getProcessType() {
		return processType;
	}

	/**
	 * The only way processType gets a value; a new instance holds null until this is called.
	 */
	public void setProcessType(String processType) {
		this.processType = processType;
	}


}
