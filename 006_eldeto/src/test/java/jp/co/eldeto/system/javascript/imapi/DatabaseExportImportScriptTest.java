package jp.co.eldeto.system.javascript.imapi;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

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
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.security.IdentifierManager;
import jp.co.eldeto.test.PostgresServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The table export and import of the script API, run by a script against a PostgreSQL database reached
 * through the platform's connection classes (connect id "test").
 */
public class DatabaseExportImportScriptTest {

	@ClassRule
	public static final PostgresServer db = new PostgresServer();

	@Before
	public void setUp() throws Exception {
		// the server's identifier, which every connection's log record carries
		IdentifierManager.getInstance().setProvider(() -> "test-server");
		DatabaseManager.setSourceProvider(() -> new ByteArrayInputStream(("<data-source>"
				+ "<system-data-source><connect-id>test</connect-id><resource-ref-name>jdbc/test</resource-ref-name></system-data-source>"
				+ "</data-source>").getBytes(StandardCharsets.UTF_8)));
		DatabaseManager.setDatabaseAccessor(new DatabaseAccessor() {
			public DataSource getDataSource(ConInfo info) {
				return null;
			}

			public Connection getConnection(ConInfo info) throws SQLException {
				return connect();
			}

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
		// a request of a logged-in session: the script API asks it for the login group
		HttpSession session = proxy(HttpSession.class, null);
		HttpServletRequest request = proxy(HttpServletRequest.class, session);
		HttpServletResponse response = proxy(HttpServletResponse.class, null);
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
		try (Connection con = connect(); Statement st = con.createStatement()) {
			st.execute("DROP TABLE IF EXISTS items");
			st.execute("CREATE TABLE items (id INTEGER PRIMARY KEY, name VARCHAR(40), price NUMERIC(8,2), added DATE)");
			st.execute("INSERT INTO items VALUES (1, 'pen, blue', 1.50, DATE '2024-05-01'), (2, 'ink \"black\"', NULL, NULL)");
		}
	}

	@After
	public void tearDown() {
		((HTTPContextManagerImpl) HTTPContextManager.getInstance()).release();
	}

	@Test
	public void scriptExportsTableAndImportsItBack() throws Exception {
		Object exported = run("var exp = new DatabaseExport(); exp.add(['items']);"
				+ "var out = exp.execute('test'); out.error ? out.errorMessage : out.stream", null);
		try (Connection con = connect(); Statement st = con.createStatement()) {
			st.execute("DELETE FROM items WHERE id = 1");
			st.execute("UPDATE items SET name = 'changed' WHERE id = 2");
		}
		Object imported = run("var imp = new DatabaseImport(); var added = imp.add(archive, 'items.zip');"
				+ "var r = imp.execute('test'); added.error + ':' + r.error + ':' + r.tables.items.insertCount + ':' + r.tables.items.updateCount",
				exported);
		assertEquals("false:false:1:1", imported);
		assertEquals("1|pen, blue|1.50|2024-05-01;2|ink \"black\"|null|null;", rows());
	}

	@Test
	public void lineTheDatabaseRefusesIsReportedAndTheOthersAreKept() throws Exception {
		Object imported = run("var imp = new DatabaseImport();"
				+ "imp.addString('id,name\\n3,short\\n4,' + new Array(50).join('x') + '\\n5,also short\\n', 'items.csv');"
				+ "var r = imp.execute('test'); var t = r.tables.items;"
				+ "r.error + ':' + t.insertCount + ':' + t.errorCount + ':' + t.errorLines[0].lineNumber", null);
		assertEquals("true:2:1:3", imported);
		assertEquals("1|pen, blue|1.50|2024-05-01;2|ink \"black\"|null|null;3|short|null|null;5|also short|null|null;", rows());
	}

	/** runs the script with the export and import classes defined and archive set; its value as text */
	private static String run(String script, Object archive) throws Exception {
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			ScriptableObject.defineClass(scope, DatabaseExportObject.class, false);
			ScriptableObject.defineClass(scope, DatabaseImportObject.class, false);
			ScriptableObject.putProperty(scope, "archive", archive);
			return Context.toString(cx.evaluateString(scope, script, "test", 1, null));
		} finally {
			Context.exit();
		}
	}

	private static String rows() throws SQLException {
		try (Connection con = connect(); Statement st = con.createStatement();
				ResultSet rs = st.executeQuery("SELECT id, name, price, added FROM items ORDER BY id")) {
			StringBuilder rows = new StringBuilder();
			while (rs.next()) {
				rows.append(rs.getInt(1)).append('|').append(rs.getString(2)).append('|').append(rs.getBigDecimal(3))
						.append('|').append(rs.getDate(4)).append(';');
			}
			return rows.toString();
		}
	}

	private static Connection connect() throws SQLException {
		return DriverManager.getConnection(db.getUrl(), db.getUser(), "");
	}

	/** a servlet object of which only getSession (the session) and getAttribute (the login group) answer */
	private static <T> T proxy(Class<T> type, Object session) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, args) -> {
			switch (m.getName()) {
			case "getSession":
				return session;
			case "getAttribute":
				return "jp.co.eldeto.session.group".equals(args[0]) ? "default" : null;
			case "hashCode":
				return System.identityHashCode(p);
			case "equals":
				return p == args[0];
			default:
				return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		}));
	}
}
