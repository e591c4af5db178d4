package jp.co.eldeto.system.rcp.search.client.ui.exception;

import jp.co.eldeto.system.rcp.search.client.ui.Parameter;

/**
 * 不正なパラメータが指定された場合にスローされる例外です。
 */
public class ParameterRuntimeException extends SearchRuntimeException {

	private static final long serialVersionUID = 1546336608258783635L;

	private final Parameter.Key key;

	private final Object value;

	/**
	 * コンストラクタです。
	 * @param key キー
	 * @param value 値
	 */
	public ParameterRuntimeException(Parameter.Key key, Object value) {
		// No message or cause is passed to the superclass, so getMessage() returns null; callers
		// read the key and value through the getters instead.
		this.key = key;
		this.value = value;
	}

	/**
	 * キーを取得します。
	 * @return キー
	 */
	public Parameter.Key getKey() {
		return key;
	}

	/**
	 * 値を取得します。
	 * @return 値
	 */
	public Object getValue() {
		return value;
	}

}
