package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Database;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Schema;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The CREATE TABLE of a small table (integer key, varchar of 40, not null) in every dialect of the
 * dialect list, the column types looked up by their SQL text as reverse engineering does.
 */
@RunWith(Parameterized.class)
public class DialectDDLTest {

	@Parameters(name = "{0}")
	public static Collection<Object[]> dialects() {
		List<Object[]> result = new ArrayList<Object[]>();
		for (ISQLDialect dialect : new CoreDialectList().getDialects()) {
			// The name comes first, as {0} of the test label.
			result.add(new Object[] { dialect.getName(), dialect });
		}
		return result;
	}

	private final ISQLDialect dialect;

	public DialectDDLTest(String name, ISQLDialect dialect) {
		this.dialect = dialect;
	}

	@Test
	public void createTable() throws Exception {
		Database db = new Database("SHOP");
		db.setSQLDialect(dialect);
		Schema schema = new Schema("APP");
		db.addSchema(schema);
		Table table = new Table("EMP");
		schema.addTable(table);
		DBColumn id = new DBColumn("EMP_ID");
		table.addColumn(id);
		id.setDataType("INTEGER");
		id.setMandatory(true);
		table.getPrimaryKey().addColumn(id);
		DBColumn name = new DBColumn("EMP_NAME");
		table.addColumn(name);
		name.setDataType("VARCHAR(40)");
		name.setColumnSize(40);
		name.setMandatory(true);

		AbstractSQLGenerator generator = (AbstractSQLGenerator) dialect.getSQLGenerator();
		// A fixed separator keeps the SQL text the same on every platform.
		generator.setLineSeparator("\n");
		// Upper case lets the checks hold for dialects that write lower-case keywords.
		String sql = generator.generateCreateTableSql(table).toUpperCase();

		assertTrue(sql, sql.startsWith("CREATE TABLE"));
		assertTrue(sql, sql.contains("EMP"));
		// \W+ allows quotes and spaces between name and type; \w*INT accepts e.g. "EMP_ID" INTEGER
		// as well as EMP_ID INT.
		assertTrue(sql, sql.matches("(?s).*EMP_ID\\W+\\w*INT.*"));
		assertTrue(sql, sql.matches("(?s).*EMP_NAME\\W+\\w*VARCHAR\\s*\\(40\\).*"));
		assertTrue(sql, sql.contains("NOT NULL"));
		// \W? allows one quote or bracket before the key column's name.
		assertTrue(sql, sql.matches("(?s).*PRIMARY KEY\\s*\\(\\W?EMP_ID.*"));
	}
}
