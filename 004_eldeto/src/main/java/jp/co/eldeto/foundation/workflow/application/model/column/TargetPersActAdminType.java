/*
 * Pairs eleven field names with ColumnType tags through IColumn; START_DATE and LIMIT_DATE are
 * DATE, the remaining nine VARCHAR. It is TargetAuthActAdminType without the two
 * ORIGINAL_ACT_TARGET fields, otherwise in the same order.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum TargetPersActAdminType implements IColumn {
	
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
	;
	
	private final ColumnType columnType;

	private TargetPersActAdminType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}
}
