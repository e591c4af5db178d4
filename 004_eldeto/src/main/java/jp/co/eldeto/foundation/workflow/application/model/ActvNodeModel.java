/*
 * Holds one activity row for a workflow node, combining matter and flow data with node data: node
 * ID, type, name, status, processing authority, and the press and automatic-process limit times.
 * Fields are Strings tagged for lower-case result columns, with RESULT mapping throughout and an
 * empty table name on the class. The fields marked required are startDate, systemMatterId,
 * userDataId, matterName, flowId, flowVersionId, flowName, nodeId, nodeType and status. Timestamps
 * and the base date stay as Strings, tagged with a field type. matterProperty has no column
 * annotation and is attached through its setter; every accessor just reads or assigns a field.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * アクティビティ情報（ノード）を表す VO クラスです。<br/>
 * このクラスはプログラマが使用する想定ではありません。
 *
 */
@WorkflowDAOClass(tableName = "",
        mapping = MappingType.RESULT)
public class ActvNodeModel {

    /** 開始日時 */
    @WorkflowDAOField(columnName = "start_date",
            mapping = MappingType.RESULT,
            required = true)
    @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
    private String startDate;

    /** 優先度 */
    @WorkflowDAOField(columnName = "priority_level",
            mapping = MappingType.RESULT,
            required = false)
    private String priorityLevel;

    /** システム案件ID */
    @WorkflowDAOField(columnName = "system_matter_id",
            mapping = MappingType.RESULT,
            required = true)
    private String systemMatterId;
    
    /** ユーザ案件ID */
    @WorkflowDAOField(columnName = "user_data_id",
            mapping = MappingType.RESULT,
            required = true)
    private String userDataId;

    /** 案件名 */
    @WorkflowDAOField(columnName = "matter_name",
            mapping = MappingType.RESULT,
            required = true)
    private String matterName;

    /** 案件番号 */
    @WorkflowDAOField(columnName = "matter_number",
            mapping = MappingType.RESULT,
            required = false)
    private String matterNumber;

    /** フローID */
    @WorkflowDAOField(columnName = "flow_id",
            mapping = MappingType.RESULT,
            required = true)
    private String flowId;

    /** フローバージョンID */
    @WorkflowDAOField(columnName = "flow_version_id",
            mapping = MappingType.RESULT,
            required = true)
    private String flowVersionId;

    /** フロー名 */
    @WorkflowDAOField(columnName = "flow_name",
            mapping = MappingType.RESULT,
            required = true)
    private String flowName;

    /** 申請権限者ユーザコード */
    @WorkflowDAOField(columnName = "apply_auth_user_code",
            mapping = MappingType.RESULT,
            required = false)
    private String applyAuthUserCode;

    /** 申請権限者ユーザ名 */
    @WorkflowDAOField(columnName = "apply_auth_user_name",
            mapping = MappingType.RESULT,
            required = false)
    private String applyAuthUserName;

    /** 申請実行者ユーザコード */
    @WorkflowDAOField(columnName = "apply_execute_user_code",
            mapping = MappingType.RESULT,
            required = false)
    private String applyExecuteUserCode;

    /** 申請実行者ユーザ名 */
    @WorkflowDAOField(columnName = "apply_execute_user_name",
            mapping = MappingType.RESULT,
            required = false)
    private String applyExecuteUserName;

    /** 申請実行フラグ */
    @WorkflowDAOField(columnName = "apply_act_flag",
            mapping = MappingType.RESULT,
            required = false)
    private String applyActFlag;

    /** 申請日時 */
    @WorkflowDAOField(columnName = "apply_date",
            mapping = MappingType.RESULT,
            required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
    private String applyDate;

    /** 申請基準日 */
    @WorkflowDAOField(columnName = "apply_base_date",
            mapping = MappingType.RESULT,
            required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.DATE)
    private String applyBaseDate;

    /** ノードID */
    @WorkflowDAOField(columnName = "node_id",
            mapping = MappingType.RESULT,
            required = true)
    private String nodeId;

    /** ノードタイプ */
    @WorkflowDAOField(columnName = "node_type",
            mapping = MappingType.RESULT,
            required = true)
    private String nodeType;

    /** ノード名 */
    @WorkflowDAOField(columnName = "node_name",
            mapping = MappingType.RESULT,
            required = false)
    private String nodeName;

    /** ステータス */
    @WorkflowDAOField(columnName = "status",
            mapping = MappingType.RESULT,
            required = true)
    private String status;
    
    /** 処理権限 */
    @WorkflowDAOField(columnName = "",
            mapping = MappingType.RESULT,
            required = false)
    private String processAuth;
    
    /** 催告日時 */
    @WorkflowDAOField(columnName = "press_limit_date",
            mapping = MappingType.RESULT,
            required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
    private String pressLimitDate;

    /** 自動遷移日時 */
    @WorkflowDAOField(columnName = "auto_process_limit_date",
            mapping = MappingType.RESULT,
            required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
    private String autoProcessLimitDate;
    
    /** ユーザ固有のプロパティ定義 */
    private UserMatterPropertyModel[] matterProperty;

    /**
     * The start date is marked required and tagged as a timestamp with milliseconds; this String
     * is returned unparsed.
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * Stores the value as given, with no format or null check.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Priority is a String and not required; no range is enforced here.
     */
    public String getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(String priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    /**
     * Maps to system_matter_id and is marked required, yet the getter returns null until a value
     * is set.
     */
    public String getSystemMatterId() {
        return systemMatterId;
    }

    public void setSystemMatterId(String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }

    /**
     * Returns the user data ID from user_data_id, marked required like the system matter ID.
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
     * The matter number is marked not required, unlike the matter name.
     */
    public String getMatterNumber() {
        return matterNumber;
    }

    public void setMatterNumber(String matterNumber) {
        this.matterNumber = matterNumber;
    }

    /**
     * Returns the flow ID, which is kept apart from flowVersionId; both are marked required.
     */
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

    /**
     * Returns the flow name from flow_name, marked required.
     */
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
     * Returns the code of the user who executed the application, held separately from the
     * authority user's code.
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
     * The node ID is marked required, so each mapped row is expected to identify its node.
     */
    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * The node type is held as a String; this class checks no set of allowed types.
     */
    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * The node name is marked not required, unlike nodeId and nodeType, so it can be absent.
     */
    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * The status is marked required and kept as a free String, with no check of its values.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The annotation on processAuth gives an empty column name, unlike every other annotated field
     * in this class.
     */
    public String getProcessAuth() {
        return processAuth;
    }

    /**
     * Stores any String, including null, with no check.
     */
    public void setProcessAuth(String processAuth) {
        this.processAuth = processAuth;
    }

    /**
     * The press limit time is tagged as a timestamp with milliseconds and is not required.
     */
    public String getPressLimitDate() {
        return pressLimitDate;
    }

    public void setPressLimitDate(String pressLimitDate) {
        this.pressLimitDate = pressLimitDate;
    }

    /**
     * The automatic-process limit time is tagged as a timestamp with milliseconds and is not
     * required.
     */
    public String getAutoProcessLimitDate() {
        return autoProcessLimitDate;
    }

    public void setAutoProcessLimitDate(String autoProcessLimitDate) {
        this.autoProcessLimitDate = autoProcessLimitDate;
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
