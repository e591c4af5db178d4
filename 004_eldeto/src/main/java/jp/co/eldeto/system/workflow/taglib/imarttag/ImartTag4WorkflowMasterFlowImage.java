/*
 * Renders a flow diagram selected by flow id and apply base date rather than by a matter number.
 * doTag reads flowId and applyBaseDate, both with the flag true, along with width, height and
 * image flag. It sets them on a new WorkflowMasterFlowImage and returns that object's markup for
 * the current request and response. Remaining attributes except type are forwarded as one string,
 * and a WorkflowException produces an empty string.
 */
package jp.co.eldeto.system.workflow.taglib.imarttag;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.workflow.taglib.WorkflowMasterFlowImage;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;

/**
 * タグライブラリ Imartタグ ワークフロー：流れ図イメージ出力(原本用)
 *
 */
public class ImartTag4WorkflowMasterFlowImage extends AbstractImartTag implements ImartTagType
{
	private static final long	 serialVersionUID = 1349123134196080610L;

	/** Imartタグイング名 */
	private static final String		IMART_TAG_NAME		= "workflowMasterFlowImage";

	/** フローID */
	private static final String		FLOW_ID				= "flowId";

	/** 適用基準日 */
	private static final String		APPLY_BASE_DATE		= "applyBaseDate";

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
			WorkflowMasterFlowImage instance = new WorkflowMasterFlowImage();

			// タグ属性値を取得。
			instance.setFlowId(       ImartTag4WorkflowUtil.getAttributeValue(oAttr, FLOW_ID,       true, IMART_TAG_NAME));
			// This tag reads two attributes with the flag true, where the per-matter image tags
			// read only systemMatterId that way.
			instance.setApplyBaseDate(ImartTag4WorkflowUtil.getAttributeValue(oAttr, APPLY_BASE_DATE, true, IMART_TAG_NAME));
			instance.setFrameWidth(   ImartTag4WorkflowUtil.getAttributeValue(oAttr, FRAME_WIDTH,     false, IMART_TAG_NAME));
			instance.setFrameHeight(  ImartTag4WorkflowUtil.getAttributeValue(oAttr, FRAME_HEIGHT,    false, IMART_TAG_NAME));
			instance.setImageFlag(    ImartTag4WorkflowUtil.getAttributeValue(oAttr, IMAGE_FLAG,      false, IMART_TAG_NAME));
			// All five consumed names are excluded. With one extra attribute alt="a", the
			// forwarded string is alt="a" plus a trailing space, and with no extras it is empty.
			instance.setAttr(getAttr(oAttr, FLOW_ID, APPLY_BASE_DATE, FRAME_WIDTH, FRAME_HEIGHT, IMAGE_FLAG));

			// タグのコンテンツを取得。
			HTTPContext httpContext = HTTPContextManager.getInstance().getCurrentContext();
			// The HTTP context is fetched only after every attribute has been read, so it is never
			// fetched if an attribute read throws.
			return instance.getTagData(httpContext.getRequest(), httpContext.getResponse());
		}
		catch (WorkflowException e)
		{
			// Returning "" leaves no markup in place of the tag when a workflow error occurs.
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
		// Kept identical to the name given to the attribute lookups in doTag.
		return IMART_TAG_NAME;
	}

}
