package jp.co.eldeto.system.workflow.engine.database.dialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The paging SQL of the row-number dialects (SQL Server here): the page keeps the query's order, and a
 * length of 0 from the start means no limit, as in the other dialects.
 */
public class LimitSqlTest {

	private static final String SQL = "select a from t order by a";

	/** a page after the first: the rows of the page come back in the order of the query */
	@Test
	public void aLaterPageKeepsTheOrder() throws Exception {
		// A start of 20 and a length of 10 select row numbers 21 to 30, that is start+1 to
		// start+length, re-ordered by row number.
		String sql = new SQLServerDialect().convertLimitSql(SQL, 20, 10);
		assertTrue(sql, sql.endsWith("where rownumber_ >= 21 and rownumber_ <= 30 order by rownumber_"));
	}

	/** from the start with a length of 0 (no limit): every row */
	@Test
	public void noLengthFromTheStartLimitsNothing() throws Exception {
		// A start of 0 with a length of 0 returns the SQL unchanged.
		assertEquals(SQL, new SQLServerDialect().convertLimitSql(SQL, 0, 0));
	}
}
