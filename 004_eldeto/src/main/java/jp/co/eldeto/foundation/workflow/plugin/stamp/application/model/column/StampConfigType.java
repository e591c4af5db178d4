/*
 * Lists the column identifiers of a stamp definition record (its id, name, type, three frame
 * names, the field type of each frame, a default flag and a tag) and ties each one to a column
 * type through IColumn. Every constant here is declared as VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column;

import jp.co.eldeto.foundation.workflow.application.model.column.ColumnType;
import jp.co.eldeto.foundation.workflow.application.model.column.IColumn;

public enum StampConfigType implements IColumn {
    
    /** スタンプ定義ID */
    STAMP_ID(ColumnType.VARCHAR),
    
    /** スタンプ定義名 */
    STAMP_NAME(ColumnType.VARCHAR),
    
    /** スタンプ種類 */
    STAMP_TYPE(ColumnType.VARCHAR),
    
    /** 枠名1 */
    STAMP_STR1(ColumnType.VARCHAR),
    
    /** 枠名2 */
    STAMP_STR2(ColumnType.VARCHAR),
    
    /** 枠名3 */
    STAMP_STR3(ColumnType.VARCHAR),
    
    /** 枠名1 フィールド項目種類*/
    STAMP_STR1_TYPE(ColumnType.VARCHAR),
    
    /** 枠名2 フィールド項目種類 */
    STAMP_STR2_TYPE(ColumnType.VARCHAR),
    
    /** 枠名3 フィールド項目種類 */
    STAMP_STR3_TYPE(ColumnType.VARCHAR),
    
    /** デフォルトフラグ */
    DEFAULT_FLAG(ColumnType.VARCHAR),
    
    /** タグ */
    TAG(ColumnType.VARCHAR),
    ;

    /**
     * Set once per constant at declaration and never reassigned, so getColumnType always returns
     * the same value for a given constant.
     */
    private final ColumnType columnType;

    StampConfigType(final ColumnType columnType) {
        this.columnType = columnType;
    }

    @Override
    public ColumnType getColumnType() {
        return columnType;
    }

}
