/*
 * Immutable holder for one search condition: column name, ColumnType, matter-property flag,
 * comparison value kept as a String, and OperatorType. ListSearchCondition builds it from a
 * lowercased enum name with the flag false, or from a raw key name with the flag true.
 */
package jp.co.eldeto.foundation.workflow.application.general.condition;

import jp.co.eldeto.foundation.workflow.application.model.column.ColumnType;

/**
 * カラム条件情報です。
 */
public class ColumnCondition {

	/** カラム名 */
	private final String columnName;
	/** カラムの型 */
	private final ColumnType columnType;
	/** マスタプラパティーかどうか */
	private final boolean matterPropertyColumn;
	/** 条件値 */
	private final String value;
	/** 演算子 */
	private final OperatorType operatorType;

	/**
	 * Stores every argument as given; nothing is checked or converted here.
	 */
	public ColumnCondition(String columnName, ColumnType columnType, boolean matterPropertyColumn, String value, OperatorType operatorType) {
		this.columnName = columnName;
		this.columnType = columnType;
		this.matterPropertyColumn = matterPropertyColumn;
		this.value = value;
		this.operatorType = operatorType;
	}

	/**
	 * カラム名を返します。
	 * @return カラム名
	 */
	public String getColumnName() {

		// Flagged names come back wrapped in double quotes, e.g. a key named amount is returned as
		// "amount" with the quotes included; enum-derived names are returned unchanged.
		if (this.matterPropertyColumn) {
			return "\"" + this.columnName + "\"";
		} else {
			return this.columnName;
		}
	}

	/**
	 * カラム型を返します。
	 * @return カラム型
	 */
	public ColumnType getColumnType() {
		return this.columnType;
	}

	/**
	 * マタータプロパティーかどうか
	 * @return マスタプロパティーかどうか
	 */
	public boolean isMatterPropertyColumn() {
		return this.matterPropertyColumn;
	}

	/**
	 * 演算子を返します。
	 * @return 演算子
	 */
	public OperatorType getOperatorType() {
		return this.operatorType;
	}

	/**
	 * 判定値を返します。.
	 * @return 判定値
	 */
	public String getValue() {
		return this.value;
	}

}
