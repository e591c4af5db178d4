package jp.co.eldeto.system.datastore.javascript.imapi;

import static org.junit.Assert.assertEquals;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.test.Platform;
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
		Platform.useDatabase(db, "<group-data-source><login-group-id>default</login-group-id>"
				+ "<resource-ref-name>jdbc/test</resource-ref-name></group-data-source>");
		Platform.runSql(db, "/jp/co/eldeto/system/postgresql.schema.sql");
	}

	/** a request without a session: the data store then works in the system's default locale */
	@Before
	public void enterRequest() {
		Platform.enterRequest(null);
	}

	@After
	public void leaveRequest() {
		Platform.leaveRequest();
	}

	@Test
	public void groupJoinedUnderItsSetHasTheSetAsItsPath() throws Exception {
		// Order matters: the set, then its version, then the group, then the join that places G1
		// under S1 in version V1.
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
		// Set S1 reads back as its own group. The structure runs from the set down to the group:
		// S1 first, then G1.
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
}
