/*
 * Holds one row of the imw_m_mail_template_classify table: a mail id, a notification type, a
 * config-file type and a default flag, all kept as plain strings. The class and field annotations
 * name the table and give each field its column. Every field is marked for both PARAMETER and
 * RESULT mapping. mailId and mailType are the two primary fields, so together they identify a row.
 * The validation annotations give each field a field type, and only the two primary fields carry
 * requiredIf="true".
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * メールテンプレートの通知種別情報を定義しているクラスです。<br/>
 *
 */
@WorkflowDAOClass(
    tableName="imw_m_mail_template_classify",
    mapping={MappingType.PARAMETER, MappingType.RESULT}
)
@WorkflowValidateClass(className="MailTemplateTypeModel")
public class MailTemplateTypeModel {

    /** メールタイプID  */
    @WorkflowDAOPrimaryField(
        columnName="MAIL_ID",
        mapping={MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType="mailId", requiredIf="true")
    private String mailId;

    /** 通知種別 */
    @WorkflowDAOPrimaryField(
        columnName="MAIL_CLASSIFY",
        mapping={MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType="mailType", requiredIf="true")
    private String mailType;

    /** 設定ファイル種別  */
    @WorkflowDAOField(
        columnName="MAIL_CONFIG_CLASSIFY",
        mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false
    )
    @WorkflowValidateField(fieldType="mailConfigType")
    private String mailConfigType;

    /** 標準フラグ */
    @WorkflowDAOField(
        columnName="DEFAULT_FLAG",
        mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false
    )
    @WorkflowValidateField(fieldType="defaultFlag")
    private String defaultFlag;

    /**
     * メールタイプIDを取得
     * @return メールタイプID
     */
    public String getMailId() {
        // Returns the stored reference unchanged; it stays null until setMailId is called.
        return mailId;
    }

    /**
     * メールタイプIDを設定
     * @param mailId メールタイプID
     */
    public void setMailId(String mailId) {
        // No check or trimming happens here; validation of the mailId field type is declared
        // separately through the annotation.
        this.mailId = mailId;
    }

    /**
     * 通知種別を取得
     * @return 通知種別
     */
    public String getMailType() {
        // Second half of the primary key; a row is only identified when both this and mailId are
        // set.
        return mailType;
    }

    /**
     * 通知種別を設定
     * @param mailType 通知種別
     */
    public void setMailType(String mailType) {
        // Stored as given; changing it after mailId is set changes which key pair the model stands
        // for.
        this.mailType = mailType;
    }

    /**
     * 設定ファイル種別を取得
     * @return 設定ファイル種別
     */
    public String getMailConfigType() {
        // Mapped to MAIL_CONFIG_CLASSIFY with required=false, unlike the two primary fields, so
        // null is a normal value here.
        return mailConfigType;
    }

    /**
     * 設定ファイル種別を設定
     * @param mailConfigType 設定ファイル種別
     */
    public void setMailConfigType(String mailConfigType) {
        this.mailConfigType = mailConfigType;
    }

    /**
     * 標準フラグを取得
     * @return 標準フラグ
     */
    public String getDefaultFlag() {
        // Kept as a String; nothing here converts it to a boolean, so callers compare the raw
        // text.
        return defaultFlag;
    }

    /**
     * 標準フラグを設定
     * @param defaultFlag 標準フラグ
     */
    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
