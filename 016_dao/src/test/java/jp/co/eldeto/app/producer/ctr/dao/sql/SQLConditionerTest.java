package jp.co.eldeto.app.producer.ctr.dao.sql;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import jp.co.eldeto.app.producer.core.util.sql.SQLConditioner;
import jp.co.eldeto.app.producer.core.util.sql.SQLManager;

import org.junit.Test;

/**
 * The SQL the DAO editor writes from its statement and the options of its parameters (0 required,
 * 2 optional, which drops the condition); without a producer the output is in lower case.
 */
public class SQLConditionerTest {

	private static String replace(String sql, String... options) throws Exception {
		SQLManager sqlManager = new SQLManager();
		sqlManager.parseQuerySql(sql);
		SQLConditioner conditioner = new SQLConditioner();
		// The statement first, then one option per parameter marker in order: two markers give
		// {sql, "0", "2"}.
		String[] row = new String[options.length + 1];
		row[0] = sql;
		System.arraycopy(options, 0, row, 1, options.length);
		conditioner.checkVariableCondition(sqlManager.getInputList(), Arrays.asList(row));
		return conditioner.replaceSql(sql, null);
	}

	@Test
	public void droppedConditionsLeaveAValidStatement() throws Exception {
		// The optional c = ? goes with its AND; the required marker of b stays.
		assertEquals("SELECT a FROM t WHERE b IN (? /* null */)",
				replace("SELECT a FROM t WHERE b IN (?) AND c = ?", "0", "2"));
		// Only the outer WHERE is dropped; the derived table's own condition stays.
		assertEquals("SELECT a FROM (SELECT a FROM t WHERE b = 1) x",
				replace("SELECT x.a FROM (SELECT a FROM t WHERE b = 1) x WHERE x.a = ?", "2"));
		// A long condition after the dropped one stays whole, and the AND before it goes with the
		// dropped one.
		String longCondition = "cccccccccccccccccccccccccccccccccccccccc = 'dddddddddddddddddddddddddddddddddddddddddddddddddd'";
		assertEquals("SELECT a FROM t WHERE " + longCondition,
				replace("SELECT a FROM t WHERE b = ? AND " + longCondition, "2"));
	}

	@Test
	public void aQualifiedAllColumnsItemKeepsItsAsterisk() throws Exception {
		assertEquals("SELECT t.* FROM t WHERE a = ?", replace("SELECT t.* FROM t WHERE a = ?", "0"));
	}
}
