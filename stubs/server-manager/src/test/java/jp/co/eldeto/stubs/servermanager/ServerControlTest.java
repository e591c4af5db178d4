package jp.co.eldeto.stubs.servermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import jp.co.eldeto.foundation.service.client.manager.ServerConnector;
import jp.co.eldeto.foundation.service.client.manager.SocketConnectionDistributorFactory;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.Request4ServerProcessControll;
import jp.co.eldeto.tools.admin.io.FileReaderAgent;
import jp.co.eldeto.tools.admin.io.ProcessControllAgent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The administration tool's requests and SrvCom's start and stop reach the platform the server manager runs on its
 * folder (006's PlatformController, a process of its own), under the name its profile carries (server1).
 */
public class ServerControlTest {

	private static final int PORT = 18093;

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static ServerManager manager;
	private static ServerSocket server;

	@BeforeClass
	public static void startManager() throws Exception {
		File home = folder.newFolder("server-manager-data");
		System.setProperty("eldeto.home", home.getPath());
		manager = new ServerManager(home);
		manager.prepare(PORT, "admin");
		server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
		Thread serve = new Thread() {
			@Override
			public void run() {
				try {
					manager.serve(server);
				} catch (Exception e) {
					// closed at the end
				}
			}
		};
		serve.setDaemon(true);
		serve.start();
		assertEquals(Boolean.TRUE, manager.control(Request4ServerProcessControll.PROCESS_START));
		awaitRunning(true);
	}

	@AfterClass
	public static void stopManager() throws Exception {
		manager.control(Request4ServerProcessControll.PROCESS_STOP);
		server.close();
	}

	/** true: the platform has attached and entered its services; false: its services are gone */
	private static void awaitRunning(boolean running) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			PlatformManager m = PlatformManagerMap.instance().getPlatformManager("server1");
			if (m != null && (m.getServiceProfileSet() != null) == running) {
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("platform server1 " + (running ? "not started" : "not stopped"));
	}

	private static int srvCom(String... args) throws Exception {
		String[] command = new String[args.length + 6];
		command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = "jp.co.eldeto.bin.SrvCom";
		System.arraycopy(args, 0, command, 4, args.length);
		command[args.length + 4] = "-u";
		command[args.length + 5] = "localhost:" + PORT + "/admin";
		return new ProcessBuilder(command).inheritIO().start().waitFor();
	}

	@Test(timeout = 180000)
	public void srvComStopsAndStartsThePlatform() throws Exception {
		assertEquals(0, srvCom("-stop", "-id", "server1"));
		awaitRunning(false);
		assertEquals(0, srvCom("-start", "-all"));
		awaitRunning(true);
	}

	@Test(timeout = 180000)
	public void theToolsRequestsRunOnTheNamedPlatform() throws Exception {
		ServerConnector connector = new ServerConnector(
				new SocketConnectionDistributorFactory("localhost", PORT).createSocketConnectionDistributor("admin"));
		try {
			char[] settings = (char[]) connector.execute(new FileReaderAgent("server1", "conf/imart.xml"), null);
			assertNotNull(settings);
			assertTrue(new String(settings).contains("<id>server1</id>"));

			assertEquals(Boolean.TRUE, connector.execute(new ProcessControllAgent("server1", Request4ServerProcessControll.PROCESS_STOP), null));
			awaitRunning(false);
			assertEquals(Boolean.TRUE, connector.execute(new ProcessControllAgent("server1", Request4ServerProcessControll.PROCESS_START), null));
			awaitRunning(true);
		} finally {
			connector.close();
		}
	}
}
