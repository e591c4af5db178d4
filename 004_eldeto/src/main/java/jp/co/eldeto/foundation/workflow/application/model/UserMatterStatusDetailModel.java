/*
 * Holds one matter's status and detail values as plain mutable state: each private field is set
 * and read through a matching setter and getter, with no validation, defaults or conversion, so
 * every field stays null until its setter is called. Annotations on the fields tie each one to a
 * named column, mark some as required, and give the date fields a FieldType, yet every value is
 * kept as a String. The first seven fields repeat those of UserMatterStatusModel with the same
 * column names. The matterProperty array carries no column annotation and holds
 * UserMatterPropertyModel entries set by the caller.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 案件情報を表すクラスです。シリアライズは行いません。
 * 
 *
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class UserMatterStatusDetailModel {
	
	/**
	 * コンストラクタです。
	 * 
	 */
	public UserMatterStatusDetailModel() {
	}
	
	/**
	 * システム案件IDを設定します。
	 * 
	 * @param aSystemMatterId システム案件ID
	 */
	public void setSystemMatterId(final String aSystemMatterId) {
		// Stored as given with no check; null is accepted and simply clears the value. The field
		// is bound to the system_matter_id column, the same column name UserMatterStatusModel uses
		// for its own systemMatterId.
		systemMatterId = aSystemMatterId;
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
	 * フローIDを設定します。
	 * 
	 * @param aFlowId フローID
	 */
	public void setFlowId(final String aFlowId) {
		// Like every setter in this class, this replaces the previous value outright; there is no
		// merging, no change tracking and no notification of other fields.
		flowId = aFlowId;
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
	 * フローバージョンIDを設定します。
	 * 
	 * @param aFlowVersionId フローバージョンID
	 */
	public void setFlowVersionId(final String aFlowVersionId) {
		// Kept separate from flowId; nothing here checks that this version ID belongs to the flow
		// stored in flowId.
		flowVersionId = aFlowVersionId;
	}
	
	/**
	 * フローバージョンIDを取得します。
	 * 
	 * @return フローバージョンID
	 */
	public String getFlowVersionId() {
		return flowVersionId;
	}
	
	/**
	 * ユーザデータIDを設定します。
	 * 
	 * @param aUserDataId ユーザデータID
	 */
	public void setUserDataId(final String aUserDataId) {
		userDataId = aUserDataId;
	}
	
	/**
	 * ユーザデータIDを取得します。
	 * 
	 * @return ユーザデータID
	 */
	public String getUserDataId() {
		return userDataId;
	}
	
	/**
	 * 案件ステータスコードを設定します。
	 * 
	 * @param aMatterStatusCode 案件ステータスコード
	 */
	public void setMatterStatusCode(final String aMatterStatusCode) {
		// The status code and the end status code are independent Strings; nothing here derives
		// one from the other or limits either to a set of values.
		matterStatusCode = aMatterStatusCode;
	}
	
	/**
	 * 案件ステータスコードを取得します。
	 * 
	 * @return 案件ステータスコード
	 */
	public String getMatterStatusCode() {
		return matterStatusCode;
	}
	
	/**
	 * 案件終了ステータスコードを設定します。
	 * 
	 * @param aMatterEndStatusCode 案件終了ステータスコード
	 */
	public void setMatterEndStatusCode(final String aMatterEndStatusCode) {
		matterEndStatusCode = aMatterEndStatusCode;
	}
	
	/**
	 * 案件終了ステータスコードを取得します。
	 * 
	 * @return 案件終了ステータスコード
	 */
	public String getMatterEndStatusCode() {
		return matterEndStatusCode;
	}
	
	/**
	 * アーカイブ月を設定します。
	 * 
	 * @param aArchiveMonth アーカイブ月
	 */
	public void setArchiveMonth(final String aArchiveMonth) {
		// Unlike every other annotated field in this class, archiveMonth is declared with mapping
		// PARAMETER instead of RESULT, while the class itself is declared with RESULT; keep that
		// split in mind when adding or moving fields.
		archiveMonth = aArchiveMonth;
	}
	
	/**
	 * アーカイブ月を取得します。
	 * 
	 * @return アーカイブ月
	 */
	public String getArchiveMonth() {
		return archiveMonth;
	}
	
	/**
	 * 案件番号を設定します。
	 * 
	 * @param aMatterNumber 案件番号
	 */
	public void setMatterNumber(final String aMatterNumber) {
		matterNumber = aMatterNumber;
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
	 * 案件名を設定します。
	 * 
	 * @param aMetterName 案件名
	 */
	public void setMatterName(final String aMetterName) {
		// matter_name is one of the three fields marked required = true, together with
		// matterStartDate and flowName, yet this setter still stores null or empty text without
		// complaint.
		matterName = aMetterName;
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
	 * 案件開始日時を設定します。
	 * 
	 * @param aMatterStartDate 案件開始日時
	 */
	public void setMatterStartDate(final String aMatterStartDate) {
		// The start date is held as text although its field is annotated TIMESTAMP_WITH_MILLISEC;
		// this class neither parses nor formats it, so the exact string passed in is what the
		// getter returns.
		matterStartDate = aMatterStartDate;
	}
	
	/**
	 * 案件開始日時を取得します。
	 * 
	 * @return 案件開始日時
	 */
	public String getMatterStartDate() {
		return matterStartDate;
	}
	
	/**
	 * 申請日付を設定します。
	 * 
	 * @param aApplyDate 申請日付
	 */
	public void setApplyDate(final String aApplyDate) {
		// apply_date is annotated TIMESTAMP_WITH_MILLISEC while apply_base_date is annotated DATE,
		// so the two carry different FieldType settings even though both are plain Strings here.
		applyDate = aApplyDate;
	}
	
	/**
	 * 申請日付を取得します。
	 * 
	 * @return 申請日付
	 */
	public String getApplyDate() {
		return applyDate;
	}
	
	/**
	 * 申請基準日付を設定します。
	 * 
	 * @param aApplyBaseDate 申請基準日付
	 */
	public void setApplyBaseDate(final String aApplyBaseDate) {
		applyBaseDate = aApplyBaseDate;
	}
	
	/**
	 * 申請基準日付を取得します。
	 * 
	 * @return 申請基準日付
	 */
	public String getApplyBaseDate() {
		return applyBaseDate;
	}
	
	/**
	 * 最終処理日時を設定します。
	 * 
	 * @param aLastProccessDate 最終処理日時
	 */
	public void setLastProcessDate(final String aLastProccessDate) {
		// last_process_date shares the TIMESTAMP_WITH_MILLISEC annotation with the start, apply
		// and completion dates; no ordering between these dates is checked.
		lastProcessDate = aLastProccessDate;
	}
	
	/**
	 * 最終処理日時を取得します。
	 * 
	 * @return 最終処理日時
	 */
	public String getLastProcessDate() {
		return lastProcessDate;
	}
	
	/**
	 * 申請者を設定します。
	 * 
	 * @param aApplyAuthUserCode 申請者
	 */
	public void setApplyAuthUserCode(final String aApplyAuthUserCode) {
		// The user codes and the user names further down are stored separately; setting a code
		// does not look up, fill or clear the matching name.
		applyAuthUserCode = aApplyAuthUserCode;
	}
	
	/**
	 * 申請者を取得します。
	 * 
	 * @return 申請者
	 */
	public String getApplyAuthUserCode() {
		return applyAuthUserCode;
	}
	
	/**
	 * 実行者を設定します。
	 * 
	 * @param aApplyExecuteUserCode 実行者
	 */
	public void setApplyExecuteUserCode(final String aApplyExecuteUserCode) {
		applyExecuteUserCode = aApplyExecuteUserCode;
	}
	
	/**
	 * 実行者を取得します。
	 * 
	 * @return 実行者
	 */
	public String getApplyExecuteUserCode() {
		return applyExecuteUserCode;
	}
	
	/**
	 * 代理人フラグを設定します。
	 * 
	 * @param aApplyActFlag 代理人フラグ
	 */
	public void setApplyActFlag(final String aApplyActFlag) {
		// The proxy flag is kept as a String, not a boolean, so its allowed values are not fixed
		// or checked by this class.
		applyActFlag = aApplyActFlag;
	}
	
	/**
	 * 代理人フラグを取得します。
	 * 
	 * @return 代理人フラグ
	 */
	public String getApplyActFlag() {
		return applyActFlag;
	}
	
	/**
	 * 優先度を設定します。
	 * 
	 * @param aPriorityLevel 優先度
	 */
	public void setPriorityLevel(final String aPriorityLevel) {
		// Priority is also held as a String; this class neither parses it as a number nor bounds
		// it to a range.
		priorityLevel = aPriorityLevel;
	}
	
	/**
	 * 優先度を取得します。
	 * 
	 * @return 優先度
	 */
	public String getPriorityLevel() {
		return priorityLevel;
	}
	
	/**
	 * フロー名を設定します。
	 * 
	 * @param aSubject フロー名
	 */
	public void setFlowName(final String aSubject) {
		// Stores the argument into flowName, bound to the flow_name column and marked required =
		// true, though null is still accepted here.
		flowName = aSubject;
	}
	
	/**
	 * フロー名を取得します。
	 * 
	 * @return フロー名
	 */
	public String getFlowName() {
		return flowName;
	}
	
	/**
	 * 申請者名を設定します。
	 * 
	 * @param aApplyAuthUserName 申請者名
	 */
	public void setApplyAuthUserName(final String aApplyAuthUserName) {
		applyAuthUserName = aApplyAuthUserName;
	}
	
	/**
	 * 申請者名を取得します。
	 * 
	 * @return 申請者名
	 */
	public String getApplyAuthUserName() {
		return applyAuthUserName;
	}
	
	/**
	 * 実行者名を設定します。
	 * 
	 * @param aApplyExecuteUserName 実行者名
	 */
	public void setApplyExecuteUserName(final String aApplyExecuteUserName) {
		applyExecuteUserName = aApplyExecuteUserName;
	}
	
	/**
	 * 実行者名を取得します。
	 * 
	 * @return 実行者名
	 */
	public String getApplyExecuteUserName() {
		return applyExecuteUserName;
	}
	
	/**
	 * 案件完了日時を設定します。
	 * 
	 * @param aMatterCplDate 案件完了日時
	 */
	public void setMatterCplDate(final String aMatterCplDate) {
		// The completion date is annotated TIMESTAMP_WITH_MILLISEC and stays null until set, which
		// is also what the getter returns for a matter whose value was never assigned.
		matterCplDate = aMatterCplDate;
	}
	
	/**
	 * 案件完了日時を取得します。
	 * 
	 * @return 案件完了日時
	 */
	public String getMatterCplDate() {
		return matterCplDate;
	}
	
	/**
	 * 案件情報の拡張プロパティを設定します。
	 * 
	 * @param aMatterProperty 案件情報の拡張プロパティ
	 */
	public void setMatterProperty(final UserMatterPropertyModel[] aMatterProperty) {
		// The array reference is kept, not copied, so later changes to its elements through the
		// caller's reference show up in getMatterProperty; null and an empty array are both stored
		// as given.
		matterProperty = aMatterProperty;
	}
	
	/**
	 * 案件情報の拡張プロパティを取得します。
	 * 
	 * @return 案件情報の拡張プロパティ
	 */
	public UserMatterPropertyModel[] getMatterProperty() {
		// Returns the same array instance that was set, or null if none was; callers that modify
		// its elements change this model's state as well.
		return matterProperty;
	}
	
	/** 案件ID */
	@WorkflowDAOField(columnName = "system_matter_id", mapping = MappingType.RESULT, required = false)
	private String systemMatterId;
	
	/** フローID */
	@WorkflowDAOField(columnName = "flow_id", mapping = MappingType.RESULT, required = false)
	private String flowId;
	
	/** フローバージョンID */
	@WorkflowDAOField(columnName = "flow_version_id", mapping = MappingType.RESULT, required = false)
	private String flowVersionId;
	
	/** ユーザデータID */
	@WorkflowDAOField(columnName = "user_data_id", mapping = MappingType.RESULT, required = false)
	private String userDataId;
	
	/** 案件ステータスコード */
	@WorkflowDAOField(columnName = "matter_status_code", mapping = MappingType.RESULT, required = false)
	private String matterStatusCode;
	
	/** 案件終了ステータスコード */
	@WorkflowDAOField(columnName = "matter_end_status_code", mapping = MappingType.RESULT, required = false)
	private String matterEndStatusCode;
	
	/** アーカイブ月 */
	@WorkflowDAOField(columnName = "archive_month", mapping = MappingType.PARAMETER, required = false)
	private String archiveMonth;
	
	/** 案件番号 */
	@WorkflowDAOField(columnName = "matter_number", mapping = MappingType.RESULT, required = false)
	private String matterNumber;
	
	/** 案件名 */
	@WorkflowDAOField(columnName = "matter_name", mapping = MappingType.RESULT, required = true)
	private String matterName;
	
	/** 案件開始日時 */
	@WorkflowDAOField(columnName = "matter_start_date", mapping = MappingType.RESULT, required = true)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
	private String matterStartDate;
	
	/** 申請日付 */
	@WorkflowDAOField(columnName = "apply_date", mapping = MappingType.RESULT, required = false)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
	private String applyDate;
	
	/** 申請基準日付 */
	@WorkflowDAOField(columnName = "apply_base_date", mapping = MappingType.RESULT, required = false)
	@WorkflowDAOFieldType(fieldType = FieldType.DATE)
	private String applyBaseDate;
	
	/** 最終処理日時 */
	@WorkflowDAOField(columnName = "last_process_date", mapping = MappingType.RESULT, required = false)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
	private String lastProcessDate;
	
	/** 申請者 */
	@WorkflowDAOField(columnName = "apply_auth_user_code", mapping = MappingType.RESULT, required = false)
	private String applyAuthUserCode;
	
	/** 実行者 */
	@WorkflowDAOField(columnName = "apply_execute_user_code", mapping = MappingType.RESULT, required = false)
	private String applyExecuteUserCode;
	
	/** 代理人フラグ */
	@WorkflowDAOField(columnName = "apply_act_flag", mapping = MappingType.RESULT, required = false)
	private String applyActFlag;
	
	/** 優先度 */
	@WorkflowDAOField(columnName = "priority_level", mapping = MappingType.RESULT, required = false)
	private String priorityLevel;
	
	/** フロー名 */
	@WorkflowDAOField(columnName = "flow_name", mapping = MappingType.RESULT, required = true)
	private String flowName;
	
	/** 申請者名 */
	@WorkflowDAOField(columnName = "apply_auth_user_name", mapping = MappingType.RESULT, required = false)
	private String applyAuthUserName;
	
	/** 実行者名 */
	@WorkflowDAOField(columnName = "apply_execute_user_name", mapping = MappingType.RESULT, required = false)
	private String applyExecuteUserName;
	
	/** 案件完了日 */
	@WorkflowDAOField(columnName = "matter_cpl_date", mapping = MappingType.RESULT, required = false)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
	private String matterCplDate;
	
	/** 案件情報の拡張プロパティ */
	private UserMatterPropertyModel[] matterProperty;
}
