package jp.co.eldeto.foundation.security.role;

import static org.junit.Assert.assertTrue;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

import org.junit.Test;

/**
 * The role manager over the tests' configuration (the in-memory role accessor).
 */
public class RoleManagerTest {

	@Test
	public void aManagerMadeBeforeClearInstanceStillWrites() throws Exception {
		RoleManager manager = new RoleManager("default");
		RoleManager.clearInstance();

		try {
			manager.addRole(new Role("role"));
		} catch (AccessSecurityException e) {
			// only the update mark fails: it needs the platform's permanent memory, which no test starts
		}

		assertTrue(manager.contains("role"));
	}
}
