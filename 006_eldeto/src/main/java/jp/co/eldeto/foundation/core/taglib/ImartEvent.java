/*
 * A JSP tag that builds an EventScript for the given name, passes it the focus, init, on-change
 * and receive settings and an optional timer, and prints its script inside a SCRIPT element.
 * Without a name it prints nothing. Setters only store values, and doEndTag reads them.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import jp.co.eldeto.foundation.page.EventScript;

/**
 * ImartEventTag
 */
public class ImartEvent extends TagSupport {

    private  String  name      = null;
    private  String  focus     = null;
    private  String  initialize= null;
    private  String  on_change = null;
    private  String  receive   = null;
    /**
     * Kept as an Integer so that null can mean no timer; setTimer is called only when a value was
     * set.
     */
    private  Integer time      = null;

    /**
     * ImartEvent
     */
    public ImartEvent() {
        name       = null;
        focus      = null;
        initialize = null;
        on_change  = null;
        receive    = null;
        time       = null;
    }

    /**
     * name属性
     */
    public void setName(String n) {
        name = n;
    }

    /**
     * focus属性
     */
    public void setFocus(String f) {
        focus = f;
    }

    /**
     * init属性
     */
    public void setInit(String i) {
        initialize = i;
    }

    /**
     * on_change属性
     */
    public void setOnChange(String o) {
        on_change = o;
    }

    /**
     * receive属性
     */
    public void setReceive(String r) {
        receive = r;
    }

    /**
     * time属性
     */
    public void setTime(int t) {
        time = new Integer(t);
    }

    /**
     * time属性
     */
    public void setTime(String t) throws NumberFormatException {
        // The text must be a decimal integer; otherwise the Integer constructor throws
        // NumberFormatException while the attribute is set.
        time = new Integer(t);
    }

    /**
     * doEndTag()
     */
    public int doEndTag() throws JspException {
        
        JspWriter out = pageContext.getOut();

        // Without a name no EventScript is built and nothing is written.
        if ( name != null ) {

            try {
                EventScript event = new EventScript(name);
                event.setFocus     ( focus       );
                event.setInitialize( initialize  );
                event.setOnChange  ( on_change   );
                event.setReceive   ( receive     );

                if ( time != null )
                    event.setTimer ( time.intValue() );

                out.println("<SCRIPT language=\"JavaScript\">");
                out.println(event.getScript());
                out.println("</SCRIPT>");
            } catch(NullPointerException npe){
                throw new JspTagException("NullPointerException:" + npe.getMessage());
            } catch(IOException          ioe){
                throw new JspTagException("IOException:"          + ioe.getMessage());
            }
        }

        return EVAL_PAGE;
    }

    /**
     * release()
     */
    public void release() {
        // Clears the optional settings before the superclass releases its own state.
        focus      = null;
        initialize = null;
        on_change  = null;
        receive    = null;
        time       = null;
        super.release();
    }
}
