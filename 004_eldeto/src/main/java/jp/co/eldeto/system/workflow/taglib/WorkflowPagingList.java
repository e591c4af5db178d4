/*
 * Body tag that shows its body only when a non-empty array has been set through setListData.
 * Otherwise it prints an information box holding the message looked up by key and skips the body.
 * In both cases the rest of the page is evaluated.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * このクラスでは、intra-mart独自JSPタグの動作定義を行う。
 *
 */
public class WorkflowPagingList extends BodyTagSupport {
    /** ロガー */
    protected static Logger logger = Logger
            .getLogger(WorkflowMatterImage.class);

    /** SerialID */
    private static final long serialVersionUID = -5237666876117288445L;

    /** 一覧データ */
    private Object[] listData = null;

    public WorkflowPagingList() {
        // Starts with no data, so getStatus reports false until setListData supplies a non-empty
        // array.
        listData = null;
    }

    /**
     * 一覧データを設定する
     * @param listData 一覧データ
     */
    public void setListData(Object[] listData) {
        this.listData = listData;
    }

    /**
     *
     * {@inheritDoc}
     *
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        try {
            if (getStatus()) {
                // The body is written straight to the page output, without buffering, so the JSP
                // inside the tag renders the list itself.
                return EVAL_BODY_INCLUDE;
            } else {
                JspWriter out = pageContext.getOut();
                out.print(getEmptyHTML());

                return SKIP_BODY;
            }
        } catch (IOException e) {
            // If writing the empty message fails, the error is dropped and the body is skipped, so
            // the page goes on without the message.
            return SKIP_BODY;
        }
    }

    /**
     *
     * {@inheritDoc}
     *
     * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
        return EVAL_PAGE;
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
     * データ取得結果有無を返す<br>
     * @return データ取得結果有無
     */
    public boolean getStatus() {
        // A null array and a zero-length one both count as no data.
        if (listData != null && listData.length != 0) {
            return true;
        }
        return false;
    }

    /**
     * 画面に応じた、未取得時表示内容を出力する
     * @return 未取得時に表示するHTML
     */
    public String getEmptyHTML() {
        String msg = WorkflowUtil.getMessage("IMW.SRV.INF.2001");
        return "<div class=\"imui-box-information mt-20\">" + msg + "</div>";
    }
}
