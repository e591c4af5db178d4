package jp.co.eldeto.system.jssp.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Escaping leaves the exclusions as they are and escapes the rest of the text.
 */
public class StringEscapeUtilTest {

	@Test
	public void keepsAnExclusionAsLiteralText() {
		// Only the exclusion stays as typed; "<" and ">" around it are escaped.
		assertEquals("abc (c) &lt;x&gt;", StringEscapeUtil.escapeXml("abc (c) <x>", "(c)"));
	}
}
