package jp.co.eldeto.foundation.workflow.application.general.condition;

import jp.co.eldeto.foundation.workflow.application.model.column.ColumnType;

/**
 * マスタプロパティキーです。
 *
 */
public class MatterPropertyKey {

	/**  マスタプロパティキー */
	private final String propKey;

	/** マスタプロパティキーの型 */
	private final ColumnType valType;

	/**
	 * マスタプロパティキー名のみコンストラクタ
	 * <p>型{@linkplain ColumnType#VARCHAR}固定で作成します。
	 * @param propKey マスタプロパティキー名
	 */
	public MatterPropertyKey(final String propKey) {
		this.propKey = propKey;
		// The single-argument form always fixes the type to VARCHAR, which addColumnByMatterProp
		// depends on.
		this.valType = ColumnType.VARCHAR;
	}

	/**
	 * マスタプロパティキーコンストラクタ
	 * @param propKey マスタプロパティキー名
	 * @param valType カラム型
	 */
	public MatterPropertyKey(final String propKey, final ColumnType valType) {
		this.propKey = propKey;
		this.valType = valType;
	}

	/**
	 * マスタプロパティキーを返します。
	 * @return マスタプロパティキー
	 */
	public String getPropKey() {
		return propKey;
	}

	/**
	 * マスタプロパティキーを返します。
	 * <p>ダブルクォートを付け返却します。</p>
	 * @return マスタプロパティキー
	 */
	public String getModifyPropKey() {
		// Always wraps the key in double quotes, e.g. abc gives "abc"; getPropKey returns the bare
		// key.
		return "\"" + this.propKey + "\"";
	}

	/**
	 * カラムの型を返します。
	 * @return カラムの型
	 */
	public ColumnType getValType() {
		return this.valType;
	}
}
