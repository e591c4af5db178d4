/*
 * Body tag that writes its buffered body to the enclosing output only when the case word equals
 * the value.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class Decision extends BodyTagSupport {
    private String caseWord = null;
    private String value = null;


    public Decision(){
        this.caseWord = null;
        this.value = null;
    }

    public void setCase(String caseWord){ this.caseWord = caseWord; }
    public void setValue(String val){ this.value = val; }


    /**
     * The comparison uses String.equals, so it is case-sensitive, and a null case word throws
     * NullPointerException.
     */
    public int doAfterBody() throws JspException {
        String body = getBodyContent().getString();

        if(this.caseWord.equals(this.value) ){ 
			try {
				getPreviousOut().print(body);
			} catch(IOException ie) {
				throw new JspTagException("IOException:" + ie.getMessage());
			}}

        return (EVAL_PAGE);
    }


    public void release() {
        this.caseWord = null;
        this.value = null;
    }
}
