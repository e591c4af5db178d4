/*
 * Reads the system, login-group and user filter sections from a filter config node and keeps one
 * FilterPatternInfo for each, built once in the constructor.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * 各種Filterの設定情報を表す実装クラスです。
 */
public class FilterConfigImpl implements FilterConfig
{
	/**
	 * [タグID] SystemFilter
	 */
	private static final String ID_SYSTEM_FILTER = "system-filter";

	/**
	 * [タグID] LoginGroupFilter
	 */
	private static final String ID_LOGIN_GROUP_FILTER = "login-group-filter";

	/**
	 * [タグID] UserFilter
	 */
	private static final String ID_USER_FILTER = "user-filter";

	/**
	 * SystemFilterを表すクラスのインスタンス
	 */
	private FilterPatternInfo systemFilterInfo = null;

	/**
	 * LoginGroupFilterを表すクラスのインスタンス
	 */
	private FilterPatternInfo loginGroupFilterInfo = null;

	/**
	 * UserFilterを表すクラスのインスタンス
	 */
	private FilterPatternInfo userFilterInfo = null;

	/**
	 * インスタンス生成。
	 */
	FilterConfigImpl()
	{
		// 特に無し。
	}

	/**
	 * インスタンス生成。
	 */
	FilterConfigImpl(XmlNode filterConfigNode)
	{
		// Each lookup may return null, and a null filterConfigNode leaves all three null.
		XmlNode systemFilterNode = null;
		XmlNode loginGroupFilterNode = null;
		XmlNode userFilterNode = null;

		if(filterConfigNode != null){
			systemFilterNode = filterConfigNode.lookup(ID_SYSTEM_FILTER);
			loginGroupFilterNode = filterConfigNode.lookup(ID_LOGIN_GROUP_FILTER);
			userFilterNode = filterConfigNode.lookup(ID_USER_FILTER);
		}

		// A FilterPatternInfoImpl is built even from a null node and then holds empty pattern
		// arrays. So after the XML constructor the getters never return null; only the no-arg
		// constructor leaves them null.
		systemFilterInfo = new FilterPatternInfoImpl(systemFilterNode);
		loginGroupFilterInfo = new FilterPatternInfoImpl(loginGroupFilterNode);
		userFilterInfo = new FilterPatternInfoImpl(userFilterNode);

	}

	/**
	 * SystemFilterを取得します。
	 * @return	SystemFilter
	 */
	@Override
    public FilterPatternInfo getSystemFilter()
	{
		return systemFilterInfo;
	}

	/**
	 * LoginGroupFilterを取得します。
	 * @return	LoginGroupFilter
	 */
	@Override
    public FilterPatternInfo getLoginGroupFilter()
	{
		return loginGroupFilterInfo;
	}

	/**
	 * UserFilterを取得します。
	 * @return	UserFilter
	 */
	@Override
    public FilterPatternInfo getUserFilter()
	{
		return userFilterInfo;
	}
}
