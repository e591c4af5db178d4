/*
 * Puts an empty, non-wrapping cell of width 100% before the tag body. The spacer takes up the free
 * width, which pushes the body's cells to the right end of the row. All output happens in
 * doStartTag, and doEndTag only continues the page.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * ツールバーフレームタグ。
 * 本体の前に幅100%の空セルを出力する。
 */
public class ImartToolbarFrameRightTag extends BodyTagSupport {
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
		try {
			// 幅100%の空セルを出力する
			JspWriter out = this.pageContext.getOut();
            // The spacer is written and closed before EVAL_BODY_INCLUDE hands over to the body, so
            // the body's cells follow it in the same row.
            out.print(tagUtil.addTag("TD",
            				tagUtil.addAttr("width", "100%")
							+ tagUtil.addAttr("nowrap") )
					+ tagUtil.addTag("/TD") );

            return EVAL_BODY_INCLUDE;
        }
        catch (IOException ioe) {
                throw new JspException("Failed to write body content");
        }
	}

	/**
	 * JspTagLibrary に必須のメソッド。<br>
	 * ＜タグライブラリ終了タグ＞が登場したときに呼び出されます
	 * @return int
	 * @exception JspException
	 */
	public int doEndTag() throws JspException {
		// Nothing is written after the body.
		return EVAL_PAGE;
	}

	public void release() {
		super.release();
	}
}
