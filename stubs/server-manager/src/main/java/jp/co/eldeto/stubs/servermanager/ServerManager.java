/*
 * Stand-in for the server manager that 006's administration tool (jp.co.eldeto.tools.admin) and bin.SrvCom control;
 * that server manager is not in this commit. It listens on localhost and accepts connections the way 006's
 * ServerSocketProvider does: it reads the connect listener each client sends and runs it, so the tool's own classes
 * set up their request receivers and ViewManager on this side. It manages one service platform on its own folder
 * (its home: conf/imart.xml, conf/access-security.xml, conf/http.xml, conf/admin.xml, log/): 006's PlatformController, run as a child process, which attaches
 * back to this manager and runs the manager's requests (006's request classes) over that connection. Start and stop
 * requests (006's Request4ServerProcessControll) start and end that child process. The tool, started on the same
 * machine, reads the same folder as its eldeto.home.
 */
package jp.co.eldeto.stubs.servermanager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.eldeto.bin.server.core.PlatformController;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketEventListener;
import jp.co.eldeto.foundation.utility.net.UnsupportedNetworkConnectException;
import jp.co.eldeto.system.service.SystemController;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.ActionComponent4platform;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.Request4ServerProcessControll;
import jp.co.eldeto.system.service.provider.administration.ServicePlatformStatusManager;

/**
 * Stand-in for the server manager the administration tool controls.
 * Start: {@code ServerManager [port] [folder]}; settings {@code server-manager.port} (default 8099),
 * {@code server-manager.home} (default {@code server-manager-data}), {@code server-manager.password} (default
 * {@code admin}, written as its digest into a new {@code conf/admin.xml}).
 */
public final class ServerManager {

	private static ServerManager instance;

	private final File home;
	private final File logFile;
	/** the platform's connection, kept over its restarts (the tool's requests go through it) */
	private Channel channel;
	private Process platform;

