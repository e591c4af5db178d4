package jp.co.eldeto.foundation.security.message;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * The messages of the tests' platform home (conf/message).
 */
public class MessageManagerTest {

	@Test
	public void theBaseMessagesAreKeptWhenTheLoginGroupsCannotBeRead() throws Exception {
		MessageManager.clearInstance();

		assertEquals("transaction begun",
				MessageManager.getInstance().getMessage(Locale.JAPANESE, "IM-MASTERLOG.MasterLog.beginTransaction"));
	}
}
