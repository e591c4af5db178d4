package jp.co.eldeto.system.workflow.taglib;

import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * The stamp tags' font size: the style attribute gives the font, the width the size the text must fit.
 */
public class AbstractStampTagHandlerTest {

	@Test
	public void fontFamilyAsTheLastDeclarationWithoutSemicolon() {
		AbstractStampTagHandler tag = new AbstractStampTagHandler() {
			@Override
			public String getTagData(HttpServletRequest request, HttpServletResponse response) {
				return "";
			}
		};
		// The font family is the last declaration and has no trailing semicolon; the size must
		// still come out above zero for a width of 100px.
		assertTrue(tag.cacluateFontSize("100px", "承認", "color:red;font-family:Serif", false) > 0);
	}
}
