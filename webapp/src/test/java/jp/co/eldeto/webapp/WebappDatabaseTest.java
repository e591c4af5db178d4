package jp.co.eldeto.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import jp.co.eldeto.test.PostgresServer;

/**
 * The web application on a throw-away PostgreSQL carrying the workflow engine's schema (004's postgresql.schema.sql):
 * the setting eldeto.db.url points WEB-INF/jetty-env.xml's data source at it.
 */
public class WebappDatabaseTest {

	@ClassRule
	public static final PostgresServer POSTGRES = new PostgresServer();

	private static Server server;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		try (Connection c = DriverManager.getConnection(POSTGRES.getUrl(), POSTGRES.getUser(), "");
				Statement s = c.createStatement();
				InputStream schema = WebappDatabaseTest.class
						.getResourceAsStream("/jp/co/eldeto/foundation/workflow/database/postgresql.schema.sql")) {
			s.execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
		}
		System.setProperty("eldeto.db.url", POSTGRES.getUrl());
		System.setProperty("eldeto.db.user", POSTGRES.getUser());
		server = WebappServer.start(0, "src/main/webapp");
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		if (server != null) server.stop();
	}

	/** JSSPServlet runs the page sample/contents, whose script's DatabaseManager.select reads the system data source
	 *  "default" of conf/data-source.xml (security-config.xml's providers, the container's JNDI): a row written to the
	 *  database comes back in the page. */
	@Test
	public void jsspPageReadsTheDatabaseThroughDatabaseManager() throws Exception {
		try (Connection c = DriverManager.getConnection(POSTGRES.getUrl(), POSTGRES.getUser(), "");
				PreparedStatement s = c.prepareStatement("INSERT INTO imw_m_contents (contents_id, locale_id, contents_name) VALUES (?, ?, ?)")) {
			s.setString(1, "c1");
			s.setString(2, "ja");
			s.setString(3, "expenses");
			s.executeUpdate();
		}
		HttpURLConnection c = (HttpURLConnection) new URL(base + "/sample/contents.jssp").openConnection();
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		String page;
		try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) { page = s.hasNext() ? s.next() : ""; }
		assertEquals(page, 200, c.getResponseCode());
		assertTrue(page, page.contains("<li>c1: expenses</li>"));
	}
}
