package jp.co.eldeto.system.datastore.javascript.imapi;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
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
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The public group data store through the script API (PublicGroupManager): its manager, the data
 * store configuration, mappers and models, against a PostgreSQL holding the shipped schemas, reached
 * as the data source of the login group "default".
 */
public class PublicGroupManagerScriptTest {

	@ClassRule
	public static final PostgresServer db = new PostgresServer();

	@BeforeClass
	public static void setUp() throws Exception {
		IdentifierManager.getInstance().setProvider(() -> "test-server");
		DatabaseManager.setSourceProvider(() -> new ByteArrayInputStream(("<data-source>"
				+ "<group-data-source><login-group-id>default</login-group-id><resource-ref-name>jdbc/test</resource-ref-name></group-data-source>"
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
		for (String schema : new String[] { "postgresql.schema.sql" }) {
			try (InputStream in = PublicGroupManagerScriptTest.class.getResourceAsStream("/jp/co/eldeto/system/" + schema);
					Connection con = connect(); Statement st = con.createStatement()) {
				for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("--[^\n]*", "").split(";")) {
					if (!sql.isBlank()) {
						st.execute(sql);
					}
				}
			}
		}
	}

	/** a request without a session: the data store then works in the system's default locale */
	@Before
	public void enterRequest() {
		HttpServletRequest request = proxy(HttpServletRequest.class);
		HttpServletResponse response = proxy(HttpServletResponse.class);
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
				return null;
			}
		});
	}

	@After
	public void leaveRequest() {
		((HTTPContextManagerImpl) HTTPContextManager.getInstance()).release();
	}

	@Test
	public void groupJoinedUnderItsSetHasTheSetAsItsPath() throws Exception {
		Object result = run("var pm = new PublicGroupManager('admin', 'default');"
				+ "var term = {startDate: new Date(2020, 0, 1), endDate: new Date(2100, 0, 1), locales: {ja: {name: 'Sales'}}};"
				+ "var r1 = pm.addGroupSet({publicGroupSetCode: 'S1', sortKey: 2, notes: 'sales', terms: [term]});"
				+ "var r2 = pm.addVersion({publicGroupSetCode: 'S1', versionCode: 'V1', startDate: new Date(2020, 0, 1), endDate: new Date(2100, 0, 1)});"
				+ "var r3 = pm.addPublicGroup({publicGroupSetCode: 'S1', publicGroupCode: 'G1', sortKey: 1,"
				+ "  terms: [{startDate: new Date(2020, 0, 1), endDate: new Date(2100, 0, 1), locales: {ja: {name: 'East'}}}]});"
				+ "var r4 = pm.joinPublicGroup('S1', 'S1', 'G1', 'V1');"
				+ "var g = pm.getPublicGroup('S1', 'S1');"
				+ "var s = pm.getPublicGroupStructs('S1', 'G1', new Date(2024, 0, 1), 'ja');"
				+ "[r1, r2, r3, r4, g, s].forEach(function(r) { if (r.error) throw new Error(r.errorMessage + ' ' + r.message); });"
				+ "g.data.notes + '|' + g.data.terms[0].locales.ja.name + '|'"
				+ " + s.data.map(function(x) { return x.publicGroupCode + ':' + x.name; }).join(',')");
		assertEquals("sales|Sales|S1:Sales,G1:East", result);
	}

	/** runs the script with the public group manager defined; its value as text */
	private static String run(String script) throws Exception {
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			ScriptableObject.defineClass(scope, PublicGroupManagerObject.class, false);
			return Context.toString(cx.evaluateString(scope, script, "test", 1, null));
		} finally {
			Context.exit();
		}
	}

	private static Connection connect() throws SQLException {
		return DriverManager.getConnection(db.getUrl(), db.getUser(), "");
	}

	/** a servlet object that answers nothing */
	private static <T> T proxy(Class<T> type) {
		return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, args) -> {
			switch (m.getName()) {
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
