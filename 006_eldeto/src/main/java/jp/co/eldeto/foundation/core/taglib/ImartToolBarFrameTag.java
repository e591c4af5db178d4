package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <pre>
 * ツールバーフレームタグ。
 * 固定用タグが必要な場合に使用する。
 * 大まかな枠組みを提供する。
 *
 * 子要素として、以下のものが使用できる
 *  left			左固定用
 *  free			可変用
 *  right			右固定用
 *
 * ◎ 使用例
 * <imart_toolbar_frame className=""
 * 						style="" >
 *
 *   <imart_toolbar_frame_left>
 *   	<imart:html-image key="desktop.arrow_left.icon" style="border:0;"/>
 *   </imart_toolbar_frame_left>
 *
 *   <imart_toolbar_frame_free>
 *   	固定用:<html-text tabindex="1" name="tmp" value=""/>
 * 		<html-checkbox tabindex="2" name="tmp" value="" />
 *   </imart_toolbar_frame_free>
 *
 *   <imart_toolbar_frame_right>
 *   	<imart:html-image key="desktop.arrow_right.icon" style="border:0;"/>
 *   </imart_toolbar_frame_right>
 *
 * </imart_toolbar_frame>
 * </pre>
 */
public class ImartToolBarFrameTag extends BodyTagSupport {
	/*
	 * 変数定義
	 */
	// プロパティ
	private TagUtil tagUtil = new TagUtil();
	private String style = null;
	private String className = null;

	/**
	 * JspTagLibrary に必須のメソッド。<br>
	 * ＜タグライブラリ開始タグ＞が登場したときに呼び出されます
	 * @return int
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		try {
			JspWriter out = this.pageContext.getOut();

			// Opens the outer table and its single row, which the left, free and right child tags
			// fill with cells; with no className the class falls back to "toolbar".
			out.print(tagUtil.addTag("TABLE"
					, tagUtil.addAttr("class", this.className, "toolbar")
					+ tagUtil.addAttr("style", this.style)));
			out.print(tagUtil.addTag("TR"));

			// The body is written straight to the page so child cells land inside the open row.
			return EVAL_BODY_INCLUDE;
		} catch (IOException ioe) {
			System.out.println("Failed to write body content");
			ioe.printStackTrace();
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

			// 行終了タグ
            out.print(tagUtil.addTag("/TR"));

            // テーブル終了タグ
            out.print(tagUtil.addTag("/TABLE"));

            // Closes in reverse order of doStartTag, first the row and then the table, so the
            // markup stays nested.
            return EVAL_PAGE;
        }
        catch (IOException ioe) {
                throw new JspException("Failed to write body content");
        }
	}

	/**
	 * Clears the attributes so a pooled instance does not carry className or style into its next
	 * use.
	 */
	public void release() {
		super.release();
		this.style = null;
		this.className = null;
	}

/* ********************************
 *  プロパティ
 * ******************************** */
	/**
	 * @return String
	 */
	public String getClassName() {
		return className;
	}
	/**
	 * Sets the className.
	 * @param className The className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}
	/**
	 * @return String
	 */
	public String getStyle() {
		return style;
	}
	/**
	 * Sets the style.
	 * @param style The style to set
	 */
	public void setStyle(String style) {
		this.style = style;
	}

}
