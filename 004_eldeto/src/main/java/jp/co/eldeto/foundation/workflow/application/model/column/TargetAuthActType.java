/*
 * Pairs twelve field names with ColumnType tags through IColumn; START_DATE and LIMIT_DATE are
 * DATE and every other constant VARCHAR. It holds TargetPersActAdminType's constants except
 * ORIGINAL_ACT_USER_CODE, plus ORIGINAL_ACT_TARGET_TYPE and ORIGINAL_ACT_TARGET_CODE at the end.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum TargetAuthActType implements IColumn {
	
	NO(ColumnType.VARCHAR),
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

	private TargetAuthActType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

}
