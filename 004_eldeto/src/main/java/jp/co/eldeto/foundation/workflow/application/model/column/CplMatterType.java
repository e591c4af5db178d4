/*
 * Pairs 18 field names with ColumnType tags read back through IColumn; MATTER_CPL_DATE and
 * APPLY_DATE are TIMESTAMP, APPLY_BASE_DATE is DATE and all others VARCHAR. Every constant here
 * also appears in CplMatterProcessedType, in the same relative order.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum CplMatterType implements IColumn {
	
	MATTER_CPL_DATE(ColumnType.TIMESTAMP),
	PRIORITY_LEVEL(ColumnType.VARCHAR),
	SYSTEM_MATTER_ID(ColumnType.VARCHAR),
	USER_DATA_ID(ColumnType.VARCHAR),
	MATTER_NAME(ColumnType.VARCHAR),
	MATTER_NUMBER(ColumnType.VARCHAR),
	FLOW_ID(ColumnType.VARCHAR),
	FLOW_VERSION_ID(ColumnType.VARCHAR),
	FLOW_NAME(ColumnType.VARCHAR),
	STATUS(ColumnType.VARCHAR),
	APPLY_AUTH_USER_CODE(ColumnType.VARCHAR),
	APPLY_AUTH_USER_NAME(ColumnType.VARCHAR),
	APPLY_EXECUTE_USER_CODE(ColumnType.VARCHAR),
	APPLY_EXECUTE_USER_NAME(ColumnType.VARCHAR),
	APPLY_ACT_FLAG(ColumnType.VARCHAR),
	APPLY_DATE(ColumnType.TIMESTAMP),
	APPLY_BASE_DATE(ColumnType.DATE),
	FLOW_GROUP_ID(ColumnType.VARCHAR),
	;
	
	
	private final ColumnType columnType;

	private CplMatterType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		// Returns the tag given at construction, with no lookup.
		return columnType;
	}
}
