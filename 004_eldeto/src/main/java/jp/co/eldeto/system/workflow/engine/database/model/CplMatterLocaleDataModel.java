/*
 * Holds one locale-specific row of imw_t_cpl_matter_locale, bound to columns by the workflow DAO
 * annotations. The key is systemMatterId with localeId, and the three non-key fields are all
 * marked required = true. Every annotation declares both PARAMETER and RESULT mapping. The
 * accessors only store and return values, so any check that required columns are filled happens
 * outside the bean.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 申請一覧用テーブルのロケール別情報を格納するクラス
 */
@WorkflowDAOClass(
    tableName="imw_t_cpl_matter_locale"
    , mapping={MappingType.PARAMETER, MappingType.RESULT}
)
public class CplMatterLocaleDataModel {
    //テーブルの列名
    @WorkflowDAOPrimaryField(
        columnName = "system_matter_id"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    private String systemMatterId;

    // Together with systemMatterId this forms the key, so a row is identified only when both
    // values are set.
    @WorkflowDAOPrimaryField(
        columnName = "locale_id"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    private String localeId;

    @WorkflowDAOField(
        columnName = "flow_name"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = true
    )
    private String flowName;

    // Column names here mix case: flow_name is lower case, while the two user-name columns are
    // upper case. When editing, copy each name exactly as written.
    @WorkflowDAOField(
        columnName = "APPLY_AUTH_USER_NAME"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = true
    )
    private String applyAuthUserName;

    @WorkflowDAOField(
        columnName = "APPLY_EXECUTE_USER_NAME"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = true
    )
    private String applyExecuteUserName;


    // No-argument constructor; all fields start as null.
    public CplMatterLocaleDataModel() {
    }


    public String getSystemMatterId() {
        return systemMatterId;
    }


    public void setSystemMatterId(String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }


    public String getLocaleId() {
        return localeId;
    }


    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }


    public String getFlowName() {
        return flowName;
    }


    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }


    public String getApplyAuthUserName() {
        return applyAuthUserName;
    }


    public void setApplyAuthUserName(String applyAuthUserName) {
        this.applyAuthUserName = applyAuthUserName;
    }


    public String getApplyExecuteUserName() {
        return applyExecuteUserName;
    }


    public void setApplyExecuteUserName(String applyExecuteUserName) {
        this.applyExecuteUserName = applyExecuteUserName;
    }


}
