package jp.co.eldeto.system.javascript.imapi;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.test.Platform;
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
		// connect id "test" is the id each script passes to execute.
		Platform.useDatabase(db, "<system-data-source><connect-id>test</connect-id>"
				+ "<resource-ref-name>jdbc/test</resource-ref-name></system-data-source>");
		// a request of a logged-in session: the script API asks it for the login group
		Platform.enterRequest("default");
		try (Connection con = Platform.connect(db); Statement st = con.createStatement()) {
			st.execute("DROP TABLE IF EXISTS items");
			st.execute("CREATE TABLE items (id INTEGER PRIMARY KEY, name VARCHAR(40), price NUMERIC(8,2), added DATE)");
			st.execute("INSERT INTO items VALUES (1, 'pen, blue', 1.50, DATE '2024-05-01'), (2, 'ink \"black\"', NULL, NULL)");
		}
	}

	@After
	public void tearDown() {
		Platform.leaveRequest();
	}

	@Test
	public void scriptExportsTableAndImportsItBack() throws Exception {
		Object exported = run("var exp = new DatabaseExport(); exp.add(['items']);"
				+ "var out = exp.execute('test'); out.error ? out.errorMessage : out.stream", null);
		try (Connection con = Platform.connect(db); Statement st = con.createStatement()) {
			// After the export, row 1 is gone and row 2 changed. The import then must insert one
			// row and update one: "1:1".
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
		// The import reports an error yet keeps rows 3 and 5: one refused line does not undo the
		// others.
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
			// archive is null for a script that does not use it.
			ScriptableObject.putProperty(scope, "archive", archive);
			return Context.toString(cx.evaluateString(scope, script, "test", 1, null));
		} finally {
			Context.exit();
		}
	}

	private static String rows() throws SQLException {
		try (Connection con = Platform.connect(db); Statement st = con.createStatement();
				ResultSet rs = st.executeQuery("SELECT id, name, price, added FROM items ORDER BY id")) {
			StringBuilder rows = new StringBuilder();
			while (rs.next()) {
				// getBigDecimal keeps the scale, so 1.50 prints "1.50". SQL NULLs append as
				// "null".
				rows.append(rs.getInt(1)).append('|').append(rs.getString(2)).append('|').append(rs.getBigDecimal(3))
						.append('|').append(rs.getDate(4)).append(';');
			}
			return rows.toString();
		}
	}
}
