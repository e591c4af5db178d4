package jp.co.eldeto.system.log;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Values put into a log message or a logged SQL statement are copied as they are.
 */
public class LogMessageFormatManagerTest {

	@Test
	public void backslashesInAMessageValueAreKept() {
		// In Java source "C:\\work\\" is C:\work\, ending in a backslash. Each backslash must come
		// out as given.
		assertEquals("connection closed [C:\\work\\]",
				LogMessageFormatManager.getReplaceMessageFormat("log.connection.close", Arrays.asList("C:\\work\\")));
	}

	@Test
	public void backslashesInASqlValueAreKept() {
		// The value replaces the "?" inside quotes, backslashes unchanged.
		assertEquals("SELECT * FROM t WHERE p = 'C:\\work\\'",
				LogMessageFormatManager.getReplaceMessageFormatSql("SELECT * FROM t WHERE p = ?", Arrays.asList("C:\\work\\")));
	}
}
