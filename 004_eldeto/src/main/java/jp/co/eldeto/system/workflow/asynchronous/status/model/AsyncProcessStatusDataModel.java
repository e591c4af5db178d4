/*
 * Holds one row of the asynchronous process status table as String fields. The field annotations
 * give the DAO layer each column name, mark ACCEPT_ID as the primary key, and mark only PROC_DATE
 * as required. Every field is mapped both as a statement parameter and as a query result column,
 * so the same bean is used for writes and reads.
 */
package jp.co.eldeto.system.workflow.asynchronous.status.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * Both mapping types at class level let AsyncProcessStatusManager pass these beans to insert,
 * update and delete, and also get them back from executeSearch.
 */
@WorkflowDAOClass(
		tableName = "imw_t_async_proc_status",
		mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class AsyncProcessStatusDataModel {
	/** プライマリーキー（受付ID） */
	@WorkflowDAOPrimaryField(
			columnName = "ACCEPT_ID",
			mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String acceptId;

	/** 認証ユーザーコード */
	@WorkflowDAOField(
			columnName = "AUTH_USER_CODE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String authUserCode;

	/** 処理ユーザーコード */
	@WorkflowDAOField(
			columnName = "EXECUTE_USER_CODE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String executeUserCode;

	/** 非同期処理タイプ */
	@WorkflowDAOField(
			columnName = "PROC_TYPE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String procType;

	/** フローID */
	@WorkflowDAOField(
			columnName = "FLOW_ID",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String flowId;

	/** システム案件ID */
	@WorkflowDAOField(
			columnName = "SYSTEM_MATTER_ID",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String systemMatterId;

	/** ノードID */
	@WorkflowDAOField(
			columnName = "NODE_ID",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String nodeId;

	/** 案件番号 */
	@WorkflowDAOField(
			columnName = "MATTER_NUMBER",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String matterNumber;

	/** 案件名 */
	@WorkflowDAOField(
			columnName = "MATTER_NAME",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String matterName;

	/** 処理コメント */
	@WorkflowDAOField(
			columnName = "PROC_COMMENT",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String procComment;

	/** キューID */
	@WorkflowDAOField(
			columnName = "QUEUE_ID",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String queueId;

	/** 非同期処理状態 */
	@WorkflowDAOField(
			columnName = "ASYNC_PROC_STATUS",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String asyncProcStatus;

	/** メッセージ */
	@WorkflowDAOField(
			columnName = "MESSAGE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String message;

	/** サブメッセージ */
	@WorkflowDAOField(
			columnName = "SUB_MESSAGE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = false)
	private String subMessage;

	/** 処理日時 */
	@WorkflowDAOField(
			columnName = "PROC_DATE",
			mapping = {MappingType.PARAMETER, MappingType.RESULT},
			required = true)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
	private String procDate;

	/**
	 * 受付IDを取得します。
	 *
	 * @return 受付ID
	 */
	public String getAcceptId() {
		// The only field marked as primary key, mapped to ACCEPT_ID.
		return acceptId;
	}

	/**
	 * 受付IDを設定します。
	 *
	 * @param acceptId 受付ID
	 */
	public void setAcceptId(String acceptId) {
		// Being the primary key, this should be set on every bean before insert.
		this.acceptId = acceptId;
	}

	/**
	 * 認証ユーザーコードを取得します。
	 *
	 * @return 認証ユーザーコード
	 */
	public String getAuthUserCode() {
		return authUserCode;
	}

	/**
	 * 認証ユーザーコードを設定します。
	 *
	 * @param authUserCode 認証ユーザーコード
	 */
	public void setAuthUserCode(String authUserCode) {
		this.authUserCode = authUserCode;
	}

	/**
	 * 処理ユーザーコードを取得します。
	 *
	 * @return 処理ユーザーコード
	 */
	public String getExecuteUserCode() {
		return executeUserCode;
	}

	/**
	 * 処理ユーザーコードを設定します。
	 *
	 * @param executeUserCode 処理ユーザーコード
	 */
	public void setExecuteUserCode(String executeUserCode) {
		this.executeUserCode = executeUserCode;
	}

	/**
	 * 非同期処理タイプを取得します。
	 *
	 * @return 非同期処理タイプ
	 */
	public String getProcType() {
		// Stored as a plain String, with no check on its value in this class.
		return procType;
	}

	/**
	 * 非同期処理タイプを設定します。
	 *
	 * @param procType 非同期処理タイプ
	 */
	public void setProcType(String procType) {
		this.procType = procType;
	}

	/**
	 * フローIDを取得します。
	 *
	 * @return フローID
	 */
	public String getFlowId() {
		return flowId;
	}

	/**
	 * フローIDを設定します。
	 *
	 * @param flowId フローID
	 */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	/**
	 * システム案件IDを取得します。
	 *
	 * @return システム案件ID
	 */
	public String getSystemMatterId() {
		return systemMatterId;
	}

	/**
	 * システム案件IDを設定します。
	 *
	 * @param systemMatterId システム案件ID
	 */
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}

	/**
	 * ノードIDを取得します。
	 * 
	 * @return ノードID
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * ノードIDを設定します。
	 *
	 * @param nodeId ノードID
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * 案件番号を取得します。
	 *
	 * @return 案件番号
	 */
	public String getMatterNumber() {
		return matterNumber;
	}

	/**
	 * 案件番号を設定します。
	 *
	 * @param matterNumber 案件番号
	 */
	public void setMatterNumber(String matterNumber) {
		this.matterNumber = matterNumber;
	}

	/**
	 * 案件名を取得します。
	 *
	 * @return 案件名
	 */
	public String getMatterName() {
		return matterName;
	}

	/**
	 * 案件名を設定します。
	 *
	 * @param matterName 案件名
	 */
	public void setMatterName(String matterName) {
		this.matterName = matterName;
	}

	/**
	 * 処理コメントを取得します。
	 *
	 * @return 処理コメント
	 */
	public String getProcComment() {
		return procComment;
	}

	/**
	 * 処理コメントを設定します。
	 *
	 * @param procComment 処理コメント
	 */
	public void setProcComment(String procComment) {
		this.procComment = procComment;
	}

	/**
	 * キューIDを取得します。
	 *
	 * @return キューID
	 */
	public String getQueueId() {
		return queueId;
	}

	/**
	 * キューIDを設定します。
	 *
	 * @param queueId キューID
	 */
	public void setQueueId(String queueId) {
		this.queueId = queueId;
	}

	/**
	 * 非同期処理状態を取得します。
	 *
	 * @return 非同期処理状態
	 */
	public String getAsyncProcStatus() {
		// Maps ASYNC_PROC_STATUS as a String. Allowed values are not checked here.
		return asyncProcStatus;
	}

	/**
	 * 非同期処理状態を設定します。
	 *
	 * @param asyncProcStatus 非同期処理状態
	 */
	public void setAsyncProcStatus(String asyncProcStatus) {
		this.asyncProcStatus = asyncProcStatus;
	}

	/**
	 * メッセージを取得します。
	 *
	 * @return メッセージ
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * メッセージを設定します。
	 *
	 * @param message メッセージ
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * サブメッセージを取得します。
	 *
	 * @return サブメッセージ
	 */
	public String getSubMessage() {
		return subMessage;
	}

	/**
	 * サブメッセージを設定します。
	 *
	 * @param subMessage サブメッセージ
	 */
	public void setSubMessage(String subMessage) {
		this.subMessage = subMessage;
	}

	/**
	 * 処理日時を取得します。
	 *
	 * @return 処理日時
	 */
	public String getProcDate() {
		// The only field with required set to true.
		return procDate;
	}

	/**
	 * 処理日時を設定します。
	 *
	 * @param procDate 処理日時
	 */
	public void setProcDate(String procDate) {
		// Kept as a String, though its column type is declared as TIMESTAMP_WITH_MILLISEC, so the
		// text must be in the form the DAO layer converts for that type.
		this.procDate = procDate;
	}
}
