/*
 * Holds one result row for a matter that a user has applied for or whose confirmation has been
 * processed. Each WorkflowDAOField annotation names the result column a field is read from under
 * RESULT mapping. Columns marked required=true are the identifiers, names, flow keys and arrival
 * time; the rest may be absent. Date and time values stay as String, and WorkflowDAOFieldType
 * names whether the column is a millisecond timestamp or a date. The matterProperty array carries
 * no column annotation and is attached through its setter.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * ユーザ申請済・確認処理済案件情報管理のテーブルに対応するクラス.<br>
 * ユーザ申請済・確認処理済案件情報を管理する。
 */
@WorkflowDAOClass(tableName="", mapping=MappingType.RESULT)
public class CplMatterCnfmModel {
	
	/**
	 * Optional column, so this can stay null; like every flag in this class it is kept as a String
	 * rather than a boolean, so callers test its text.
	 */
	@WorkflowDAOField(columnName="CONFIRM_CPL_FLAG", mapping=MappingType.RESULT, required=false)
	private String confirmCplFlag;
	
	/**
	 * Separate from the completion flag above; both are optional and each is read from its own
	 * column.
	 */
	@WorkflowDAOField(columnName="CONFIRM_FLAG", mapping=MappingType.RESULT, required=false)
	private String confirmFlag;
	
	/**
	 * Required, and typed as a timestamp with milliseconds, yet held as a String, so any caller
	 * needing date arithmetic must parse it first.
	 */
	@WorkflowDAOField(columnName="ARRIVED_DATE", mapping=MappingType.RESULT, required=true)
	@WorkflowDAOFieldType(fieldType=FieldType.TIMESTAMP_WITH_MILLISEC)
	private String arrivedDate;
	
	/**
	 * Same millisecond timestamp type as ARRIVED_DATE but optional, so it may be null for a row
	 * without a value.
	 */
	@WorkflowDAOField(columnName="MATTER_CPL_DATE", mapping=MappingType.RESULT, required=false)
	@WorkflowDAOFieldType(fieldType=FieldType.TIMESTAMP_WITH_MILLISEC)
	private String matterCplDate;
	
	/**
	 * Priority is optional and kept as text, not a number; numeric ordering needs an explicit
	 * conversion.
	 */
	@WorkflowDAOField(columnName="PRIORITY_LEVEL", mapping=MappingType.RESULT, required=false)
	private String priorityLevel;
	
	/**
	 * SYSTEM_MATTER_ID, NODE_ID and USER_DATA_ID are all marked required, pairing the matter with
	 * a node.
	 */
	@WorkflowDAOField(columnName="SYSTEM_MATTER_ID", mapping=MappingType.RESULT, required=true)
	private String systemMatterId;
	
	@WorkflowDAOField(columnName="NODE_ID", mapping=MappingType.RESULT, required=true)
	private String nodeId;
	
	@WorkflowDAOField(columnName="USER_DATA_ID", mapping=MappingType.RESULT, required=true)
	private String userDataId;
	
	/**
	 * The matter name is required while MATTER_NUMBER below is optional, so code showing the
	 * number must handle null.
	 */
	@WorkflowDAOField(columnName="MATTER_NAME", mapping=MappingType.RESULT, required=true)
	private String matterName;
	
	@WorkflowDAOField(columnName="MATTER_NUMBER", mapping=MappingType.RESULT, required=false)
	private String matterNumber;
	
	/**
	 * FLOW_ID and FLOW_VERSION_ID are both required and held in separate fields.
	 */
	@WorkflowDAOField(columnName="FLOW_ID", mapping=MappingType.RESULT, required=true)
	private String flowId;
	
	@WorkflowDAOField(columnName="FLOW_VERSION_ID", mapping=MappingType.RESULT, required=true)
	private String flowVersionId;
	
	@WorkflowDAOField(columnName="FLOW_NAME", mapping=MappingType.RESULT, required=true)
	private String flowName;
	
