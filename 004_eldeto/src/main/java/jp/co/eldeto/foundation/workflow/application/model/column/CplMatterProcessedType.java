/*
 * Pairs each field name with a ColumnType tag exposed through IColumn. It holds the same constants
 * as CplMatterType in the same order, plus AUTH_USER_CODE through AUTH_ORGZ_NAME and ACT_FLAG
 * placed before FLOW_GROUP_ID. Only MATTER_CPL_DATE and APPLY_DATE are TIMESTAMP, APPLY_BASE_DATE
 * is DATE, and the rest are VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum CplMatterProcessedType implements IColumn {
	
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
	AUTH_USER_CODE(ColumnType.VARCHAR),
	AUTH_USER_NAME(ColumnType.VARCHAR),
	AUTH_COMPANY_CODE(ColumnType.VARCHAR),
	AUTH_ORGZ_SET_CODE(ColumnType.VARCHAR),
	AUTH_ORGZ_CODE(ColumnType.VARCHAR),
	AUTH_ORGZ_NAME(ColumnType.VARCHAR),
	ACT_FLAG(ColumnType.VARCHAR),
	FLOW_GROUP_ID(ColumnType.VARCHAR),
	;
	
	/**
	 * Fixed per constant when the enum is initialised and never reassigned.
	 */
	private final ColumnType columnType;

	private CplMatterProcessedType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}
}
