/*
 * Holds one row of a contents-version list result. The class and all five fields are mapped as
 * RESULT only, with an empty table name and empty column names. There are no validation
 * annotations and every field is optional, so any field may come back null. The two validity dates
 * are annotated as DATE in the mapping but are typed as String here, so callers receive them as
 * text. Getters and setters only read and write the fields.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * コンテンツの世代情報のデータモデル.<br>
 *
 */
@WorkflowDAOClass(
        mapping={MappingType.RESULT},
        tableName=""
)
public class ContentsVersionViewDataModel {

    /** コンテンツID */
    @WorkflowDAOField(columnName="",
                      mapping={MappingType.RESULT},
                      required=false
    )
    private String contentsId;

    /** コンテンツ名称 */
    @WorkflowDAOField(columnName="",
                      mapping={MappingType.RESULT},
                      required=false
    )
    private String contentsName;

    /** 有効期限開始日 */
    @WorkflowDAOField(columnName="",
                      mapping={MappingType.RESULT},
                      required=false
    )
    @WorkflowDAOFieldType(fieldType=FieldType.DATE)
    private String versionFromDate;

    /** 有効期限終了日 */
    @WorkflowDAOField(columnName="",
                      mapping={MappingType.RESULT},
                      required=false
    )
    @WorkflowDAOFieldType(fieldType=FieldType.DATE)
    private String versionToDate;

    /** 世代情報備考 */
    @WorkflowDAOField(columnName="",
                      mapping={MappingType.RESULT},
                      required=false
    )
    private String versionNote;


    /**
     * コンテンツID を取得します。
     * @return コンテンツID
     */
    public String getContentsId() {
        // The content id is annotated as not required, so even the identifying value of a row may
        // be null.
        return contentsId;
    }

    /**
     * コンテンツID を設定します。
     * @param contentsId コンテンツID
     */
    public void setContentsId(String contentsId) {
        this.contentsId = contentsId;
    }

    /**
     * コンテンツ名称 を取得します。
     * @return コンテンツ名称
     */
    public String getContentsName() {
        // The content name comes only from the result row, and this class puts no length or format
        // rule on it.
        return contentsName;
    }

    /**
     * コンテンツ名称 を設定します。
     * @param contentsName コンテンツ名称
     */
    public void setContentsName(String contentsName) {
        this.contentsName = contentsName;
    }

    /**
     * 有効期限開始日 を取得します。
     * @return 有効期限開始日
     */
    public String getVersionFromDate() {
        // The start of the validity period is annotated FieldType.DATE but typed as String, so it
        // reaches callers as text. Comparing two such Strings orders them correctly only when both
        // share one fixed, zero-padded layout.
        return versionFromDate;
    }

    /**
     * 有効期限開始日 を設定します。
     * @param versionFromDate 有効期限開始日
     */
    public void setVersionFromDate(String versionFromDate) {
        this.versionFromDate = versionFromDate;
    }

    /**
     * 有効期限終了日 を取得します。
     * @return 有効期限終了日
     */
    public String getVersionToDate() {
        // The end of the validity period uses the same DATE-annotated String form, so the same
        // rule holds when it is compared with the start date.
        return versionToDate;
    }

    /**
     * 有効期限終了日 を設定します。
     * @param versionToDate 有効期限終了日
     */
    public void setVersionToDate(String versionToDate) {
        this.versionToDate = versionToDate;
    }

    /**
     * 世代情報備考を取得します。
     * @return 世代情報備考
     */
    public String getVersionNote() {
        // The note on the version is optional, so it may be null.
        return versionNote;
    }

    /**
     * 世代情報備考を設定します。
     * @param versionNote 世代情報備考
     */
    public void setVersionNote(String versionNote) {
        this.versionNote = versionNote;
    }

}
