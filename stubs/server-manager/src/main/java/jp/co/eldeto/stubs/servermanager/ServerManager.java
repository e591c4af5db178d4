/*
 * Stand-in for the server manager that 006's administration tool (jp.co.eldeto.tools.admin) controls; that server
 * manager is not in this commit. It listens on localhost and speaks the tool's framing (006's ExtendedInputStream /
 * ExtendedOutputStream and the op codes of NetworkConnector / AgentReceiver). The requests are 006's own classes:
 * file requests do their work on this stand-in's folder (its home: conf/admin.xml, conf/servers.txt, log/), the
 * connected-client and status requests are answered from what this stand-in tracks. The tool, started on the same
 * machine, reads the same folder as its eldeto.home.
 */
package jp.co.eldeto.stubs.servermanager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.foundation.utility.io.ExtendedInputStream;
import jp.co.eldeto.foundation.utility.io.ExtendedOutputStream;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.io.ConnectClientAgent;
import jp.co.eldeto.tools.admin.io.PlatformStatusMapAgent;

/**
 * Stand-in for the server manager the administration tool controls.
 * Start: {@code ServerManager [port] [folder]}; settings {@code server-manager.port} (default 8099),
 * {@code server-manager.home} (default {@code server-manager-data}), {@code server-manager.password} (default
 * {@code admin}, written as its digest into a new {@code conf/admin.xml}).
 */
public final class ServerManager {

	private static final int EXEC_CLOSE = 0xFF;
	private static final int EXEC_CONNECT = 0xFE;
	private static final int EXEC_FREEMEM = 0xFD;
	private static final int EXEC_TOTALMEM = 0xFC;
	private static final int EXEC_TIME = 0xFB;
	private static final int EXEC_AGENT = 0xFA;
	private static final int EXEC_COUNT = 0xF9;
	private static final int EXEC_BUSY = 0xF8;

	private final File home;
	private final File logFile;
	private final List<Socket> clients = new ArrayList<Socket>();
	private int running;

	ServerManager(File home) {
		this.home = home;
		this.logFile = new File(home, "log/manager.log");
	}

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server-manager.port", "8099"));
		File home = new File(args.length > 1 ? args[1] : System.getProperty("server-manager.home", "server-manager-data"))
				.getAbsoluteFile();
		// 006's request classes resolve relative paths against HomeDirectory, which reads eldeto.home
		System.setProperty("eldeto.home", home.getPath());
		ServerManager manager = new ServerManager(home);
		manager.prepare(port, System.getProperty("server-manager.password", "admin"));
		manager.serve(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
	}

	/**
	 * Lays out the folder on first start (conf/system.xml, the settings the platform classes read; conf/admin.xml,
	 * the tool's administrator) and enters the service platforms named in conf/servers.txt.
	 */
	void prepare(int port, String password) throws IOException {
		File system = new File(home, "conf/system.xml");
		if (!system.exists()) {
			write(system, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<intra-mart>\n"
					+ "  <administration><network><port>" + port + "</port></network></administration>\n"
					+ "  <platform><network><port>" + port + "</port></network></platform>\n</intra-mart>\n");
		}
		File admin = new File(home, "conf/admin.xml");
		if (!admin.exists()) {
			admin.getParentFile().mkdirs();
			write(admin, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<imart-administrator>\n  <password>" + digest(password)
					+ "</password>\n  <ext-client enable=\"false\" address=\"\"/>\n"
					+ "</imart-administrator>\n");
		}
		File servers = new File(home, "conf/servers.txt");
		if (!servers.exists()) {
			write(servers, "server1\n");
		}
		logFile.getParentFile().mkdirs();
		for (String line : Files.readAllLines(servers.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().length() > 0 && !line.trim().startsWith("#")) {
				// each entry carries the profile this JVM builds from conf/system.xml
				PlatformManagerMap.instance().entryPlatformManager(line.trim(), PlatformProfile.instance());
			}
		}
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

	/** One connection: the client's connect listeners first, then op codes until it closes. */
	void handle(Socket socket) {
		synchronized (clients) {
			clients.add(socket);
		}
		try {
			ExtendedSocket sock = new ExtendedSocket(socket);
			ExtendedInputStream in = sock.getInputStream();
			ExtendedOutputStream out = sock.getOutputStream();
			Object listeners = in.readObject();
			log("connect " + socket.getRemoteSocketAddress() + " (" + listeners.getClass().getName() + ")");
			for (;;) {
				int op = in.read();
				if (op == -1 || op == EXEC_CLOSE) {
					break;
				}
				switch (op) {
				case EXEC_CONNECT:
					out.writeBoolean(true);
					break;
				case EXEC_BUSY:
					out.writeBoolean(false);
					break;
				case EXEC_FREEMEM:
					out.writeLong(Runtime.getRuntime().freeMemory());
					break;
				case EXEC_TOTALMEM:
					out.writeLong(Runtime.getRuntime().totalMemory());
					break;
				case EXEC_TIME:
					out.writeLong(System.currentTimeMillis());
					break;
				case EXEC_COUNT:
					synchronized (this) {
						out.writeInt(running);
					}
					break;
				case EXEC_AGENT:
					Object agent = in.readObject();
					Object arg = in.readObject();
					out.writeObject(answer((ActionListener) agent, arg));
					break;
				default:
					throw new IOException("unknown op code " + op);
				}
				out.flush();
			}
		} catch (Throwable t) {
			log("connection " + socket.getRemoteSocketAddress() + " ended: " + t);
		} finally {
			synchronized (clients) {
				clients.remove(socket);
			}
			try {
				socket.close();
			} catch (IOException e) {
				// closed already
			}
		}
	}

	/** Answers one request of the tool. */
	Object answer(ActionListener agent, Object arg) {
		synchronized (this) {
			running++;
		}
		try {
			log("request " + agent.getClass().getName() + (arg == null ? "" : " arg=" + describe(arg)));
			if (agent instanceof ConnectClientAgent) {
				// the hosts of the open connections, each once
				Set<String> hosts = new LinkedHashSet<String>();
				synchronized (clients) {
					for (Socket s : clients) {
						hosts.add(s.getInetAddress().getHostAddress());
					}
				}
				return new ArrayList<String>(hosts);
			}
			if (agent instanceof PlatformStatusMapAgent) {
				// no service platform runs under this stand-in: none reports a status
				return new HashMap<Object, Object>();
			}
			// file requests (conf/, log/ under this stand-in's folder), the manager map, the compatibility check
			return agent.action(arg);
		} finally {
			synchronized (this) {
				running--;
			}
		}
	}

	private static String describe(Object arg) {
		return arg instanceof char[] ? ((char[]) arg).length + " chars" : String.valueOf(arg);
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
