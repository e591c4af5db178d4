/*
 * Renders an image for a route template. doTag reads routeTemplateId with the flag true, plus
 * frame width, frame height and image flag with false. It sets them on a new
 * WorkflowMasterTemplateImage and returns the markup built for the current request and response.
 * Attributes left over after those four, apart from type, are forwarded as a single string, and a
 * WorkflowException turns the whole output into an empty string.
 */
package jp.co.eldeto.system.workflow.taglib.imarttag;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.workflow.taglib.WorkflowMasterTemplateImage;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;

/** タグライブラリ Imartタグ ワークフロー：流れ図イメージ出力(原本用)
 *
 */
public class ImartTag4WorkflowMasterTemplateImage extends AbstractImartTag implements ImartTagType
{
	private static final long	 serialVersionUID = 7027464415359568988L;

	/** Imartタグイング名 */
	private static final String		IMART_TAG_NAME		= "workflowMasterTemplateImage";

	/** 経路テンプレートID */
	private static final String		ROUTE_TEMPLATE_ID	= "routeTemplateId";

	/** 横幅 */
	private static final String		FRAME_WIDTH			= "frameWidth";

	/** 縦幅 */
	private static final String		FRAME_HEIGHT		= "frameHeight";

	/** イメージ出力タイプ */
	private static final String		IMAGE_FLAG			= "imageFlag";

	/* (非 Javadoc)
	 * <p>
	 * Imartタグからのイベント処理用メソッド
	 * ワークフロータグライブラリの原本用流れ図イメージクラスを用いて画面をレンダリングします。
	 * </p>
	 *
	 * @param oAttr Imartタグの属性情報
	 * @param oInner Imartタグのinner情報
	 * @return 画面のレンタリングに必要な外部ファイル参照のタグと、画面用HTML
	 *
	 *
	 */
	public String doTag(Scriptable oAttr, Scriptable oInner)
	{
		try
		{
			WorkflowMasterTemplateImage instance = new WorkflowMasterTemplateImage();

			// タグ属性値を取得。
			instance.setRouteTemplateId(ImartTag4WorkflowUtil.getAttributeValue(oAttr, ROUTE_TEMPLATE_ID, true, IMART_TAG_NAME));
			instance.setFrameWidth(     ImartTag4WorkflowUtil.getAttributeValue(oAttr, FRAME_WIDTH,       false, IMART_TAG_NAME));
			instance.setFrameHeight(    ImartTag4WorkflowUtil.getAttributeValue(oAttr, FRAME_HEIGHT,      false, IMART_TAG_NAME));
			instance.setImageFlag(      ImartTag4WorkflowUtil.getAttributeValue(oAttr, IMAGE_FLAG,        false, IMART_TAG_NAME));
			// The four consumed names are excluded. For instance, routeTemplateId="R"
			// frameWidth="400" title="t" becomes title="t" followed by a space, and the type
			// attribute is always dropped by getAttr.
			instance.setAttr(getAttr(oAttr, ROUTE_TEMPLATE_ID, FRAME_WIDTH, FRAME_HEIGHT, IMAGE_FLAG));

			// タグのコンテンツを取得。
			HTTPContext httpContext = HTTPContextManager.getInstance().getCurrentContext();
			// Runs after all setters, using the request and response of the current call held by
			// HTTPContextManager.
			return instance.getTagData(httpContext.getRequest(), httpContext.getResponse());
		}
		catch (WorkflowException e)
		{
			// Swallows the workflow error and renders nothing for this tag.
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
		// Same constant used as the tag name argument in doTag's attribute reads.
		return IMART_TAG_NAME;
	}

}
