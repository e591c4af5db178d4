package jp.co.eldeto.bin.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The platform's start defines the user services its configuration enables (the test
 * configuration enables application and permanent memory, disables resource, says nothing of the
 * others), and only those.
 */
public class PlatformControllerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void definesTheUserServicesTheConfigurationEnables() {
		// These preconditions come from the test configuration: without them the services defined
		// would not follow its enable settings.
		assertTrue(PlatformController.isPlugin());
		assertFalse(PlatformController.isFullUserServiceSetting());

		PlatformController.defineServicePlatformProfile();

		List<String> ids = new ArrayList<String>();
		for (Iterator<ServiceProfile> it = ServiceProfileSet.instance().iterator(); it.hasNext();) {
			ids.add(it.next().getIdentityCode());
		}
		assertTrue(ids.contains("server.service.application"));
		assertTrue(ids.contains("server.service.datastore"));
		// Exactly two: the disabled resource service and the services it does not mention are left
		// out.
		assertEquals(2, ids.size());
		assertFalse(ServiceProfileSet.instance().isStandalone());
		assertEquals("Application runtime", ServiceProfileSet.instance().getService("server.service.application").getName());
	}

	/**
	 * The platform process, on a home holding only conf/system.xml with its port, starts the
	 * services its shipped defaults name (system, administration, licence and the eight user
	 * services): a process of its own, as the services it starts stay in the JVM.
	 */
	@Test(timeout = 120000)
	public void startsAllItsServicesOnAMinimalHome() throws Exception {
		File home = folder.newFolder("home");
		new File(home, "conf").mkdirs();
		Files.write(new File(home, "conf/system.xml").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<intra-mart>"
				+ "<platform><network><port>18098</port></network></platform></intra-mart>\n").getBytes(StandardCharsets.UTF_8));
		// The child JVM gets the same class path, with its home set to the temporary folder.
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Deldeto.home=" + home, "-cp", System.getProperty("java.class.path"), PlatformController.class.getName())
				.redirectErrorStream(true).start();
		List<String> started = new ArrayList<String>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			// Merged output is read until the distributor reports completion. If the stream ends
			// first, the loop stops too, and the liveness check below fails.
			for (String line; (line = in.readLine()) != null && !line.contains("Service-Distributor completed");) {
				if (line.contains("Service started: ")) {
					// 17 is the length of "Service started: ", so what remains is the service
					// name.
					started.add(line.substring(line.indexOf("Service started: ") + 17));
				}
			}
			// The platform must still be running after it has started its services, not have
			// exited.
			assertTrue(process.isAlive());
		} finally {
			// Destroy and wait in finally, so the child never outlives the test, even on a failure
			// or the two-minute timeout.
			process.destroy();
			process.waitFor();
		}
		// 11 = system, administration and licence, plus the eight user services.
		assertEquals(11, started.size());
		assertTrue(started.contains("License"));
		assertTrue(started.contains("Application runtime"));
	}
}
