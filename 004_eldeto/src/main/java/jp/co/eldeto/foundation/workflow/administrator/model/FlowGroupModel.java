/*
 * Holds one flow group row of table imw_m_group as a mutable bean for the flow group list screen.
 * The class and field annotations bind each String field to a column for both PARAMETER and RESULT
 * mapping, and give each a validation field type. Group ID and locale ID carry the primary-field
 * annotation. Two arrays of related models ride along with no DAO or validation annotation. The
 * accessors only read and write fields and do no checks of their own.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * フローグループ一覧表示画面でのデータ管理クラスです。
 *
 */
@WorkflowDAOClass(
        tableName = "imw_m_group",
        mapping   = {MappingType.PARAMETER, MappingType.RESULT}
)
@WorkflowValidateClass(className = "FlowGroupModel")
public class FlowGroupModel {

    /** グループID */
    @WorkflowDAOPrimaryField(columnName = "GROUP_ID", mapping   = {MappingType.PARAMETER, MappingType.RESULT})
    @WorkflowValidateField(fieldType = "flowGroupId", requiredIf = "true")
    private String flowGroupId;

    /** ロケールID */
    @WorkflowDAOPrimaryField(columnName = "LOCALE_ID", mapping   = {MappingType.PARAMETER, MappingType.RESULT})
    @WorkflowValidateField(fieldType = "localeId", requiredIf = "true")
    private String localeId;

