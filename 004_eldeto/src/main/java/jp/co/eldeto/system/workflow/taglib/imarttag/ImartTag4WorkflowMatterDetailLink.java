/*
 * Wraps the tag's inner content in a link to a matter's detail view. doTag passes only
 * systemMatterId to a new WorkflowMatterDetailLink. It then joins the object's start markup, the
 * evaluated inner content and its end markup. No other attributes are forwarded, because getAttr
 * is not called here.
 */
package jp.co.eldeto.system.workflow.taglib.imarttag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.javascript.imapi.InnerTextObject;
import jp.co.eldeto.system.workflow.taglib.WorkflowMatterDetailLink;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;

/** タグライブラリ Imartタグ 詳細画面リンク
 *
 */
public class ImartTag4WorkflowMatterDetailLink extends AbstractImartTag implements ImartTagType
{
	private static final long	 serialVersionUID = -1979288056674238993L;

	/**
	 * Imartタグイング名
	 */
	private static final String	IMART_TAG_NAME = "workflowMatterDetailLink";

	/* (非 Javadoc)
	 * <p>
	 * Imartタグからのイベント処理用メソッド
	 * ワークフロータグライブラリの詳細画面リンククラスを用いて画面をレンダリングします。
	 * </p>
	 *
	 * @param oAttr Imartタグの属性情報
	 * @param oInner Imartタグのinner情報
	 * @return 画面のレンタリングに必要な外部ファイル参照のタグと、画面用HTML
	 *
	 */
	public String doTag(Scriptable oAttr, Scriptable oInner)
	{
		// Unlike the other tags, the context, request and response are taken before the try block.
		HTTPContext httpContext = HTTPContextManager.getInstance().getCurrentContext();
		HttpServletRequest request = httpContext.getRequest();
		HttpServletResponse response = httpContext.getResponse();

		try
		{
			WorkflowMatterDetailLink instance  = new WorkflowMatterDetailLink();

			//タグ属性値を取得。
			instance.setSystemMatterId(ImartTag4WorkflowUtil.getAttributeValue(oAttr, "systemMatterId", true, IMART_TAG_NAME));
			// Java evaluates the concatenation left to right, so the start markup is built first,
			// the inner content runs next and the end markup comes last. oInner must be an
			// InnerTextObject or the cast fails. If a WorkflowException occurs, any start markup
			// and inner content already produced are discarded.
			return instance.getStartTagData(request, response) + ((InnerTextObject)oInner).execute() + instance.getEndTagData();
		}
		catch (WorkflowException e)
		{
			// The link and its inner content are both dropped, and an empty string is returned.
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
