package jp.co.eldeto.bin.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * The platform's start defines the user services its configuration enables (the test
 * configuration enables application and permanent memory, disables resource, says nothing of the
 * others), and only those.
 */
public class PlatformControllerTest {

	@Test
	public void definesTheUserServicesTheConfigurationEnables() {
		assertTrue(PlatformController.isPlugin());
		assertFalse(PlatformController.isFullUserServiceSetting());

		PlatformController.defineServicePlatformProfile();

		List<String> ids = new ArrayList<String>();
		for (Iterator<ServiceProfile> it = ServiceProfileSet.instance().iterator(); it.hasNext();) {
			ids.add(it.next().getIdentityCode());
		}
		assertTrue(ids.contains("server.service.application"));
		assertTrue(ids.contains("server.service.datastore"));
		assertEquals(2, ids.size());
		assertFalse(ServiceProfileSet.instance().isStandalone());
		assertEquals("Application runtime", ServiceProfileSet.instance().getService("server.service.application").getName());
	}
}
