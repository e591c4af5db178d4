/*
 * Holds one thread template row of table imw_m_imbox_template for the thread template data setting
 * screen. IMBOX_ID and LOCALE_ID carry the primary-field annotation. Name and template path are
 * marked required = true for the DAO, while note and update count are optional. Two extra members,
 * an array of template type models and one file data model, have no DAO or validation annotation.
 * The accessors only read and write fields.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * スレッドテンプレートデータ設定画面でのデータ管理クラスです。
 *
 */
@WorkflowDAOClass(
        tableName = "imw_m_imbox_template",
        mapping   = {MappingType.PARAMETER, MappingType.RESULT}
)
@WorkflowValidateClass(className = "ImBoxTemplateDataModel")
public class ImBoxTemplateDataModel {

    /** スレッドテンプレートID */
    @WorkflowDAOPrimaryField(columnName = "IMBOX_ID", mapping   = {MappingType.PARAMETER, MappingType.RESULT})
    @WorkflowValidateField(fieldType = "imBoxId", requiredIf = "true")
    private String imBoxId;

    /** ロケールID */
    @WorkflowDAOPrimaryField(columnName = "LOCALE_ID", mapping   = {MappingType.PARAMETER, MappingType.RESULT})
    @WorkflowValidateField(fieldType = "localeId", requiredIf = "true")
    private String localeId;

    /** スレッドテンプレート名 */
    @WorkflowDAOField(columnName = "IMBOX_TEMPLATE_NAME", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    @WorkflowValidateField(fieldType = "imBoxName", requiredIf = "true")
    private String imBoxName;

    /** 備考 */
    @WorkflowDAOField(columnName = "NOTE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "imBoxNote")
    private String note;

    /** テンプレートパス */
    @WorkflowDAOField(columnName = "IMBOX_TEMPLATE_PATH", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    @WorkflowValidateField(fieldType = "imBoxTemplatePath")
    private String imBoxTemplatePath;

    /** 更新回数 */
    @WorkflowDAOField(columnName = "UPDATE_COUNT", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "updateCount")
    private String updateCount;

    /** スレッドテンプレートタイプモデル */
    private ImBoxTemplateTypeModel[] imBoxTempType;

    /** スレッドテンプレートファイルデータ */
    private ImBoxTemplateFileDataModel imBoxTempFileData;
















    /**
     * スレッドテンプレートIDを返します。
     *
     * @return スレッドテンプレートID
     */
    public String getImBoxId() {
        // Null until set; first of the two primary-field columns, next to the locale ID.
        return imBoxId;
    }

    /**
     * スレッドテンプレートIDを設定します。
     *
     * @param imBoxId スレッドテンプレートID
     */
    public void setImBoxId(String imBoxId) {
        // Stored as given, with no format check.
        this.imBoxId = imBoxId;
    }

    /**
     * ロケールIDを返します。
     *
     * @return ロケールID
     */
    public String getLocaleId() {
        // Second primary-field column, so a row is named by the template ID and locale ID
        // together.
        return localeId;
    }

    /**
     * ロケールIDを設定します。
     *
     * @param localeId ロケールID
     */
    public void setLocaleId(String localeId) {
        // Any string, including null, is kept.
        this.localeId = localeId;
    }

    /**
     * スレッドテンプレート名を返します。
     *
     * @return スレッドテンプレート名
     */
    public String getImBoxName() {
        // Maps to IMBOX_TEMPLATE_NAME, required for both the DAO and validation.
        return imBoxName;
    }

    /**
     * スレッドテンプレート名を設定します。
     *
     * @param imBoxName スレッドテンプレート名
     */
    public void setImBoxName(String imBoxName) {
        // Stored unchanged, not trimmed.
        this.imBoxName = imBoxName;
    }

    /**
     * 備考を返します。
     *
     * @return 備考
     */
    public String getNote() {
        // Optional note column, returned as stored.
        return note;
    }

    /**
     * 備考を設定します。
     *
     * @param note 備考
     */
    public void setNote(String note) {
        // Stored as given, with no length check here.
        this.note = note;
    }

    /**
     * スレッドテンプレートのパスを返します。
     *
     * @return スレッドテンプレートのパス
     */
    public String getImBoxTemplatePath() {
        // Returns the IMBOX_TEMPLATE_PATH text as stored; the model does not build or check it.
        return imBoxTemplatePath;
    }

    /**
     * スレッドテンプレートのパスを設定します。
     *
     * @param imBoxTemplatePath スレッドテンプレートのパス
     */
    public void setImBoxTemplatePath(String imBoxTemplatePath) {
        // The path is not tied to imBoxTempFileData; the two are set separately.
        this.imBoxTemplatePath = imBoxTemplatePath;
    }

    /**
     * 更新回数を返します。
     *
     * @return 更新回数
     */
    public String getUpdateCount() {
        // Update count held as a String; this model never increments it.
        return updateCount;
    }

    /**
     * 更新回数を設定します。
     *
     * @param updateCount 更新回数
     */
    public void setUpdateCount(String updateCount) {
        // Stored as given; no comparison with the stored row is made here.
        this.updateCount = updateCount;
    }

    /**
     * スレッドテンプレートタイプを返します。
     *
     * @return スレッドテンプレートタイプ
     */
    public ImBoxTemplateTypeModel[] getImBoxTempType() {
        // Returns the stored array reference, not a copy, or null if none was set.
        return imBoxTempType;
    }

    /**
     * スレッドテンプレートタイプを設定します。
     *
     * @param imBoxTempType スレッドテンプレートタイプ
     */
    public void setImBoxTempType(ImBoxTemplateTypeModel[] imBoxTempType) {
        // Keeps the caller's array itself, so later changes to that array show through this model.
        this.imBoxTempType = imBoxTempType;
    }

    /**
     * スレッドテンプレートファイルデータを返します。
     *
     * @return スレッドテンプレートファイルデータ
     */
    public ImBoxTemplateFileDataModel getImBoxTempFileData() {
        // Returns the single file data model held here, or null if none was set.
        return imBoxTempFileData;
    }

    /**
     * スレッドテンプレートファイルデータを設定します。
     *
     * @param imBoxTempFileData スレッドテンプレートファイルデータ
     */
    public void setImBoxTempFileData(ImBoxTemplateFileDataModel imBoxTempFileData) {
        // Stores the reference, so the caller and this model share one file data object.
        this.imBoxTempFileData = imBoxTempFileData;
    }
}
