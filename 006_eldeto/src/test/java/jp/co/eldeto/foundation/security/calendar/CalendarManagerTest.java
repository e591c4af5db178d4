package jp.co.eldeto.foundation.security.calendar;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * The calendar manager over the tests' configuration (the in-memory calendar accessor, still empty).
 */
public class CalendarManagerTest {

	@Test
	public void aManagerMadeBeforeClearInstanceStillReads() throws Exception {
		CalendarManager manager = new CalendarManager("default");
		CalendarManager.clearInstance();

		assertArrayEquals(new String[0], manager.getCalendarIds());
	}
}
