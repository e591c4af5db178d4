/*
 * Wraps the tag body in one table cell with class toolbar_left. doStartTag opens the TD and lets
 * the body write straight to the page, and doEndTag closes the cell afterward. The TD is only
 * valid inside an open table row, such as the one the toolbar frame tags leave open while their
 * children run.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * ツールバーフレームタグ。
 * 左固定用のセルを出力する。
 */
public class ImartToolbarFrameLeft extends BodyTagSupport {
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
			// 左固定用のセルを開始する
			JspWriter out = this.pageContext.getOut();
			// The TD is deliberately left open: EVAL_BODY_INCLUDE writes the body directly inside
			// it, and doEndTag supplies the matching /TD.
			out.print(tagUtil.addTag("TD", tagUtil.addAttr("class", "toolbar_left")));

			return EVAL_BODY_INCLUDE;
		} catch (IOException ioe) {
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
		try {
			JspWriter out = this.pageContext.getOut();

			// セルを閉じる
			out.print(tagUtil.addTag("/TD"));

            // EVAL_PAGE lets the rest of the page continue once the cell is closed.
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
