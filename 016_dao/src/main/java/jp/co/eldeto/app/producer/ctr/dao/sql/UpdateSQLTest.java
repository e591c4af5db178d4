/*
 * Checks how SQLManager.parseQuerySql splits INSERT, UPDATE and DELETE statements into input
 * columns. Each test parses one statement and fails on any exception. It then asserts that the
 * output and order lists are empty and compares the input list with columns built by
 * createInputColumn. checkInputTest compares the two lists by position, field by field, so both
 * the order and the count of placeholders matter.
 */
package jp.co.eldeto.app.producer.ctr.dao.sql;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.util.sql.SQLManager;

import junit.framework.TestCase;

import org.eclipse.datatools.sqltools.parsers.sql.SQLParserException;

/**
 * UPDATEInputSQLのパーステスト
 */
public class UpdateSQLTest extends TestCase {

	/**
	 * 項目名指定したinsert
	 */
	public void test_insert() {
		SQLManager sqlManager = new SQLManager();
		String sql = "insert into schema.table (column1, column2, column3) values(?,?,?)";
		try {
			// SQLParserException is caught before Exception, and both paths print the trace and
			// fail the test.
			sqlManager.parseQuerySql(sql);
		} catch (SQLParserException ex) {
			ex.printStackTrace();
			fail();
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
		// A data-changing statement is expected to yield no output columns at all.
		assertTrue(sqlManager.getOutputList().isEmpty());

		List<InputColumn> expectedInputColumns = new ArrayList<InputColumn>();
		// VALUES placeholders map to the listed columns in order, and are expected to have no
		// runtime option and an empty alias.
		expectedInputColumns.add(createInputColumn("schema", "table", "", "column1", false, false));
		expectedInputColumns.add(createInputColumn("schema", "table", "", "column2", false, false));
		expectedInputColumns.add(createInputColumn("schema", "table", "", "column3", false, false));

		checkInputTest(expectedInputColumns, sqlManager);
		assertTrue(sqlManager.getOrderList().isEmpty());
	}

	/**
	 * 項目名指定しないinsert
	 */
	public void test_insertカラム名を指定しない() {
		// With no column list, the parser cannot name the columns.
		String sql = "insert into schema.table values(?,?,?)";
		SQLManager sqlManager = new SQLManager();
		try {
			sqlManager.parseQuerySql(sql);
		} catch (SQLParserException ex) {
			ex.printStackTrace();
			fail();
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
		assertTrue(sqlManager.getOutputList().isEmpty());

		List<InputColumn> expectedInputColumns = new ArrayList<InputColumn>();
		// Unnamed values are expected as param1 to param3, numbered by their position in VALUES.
		expectedInputColumns.add(createInputColumn("schema", "table", "", "param1", false, false));
		expectedInputColumns.add(createInputColumn("schema", "table", "", "param2", false, false));
		expectedInputColumns.add(createInputColumn("schema", "table", "", "param3", false, false));

		checkInputTest(expectedInputColumns, sqlManager);
		assertTrue(sqlManager.getOrderList().isEmpty());
	}


	/**
	 * 条件指定なしupdate
	 */
	public void test_update() {
		SQLManager sqlManager = new SQLManager();
		// An UPDATE without WHERE yields only the SET inputs, all without a runtime option.
		String sql = "update schema.table set column1 = ?, column2 = ?";
		try {
			sqlManager.parseQuerySql(sql);
		} catch (SQLParserException ex) {
			ex.printStackTrace();
			fail();
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}

		assertTrue(sqlManager.getOutputList().isEmpty());

		List<InputColumn> expectedInputColumns = new ArrayList<InputColumn>();
		expectedInputColumns.add(createInputColumn("schema", "table", "", "column1", false, false));
		expectedInputColumns.add(createInputColumn("schema", "table", "", "column2", false, false));

		checkInputTest(expectedInputColumns, sqlManager);
		assertTrue(sqlManager.getOrderList().isEmpty());
	}

	/**
	 * update条件指定
	 */
	public void test_update条件指定() {
		SQLManager sqlManager = new SQLManager();
		String sql = "update schema.table set column1 = ?, column2 = ? where column1 = ? and column4 = ?";
		try {
			sqlManager.parseQuerySql(sql);
		} catch (SQLParserException ex) {
			ex.printStackTrace();
			fail();
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
		assertTrue(sqlManager.getOutputList().isEmpty());

		List<InputColumn> expectedInputColumns = new ArrayList<InputColumn>();
		expectedInputColumns.add(createInputColumn("schema", "table", "", "column1", false, false));
		expectedInputColumns.add(createInputColumn("schema", "table", "", "column2", false, false));
		// The WHERE use of column1 is expected as column12, which keeps it distinct from the SET's
		// column1. WHERE inputs are the only ones expected to have the runtime option enabled.
		expectedInputColumns.add(createInputColumn("schema", "table", "", "column12", true, false));
		expectedInputColumns.add(createInputColumn("schema", "table", "", "column4", true, false));

		checkInputTest(expectedInputColumns, sqlManager);
		assertTrue(sqlManager.getOrderList().isEmpty());
	}

	/**
	 * updateに対してサブクエリーでの条件指定
	 */
	public void test_updateサブクエリでの条件指定() {
		SQLManager sqlManager = new SQLManager();
		String sql = "update schema.table set column1 = ?, column2 = ? where a = (select id from key_table where id = ? )";
		try {
			sqlManager.parseQuerySql(sql);
		} catch (SQLParserException ex) {
			ex.printStackTrace();
			fail();
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
		assertTrue(sqlManager.getOutputList().isEmpty());

		List<InputColumn> expectedInputColumns = new ArrayList<InputColumn>();
		expectedInputColumns.add(createInputColumn("schema", "table", "", "column1", false, false));
		expectedInputColumns.add(createInputColumn("schema", "table", "", "column2", false, false));
		// A placeholder inside the subquery is expected to belong to key_table with an empty
		// schema, not to the outer schema.table.
		expectedInputColumns.add(createInputColumn("", "key_table", "", "id", true, false));

		checkInputTest(expectedInputColumns, sqlManager);
		assertTrue(sqlManager.getOrderList().isEmpty());
	}

	/**
	 * 条件指定ありdelete
	 */
	public void test_delete() {
		SQLManager sqlManager = new SQLManager();
		String sql = "delete from table where column1 = ?";
		try {
			sqlManager.parseQuerySql(sql);
		} catch (SQLParserException ex) {
			ex.printStackTrace();
			fail();
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}

		assertTrue(sqlManager.getOutputList().isEmpty());

		List<InputColumn> expectedInputColumns = new ArrayList<InputColumn>();
		// With no schema in the SQL, the schema name is expected to be "" rather than null.
		expectedInputColumns.add(createInputColumn("", "table", "", "column1", true, false));

		checkInputTest(expectedInputColumns, sqlManager);
		assertTrue(sqlManager.getOrderList().isEmpty());
	}

	/**
	 * 条件指定なしdelete
	 */
	public void test_delete条件無指定() {
		SQLManager sqlManager = new SQLManager();
		String sql = "delete from sample_tbl";
		try {
			sqlManager.parseQuerySql(sql);
		} catch (SQLParserException ex) {
			ex.printStackTrace();
			fail();
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
		assertTrue(sqlManager.getOutputList().isEmpty());
		// A DELETE without placeholders must leave the input list empty as well.
		assertTrue(sqlManager.getInputList().isEmpty());
		assertTrue(sqlManager.getOrderList().isEmpty());
	}

	/**
	 * deleteに対してサブクエリーでの条件
	 */
	public void test_deleteサブクエリでの条件指定() {
		SQLManager sqlManager = new SQLManager();
		String sql = "delete from table where column1 = (select id from key_table where id = ? )";
		try {
			sqlManager.parseQuerySql(sql);
		} catch (SQLParserException ex) {
			ex.printStackTrace();
			fail();
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
		assertTrue(sqlManager.getOutputList().isEmpty());

		List<InputColumn> expectedInputColumns = new ArrayList<InputColumn>();
		// As in the UPDATE case, only the subquery's placeholder becomes an input. Its table is
		// key_table and its runtime option is enabled.
		expectedInputColumns.add(createInputColumn("", "key_table", "", "id", true, false));

		checkInputTest(expectedInputColumns, sqlManager);
		assertTrue(sqlManager.getOrderList().isEmpty());
	}

	/**
	 * Builds the expected column through the same factory as the model. Every caller shown passes
	 * false for list.
	 */
	private InputColumn createInputColumn(String schemaName, String tableName, String tableAliasName, String columnName, boolean enableRuntimeOption, boolean list) {
		InputColumn inputColumn = DaoFactory.eINSTANCE.createInputColumn();
		inputColumn.setColumnName(columnName);
		inputColumn.setSchemaName(schemaName);
		inputColumn.setTableName(tableName);
		inputColumn.setTableAliasName(tableAliasName);
		// checkInputTest compares the alias, so a parsed input must also have a null column alias
		// to pass.
		inputColumn.setColumnAliasName(null);//一応書いておく
		inputColumn.setEnableRuntimeOption(enableRuntimeOption);
		inputColumn.setList(list);
		return inputColumn;
	}

	private void checkInputTest(List<InputColumn> expectedInputColumns, SQLManager sqlManager) {
		List<InputColumn> inputs = sqlManager.getInputList();
		// The size is checked first, so an extra or missing placeholder fails before any field is
		// compared.
		assertEquals(expectedInputColumns.size(), inputs.size());
		// Fields are compared pairwise at the same index, so a parser that returns the right
		// columns in a different order fails.
		for (int i = 0; i < inputs.size(); i++) {
			assertEquals(expectedInputColumns.get(i).getSchemaName(), inputs.get(i).getSchemaName());
			assertEquals(expectedInputColumns.get(i).getTableName(), inputs.get(i).getTableName());
			assertEquals(expectedInputColumns.get(i).getTableAliasName(), inputs.get(i).getTableAliasName());
			assertEquals(expectedInputColumns.get(i).getColumnName(), inputs.get(i).getColumnName());
			assertEquals(expectedInputColumns.get(i).getColumnAliasName(), inputs.get(i).getColumnAliasName());
			assertEquals(expectedInputColumns.get(i).isEnableRuntimeOption(), inputs.get(i).isEnableRuntimeOption());
			assertEquals(expectedInputColumns.get(i).isList(), inputs.get(i).isList());
		}
	}
}
