/*
 * Pairs thirteen field names with ColumnType tags through IColumn, START_DATE and LIMIT_DATE as
 * DATE and the rest VARCHAR. Its list is TargetAuthActType's in the same order with
 * ORIGINAL_ACT_USER_CODE inserted after NO, which shifts the ordinal of every later constant by
 * one.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum TargetAuthActAdminType implements IColumn {
	
	NO(ColumnType.VARCHAR),
	ORIGINAL_ACT_USER_CODE(ColumnType.VARCHAR),
	START_DATE(ColumnType.DATE),
	LIMIT_DATE(ColumnType.DATE),
	EXTENSION_POINT_ID(ColumnType.VARCHAR),
	PLUGIN_ID(ColumnType.VARCHAR),
	PARAMETER(ColumnType.VARCHAR),
	NOTE(ColumnType.VARCHAR),
	APPLY_AUTH(ColumnType.VARCHAR),
	APPROVE_AUTH(ColumnType.VARCHAR),
	TARGET_ACT_USER_CODE(ColumnType.VARCHAR),
	ORIGINAL_ACT_TARGET_TYPE(ColumnType.VARCHAR),
	ORIGINAL_ACT_TARGET_CODE(ColumnType.VARCHAR),
	;
	
	private final ColumnType columnType;

	private TargetAuthActAdminType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

}
