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
 * The item data store through the script API (ItemManager), against a PostgreSQL holding the shipped
 * schema, reached as the data source of the login group "default".
 */
public class ItemManagerScriptTest {

	/**
	 * One server for the class. Rows stay between tests, so item codes must differ.
	 */
	@ClassRule
	public static final PostgresServer db = new PostgresServer();

	@BeforeClass
	public static void setUp() throws Exception {
		Platform.useDatabase(db, "<group-data-source><login-group-id>default</login-group-id>"
				+ "<resource-ref-name>jdbc/test</resource-ref-name></group-data-source>");
		Platform.runSql(db, "/jp/co/eldeto/system/postgresql.schema.sql");
	}

	@Before
	public void enterRequest() {
		Platform.enterRequest(null);
	}

	@After
	public void leaveRequest() {
		Platform.leaveRequest();
	}

	@Test
	public void itemWhoseLaterTermHasNoLocalesIsRefused() throws Exception {
		// The two terms meet at 1 January 2030: the first ends on the day the second starts.
		Object result = run("var im = new ItemManager('admin', 'default');"
				+ "function item(code, laterLocales) { return {itemCode: code, terms: ["
				+ "  {startDate: new Date(2020, 0, 1), endDate: new Date(2030, 0, 1), locales: {ja: {itemName: 'First'}}},"
				+ "  {startDate: new Date(2030, 0, 1), endDate: new Date(2100, 0, 1), locales: laterLocales}]}; }"
				+ "var refused = im.addItem(item('I1', {})); var added = im.addItem(item('I2', {ja: {itemName: 'Later'}}));"
				+ "[refused.error, added.error].join('|')");
		// I1 and I2 differ only in the later term's locales. I1's are empty and refused, I2's have
		// one and are added, so the refusal comes from the empty locales alone.
		assertEquals("true|false", result);
	}

	/** runs the script with the item manager defined; its value as text */
	private static String run(String script) throws Exception {
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			ScriptableObject.defineClass(scope, ItemManagerObject.class, false);
			return Context.toString(cx.evaluateString(scope, script, "test", 1, null));
		} finally {
			Context.exit();
		}
	}
}
