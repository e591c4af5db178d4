/*
 * Renders one tag by copying its attributes into a new WorkflowConfirmHistory and returning the
 * markup that object builds for the current HTTP request and response. doTag reads systemMatterId
 * and displayItem through ImartTag4WorkflowUtil and forwards every other attribute except type as
 * one ready-made string. Each call creates a fresh renderer, so tags share no state.
 */
package jp.co.eldeto.system.workflow.taglib.imarttag;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.workflow.taglib.WorkflowConfirmHistory;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;

/** タグライブラリ Imartタグ 未確認過程履歴表示
 *
 */
public class ImartTag4WorkflowConfirmHistory extends AbstractImartTag implements ImartTagType
{
	private static final long	 serialVersionUID = 7815350804657139585L;

	/** Imartタグイング名 */
	private static final String		IMART_TAG_NAME		= "workflowConfirmHistory";

	/** システム申請番号 */
	private static final String		SYSTEM_MATTER_ID	= "systemMatterId";

	/** 表示項目設定 */
	private static final String		DISPLAY_ITEM		= "displayItem";

	/* (非 Javadoc)
	 * <p>
	 * Imartタグからのイベント処理用メソッド
	 * ワークフロータグライブラリの未確認過程履歴クラスを用いて画面をレンダリングします。
	 * </p>
	 *
	 * @param oAttr Imartタグの属性情報
	 * @param oInner Imartタグのinner情報
	 * @return 画面のレンタリングに必要な外部ファイル参照のタグと、画面用HTML
	 *
	 */
	public String doTag(Scriptable oAttr, Scriptable oInner)
	{
		try
		{
			WorkflowConfirmHistory instance = new WorkflowConfirmHistory();

			// タグ属性値を取得。
			instance.setSystemMatterId(ImartTag4WorkflowUtil.getAttributeValue(oAttr, SYSTEM_MATTER_ID, true, IMART_TAG_NAME));
			// displayItem is read with the flag false, while systemMatterId above is read with
			// true.
			instance.setDisplayItem(   ImartTag4WorkflowUtil.getAttributeValue(oAttr, DISPLAY_ITEM,   false, IMART_TAG_NAME));
			// Both named attributes are excluded here because they already went to their own
			// setters. For example, systemMatterId="S1" displayItem="d" style="x" yields style="x"
			// followed by a space.
			instance.setAttr(getAttr(oAttr, SYSTEM_MATTER_ID, DISPLAY_ITEM));


			// タグのコンテンツを取得。
			HTTPContext httpContext = HTTPContextManager.getInstance().getCurrentContext();
			return instance.getTagData(httpContext.getRequest(), httpContext.getResponse());
		}
		catch (WorkflowException e)
		{
			// Any WorkflowException raised in the block makes the tag contribute no markup instead
			// of passing the error on.
			return "";
		}

	}


	/* (非 Javadoc)
	 * <p>
	 * int martタグとして設定されるタグ名を取得します。
	 * </p>
	 *
	 * @return
	 */
	public String getTagName()
	{
		return IMART_TAG_NAME;
	}

}
