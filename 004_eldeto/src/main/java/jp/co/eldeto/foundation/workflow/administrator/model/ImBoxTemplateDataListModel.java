/*
 * Carries one thread template row for the data selection screen of the thread template data list.
 * The class declares RESULT mapping only, so the model is only read back from results, and no
 * field has validation. The five String fields are held as given through plain accessors.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * スレッドテンプレートデータのリスト管理クラスです。
 * スレッドテンプレートデータリスト画面のデータ選択画面で使用します。
 *
 */
@WorkflowDAOClass(
        tableName = "",
        mapping   = MappingType.RESULT
)
public class ImBoxTemplateDataListModel {

    /** スレッドテンプレートID */
    @WorkflowDAOField(columnName = "", mapping = MappingType.RESULT, required = false)
    private String imBoxId;

    /** スレッドテンプレート名 */
    @WorkflowDAOField(columnName = "", mapping = MappingType.RESULT, required = false)
    private String imBoxName;

    /** 備考 */
    @WorkflowDAOField(columnName = "", mapping = MappingType.RESULT, required = false)
    private String note;

    /** スレッドタイプ */
    @WorkflowDAOField(columnName = "", mapping = MappingType.RESULT, required = false)
    private String imBoxType;

    /** デフォルトフラグ */
    @WorkflowDAOField(columnName = "", mapping = MappingType.RESULT, required = false)
    private String defaultFlag;










    /**
     * スレッドテンプレートIDを返します。
     *
     * @return スレッドテンプレートID
     */
    public String getImBoxId() {
        // Null until a result row or the setter fills it.
        return imBoxId;
    }

    /**
     * スレッドテンプレートIDを設定します。
     *
     * @param imBoxId スレッドテンプレートID
     */
    public void setImBoxId(String imBoxId) {
        // Stored as given, with no check.
        this.imBoxId = imBoxId;
    }

    /**
     * スレッドテンプレート名を返します。
     *
     * @return スレッドテンプレート名
     */
    public String getImBoxName() {
        // Returns the template name as stored, not trimmed.
        return imBoxName;
    }

    /**
     * スレッドテンプレート名を設定します。
     *
     * @param imBoxName スレッドテンプレート名
     */
    public void setImBoxName(String imBoxName) {
        // Any string, including null, is kept.
        this.imBoxName = imBoxName;
    }

    /**
     * 備考を返します。
     *
     * @return 備考
     */
    public String getNote() {
        // Optional note, returned as stored.
        return note;
    }

    /**
     * 備考を設定します。
     *
     * @param note 備考
     */
    public void setNote(String note) {
        // Stored unchanged.
        this.note = note;
    }

    /**
     * スレッドタイプを返します。
     *
     * @return スレッドタイプ
     */
    public String getImBoxType() {
        // Thread type is held as a String; no fixed set of values is enforced here.
        return imBoxType;
    }

    /**
     * スレッドタイプを設定します。
     *
     * @param imBoxType スレッドタイプ
     */
    public void setImBoxType(String imBoxType) {
        // Stored as given.
        this.imBoxType = imBoxType;
    }

    /**
     * デフォルトフラグを返します。
     *
     * @return デフォルトフラグ
     */
    public String getDefaultFlag() {
        // Default flag is a String, so null, empty or any text can appear.
        return defaultFlag;
    }

    /**
     * デフォルトフラグを設定します。
     *
     * @param defaultFlag デフォルトフラグ
     */
    public void setDefaultFlag(String defaultFlag) {
        // No boolean conversion; the value is kept as supplied.
        this.defaultFlag = defaultFlag;
    }
}
