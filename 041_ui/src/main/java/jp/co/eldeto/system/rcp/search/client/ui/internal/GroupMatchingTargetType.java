/*
 * Lists the group fields a free-word search can match, each paired with the lowercase string that
 * value() returns.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal;

/**
 * グループの絞り込み対象（フリーワード検索対象）を表します。
 */
public enum GroupMatchingTargetType {

	/** グループコード */
	GROUP_CODE("groupcode"),
	/** グループ名 */
	GROUP_NAME("groupname"),
	;

	private final String value;

	private GroupMatchingTargetType(final String value) {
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
