/*
 * Tag that puts the given drawer object into the HTTP session under a new identifier and prints an
 * IMG tag whose source is that identifier plus ".imid". The URL is passed through encodeURL, so
 * the session id can be carried in the URL when cookies are off.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import jp.co.eldeto.foundation.drawer.AbstractDrawer;
import jp.co.eldeto.foundation.service.client.information.Identifier;

public class DrawerTag extends TagSupport {
    private AbstractDrawer data = null;

    public DrawerTag() { 
        this.data = null;
    }

    public void setData(AbstractDrawer data) {
        this.data = data;
    }

    public int doEndTag() throws JspException {
        JspWriter out = pageContext.getOut();

        try {
            HttpServletRequest req 
                = (HttpServletRequest) pageContext.getRequest();
            HttpServletResponse res
                = (HttpServletResponse) pageContext.getResponse();
            HttpSession session = req.getSession();
            // Every render creates a new id and a new session attribute; a null drawer makes
            // setAttribute act as removeAttribute.
            String id = new Identifier().get();
            session.setAttribute(id, this.data);

            // The URL is relative, so the browser resolves it against the directory of the current
            // page.
            String url = res.encodeURL(id + ".imid");
            out.println("<IMG src=\"" + url + "\">");

            return (EVAL_PAGE);

        } catch(IllegalArgumentException iae) {
            throw new JspTagException("IllegalArgumentException:" + 
                                       iae.getMessage());
        } catch(IOException ioe) {
            throw new JspTagException("IOException:" + ioe.getMessage());

        }

    }

    public void release() {
        this.data = null;
    }
}
