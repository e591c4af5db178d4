package jp.co.eldeto.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Scanner;

import jp.co.eldeto.foundation.security.group.LoginGroup;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.system.security.PermanentLoginGroupAccessor;
import jp.co.eldeto.foundation.web_service.axis2.handlers.WSAuthModuleExecutor;
import jp.co.eldeto.foundation.web_service.util.impl.WSAuthDigestGenerator4WSSE;
import jp.co.eldeto.test.Platform;
import jp.co.eldeto.test.PostgresServer;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * SOAP calls to SampleService through AxisServlet and the module im_ws_auth (003's WSAuthModuleExecutor, WSSE tokens).
 * The password comparison needs an account holding a licence (the licence stays in force): it is switched off here, as
 * in 003's handler tests; the token's rules and the forced login into the login group run as configured. The access
 * rights (authorization, off but in its own test) are read from the tables of 006's schema on a throw-away PostgreSQL.
 */
public class WebServiceTest {
	@ClassRule
	public static final PostgresServer POSTGRES = new PostgresServer();

	private static Server server;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		Platform.runSql(POSTGRES, "/jp/co/eldeto/system/postgresql.schema.sql");
		System.setProperty("eldeto.db.url", POSTGRES.getUrl());
		System.setProperty("eldeto.db.user", POSTGRES.getUser());
		server = WebappServer.start(0, "src/main/webapp");
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		// the login group the caller names, kept in the platform's store
		if (LoginGroupManager.getInstance().getLoginGroup("default") == null) {
			new PermanentLoginGroupAccessor().insertLoginGroup(new LoginGroup("default"));
		}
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
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return new String[] { String.valueOf(c.getResponseCode()), s.hasNext() ? s.next() : "" };
		}
	}

	/** A fresh WSSE token of alice's. */
	private static String token() throws Exception {
		String created = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
		return WSAuthDigestGenerator4WSSE.createWsseAuthString("alice", "secret", "nonce-" + System.nanoTime(), created);
	}

	/** With authorization on, SampleService#whoAmI is refused to alice until the tables give it to a role she holds
	 *  today (b_m_ws_access_b, b_m_ws_access_role_b, b_m_account_role_b), then answered. */
	@Test
	public void authorizationLetsThroughWhatTheTablesGiveTheCallersRoles() throws Exception {
		WSAuthModuleExecutor.setEnableAuthorization(true);
		try {
			assertEquals("500", call(token())[0]);
			try (Connection c = Platform.connect(POSTGRES); Statement s = c.createStatement()) {
				s.execute("INSERT INTO b_m_ws_access_b (ws_name, ws_operation) VALUES ('SampleService', 'whoAmI')");
				s.execute("INSERT INTO b_m_ws_access_role_b (ws_name, ws_operation, role_id) VALUES ('SampleService', 'whoAmI', 'caller')");
				s.execute("INSERT INTO b_m_account_role_b (user_id, role_id, valid_start_date, valid_end_date)"
						+ " VALUES ('alice', 'caller', '2000/01/01', '2100/01/01')");
			}
			String[] accepted = call(token());
			assertEquals(accepted[1], "200", accepted[0]);
		} finally {
			WSAuthModuleExecutor.setEnableAuthorization(false);
		}
	}

	/** A fresh token reaches the service, which answers the caller; the same token again is refused as a replay. */
	@Test
	public void acceptsAFreshTokenAndRefusesItsReplay() throws Exception {
		String token = token();

		String[] accepted = call(token);
		assertEquals(accepted[1], "200", accepted[0]);
		assertTrue(accepted[1], accepted[1].contains(">alice@default<"));

		String[] refused = call(token);
		assertEquals(refused[1], "500", refused[0]);
		assertTrue(refused[1], refused[1].contains("InvalidSecurityToken"));
	}
}
