package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 申請対象の案件情報Modelクラス<br>
 *
 *
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class CplNodePullBackModel {
	/** 引戻し可能フラグ */
	@WorkflowDAOField(columnName = "pullback_able_flag", mapping = MappingType.RESULT, required = false)
	private String pullbackableFlag;

	/** 開始日時 */
	@WorkflowDAOField(columnName = "START_DATE", mapping = MappingType.RESULT, required = true)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC )
	private String startDate;

	/** 終了日時 */
	@WorkflowDAOField(columnName = "END_DATE", mapping = MappingType.RESULT, required = true)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC )
	private String endDate;

	/** 優先度 */
	@WorkflowDAOField(columnName = "PRIORITY_LEVEL", mapping = MappingType.RESULT, required = false)
	private String priorityLevel;

	/** システム案件ID */
	@WorkflowDAOField(columnName = "SYSTEM_MATTER_ID", mapping = MappingType.RESULT, required = true)
	private String systemMatterId;

	/** 案件ユーザーデータID */
	@WorkflowDAOField(columnName = "USER_DATA_ID", mapping = MappingType.RESULT, required = true)
	private String userDataId;

	/** 案件名 */
	@WorkflowDAOField(columnName = "MATTER_NAME", mapping = MappingType.RESULT, required = true)
	private String matterName;

	/** 案件番号 */
	@WorkflowDAOField(columnName = "MATTER_NUMBER", mapping = MappingType.RESULT, required = false)
	private String matterNumber;

	/** フローID */
	@WorkflowDAOField(columnName = "FLOW_ID", mapping = MappingType.RESULT, required = true)
	private String flowId;

	/** フロー版ID */
	@WorkflowDAOField(columnName = "FLOW_VERSION_ID", mapping = MappingType.RESULT, required = true)
	private String flowVersionId;

	/** 案件フロー名 */
	@WorkflowDAOField(columnName = "FLOW_NAME", mapping = MappingType.RESULT, required = true)
	private String flowName;

	/** 生成時 ユーザーコード */
	@WorkflowDAOField(columnName = "APPLY_AUTH_USER_CODE", mapping = MappingType.RESULT, required = false)
	private String applyAuthUserCode;

	/** 生成時 ユーザー名 */
	@WorkflowDAOField(columnName = "APPLY_AUTH_USER_NAME", mapping = MappingType.RESULT, required = false)
	private String applyAuthUserName;

	/** 生成時 代理ユーザーコード */
	@WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_CODE", mapping = MappingType.RESULT, required = false)
	private String applyExecuteUserCode;

	/** 生成時 代理ユーザー名 */
	@WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_NAME", mapping = MappingType.RESULT, required = false)
	private String applyExecuteUserName;

	/** 生成時 代理フラグ */
	@WorkflowDAOField(columnName = "APPLY_ACT_FLAG", mapping = MappingType.RESULT, required = false)
	private String applyActFlag;

	/** 生成時 日時 */
	@WorkflowDAOField(columnName = "APPLY_DATE", mapping = MappingType.RESULT, required = false)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC )
	private String applyDate;

	/** 生成時 基準日時 */
	@WorkflowDAOField(columnName = "APPLY_BASE_DATE", mapping = MappingType.RESULT, required = false)
	@WorkflowDAOFieldType(fieldType = FieldType.DATE )
	private String applyBaseDate;

	/** 最新ユーザーコード */
	@WorkflowDAOField(columnName = "AUTH_USER_CODE", mapping = MappingType.RESULT, required = true)
	private String authUserCode;

	/** 最新ユーザー名 */
	@WorkflowDAOField(columnName = "AUTH_USER_NAME", mapping = MappingType.RESULT, required = true)
	private String authUserName;

	/** 操作ユーザーコード */
	@WorkflowDAOField(columnName = "EXECUTE_USER_CODE", mapping = MappingType.RESULT, required = true)
	private String executeUserCode;

	/** 操作ユーザー名 */
	@WorkflowDAOField(columnName = "EXECUTE_USER_NAME", mapping = MappingType.RESULT, required = true)
	private String executeUserName;

	/** 代理フラグ */
	@WorkflowDAOField(columnName = "ACT_FLAG", mapping = MappingType.RESULT, required = false)
	private String actFlag;

	/** 操作ユーザーコード */
	@WorkflowDAOField(columnName = "OPERATE_USER_CODE", mapping = MappingType.RESULT, required = true)
	private String operateUserCode;

	/** 操作ユーザー名 */
	@WorkflowDAOField(columnName = "OPERATE_USER_NAME", mapping = MappingType.RESULT, required = true)
	private String operateUserName;

	/** ノードID */
	@WorkflowDAOField(columnName = "NODE_ID", mapping = MappingType.RESULT, required = true)
	private String nodeId;

	/** ノード種別 */
	@WorkflowDAOField(columnName = "NODE_TYPE", mapping = MappingType.RESULT, required = true)
	private String nodeType;

	/** ノード名 */
	@WorkflowDAOField(columnName = "NODE_NAME", mapping = MappingType.RESULT, required = false)
	private String nodeName;

	/**種別*/
	private String processType;

	/** 状態 */
	@WorkflowDAOField(columnName = "STATUS", mapping = MappingType.RESULT, required = true)
	private String status;

	/** 案件付加情報 */
	private UserMatterPropertyModel[] matterProperty;

	/**
	 * 引戻し可能フラグ取得
	 * @return 引戻し可能フラグ
	 */
	public String getPullbackableFlag() {
		// Null until the result row carries pullback_able_flag, because the column is mapped with
		// required = false.
		return this.pullbackableFlag;
	}
	/**
	 * 引戻し可能フラグ設定<br>
	 * @param pullbackableFlag	引戻し可能フラグ
	 */
	public void setPullbackableFlag(String pullbackableFlag) {
		this.pullbackableFlag = pullbackableFlag;
	}
	/**
	 * 開始日時取得
	 * @return 開始日時
	 */
	public String getStartDate() {
		// Held as a string even though the column is a timestamp; the field type asks the mapper
		// to keep milliseconds in the text.
		return this.startDate;
	}
	/**
	 * 開始日時設定<br>
	 * @param startDate	開始日時
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	/**
	 * 終了日時取得
	 * @return 終了日時
	 */
	public String getEndDate() {
		// Same string form as the start date, with milliseconds kept by the
		// TIMESTAMP_WITH_MILLISEC field type.
		return this.endDate;
	}
	/**
	 * 終了日時設定<br>
	 * @param endDate	終了日時
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	/**
	 * 優先度設定取得
	 * @return 優先度設定
	 */
	public String getPriorityLevel() {
		// Optional column, so this may be null for rows that carry no priority.
		return this.priorityLevel;
	}
	/**
	 * 優先度設定設定<br>
	 * @param priorityLevel	優先度設定
	 */
	public void setPriorityLevel(String priorityLevel) {
		this.priorityLevel = priorityLevel;
	}
	/**
	 * システム案件ID取得
	 * @return システム案件ID
	 */
	public String getSystemMatterId() {
		// Required column of the result mapping, so a row read through the mapper is expected to
		// fill it.
		return this.systemMatterId;
	}
	/**
	 * システム案件ID設定<br>
	 * @param systemMatterId	システム案件ID
	 */
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}
	/**
	 * 案件ユーザーデータID取得
	 * @return 案件ユーザーデータID
	 */
	public String getUserDataId() {
		return this.userDataId;
	}
	/**
	 * 案件ユーザーデータID設定<br>
	 * @param userDataId	案件ユーザーデータID
	 */
	public void setUserDataId(String userDataId) {
		this.userDataId = userDataId;
	}
	/**
	 * 案件名取得
	 * @return 案件名
	 */
	public String getMatterName() {
		return this.matterName;
	}
	/**
	 * 案件名設定<br>
	 * @param matterName	案件名
	 */
	public void setMatterName(String matterName) {
		this.matterName = matterName;
	}
	/**
	 * 案件番号取得
	 * @return 案件番号
	 */
	public String getMatterNumber() {
		// The matter number is optional in the mapping, unlike the matter name, and may be null.
		return this.matterNumber;
	}
	/**
	 * 案件番号設定<br>
	 * @param matterNumber	案件番号
	 */
	public void setMatterNumber(String matterNumber) {
		this.matterNumber = matterNumber;
	}
	/**
	 * フローID取得
	 * @return フローID
	 */
	public String getFlowId() {
		return this.flowId;
	}
	/**
	 * フローID設定<br>
	 * @param flowId	フローID
	 */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
	/**
	 * フロー版ID取得
	 * @return フロー版ID
	 */
	public String getFlowVersionId() {
		// Kept beside the flow ID because the flow and its version are mapped from separate
		// required columns.
		return this.flowVersionId;
	}
	/**
	 * フロー版ID設定<br>
	 * @param flowVersionId	フロー版ID
	 */
	public void setFlowVersionId(String flowVersionId) {
		this.flowVersionId = flowVersionId;
	}
	/**
	 * 案件フロー名取得
	 * @return 案件フロー名
	 */
	public String getFlowName() {
		return this.flowName;
	}
	/**
	 * 案件フロー名設定<br>
	 * @param flowName	案件フロー名
	 */
	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}
	/**
	 * 生成時 ユーザーコード取得
	 * @return 生成時 ユーザーコード
	 */
	public String getApplyAuthUserCode() {
		// The apply-time user fields are all optional, so any of them may be null while the latest
		// user fields below are required.
		return this.applyAuthUserCode;
	}
	/**
	 * 生成時 ユーザーコード設定<br>
	 * @param applyAuthUserCode	生成時 ユーザーコード
	 */
	public void setApplyAuthUserCode(String applyAuthUserCode) {
		this.applyAuthUserCode = applyAuthUserCode;
	}
	/**
	 * 生成時 ユーザー名取得
	 * @return 生成時 ユーザー名
	 */
	public String getApplyAuthUserName() {
		return this.applyAuthUserName;
	}
	/**
	 * 生成時 ユーザー名設定<br>
	 * @param applyAuthUserName	生成時 ユーザー名
	 */
	public void setApplyAuthUserName(String applyAuthUserName) {
		this.applyAuthUserName = applyAuthUserName;
	}
	/**
	 * 生成時 代理ユーザーコード取得
	 * @return 生成時 代理ユーザーコード
	 */
	public String getApplyExecuteUserCode() {
		// The acting user at apply time is mapped from the APPLY_EXECUTE columns and is separate
		// from the apply user above.
		return this.applyExecuteUserCode;
	}
	/**
	 * 生成時 代理ユーザーコード設定<br>
	 * @param applyExecuteUserCode	生成時 代理ユーザーコード
	 */
	public void setApplyExecuteUserCode(String applyExecuteUserCode) {
		this.applyExecuteUserCode = applyExecuteUserCode;
	}
	/**
	 * 生成時 代理ユーザー名取得
	 * @return 生成時 代理ユーザー名
	 */
	public String getApplyExecuteUserName() {
		return this.applyExecuteUserName;
	}
	/**
	 * 生成時 代理ユーザー名設定<br>
	 * @param applyExecuteUserName	生成時 代理ユーザー名
	 */
	public void setApplyExecuteUserName(String applyExecuteUserName) {
		this.applyExecuteUserName = applyExecuteUserName;
	}
	/**
	 * 生成時 代理フラグ取得
	 * @return 生成時 代理フラグ
	 */
	public String getApplyActFlag() {
		// Kept as a string flag; its values come from the result row as read.
		return this.applyActFlag;
	}
	/**
	 * 生成時 代理フラグ設定<br>
	 * @param applyActFlag	生成時 代理フラグ
	 */
	public void setApplyActFlag(String applyActFlag) {
		this.applyActFlag = applyActFlag;
	}
	/**
	 * 生成時 日時取得
	 * @return 生成時 日時
	 */
	public String getApplyDate() {
		// Timestamp text with milliseconds, while the apply base date below is mapped with the
		// DATE field type.
		return this.applyDate;
	}
	/**
	 * 生成時 日時設定<br>
	 * @param applyDate	生成時 日時
	 */
	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}
	/**
	 * 生成時 基準日時取得
	 * @return 生成時 基準日時
	 */
	public String getApplyBaseDate() {
		// Mapped as DATE, so unlike the other date fields no time of day is expected here.
		return this.applyBaseDate;
	}
	/**
	 * 生成時 基準日時設定<br>
	 * @param applyBaseDate	生成時 基準日時
	 */
	public void setApplyBaseDate(String applyBaseDate) {
		this.applyBaseDate = applyBaseDate;
	}
	/**
	 * 最新ユーザーコード取得
	 * @return 最新ユーザーコード
	 */
	public String getAuthUserCode() {
		return this.authUserCode;
	}
	/**
	 * 最新ユーザーコード設定<br>
	 * @param authUserCode	最新ユーザーコード
	 */
	public void setAuthUserCode(String authUserCode) {
		this.authUserCode = authUserCode;
	}
	/**
	 * 最新ユーザー名取得
	 * @return 最新ユーザー名
	 */
	public String getAuthUserName() {
		return this.authUserName;
	}
	/**
	 * 最新ユーザー名設定<br>
	 * @param authUserName	最新ユーザー名
	 */
	public void setAuthUserName(String authUserName) {
		this.authUserName = authUserName;
	}
	/**
	 * 操作ユーザーコード取得
	 * @return 操作ユーザーコード
	 */
	public String getExecuteUserCode() {
		// Comes from EXECUTE_USER_CODE, which is a different column from OPERATE_USER_CODE even
		// though both carry the same label.
		return this.executeUserCode;
	}
	/**
	 * 操作ユーザーコード設定<br>
	 * @param executeUserCode	操作ユーザーコード
	 */
	public void setExecuteUserCode(String executeUserCode) {
		this.executeUserCode = executeUserCode;
	}
	/**
	 * 操作ユーザー名取得
	 * @return 操作ユーザー名
	 */
	public String getExecuteUserName() {
		return this.executeUserName;
	}
	/**
	 * 操作ユーザー名設定<br>
	 * @param executeUserName	操作ユーザー名
	 */
	public void setExecuteUserName(String executeUserName) {
		this.executeUserName = executeUserName;
	}
	/**
	 * 代理フラグ取得
	 * @return 代理フラグ
	 */
	public String getActFlag() {
		return this.actFlag;
	}
	/**
	 * 代理フラグ設定<br>
	 * @param actFlag	代理フラグ
	 */
	public void setActFlag(String actFlag) {
		this.actFlag = actFlag;
	}
	/**
	 * 操作ユーザーコード取得
	 * @return 操作ユーザーコード
	 */
	public String getOperateUserCode() {
		// Comes from OPERATE_USER_CODE and is required, whereas the execute user above is another
		// required column.
		return this.operateUserCode;
	}
	/**
	 * 操作ユーザーコード設定<br>
	 * @param operateUserCode	操作ユーザーコード
	 */
	public void setOperateUserCode(String operateUserCode) {
		this.operateUserCode = operateUserCode;
	}
	/**
	 * 操作ユーザー名取得
	 * @return 操作ユーザー名
	 */
	public String getOperateUserName() {
		return this.operateUserName;
	}
	/**
	 * 操作ユーザー名設定<br>
	 * @param operateUserName	操作ユーザー名
	 */
	public void setOperateUserName(String operateUserName) {
		this.operateUserName = operateUserName;
	}
	/**
	 * ノードID取得
	 * @return ノードID
	 */
	public String getNodeId() {
		return this.nodeId;
	}
	/**
	 * ノードID設定<br>
	 * @param nodeId	ノードID
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	/**
	 * ノード種別取得
	 * @return ノード種別
	 */
	public String getNodeType() {
		return this.nodeType;
	}
	/**
	 * ノード種別設定<br>
	 * @param nodeType	ノード種別
	 */
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}
	/**
	 * ノード名取得
	 * @return ノード名
	 */
	public String getNodeName() {
		return this.nodeName;
	}
	/**
	 * ノード名設定<br>
	 * @param nodeName	ノード名
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	/**
	 * 種別取得
	 * @return 種別
	 */
	public String getProcessType() {
		// No mapping annotation is present, so the DAO never fills this; it stays null unless a
		// caller sets it.
		return this.processType;
	}
	/**
	 * 種別設定<br>
	 * @param processType	種別
	 */
	public void setProcessType(String processType) {
		this.processType = processType;
	}
	/**
	 * 状態取得
	 * @return 状態
	 */
	public String getStatus() {
		return this.status;
	}
	/**
	 * 状態設定<br>
	 * @param status	状態
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * 案件付加情報取得
	 * @return 案件付加情報
	 */
	public UserMatterPropertyModel[] getMatterProperty() {
		// Not mapped from the row; null until a caller sets it, and the array is stored as given
		// rather than copied.
		return this.matterProperty;
	}
	/**
	 * 案件付加情報設定<br>
	 * @param matterProperty	案件付加情報
	 */
	public void setMatterProperty(UserMatterPropertyModel[] matterProperty) {
		// Keeps the caller's array reference, so later changes to that array show through this
		// model.
		this.matterProperty = matterProperty;
	}

}
