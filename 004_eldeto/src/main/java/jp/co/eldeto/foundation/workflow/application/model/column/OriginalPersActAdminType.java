/*
 * Pairs eight field names with ColumnType tags through IColumn, START_DATE and LIMIT_DATE as DATE
 * and the rest VARCHAR; compared with OriginalPersActType it adds TARGET_ACT_USER_CODE and places
 * ORIGINAL_ACT_USER_CODE right after the dates.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum OriginalPersActAdminType implements IColumn {
	
	NO(ColumnType.VARCHAR),
	TARGET_ACT_USER_CODE(ColumnType.VARCHAR),
	START_DATE(ColumnType.DATE),
	LIMIT_DATE(ColumnType.DATE),
	ORIGINAL_ACT_USER_CODE(ColumnType.VARCHAR),
	NOTE(ColumnType.VARCHAR),
	APPLY_AUTH(ColumnType.VARCHAR),
	APPROVE_AUTH(ColumnType.VARCHAR),
	;
	
	private final ColumnType columnType;
	
	private OriginalPersActAdminType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}
	
}
