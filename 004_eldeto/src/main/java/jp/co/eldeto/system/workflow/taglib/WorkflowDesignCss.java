/*
 * JSP tag that writes a stylesheet link and a script include for workflow pages and skips its
 * body; getOutputText is static so the same markup is also available without the tag.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * ・使用するCSSの出力を行うクラス
 */
public class WorkflowDesignCss extends TagSupport {

	/**
	 * シリアルID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * タグ開始
	 * 
	 * @return 評価結果
	 */
	@Override
	public int doStartTag() throws JspException {

		JspWriter out = pageContext.getOut();

		try {
			// An IOException from the page writer is rethrown as JspException, keeping its message
			// and cause.
			out.print(getOutputText());
		} catch (IOException e) {
			throw new JspException(e.getMessage(), e);
		}
		return (SKIP_BODY);
	}

	/**
	 * 出力するテキストを取得します。
	 * 
	 * @return CSS等そのほかのタグ
	 */
	public static String getOutputText() {
		StringBuilder html = new StringBuilder();
		// Both paths are relative, so browsers resolve them against the current page's URL.
		html.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"im_workflow/css/im_workflow.css\" />\n");
		html.append("<script type=\"text/javascript\" src=\"workflow/csjs/common.js\"></script>");
		return html.toString();
	}

	@Override
	public void release() {
		super.release();
	}

}
