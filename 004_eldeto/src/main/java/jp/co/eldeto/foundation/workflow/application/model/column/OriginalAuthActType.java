/*
 * Pairs nine field names with ColumnType tags through IColumn; START_DATE and LIMIT_DATE are DATE
 * and the rest VARCHAR. Its constants are those of OriginalPersActType, in the same order,
 * followed by ORIGINAL_ACT_TARGET_TYPE and ORIGINAL_ACT_TARGET_CODE.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum OriginalAuthActType implements IColumn {
	
	NO(ColumnType.VARCHAR),
	START_DATE(ColumnType.DATE),
	LIMIT_DATE(ColumnType.DATE),
	NOTE(ColumnType.VARCHAR),
	APPLY_AUTH(ColumnType.VARCHAR),
	APPROVE_AUTH(ColumnType.VARCHAR),
	ORIGINAL_ACT_USER_CODE(ColumnType.VARCHAR),
	ORIGINAL_ACT_TARGET_TYPE(ColumnType.VARCHAR),
	ORIGINAL_ACT_TARGET_CODE(ColumnType.VARCHAR),
	;
	
	private final ColumnType columnType;

	private OriginalAuthActType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

}
