/*
 * Collects column sort settings in the order they are added and renders them as an SQL ORDER BY
 * fragment with a leading space, ready to append to a query. Each column renders itself through
 * its own toSQL, and toString returns the same text.
 */
package jp.co.eldeto.product.eb.model.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公開用 ソート句を設定するクラス<br>
 * 
 *
 */
public class OrderByClause implements Serializable {
	private static String ORDER_BY_CLAUSE = " ORDER BY";
	private static final long serialVersionUID = 1L;
	/**
	 * ソート対象のカラム情報
	 */
	private List<OrderByOutputColumn> orderByOutputColumns = new ArrayList<OrderByOutputColumn>();
	
	/**
	 * Setter method of 'orderByOutputColumns'
	 * 
	 * @param orderByOutputColumns
	 */
	public void setOrderByOutputColumns(List<OrderByOutputColumn> orderByOutputColumns) {
		// Stores the given list itself, so later adds change the caller's list; null makes toSQL
		// return an empty string.
		this.orderByOutputColumns = orderByOutputColumns;
	}

	/**
	 * Getter method of 'orderByOutputColumns'
	 * 
	 * @return orderByOutputColumns
	 */
	public List<OrderByOutputColumn> getOrderByOutputColumns() {
		return this.orderByOutputColumns;
	}
	
	/**
	 * 
	 * @param orderByOutputColumn 出力するカラム情報
	 */
	public void addOrderByOutputColumn(OrderByOutputColumn orderByOutputColumn) {
		this.orderByOutputColumns.add(orderByOutputColumn);
	}

	@Override
	public String toString() {
		return this.toSQL();
	}
	
	public String toSQL() {
		// A null or empty list gives an empty string, so callers can append the result without
		// checking it first.
		if (this.isEmpty()) {
			return "";
		}
		StringBuilder orderByClause = new StringBuilder(ORDER_BY_CLAUSE);
		String separator = " ";
		// The first column is preceded by one space and later ones by ", ", so columns a ASC and b
		// DESC give " ORDER BY a ASC, b DESC".
		for(OrderByOutputColumn aOrderByOutputColumn : orderByOutputColumns) {
			orderByClause.append(separator).append(aOrderByOutputColumn.toSQL());
			separator = ", ";
		}
		return orderByClause.toString();
	}
	
	/***
	 * 
	 * @return　カラム情報が未設定または空の場合true
	 */
	public boolean isEmpty() {
		if (this.orderByOutputColumns == null
				|| this.orderByOutputColumns.size() == 0) {
			return true;
		}
		return false;
	}
}
