/*
 * Holds one row of the imw_t_cpl_matter_handle_user table as a plain bean whose fields the
 * workflow DAO annotations bind to columns. WorkflowDAOClass on the class names the table. Each
 * private field carries either WorkflowDAOPrimaryField or WorkflowDAOField with the column it
 * stands for. Every annotation, on the class and on each field, lists both MappingType.PARAMETER
 * and MappingType.RESULT, so every field is declared for both directions. The bean has no
 * behaviour or shared state beyond its fields: callers fill it through the setters and read it
 * through the getters, in any order.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * CPLテーブルの担当者情報を格納するクラス
 */
@WorkflowDAOClass(
    tableName="imw_t_cpl_matter_handle_user"
    , mapping={MappingType.PARAMETER, MappingType.RESULT}
)
public class CplMatterHandleUserDataModel {

    // First of three fields marked with WorkflowDAOPrimaryField. Together with userCode and
    // localeId it forms the key, so one matter can hold a separate row for each user and locale
    // pair. Identifying a single row takes all three values.
    @WorkflowDAOPrimaryField(
        columnName = "system_matter_id"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
    )
    private String systemMatterId;

    @WorkflowDAOPrimaryField(
        columnName = "user_code"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
    )
    private String userCode;

    @WorkflowDAOPrimaryField(
        columnName = "locale_id"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
    )
    private String localeId;

    // Marked required = false, so the user name may stay unset, and the getter then returns null.
    @WorkflowDAOField(
        columnName = "user_name"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String userName;

    // The only non-key field marked required = true. Code that builds a row has to set
    // handleLevel, while every other non-key field here may stay null.
    @WorkflowDAOField(
        columnName = "handle_level"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
        , required = true
    )
    private String handleLevel;

    // Each flag column from here to the end is held as a String rather than a boolean and is
    // marked required = false. An unset flag therefore reads back as null, and any test of its
    // value is a string comparison made by the caller.
    @WorkflowDAOField(
        columnName = "reserve_cancel_flag"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String reserveCancelFlag;

    @WorkflowDAOField(
        columnName = "change_user_flag"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String changeUserFlag;

    @WorkflowDAOField(
        columnName = "expand_user_flag"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String expandUserFlag;

    // deleteDynamicNodeFlag and undeleteDynamicNodeFlag are separate columns with separate
    // setters. Nothing in the bean ties one to the other, so setting one leaves the other
    // unchanged.
    @WorkflowDAOField(
        columnName = "delete_dynamic_node_flag"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String deleteDynamicNodeFlag;

    @WorkflowDAOField(
        columnName = "undelete_dynamic_node_flag"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String undeleteDynamicNodeFlag;

    @WorkflowDAOField(
        columnName = "horizontal_node_config_flag"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String horizontalNodeConfigFlag;

    @WorkflowDAOField(
        columnName = "vertical_node_config_flag"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String verticalNodeConfigFlag;

    @WorkflowDAOField(
        columnName = "handle_move_forward_flag"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String handleMoveForwardFlag;

    @WorkflowDAOField(
        columnName = "handle_move_backward_flag"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String handleMoveBackwardFlag;

    @WorkflowDAOField(
        columnName = "handle_terminate_flag"
        , mapping  = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String handleTerminateFlag;

    // Leaves every field null until a setter assigns it. Java drops the implicit default
    // constructor once any other constructor is declared, so this explicit one keeps the
    // no-argument form available if constructors are added.
    public CplMatterHandleUserDataModel() {
    }

    // The accessors below read and write the fields directly, with no checks, trimming or
    // conversion. Null and empty strings pass through unchanged.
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


    public String getLocaleId() {
        return localeId;
    }


    public void setLocaleId(String localeId) {
        this.localeId = localeId;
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
