package jp.co.eldeto.foundation.security.account;

import static org.junit.Assert.assertTrue;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

import org.junit.Test;

/**
 * The account manager over the tests' configuration (the in-memory account accessor).
 */
public class AccountManagerTest {

	@Test
	public void aManagerMadeBeforeClearInstanceStillReads() throws Exception {
		AccountManager manager = new AccountManager("default");
		AccountManager.clearInstance();

		try {
			manager.addAccount(new Account("user"));
		} catch (AccessSecurityException e) {
			// only the update mark fails: it needs the platform's permanent memory, which no test starts
		}

		assertTrue(manager.contains("user"));
	}
}
