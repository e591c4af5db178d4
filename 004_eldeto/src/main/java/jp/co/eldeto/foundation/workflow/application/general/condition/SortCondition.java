/*
 * Immutable holder for one sort key: column name, ColumnType, ascending or descending order, and a
 * matter-property flag that decides whether getColumnName quotes the name. ListSearchCondition's
 * addOrder and addOrderByMatterProp create it.
 */
package jp.co.eldeto.foundation.workflow.application.general.condition;

import jp.co.eldeto.foundation.workflow.application.model.column.ColumnType;

/**
 * 並び順条件情報です。
 */
public class SortCondition {

	/** カラム名 */
	private final String columnName;

	/** カラムの型 */
	private final ColumnType columnType;

	/** 降順・昇順 */
	private final SortOrderType sortOrderType;

	/** マスタプロパティーカラム */
	private final boolean matterPropertyColumn;

	/**
	 * The flag comes third and the sort order last, matching the calls in ListSearchCondition.
	 */
	public SortCondition(final String columnName, final ColumnType columnType, final boolean matterPropertyColumn ,final SortOrderType sortOrderType) {
		this.columnName = columnName;
		this.columnType = columnType;
		this.matterPropertyColumn = matterPropertyColumn;
		this.sortOrderType = sortOrderType;
	}

	/**
	 * カラムの型を返します。
	 * @return カラムの型
	 */
	public ColumnType getColumnType() {
		return this.columnType;
	}

	/**
	 * 降順/昇順を返します。.
	 * @return 降順/昇順
	 */
	public SortOrderType getSortOrderType() {
		return this.sortOrderType;
	}

	/**
	 * カラム名を返します。.
	 * @return カラム名
	 */
	public String getColumnName() {

		// Same quoting rule as ColumnCondition: flagged names gain surrounding double quotes.
		if (this.matterPropertyColumn) {
			return "\"" + this.columnName + "\"";
		} else {
			return this.columnName;
		}
	}

}
