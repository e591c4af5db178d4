package jp.co.eldeto.common.platform.database.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import jp.co.eldeto.test.Platform;
import jp.co.eldeto.test.PostgresServer;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The import of CSV files into tables, in one transaction on a PostgreSQL database.
 */
public class DatabaseImportTest {

	@ClassRule
	public static final PostgresServer db = new PostgresServer();

	@Rule
	public final TemporaryFolder work = new TemporaryFolder();

	@Test
	public void failingTableRollsBackTheTablesImportedBefore() throws Exception {
		try (Connection con = Platform.connect(db)) {
			try (Statement st = con.createStatement()) {
				st.execute("DROP TABLE IF EXISTS items");
				st.execute("CREATE TABLE items (id INTEGER PRIMARY KEY, name VARCHAR(40))");
			}
			// Auto-commit off puts the whole import in one transaction, which a failure can roll
			// back.
			con.setAutoCommit(false);
			DatabaseImport imp = new DatabaseImport(work.getRoot().getPath());
			imp.add("id,name\n1,pen\n", "items.csv");
			// This second file names a missing table and comes after items has been imported.
			imp.add("id\n1\n", "no_such_table.csv");
			try {
				imp.execute(con);
				fail("a CSV naming a missing table must fail");
			} catch (IllegalArgumentException e) {
				// expected: no table no_such_table
			}
			try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM items")) {
				rs.next();
				// Zero rows show that the items import was rolled back along with the failing
				// table.
				assertEquals(0, rs.getInt(1));
			}
		}
	}
}