    /** グループ名 */
    @WorkflowDAOField(columnName = "GROUP_NAME", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    @WorkflowValidateField(fieldType = "flowGroupName", requiredIf = "true")
    private String flowGroupName;

    /** グループフルパス */
    @WorkflowDAOField(columnName = "GROUP_FULL_PATH", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "flowGroupFullPath", requiredIf = "true")
    private String flowGroupFullPath;

    /** 備考 */
    @WorkflowDAOField(columnName = "NOTE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "flowGroupNote")
    private String note;

    /** 階層データ */
    @WorkflowDAOField(columnName = "ABSOLUTE_DEPTH_LEVEL", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    @WorkflowValidateField(fieldType = "absoluteLevel", requiredIf = "true")
    private String absoluteLevel;

    /** ソートキー */
    @WorkflowDAOField(columnName = "SORT_KEY", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    @WorkflowValidateField(fieldType = "sortKey", requiredIf = "true")
    private String sortKey;

    /** 更新回数 */
    @WorkflowDAOField(columnName = "UPDATE_COUNT", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "updateCount")
    private String updateCount;

    /** フローグループ収容モデル */
    private FlowGroupIncModel[] flowGroupInc;

    /** フローグループ情報モデル */
    private FlowGroupConfigModel[] flowGroupInfo;










	/**
     * フローグループIDを返します。
     *
     * @return フローグループID
     */
    public String getFlowGroupId() {
        // Null until a setter or a mapped result fills it; it is one of the two primary-field
        // columns, together with the locale ID.
        return flowGroupId;
    }

    /**
     * フローグループIDを設定します。
     *
     * @param flowGroupId フローグループID
     */
    public void setFlowGroupId(String flowGroupId) {
        // Stored as given, with no null, empty or format check; its validation annotation carries
        // the requiredIf rule.
        this.flowGroupId = flowGroupId;
    }

    /**
     * ロケールIDを返します。
     *
     * @return ロケールID
     */
    public String getLocaleId() {
        // Second primary-field column next to GROUP_ID, so a row is named by the pair of group ID
        // and locale ID.
        return localeId;
    }

    /**
     * ロケールIDを設定します。
     *
     * @param localeId ロケールID
     */
    public void setLocaleId(String localeId) {
        // Any string, including null, is kept; nothing here checks it against a known locale.
        this.localeId = localeId;
    }

    /**
     * フローグループ名を返します。
     *
     * @return フローグループ名
     */
    public String getFlowGroupName() {
        // Comes from GROUP_NAME and is returned exactly as stored, neither trimmed nor localized.
        return flowGroupName;
    }

    /**
     * フローグループ名を設定します。
     *
     * @param flowGroupName フローグループ名
     */
    public void setFlowGroupName(String flowGroupName) {
        // The name is not copied into flowGroupFullPath; the two fields are set separately.
        this.flowGroupName = flowGroupName;
    }

    /**
     * フローグループフルパスを返します。
     *
     * @return フローグループフルパス
     */
    public String getFlowGroupFullPath() {
        // Returns the GROUP_FULL_PATH text as stored; the model does not build it from the name or
        // the depth level.
        return flowGroupFullPath;
    }

    /**
     * フローグループフルパスを設定します。
     *
     * @param flowGroupFullPath フローグループフルパス
     */
    public void setFlowGroupFullPath(String flowGroupFullPath) {
        // Changing the path here leaves flowGroupName and absoluteLevel untouched, so a caller
        // that edits one must set the others itself.
        this.flowGroupFullPath = flowGroupFullPath;
    }

    /**
     * 備考を返します。
     *
     * @return 備考
     */
    public String getNote() {
        // GROUP NOTE is marked required = false for the DAO, and its validation annotation has no
        // requiredIf, so null is a normal value.
        return note;
    }

    /**
     * 備考を設定します。
     *
     * @param note 備考
     */
    public void setNote(String note) {
        // Stored as given; the model puts no length limit on it.
        this.note = note;
    }

    /**
     * 階層データを返します。
     *
     * @return 階層データ
     */
    public String getAbsoluteLevel() {
        // Depth level is held as a String, so a caller must parse it before any numeric
        // comparison.
        return absoluteLevel;
    }

    /**
     * 階層データを設定します。
     *
     * @param absoluteLevel 階層データ
     */
    public void setAbsoluteLevel(String absoluteLevel) {
        // No range or digit check here; a non-numeric value is stored unchanged.
        this.absoluteLevel = absoluteLevel;
    }

    /**
     * ソートキーを返します。
     *
     * @return ソートキー
     */
    public String getSortKey() {
        // Also a String; if two keys are compared as text, "10" comes before "9", because String
        // comparison goes character by character.
        return sortKey;
    }

    /**
     * ソートキーを設定します。
     *
     * @param sortKey ソートキー
     */
    public void setSortKey(String sortKey) {
        // Stored as given, with no padding or parsing.
        this.sortKey = sortKey;
    }

    /**
     * 更新回数を返します。
     *
     * @return 更新回数
     */
    public String getUpdateCount() {
        // Update count is a String too; this model never increments it.
        return updateCount;
    }

    /**
     * 更新回数を設定します。
     *
     * @param updateCount 更新回数
     */
    public void setUpdateCount(String updateCount) {
        // Stored as given; nothing here compares it with the value in the database row.
        this.updateCount = updateCount;
    }

    /**
     * フローグループ収容モデルを返します。
     *
     * @return フローグループ収容モデル
     */
    public FlowGroupIncModel[] getFlowGroupInc() {
        // Returns the same array reference that was set, not a copy, so element changes are seen
        // by every holder of it.
        return flowGroupInc;
    }

    /**
     * フローグループ収容モデルを設定します。
     *
     * @param flowGroupInc フローグループ収容モデル
     */
    public void setFlowGroupInc(FlowGroupIncModel[] flowGroupInc) {
        // Keeps the caller's array itself, so later changes to that array show through this model;
        // null and an empty array are both kept as given.
        this.flowGroupInc = flowGroupInc;
    }

    /**
     * フローグループ情報モデルを返します。
     *
     * @return フローグループ情報モデル
     */
    public FlowGroupConfigModel[] getFlowGroupInfo() {
        // Returns the stored array reference directly, or null if none was set.
        return flowGroupInfo;
    }

    /**
     * フローグループ情報モデルを設定します。
     *
     * @param flowGroupInfo フローグループ情報モデル
     */
    public void setFlowGroupInfo(FlowGroupConfigModel[] flowGroupInfo) {
        // No copy and no null check; the array has no DAO or validation annotation, unlike the
        // String fields.
        this.flowGroupInfo = flowGroupInfo;
    }
}
