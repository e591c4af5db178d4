package jp.co.eldeto.webapp;

import static org.junit.Assert.assertArrayEquals;

import jp.co.eldeto.foundation.security.access.AccessControllerManager;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The access controllers that the accessController tag and the script API read (AccessControllerManager): the
 * manager makes the accessor that conf/access-security.xml names (controller) and reads the login group's controllers.
 * (Its writes log through MasterLog, whose messages need a message-source-provider 006's security-config.xml lacks.)
 */
public class AccessControllerTest {
	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port.
		server = WebappServer.start(0, "src/main/webapp");
	}

	@AfterClass
	public static void stop() throws Exception {
		if (server != null) server.stop();
	}

	@Test
	public void managerReadsTheConfiguredAccessor() throws Exception {
		// Under the configuration the server starts with, the login group "default" has no
		// controllers, so both reads are empty, including for role r1.
		AccessControllerManager manager = new AccessControllerManager("default");
		assertArrayEquals(new String[0], manager.getControllerIds());
		assertArrayEquals(new String[0], manager.getControllerIdsByRole(new String[] { "r1" }));
	}
}
