/*
 * Pairs nine field names with ColumnType tags through IColumn: START_DATE and LIMIT_DATE as DATE,
 * and everything else, NO included, as VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum OriginalAppliActType implements IColumn {
	
	NO(ColumnType.VARCHAR),
	START_DATE(ColumnType.DATE),
	LIMIT_DATE(ColumnType.DATE),
	FLOW_ID(ColumnType.VARCHAR),
	FLOW_NAME(ColumnType.VARCHAR),
	NOTE(ColumnType.VARCHAR),
	APPLY_AUTH(ColumnType.VARCHAR),
	APPROVE_AUTH(ColumnType.VARCHAR),
	ORIGINAL_ACT_USER_CODE(ColumnType.VARCHAR),
	;
	
	private final ColumnType columnType;

	private OriginalAppliActType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

}
