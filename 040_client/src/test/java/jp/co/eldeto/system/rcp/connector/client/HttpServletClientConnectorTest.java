package jp.co.eldeto.system.rcp.connector.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.httpclient.HttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The connector against a portal served by this test on localhost: login, then a serialized request.
 */
public class HttpServletClientConnectorTest {

	private HttpServer server;
	private String contextPath;
	private volatile HttpHandler answer;
	private volatile String lastPath;

	@Before
	public void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			lastPath = exchange.getRequestURI().getRawPath();
			answer.handle(exchange);
		});
		server.start();
		contextPath = "http://localhost:" + server.getAddress().getPort() + "/imart/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Portal: the login page opens session "s1" for taro/secret; the servlet echoes the message while the session holds. */
	private void portal() {
		answer = exchange -> {
			if (exchange.getRequestURI().getPath().endsWith(".portal")) {
				String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				if (form.contains("im_user=taro") && form.contains("im_password=secret")) {
					exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=s1; Path=/imart");
					send(exchange, 200, "<html>portal</html>".getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 403, new byte[0]);
				}
				return;
			}
			String cookie = exchange.getRequestHeaders().getFirst("Cookie");
			if (cookie == null || !cookie.contains("JSESSIONID=s1")) {
				send(exchange, 500, serialize(Integer.valueOf(ErrorCode.NO_SESSION.code())));
				return;
			}
			Object message = deserialize(exchange.getRequestBody());
			send(exchange, 200, serialize(new java.util.ArrayList<Object>(Arrays.asList("echo", message))));
		};
	}

	@Test
	public void loginThenRequestCarriesTheSessionAndReturnsTheServersObject() throws Exception {
		portal();
		HttpClient client = new HttpClient();
		IClientConnectorProvider provider = new HttpServletClientConnectorProvider(client, contextPath, null, true,
				null, null, false);
		new PortalLoginPageAuthenticator().login(client, contextPath, "default", "taro", "secret");
		assertEquals("/imart/default.portal", lastPath);

		Object response = provider.createClientConnector(getClass().getClassLoader()).request("SearchServlet",
				new Condition("user", 3));

		assertEquals("/imart/SearchServlet", lastPath);
		assertEquals(Arrays.asList("echo", new Condition("user", 3)), response);
	}

	@Test
	public void refusedLoginThrowsLoginExceptionWithTheStatusText() {
		portal();
		try {
			new PortalLoginPageAuthenticator().login(new HttpClient(), contextPath, "default", "taro", "wrong");
			fail("login must be refused");
		} catch (LoginException e) {
			assertEquals("Forbidden", e.getMessage());
		}
	}

	@Test
	public void errorAnswerBecomesConnectionExceptionWithTheServersCodeAndItsMessage() {
		portal(); // no login: the servlet answers 500 with the no-session code
		try {
			new HttpServletClientConnectorProvider(new HttpClient(), contextPath)
					.createClientConnector(getClass().getClassLoader()).request("SearchServlet", "x");
			fail("error answer must throw");
		} catch (ConnectionException e) {
			assertEquals(ErrorCode.NO_SESSION.code(), e.getErrorCode());
			assertTrue(e.getMessage(), e.getMessage().startsWith("The session is not valid."));
		}
	}

	@Test
	public void nonNumericErrorAnswerIsUnknownError() {
		answer = exchange -> send(exchange, 500, serialize("broken"));
		assertRequestFails(ErrorCode.UNKNOWN_ERROR);
	}

	@Test
	public void securityErrorHeaderMeansNoSessionEvenOnOk() {
		answer = exchange -> {
			exchange.getResponseHeaders().add("x-jp-co-intra-mart-ajax-error-code", "IM-SECURITY-00001");
			send(exchange, 200, serialize("ignored"));
		};
		assertRequestFails(ErrorCode.NO_SESSION);
	}

	@Test
	public void answerThatIsNoSerializedObjectIsIoError() {
		answer = exchange -> send(exchange, 200, "<html>login</html>".getBytes(StandardCharsets.UTF_8));
		assertRequestFails(ErrorCode.IO_ERROR);
	}

	@Test
	public void answerOfAClassNoResponseCarriesIsIoError() {
		answer = exchange -> send(exchange, 200, serialize(new java.io.File("answer")));
		assertRequestFails(ErrorCode.IO_ERROR);
	}

	@Test
	public void withoutCookiesTheSessionIdGoesIntoTheUrl() throws Exception {
		answer = exchange -> {
			deserialize(exchange.getRequestBody());
			send(exchange, 200, serialize("ok"));
		};
		HttpClient client = new HttpClient();
		Object response = new HttpServletClientConnectorProvider(client, contextPath, "abc", false, null, null, false)
				.createClientConnector(null).request("SearchServlet", "x");

		assertEquals("ok", response);
		assertEquals("/imart/SearchServlet;jsessionid=abc", lastPath);
		assertEquals(0, client.getState().getCookies().length);
	}

	private void assertRequestFails(ErrorCode expected) {
		try {
			new HttpServletClientConnectorProvider(new HttpClient(), contextPath)
					.createClientConnector(getClass().getClassLoader()).request("SearchServlet", "x");
			fail("request must fail with " + expected);
		} catch (ConnectionException e) {
			assertEquals(expected.code(), e.getErrorCode());
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] serialize(Object o) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try (ObjectOutputStream oos = new ObjectOutputStream(baos)) {
			oos.writeObject(o);
		}
		return baos.toByteArray();
	}

	private static Object deserialize(InputStream in) throws IOException {
		try (ObjectInputStream ois = new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				return Class.forName(desc.getName(), false, HttpServletClientConnectorTest.class.getClassLoader());
			}
		}) {
			return ois.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}

	/** A search condition as the designer sends one. */
	static final class Condition implements Serializable {
		private static final long serialVersionUID = 1L;
		final String kind;
		final int limit;

		Condition(String kind, int limit) {
			this.kind = kind;
			this.limit = limit;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Condition && ((Condition) o).kind.equals(kind) && ((Condition) o).limit == limit;
		}

		@Override
		public int hashCode() {
			return kind.hashCode() * 31 + limit;
		}
	}
}
