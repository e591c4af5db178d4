package jp.co.eldeto.system.workflow.util;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * The deadline calculation on input its validity check turns away.
 */
public class WorkflowUtilTest {

	@Test
	public void deadlineWithoutBaseDateTakesThePlainPath() {
		// A null base date must still give back a date, not null.
		assertNotNull(WorkflowUtil.getNextBusinessLimitDate("default", "cal", null, 1));
	}
}
