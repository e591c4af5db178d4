package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 本人の申請代行情報のデータモデル。
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class OriginalAppliActModel {

    @WorkflowDAOField(columnName = "NO", mapping = MappingType.RESULT, required = false)
    private String no;

    @WorkflowDAOField(columnName = "ORIGINAL_ACT_USER_CODE", mapping = MappingType.RESULT, required = false)
    private String originalActUserCode;

    @WorkflowDAOField(columnName = "TARGET_ACT_USER_CODE", mapping = MappingType.RESULT, required = false)
    private String targetActUserCode;

    @WorkflowDAOField(columnName = "START_DATE", mapping = MappingType.RESULT, required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.DATE)
    private String startDate;

    @WorkflowDAOField(columnName = "LIMIT_DATE", mapping = MappingType.RESULT, required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.DATE)
    private String limitDate;

    @WorkflowDAOField(columnName = "EXTENSION_POINT_ID", mapping = MappingType.RESULT, required = false)
    private String extensionPointId;

    @WorkflowDAOField(columnName = "PLUGIN_ID", mapping = MappingType.RESULT, required = false)
    private String pluginId;

    @WorkflowDAOField(columnName = "PARAMETER", mapping = MappingType.RESULT, required = false)
    private String parameter;

    @WorkflowDAOField(columnName = "NOTE", mapping = MappingType.RESULT, required = false)
    private String note;

    @WorkflowDAOField(columnName = "APPLY_AUTH", mapping = MappingType.RESULT, required = false)
    private String applyAuth;

    @WorkflowDAOField(columnName = "APPROVE_AUTH", mapping = MappingType.RESULT, required = false)
    private String approveAuth;

    @WorkflowDAOField(columnName = "FLOW_ID", mapping = MappingType.RESULT, required = false)
    private String flowId;

    @WorkflowDAOField(columnName = "FLOW_NAME", mapping = MappingType.RESULT, required = false)
    private String flowName;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOriginalActUserCode() {
        return originalActUserCode;
    }

    public void setOriginalActUserCode(String originalActUserCode) {
        this.originalActUserCode = originalActUserCode;
    }

    public String getTargetActUserCode() {
        return targetActUserCode;
    }

    public void setTargetActUserCode(String targetActUserCode) {
        this.targetActUserCode = targetActUserCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getLimitDate() {
        return limitDate;
    }

    public void setLimitDate(String limitDate) {
        this.limitDate = limitDate;
    }

    public String getExtensionPointId() {
        return extensionPointId;
    }

    public void setExtensionPointId(String extensionPointId) {
        this.extensionPointId = extensionPointId;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getApplyAuth() {
        return applyAuth;
    }

    public void setApplyAuth(String applyAuth) {
        this.applyAuth = applyAuth;
    }

    public String getApproveAuth() {
        return approveAuth;
    }

    public void setApproveAuth(String approveAuth) {
        this.approveAuth = approveAuth;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

}
