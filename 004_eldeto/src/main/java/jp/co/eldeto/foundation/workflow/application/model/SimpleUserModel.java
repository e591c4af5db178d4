package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * SimpleUserModel.
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class SimpleUserModel {

    /**
     * Filled from the USER_CODE and USER_NAME columns of a query's results. Because the class
     * annotation names no table, any query selecting those column names can fill this model;
     * neither column is required.
     */
    @WorkflowDAOField(columnName = "USER_CODE", mapping = MappingType.RESULT, required = false)
    private String userCode;

    @WorkflowDAOField(columnName = "USER_NAME", mapping = MappingType.RESULT, required = false)
    private String userName;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
