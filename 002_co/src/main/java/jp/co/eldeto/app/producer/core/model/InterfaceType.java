package jp.co.eldeto.app.producer.core.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * インタフェース種別を表す列挙のインタフェースです。
 *
 */
public enum InterfaceType implements Enumerator {
	
	/** VOID型. */
	TYPE_VOID(1, "TYPE_VOID", "VOID"),

	/** プリミティブ型. */
	TYPE_PRIMITIVE(2, "TYPE_PRIMITIVE", "PRIMITIVE"),

	/** プラットフォーム型. */
	TYPE_PLATFORM(3, "TYPE_PLATFORM", "PLATFORM"),

	/** XSD型. */
	TYPE_XSD(4, "TYPE_XSD", "XSD"),

	/** POSTでHTTPリクエストを受け取る場合. */
	TYPE_HTTP_REQUEST_POST(10, "TYPE_HTTP_REQUEST_POST", "HTTP_REQUEST_POST"),

	/** GETでHTTPリクエストを受け取る場合. */
	TYPE_HTTP_REQUEST_GET(11, "TYPE_HTTP_REQUEST_GET", "HTTP_REQUEST_GET"),

	/** POSTでXMLHTTPリクエストを受け取る場合. */
	TYPE_XML_HTTP_REQUEST(20, "TYPE_XML_HTTP_REQUEST", "XML_HTTP_REQUEST");

	/** VOID型(TYPE_VOID = 1)の値. */
	public static final int TYPE_VOID_VALUE = 1;

	/** プリミティブ型(TYPE_PRIMITIVE = 2)の値. */
	public static final int TYPE_PRIMITIVE_VALUE = 2;

	/** プラットフォーム型(TYPE_PLATFORM = 3)の値. */
	public static final int TYPE_PLATFORM_VALUE = 3;

	/** XSD型(TYPE_XSD = 4)の値. */
	public static final int TYPE_XSD_VALUE = 4;

	/** POSTでHTTPリクエストを受け取る場合(TYPE_HTTP_REQUEST_POST = 10)の値. */
	public static final int TYPE_HTTP_REQUEST_POST_VALUE = 10;

	/** GETでHTTPリクエストを受け取る場合(TYPE_HTTP_REQUEST_GET = 11)の値. */
	public static final int TYPE_HTTP_REQUEST_GET_VALUE = 11;

	/** POSTでXMLHTTPリクエストを受け取る場合(TYPE_XML_HTTP_REQUEST = 20)の値. */
	public static final int TYPE_XML_HTTP_REQUEST_VALUE = 20;

	/**
	 * 定義された列挙の配列.
	 */
	private static final InterfaceType[] VALUES_ARRAY = new InterfaceType[] {
			TYPE_VOID, TYPE_PRIMITIVE, TYPE_PLATFORM, TYPE_XSD,
			TYPE_HTTP_REQUEST_POST, TYPE_HTTP_REQUEST_GET,
			TYPE_XML_HTTP_REQUEST, };

	/**
	 * 定義された列挙のリスト.
	 */
	public static final List<InterfaceType> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** 列挙のリテラル. */
	private final String literal;

	/** 列挙の値. */
	private final int value;

	/** 列挙の名称. */
	private final String name;

	/**
	 * リテラルを元に {@link InterfaceType} インスタンスを取得する。
	 * 
	 * @param literal リテラル
	 * @return {@link InterfaceType} インスタンス
	 */
	public static InterfaceType get(String literal) {
		// Literals drop the TYPE_ prefix, so get("VOID") returns TYPE_VOID while get("TYPE_VOID")
		// returns null. A null or unknown literal yields null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			InterfaceType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * 名称を元に {@link InterfaceType} インスタンスを取得する。
	 * 
	 * @param name 名称
	 * @return {@link InterfaceType} インスタンス
	 */
	public static InterfaceType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			InterfaceType result = VALUES_ARRAY[i];
			// Names keep the TYPE_ prefix, so getByName("TYPE_XSD") returns TYPE_XSD and
			// getByName("XSD") returns null.
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * 値を元に {@link InterfaceType} インスタンスを取得する。
	 * 
	 * @param value 値
	 * @return {@link InterfaceType} インスタンス
	 */
	public static InterfaceType get(int value) {
		// Values are not contiguous: 1 to 4, then 10, 11 and 20. Gaps such as 0, 5 or 12 return
		// null, and a value cannot be used as a VALUES_ARRAY index.
		switch (value) {
		case TYPE_VOID_VALUE:
			return TYPE_VOID;
		case TYPE_PRIMITIVE_VALUE:
			return TYPE_PRIMITIVE;
		case TYPE_PLATFORM_VALUE:
			return TYPE_PLATFORM;
		case TYPE_XSD_VALUE:
			return TYPE_XSD;
		case TYPE_HTTP_REQUEST_POST_VALUE:
			return TYPE_HTTP_REQUEST_POST;
		case TYPE_HTTP_REQUEST_GET_VALUE:
			return TYPE_HTTP_REQUEST_GET;
		case TYPE_XML_HTTP_REQUEST_VALUE:
			return TYPE_XML_HTTP_REQUEST;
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
	private InterfaceType(int value, String name, String literal) {
		// Each case constant in get(int) must equal the value given here.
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
		// Prints the literal, such as "HTTP_REQUEST_GET", not the constant name, and get(String)
		// matches on this same text.
		return literal;
	}
}
