/*
 * A custom JSP body tag that wraps its body in a link opening a matter's detail page. doStartTag
 * writes three hidden inputs, followed by an opening anchor; they hold the system matter id, the
 * script URL of the detail page and a digest of the id. The body is then included as it is, and
 * doEndTag closes the anchor. The anchor's click handler reads the three inputs back by stepping
 * to earlier elements with getPreviousElement, so their order and adjacency must be kept.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.BodyTagSupport;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;

public class WorkflowMatterDetailLink extends BodyTagSupport {

    public static final String SYSTEM_MATTER_ID = "systemMatterId";

    /** 申請詳細を表示するフォームの名前 */
    protected static final String showDetailFormName = "imwWorkflowMatterDetailForm";

    /** 申請詳細のパス */
    protected static final String matterDetailPagePath = "im_workflow/common/taglib/matter_detail/matter_detail";

    /** シリアライザID */
    private static final long serialVersionUID = -3142491513435013466L;

    /** システム申請ID */
    protected String systemMatterId;

    /** コンストラクタ */
    public WorkflowMatterDetailLink() {
        setSystemMatterId(null);
    }

    public void setSystemMatterId(String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }

    /*
     * (非 Javadoc)
     * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {

        HttpServletResponse response =
            (HttpServletResponse) pageContext.getResponse();

        // The request is taken from HTTPContextManager's current context, while the response comes
        // from pageContext.
        HttpServletRequest request =
            HTTPContextManager.getInstance().getCurrentContext().getRequest();

        try {
            String tagData = getStartTagData(request, response);

            JspWriter out = pageContext.getOut();
            out.print(tagData);

        } catch (IOException e) {
            // Both I/O and workflow failures reach the JSP container as JspException, carrying the
            // original cause.
            throw new JspException(e.getMessage(), e);
        } catch (WorkflowException e) {
            throw new JspException(e.getMessage(), e);
        }

        // EVAL_BODY_INCLUDE writes the tag body straight into the output, so the body becomes the
        // link's content.
        return BodyTag.EVAL_BODY_INCLUDE;
    }

    /*
     * (非 Javadoc)
     * @see javax.servlet.jsp.tagext.BodyTagSupport#doEndTag()
     */
    public int doEndTag() throws JspException {
        try {
            String tagData = getEndTagData();

            JspWriter out = pageContext.getOut();
            out.print(tagData);

        } catch (IOException e) {
            throw new JspException(e.getMessage(), e);
        } catch (WorkflowException e) {
            throw new JspException(e.getMessage(), e);
        }

        // EVAL_PAGE lets the rest of the page be evaluated after the closing anchor.
        return BodyTag.EVAL_PAGE;
    }

    public String getStartTagData(HttpServletRequest request,
            HttpServletResponse response) throws WorkflowException {

        String currentPath =
            ImartTag4WorkflowUtil.getCurrentPath();

        String digest = null;
        try {
            // The digest is computed from the raw id; any exception is dispatched as
            // IMW.SRV.ERR.2815, and null is returned if the dispatcher returns.
            digest = ImartTag4WorkflowUtil.getStringDigest(systemMatterId);
        } catch (Exception e) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2815", e));

            return null;
        }

        StringBuilder formTag =
            new StringBuilder();

        formTag.append("<input type=\"hidden\" value=\"");
        // A null id is written as an empty value after escaping.
        formTag.append(ImartTag4WorkflowUtil.escapeHTML(nullToBlank(systemMatterId)));
        formTag.append("\">");

        // The second input holds the detail page URL, built from matterDetailPagePath and the
        // current path.
        formTag.append("<input type=\"hidden\" value=\"");
        formTag.append(ImartTag4WorkflowUtil.escapeHTML(
                        ImartTag4WorkflowUtil.getScriptPageUrl(response,
                                                               matterDetailPagePath,
                                                               currentPath)));
        formTag.append("\">");

        formTag.append("<input type=\"hidden\" value=\"");
        formTag.append(ImartTag4WorkflowUtil.escapeHTML(digest));
        formTag.append("\">");

        formTag.append("<a ");
        formTag.append("href=\"javascript: void(0);\" ");
        // _p1 is the digest input, _p2 the URL input and _p3 the id input, so the page function
        // receives the id, URL and digest in that order; an element inserted between the inputs
        // and the anchor would shift all three.
        formTag.append("onclick=\"var _p1=getPreviousElement(this), _p2=getPreviousElement(_p1), _p3=getPreviousElement(_p2); ");
        formTag.append("workflowOpenPageMatterDetail(_p3.value, _p2.value, _p1.value); return false;\">");

        return formTag.toString();
    }

    /**
     * Pairs with getStartTagData by closing the anchor it opened and ending the line.
     */
    public String getEndTagData() throws WorkflowException {

        StringBuilder eTag = new StringBuilder();

        eTag.append("</a>");
        eTag.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);

        return eTag.toString();
    }

    /**
     * 文字列がnullならば空文字を返す。
     *
     * @param sVal 変換元文字列
     * @return 変換後文字列
     */
    private String nullToBlank(String sVal) {
        return (sVal == null ? "" : sVal);
    }

    /*
     * (非 Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release() {
        super.release();
    }
}
