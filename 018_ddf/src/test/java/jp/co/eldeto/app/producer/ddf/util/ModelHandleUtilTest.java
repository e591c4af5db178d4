package jp.co.eldeto.app.producer.ddf.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import jp.co.eldeto.app.producer.ddf.RangeOption;

import org.junit.Test;

/**
 * The column-type rules the domain edit dialog reads and writes: a column type text is split into type, length and
 * scale, and a domain's length (with its upper-bound option) is written back as the column type.
 */
public class ModelHandleUtilTest {

	@Test
	public void readsTypeLengthAndScaleFromColumnTypeText() {
		assertArrayEquals(new String[] { "DECIMAL", "10", "2" }, ModelHandleUtil.splitCol2TypeAndLen("DECIMAL(10,2)"));
		// A missing length or scale comes back as null, not as an empty string.
		assertArrayEquals(new String[] { "VARCHAR", "20", null }, ModelHandleUtil.splitCol2TypeAndLen("VARCHAR(20)"));
		assertArrayEquals(new String[] { "TEXT", null, null }, ModelHandleUtil.splitCol2TypeAndLen("TEXT"));
		// 123.45 has 3 integer digits and 2 fraction digits.
		assertArrayEquals(new int[] { 3, 2 }, ModelHandleUtil.calculateLengthAndScale("123.45"));
	}

	@Test
	public void writesColumnTypeFromLengthScaleAndUpperBound() {
		// With scale 0 only the length is written, with no comma.
		assertEquals("VARCHAR(10)", ModelHandleUtil.makeLengthStr("VARCHAR", 10, 0, null));
		// Length 5 counts the integer digits; with scale 2 the precision is 5 + 2 = 7.
		assertEquals("NUMERIC(7,2)", ModelHandleUtil.makeLengthStr("NUMERIC", 5, 2, RangeOption.EQUAL_SMALL.getLiteral()));
		// an exclusive upper bound allows one integer digit fewer
		assertEquals("NUMERIC(6,2)", ModelHandleUtil.makeLengthStr("NUMERIC", 5, 2, RangeOption.NOT_EQUAL_SMALL.getLiteral()));
	}

	@Test
	public void multipliedLengthKeepsTheScaleOfAFractionalInput() {
		// Factor 2 and input 10.25 give length 20; the input's scale of 2 is kept.
		assertEquals("(20,2)", ModelHandleUtil.calculateLength(2, "10.25"));
	}
}
