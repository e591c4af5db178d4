package jp.co.eldeto.foundation.core.taglib;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * The repeat tag loops over the window of its list between min and max.
 */
public class RepeatTest {

	@Test
	public void minBeyondTheListSkipsTheBody() throws Exception {
		Repeat tag = new Repeat();
		tag.setPageContext(new MockPageContext(new MockServletContext()));
		// The list holds one element, at index 0 only.
		ArrayList list = new ArrayList();
		list.add("a");
		tag.setList(list);
		// Min 2 lies beyond the list, so the body is never evaluated.
		tag.setMin("2");

		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
	}
}
