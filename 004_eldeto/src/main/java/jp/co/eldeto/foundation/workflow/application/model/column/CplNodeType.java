/*
 * Pairs each field name with a ColumnType tag that getColumnType returns through IColumn.
 * START_DATE, END_DATE and APPLY_DATE are TIMESTAMP and APPLY_BASE_DATE is DATE; every other
 * constant, flags and codes alike, is VARCHAR. START_DATE is TIMESTAMP here, while the Original
 * and Target enums in this package tag their START_DATE as DATE, so callers must ask the constant
 * rather than infer the tag from the name.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum CplNodeType implements IColumn {
	
	START_DATE(ColumnType.TIMESTAMP),
	END_DATE(ColumnType.TIMESTAMP),
	PRIORITY_LEVEL(ColumnType.VARCHAR),
	SYSTEM_MATTER_ID(ColumnType.VARCHAR),
	USER_DATA_ID(ColumnType.VARCHAR),
	MATTER_NAME(ColumnType.VARCHAR),
	MATTER_NUMBER(ColumnType.VARCHAR),
	FLOW_ID(ColumnType.VARCHAR),
	FLOW_VERSION_ID(ColumnType.VARCHAR),
	FLOW_NAME(ColumnType.VARCHAR),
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
	OPERATE_USER_CODE(ColumnType.VARCHAR),
	OPERATE_USER_NAME(ColumnType.VARCHAR),
	NODE_ID(ColumnType.VARCHAR),
	NODE_TYPE(ColumnType.VARCHAR),
	NODE_NAME(ColumnType.VARCHAR),
	STATUS(ColumnType.VARCHAR),
	FLOW_GROUP_ID(ColumnType.VARCHAR),
	/**
	 * Ends the list; values() returns the constants in this order.
	 */
	;
	
	private final ColumnType columnType;

	private CplNodeType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}
}
