/*
 * Stand-in for the workflow server the designer connects to (not in this commit): the JDK's HTTP server on
 * localhost answering the designer's connector. Each request body is a Java-serialized object posted to
 * {contextPath}/{servlet}; the answer is a Java-serialized object. A failed request answers a non-200 status
 * with an error number as its body; a request without a live session answers the header
 * x-jp-co-intra-mart-ajax-error-code: IM-SECURITY-00001. Sessions come from the login page
 * ({contextPath}{groupId}.portal, form fields im_user and im_password) and travel as the cookie JSESSIONID or
 * in the URL (;jsessionid=...).
 *
 * Start: java -cp ... jp.co.eldeto.stubs.designerserver.DesignerServer [port] [datafile]
 * port: default the system property designer.server.port, else 8080 (0 = any free port);
 * datafile: default the bundled designer-data.properties; system property designer.server.folder: a folder
 * where saved flows are kept across restarts.
 */
package jp.co.eldeto.stubs.designerserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.bpw.designer.model.RoleIdListCondition;

/** The server: login, sessions and the designer's servlets. */
public class DesignerServer {

	/** Error number of a request the server could not answer (the connector's "unknown error"). */
	static final String ERROR_UNKNOWN = "1";
	static final String SESSION_COOKIE = "JSESSIONID";

	private final DesignerData data;
	private final ProcessStore store;
	private final SearchService search;
	/** Live sessions: id to user code. */
	private final Map<String, String> sessions = new ConcurrentHashMap<>();
	private final HttpServer server;

	public DesignerServer(int port, DesignerData data, File folder) throws Exception {
		this.data = data;
		this.store = new ProcessStore(data, folder);
		this.search = new SearchService(data);
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			// the last path segment names the servlet; ";jsessionid=..." may follow it
			String path = exchange.getRequestURI().getRawPath();
			String urlSession = null;
			int semicolon = path.indexOf(';');
			if (semicolon >= 0) {
				String suffix = path.substring(semicolon + 1);
				path = path.substring(0, semicolon);
				urlSession = suffix.substring(suffix.indexOf('=') + 1);
			}
			String name = path.substring(path.lastIndexOf('/') + 1);
			if (name.endsWith(".portal")) {
				login(exchange, name.substring(0, name.length() - ".portal".length()));
				return;
			}
			// the session named in the URL, else the one in the cookie
			String user = urlSession == null ? null : sessions.get(urlSession);
			String cookie = cookieSession(exchange);
			if (user == null && cookie != null) {
				user = sessions.get(cookie);
			}
			if (user == null) {
				log(name, "no session");
				exchange.getResponseHeaders().add("x-jp-co-intra-mart-ajax-error-code", "IM-SECURITY-00001");
				exchange.sendResponseHeaders(401, -1);
				return;
			}
			Object request = read(exchange.getRequestBody());
			Object answer;
			switch (name) {
			case "BPWDesignerSelectServlet":
				answer = store.select((ProcessBasicModel) request);
				break;
			case "BPWDesignerInsertServlet":
				answer = store.insert((BPWDesignerInfoModel) request);
				break;
			case "RoleIdsSearchServlet":
				answer = store.roleIds(((RoleIdListCondition) request).getProcessDefCode());
				break;
			case "SearchServlet":
				answer = search.search(request);
				if (answer == null) {
					throw new IllegalArgumentException("unknown search condition " + request.getClass().getName());
				}
				break;
			default:
				log(name, "unknown servlet");
				send(exchange, 404, ERROR_UNKNOWN);
				return;
			}
			log(name, user + ": " + request.getClass().getSimpleName() + " -> "
					+ (answer == null ? "null" : answer.getClass().getSimpleName()));
			send(exchange, 200, answer);
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, ERROR_UNKNOWN);
		} finally {
			exchange.close();
		}
	}

	/** The login page: checks the user's password from the data and opens a session. */
	private void login(HttpExchange exchange, String groupId) throws IOException {
		Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		DesignerData.User user = data.users.get(form.get("im_user"));
		if (!data.group.equals(groupId) || user == null || user.password == null
				|| !user.password.equals(form.get("im_password"))) {
			log(groupId + ".portal", "login refused for " + form.get("im_user"));
			exchange.sendResponseHeaders(401, -1);
			return;
		}
		String id = UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, user.code);
		log(groupId + ".portal", "login " + user.code);
		exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + id + "; Path=/");
		byte[] page = "<html><body>logged in</body></html>".getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, page.length);
		exchange.getResponseBody().write(page);
	}

	private static String cookieSession(HttpExchange exchange) {
		for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
			for (String cookie : header.split(";")) {
				String[] nameValue = cookie.trim().split("=", 2);
				if (nameValue.length == 2 && nameValue[0].equals(SESSION_COOKIE)) {
					return nameValue[1];
				}
			}
		}
		return null;
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2) {
				form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static Object read(InputStream in) throws IOException, ClassNotFoundException {
		// resolve the designer's classes from this server's class path
		try (ObjectInputStream ois = new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				return Class.forName(desc.getName(), false, DesignerServer.class.getClassLoader());
			}
		}) {
			return ois.readObject();
		}
	}

	private static void send(HttpExchange exchange, int status, Object answer) throws IOException {
		byte[] body = ProcessStore.write(answer);
		exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
	}

	private static void log(String name, String message) {
		System.out.println("[designer-server] " + name + ": " + message);
	}

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("designer.server.port", "8080"));
		DesignerData data;
		try (InputStream in = args.length > 1 ? new FileInputStream(args[1])
				: DesignerServer.class.getResourceAsStream("/designer-data.properties")) {
			data = DesignerData.load(in);
		}
		String folder = System.getProperty("designer.server.folder");
		DesignerServer server = new DesignerServer(port, data, folder == null || folder.isEmpty() ? null : new File(folder));
		server.start();
		System.out.println("[designer-server] listening on http://localhost:" + server.getPort() + "/");
	}
}
