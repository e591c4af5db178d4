/*
 * Holds one row of imw_t_cpl_matter_user, recording for a matter which users are attached to a
 * task, for the workflow DAO annotations to bind. The key has three parts: systemMatterId, taskId
 * and localeId. Three user roles follow, auth, execute and operate, and each has a code and a name
 * marked required = true. Only the auth role also carries optional company and organization
 * columns. The accessors store and return values unchanged, so required columns are not enforced
 * here.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 申請一覧用テーブルの申請情報を格納する
 */
@WorkflowDAOClass(
    tableName="imw_t_cpl_matter_user"
    , mapping={MappingType.PARAMETER, MappingType.RESULT}
)
public class CplMatterUserDataModel {
    //テーブルの列名
    @WorkflowDAOPrimaryField(
        columnName = "SYSTEM_MATTER_ID"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    private String systemMatterId;

    // Middle key part. With systemMatterId and localeId it lets one matter hold a row per task and
    // per locale.
    @WorkflowDAOPrimaryField(
        columnName = "TASK_ID"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    private String taskId;

    @WorkflowDAOPrimaryField(
        columnName = "LOCALE_ID"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    private String localeId;

    // The auth user's code and name are both required. The company and organization fields that
    // follow are optional and may be left null.
    @WorkflowDAOField(
        columnName = "AUTH_USER_CODE"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = true
    )
    private String authUserCode;

    @WorkflowDAOField(
        columnName = "AUTH_USER_NAME"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = true
    )
    private String authUserName;

    @WorkflowDAOField(
        columnName = "AUTH_COMPANY_NAME"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String authCompanyName;

    // authCompanyCode and authCompanyName are independent optional columns. Either may be set
    // without the other.
    @WorkflowDAOField(
        columnName = "AUTH_COMPANY_CODE"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String authCompanyCode;

    // The three organization columns are all optional and are not kept consistent with each other
    // or with the company columns by the bean.
    @WorkflowDAOField(
        columnName = "AUTH_ORGZ_SET_CODE"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String authOrgzSetCode;

    @WorkflowDAOField(
        columnName = "AUTH_ORGZ_CODE"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String authOrgzCode;

    @WorkflowDAOField(
        columnName = "AUTH_ORGZ_NAME"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = false
    )
    private String authOrgzName;

    // The execute user's code and name are required, like the auth user's, but this role has no
    // company or organization columns.
    @WorkflowDAOField(
        columnName = "EXECUTE_USER_CODE"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = true
    )
    private String executeUserCode;

    @WorkflowDAOField(
        columnName = "EXECUTE_USER_NAME"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = true
    )
    private String executeUserName;

    // The operate user's code and name are also required. With the auth and execute pairs, this
    // gives six required non-key columns in total.
    @WorkflowDAOField(
        columnName = "OPERATE_USER_CODE"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = true
    )
    private String operateUserCode;

    @WorkflowDAOField(
        columnName = "OPERATE_USER_NAME"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = true
    )
    private String operateUserName;

    // No-argument constructor; every field starts as null until set.
    public CplMatterUserDataModel() {
    }

    public String getSystemMatterId() {
        return systemMatterId;
    }

    public void setSystemMatterId(String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }


    public String getLocaleId() {
        return localeId;
    }


    public void setLocaleId(String localeId) {
        this.localeId = localeId;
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


    public String getAuthCompanyName() {
        return authCompanyName;
    }


    public void setAuthCompanyName(String authCompanyName) {
        this.authCompanyName = authCompanyName;
    }


    public String getAuthCompanyCode() {
        return authCompanyCode;
    }


    public void setAuthCompanyCode(String authCompanyCode) {
        this.authCompanyCode = authCompanyCode;
    }


    public String getAuthOrgzSetCode() {
        return authOrgzSetCode;
    }


    public void setAuthOrgzSetCode(String authOrgzSetCode) {
        this.authOrgzSetCode = authOrgzSetCode;
    }


    public String getAuthOrgzCode() {
        return authOrgzCode;
    }


    public void setAuthOrgzCode(String authOrgzCode) {
        this.authOrgzCode = authOrgzCode;
    }


    public String getAuthOrgzName() {
        return authOrgzName;
    }


    public void setAuthOrgzName(String authOrgzName) {
        this.authOrgzName = authOrgzName;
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

}
