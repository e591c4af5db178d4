/*
 * Builds a flow-diagram tag's markup. doTag reads systemMatterId plus the frame size and image
 * flag attributes and hands them to a new WorkflowFlowImage. It returns what that object produces
 * for the current request and response. Attributes not consumed by a setter, other than type, are
 * passed through as a raw key="value" string, and a WorkflowException anywhere in the sequence
 * yields empty output.
 */
package jp.co.eldeto.system.workflow.taglib.imarttag;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.workflow.taglib.WorkflowFlowImage;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;

/** タグライブラリ Imartタグ ワークフロー：流れ図イメージ出力
 *
 */
public class ImartTag4WorkflowFlowImage extends AbstractImartTag implements ImartTagType
{
	private static final long	 serialVersionUID = -4429885859851297336L;

	/** Imartタグイング名 */
	private static final String		IMART_TAG_NAME		= "workflowFlowImage";

	/** システム申請番号 */
	private static final String		SYSTEM_MATTER_ID	= "systemMatterId";

	/** 横幅 */
	private static final String		FRAME_WIDTH			= "frameWidth";

	/** 縦幅 */
	private static final String		FRAME_HEIGHT		= "frameHeight";

	/** イメージ出力タイプ */
	private static final String		IMAGE_FLAG			= "imageFlag";

	/* (非 Javadoc)
	 * <p>
	 * Imartタグからのイベント処理用メソッド
	 * ワークフロータグライブラリの流れ図イメージクラスを用いて画面をレンダリングします。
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
			WorkflowFlowImage instance = new WorkflowFlowImage();

			// タグ属性値を取得。
			instance.setSystemMatterId(ImartTag4WorkflowUtil.getAttributeValue(oAttr, SYSTEM_MATTER_ID, true, IMART_TAG_NAME));
			// Only systemMatterId is read with the flag true; width, height and imageFlag are all
			// read with false.
			instance.setFrameWidth(    ImartTag4WorkflowUtil.getAttributeValue(oAttr, FRAME_WIDTH,       false, IMART_TAG_NAME));
			instance.setFrameHeight(   ImartTag4WorkflowUtil.getAttributeValue(oAttr, FRAME_HEIGHT,      false, IMART_TAG_NAME));
			instance.setImageFlag(     ImartTag4WorkflowUtil.getAttributeValue(oAttr, IMAGE_FLAG,        false, IMART_TAG_NAME));
			// Excludes the four attributes read above so they are not emitted twice. Every
			// attribute value must be a string, since getAttr casts each one and only
			// WorkflowException is caught.
			instance.setAttr(getAttr(oAttr, SYSTEM_MATTER_ID, FRAME_WIDTH, FRAME_HEIGHT, IMAGE_FLAG));

			// タグのコンテンツを取得。
			HTTPContext httpContext = HTTPContextManager.getInstance().getCurrentContext();
			// Called last, once every setter has run. The request and response come from the
			// context the manager holds for the current call rather than from doTag's arguments.
			return instance.getTagData(httpContext.getRequest(), httpContext.getResponse());
		}
		catch (WorkflowException e)
		{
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
		// Same constant passed as the tag name to each getAttributeValue call in doTag.
		return IMART_TAG_NAME;
	}

}
