/*
 * Body tag that prints its body only when validity, inverted if negative is set, is true. The body
 * is buffered and copied to the enclosing writer in doAfterBody.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class Condition extends BodyTagSupport {
    private boolean validity = false;
    private boolean negative = false;

    public Condition() {
        this.validity = false;
        this.negative = false;
    }

    /**
     * Only "true", ignoring case, sets validity; a null argument throws NullPointerException.
     */
    public void setValidity(String str) {
        if (str.equalsIgnoreCase("true")) {
            this.validity = true;
        } else {
            this.validity = false;
        }
    }

    /**
     * Only "true", ignoring case, turns negation on.
     */
    public void setNegative(String str) {
        this.negative = "true".equalsIgnoreCase(str);
    }


    /**
     * EVAL_BODY_BUFFERED sends the body into BodyContent, which doAfterBody then copies out.
     */
    public int doStartTag() throws JspException {
        boolean flg = this.validity;
        int ret = SKIP_BODY;

        if (this.negative) {
            flg = !flg;
        }

        if (flg) {
            ret = EVAL_BODY_BUFFERED;
        }

        return ret;
    }

    /**
     * The condition is checked again here, and SKIP_BODY means the body is evaluated only once.
     */
    public int doAfterBody() throws JspException {
        boolean flg = this.validity;
        String body = getBodyContent().getString();

        if (this.negative) {
            flg = !flg;
        }

        if(flg){
            try {
                getPreviousOut().print(body);
            } catch(IOException ie) {
                throw new JspTagException("IOException:" + ie.getMessage());

            }
        }
        return SKIP_BODY;
    }


    /**
     * Only validity is reset here; negative keeps its last value until it is set again.
     */
    public void release() {
        this.validity = false;
        super.release();
    }

}
