package jp.co.eldeto.foundation.workflow.plugin.stamp.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * <b>概　要: </b><br>
 * DB保持のデジタルスタンプ設定のタグ情報のModelです。
 */
@WorkflowDAOClass(tableName="imw_t_stamp_tag",mapping={MappingType.PARAMETER,MappingType.RESULT})
public class StampConfigTagModel {

    /** スタンプID */
    @WorkflowDAOPrimaryField(columnName = "stamp_id",mapping={MappingType.PARAMETER,MappingType.RESULT})
    private String stampId;

    /** タグの定義番号 */
    @WorkflowDAOPrimaryField(columnName = "no", mapping={MappingType.PARAMETER,MappingType.RESULT})
    private String no;

    /** タグ文字列 */
    @WorkflowDAOField(columnName="tag",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=true)
    private String tag;

    /**
     * @return the stampId
     */
    public String getStampId() {
        // Tags are kept one per row. stamp_id together with no forms the key, so a stamp can have
        // several tags.
        return stampId;
    }

    /**
     * @param stampId the stampId to set
     */
    public void setStampId(String stampId) {
        this.stampId = stampId;
    }

    /**
     * @return the no
     */
    public String getNo() {
        // The ordinal is held as a string even though it numbers a stamp's tags. The pair stamp_id
        // and no must be unique.
        return no;
    }

    /**
     * @param no the no to set
     */
    public void setNo(String no) {
        this.no = no;
    }

    /**
     * @return the tag
     */
    public String getTag() {
        // The tag text is marked required for each row in the DAO mapping.
        return tag;
    }

    /**
     * @param tag the tag to set
     */
    public void setTag(String tag) {
        this.tag = tag;
    }
}
