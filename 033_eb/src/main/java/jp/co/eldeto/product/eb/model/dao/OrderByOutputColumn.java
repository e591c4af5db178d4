package jp.co.eldeto.product.eb.model.dao;

import java.io.Serializable;

import jp.co.eldeto.product.eb.ProductUnexpectedException;

/**
 * 公開用 ソートするカラムを設定する<br>
 * 
 *
 */
public class OrderByOutputColumn implements Serializable {
	public static final String ASC = "ASC";
	public static final String DESC = "DESC";
	private static final long serialVersionUID = 1L;
	/**
	 * schemaName. 
	 */
	private String schemaName;

	/**
	 * tableName. 
	 */
	private String tableName;

	/**
	 * columnName. 
	 */
	private String columnName;
	
	/**
	 * orderingType. null or "ASC" is... "ASC"<br>
	 * this value is only valid "ASC" or "DESC"!
	 */
	private String orderingType = ASC; // Default is ASC.

	public OrderByOutputColumn() {
	}
	
	public OrderByOutputColumn(String columnName) {
		this(columnName, ASC);
	}
	
	public OrderByOutputColumn(String columnName, String orderingType) {
		this(null, columnName, orderingType);
	}
	
	public OrderByOutputColumn(String tableName, String columnName, String orderingType) {
		this(null, tableName, columnName, orderingType);
	}
	
	/**
	 * The ordering type is validated before any field is assigned it; null is accepted and later
	 * rendered as ASC.
	 */
	public OrderByOutputColumn(String schemaName, String tableName, String columnName, String orderingType) {
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.columnName = columnName;
		checkOrderingType(orderingType);
		
		this.orderingType = orderingType;
	}
	
	/**
	 * The comparison is case sensitive, so "asc" or "desc" is rejected with an
	 * IllegalArgumentException.
	 */
	private void checkOrderingType(String orderingType) throws IllegalArgumentException {
		if (orderingType != null) {
			String upperedOrderingType = orderingType;
			if (!ASC.equals(upperedOrderingType)
					&& !DESC.equals(orderingType)) {
				throw new IllegalArgumentException("Ordering type is not supported... '" + orderingType + "'");
			}
		}
	}

	/**
	 * Setter method of 'schemaName'
	 * 
	 * @param schemaName
	 */
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	/**
	 * Getter method of 'schemaName'
	 * 
	 * @return schemaName
	 */
	public String getSchemaName() {
		return this.schemaName;
	}

	/**
	 * Setter method of 'tableName'
	 * 
	 * @param tableName
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Getter method of 'tableName'
	 * 
	 * @return tableName
	 */
	public String getTableName() {
		return this.tableName;
	}

	/**
	 * Setter method of 'columnName'
	 * 
	 * @param columnName
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * Getter method of 'columnName'
	 * 
	 * @return columnName
	 */
	public String getColumnName() {
		return this.columnName;
	}

	/**
	 * Setter method of 'orderingType'
	 * @param orderingType 
	 */
	public void setOrderingType(String orderingType) {
		// Check here.
		this.checkOrderingType(orderingType);
		this.orderingType = orderingType;
	}

	/**
	 * Getter method of 'orderingType'
	 * 
	 * @return This method will never return null
	 */
	public String getOrderingType() {
		// A null ordering type is reported as ASC, matching what toSQL writes.
		if (this.orderingType == null) {
			return ASC;
		}
		return this.orderingType;
	}

	@Override
	public String toString() {
		return this.toSQL();
	}
	
	/**
	 * Schema and table are optional prefixes joined by dots; for example schema s, table t and
	 * column c with DESC give "s.t.c DESC".
	 */
	public String toSQL() {
		StringBuilder sql = new StringBuilder();
		String separator = ".";
		if (!this.isEmptyString(this.schemaName)) {
			sql.append(this.schemaName).append(separator);
		}
		if (!this.isEmptyString(this.tableName)) {
			sql.append(this.tableName).append(separator);
		}
		// The column name is the only required part; if it is null or empty the method throws
		// instead of emitting an incomplete term.
		if (!this.isEmptyString(this.columnName)) {
			sql.append(this.columnName).append(" ");
			// An empty string cannot get past checkOrderingType, so this branch is reached only
			// for null.
			if (!this.isEmptyString(this.orderingType)) {
				sql.append(this.orderingType);
			} else {
				sql.append(ASC);
			}
		} else {
			throw new ProductUnexpectedException(new IllegalArgumentException("'columnName' is empty... Please set it!!"));
		}
		return sql.toString();
	}
	
	private boolean isEmptyString(String string) {
		if (string == null ||"".equals(string)) {
			return true;
		}
		return false;
	}
	
}
