/*
 * Holds the values of one row for a user-and-organization confirmation table as a mutable bean. It
 * has ten String fields, and each carries a column annotation that lists both PARAMETER and RESULT
 * mappings. Five fields (NO, SYSTEM_MATTER_ID, NODE_ID, LOCALE_ID, USER_CODE) are declared as
 * primary columns. The other five are non-required columns for company and organization codes and
 * names. CplMatterConfirmUserOrgzDataModel re-declares the class annotation with table
 * imw_t_cpl_matter_confirm_orgz and inherits every field and accessor from here. Each accessor
 * only stores or returns its field, with no validation or conversion.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 *  確認ユーザ組織テーブルのデータ取得用モデルのスーパークラス<br>
 *  該当テーブル参照時のデータ取得の際にはこのクラスを継承したモデルを渡すことを想定
 *
 */
@WorkflowDAOClass(tableName = "", mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ConfirmEnableUserOrgzDataSelectModel
{
    /** No */
    @WorkflowDAOPrimaryField(columnName = "NO", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String no;

    /** システム統制案件ID */
    @WorkflowDAOPrimaryField(columnName = "SYSTEM_MATTER_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String systemMatterId;

    /** ノードID */
    @WorkflowDAOPrimaryField(columnName = "NODE_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String nodeId;

    /** ロケールID */
    @WorkflowDAOPrimaryField(columnName = "LOCALE_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String localeId;

    /** ユーザコード */
    @WorkflowDAOPrimaryField(columnName = "USER_CODE", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String userCode;

    /** 会社コード */
    @WorkflowDAOField(columnName = "COMPANY_CODE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String companyCode;

    /** 会社名称 */
    @WorkflowDAOField(columnName = "COMPANY_NAME", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String companyName;

    /** 組織セットコード */
    @WorkflowDAOField(columnName = "ORGZ_SET_CODE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String orgzSetCode;

    /** 組織コード */
    @WorkflowDAOField(columnName = "ORGZ_CODE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String orgzCode;

    /** 組織名称 */
    @WorkflowDAOField(columnName = "ORGZ_NAME", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String orgzName;


    /**
     * NOを設定します。
     */
    public void setNo(String no)
    {
        // Stores the value as given, so null and empty strings are kept unchanged. Nothing here
        // checks that the five key fields are all set before the model is passed on.
        this.no = no;
    }


    /**
     * NOを取得します。
     */
    public String getNo()
    {
        // Returns null until setNo has been called, because the field has no initializer.
        return no;
    }


    /**
     * システム統制案件IDを設定します。
     */
    public void setSystemMatterId(String systemMatterId)
    {
        this.systemMatterId = systemMatterId;
    }


    /**
     * システム統制案件IDを取得します。
     */
    public String getSystemMatterId()
    {
        return systemMatterId;
    }


    /**
     * ノードIDを設定します。
     */
    public void setNodeId(String nodeId)
    {
        // Node ID is declared as one of five primary columns, alongside NO, system matter ID,
        // locale ID and user code. The key is therefore the combination of all five values, not
        // any one of them.
        this.nodeId = nodeId;
    }


    /**
     * ノードIDを取得します。
     */
    public String getNodeId()
    {
        return nodeId;
    }


    /**
     * ロケールIDを設定します。
     */
    public void setLocaleId(String localeId)
    {
        // Locale ID is part of the declared key, so two value sets that differ only in locale ID
        // form distinct keys.
        this.localeId = localeId;
    }


    /**
     * ロケールIDを取得します。
     */
    public String getLocaleId()
    {
        return localeId;
    }


    /**
     * ユーザコードを設定します。
     */
    public void setUserCode(String userCode)
    {
        this.userCode = userCode;
    }


    /**
     * ユーザコードを取得します。
     */
    public String getUserCode()
    {
        return userCode;
    }


    /**
     * 会社コードを設定します。
     */
    public void setCompanyCode(String companyCode)
    {
        // The company and organization columns are declared with required = false. A model that
        // leaves all five of them null still holds a full set of key values.
        this.companyCode = companyCode;
    }


    /**
     * 会社コードを取得します。
     */
    public String getCompanyCode()
    {
        return companyCode;
    }


    /**
     * 会社名称を設定します。
     */
    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }


    /**
     * 会社名称を取得します。
     */
    public String getCompanyName()
    {
        return companyName;
    }


    /**
     * 組織セットコードを設定します。
     */
    public void setOrgzSetCode(String orgzSetCode)
    {
        // The organization set code and the organization code are plain strings that are set
        // independently. No consistency between them is checked here.
        this.orgzSetCode = orgzSetCode;
    }


    /**
     * 組織セットコードを取得します。
     */
    public String getOrgzSetCode()
    {
        return orgzSetCode;
    }


    /**
     * 組織コードを設定します。
     */
    public void setOrgzCode(String orgzCode)
    {
        this.orgzCode = orgzCode;
    }


    /**
     * 組織コードを取得します。
     */
    public String getOrgzCode()
    {
        return orgzCode;
    }


    /**
     * 組織名称を設定します。
     */
    public void setOrgzName(String orgzName)
    {
        this.orgzName = orgzName;
    }


    /**
     * 組織名称を取得します。
     */
    public String getOrgzName()
    {
        // Returns the organization name exactly as stored. No lookup by locale happens here, even
        // though locale ID is a field of the same model.
        return orgzName;
    }

}
