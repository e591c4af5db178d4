/*
 * Lists the column identifiers of a stamp record keyed by system matter id and node id: the stamp
 * type, three frame names with their field types, a processing time, a processor id and a cancel
 * flag. Each constant carries its column type for IColumn; PROCESS_DATE is the only TIMESTAMP, and
 * all others are VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column;

import jp.co.eldeto.foundation.workflow.application.model.column.ColumnType;
import jp.co.eldeto.foundation.workflow.application.model.column.IColumn;

public enum StampDataType implements IColumn {
    
    /** システム案件ID */
    SYSTEM_MATTER_ID(ColumnType.VARCHAR),
    
    /** ノードID */
    NODE_ID(ColumnType.VARCHAR),
    
    /** スタンプ種類 */
    STAMP_TYPE(ColumnType.VARCHAR),
    
    /** スタンプ枠名1 */
    STAMP_STR1(ColumnType.VARCHAR),
    
    /** スタンプ枠名2 */
    STAMP_STR2(ColumnType.VARCHAR),
    
    /** スタンプ枠名3 */
    STAMP_STR3(ColumnType.VARCHAR),
    
    /** スタンプ枠1種類 */
    STAMP_STR1_TYPE(ColumnType.VARCHAR),
    
    /** スタンプ枠2種類 */
    STAMP_STR2_TYPE(ColumnType.VARCHAR),
    
    /** スタンプ枠3種類 */
    STAMP_STR3_TYPE(ColumnType.VARCHAR),
    
    /** 処理日時 */
    PROCESS_DATE(ColumnType.TIMESTAMP),
    
    /** 処理者ID */
    PROCESS_ID(ColumnType.VARCHAR),
    
    /** 取消フラグ */
    CANCEL_FLAG(ColumnType.VARCHAR),
    ;

    private final ColumnType columnType;

    StampDataType(final ColumnType columnType) {
        this.columnType = columnType;
    }

    /**
     * Returns the type given in the constant's declaration, so changing a column's type means
     * editing that constant, for example PROCESS_DATE(ColumnType.TIMESTAMP).
     */
    @Override
    public ColumnType getColumnType() {
        return columnType;
    }

}
