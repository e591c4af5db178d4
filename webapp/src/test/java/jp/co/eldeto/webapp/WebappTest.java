package jp.co.eldeto.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WebappTest {
	private static Server server;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		server = WebappServer.start(0, "src/main/webapp");
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		if (server != null) server.stop();
	}

	private static HttpURLConnection get(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setInstanceFollowRedirects(false);
		return c;
	}

	private static String body(HttpURLConnection c) throws Exception {
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) { return s.hasNext() ? s.next() : ""; }
	}

	/** The session cookie that a response sets. */
	private static String session(HttpURLConnection c) {
		return c.getHeaderFields().get("Set-Cookie").stream().filter(h -> h.startsWith("JSESSIONID=")).findFirst().get().split(";")[0];
	}

	/** The platform's listeners started it (else the context would not start); the logout servlet answers without a login. */
	@Test
	public void logoutWithoutSessionAnswersNoContent() throws Exception {
		assertEquals(204, get("/logout").getResponseCode());
	}

	/** ForceLogoutFilter lets the request through to its servlet and ends the session afterwards. */
	@Test
	public void forceLogoutFilterPassesTheRequestOn() throws Exception {
		assertEquals(204, get("/once/logout").getResponseCode());
	}

	/** A page using 006's tags, compiled and run by the container through the TLD. */
	@Test
	public void tagsRenderThroughTheContainer() throws Exception {
		HttpURLConnection c = get("/tags.jsp");
		assertEquals(200, c.getResponseCode());
		String page = body(c);
		assertTrue(page, page.contains("[shown]") && page.contains("[decided]"));
		assertFalse(page, page.contains("[hidden]") || page.contains("[other]"));
	}

	/** SessionFilter: a request without a session is forwarded to the session-timeout page, with its timeout header. */
	@Test
	public void sessionFilterSendsARequestWithoutSessionToTheTimeoutPage() throws Exception {
		HttpURLConnection c = get("/app/any");
		assertEquals(200, c.getResponseCode());
		assertTrue(c.getHeaderFields().toString(), c.getHeaderFields().keySet().stream().anyMatch(k -> k != null && k.equalsIgnoreCase(jp.co.eldeto.foundation.security.filter.SessionFilter.SESSION_TIMEOUT_HEADER_KEY)));
		assertTrue(body(c).contains(">timeout<"));
	}

	/** SessionFilter: after a super-user login from this machine (login page, then certification), a request
	 *  carrying that session passes on to the (absent: 404) resource, without the timeout header. */
	@Test
	public void sessionFilterPassesARequestWithALoginSession() throws Exception {
		HttpURLConnection page = get("/system.admin");
		String cookie = session(page);
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"im_login_info\" value=\"([^\"]*)\"").matcher(body(page));
		assertTrue(m.find());
		HttpURLConnection login = get("/certification?im_user=system&im_password=manager&im_login_info=" + java.net.URLEncoder.encode(m.group(1), "UTF-8"));
		login.setRequestProperty("Cookie", cookie);
		login.getResponseCode(); // certified; it forwards to the JSSP page system/security/common/page_requester, not shipped
		HttpURLConnection c = get("/app/any");
		c.setRequestProperty("Cookie", session(login));
		assertEquals(404, c.getResponseCode());
		assertEquals(null, c.getHeaderField(jp.co.eldeto.foundation.security.filter.SessionFilter.SESSION_TIMEOUT_HEADER_KEY));
	}

	/** URLAccessFilter: a URL of the system filter's pattern is refused without a super login; another passes on. */
	@Test
	public void urlAccessFilterRefusesASystemUrlAndPassesOthers() throws Exception {
		HttpURLConnection c = get("/system/main.html");
		assertEquals(200, c.getResponseCode());
		assertTrue(body(c).contains(">permission<"));
		assertEquals(204, get("/logout").getResponseCode());
	}

	/** UserCertificationServlet: a request carrying no login is not certified and is sent to an error page. */
	@Test
	public void certificationWithoutLoginAnswersAnErrorPage() throws Exception {
		HttpURLConnection c = get("/certification");
		assertEquals(200, c.getResponseCode());
		assertTrue(body(c).contains(">error<"));
	}

	/** JSSPServlet: /sample/hello.jssp names the page sample/hello of the source path (eldeto-home/pages); its
	 *  script's init runs on the Rhino-backed engine (a script error would answer 500), then its HTML comes back. */
	@Test
	public void jsspPageRendersThroughJSSPServlet() throws Exception {
		HttpURLConnection c = get("/sample/hello.jssp?name=x");
		String page = body(c);
		assertEquals(page, 200, c.getResponseCode());
		assertTrue(page, page.contains("<title>hello</title>") && page.contains("<p>hello</p>"));
	}
}
