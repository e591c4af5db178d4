package jp.co.melmelor.app.producer.db.dm.diagram.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Types;

import jp.co.eldeto.test.DiagramPlatform;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Restrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.Postgre_7_3_Dialect;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Database;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Schema;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards.JdbcMetaDataDAO;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards.ReverseEngineerSelectIngoingOutgoingPage;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.DDLFormater;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * Reverse engineering against a PostgreSQL the test starts: a small schema (dept, emp with a
 * foreign key to dept) is read back the way the reverse-engineering wizard reads it, a table with a
 * two-column key gets its identity (serial) column, and the
 * database's data types and limits are read by TypeInfoDAO and RestrictionsDAO; Generate DDL's drop
 * statements run on a table and a view that are not there; the wizard's synchronization mode page
 * keeps the direction of the radio button chosen.
 */
public class ReverseEngineerPostgresTest {

	@ClassRule
	public static final PostgresServer PG = new PostgresServer();

	@Test
	public void tablesColumnsKeysAndForeignKeysAreRead() throws Exception {
		try (Connection c = DriverManager.getConnection(PG.getUrl(), PG.getUser(), "");
				Statement st = c.createStatement()) {
			st.execute("CREATE TABLE dept (dept_id INTEGER PRIMARY KEY, dept_name VARCHAR(40) NOT NULL)");
			st.execute("CREATE TABLE emp (emp_id INTEGER PRIMARY KEY, dept_id INTEGER REFERENCES dept (dept_id))");

			JdbcMetaDataDAO dao = new JdbcMetaDataDAO(c);
			Database db = new Database();
			db.setSQLDialect(new Postgre_7_3_Dialect());
			Schema schema = new Schema("public");
			db.addSchema(schema);
			dao.reverseEngineerTables(schema, "public", "dept", new NullProgressMonitor());
			dao.reverseEngineerTables(schema, "public", "emp", new NullProgressMonitor());
			assertTrue(dao.reverseEngineerForeignKeys(schema, "public", new NullProgressMonitor()).isEmpty());

			Table dept = schema.getTable("dept");
			assertNotNull(dept);
			DBColumn name = dept.getColumn("dept_name");
			assertEquals(40, name.getColumnSize());
			assertEquals(Types.VARCHAR, name.getDataType().getJdbcType());
			assertTrue(name.isMandatory());
			assertEquals("dept_id", dept.getPrimaryKey().getColumns()[0].getName());

			Table emp = schema.getTable("emp");
			ForeignKey[] fks = emp.getForeignKeys();
			assertEquals(1, fks.length);
			assertEquals(dept, fks[0].getReferencedKey().getTable());
		}
	}

	@Test
	public void identityColumnsOfATwoColumnKeyAreRead() throws Exception {
		try (Connection c = DriverManager.getConnection(PG.getUrl(), PG.getUser(), "");
				Statement st = c.createStatement()) {
			st.execute("CREATE TABLE order_item (order_id INTEGER, line_no SERIAL, PRIMARY KEY (order_id, line_no))");

			JdbcMetaDataDAO dao = new JdbcMetaDataDAO(c);
			Database db = new Database();
			db.setSQLDialect(new Postgre_7_3_Dialect());
			Schema schema = new Schema("public");
			db.addSchema(schema);
			dao.reverseEngineerTables(schema, "public", "order_item", new NullProgressMonitor());

			Table item = schema.getTable("order_item");
			assertTrue(item.getColumn("line_no").isAutoIncrement());
			assertFalse(item.getColumn("order_id").isAutoIncrement());
		}
	}

	@Test
	public void generatedDropsRunWhereNothingIsThere() throws Exception {
		try (Connection c = DriverManager.getConnection(PG.getUrl(), PG.getUser(), "");
				Statement st = c.createStatement()) {
			st.execute(DDLFormater.getDropTableFormat().replace(DDLFormater.KEY_TABLE_NAME, "no_table"));
			st.execute(DDLFormater.getDropViewFormat().replace(DDLFormater.KEY_VIEW_NAME, "no_view"));
		}
	}

	@Test
	public void dataTypesAndLimitsAreRead() throws Exception {
		TypeInfoDAO types = new TypeInfoDAO();
		types.connect("org.postgresql.Driver", PG.getUrl(), PG.getUser(), "");
		TypeInfo[] all;
		try {
			all = types.reverseEngineerDataTypes();
		} finally {
			types.disconnect();
		}
		boolean varchar = false;
		for (TypeInfo info : all) {
			varchar |= "varchar".equals(info.getTypeName()) && info.getJdbcType() == Types.VARCHAR;
		}
		assertTrue("varchar among " + all.length + " types", varchar);

		RestrictionsDAO limits = new RestrictionsDAO();
		limits.connect("org.postgresql.Driver", PG.getUrl(), PG.getUser(), "");
		try {
			Restrictions r = limits.reverseEngineerRestrictions();
			assertEquals(63, r.getMaxTableNameLength());
		} finally {
			limits.disconnect();
		}
	}

	@Test
	public void outgoingButtonChoosesOutgoing() throws Exception {
		DMDiagramEditorPlugin plugin = new DMDiagramEditorPlugin();
		Field bundle = Plugin.class.getDeclaredField("bundle");
		bundle.setAccessible(true);
		bundle.set(plugin, DiagramPlatform.context(DMDiagramEditorPlugin.ID).getBundle());
		Field instance = DMDiagramEditorPlugin.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, plugin);
		Shell shell = new Shell(Display.getDefault());
		try {
			ReverseEngineerSelectIngoingOutgoingPage page = new ReverseEngineerSelectIngoingOutgoingPage();
			page.createControl(shell);
			Button outgoing = (Button) ((Composite) ((Composite) page.getControl()).getChildren()[0]).getChildren()[0];
			outgoing.setSelection(true);
			outgoing.notifyListeners(SWT.Selection, new Event());
			assertTrue(page.isOutgoing());
		} finally {
			shell.dispose();
		}
	}
}
