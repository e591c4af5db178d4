package jp.co.eldeto.system.workflow.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Trace IDs as the process steps them: the vertical step adds to the number before the last ".".
 */
public class TraceIdUtilTest {

	@Test
	public void verticalStepCarriesIntoTheNextDigit() throws Exception {
		// 19 + 1 = 20 carries into a second digit; in "1.2-13.4" only 13, the number before the
		// last ".", steps.
		assertEquals("20.2", TraceIdUtil.increaceVerticalIdx("19.2", 1));
		assertEquals("1.2-14.4", TraceIdUtil.increaceVerticalIdx("1.2-13.4", 1));
	}
}
