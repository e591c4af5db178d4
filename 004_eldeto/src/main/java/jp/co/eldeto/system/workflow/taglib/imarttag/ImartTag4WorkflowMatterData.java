/*
 * Produces output for a matter's data. doTag sets systemMatterId and displayItem on a new
 * WorkflowMatterData and forwards the remaining attributes, minus type, as a string. It returns
 * the markup that object builds for the current request and response, or an empty string on a
 * WorkflowException.
 */
package jp.co.eldeto.system.workflow.taglib.imarttag;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.workflow.taglib.WorkflowMatterData;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;

/** タグライブラリ Imartタグ 申請システムの情報アクセス
 *
 */
public class ImartTag4WorkflowMatterData extends AbstractImartTag implements ImartTagType
{
	private static final long	 serialVersionUID = 3422309433755239992L;

	/** Imartタグイング名 */
	private static final String		IMART_TAG_NAME		= "workflowMatterData";

	/** システム申請番号 */
	private static final String		SYSTEM_MATTER_ID	= "systemMatterId";

	/** 表示項目設定 */
	private static final String		DISPLAY_ITEM		= "displayItem";

	/**
	 * (非 Javadoc)
	 * <p>
	 * Imartタグからのイベント処理用メソッド
	 * ワークフロータグライブラリの申請システムの情報アクセスクラスを用いて画面をレンダリングします。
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
			WorkflowMatterData instance = new WorkflowMatterData();

			// タグ属性値を取得。
			instance.setSystemMatterId(ImartTag4WorkflowUtil.getAttributeValue(oAttr, SYSTEM_MATTER_ID, true, IMART_TAG_NAME));
			// Here displayItem is read with the flag true, whereas the two history tags read it
			// with false.
			instance.setDisplayItem(   ImartTag4WorkflowUtil.getAttributeValue(oAttr, DISPLAY_ITEM,     true, IMART_TAG_NAME));
			// Excludes both attributes already set, so class="c" alone would be forwarded as
			// class="c" with a trailing space.
			instance.setAttr(getAttr(oAttr, SYSTEM_MATTER_ID, DISPLAY_ITEM));

			// タグのコンテンツを取得。
			HTTPContext httpContext = HTTPContextManager.getInstance().getCurrentContext();
			// getTagData is called only after the setters have run, with the request and response
			// from the current HTTP context.
			return instance.getTagData(httpContext.getRequest(), httpContext.getResponse());
		}
		catch (WorkflowException e)
		{
			// A workflow error yields an empty string, so the tag adds nothing to the page.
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
