/*
 * Pairs thirteen user and flag field names with ColumnType tags returned through IColumn. Every
 * constant, HANDLE_LEVEL and each _FLAG included, is tagged VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum MatterHandleAuthUserType implements IColumn
{
	USER_CODE(ColumnType.VARCHAR),
	USER_NAME(ColumnType.VARCHAR),
	HANDLE_LEVEL(ColumnType.VARCHAR),
	RESERVE_CANCEL_FLAG(ColumnType.VARCHAR),
	CHANGE_USER_FLAG(ColumnType.VARCHAR),
	EXPAND_USER_FLAG(ColumnType.VARCHAR),
	DELETE_DYNAMIC_NODE_FLAG(ColumnType.VARCHAR),
	UNDELETE_DYNAMIC_NODE_FLAG(ColumnType.VARCHAR),
	HORIZONTAL_NODE_CONFIG_FLAG(ColumnType.VARCHAR),
	VERTICAL_NODE_CONFIG_FLAG(ColumnType.VARCHAR),
	HANDLE_MOVE_FORWARD_FLAG(ColumnType.VARCHAR),
	HANDLE_MOVE_BACKWARD_FLAG(ColumnType.VARCHAR),
	HANDLE_TERMINATE_FLAG(ColumnType.VARCHAR),
	;
	
	/**
	 * Set once per constant by the private constructor.
	 */
	private final ColumnType columnType;

	private MatterHandleAuthUserType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

}
