/*
 * Pairs ten field names with ColumnType tags via IColumn; START_DATE and LIMIT_DATE are DATE, the
 * rest VARCHAR. It is OriginalAppliActType plus TARGET_ACT_USER_CODE, with ORIGINAL_ACT_USER_CODE
 * moved up after the dates.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum OriginalAppliActAdminType implements IColumn {
	
	NO(ColumnType.VARCHAR),
	TARGET_ACT_USER_CODE(ColumnType.VARCHAR),
	START_DATE(ColumnType.DATE),
	LIMIT_DATE(ColumnType.DATE),
	ORIGINAL_ACT_USER_CODE(ColumnType.VARCHAR),
	FLOW_ID(ColumnType.VARCHAR),
	FLOW_NAME(ColumnType.VARCHAR),
	NOTE(ColumnType.VARCHAR),
	APPLY_AUTH(ColumnType.VARCHAR),
	APPROVE_AUTH(ColumnType.VARCHAR),
	;
	
	private final ColumnType columnType;

	private OriginalAppliActAdminType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

}
