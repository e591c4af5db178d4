/*
 * Passes the classpath paths of the "open" dynamic tree head and tail HTML to DynamicTreeWriter's
 * two-argument writeHead and writeTail; getWriter returns this writer for @DYNAMIC_TREE_OPEN_VIEW.
 */
package jp.co.eldeto.foundation.core.taglib;

import javax.servlet.jsp.JspException;

public class DynamicOpenTreeWriter extends DynamicTreeWriter {
    
    @Override
    StringBuffer writeHead(StringBuffer htmlBuffer) throws JspException {
        htmlBuffer = super.writeHead("jp/co/eldeto/resources/tree/dynamic/open/OpenHead.html",htmlBuffer);
        return htmlBuffer;
    }

    @Override
    StringBuffer writeTail(StringBuffer htmlBuffer) throws JspException {
        htmlBuffer = super.writeTail("jp/co/eldeto/resources/tree/dynamic/open/OpenTail.html",htmlBuffer);
        return htmlBuffer;
    }
}
