/*
 * Pairs eleven field names with ColumnType tags through IColumn; only START_DATE and LIMIT_DATE
 * are DATE, and EXTENSION_POINT_ID, PLUGIN_ID, PARAMETER and the rest are VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum TargetAppliActType implements IColumn {
	
	NO(ColumnType.VARCHAR),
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
	;
	
	/**
	 * Fixed per constant at enum initialisation; getColumnType reads it without side effects.
	 */
	private final ColumnType columnType;

	private TargetAppliActType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

}
