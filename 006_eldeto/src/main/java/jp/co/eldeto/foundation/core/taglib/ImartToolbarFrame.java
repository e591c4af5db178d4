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
 * 		<br><html-checkbox tabindex="2" name="tmp" value="" />
 *   </imart_toolbar_frame_free>
 *
 *   <imart_toolbar_frame_right>
 *   	<imart:html-image key="desktop.arrow_right.icon" style="border:0;"/>
 *   </imart_toolbar_frame_right>
 *
 * </imart_toolbar_frame>
 * </pre>
 */
public class ImartToolbarFrame extends BodyTagSupport {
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

			// Builds a full-width outer table with one cell of class "toolbar_bg", then a
			// full-width inner table inside that cell. Only the inner row is left open for the
			// child cells. className and style are never written here.
			out.print(tagUtil.addTag("TABLE"
					, tagUtil.addAttr("width", "100%")
					+ tagUtil.addAttr("height", "25")
					+ tagUtil.addAttr("border", 0)
					+ tagUtil.addAttr("cellpadding", 0)
					+ tagUtil.addAttr("cellspacing", 0) )

					+ tagUtil.addTag("TR")

					+ tagUtil.addTag("TD", tagUtil.addAttr("class", "toolbar_bg"))

						+ tagUtil.addTag("TABLE"
								, tagUtil.addAttr("width", "100%") + tagUtil.addAttr("border", 0))
						+ tagUtil.addTag("TR") );

			// The body goes inside the inner row, so child tags must emit whole TD cells.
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

			// 内側の行終了タグ
            out.print(tagUtil.addTag("/TR")
                    // 内側のテーブル終了タグ
                    + tagUtil.addTag("/TABLE")

                    // セル終了タグ
                    + tagUtil.addTag("/TD")

                    // 行終了タグ
                    + tagUtil.addTag("/TR")

                    // テーブル終了タグ
                    + tagUtil.addTag("/TABLE") );

            return EVAL_PAGE;
        }
        catch (IOException ioe) {
                throw new JspException("Failed to write body content");
        }
	}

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
