/*
 * Collects the text of every url-pattern and every regexp-pattern child of a filter node into two
 * string arrays. The constructor reads both once and the getters return them. The two private
 * helpers share the same logic and differ only in the tag they select.
 */
package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * フィルター設定を表す実装クラスです。
 */
public class FilterPatternInfoImpl implements FilterPatternInfo
{
	/**
	 * [タグID] URLパターン
	 */
	private static final String ID_URL_PATTERN = "url-pattern";

	/**
	 * [タグID] 正規表現
	 */
	private static final String ID_REGEXP_PATTERN = "regexp-pattern";

	/**
	 * URLパターン
	 */
	private String[] urlPattern = null;

	/**
	 * URLパターンを正規表現で表したもの
	 */
	private String[] regexpPattern = null;


	/**
	 * インスタンス生成。
	 */
	FilterPatternInfoImpl()
	{
		// 特に無し。
	}

	/**
	 * インスタンス生成。
	 */
	FilterPatternInfoImpl(XmlNode filterPatternNode)
	{
		// A null node yields two empty arrays, not null; only the no-arg constructor leaves both
		// arrays null.
		urlPattern = getUrlPatternInfo(filterPatternNode);
		regexpPattern = getRegexpPatternInfo(filterPatternNode);
	}

	/**
	 * URLパターンを取得します。
	 * ignore-filter-pattern-matchingが設定されていない場合、この値が設定されます。
	 * @return	URLパターン
	 */
	@Override
    public String[] getUrlPattern()
	{
		// Returns the stored array itself, so changes a caller makes to it affect this object.
		return urlPattern;
	}

	/**
	 * URLパターンを表す正規表現が格納された文字列配列を取得します。
	 * ignore-filter-pattern-matchingが設定されている場合、この値が設定されます。
	 * @return	URLパターンを表す正規表現
	 */
	@Override
    public String[] getRegexpPattern()
	{

		return regexpPattern;
	}

	/**
	 * URLパターン格納された文字列配列を取得します。
	 * @param filterPatternNode フィルター設定を表すノード
	 * @return	URLパターンが格納された文字列配列
	 */
	private String[] getUrlPatternInfo(XmlNode filterPatternNode)
	{
		List result = new ArrayList();
		String workPattern = null;
		if(filterPatternNode != null){
			// urlPattern取得
			XmlNode[] urlPatternNodes = filterPatternNode.select(ID_URL_PATTERN);
			for(int cnt = 0; cnt < urlPatternNodes.length; cnt++){
				workPattern = urlPatternNodes[cnt].getValue();
				if(workPattern != null){
					result.add(workPattern);
				}
			}
		}
		return (String[])result.toArray(new String[result.size()]);
	}

	/**
	 * URLパターンを正規表現で表したものを格納した文字列配列を取得します。
	 * @param filterPatternNode フィルター設定を表すノード
	 * @return	URLパターンを正規表現で表したものを格納した文字列配列
	 */
	private String[] getRegexpPatternInfo(XmlNode filterPatternNode)
	{
		List result = new ArrayList();
		String workPattern = null;
		if(filterPatternNode != null){
			// regexpPattern取得
			XmlNode[] regexpPatternNodes = filterPatternNode.select(ID_REGEXP_PATTERN);
			// Same loop as for url-pattern, applied to regexp-pattern children.
			for(int cnt = 0; cnt < regexpPatternNodes.length; cnt++){
				workPattern = regexpPatternNodes[cnt].getValue();
				if(workPattern != null){
					result.add(workPattern);
				}
			}
		}
		return (String[])result.toArray(new String[result.size()]);
	}
}
