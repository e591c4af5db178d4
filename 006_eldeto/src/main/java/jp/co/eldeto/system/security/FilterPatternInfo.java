package jp.co.eldeto.system.security;

/**
 * フィルター設定を表すインタフェースです。
 */
public interface FilterPatternInfo
{

	/**
	 * URLパターンを取得します。
	 * ignore-filter-pattern-matchingが設定されていない場合、この値が設定されます。
	 * @return	URLパターン
	 */
	public String[] getUrlPattern();

	/**
	 * 正規表現を利用してURLパターンを取得します。
	 * ignore-filter-pattern-matchingが設定されている場合、この値が設定されます。
	 * @return	URLパターン
	 */
	public String[] getRegexpPattern();

}
