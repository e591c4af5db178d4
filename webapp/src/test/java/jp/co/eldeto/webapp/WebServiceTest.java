package jp.co.eldeto.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Scanner;

import jp.co.eldeto.foundation.security.group.LoginGroup;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.system.security.PermanentLoginGroupAccessor;
import jp.co.eldeto.foundation.web_service.axis2.handlers.WSAuthModuleExecutor;
import jp.co.eldeto.foundation.web_service.util.impl.WSAuthDigestGenerator4WSSE;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SOAP calls to SampleService through AxisServlet and the module im_ws_auth (003's WSAuthModuleExecutor, WSSE tokens).
 * The password comparison needs an account holding a licence (the licence stays in force) and the access rights
 * need the database: both are switched off here, as in 003's handler tests; the token's rules and the forced login
 * into the login group run as configured.
 */
public class WebServiceTest {
	private static Server server;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		server = WebappServer.start(0, "src/main/webapp");
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		// the login group the caller names, kept in the platform's store
		if (LoginGroupManager.getInstance().getLoginGroup("default") == null) {
			new PermanentLoginGroupAccessor().insertLoginGroup(new LoginGroup("default"));
		}
		// Switched off for the whole class. Stop turns them back on so later test classes in the
		// same JVM see the module as configured.
		WSAuthModuleExecutor.setEnableAuthentication(false);
		WSAuthModuleExecutor.setEnableAuthorization(false);
	}

	@AfterClass
	public static void stop() throws Exception {
		WSAuthModuleExecutor.setEnableAuthentication(true);
		WSAuthModuleExecutor.setEnableAuthorization(true);
		if (server != null) server.stop();
	}

	/** Posts SampleService#whoAmI with a WSSE token as the caller's password; the answer's status and body. */
	private static String[] call(String token) throws Exception {
		// The WSSE token goes in as the caller's password; & and < are escaped so the token stays
		// text inside the XML.
		String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<ns:whoAmI xmlns:ns=\"http://webapp.eldeto.co.jp\" xmlns:ax=\"http://auth.web_service.foundation.eldeto.co.jp/xsd\">"
				+ "<ns:wsUserInfo><ax:authType>WSSE</ax:authType><ax:loginGroupID>default</ax:loginGroupID>"
				+ "<ax:password>" + token.replace("&", "&amp;").replace("<", "&lt;") + "</ax:password><ax:userID>alice</ax:userID>"
				+ "</ns:wsUserInfo></ns:whoAmI></soapenv:Body></soapenv:Envelope>";
		HttpURLConnection c = (HttpURLConnection) new URL(base + "/services/SampleService").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		c.setRequestProperty("SOAPAction", "urn:whoAmI");
		try (OutputStream out = c.getOutputStream()) {
			out.write(envelope.getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection throws from getInputStream on an error status, so error answers, such
		// as the refused replay's 500, are read from the error stream.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		// The \A delimiter reads the whole body as one token; an empty body gives "".
		try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return new String[] { String.valueOf(c.getResponseCode()), s.hasNext() ? s.next() : "" };
		}
	}

	/** A fresh token reaches the service, which answers the caller; the same token again is refused as a replay. */
	@Test
	public void acceptsAFreshTokenAndRefusesItsReplay() throws Exception {
		// The current time to the second, so the token counts as freshly created.
		String created = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
		// The nonce differs on every run. Sending this same token twice is what the replay check
		// has to catch.
		String token = WSAuthDigestGenerator4WSSE.createWsseAuthString("alice", "secret", "nonce-" + System.nanoTime(), created);

		String[] accepted = call(token);
		assertEquals(accepted[1], "200", accepted[0]);
		assertTrue(accepted[1], accepted[1].contains(">alice@default<"));

		String[] refused = call(token);
		assertEquals(refused[1], "500", refused[0]);
		assertTrue(refused[1], refused[1].contains("InvalidSecurityToken"));
	}
}
