package jp.co.eldeto.app.producer.core.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * デフォルト値種別を表す列挙のインタフェースです。
 * 
 */
public enum DefaultValueType implements Enumerator {
	/** データ型の未定値. */
	TYPE_NOTHING_VALUE(0, "TYPE_NOTHING_VALUE", "TYPE_NOTHING_VALUE"), 

	/** データ型固有のデフォルト値. */
	TYPE_DOMAIN_VALUE(1, "TYPE_DOMAIN_VALUE", "TYPE_DOMAIN_VALUE"), 

	/** カスタマイズ値. */
	TYPE_CUSTOMIZE_VALUE(2, "TYPE_CUSTOMIZE_VALUE", "TYPE_CUSTOMIZE_VALUE"), 

	/** null値. */
	TYPE_CUSTOMIZE_NULL_VALUE(3, "TYPE_CUSTOMIZE_NULL_VALUE",
			"TYPE_CUSTOMIZE_NULL_VALUE"), 

	/** 真偽値の真. */
	TYPE_CUSTOMIZE_TRUE_VALUE(4, "TYPE_CUSTOMIZE_TRUE_VALUE",
			"TYPE_CUSTOMIZE_TRUE_VALUE"), 

	/** 真偽値の偽. */
	TYPE_CUSTOMIZE_FALSE_VALUE(5, "TYPE_CUSTOMIZE_FALSE_VALUE",
			"TYPE_CUSTOMIZE_FALSE_VALUE"), 

	/** 現在日時. */
	TYPE_CUSTOMIZE_CURRENT_DATE_VALUE(6, "TYPE_CUSTOMIZE_CURRENT_DATE_VALUE",
			"TYPE_CUSTOMIZE_CURRENT_DATE_VALUE");

	/** データ型の未定値(TYPE_NOTHING_VALUE = 0)の値. */
	public static final int TYPE_NOTHING_VALUE_VALUE = 0;

	/** データ型固有のデフォルト値(TYPE_DOMAIN_VALUE = 1)の値. */
	public static final int TYPE_DOMAIN_VALUE_VALUE = 1;

	/** カスタマイズ値(TYPE_CUSTOMIZE_VALUE = 2)の値. */
	public static final int TYPE_CUSTOMIZE_VALUE_VALUE = 2;

	/** null値(TYPE_CUSTOMIZE_NULL_VALUE = 3)の値. */
	public static final int TYPE_CUSTOMIZE_NULL_VALUE_VALUE = 3;

	/** 真偽値の真(TYPE_CUSTOMIZE_TRUE_VALUE = 4)の値. */
	public static final int TYPE_CUSTOMIZE_TRUE_VALUE_VALUE = 4;

	/** 真偽値の偽(TYPE_CUSTOMIZE_FALSE_VALUE = 5)の値. */
	public static final int TYPE_CUSTOMIZE_FALSE_VALUE_VALUE = 5;

	/** 現在日時(TYPE_CUSTOMIZE_CURRENT_DATE_VALUE = 6)の値. */
	public static final int TYPE_CUSTOMIZE_CURRENT_DATE_VALUE_VALUE = 6;

	/**
	 * 定義された列挙の配列.
	 */
	private static final DefaultValueType[] VALUES_ARRAY = new DefaultValueType[] {
			TYPE_NOTHING_VALUE, TYPE_DOMAIN_VALUE, TYPE_CUSTOMIZE_VALUE,
			TYPE_CUSTOMIZE_NULL_VALUE, TYPE_CUSTOMIZE_TRUE_VALUE,
			TYPE_CUSTOMIZE_FALSE_VALUE, TYPE_CUSTOMIZE_CURRENT_DATE_VALUE, };

	/**
	 * 定義された列挙のリスト.
	 */
	public static final List<DefaultValueType> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** 列挙のリテラル. */
	private final String literal;

	/** 列挙の値. */
	private final int value;

	/** 列挙の名称. */
	private final String name;

	/**
	 * リテラルを元に {@link DefaultValueType} インスタンスを取得する。
	 * 
	 * @param literal リテラル
	 * @return {@link DefaultValueType} インスタンス
	 */
	public static DefaultValueType get(String literal) {
		// Matches on toString(), which returns the literal. A null or unknown literal yields null
		// rather than an exception, and only constants listed in VALUES_ARRAY can be found.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DefaultValueType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * 名称を元に {@link DefaultValueType} インスタンスを取得する。
	 * 
	 * @param name 名称
	 * @return {@link DefaultValueType} インスタンス
	 */
	public static DefaultValueType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DefaultValueType result = VALUES_ARRAY[i];
			// Here names and literals are identical, so getByName and get(String) return the same
			// constant for the same text.
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * 値を元に {@link DefaultValueType} インスタンスを取得する。
	 * 
	 * @param value 値
	 * @return {@link DefaultValueType} インスタンス
	 */
	public static DefaultValueType get(int value) {
		// Each case constant must stay equal to the value passed to the matching constructor, or
		// get(int) and getValue() disagree. Any value outside 0 to 6, such as 7, returns null.
		switch (value) {
		case TYPE_NOTHING_VALUE_VALUE:
			return TYPE_NOTHING_VALUE;
		case TYPE_DOMAIN_VALUE_VALUE:
			return TYPE_DOMAIN_VALUE;
		case TYPE_CUSTOMIZE_VALUE_VALUE:
			return TYPE_CUSTOMIZE_VALUE;
		case TYPE_CUSTOMIZE_NULL_VALUE_VALUE:
			return TYPE_CUSTOMIZE_NULL_VALUE;
		case TYPE_CUSTOMIZE_TRUE_VALUE_VALUE:
			return TYPE_CUSTOMIZE_TRUE_VALUE;
		case TYPE_CUSTOMIZE_FALSE_VALUE_VALUE:
			return TYPE_CUSTOMIZE_FALSE_VALUE;
		case TYPE_CUSTOMIZE_CURRENT_DATE_VALUE_VALUE:
			return TYPE_CUSTOMIZE_CURRENT_DATE_VALUE;
		}
		return null;
	}

	/**
	 * 現在の列挙の値を設定しつつ初期化する.
	 * 
	 * @param value 列挙の値
	 * @param name 列挙の名称
	 * @param literal 列挙のリテラル
	 */
	private DefaultValueType(int value, String name, String literal) {
		// VALUES_ARRAY lists the constants in value order from 0, so VALUES_ARRAY[v] is the
		// constant whose value is v.
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * 現在の列挙の値を取得する。
	 * 
	 * @return 現在の列挙の値
	 */
	public int getValue() {
		return value;
	}

	/**
	 * 現在の列挙の名称を取得する。
	 * 
	 * @return 現在の列挙の名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 現在の列挙のリテラルを取得する。
	 * 
	 * @return 現在の列挙のリテラル
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * 文字列に変換して返す。
	 * @return 文字列に変換した現在の列挙のリテラル。
	 */
	@Override
	public String toString() {
		// Returns the literal rather than the enum constant name, and get(String) relies on this.
		return literal;
	}
}
