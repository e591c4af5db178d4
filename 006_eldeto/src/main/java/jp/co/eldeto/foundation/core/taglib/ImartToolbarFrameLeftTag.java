/*
 * Puts an empty, non-wrapping cell of width 100% after the tag body. The body's own cells then
 * stay at their natural width on the left, and the spacer fills the rest of the row. doStartTag
 * writes nothing and passes the body through unchanged, so all output of this tag happens in
 * doEndTag.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * ツールバーフレームタグ。
 * 本体の後ろに幅100%の空セルを出力する。
 */
public class ImartToolbarFrameLeftTag extends BodyTagSupport {
	/*
	 * 変数定義
	 */
	// プロパティ
	private TagUtil tagUtil = new TagUtil();

	/**
	 * JspTagLibrary に必須のメソッド。<br>
	 * ＜タグライブラリ開始タグ＞が登場したときに呼び出されます
	 * @return int
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		// Nothing is emitted before the body, so the spacer lands after the body's cells.
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * JspTagLibrary に必須のメソッド。<br>
	 * ＜タグライブラリ終了タグ＞が登場したときに呼び出されます
	 * @return int
	 * @exception JspException
	 */
	public int doEndTag() throws JspException {
		try {
			// 幅100%の空セルを出力する
			JspWriter out = this.pageContext.getOut();

			// The cell is opened and closed in the same print, so it never holds content.
			out.print(tagUtil.addTag("TD",
							tagUtil.addAttr("width", "100%")
							+ tagUtil.addAttr("nowrap") )
					+ tagUtil.addTag("/TD"));

            return EVAL_PAGE;
        }
        catch (IOException ioe) {
                throw new JspException("Failed to write body content");
        }
	}

	public void release() {
		super.release();
	}
}
