package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * 処理中案件の実行可能ユーザ情報のデータモデル。
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class ActvMatterExecutableUserModel {

    @WorkflowDAOField(columnName = "SYSTEM_MATTER_ID", mapping = MappingType.RESULT, required = false)
    private String systemMatterId;

    @WorkflowDAOField(columnName = "NODE_ID", mapping = MappingType.RESULT, required = false)
    private String nodeId;

    @WorkflowDAOField(columnName = "AUTH_USER_CODE", mapping = MappingType.RESULT, required = false)
    private String authUserCode;

    @WorkflowDAOField(columnName = "AUTH_USER_NAME", mapping = MappingType.RESULT, required = false)
    private String authUserName;

    @WorkflowDAOField(columnName = "INVALID_FLAG", mapping = MappingType.RESULT, required = false)
    private String invalidFlag;

    public String getSystemMatterId() {
        return systemMatterId;
    }

    public void setSystemMatterId(String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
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

    public String getInvalidFlag() {
        return invalidFlag;
    }

    public void setInvalidFlag(String invalidFlag) {
        this.invalidFlag = invalidFlag;
    }

}
