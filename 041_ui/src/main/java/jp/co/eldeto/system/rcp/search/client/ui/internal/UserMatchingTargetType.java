/*
 * Lists the user fields a free-word search can match (code, name and reading), each mapped to the
 * string value() returns.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal;

/**
 * ユーザの絞り込み対象（フリーワード検索対象）を表します。
 */
public enum UserMatchingTargetType {

	/** ユーザコード */
	USER_CODE("usercode"),
	/** ユーザ名 */
	USER_NAME("username"),
	/** ユーザフリガナ */
	USER_NAME_KANA("usernamekana"),
	;

	private final String value;

	private UserMatchingTargetType(final String value) {
		this.value = value;
	}

	/**
	 * 値を返します。
	 * @return 値
	 */
	public String value() {
		return this.value;
	}

}
