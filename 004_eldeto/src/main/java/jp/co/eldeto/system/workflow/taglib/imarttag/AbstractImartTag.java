package jp.co.eldeto.system.workflow.taglib.imarttag;

import jp.co.eldeto.system.javascript.Scriptable;

/** タグライブラリ Imartタグ 抽象クラス
 *
 */
public abstract class AbstractImartTag
{
	
	/** type属性名 */
	private static final String TYPE = "type";
	
	/** タグに設定された属性文字列を取得します。
	 * <p>
	 * Imartタグから渡された属性情報を出力用文字列へ変換します。<BR>
	 * 必要な属性を除外することも可能です。
	 * </p>
	 *
	 * @param oAttr Imartタグからの属性情報を格納したJavaScriptObject
	 * @param requiredAttrs 除外する属性名
	 * @return 引数に指定された属性文字列
	 */
	protected String getAttr(Scriptable oAttr, String... requiredAttrs)
	{
		// Builds a run of key="value" pairs, each followed by one space. For example, {type:"a",
		// id:"x", class:"y"} with no exclusions gives id="x" class="y" and a trailing space. No
		// ids gives "".
		StringBuilder attribute = new StringBuilder();

		// 属性文字列を出力用に変換
		for (Object id : oAttr.getIds())
		{
			// Ids and values are cast to String, so every attribute the tag passes in must be a
			// string.
			String key = (String)id;
			// type属性及び除外属性は出力しない
			if (key.equals(TYPE) || isRequiredAttr(key, requiredAttrs))
			{
				continue;
			}
			attribute.append(key + "=" + "\"" + (String)oAttr.get(key, oAttr) + "\" ");
		}

		return attribute.toString();
	}

	/* Imartタグ名の取得
	 * <p>
	 * int martタグとして設定されるタグ名を取得します。
	 * </p>
	 *
	 * @return Imartタグ名
	 */
	public abstract String getTagName();


	/** 指定した属性を除外属性か調べます
	 *
	 * @param key 属性名
	 * @param requiredAttrs 除外される属性名の配列
	 * @return true : 除外
	 * 		   false : 除外ではない
	 */
	private boolean isRequiredAttr(String key, String... requiredAttrs)
	{
		// An empty exclusion list leaves every key except "type" in the output.
		for(String attr : requiredAttrs)
		{
			if (key.equals(attr)) return true;
		}
		return false;		// 該当項目が無い場合
	}
}
