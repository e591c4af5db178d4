package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 処理済の処理中案件情報のデータモデル。
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class ActvMatterPullBackModel {

    // First of the columns: ProcessedActvMatterList groups the list on the columns after it.
    @WorkflowDAOField(columnName = "PULLBACK_ABLE_FLAG", mapping = MappingType.RESULT, required = false)
    private String pullbackAbleFlag;

    @WorkflowDAOField(columnName = "SYSTEM_MATTER_ID", mapping = MappingType.RESULT, required = false)
    private String systemMatterId;

    @WorkflowDAOField(columnName = "USER_DATA_ID", mapping = MappingType.RESULT, required = false)
    private String userDataId;

    @WorkflowDAOField(columnName = "MATTER_NAME", mapping = MappingType.RESULT, required = false)
    private String matterName;

    @WorkflowDAOField(columnName = "MATTER_NUMBER", mapping = MappingType.RESULT, required = false)
    private String matterNumber;

    @WorkflowDAOField(columnName = "FLOW_ID", mapping = MappingType.RESULT, required = false)
    private String flowId;

    @WorkflowDAOField(columnName = "FLOW_VERSION_ID", mapping = MappingType.RESULT, required = false)
    private String flowVersionId;

    @WorkflowDAOField(columnName = "FLOW_NAME", mapping = MappingType.RESULT, required = false)
    private String flowName;

    @WorkflowDAOField(columnName = "APPLY_AUTH_USER_CODE", mapping = MappingType.RESULT, required = false)
    private String applyAuthUserCode;

    @WorkflowDAOField(columnName = "APPLY_AUTH_USER_NAME", mapping = MappingType.RESULT, required = false)
    private String applyAuthUserName;

    @WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_CODE", mapping = MappingType.RESULT, required = false)
    private String applyExecuteUserCode;

    @WorkflowDAOField(columnName = "APPLY_EXECUTE_USER_NAME", mapping = MappingType.RESULT, required = false)
    private String applyExecuteUserName;

    @WorkflowDAOField(columnName = "APPLY_ACT_FLAG", mapping = MappingType.RESULT, required = false)
    private String applyActFlag;

    @WorkflowDAOField(columnName = "APPLY_DATE", mapping = MappingType.RESULT, required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
    private String applyDate;

    @WorkflowDAOField(columnName = "APPLY_BASE_DATE", mapping = MappingType.RESULT, required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.DATE)
    private String applyBaseDate;

    @WorkflowDAOField(columnName = "PRIORITY_LEVEL", mapping = MappingType.RESULT, required = false)
    private String priorityLevel;

    @WorkflowDAOField(columnName = "LAST_PROCESS_DATE", mapping = MappingType.RESULT, required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
    private String lastProcessDate;

    @WorkflowDAOField(columnName = "NODE_ID", mapping = MappingType.RESULT, required = false)
    private String nodeId;

    @WorkflowDAOField(columnName = "NODE_TYPE", mapping = MappingType.RESULT, required = false)
    private String nodeType;

    @WorkflowDAOField(columnName = "NODE_NAME", mapping = MappingType.RESULT, required = false)
    private String nodeName;

    @WorkflowDAOField(columnName = "STATUS", mapping = MappingType.RESULT, required = false)
    private String status;

    @WorkflowDAOField(columnName = "START_DATE", mapping = MappingType.RESULT, required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
    private String startDate;

    @WorkflowDAOField(columnName = "END_DATE", mapping = MappingType.RESULT, required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
    private String endDate;

    @WorkflowDAOField(columnName = "AUTH_USER_CODE", mapping = MappingType.RESULT, required = false)
    private String authUserCode;

    @WorkflowDAOField(columnName = "AUTH_USER_NAME", mapping = MappingType.RESULT, required = false)
    private String authUserName;

    @WorkflowDAOField(columnName = "EXECUTE_USER_CODE", mapping = MappingType.RESULT, required = false)
    private String executeUserCode;

    @WorkflowDAOField(columnName = "EXECUTE_USER_NAME", mapping = MappingType.RESULT, required = false)
    private String executeUserName;

    @WorkflowDAOField(columnName = "ACT_FLAG", mapping = MappingType.RESULT, required = false)
    private String actFlag;

    @WorkflowDAOField(columnName = "OPERATE_USER_CODE", mapping = MappingType.RESULT, required = false)
    private String operateUserCode;

    @WorkflowDAOField(columnName = "OPERATE_USER_NAME", mapping = MappingType.RESULT, required = false)
    private String operateUserName;

    private UserMatterPropertyModel[] matterProperty;

    public String getPullbackAbleFlag() {
        return pullbackAbleFlag;
    }

    public void setPullbackAbleFlag(String pullbackAbleFlag) {
        this.pullbackAbleFlag = pullbackAbleFlag;
    }

    public String getSystemMatterId() {
        return systemMatterId;
    }

    public void setSystemMatterId(String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }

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

    public String getApplyActFlag() {
        return applyActFlag;
    }

    public void setApplyActFlag(String applyActFlag) {
        this.applyActFlag = applyActFlag;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApplyBaseDate() {
        return applyBaseDate;
    }

    public void setApplyBaseDate(String applyBaseDate) {
        this.applyBaseDate = applyBaseDate;
    }

    public String getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(String priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public String getLastProcessDate() {
        return lastProcessDate;
    }

    public void setLastProcessDate(String lastProcessDate) {
        this.lastProcessDate = lastProcessDate;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAuthUserCode() {
        return authUserCode;
    }

    public void setAuthUserCode(String authUserCode) {
        this.authUserCode = authUserCode;
    }

    public String getAuthUserName() {
        return authUserName;
    }

    public void setAuthUserName(String authUserName) {
        this.authUserName = authUserName;
    }

    public String getExecuteUserCode() {
        return executeUserCode;
    }

    public void setExecuteUserCode(String executeUserCode) {
        this.executeUserCode = executeUserCode;
    }

    public String getExecuteUserName() {
        return executeUserName;
    }

    public void setExecuteUserName(String executeUserName) {
        this.executeUserName = executeUserName;
    }

    public String getActFlag() {
        return actFlag;
    }

    public void setActFlag(String actFlag) {
        this.actFlag = actFlag;
    }

    public String getOperateUserCode() {
        return operateUserCode;
    }

    public void setOperateUserCode(String operateUserCode) {
        this.operateUserCode = operateUserCode;
    }

    public String getOperateUserName() {
        return operateUserName;
    }

    public void setOperateUserName(String operateUserName) {
        this.operateUserName = operateUserName;
    }

    public UserMatterPropertyModel[] getMatterProperty() {
        return matterProperty;
    }

    public void setMatterProperty(UserMatterPropertyModel[] matterProperty) {
        this.matterProperty = matterProperty;
    }

}