	/**
	 * STATUS and MATTER_END_STATUS are optional and read from different columns; the end status is
	 * kept per matter, apart from this row's status.
	 */
	@WorkflowDAOField(columnName="STATUS", mapping=MappingType.RESULT, required=false)
	private String status;
	
	@WorkflowDAOField(columnName="MATTER_END_STATUS", mapping=MappingType.RESULT, required=false)
	private String matterEndStatus;
	
	/**
	 * Two user pairs follow, each a code and a name: the APPLY_AUTH pair and the APPLY_EXECUTE
	 * pair; all four are optional, so one pair can be filled while the other is null.
	 */
	@WorkflowDAOField(columnName="APPLY_AUTH_USER_CODE", mapping=MappingType.RESULT, required=false)
	private String applyAuthUserCode;
	
	@WorkflowDAOField(columnName="APPLY_AUTH_USER_NAME", mapping=MappingType.RESULT, required=false)
	private String applyAuthUserName;
	
	@WorkflowDAOField(columnName="APPLY_EXECUTE_USER_CODE", mapping=MappingType.RESULT, required=false)
	private String applyExecuteUserCode;
	
	@WorkflowDAOField(columnName="APPLY_EXECUTE_USER_NAME", mapping=MappingType.RESULT, required=false)
	private String applyExecuteUserName;
	
	/**
	 * Optional applied flag, kept as text like the confirmation flags.
	 */
	@WorkflowDAOField(columnName="APPLY_ACT_FLAG", mapping=MappingType.RESULT, required=false)
	private String applyActFlag;
	
	@WorkflowDAOField(columnName="APPLY_DATE", mapping=MappingType.RESULT, required=false)
	@WorkflowDAOFieldType(fieldType=FieldType.TIMESTAMP_WITH_MILLISEC)
	private String applyDate;
	
	/**
	 * Uses FieldType.DATE where the other date columns use TIMESTAMP_WITH_MILLISEC, so it is
	 * converted under a different field type.
	 */
	@WorkflowDAOField(columnName="APPLY_BASE_DATE", mapping=MappingType.RESULT, required=false)
	@WorkflowDAOFieldType(fieldType=FieldType.DATE)
	private String applyBaseDate;
	
	/**
	 * Has no WorkflowDAOField annotation, so no result column is named for it; it is null by
	 * default and is filled through setMatterProperty.
	 */
	private UserMatterPropertyModel[] matterProperty;
	
	
	/**
	 * 確認完了フラグを取得します。.<br>
	 * 
	 * @return 確認完了フラグ
	 */
	public String getConfirmCplFlag() {
		// May return null, as the column is optional.
		return confirmCplFlag;
	}
	
	/**
	 * 確認完了フラグを設定します。.<br>
	 * 
	 * @param confirmCplFlag 確認完了フラグ
	 */
	public void setConfirmCplFlag(String confirmCplFlag) {
		this.confirmCplFlag = confirmCplFlag;
	}
	
	/**
	 * 確認フラグを取得します。.<br>
	 * 
	 * @return 確認フラグ
	 */
	public String getConfirmFlag() {
		return confirmFlag;
	}
	
	/**
	 * 確認フラグを設定します。.<br>
	 * 
	 * @param confirmFlag 確認フラグ
	 */
	public void setConfirmFlag(String confirmFlag) {
		this.confirmFlag = confirmFlag;
	}
	
	/**
	 * 到達日を取得します。.<br>
	 * 
	 * @return 到達日
	 */
	public String getArrivedDate() {
		// Returns the timestamp text as read; it is never parsed here.
		return arrivedDate;
	}
	
	/**
	 * 到達日を設定します。.<br>
	 * 
	 * @param arrivedDate 到達日
	 */
	public void setArrivedDate(String arrivedDate) {
		this.arrivedDate = arrivedDate;
	}
	
	/**
	 * 処理済日を取得します。.<br>
	 * 
	 * @return 処理済日
	 */
	public String getMatterCplDate() {
		// May return null since MATTER_CPL_DATE is optional.
		return matterCplDate;
	}
	
	/**
	 * 処理済日を設定します。.<br>
	 * 
	 * @param matterCplDate 処理済日
	 */
	public void setMatterCplDate(String matterCplDate) {
		this.matterCplDate = matterCplDate;
	}
	
