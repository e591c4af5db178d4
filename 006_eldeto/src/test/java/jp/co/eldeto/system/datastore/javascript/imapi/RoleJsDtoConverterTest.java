package jp.co.eldeto.system.datastore.javascript.imapi;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import jp.co.eldeto.foundation.security.role.Role;

import org.junit.Test;

/**
 * Roles turned into script objects and back.
 */
public class RoleJsDtoConverterTest {

	@Test
	public void displayNamesOfAScriptRoleAreReadBack() throws Exception {
		Role role = new Role("r1");
		role.setDisplayName(Locale.JAPANESE, "管理者");
		role.setDisplayName(Locale.ENGLISH, "Administrator");

		// The round trip goes through the script form and back to a new Role.
		Role back = RoleJsDtoConverter.toRole(RoleJsDtoConverter.toScriptable(role));

		assertEquals("r1", back.getRoleId());
		// Exactly the two locales set, no more: no default-locale name is added on the way.
		assertEquals(2, back.getLocales().length);
		assertEquals("管理者", back.getDisplayName(Locale.JAPANESE));
		assertEquals("Administrator", back.getDisplayName(Locale.ENGLISH));
	}
}
