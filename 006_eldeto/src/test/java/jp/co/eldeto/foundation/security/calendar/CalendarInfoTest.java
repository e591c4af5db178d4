package jp.co.eldeto.foundation.security.calendar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The priority of a calendar rule follows its date fields.
 */
public class CalendarInfoTest {

	@Test
	public void priorityFollowsAFieldSetAfterItWasRead() {
		CalendarInfo info = new CalendarInfo("rule");
		info.setMonth(5);
		// The priority is read once before setDay. A priority kept from that read would miss the
		// day.
		info.getPriority();
		info.setDay(3);

		CalendarInfo same = new CalendarInfo("same");
		same.setMonth(5);
		same.setDay(3);
		assertEquals(same.getPriority(), info.getPriority());
	}
}
