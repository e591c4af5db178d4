/*
 * A JSP tag that prints date_value formatted with the SimpleDateFormat pattern date_format,
 * followed by a line separator. It prints nothing when either value is missing. An invalid pattern
 * or a write failure becomes a JspTagException carrying the original message.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * ImartDateFormatTag
 */
public class ImartDateFormat extends TagSupport {

    private  Date   date_value  = null;
    private  String date_format = null;

    /**
     * ImartDateFormat
     */
    public ImartDateFormat() {
        date_value  = null;
        date_format = null;
    }

    /**
     * value属性
     */
    public void setValue(Date d) {
        date_value = d;
    }

    /**
     * format属性
     */
    public void setFormat(String f) {
        date_format = f;
    }

    /**
     * doEndTag()
     */
    public int doEndTag() throws JspException {
        
        JspWriter out = pageContext.getOut();

        // Both attributes must be set; otherwise the tag writes nothing and the page continues.
        if ( date_value != null && date_format != null ) {
            try {
                // A new formatter is made on each call, from the pattern as given.
                SimpleDateFormat sdf = new SimpleDateFormat(date_format);
                out.println(sdf.format(date_value));
            } catch(IllegalArgumentException iae){
                throw new JspTagException("IllegalArgumentException:" + iae.getMessage());
            } catch(IOException    ioe){
                throw new JspTagException("IOException:"    + ioe.getMessage());
            }
        }

        return EVAL_PAGE;
    }

    /**
     * release()
     */
    public void release() {
        // Clears both values so a reused handler does not print a previous date.
        date_value  = null;
        date_format = null;
    }
}
