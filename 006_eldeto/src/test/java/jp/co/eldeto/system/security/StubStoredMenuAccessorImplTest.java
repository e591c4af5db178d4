package jp.co.eldeto.system.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import jp.co.eldeto.foundation.security.menu.MenuInclusion;
import jp.co.eldeto.foundation.security.menu.MenuItem;

import org.junit.Before;
import org.junit.Test;

/**
 * Menus and their inclusions kept in the accessor's in-memory stores.
 */
public class StubStoredMenuAccessorImplTest {

	private StubStoredMenuAccessorImpl accessor;

	@Before
	public void setUp() {
		accessor = new StubStoredMenuAccessorImpl();
		// Empty settings: the stores start empty.
		accessor.init(new HashMap());
	}

	@Test
	public void aDeletedMenuLeavesItsFolder() throws Exception {
		accessor.insertMenuItem("default", new MenuItem("folder"), null);
		accessor.insertMenuItem("default", new MenuItem("item"), "folder");
		accessor.insertMenuInclusion("default", new MenuInclusion("folder", "item"));

		accessor.deleteMenuItem("default", "item");

		// Deleting the item must also drop its inclusion, so the folder is left with no children.
		assertEquals(0, accessor.getChildMenuIds("default", "folder").length);
	}

	@Test
	public void theParentIsLookedUpByTheWholeChildId() throws Exception {
		accessor.insertMenuInclusion("default", new MenuInclusion("folder", "10"));

		// "1" is a prefix of "10" yet finds nothing: the lookup matches the whole id.
		assertNull(accessor.getParentMenuId("default", "1"));
		assertEquals("folder", accessor.getParentMenuId("default", "10"));
	}
}