	ServerManager(File home) {
		this.home = home;
		this.logFile = new File(home, "log/manager.log");
		instance = this;
	}

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server-manager.port", "8099"));
		File home = new File(args.length > 1 ? args[1] : System.getProperty("server-manager.home", "server-manager-data"))
				.getAbsoluteFile();
		// 006's classes resolve relative paths against HomeDirectory, which reads eldeto.home
		System.setProperty("eldeto.home", home.getPath());
		final ServerManager manager = new ServerManager(home);
		manager.prepare(port, System.getProperty("server-manager.password", "admin"));
		final ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				manager.control(Request4ServerProcessControll.PROCESS_STOP);
			}
		});
		// as the product's platform controller does, the manager starts its platform when it starts
		manager.control(Request4ServerProcessControll.PROCESS_START);
		manager.serve(server);
	}

	/**
	 * Lays out the folder on first start: conf/imart.xml (the manager's port, and the platform named server1 on the
	 * next port, its memory, its user services, the scheduler's configuration handler and the JSSP charset handler;
	 * conf/foundation.properties names it as the platform's settings), conf/access-security.xml (the web application's),
	 * conf/http.xml (the http server's session settings), conf/admin.xml (the tool's administrator).
	 */
	void prepare(int port, String password) throws IOException {
		File foundation = new File(home, "conf/foundation.properties");
		if (!foundation.exists()) {
			// the platform's settings under the name the tool and the request classes read them by
			write(foundation, "server.service.configuration.path=conf/imart.xml\n");
		}
		File system = new File(home, "conf/imart.xml");
		if (!system.exists()) {
			write(system, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<intra-mart>\n"
					+ "  <administration><network><port>" + port + "</port></network></administration>\n"
					+ "  <platform><host><id>server1</id></host><network><port>" + (port + 1) + "</port></network>\n"
					// the memory the platform reports its status against (PlatformServerProcessBuilder's defaults)
					+ "    <java><server><memory><xms><size>1</size><unit>m</unit></xms><xmx><size>16</size><unit>m</unit></xmx></memory></server></java>\n"
					// the user services the platform runs (standalone: all of them), enabled as the tool reads them
					+ "    <service><application><enable>true</enable>"
					// the JSSP charset handler and the batch scheduler's configuration handler, as the minimum home has them
					+ "<jssp><charset><handler-class>jp.co.eldeto.system.jssp.script.DefaultCharsetHandler</handler-class></charset></jssp>"
					+ "</application><storage><enable>true</enable></storage>"
					+ "<external><enable>true</enable></external><permanent><enable>true</enable></permanent>"
					+ "<batch><enable>true</enable></batch><resource><enable>true</enable></resource>"
					+ "<serialization><enable>true</enable></serialization>"
					+ "<scheduler><component><configuration-handler><class-name>jp.co.eldeto.system.batch.BatchEventConfigHandlerImpl</class-name></configuration-handler></component></scheduler></service>\n"
					+ "  </platform>\n</intra-mart>\n");
		}
		File security = new File(home, "conf/access-security.xml");
		if (!security.exists()) {
			// a copy of the web application's, as in the minimum home: the scheduler's configuration handler reads its login groups
			try (InputStream in = ServerManager.class.getResourceAsStream("access-security.xml")) {
				Files.copy(in, security.toPath());
			}
		}
		File http = new File(home, "conf/http.xml");
		if (!http.exists()) {
			// the http server's settings the tool's Menu http server shows and writes back
			write(http, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<resin>\n  <cluster><web-app-default><session-config>\n"
					+ "    <session-timeout>30</session-timeout><session-max>4096</session-max><enable-cookies>true</enable-cookies>"
					+ "<enable-url-rewriting>false</enable-url-rewriting><reuse-session-id>true</reuse-session-id>\n"
					+ "  </session-config></web-app-default></cluster>\n</resin>\n");
		}
		File admin = new File(home, "conf/admin.xml");
		if (!admin.exists()) {
			write(admin, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<imart-administrator>\n  <password>" + digest(password)
					+ "</password>\n  <ext-client enable=\"false\" address=\"\"/>\n"
					+ "</imart-administrator>\n");
		}
		logFile.getParentFile().mkdirs();
		log("server manager started on folder " + home);
	}

	void serve(ServerSocket server) throws IOException {
		log("listening on " + server.getLocalSocketAddress());
		for (;;) {
			final Socket socket = server.accept();
			new Thread("server-manager " + socket.getRemoteSocketAddress()) {
				@Override
				public void run() {
					handle(socket);
				}
			}.start();
		}
	}

	/** One connection: runs the connect listener the client sends first (as 006's ServerSocketProvider does). */
	void handle(Socket socket) {
		try {
			ExtendedSocket sock = new ExtendedSocket(socket);
			SocketEventListener listener = (SocketEventListener) sock.getInputStream().readObject();
			log("connect " + socket.getRemoteSocketAddress() + " (" + listener.getClass().getName() + ")");
			listener.handleSocketEvent(sock);
		} catch (Throwable t) {
			log("connection " + socket.getRemoteSocketAddress() + " ended: " + t);
			try {
				socket.close();
			} catch (IOException e) {
				// closed already
			}
		}
	}

	/** The platform attached: its profile and services are entered under its name, its connection carries the requests. */
	synchronized void attach(ExtendedSocket sock, PlatformProfile profile, ServiceProfileSet services) throws IOException {
		String name = profile.getIdentityName();
		PlatformManagerMap map = PlatformManagerMap.instance();
		if (channel == null) {
			channel = new Channel(sock, profile);
			map.entryPlatformManager(name, channel);
		}
		channel.current = new SocketConnection(sock) {
			@Override
			public void release() {
				// one connection, kept open between requests
			}
		};
		map.entryPlatformManager(name, profile);
		ServicePlatformStatusManager.defineServerConnector(profile, channel);
		map.defineServiceStatus(name, services);
		log("platform " + name + " attached");
	}

	/** Start, stop, reboot or destroy the platform process; true when done. */
	synchronized Boolean control(String command) {
		log("platform " + command);
		if (Request4ServerProcessControll.PROCESS_START.equals(command)) {
			if (platform != null && platform.isAlive()) {
				return Boolean.FALSE;
			}
			try {
				platform = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
						"-Deldeto.home=" + home, "-cp", System.getProperty("java.class.path"), Platform.class.getName())
						.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new File(home, "log/platform.out")))
						.start();
				return Boolean.TRUE;
			} catch (IOException e) {
				log("platform start failed: " + e);
				return Boolean.FALSE;
			}
		}
		if (Request4ServerProcessControll.PROCESS_REBOOT.equals(command)) {
			control(Request4ServerProcessControll.PROCESS_STOP);
			return control(Request4ServerProcessControll.PROCESS_START);
		}
		if (platform != null) {
			if (channel != null) {
				String name = channel.platformIdentityName();
				channel.current = null;
				PlatformManagerMap.instance().removeServiceStatus(name);
				ServicePlatformStatusManager.removeServerConnection(name);
			}
			platform.destroy();
			try {
				platform.waitFor();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			platform = null;
		}
		return Boolean.TRUE;
	}

	/**
	 * The manager's connection to its platform: requests go to the running platform; while it is stopped they run
	 * here, on the same folder (NetworkConnector's own rule for no connection); start and stop are this manager's.
	 */
	static final class Channel extends ActionComponent4platform {
		volatile SocketConnection current;

		Channel(ExtendedSocket sock, PlatformProfile profile) throws IOException {
			super(sock, profile);
		}

		@Override
		protected SocketConnection connection() throws IOException {
			SocketConnection c = current;
			if (c == null) {
				throw new UnsupportedNetworkConnectException("the platform is stopped");
			}
			return c;
		}

		@Override
		public synchronized Object synchronizedExecute(ActionListener queryExec, Object arg) throws IOException {
			if (queryExec instanceof Request4ServerProcessControll) {
				return instance.control(String.valueOf(arg));
			}
			return super.synchronizedExecute(queryExec, arg);
		}
	}

	/** The platform process: 006's PlatformController, then it attaches to the manager and runs its requests. */
	public static final class Platform {
		public static void main(String[] args) throws IOException {
			PlatformController.main(args);
			ExtendedSocket sock = new ExtendedSocket(new Socket(InetAddress.getLoopbackAddress(), SystemController.serverPort()));
			sock.getOutputStream().writeObject(new Attach(PlatformProfile.instance(), ServiceProfileSet.instance()));
			sock.getOutputStream().flush();
			SystemController.createAgentReciver(sock).start();
		}
	}

	/** Sent by the platform process; run on the manager's side. */
	static final class Attach implements SocketEventListener, Serializable {
		private final PlatformProfile profile;
		private final ServiceProfileSet services;

		Attach(PlatformProfile profile, ServiceProfileSet services) {
			this.profile = profile;
			this.services = services;
		}

		@Override
		public void handleSocketEvent(ExtendedSocket sock) throws IOException {
			instance.attach(sock, profile, services);
		}
	}

	synchronized void log(String message) {
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + message;
		System.out.println(line);
		try (Writer w = new OutputStreamWriter(new java.io.FileOutputStream(logFile, true), StandardCharsets.UTF_8)) {
			w.write(line + System.lineSeparator());
		} catch (IOException e) {
			System.err.println("log: " + e);
		}
	}

	private static void write(File f, String text) throws IOException {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** The digest the tool's login dialog compares the password against (MD5 of ISO-8859-1 bytes, hex). */
	static String digest(String src) {
		try {
			byte[] b = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.ISO_8859_1));
			StringBuilder sb = new StringBuilder();
			for (byte x : b) {
				sb.append(Character.forDigit((x >> 4) & 0x0f, 16)).append(Character.forDigit(x & 0x0f, 16));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
