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
 * The company and user data stores through the script API (CompanyManager, UserManager): their
 * managers, the data store configuration, mappers and models, against a PostgreSQL holding the shipped
 * schema, reached as the data source of the login group "default".
 */
public class CompanyManagerScriptTest {

	/**
	 * One server serves every test of the class. Rows stay from test to test, so each test uses
	 * its own codes (C1, C2, u1).
	 */
	@ClassRule
	public static final PostgresServer db = new PostgresServer();

	@BeforeClass
	public static void setUp() throws Exception {
		// The login group "default" is the one every script passes as the second argument to its
		// manager.
		Platform.useDatabase(db, "<group-data-source><login-group-id>default</login-group-id>"
				+ "<resource-ref-name>jdbc/test</resource-ref-name></group-data-source>");
		// The schema runs once, before all tests, and is never reset.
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
	public void companyAddedByScriptIsReadBackAsItsRootDepartment() throws Exception {
		// JavaScript months are zero-based: new Date(2020, 0, 1) is 1 January 2020. The term spans
		// every date the read-back can use.
		Object result = run("var cm = new CompanyManager('admin', 'default');"
				+ "var added = cm.addCompany({companyCode: 'C1', sortKey: 3, notes: 'head office', terms: [{"
				+ "  startDate: new Date(2020, 0, 1), endDate: new Date(2100, 0, 1), telephoneNumber: '03-1234',"
				+ "  locales: {ja: {name: 'Eldeto', address1: 'Tokyo'}}}]});"
				+ "var r = cm.getDepartment('C1', 'C1'); var d = r.data; var t = d.terms[0];"
				+ "[added.error, r.error, d.companyCode, d.departmentCode, d.sortKey, d.notes, t.telephoneNumber,"
				+ " t.locales.ja.name, t.locales.ja.address1].join('|')");
		// join turns the flags and numbers into text, so sortKey 3 reads back as "3" and a success
		// shows as "false".
		assertEquals("false|false|C1|C1|3|head office|03-1234|Eldeto|Tokyo", result);
	}

	@Test
	public void companyCodeAlreadyStoredIsRefusedAndTheStoredCompanyKept() throws Exception {
		Object result = run("var cm = new CompanyManager('admin', 'default');"
				+ "function company(notes) { return {companyCode: 'C2', notes: notes, terms: [{startDate: new Date(2020, 0, 1),"
				+ "  endDate: new Date(2100, 0, 1), locales: {ja: {name: 'Second'}}}]}; }"
				+ "var first = cm.addCompany(company('first')); var again = cm.addCompany(company('again'));"
				+ "[first.error, again.error, cm.getDepartment('C2', 'C2').data.notes].join('|')");
		// The second add with the same code must report an error, and the stored notes must still
		// be "first", not "again".
		assertEquals("false|true|first", result);
	}

	@Test
	public void userAddedByScriptIsReadBack() throws Exception {
		Object result = run("var um = new UserManager('admin', 'default');"
				+ "var added = um.addUser({userCode: 'u1', accountFlag: '0', sortKey: 1, terms: [{startDate: new Date(2020, 0, 1),"
				+ "  endDate: new Date(2100, 0, 1), emailAddress1: 'u1@localhost', locales: {ja: {name: 'User One'}}}]});"
				+ "var r = um.getUser('u1'); var u = r.data; var t = u.terms[0];"
				+ "[added.error, r.error, u.userCode, t.emailAddress1, t.locales.ja.name].join('|')");
		assertEquals("false|false|u1|u1@localhost|User One", result);
	}

	/** runs the script with the company and user managers defined; its value as text */
	private static String run(String script) throws Exception {
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			ScriptableObject.defineClass(scope, CompanyManagerObject.class, false);
			ScriptableObject.defineClass(scope, UserManagerObject.class, false);
			// The script's last expression is its value, turned into a Java string here.
			return Context.toString(cx.evaluateString(scope, script, "test", 1, null));
		} finally {
			// Every enter is paired with an exit, even when the script throws.
			Context.exit();
		}
	}
}
