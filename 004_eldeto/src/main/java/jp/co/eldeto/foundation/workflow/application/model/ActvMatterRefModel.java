/*
 * Holds one activity-reference row about a matter as a mutable bean, whose annotated String fields
 * match upper-case result columns such as LAST_PROCESS_DATE and SYSTEM_MATTER_ID. The class
 * annotation gives an empty table name and RESULT mapping, and each field annotation states
 * whether its column is required; systemMatterId, userDataId, matterName, flowId, flowVersionId
 * and flowName are marked required, the rest are not. Date and timestamp columns stay as Strings,
 * tagged with a field type. The matterProperty array has no column annotation and is attached
 * through its setter. Every accessor only reads or assigns a field, with no checks or copying.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * アクティビティ情報参照（案件）を表す VO クラスです。<br/>
 * プログラマが使用することは想定されていません。
 * 
 */
@WorkflowDAOClass(tableName = "",
        mapping = MappingType.RESULT)
public class ActvMatterRefModel {

    /** 最終処理日時 */
    @WorkflowDAOField(columnName = "LAST_PROCESS_DATE",
            mapping = MappingType.RESULT,
            required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
    private String lastProcessDate;

    /** ハンドル状態 */
    @WorkflowDAOField(columnName = "HANDLE_LEVEL",
            mapping = MappingType.RESULT,
            required = false)
    private String handleLevel;

    /** 優先度 */
    @WorkflowDAOField(columnName = "PRIORITY_LEVEL",
            mapping = MappingType.RESULT,
            required = false)
    private String priorityLevel;

    /** システム案件ID */
    @WorkflowDAOField(columnName = "SYSTEM_MATTER_ID",
            mapping = MappingType.RESULT,
            required = true)
    private String systemMatterId;

    /** ユーザ案件ID */
    @WorkflowDAOField(columnName = "USER_DATA_ID",
            mapping = MappingType.RESULT,
            required = true)
    private String userDataId;

    /** 案件名 */
    @WorkflowDAOField(columnName = "MATTER_NAME",
            mapping = MappingType.RESULT,
            required = true)
    private String matterName;

    /** 案件番号 */
    @WorkflowDAOField(columnName = "MATTER_NUMBER",
            mapping = MappingType.RESULT,
            required = false)
    private String matterNumber;

    /** フローID */
    @WorkflowDAOField(columnName = "FLOW_ID",
            mapping = MappingType.RESULT,
            required = true)
    private String flowId;

    /** フローバージョンID */
    @WorkflowDAOField(columnName = "FLOW_VERSION_ID",
            mapping = MappingType.RESULT,
            required = true)
    private String flowVersionId;

    /** フロー名 */
    @WorkflowDAOField(columnName = "FLOW_NAME",
            mapping = MappingType.RESULT,
            required = true)
    private String flowName;

    /** 申請権限者ユーザコード */
    @WorkflowDAOField(columnName = "APPLY_AUTH_USER_CODE",
            mapping = MappingType.RESULT,
            required = false)
    private String applyAuthUserCode;

    /** 申請権限者ユーザ名 */
    @WorkflowDAOField(columnName = "APPLY_AUTH_USER_NAME",
            mapping = MappingType.RESULT,
            required = false)
    private String applyAuthUserName;

    /** 申請実行者ユーザコード */
    @WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_CODE",
            mapping = MappingType.RESULT,
            required = false)
    private String applyExecuteUserCode;

