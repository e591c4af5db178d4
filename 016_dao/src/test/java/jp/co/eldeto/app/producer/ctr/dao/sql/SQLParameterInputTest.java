package jp.co.eldeto.app.producer.ctr.dao.sql;

import static org.junit.Assert.assertEquals;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.util.sql.SQLManager;

import org.junit.Test;

/**
 * The analysis the DAO editor runs on its SQL page: each parameter marker (?) of the statement
 * becomes one input of the component, named after the column it is compared with or assigned to.
 */
public class SQLParameterInputTest {

	@Test
	public void theParametersOfAnUpdateBecomeItsInputsInOrder() throws Exception {
		SQLManager sqlManager = new SQLManager();
		sqlManager.parseQuerySql("UPDATE item SET name = ? WHERE code = ?");

		assertEquals(CrudType.UPDATE, sqlManager.getCrudType());
		List<InputColumn> inputs = sqlManager.getInputList();
		// One input per marker, in statement order: SET before WHERE.
		assertEquals(2, inputs.size());
		// Table and column names come back in upper case though the statement is in lower case.
		assertEquals("ITEM", inputs.get(0).getTableName());
		assertEquals("NAME", inputs.get(0).getColumnName());
		assertEquals("ITEM", inputs.get(1).getTableName());
		assertEquals("CODE", inputs.get(1).getColumnName());
	}

	@Test
	public void theParametersInsideACaseOrAnUpdateSourceBecomeInputs() throws Exception {
		SQLManager sqlManager = new SQLManager();
		sqlManager.parseQuerySql("SELECT a FROM t WHERE b = CASE WHEN c = ? THEN 1 ELSE 0 END");
		assertEquals(1, sqlManager.getInputList().size());
		// A marker inside CASE takes the column it is compared with, here C.
		assertEquals("C", sqlManager.getInputList().get(0).getColumnName());

		sqlManager = new SQLManager();
		sqlManager.parseQuerySql("UPDATE t SET a = (SELECT max(c) FROM u WHERE d = ?) WHERE b = ?");
		assertEquals(2, sqlManager.getInputList().size());
		// The subquery's marker comes first and takes its column D; the outer WHERE's B follows.
		assertEquals("D", sqlManager.getInputList().get(0).getColumnName());
		assertEquals("B", sqlManager.getInputList().get(1).getColumnName());

		sqlManager = new SQLManager();
		sqlManager.parseQuerySql("UPDATE t SET a = a + ? WHERE b = ?");
		// An arithmetic SET source still yields one input for its marker.
		assertEquals(2, sqlManager.getInputList().size());
	}

	@Test
	public void anOrderByExpressionKeepsTheOutputs() throws Exception {
		SQLManager sqlManager = new SQLManager();
		sqlManager.parseQuerySql("SELECT a, b FROM t ORDER BY a + b");
		// Two select items give two outputs; the ORDER BY expression adds none and removes none.
		assertEquals(2, sqlManager.getOutputList().size());
	}

	@Test
	public void aDerivedTableColumnIsTakenFromItsOwnSelectItem() throws Exception {
		SQLManager sqlManager = new SQLManager();
		sqlManager.parseQuerySql("SELECT x.b FROM (SELECT max(a) AS m, b FROM t) x");
		OutputColumn output = sqlManager.getOutputList().get(0);
		assertEquals("B", output.getColumnName());
		// Column b of the derived table has no function, though m in the same subquery does.
		assertEquals("", output.getFunctionName());

		sqlManager = new SQLManager();
		sqlManager.parseQuerySql("SELECT (SELECT max(c) FROM u) AS m FROM t");
		output = sqlManager.getOutputList().get(0);
		// A scalar subquery's output takes its table and function from inside the subquery.
		assertEquals("U", output.getTableName());
		assertEquals("MAX", output.getFunctionName());
	}
}
