package jp.co.eldeto.foundation.security.menu;

import static org.junit.Assert.assertArrayEquals;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

import org.junit.Test;

/**
 * The menu manager over the tests' configuration (the in-memory menu accessor).
 */
public class MenuManagerTest {

	@Test
	public void aManagerMadeBeforeClearInstanceStillWrites() throws Exception {
		MenuManager manager = new MenuManager("default");
		MenuManager.clearInstance();

		try {
			manager.addMenuRole("menu", "role");
		} catch (AccessSecurityException e) {
			// only the update mark fails: it needs the platform's permanent memory, which no test starts
		}

		assertArrayEquals(new String[] {"role"}, manager.getMenuRoles("menu"));
	}
}
