package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * ActvMatterModel.
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class ActvMatterModel {

    /**
     * Every annotated field maps by the column name given, with RESULT mapping and required =
     * false, as on the class.
     */
    @WorkflowDAOField(columnName = "APPLY_AUTH_USER_NAME", mapping = MappingType.RESULT, required = false)
    private String applyAuthUserName;

    /**
     * Both dates are Strings, so this model does no date parsing or validation.
     */
    @WorkflowDAOField(columnName = "APPLY_BASE_DATE", mapping = MappingType.RESULT, required = false)
    private String applyBaseDate;

    @WorkflowDAOField(columnName = "APPLY_DATE", mapping = MappingType.RESULT, required = false)
    private String applyDate;

    @WorkflowDAOField(columnName = "FLOW_NAME", mapping = MappingType.RESULT, required = false)
    private String flowName;

    @WorkflowDAOField(columnName = "MATTER_NAME", mapping = MappingType.RESULT, required = false)
    private String matterName;

    @WorkflowDAOField(columnName = "MATTER_NUMBER", mapping = MappingType.RESULT, required = false)
    private String matterNumber;

    /**
     * Has no WorkflowDAOField annotation, so it is tied to no result column and must be set apart
     * from the mapped fields.
     */
    private UserMatterPropertyModel[] matterProperty;

    public String getApplyAuthUserName() {
        return applyAuthUserName;
    }

    public void setApplyAuthUserName(String applyAuthUserName) {
        this.applyAuthUserName = applyAuthUserName;
    }

    public String getApplyBaseDate() {
        return applyBaseDate;
    }

    public void setApplyBaseDate(String applyBaseDate) {
        this.applyBaseDate = applyBaseDate;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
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

    public UserMatterPropertyModel[] getMatterProperty() {
        return matterProperty;
    }

    public void setMatterProperty(UserMatterPropertyModel[] matterProperty) {
        this.matterProperty = matterProperty;
    }

}
