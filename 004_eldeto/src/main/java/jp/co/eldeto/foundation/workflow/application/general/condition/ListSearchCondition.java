package jp.co.eldeto.foundation.workflow.application.general.condition;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.model.column.ColumnType;
import jp.co.eldeto.foundation.workflow.application.model.column.IColumn;

/**
 * 一覧抽出条度です。
 *
 * @param <E> カラム列挙
 */
public class ListSearchCondition<E extends Enum<E> & IColumn> {

	/** カラム条件 */
	private List<ColumnCondition> conditions = new ArrayList<>();

	/** 並び順 */
	private List<SortCondition> orders = new ArrayList<>();

	/** マスタプロパティキー */
	private final List<MatterPropertyKey> mkeys = new ArrayList<>();

	/** カラムマスタプロパティキー */
	private final List<MatterPropertyKey> mkeysByColumn = new ArrayList<>();

	/** オフセット */
	private int offset;

	/** 件数 */
	private int count;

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
		// The enum constant name is lower-cased to form the column name, so a constant APPLY_DATE
		// becomes apply_date; this relies on toString returning the constant name.
		var cond = new ColumnCondition(column.toString().toLowerCase(), column.getColumnType(), false, value, operatorType);
		this.conditions.add(cond);
	}

	/**
	 * マスタプロパティキーを指定し抽出条件を追加します。<br>
	 * 指定したキーはマスタプロパティキーとしても登録されます。<br>
	 *
	 * @param mpKeyName マスタプロパティーキー
	 * @param value     判定値
	 * @param operatorType 演算子
	 * @param type      カラムタイプ
	 */
	public void addConditionByMatterProp(String mpKeyName, String value, OperatorType operatorType, ColumnType type) {

		// Registered with the key flag set, so getColumnName returns the key in double quotes.
		var cond = new ColumnCondition(mpKeyName, type, true, value, operatorType);
		this.conditions.add(cond);

		// The key is also added to mkeys with the caller's type, so a key used in several
		// conditions or orders appears once per call; duplicates are not removed.
		var  mpKey = new MatterPropertyKey(mpKeyName, type);
		this.mkeys.add(mpKey);
	}

	/**
	 * マスタプロパティにあるキーをSELECT文に追加します。<br>
	 * 型は{@linkplain ColumnType#VARCHAR}固定です。<br>
	 *
	 * @param mpKeyName マスタプロパティーキー名
	 */
	public void addColumnByMatterProp(String mpKeyName) {

		// The key always gets VARCHAR, and unlike conditions and orders it is added to both mkeys
		// and mkeysByColumn.
		var mpKey = new MatterPropertyKey(mpKeyName);
		this.mkeys.add(mpKey);
		this.mkeysByColumn.add(mpKey);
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
		// Same lower-casing rule as addCondition, so an enum used for both sorting and filtering
		// resolves to the same column name.
		SortCondition cond = new SortCondition(column.toString().toLowerCase(), column.getColumnType(), false, so);
		this.orders.add(cond);
	}

	/**
	 * マスタプロパティキーを指定し並び順を追加します。<br>
	 * 指定したキーはマスタプロパティキーとしても登録されます。<br>
	 *
	 * @param mpKeyName マスタプロパティーキー
	 * @param isASC 昇順の場合 true
	 * @param type カラムタイプ
	 */
	public void addOrderByMatterProp(String mpKeyName, boolean isASC, ColumnType type) {

		SortOrderType   so = isASC ? SortOrderType.ASC : SortOrderType.DESC;
		// Only mkeys receives this key, not mkeysByColumn, so sort-only keys are not reported by
		// getMatterPropKeys4Column.
		SortCondition cond = new SortCondition(mpKeyName, type, true, so);
		this.orders.add(cond);

		var mpKey = new MatterPropertyKey(mpKeyName, type);
		this.mkeys.add(mpKey);
	}

	// --------------------------------------------------
	// getter/.setter
	// --------------------------------------------------
	/**
	 * マスタプロパティキーを返します。
	 * @return マスタプロパティキー
	 */
	public List<MatterPropertyKey> getMatterPropKeys() {
		// Returns the live list, so changes by the caller change this condition.
		return this.mkeys;
	}

	/**
	 * カラムとして追加されたマスタプロパティキーを返します。
	 * @return マスタプロパティキー（カラム表示用）
	 */
	public List<MatterPropertyKey> getMatterPropKeys4Column() {
		return this.mkeysByColumn;
	}

	/**
	 * 抽出条件を返します。.
	 * @return 抽出条件
	 */
	public List<ColumnCondition> getConditions() {
		return this.conditions;
	}

	/**
	 * 抽出条件を設定します。.
	 * @param conditions 抽出条件
	 */
	public void setConditions(List<ColumnCondition> conditions) {
		// Replaces the list outright; a null argument makes a later addCondition throw
		// NullPointerException.
		this.conditions = conditions;
	}

	/**
	 * 並び順を返します。.
	 * @return 並び順
	 */
	public List<SortCondition> getOrders() {
		return this.orders;
	}

	/**
	 * 並び順を設定します。.
	 * @param orders 並び順
	 */
	public void setOrders(List<SortCondition> orders) {
		// Replaces the list outright; a null argument makes a later addOrder throw
		// NullPointerException.
		this.orders = orders;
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
		// No range check; any int, negative included, is stored as given.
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
		// No range check; the default of 0 is stored unless set.
		this.count = count;
	}

	/**
	 * 指定された条件をAND条件で組み合わせるかどうかを設定します。
	 * @param isAndCombination true:AND条件で組み合わせる、false:AND条件で組み合わせない
	 */
	public void setAndCombination(boolean isAndCombination) {
		// Defaults to true, so conditions are combined with AND unless this is set to false.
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