	/**
	 * 優先度を取得します。.<br>
	 * 
	 * @return 優先度
	 */
	public String getPriorityLevel() {
		return priorityLevel;
	}
	
	/**
	 * 優先度を設定します。.<br>
	 * 
	 * @param priorityLevel 優先度
	 */
	public void setPriorityLevel(String priorityLevel) {
		this.priorityLevel = priorityLevel;
	}
	
	/**
	 * システム案件IDを取得します。.<br>
	 * 
	 * @return システム案件ID
	 */
	public String getSystemMatterId() {
		// Nothing here checks the required=true rule; the annotation records it, but the getter
		// returns whatever was set.
		return systemMatterId;
	}
	
	/**
	 * システム案件IDを設定します。.<br>
	 * 
	 * @param systemMatterId システム案件ID
	 */
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}
	
	/**
	 * ノードIDを取得します。.<br>
	 * 
	 * @return ノードID
	 */
	public String getNodeId() {
		return nodeId;
	}
	
	/**
	 * ノードIDを設定します。.<br>
	 * 
	 * @param nodeId ノードID
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	
	/**
	 * ユーザデータIDを取得します。.<br>
	 * 
	 * @return ユーザデータID
	 */
	public String getUserDataId() {
		return userDataId;
	}
	
	/**
	 * ユーザデータIDを設定します。.<br>
	 * 
	 * @param userDataId ユーザデータID
	 */
	public void setUserDataId(String userDataId) {
		this.userDataId = userDataId;
	}
	
	/**
	 * 案件名を取得します。.<br>
	 * 
	 * @return 案件名
	 */
	public String getMatterName() {
		return matterName;
	}
	
	/**
	 * 案件名を設定します。.<br>
	 * 
	 * @param matterName 案件名
	 */
	public void setMatterName(String matterName) {
		this.matterName = matterName;
	}
	
	/**
	 * 案件番号を取得します。.<br>
	 * 
	 * @return 案件番号
	 */
	public String getMatterNumber() {
		return matterNumber;
	}
	
	/**
	 * 案件番号を設定します。.<br>
	 * 
	 * @param matterNumber 案件番号
	 */
	public void setMatterNumber(String matterNumber) {
		this.matterNumber = matterNumber;
	}
	
	/**
	 * フローIDを取得します。.<br>
	 * 
	 * @return フローID
	 */
	public String getFlowId() {
		return flowId;
	}
	
	/**
	 * フローIDを設定します。.<br>
	 * 
	 * @param flowId フローID
	 */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
	
	/**
	 * フローバージョンIDを取得します。.<br>
	 * 
	 * @return フローバージョンID
	 */
	public String getFlowVersionId() {
		return flowVersionId;
	}
	
	/**
	 * フローバージョンIDを設定します。.<br>
	 * 
	 * @param flowVersionId フローバージョンID
	 */
	public void setFlowVersionId(String flowVersionId) {
		this.flowVersionId = flowVersionId;
	}
	
	/**
	 * フロー名を取得します。.<br>
	 * 
	 * @return フロー名
	 */
	public String getFlowName() {
		return flowName;
	}
	
	/**
	 * フロー名を設定します。.<br>
	 * 
	 * @param flowName フロー名
	 */
	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}
	
	/**
	 * ステータスを取得します。.<br>
	 * 
	 * @return ステータス
	 */
	public String getStatus() {
		return status;
	}
	
	/**
	 * ステータスを設定します。.<br>
	 * 
	 * @param status ステータス
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * 案件単位終了ステータスを取得します。.<br>
	 * 
	 * @return 案件単位終了ステータス
	 */
	public String getMatterEndStatus() {
		// Returns the matter-level end status, distinct from getStatus.
		return matterEndStatus;
	}
	
	/**
	 * 案件単位終了ステータスを設定します。.<br>
	 * 
	 * @param matterEndStatus 案件単位終了ステータス
	 */
	public void setMatterEndStatus(String matterEndStatus) {
		this.matterEndStatus = matterEndStatus;
	}
	
	/**
	 * 申請ユーザコードを取得します。.<br>
	 * 
	 * @return 申請ユーザコード
	 */
	public String getApplyAuthUserCode() {
		return applyAuthUserCode;
	}
	
	/**
	 * 申請ユーザコードを設定します。.<br>
	 * 
	 * @param applyAuthUserCode 申請ユーザコード
	 */
	public void setApplyAuthUserCode(String applyAuthUserCode) {
		this.applyAuthUserCode = applyAuthUserCode;
	}
	
	/**
	 * 申請ユーザ名を取得します。.<br>
	 * 
	 * @return 申請ユーザ名
	 */
	public String getApplyAuthUserName() {
		return applyAuthUserName;
	}
	
	/**
	 * 申請ユーザ名を設定します。.<br>
	 * 
	 * @param applyAuthUserName 申請ユーザ名
	 */
	public void setApplyAuthUserName(String applyAuthUserName) {
		this.applyAuthUserName = applyAuthUserName;
	}
	
	/**
	 * 申請実行ユーザコードを取得します。.<br>
	 * 
	 * @return 申請実行ユーザコード
	 */
	public String getApplyExecuteUserCode() {
		// The execute-user code may differ from the auth-user code, as they come from separate
		// columns.
		return applyExecuteUserCode;
	}
	
	/**
	 * 申請実行ユーザコードを設定します。.<br>
	 * 
	 * @param applyExecuteUserCode 申請実行ユーザコード
	 */
	public void setApplyExecuteUserCode(String applyExecuteUserCode) {
		this.applyExecuteUserCode = applyExecuteUserCode;
	}
	
	/**
	 * 申請実行ユーザ名を取得します。.<br>
	 * 
	 * @return 申請実行ユーザ名
	 */
	public String getApplyExecuteUserName() {
		return applyExecuteUserName;
	}
	
	/**
	 * 申請実行ユーザ名を設定します。.<br>
	 * 
	 * @param applyExecuteUserName 申請実行ユーザ名
	 */
	public void setApplyExecuteUserName(String applyExecuteUserName) {
		this.applyExecuteUserName = applyExecuteUserName;
	}
	
	/**
	 * 申請済フラグを取得します。.<br>
	 * 
	 * @return 申請済フラグ
	 */
	public String getApplyActFlag() {
		return applyActFlag;
	}
	
	/**
	 * 申請済フラグを設定します。.<br>
	 * 
	 * @param applyActFlag 申請済フラグ
	 */
	public void setApplyActFlag(String applyActFlag) {
		this.applyActFlag = applyActFlag;
	}
	
	/**
	 * 申請日を取得します。.<br>
	 * 
	 * @return 申請日
	 */
	public String getApplyDate() {
		return applyDate;
	}
	
	/**
	 * 申請日を設定します。.<br>
	 * 
	 * @param applyDate 申請日
	 */
	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}
	
	/**
	 * 申請基準日を取得します。.<br>
	 * 
	 * @return 申請基準日
	 */
	public String getApplyBaseDate() {
		// Returns the text of a DATE-typed column, not a millisecond timestamp like getApplyDate.
		return applyBaseDate;
	}
	
	/**
	 * 申請基準日を設定します。.<br>
	 * 
	 * @param applyBaseDate 申請基準日
	 */
	public void setApplyBaseDate(String applyBaseDate) {
		this.applyBaseDate = applyBaseDate;
	}
	
	/**
	 * 案件プロパティを取得します。.<br>
	 * 
	 * @return 案件プロパティ
	 */
	public UserMatterPropertyModel[] getMatterProperty() {
		// Returns the stored array itself, so changing its elements changes this model.
		return matterProperty;
	}
	
	/**
	 * 案件プロパティを設定します。.<br>
	 * 
	 * @param matterProperty 案件プロパティ
	 */
	public void setMatterProperty(UserMatterPropertyModel[] matterProperty) {
		// Stores the array reference as given, without copying; a later change by the caller shows
		// through here.
		this.matterProperty = matterProperty;
	}
	
}
