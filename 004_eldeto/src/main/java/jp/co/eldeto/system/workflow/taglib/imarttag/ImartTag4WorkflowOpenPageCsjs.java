/*
 * Renders the workflowOpenPageCsjs tag as the fixed text returned by the static
 * WorkflowOpenPageCsjs.getOutputText(). Unlike the sibling tags, it does not extend
 * AbstractImartTag and reads neither the attributes, the inner content nor the HTTP context.
 */
package jp.co.eldeto.system.workflow.taglib.imarttag;

import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.workflow.taglib.WorkflowOpenPageCsjs;

/**
 * imartTagクラス<br/>ワークフローの画面をクライアントサイドJavaScriptとしてオープンするタグです。
 *
 */
public class ImartTag4WorkflowOpenPageCsjs implements ImartTagType {

	private static final long serialVersionUID = 7413420953080705898L;

	/**
	 * imartタグ名
	 */
	private static final String IMART_TAG_NAME				= "workflowOpenPageCsjs";

	/**
	 * imartタグの処理
	 * @param oAttr タグ属性
	 * @param oInner タグ内部
	 * @return タグ文字列
	 */
	public String doTag(Scriptable oAttr, Scriptable oInner) {
		return	WorkflowOpenPageCsjs.getOutputText();
	}

	/**
	 * imartタグ名取得
	 * @return タグ名
	 */
	public String getTagName() {
		return IMART_TAG_NAME;
	}
}
