/*
 * Pairs fourteen field names with ColumnType tags through IColumn; START_DATE and LIMIT_DATE are
 * DATE, and all others, EXTENSION_POINT_ID, PLUGIN_ID and PARAMETER included, are VARCHAR. Against
 * TargetAppliActType it adds ORIGINAL_ACT_USER_CODE after NO and the two ORIGINAL_ACT_TARGET
 * fields at the end.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum TargetAppliActAdminType implements IColumn {
	
	NO(ColumnType.VARCHAR),
	ORIGINAL_ACT_USER_CODE(ColumnType.VARCHAR),
	START_DATE(ColumnType.DATE),
	LIMIT_DATE(ColumnType.DATE),
	EXTENSION_POINT_ID(ColumnType.VARCHAR),
	PLUGIN_ID(ColumnType.VARCHAR),
	PARAMETER(ColumnType.VARCHAR),
	FLOW_ID(ColumnType.VARCHAR),
	FLOW_NAME(ColumnType.VARCHAR),
	NOTE(ColumnType.VARCHAR),
	APPLY_AUTH(ColumnType.VARCHAR),
	APPROVE_AUTH(ColumnType.VARCHAR),
	ORIGINAL_ACT_TARGET_TYPE(ColumnType.VARCHAR),
	ORIGINAL_ACT_TARGET_CODE(ColumnType.VARCHAR),
	;
	
	private final ColumnType columnType;

	private TargetAppliActAdminType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

}
