package jp.co.eldeto.test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.impl.HTTPContextManagerImpl;
import jp.co.eldeto.foundation.database.ConInfo;
import jp.co.eldeto.foundation.database.DatabaseAccessor;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.IdentifierManager;

/**
 * Test aid: the platform's connections opened on a throw-away PostgreSQL, and the request a script runs in.
 */
public final class Platform {

	private Platform() {
	}

	/** every connection of DatabaseManager opens on db; dataSources is the data-source settings (its XML body) */
	public static void useDatabase(final PostgresServer db, String dataSources) {
		// the server's identifier, which every connection's log record carries
		IdentifierManager.getInstance().setProvider(() -> "test-server");
		// The settings are wrapped in a <data-source> element and served anew on each read.
		DatabaseManager.setSourceProvider(() -> new ByteArrayInputStream(("<data-source>" + dataSources + "</data-source>")
				.getBytes(StandardCharsets.UTF_8)));
		// Connections come only from getConnection, opened on db.
		DatabaseManager.setDatabaseAccessor(new DatabaseAccessor() {
			public DataSource getDataSource(ConInfo info) {
				// No DataSource is offered.
				return null;
			}

			public Connection getConnection(ConInfo info) throws SQLException {
				// Each call opens a new connection.
				return connect(db);
			}

			// Transaction calls do nothing and isTransaction is false. Each statement runs under
			// the connection's auto-commit, which JDBC turns on by default.
			public void beginTransaction() {
			}

			public boolean isTransaction() {
				return false;
			}

			public void commit() {
			}

			public void rollback() {
			}
		});
	}

	public static Connection connect(PostgresServer db) throws SQLException {
		// The server's user signs in with an empty password.
		return DriverManager.getConnection(db.getUrl(), db.getUser(), "");
	}

	/** runs the statements of the class-path SQL files on db */
	public static void runSql(PostgresServer db, String... resources) throws Exception {
		try (Connection con = connect(db); Statement st = con.createStatement()) {
			for (String resource : resources) {
				// A resource not on the class path gives null and fails here.
				try (InputStream in = Platform.class.getResourceAsStream(resource)) {
					// The whole file runs as one execute, so it may hold many statements separated
					// by semicolons.
					st.execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				}
			}
		}
	}

	/** enters a request; with a login group its session holds it (a logged-in user), else it has no session */
	public static void enterRequest(String loginGroup) {
		enterRequest(loginGroup, null);
	}

	/** enters a request whose session holds the login group and the user's locale */
	public static void enterRequest(String loginGroup, Locale locale) {
		Map<String, Object> attributes = new HashMap<String, Object>();
		// The login group is stored even when null, under the name the session configuration uses.
		attributes.put(AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getLoginGroupName(), loginGroup);
		if (locale != null) {
			attributes.put(AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getLocaleName(), locale);
		}
		// With no login group there is no session, so getSession answers null.
		final HttpSession session = loginGroup == null ? null : proxy(HttpSession.class, null, attributes);
		final HttpServletRequest request = proxy(HttpServletRequest.class, session, Collections.emptyMap());
		final HttpServletResponse response = proxy(HttpServletResponse.class, null, Collections.emptyMap());
		((HTTPContextManagerImpl) HTTPContextManager.getInstance()).entry(new HTTPContext() {
			public javax.servlet.ServletContext getServletContext() {
				return null;
			}

			public HttpServletRequest getRequest() {
				return request;
			}

			public HttpServletResponse getResponse() {
				return response;
			}

			public HttpSession getSession() {
				return session;
			}
		});
	}

	public static void leaveRequest() {
		((HTTPContextManagerImpl) HTTPContextManager.getInstance()).release();
	}

	/** a servlet object of which only getSession (the session) and getAttribute (the attributes) answer */
	private static <T> T proxy(Class<T> type, Object session, Map<String, Object> attributes) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, args) -> {
			switch (m.getName()) {
			case "getSession":
				return session;
			case "getAttribute":
				// A null name answers null rather than a map lookup.
				return args[0] == null ? null : attributes.get(args[0]);
			// hashCode and equals go by identity. A null from the default branch would fail when
			// unboxed to int or boolean, and proxies would not work as map keys.
			case "hashCode":
				return System.identityHashCode(p);
			case "equals":
				return p == args[0];
			default:
				// Boolean methods answer false, since null cannot be unboxed. Other methods answer
				// null.
				return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		}));
	}
}
