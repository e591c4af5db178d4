package jp.co.eldeto.system.security;

/**
 * 各種Filterの設定情報を表すインタフェースです。
 */
public interface FilterConfig
{
	/**
	 * SystemFilterを取得します。
	 * @return	SystemFilter
	 */
	public FilterPatternInfo getSystemFilter();

	/**
	 * LoginGroupFilterを取得します。
	 * @return	LoginGroupFilter
	 */
	public FilterPatternInfo getLoginGroupFilter();

	/**
	 * UserFilterを取得します。
	 * @return	UserFilter
	 */
	public FilterPatternInfo getUserFilter();
}
