package jp.co.eldeto.foundation.core.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;

/**
 * ImartIconタグ実行用クラス。
 */
public class ImartIconTEI extends TagExtraInfo {
	/** コンストラクタ */
	public ImartIconTEI() { }

	/** 
	 * このタグの属性にiconまたはnameのいずれかが指定されているかをチェックする。 
	 *
	 * <table border="1" width="100%">
	 * <tr><th width="20%">引数</th><th width="20%">型</th><th width="60%">説明</th></tr>
	 * <tr><td>tagData </td><td>TagData </td><td>属性値リスト</td></tr>
	 * </table>
	 * <table border="1" width="100%">
	 * <tr><th width="20%">戻り値</th><th width="20%">型</th><th width="60%">説明</th></tr>
	 * <tr><td> </td><td>boolean </td><td>true属性値のチェックに問題ない場合<br>false属性値のチェックに問題ある場合</td></tr>
	 * </table>
	 *
	 * @param tagData 属性値リスト
	 * @see javax.servlet.jsp.tagext.TagExtraInfo#isValid(TagData)
	 */
	public boolean isValid(TagData tagData) {
		// Valid when icon or name is given; href and target alone are rejected, since the tag
		// would then render an empty link.
		Object iconO = tagData.getAttribute("icon");
		Object nameO = tagData.getAttribute("name");
		if (iconO != null || nameO != null) {
			return true;
		} else {
			return false;
		}
	}

}
