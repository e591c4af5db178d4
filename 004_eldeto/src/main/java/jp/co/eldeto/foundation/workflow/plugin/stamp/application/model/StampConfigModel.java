package jp.co.eldeto.foundation.workflow.plugin.stamp.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * <b>概　要: </b><br>
 * DB保持のデジタルスタンプ設定情報のModelです。
 */
@WorkflowDAOClass(tableName="imw_t_stamp",mapping={MappingType.PARAMETER,MappingType.RESULT})
public class StampConfigModel {

    /** ユーザーコード */
    @WorkflowDAOPrimaryField(columnName = "user_code",mapping={MappingType.PARAMETER,MappingType.RESULT})
    private String userCode;

    /** スタンプID */
    @WorkflowDAOPrimaryField(columnName = "stamp_id",mapping={MappingType.PARAMETER,MappingType.RESULT})
    private String stampId;

    /** 表示名 */
    @WorkflowDAOField(columnName = "stamp_name",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
    private String stampName;

    /** スタンプ種類 */
    @WorkflowDAOField(columnName="stamp_type",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=true)
    private String stampType;

    /** スタンプ文字列1 */
    @WorkflowDAOField(columnName="stamp_str1",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
    private String stampStr1;

    /** スタンプ文字列2 */
    @WorkflowDAOField(columnName="stamp_str2",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
    private String stampStr2;

    /** スタンプ文字列3 */
    @WorkflowDAOField(columnName="stamp_str3",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
    private String stampStr3;

    /** スタンプ文字列タイプ1 */
    @WorkflowDAOField(columnName="stamp_str1_type",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
    private String stampStr1Type;

    /** スタンプ文字列タイプ2 */
    @WorkflowDAOField(columnName="stamp_str2_type",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
    private String stampStr2Type;

    /** スタンプ文字列タイプ3 */
    @WorkflowDAOField(columnName="stamp_str3_type",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
    private String stampStr3Type;

    /** デフォルトフラグ */
    @WorkflowDAOField(columnName="default_flag",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
    private String defaultFlag;

    /**
     * @return the stampId
     */
    public String getStampId() {
        // Together with userCode, this forms the primary key of imw_t_stamp.
        return stampId;
    }

    /**
     * @param stampId the stampId to set
     */
    public void setStampId(String stampId) {
        this.stampId = stampId;
    }

    /**
     * @return the userCode
     */
    public String getUserCode() {
        // This is the first of the two primary-key columns, user_code and stamp_id, in the DAO
        // mapping.
        return userCode;
    }

    /**
     * @param userCode the userCode to set
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * @return the stampName
     */
    public String getStampName() {
        return stampName;
    }

    /**
     * @param stampName the stampName to set
     */
    public void setStampName(String stampName) {
        this.stampName = stampName;
    }

    /**
     * @return the stampType
     */
    public String getStampType() {
        // stamp_type is the only field besides the key that is marked required. stamp_name and the
        // string and flag columns may be left null.
        return stampType;
    }

    /**
     * @param stampType the stampType to set
     */
    public void setStampType(String stampType) {
        this.stampType = stampType;
    }

    /**
     * @return the stampStr1
     */
    public String getStampStr1() {
        // The three string and type pairs correspond to the stampStr1 to stampStr3 slots defined
        // per stamp type in the parameter file.
        return stampStr1;
    }

    /**
     * @param stampStr1 the stampStr1 to set
     */
    public void setStampStr1(String stampStr1) {
        this.stampStr1 = stampStr1;
    }

    /**
     * @return the stampStr2
     */
    public String getStampStr2() {
        return stampStr2;
    }

    /**
     * @param stampStr2 the stampStr2 to set
     */
    public void setStampStr2(String stampStr2) {
        this.stampStr2 = stampStr2;
    }

    /**
     * @return the stampStr3
     */
    public String getStampStr3() {
        return stampStr3;
    }

    /**
     * @param stampStr3 the stampStr3 to set
     */
    public void setStampStr3(String stampStr3) {
        this.stampStr3 = stampStr3;
    }

    /**
     * @return the stampStr1Type
     */
    public String getStampStr1Type() {
        return stampStr1Type;
    }

    /**
     * @param stampStr1Type the stampStr1Type to set
     */
    public void setStampStr1Type(String stampStr1Type) {
        this.stampStr1Type = stampStr1Type;
    }

    /**
     * @return the stampStr2Type
     */
    public String getStampStr2Type() {
        return stampStr2Type;
    }

    /**
     * @param stampStr2Type the stampStr2Type to set
     */
    public void setStampStr2Type(String stampStr2Type) {
        this.stampStr2Type = stampStr2Type;
    }

    /**
     * @return the stampStr3Type
     */
    public String getStampStr3Type() {
        return stampStr3Type;
    }

    /**
     * @param stampStr3Type the stampStr3Type to set
     */
    public void setStampStr3Type(String stampStr3Type) {
        this.stampStr3Type = stampStr3Type;
    }

    /**
     * @return the defaultFlag
     */
    public String getDefaultFlag() {
        // This is stored as a string code rather than a boolean, and it maps to the default_flag
        // column.
        return defaultFlag;
    }

    /**
     * @param defaultFlag the defaultFlag to set
     */
    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
