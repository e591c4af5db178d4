package jp.co.eldeto.system.workflow.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.Enumeration;

import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;

/**
 * The tag as a JSP page runs it: its markup goes to the page's writer and its body is skipped.
 */
public class WorkflowDesignCssTest {

	@Test
	public void tagWritesStylesheetAndScriptIntoThePage() throws Exception {
		StringWriter page = new StringWriter();
		WorkflowDesignCss tag = new WorkflowDesignCss();
		// The tag uses only the page context's writer, so a context that hands out nothing else is
		// enough.
		tag.setPageContext(new PageContextDouble(new WriterDouble(page)));

		// SKIP_BODY from the start tag and EVAL_PAGE from the end tag: the body is never
		// evaluated, and the rest of the page still runs.
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
		assertEquals(Tag.EVAL_PAGE, tag.doEndTag());
		String html = page.toString();
		// Only the first and last pieces are fixed; whatever the tag writes between them is not
		// checked.
		assertTrue(html, html.startsWith("<link rel=\"stylesheet\" type=\"text/css\" href=\"im_workflow/css/im_workflow.css\" />"));
		assertTrue(html, html.endsWith("<script type=\"text/javascript\" src=\"workflow/csjs/common.js\"></script>"));
	}

	/** A page writer that writes straight through to a string. */
	static final class WriterDouble extends JspWriter {
		private final StringWriter out;
		/**
		 * Buffer size 0 with autoflush: every write goes straight to the string, so flush, clear
		 * and close have nothing to do.
		 */
		WriterDouble(StringWriter out) { super(0, true); this.out = out; }
		@Override public void write(char[] c, int off, int len) { out.write(c, off, len); }
		/**
		 * String.valueOf turns a null string into "null", as a page writer prints it.
		 */
		@Override public void print(String s) { out.write(String.valueOf(s)); }
		@Override public void print(Object o) { print(String.valueOf(o)); }
		@Override public void print(char[] c) { print(new String(c)); }
		@Override public void print(boolean b) { print(String.valueOf(b)); }
		@Override public void print(char c) { print(String.valueOf(c)); }
		@Override public void print(int i) { print(String.valueOf(i)); }
		@Override public void print(long l) { print(String.valueOf(l)); }
		@Override public void print(float f) { print(String.valueOf(f)); }
		@Override public void print(double d) { print(String.valueOf(d)); }
		@Override public void newLine() { print("\n"); }
		@Override public void println() { newLine(); }
		@Override public void println(String s) { print(s); newLine(); }
		@Override public void println(Object o) { print(o); newLine(); }
		@Override public void println(char[] c) { print(c); newLine(); }
		@Override public void println(boolean b) { print(b); newLine(); }
		@Override public void println(char c) { print(c); newLine(); }
		@Override public void println(int i) { print(i); newLine(); }
		@Override public void println(long l) { print(l); newLine(); }
		@Override public void println(float f) { print(f); newLine(); }
		@Override public void println(double d) { print(d); newLine(); }
		@Override public void clear() { }
		@Override public void clearBuffer() { }
		@Override public void flush() { }
		@Override public void close() { }
		/**
		 * There is no buffer, so no space ever remains.
		 */
		@Override public int getRemaining() { return 0; }
	}

	/** A page context that hands out the page writer and nothing else. */
	static final class PageContextDouble extends PageContext {
		private final JspWriter out;
		PageContextDouble(JspWriter out) { this.out = out; }
		@Override public JspWriter getOut() { return out; }
		@Override public void initialize(Servlet s, ServletRequest q, ServletResponse r, String e, boolean n, int b, boolean a) { }
		@Override public void release() { }
		/**
		 * Everything except the writer is null or does nothing, so a tag that reaches for the
		 * request, session or attributes would fail here.
		 */
		@Override public HttpSession getSession() { return null; }
		@Override public Object getPage() { return null; }
		@Override public ServletRequest getRequest() { return null; }
		@Override public ServletResponse getResponse() { return null; }
		@Override public Exception getException() { return null; }
		@Override public ServletConfig getServletConfig() { return null; }
		@Override public ServletContext getServletContext() { return null; }
		@Override public void forward(String path) { }
		@Override public void include(String path) { }
		@Override public void include(String path, boolean flush) { }
		@Override public void handlePageException(Exception e) { }
		@Override public void handlePageException(Throwable t) { }
		@Override public void setAttribute(String name, Object value) { }
		@Override public void setAttribute(String name, Object value, int scope) { }
		@Override public Object getAttribute(String name) { return null; }
		@Override public Object getAttribute(String name, int scope) { return null; }
		@Override public Object findAttribute(String name) { return null; }
		@Override public void removeAttribute(String name) { }
		@Override public void removeAttribute(String name, int scope) { }
		@Override public int getAttributesScope(String name) { return 0; }
		@Override public Enumeration<String> getAttributeNamesInScope(int scope) { return null; }
		@Override public ExpressionEvaluator getExpressionEvaluator() { return null; }
		@Override public VariableResolver getVariableResolver() { return null; }
		@Override public ELContext getELContext() { return null; }
	}
}
