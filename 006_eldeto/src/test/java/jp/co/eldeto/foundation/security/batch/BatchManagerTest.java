package jp.co.eldeto.foundation.security.batch;

import static org.junit.Assert.assertNotNull;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

import org.junit.Test;

/**
 * The batch manager over the tests' configuration (the in-memory batch accessor).
 */
public class BatchManagerTest {

	@Test
	public void aManagerMadeBeforeClearInstanceStillReads() throws Exception {
		BatchManager manager = new BatchManager("default");
		BatchManager.clearInstance();

		try {
			manager.addBatch(new Batch("batch"));
		} catch (AccessSecurityException e) {
			// only the update mark fails: it needs the platform's permanent memory, which no test starts
		}

		assertNotNull(manager.getBatch("batch"));
	}
}
