/*
 * Serves as the base for SQL handlers: every statement getter returns null until a subclass
 * overrides it. convertType turns a value into its database form through the DataConverter
 * singleton, using the column's attribute and type.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import jp.co.eldeto.foundation.datastore.common.config.Column;

public abstract class GenericSQLHandler {

	public GenericSQLHandler() {
	}

	public String getSelectStatement() {
		return null;
	}

	public String getInsertStatement() {
		return null;
	}

	public String getUpdateStatement() {
		return null;
	}

	public String getDeleteStatement() {
		return null;
	}

	protected Object convertType( Column column, Object value ) {
		return DataConverter.getInstance().toDatabaseType(value, column.getAttribute(), column.getType());
	}

}
