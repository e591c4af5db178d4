/*
 * Writes into the page a fixed block of script and stylesheet includes for the greybox dialog and
 * the workflow page scripts, followed by an inline style that sets the dialog's stacking order.
 * doStartTag prints the text built by the static getOutputText and skips the tag body.
 * getOutputText starts from an overlay z-index of 1100 and replaces it with a configured parameter
 * when one can be read and is not negative. It then derives the window and header values by adding
 * fixed offsets to the overlay value.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;

/**
 * 画面に応じた明細表示のためのJS・SS添付を行うタグコンポーネント
 */
public class WorkflowOpenPageCsjs extends TagSupport {
    private static final long serialVersionUID = -7095777295898876724L;

    @Override
    public int doStartTag() throws JspException {
        JspWriter out = pageContext.getOut();
        try {
            out.print(getOutputText());
            // No body is evaluated; the tag's whole output is the text printed above.
            return SKIP_BODY;
        } catch (IOException e) {
            // A writer failure is rethrown as JspException, keeping the cause, so the container
            // treats it as a tag error.
            throw new JspException(e.getMessage(), e);
        }
    }

    /**
     *
     * {@inheritDoc}
     *
     * @see javax.servlet.jsp.tagext.TagSupport#release()
     */
    @Override
    public void release() {
        super.release();
    }

    /**
     * Static and reads no tag fields, so it can be called without a tag instance; the text is
     * rebuilt on every call.
     */
    public static String getOutputText() {
        // GreyBoxCheckのzIndex値を取得
        Integer greyBoxCheck_zIndex = 0;
        Integer greyBoxzIndex_overlay = 1100;// デフォルトのz-index : overlayオブジェクトの値に使用
        // The window sits 100 above the overlay, and the header and its close image sit 200 above
        // it, so they stay stacked over the overlay whatever base value is used.
        Integer greyBoxzIndex_window = 100;// windowオブジェクトの値の計算に使用 : overlayの値への加算値
        Integer greyBoxzIndex_header = 200;// headerオブジェクトの値の計算に使用 : overlayの値への加算値
        try {
            WorkflowParameterManager manager = new WorkflowParameterManager();
            greyBoxCheck_zIndex = manager.getIntegerParameter("open-page-greybox-z-index");
            // A null result, a negative value or a WorkflowException from the manager all leave
            // the default 1100 in place; zero is accepted.
            if (greyBoxCheck_zIndex != null) {
                if (greyBoxCheck_zIndex >= 0 ) {
                    // Example: a parameter of 500 gives overlay 500, window 600, header and close
                    // image 700; with the default the values are 1100, 1200 and 1300.
                    greyBoxzIndex_overlay = greyBoxCheck_zIndex;
                }
            }
        } catch (WorkflowException e) {
            // NOP: 異常時はデフォルト値を使用
        }

        // 出力用テキスト
        StringBuilder builder = new StringBuilder()
        .append("<script type=\"text/javascript\">").append('\n')
        .append("var GB_ROOT_DIR = \"workflow/csjs/greybox/\";").append('\n')
        .append("var GB_form = 0;").append('\n')
        .append("</script>").append('\n')
        .append("<script type=\"text/javascript\" src=\"workflow/csjs/common.js\"></script>").append('\n')
        .append("<script type=\"text/javascript\" src=\"workflow/csjs/workflow_open_page.js\"></script>").append('\n')
        .append("<script type=\"text/javascript\" src=\"workflow/csjs/workflow_open_page_matter_detail.js\"></script>").append('\n')
        .append("<script type=\"text/javascript\" src=\"workflow/csjs/greybox/AJS.js\"></script>").append('\n')
        .append("<script type=\"text/javascript\" src=\"workflow/csjs/greybox/AJS_fx.js\"></script>").append('\n')
        .append("<script type=\"text/javascript\" src=\"workflow/csjs/greybox/gb_scripts.js\"></script>").append('\n')
        .append("<script type=\"text/javascript\" src=\"workflow/csjs/greybox.js\"></script>").append('\n')
        .append("<link type=\"text/css\" rel= \"stylesheet\" href=\"workflow/csjs/greybox/gb_styles.css\">").append('\n')
        .append("<style TYPE=\"text/css\"><!--").append('\n')
        .append("#GB_overlay {z-index: ").append(greyBoxzIndex_overlay).append(";}").append('\n')
        .append("#GB_window {z-index:").append(greyBoxzIndex_window + greyBoxzIndex_overlay).append(";}").append('\n')
        .append(".GB_header {z-index: ").append(greyBoxzIndex_header + greyBoxzIndex_overlay).append(";}").append('\n')
        .append(".GB_header .close img {z-index: ").append(greyBoxzIndex_header + greyBoxzIndex_overlay).append(";}").append('\n')
        .append("--></style>");

        return builder.toString();
    }
}
