package jp.co.eldeto.foundation.database;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Statement;

import jp.co.eldeto.test.Platform;
import jp.co.eldeto.test.PostgresServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The CSV export of query results into strings, against a PostgreSQL database.
 */
public class DatabaseExportTest {

	@ClassRule
	public static final PostgresServer db = new PostgresServer();

	private Connection con;

	@BeforeClass
	public static void setLimit() throws Exception {
		// the parameter of the export limit (conf/parameter.xml of the platform's home) is not there for this test: its default is set
		Field limit = DatabaseExport.class.getDeclaredField("MAX_SIM_EXEC_NUMBER");
		limit.setAccessible(true);
		limit.setInt(null, 5);
	}

	@Before
	public void setUp() throws Exception {
		con = Platform.connect(db);
		try (Statement st = con.createStatement()) {
			st.execute("DROP TABLE IF EXISTS goods");
			st.execute("CREATE TABLE goods (id INTEGER PRIMARY KEY, price NUMERIC(8,2))");
			st.execute("INSERT INTO goods VALUES (1, 1.5), (2, NULL), (3, 3), (4, 4), (5, 5), (6, 6)");
		}
		DatabaseExport.clearInstance();
	}

	@After
	public void tearDown() throws Exception {
		DatabaseExport.clearInstance();
		con.close();
	}

	@Test
	public void exportsTheRowsAfterTheStartIndexAndThenAnotherQuery() throws Exception {
		DatabaseExport export = DatabaseExport.getInstance();
		assertArrayEquals(new String[] { "3,3.00", "4,4.00", "5,5.00" },
				export.getCSVStrings(con.prepareStatement("SELECT id, price FROM goods ORDER BY id"), 2, 3, false));
		assertArrayEquals(new String[] { "1" },
				export.getCSVStrings(con.prepareStatement("SELECT id FROM goods WHERE id = 1"), false));
	}

	@Test
	public void titleAndNullNumberFollowTheConfiguredColumns() throws Exception {
		DatabaseExport export = DatabaseExport.getInstance();
		DatabaseColumn price = new DatabaseColumn(2);
		price.setColumnName("price");
		price.setFormat("0.0");
		export.setColumnsInfo(new DatabaseColumn[] { price });
		export.setNullValue("-");
		assertArrayEquals(new String[] { "price", "1.5", "-" },
				export.getCSVStrings(con.prepareStatement("SELECT id, price FROM goods WHERE id < 3 ORDER BY id"), true));
	}
}
