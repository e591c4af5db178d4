package jp.co.eldeto.foundation.workflow.application.general.condition;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.model.column.IColumn;

/**
 * 一覧抽出条度です。
 *
 * @param <E> カラム列挙
 */
public class ListSearchConditionNoMatterProperty<E extends Enum<E> & IColumn> {

	/** カラム条件 */
	private final List<ColumnCondition> conditions = new ArrayList<>();

	/** 並び順 */
	private final List<SortCondition> orders = new ArrayList<>();

	/** オフセット */
	private int offset = 0;

	/** 件数 */
	private int count = 0;
	
	/** AND条件による抽出 */
	private boolean isAndCombination = true;

	// --------------------------------------------------
	// 条件
	// --------------------------------------------------

	/**
	 * 抽出条件を追加します。.
	 *
	 * @param column  カラム
	 * @param value   判定値
	 * @param operatorType 演算子
	 */
	public void addCondition(E column, String value, OperatorType operatorType) {
		// The enum constant name is lower-cased, e.g. APPLY_DATE becomes apply_date, and the key
		// flag is false, so the name is never quoted.
		var cond = new ColumnCondition(column.toString().toLowerCase(), column.getColumnType(), false, value, operatorType);
		this.conditions.add(cond);
	}

	// --------------------------------------------------
	// 順序
	// --------------------------------------------------

	/**
	 * 並び順を追加します。.
	 * @param column カラム
	 * @param isASC  昇順の場合 true
	 */
	public void addOrder(E column, boolean isASC) {

		SortOrderType   so = isASC ? SortOrderType.ASC : SortOrderType.DESC;
		// Column names are lower-cased the same way as in addCondition and are never quoted here.
		SortCondition cond = new SortCondition(column.toString().toLowerCase(), column.getColumnType(), false, so);
		this.orders.add(cond);
	}

	// --------------------------------------------------
	// getter/.setter
	// --------------------------------------------------

	/**
	 * 抽出条件を返します。.
	 * @return 抽出条件
	 */
	public List<ColumnCondition> getConditions() {
		// The list is final but returned live, so callers can add or remove conditions through it.
		return this.conditions;
	}


	/**
	 * 並び順を返します。.
	 * @return 並び順
	 */
	public List<SortCondition> getOrders() {
		// The list is final but returned live, so callers can add or remove orders through it.
		return this.orders;
	}

	/**
	 * 取得を開始する行の位置を返します。.
	 * @return 取得を開始する行の位置
	 */
	public int getOffset() {
		return this.offset;
	}

	/**
	 * 取得を開始する行の位置を設定します。.
	 * @param offset 取得を開始する行の位置
	 */
	public void setOffset(int offset) {
		// No range check; a negative value is stored unchanged.
		this.offset = offset;
	}

	/**
	 * 最大取得件数を返します。.
	 * @return 最大取得件数
	 */
	public int getCount() {
		return this.count;
	}

	/**
	 * 最大取得件数を設定します。.
	 * @param count 最大取得件数
	 */
	public void setCount(int count) {
		// No range check; 0 stays the value until set.
		this.count = count;
	}

	/**
	 * 指定された条件をAND条件で組み合わせるかどうかを設定します。
	 * @param isAndCombination true:AND条件で組み合わせる、false:AND条件で組み合わせない
	 */
	public void setAndCombination(boolean isAndCombination) {
		// Defaults to true, meaning AND combination.
		this.isAndCombination = isAndCombination;
	}
	
	/**
	 * 指定された条件をAND条件で組み合わせるかどうかを返します。
	 * @return true:AND条件で組み合わせる、false:AND条件で組み合わせない
	 */
	public boolean isAndCombination() {
		return this.isAndCombination;
	}

}
