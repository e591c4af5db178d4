/*
 * Passes the classpath paths of the "close" dynamic tree head and tail HTML to DynamicTreeWriter's
 * two-argument writeHead and writeTail; getWriter returns this writer for both @TREE_VIEW and
 * @DYNAMIC_TREE_CLOSE_VIEW.
 */
package jp.co.eldeto.foundation.core.taglib;

import javax.servlet.jsp.JspException;

public class DynamicCloseTreeWriter extends DynamicTreeWriter {

    @Override
    StringBuffer writeHead(StringBuffer htmlBuffer) throws JspException {
        htmlBuffer = super.writeHead("jp/co/eldeto/resources/tree/dynamic/close/CloseHead.html",htmlBuffer);
        return htmlBuffer;
    }

    @Override
    StringBuffer writeTail(StringBuffer htmlBuffer) throws JspException {
        htmlBuffer = super.writeTail("jp/co/eldeto/resources/tree/dynamic/close/CloseTail.html",htmlBuffer);
        return htmlBuffer;
    }
}
