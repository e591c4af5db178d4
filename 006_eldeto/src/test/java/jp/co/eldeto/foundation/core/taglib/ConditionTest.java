package jp.co.eldeto.foundation.core.taglib;

import static org.junit.Assert.assertEquals;

import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;

/**
 * The condition tag evaluates its body when the validity, inverted by negative, holds.
 */
public class ConditionTest {

	@Test
	public void negativeFalseLeavesValidityAsGiven() throws Exception {
		Condition tag = new Condition();
		tag.setValidity("true");
		tag.setNegative("false");
		// Validity true with negative false evaluates the body, buffered.
		assertEquals(BodyTag.EVAL_BODY_BUFFERED, tag.doStartTag());

		tag.setNegative("true");
		// On the same tag, negative true inverts the validity and skips the body.
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
	}
}
