/*
 * Pairs ten field names with ColumnType tags via IColumn; START_DATE and LIMIT_DATE are DATE, the
 * rest VARCHAR. It matches OriginalAuthActType with TARGET_ACT_USER_CODE added after NO and
 * ORIGINAL_ACT_USER_CODE moved ahead of NOTE.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum OriginalAuthActAdminType implements IColumn {
	
	NO(ColumnType.VARCHAR),
	TARGET_ACT_USER_CODE(ColumnType.VARCHAR),
	START_DATE(ColumnType.DATE),
	LIMIT_DATE(ColumnType.DATE),
	ORIGINAL_ACT_USER_CODE(ColumnType.VARCHAR),
	NOTE(ColumnType.VARCHAR),
	APPLY_AUTH(ColumnType.VARCHAR),
	APPROVE_AUTH(ColumnType.VARCHAR),
	ORIGINAL_ACT_TARGET_TYPE(ColumnType.VARCHAR),
	ORIGINAL_ACT_TARGET_CODE(ColumnType.VARCHAR),
	;
	
	private final ColumnType columnType;

	private OriginalAuthActAdminType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

}
