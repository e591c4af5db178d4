package jp.co.eldeto.foundation.core.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * The event tag writes the page's event script for its form into the page.
 */
public class ImartEventTest {

	@Test
	public void writesEventScriptOfTheForm() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The tag writes through the page's writer into this response.
		MockPageContext page = new MockPageContext(new MockServletContext(), null, response);
		ImartEvent tag = new ImartEvent();
		tag.setPageContext(page);
		tag.setName("order");
		tag.setFocus("qty");
		tag.setReceive("poll()");
		tag.setTime("5000");

		assertEquals(Tag.EVAL_PAGE, tag.doEndTag());
		// The page writer must be flushed before the response holds what the tag wrote.
		page.getOut().flush();
		String html = response.getContentAsString();
		assertTrue(html, html.startsWith("<SCRIPT language=\"JavaScript\">"));
		assertTrue(html, html.contains("var imForm = 'order';"));
		assertTrue(html, html.contains("form.elements['qty'].focus();"));
		// Receive and time become a call of poll() every 5000, as written into the script.
		assertTrue(html, html.contains("window.setInterval(function() { poll(); }, 5000);"));
		assertTrue(html, html.trim().endsWith("</SCRIPT>"));
	}
}
