/*
 * Pairs each field name with a ColumnType tag returned through IColumn. Compared with CplNodeType
 * it adds PULLBACK_ABLE_FLAG at the front and lacks AUTH_COMPANY_CODE, AUTH_ORGZ_SET_CODE,
 * AUTH_ORGZ_CODE and AUTH_ORGZ_NAME. START_DATE, END_DATE and APPLY_DATE are TIMESTAMP,
 * APPLY_BASE_DATE is DATE, and the rest, the flags included, are VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum CplNodePullBackType implements IColumn {
	
	PULLBACK_ABLE_FLAG(ColumnType.VARCHAR),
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
	ACT_FLAG(ColumnType.VARCHAR),
	OPERATE_USER_CODE(ColumnType.VARCHAR),
	OPERATE_USER_NAME(ColumnType.VARCHAR),
	NODE_ID(ColumnType.VARCHAR),
	NODE_TYPE(ColumnType.VARCHAR),
	NODE_NAME(ColumnType.VARCHAR),
	STATUS(ColumnType.VARCHAR),
	FLOW_GROUP_ID(ColumnType.VARCHAR),
	;
	
	/**
	 * Assigned once by the constructor, so each constant keeps its own tag for the life of the
	 * program.
	 */
	private final ColumnType columnType;

	private CplNodePullBackType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}
}
