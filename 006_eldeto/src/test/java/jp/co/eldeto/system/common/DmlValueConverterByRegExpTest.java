package jp.co.eldeto.system.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Values of an INSERT or UPDATE statement rewritten by a regular expression.
 */
public class DmlValueConverterByRegExpTest {

	private static DmlValueConverterByRegExp converter() {
		DmlValueConverterByRegExp converter = new DmlValueConverterByRegExp();
		// The pattern is anchored, so only a value that is exactly 'x', quotes included, is
		// replaced.
		converter.addReplaceInfo("^'x'$", "'y'");
		return converter;
	}

	@Test
	public void everyRowOfAMultiRowInsertIsConverted() {
		// The converted statement has its tokens joined by single spaces, which is why the
		// expected text has spaces around every bracket and comma.
		assertEquals("insert into t ( a , b ) values ( 'y' , 'y' ) , ( 'y' , 'y' )",
				converter().convert("insert into t (a, b) values ('x', 'x'), ('x', 'x')"));
	}

	@Test
	public void aColumnNamedLikeAFunctionDoesNotStopTheConversion() {
		assertEquals("update t set to_date_col = 'y' , b = 'y'",
				converter().convert("update t set to_date_col = 'x', b = 'x'"));
	}
}
