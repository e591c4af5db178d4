package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * 案件の取扱権限ユーザ情報のデータモデル。
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class MatterHandleAuthUserModel {

    @WorkflowDAOField(columnName = "SYSTEM_MATTER_ID", mapping = MappingType.RESULT, required = false)
    private String systemMatterId;

    @WorkflowDAOField(columnName = "USER_CODE", mapping = MappingType.RESULT, required = false)
    private String userCode;

    @WorkflowDAOField(columnName = "USER_NAME", mapping = MappingType.RESULT, required = false)
    private String userName;

    @WorkflowDAOField(columnName = "HANDLE_LEVEL", mapping = MappingType.RESULT, required = false)
    private String handleLevel;

    @WorkflowDAOField(columnName = "RESERVE_CANCEL_FLAG", mapping = MappingType.RESULT, required = false)
    private String reserveCancelFlag;

    @WorkflowDAOField(columnName = "CHANGE_USER_FLAG", mapping = MappingType.RESULT, required = false)
    private String changeUserFlag;

    @WorkflowDAOField(columnName = "EXPAND_USER_FLAG", mapping = MappingType.RESULT, required = false)
    private String expandUserFlag;

    @WorkflowDAOField(columnName = "DELETE_DYNAMIC_NODE_FLAG", mapping = MappingType.RESULT, required = false)
    private String deleteDynamicNodeFlag;

    @WorkflowDAOField(columnName = "UNDELETE_DYNAMIC_NODE_FLAG", mapping = MappingType.RESULT, required = false)
    private String undeleteDynamicNodeFlag;

    @WorkflowDAOField(columnName = "HORIZONTAL_NODE_CONFIG_FLAG", mapping = MappingType.RESULT, required = false)
    private String horizontalNodeConfigFlag;

    @WorkflowDAOField(columnName = "VERTICAL_NODE_CONFIG_FLAG", mapping = MappingType.RESULT, required = false)
    private String verticalNodeConfigFlag;

    @WorkflowDAOField(columnName = "HANDLE_MOVE_FORWARD_FLAG", mapping = MappingType.RESULT, required = false)
    private String handleMoveForwardFlag;

    @WorkflowDAOField(columnName = "HANDLE_MOVE_BACKWARD_FLAG", mapping = MappingType.RESULT, required = false)
    private String handleMoveBackwardFlag;

    @WorkflowDAOField(columnName = "HANDLE_TERMINATE_FLAG", mapping = MappingType.RESULT, required = false)
    private String handleTerminateFlag;

    public String getSystemMatterId() {
        return systemMatterId;
    }

    public void setSystemMatterId(String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }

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

    public String getHandleLevel() {
        return handleLevel;
    }

    public void setHandleLevel(String handleLevel) {
        this.handleLevel = handleLevel;
    }

    public String getReserveCancelFlag() {
        return reserveCancelFlag;
    }

    public void setReserveCancelFlag(String reserveCancelFlag) {
        this.reserveCancelFlag = reserveCancelFlag;
    }

    public String getChangeUserFlag() {
        return changeUserFlag;
    }

    public void setChangeUserFlag(String changeUserFlag) {
        this.changeUserFlag = changeUserFlag;
    }

    public String getExpandUserFlag() {
        return expandUserFlag;
    }

    public void setExpandUserFlag(String expandUserFlag) {
        this.expandUserFlag = expandUserFlag;
    }

    public String getDeleteDynamicNodeFlag() {
        return deleteDynamicNodeFlag;
    }

    public void setDeleteDynamicNodeFlag(String deleteDynamicNodeFlag) {
        this.deleteDynamicNodeFlag = deleteDynamicNodeFlag;
    }

    public String getUndeleteDynamicNodeFlag() {
        return undeleteDynamicNodeFlag;
    }

    public void setUndeleteDynamicNodeFlag(String undeleteDynamicNodeFlag) {
        this.undeleteDynamicNodeFlag = undeleteDynamicNodeFlag;
    }

    public String getHorizontalNodeConfigFlag() {
        return horizontalNodeConfigFlag;
    }

    public void setHorizontalNodeConfigFlag(String horizontalNodeConfigFlag) {
        this.horizontalNodeConfigFlag = horizontalNodeConfigFlag;
    }

    public String getVerticalNodeConfigFlag() {
        return verticalNodeConfigFlag;
    }

    public void setVerticalNodeConfigFlag(String verticalNodeConfigFlag) {
        this.verticalNodeConfigFlag = verticalNodeConfigFlag;
    }

    public String getHandleMoveForwardFlag() {
        return handleMoveForwardFlag;
    }

    public void setHandleMoveForwardFlag(String handleMoveForwardFlag) {
        this.handleMoveForwardFlag = handleMoveForwardFlag;
    }

    public String getHandleMoveBackwardFlag() {
        return handleMoveBackwardFlag;
    }

    public void setHandleMoveBackwardFlag(String handleMoveBackwardFlag) {
        this.handleMoveBackwardFlag = handleMoveBackwardFlag;
    }

    public String getHandleTerminateFlag() {
        return handleTerminateFlag;
    }

    public void setHandleTerminateFlag(String handleTerminateFlag) {
        this.handleTerminateFlag = handleTerminateFlag;
    }

}
