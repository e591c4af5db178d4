package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 確認対象の処理中案件情報のデータモデル。
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class ActvMatterCnfmModel {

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

    @WorkflowDAOField(columnName = "CONFIRM_CPL_FLAG", mapping = MappingType.RESULT, required = false)
    private String confirmCplFlag;

    @WorkflowDAOField(columnName = "ARRIVED_DATE", mapping = MappingType.RESULT, required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
    private String arrivedDate;

    @WorkflowDAOField(columnName = "COMPANY_CODE", mapping = MappingType.RESULT, required = false)
    private String companyCode;

    @WorkflowDAOField(columnName = "ORGZ_SET_CODE", mapping = MappingType.RESULT, required = false)
    private String orgzSetCode;

    @WorkflowDAOField(columnName = "ORGZ_CODE", mapping = MappingType.RESULT, required = false)
    private String orgzCode;

    @WorkflowDAOField(columnName = "ORGZ_NAME", mapping = MappingType.RESULT, required = false)
    private String orgzName;

    private UserMatterPropertyModel[] matterProperty;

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

    public String getConfirmCplFlag() {
        return confirmCplFlag;
    }

    public void setConfirmCplFlag(String confirmCplFlag) {
        this.confirmCplFlag = confirmCplFlag;
    }

    public String getArrivedDate() {
        return arrivedDate;
    }

    public void setArrivedDate(String arrivedDate) {
        this.arrivedDate = arrivedDate;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getOrgzSetCode() {
        return orgzSetCode;
    }

    public void setOrgzSetCode(String orgzSetCode) {
        this.orgzSetCode = orgzSetCode;
    }

    public String getOrgzCode() {
        return orgzCode;
    }

    public void setOrgzCode(String orgzCode) {
        this.orgzCode = orgzCode;
    }

    public String getOrgzName() {
        return orgzName;
    }

    public void setOrgzName(String orgzName) {
        this.orgzName = orgzName;
    }

    public UserMatterPropertyModel[] getMatterProperty() {
        return matterProperty;
    }

    public void setMatterProperty(UserMatterPropertyModel[] matterProperty) {
        this.matterProperty = matterProperty;
    }

}
