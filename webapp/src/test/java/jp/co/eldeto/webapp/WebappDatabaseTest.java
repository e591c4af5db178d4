package jp.co.eldeto.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.group.LoginGroup;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.system.security.PermanentLoginGroupAccessor;
import jp.co.eldeto.test.PostgresServer;

/**
 * The web application on a throw-away PostgreSQL carrying the workflow engine's schema (004's postgresql.schema.sql)
 * and the platform's (006's postgresql.schema.sql):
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
				Statement s = c.createStatement()) {
			for (String schema : new String[] { "/jp/co/eldeto/foundation/workflow/database/postgresql.schema.sql",
					"/jp/co/eldeto/system/postgresql.schema.sql" }) {
				try (InputStream in = WebappDatabaseTest.class.getResourceAsStream(schema)) {
					s.execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				}
			}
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
		String page = page("/sample/contents.jssp", null);
		assertTrue(page, page.contains("<li>c1: expenses</li>"));
	}

	/** The container's transaction manager (jetty-env.xml: java:comp/UserTransaction, the data source's connections joining
	 *  it): the page sample/workflow_contents, in a group administrator's session (login group "default"), creates a
	 *  workflow contents through 004's ContentsDataManager inside DatabaseManager.beginTransaction, then commits or rolls
	 *  back: the committed one is in the database, the rolled-back one is not. */
	@Test
	public void workflowContentsCreatedInATransactionIsKeptByCommitAndUndoneByRollback() throws Exception {
		// the login group "default" and its administrator, kept in the platform's store
		if (LoginGroupManager.getInstance().getLoginGroup("default") == null) {
			new PermanentLoginGroupAccessor().insertLoginGroup(new LoginGroup("default"));
		}
		if (LoginGroupManager.getInstance().getSuperUser("default") == null) {
			LoginGroupManager.getInstance().addSuperUser("default", new SuperUser("admin"));
		}
		HttpURLConnection initial = (HttpURLConnection) new URL(base + "/default.admin").openConnection();
		String login = body(initial);
		Matcher m = Pattern.compile("name=\"im_login_info\" value=\"([^\"]*)\"").matcher(login);
		assertTrue(login, m.find());
		HttpURLConnection certification = (HttpURLConnection) new URL(base + "/certification?im_login_group=default"
				+ "&im_user=admin&im_password=x&im_login_info=" + URLEncoder.encode(m.group(1), "UTF-8")).openConnection();
		certification.setRequestProperty("Cookie", session(initial));
		String certified = body(certification);
		assertTrue(certified, certified.contains("group/main.html"));
		String session = session(certification);

		assertTrue(page("/sample/workflow_contents.jssp?id=kept&end=commit", session).contains("<p>committed</p>"));
		assertTrue(page("/sample/workflow_contents.jssp?id=dropped&end=rollback", session).contains("<p>rolled back</p>"));
		assertEquals(1, contents("kept"));
		assertEquals(0, contents("dropped"));
	}

	/** The number of the workflow contents rows of that id. */
	private static int contents(String id) throws Exception {
		try (Connection c = DriverManager.getConnection(POSTGRES.getUrl(), POSTGRES.getUser(), "");
				PreparedStatement s = c.prepareStatement("SELECT COUNT(*) FROM imw_m_contents WHERE contents_id = ?")) {
			s.setString(1, id);
			try (ResultSet r = s.executeQuery()) {
				r.next();
				return r.getInt(1);
			}
		}
	}

	/** The page at path (with the session cookie, if any), answered 200. */
	private static String page(String path, String session) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setInstanceFollowRedirects(false);
		if (session != null) c.setRequestProperty("Cookie", session);
		String page = body(c);
		assertEquals(page, 200, c.getResponseCode());
		return page;
	}

	/** The session cookie that a response sets. */
	private static String session(HttpURLConnection c) {
		return c.getHeaderFields().get("Set-Cookie").stream().filter(h -> h.startsWith("JSESSIONID=")).findFirst().get().split(";")[0];
	}

	private static String body(HttpURLConnection c) throws Exception {
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) { return s.hasNext() ? s.next() : ""; }
	}
}
