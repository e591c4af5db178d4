package jp.co.eldeto.foundation.core.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;

/**
 * ImartIconTagタグ実行用クラス。
 */
public class ImartIconTagTEI extends TagExtraInfo {
	/** コンストラクタ */
	public ImartIconTagTEI() { }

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
		// Same rule as ImartIconTEI: at least one of icon or name must be present for the page to
		// compile.
		Object iconO = tagData.getAttribute("icon");
		Object nameO = tagData.getAttribute("name");
		if (iconO != null || nameO != null) {
			return true;
		}
		else return false;
	}

}
