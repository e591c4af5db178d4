package jp.co.eldeto.system.workflow.taglib.imarttag;

import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.workflow.taglib.WorkflowDesignCss;

/** タグライブラリ Imartタグ デザイン用CSSタグ
 *
 */
public class ImartTag4WorkflowDesignCss implements ImartTagType
{
	/** Serial Version ID. */
	private static final long serialVersionUID = 1L;
	
	/** Imartタグイング名 */
	private static final String		IMART_TAG_NAME		= "workflowDesignCss";

	/**
	 * CSSファイルをレンダリングする。
	 *
	 */
	public String doTag(Scriptable oAttr, Scriptable oInner)
	{
		// Attributes and inner content are ignored; output depends only on WorkflowDesignCss. This
		// class does not extend AbstractImartTag, since it forwards no attributes.
		return WorkflowDesignCss.getOutputText();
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