    /** 申請実行者ユーザ名 */
    @WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_NAME",
            mapping = MappingType.RESULT,
            required = false)
    private String applyExecuteUserName;

    /** 申請実行フラグ */
    @WorkflowDAOField(columnName = "APPLY_ACT_FLAG",
            mapping = MappingType.RESULT,
            required = false)
    private String applyActFlag;

    /** 申請日時 */
    @WorkflowDAOField(columnName = "APPLY_DATE",
            mapping = MappingType.RESULT,
            required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
    private String applyDate;

    /** 申請基準日 */
    @WorkflowDAOField(columnName = "APPLY_BASE_DATE",
            mapping = MappingType.RESULT,
            required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.DATE)
    private String applyBaseDate;
    
    /** ユーザ固有のプロパティ定義 */
    private UserMatterPropertyModel[] matterProperty;

    /**
     * Returns the last-process time as the String held in the field; the field is tagged
     * TIMESTAMP_WITH_MILLISEC, but nothing is parsed or formatted here.
     */
    public String getLastProcessDate() {
        return lastProcessDate;
    }

    /**
     * Stores the value as given, with no format or null check.
     */
    public void setLastProcessDate(String lastProcessDate) {
        this.lastProcessDate = lastProcessDate;
    }

    public String getHandleLevel() {
        return handleLevel;
    }

    /**
     * The handle level is a free String; this setter enforces no set of allowed values.
     */
    public void setHandleLevel(String handleLevel) {
        this.handleLevel = handleLevel;
    }

    /**
     * Priority is a String and not required, so no numeric range is checked here.
     */
    public String getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(String priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    /**
     * Marked required in its annotation, yet this getter returns null until a value is set.
     */
    public String getSystemMatterId() {
        return systemMatterId;
    }

    /**
     * Accepts any String, including null; the required flag on the annotation is not checked by
     * this setter.
     */
    public void setSystemMatterId(String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }

    /**
     * Reads the value mapped from USER_DATA_ID, which is marked required, like the system matter
     * ID.
     */
    public String getUserDataId() {
        return userDataId;
    }

    public void setUserDataId(String userDataId) {
        this.userDataId = userDataId;
    }

    public String getMatterName() {
        return matterName;
    }

    public void setMatterName(String matterName) {
        this.matterName = matterName;
    }

    /**
     * The matter number is marked not required, unlike the matter name, so callers should allow it
     * to be absent.
     */
    public String getMatterNumber() {
        return matterNumber;
    }

    public void setMatterNumber(String matterNumber) {
        this.matterNumber = matterNumber;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    /**
     * Returns the FLOW_VERSION_ID value, which is kept apart from flowId and is marked required
     * like it.
     */
    public String getFlowVersionId() {
        return flowVersionId;
    }

    public void setFlowVersionId(String flowVersionId) {
        this.flowVersionId = flowVersionId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    /**
     * The authority user code and name pair with the execute user code and name; all four are
     * marked not required.
     */
    public String getApplyAuthUserCode() {
        return applyAuthUserCode;
    }

    public void setApplyAuthUserCode(String applyAuthUserCode) {
        this.applyAuthUserCode = applyAuthUserCode;
    }

    public String getApplyAuthUserName() {
        return applyAuthUserName;
    }

    public void setApplyAuthUserName(String applyAuthUserName) {
        this.applyAuthUserName = applyAuthUserName;
    }

    /**
     * Returns the code of the user who executed the application, which may differ from the
     * authority user's code held separately.
     */
    public String getApplyExecuteUserCode() {
        return applyExecuteUserCode;
    }

    public void setApplyExecuteUserCode(String applyExecuteUserCode) {
        this.applyExecuteUserCode = applyExecuteUserCode;
    }

    public String getApplyExecuteUserName() {
        return applyExecuteUserName;
    }

    public void setApplyExecuteUserName(String applyExecuteUserName) {
        this.applyExecuteUserName = applyExecuteUserName;
    }

    /**
     * The apply flag is kept as a String, not a boolean, and is never interpreted in this class.
     */
    public String getApplyActFlag() {
        return applyActFlag;
    }

    public void setApplyActFlag(String applyActFlag) {
        this.applyActFlag = applyActFlag;
    }

    /**
     * The apply date is tagged as a timestamp with milliseconds, whereas applyBaseDate is tagged
     * DATE.
     */
    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    /**
     * Returns the base date String as stored; no conversion from the DATE field type happens here.
     */
    public String getApplyBaseDate() {
        return applyBaseDate;
    }

    public void setApplyBaseDate(String applyBaseDate) {
        this.applyBaseDate = applyBaseDate;
    }

    /**
     * Returns the same array reference held in the field, not a copy, so changes to its elements
     * through the result show up in this object.
     */
    public UserMatterPropertyModel[] getMatterProperty() {
        return matterProperty;
    }

    /**
     * Keeps the caller's array reference itself, so later changes the caller makes to that array
     * are seen here; null is accepted.
     */
    public void setMatterProperty(UserMatterPropertyModel[] matterProperty) {
        this.matterProperty = matterProperty;
    }

}
