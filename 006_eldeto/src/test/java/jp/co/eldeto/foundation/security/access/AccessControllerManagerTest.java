package jp.co.eldeto.foundation.security.access;

import static org.junit.Assert.assertArrayEquals;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

import org.junit.Test;

/**
 * The access controller manager over the tests' configuration (the in-memory controller accessor).
 */
public class AccessControllerManagerTest {

	@Test
	public void aManagerMadeBeforeClearInstanceStillWrites() throws Exception {
		AccessControllerManager manager = new AccessControllerManager("default");
		AccessControllerManager.clearInstance();

		try {
			manager.addControllerRole("controller", "role");
		} catch (AccessSecurityException e) {
			// only the update mark fails: it needs the platform's permanent memory, which no test starts
		}

		assertArrayEquals(new String[] {"role"}, manager.getControllerRoles("controller"));
	}
}
