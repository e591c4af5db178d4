/*
 * Holds one row of the imw_t_actv_task table as a mutable bean whose two primary-annotated fields
 * are a workflow ID and a node ID. The other fields are the task ID, node type and name, route
 * trace ID, status, three java.util.Date timestamps, a limit type, a lump-process flag, a
 * start-process ID and an action ID. Column names here are written in upper case, unlike the
 * lower-case names in the handle-user and locale models. No equals or hashCode is declared, so two
 * instances for the same workflow and node are distinct objects to any collection.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import java.util.Date;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * Every non-key field is annotated required = false; the two primary-annotated fields carry no
 * required attribute.
 */
@WorkflowDAOClass(tableName = "imw_t_actv_task"
, mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ActvTaskDataModel {

//	システムワークフローID
	@WorkflowDAOPrimaryField(columnName="SYSTEM_MATTER_ID"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String systemMatterId;

//	ノードID
	@WorkflowDAOPrimaryField(columnName="NODE_ID"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String nodeId;

//	タスクID
	@WorkflowDAOField(columnName="TASK_ID"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String taskId;

//	ノード種別
	@WorkflowDAOField(columnName="NODE_TYPE"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String nodeType;

//	ノード名
	@WorkflowDAOField(columnName="NODE_NAME"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String nodeName;

//	経路ID
	@WorkflowDAOField(columnName="ROUTE_TRACE_ID"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String routeTraceId;

//	状態
	@WorkflowDAOField(columnName="STATUS"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String status;

//	開始日時
	@WorkflowDAOField(columnName="START_DATE"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private Date startDate;

//	自動処理制限日時
	@WorkflowDAOField(columnName="AUTO_PROCESS_LIMIT_DATE"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private Date autoProcessLimitDate;

//	自動処理制限種別
	@WorkflowDAOField(columnName="AUTO_PROCESS_LIMIT_TYPE"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String autoProcessLimitType;

//	督促制限日時
	@WorkflowDAOField(columnName="PRESS_LIMIT_DATE"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private Date pressLimitDate;

//	一括処理フラグ
	@WorkflowDAOField(columnName="LUMP_PROCESS_FLAG"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String lumpProcessFlag;

//	開始プロセスID
	@WorkflowDAOField(columnName="START_PROCESS_ID"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String startProcessId;

//	アクションID
	@WorkflowDAOField(columnName="ACTION_ID"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String actionId;

	// get/set

	/**
	 * システムワークフローIDを取得します。
	 * @return systemMatterId
	 */
	public String getSystemMatterId() {
		return systemMatterId;
	}

	/**
	 * システムワークフローIDを設定します。
	 * @param systemMatterId systemMatterId
	 */
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}

	/**
	 * ノードIDを取得します。
	 * @return nodeId
	 */
	public String getNodeId() {
		// The node ID and the workflow ID are the two primary-annotated fields, while taskId is a
		// separate, optional column.
		return nodeId;
	}

	/**
	 * ノードIDを設定します。
	 * @param nodeId nodeId
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * タスクIDを取得します。
	 * @return taskId
	 */
	public String getTaskId() {
		return taskId;
	}

	/**
	 * タスクIDを設定します。
	 * @param taskId taskId
	 */
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	/**
	 * ノード種別を取得します。
	 * @return nodeType
	 */
	public String getNodeType() {
		return nodeType;
	}

	/**
	 * ノード種別を設定します。
	 * @param nodeType nodeType
	 */
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	/**
	 * 経路IDを取得します。
	 * @return routeTraceId
	 */
	public String getRouteTraceId() {
		return routeTraceId;
	}

	/**
	 * 経路IDを設定します。
	 * @param routeTraceId routeTraceId
	 */
	public void setRouteTraceId(String routeTraceId) {
		this.routeTraceId = routeTraceId;
	}

	/**
	 * 状態を取得します。
	 * @return status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 状態を設定します。
	 * @param status status
	 */
	public void setStatus(String status) {
		// Status is an untyped String, and this class places no restriction on its values.
		this.status = status;
	}

	/**
	 * 開始日時を取得します。
	 * @return startDate
	 */
	public Date getStartDate() {
		// The Date getters return the stored object itself, so a caller that mutates it, for
		// example with setTime, changes this model's value too.
		return startDate;
	}

	/**
	 * 開始日時を設定します。
	 * @param startDate startDate
	 */
	public void setStartDate(Date startDate) {
		// The Date setters keep the caller's reference, so later changes to the passed Date show
		// up in this model.
		this.startDate = startDate;
	}

	/**
	 * 自動処理制限日時を取得します。
	 * @return autoProcessLimitDate
	 */
	public Date getAutoProcessLimitDate() {
		return autoProcessLimitDate;
	}

	/**
	 * 自動処理制限日時を設定します。
	 * @param autoProcessLimitDate autoProcessLimitDate
	 */
	public void setAutoProcessLimitDate(Date autoProcessLimitDate) {
		this.autoProcessLimitDate = autoProcessLimitDate;
	}

	/**
	 * 自動処理制限種別を取得します。
	 * @return autoProcessLimitType
	 */
	public String getAutoProcessLimitType() {
		return autoProcessLimitType;
	}

	/**
	 * 自動処理制限種別を設定します。
	 * @param autoProcessLimitType autoProcessLimitType
	 */
	public void setAutoProcessLimitType(String autoProcessLimitType) {
		// The limit type is a separate column from autoProcessLimitDate, and nothing here checks
		// that one is set when the other is.
		this.autoProcessLimitType = autoProcessLimitType;
	}

	/**
	 * 督促制限日時を取得します。
	 * @return pressLimitDate
	 */
	public Date getPressLimitDate() {
		return pressLimitDate;
	}

	/**
	 * 督促制限日時を設定します。
	 * @param pressLimitDate pressLimitDate
	 */
	public void setPressLimitDate(Date pressLimitDate) {
		this.pressLimitDate = pressLimitDate;
	}

	/**
	 * 一括処理フラグを取得します。
	 * @return lumpProcessFlag
	 */
	public String getLumpProcessFlag() {
		return lumpProcessFlag;
	}

	/**
	 * 一括処理フラグを設定します。
	 * @param lumpProcessFlag lumpProcessFlag
	 */
	public void setLumpProcessFlag(String lumpProcessFlag) {
		// The lump-process flag is held as a String, not a boolean, and is stored as given.
		this.lumpProcessFlag = lumpProcessFlag;
	}

	/**
	 * 開始プロセスIDを取得します。
	 * @return startProcessId
	 */
	public String getStartProcessId() {
		return startProcessId;
	}

	/**
	 * 開始プロセスIDを設定します。
	 * @param startProcessId startProcessId
	 */
	public void setStartProcessId(String startProcessId) {
		this.startProcessId = startProcessId;
	}

	/**
	 * アクションIDを取得します。
	 * @return actionId
	 */
	public String getActionId() {
		return actionId;
	}

	/**
	 * アクションIDを設定します。
	 * @param actionId actionId
	 */
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	/**
	 * ノード名を取得します。
	 * @return nodeName
	 */
	public String getNodeName() {
		// The node name accessors come last in the class, although the field is declared right
		// after nodeType.
		return nodeName;
	}

	/**
	 * ノード名を設定します。
	 * @param nodeName nodeName
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
}
