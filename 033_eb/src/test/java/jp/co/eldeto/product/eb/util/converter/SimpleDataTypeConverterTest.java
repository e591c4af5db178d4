package jp.co.eldeto.product.eb.util.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

/**
 * The conversions generated code makes from request text (numbers and dates with the item's format).
 */
public class SimpleDataTypeConverterTest {

	@Test
	public void numbersFollowTheItemPattern() {
		// The pattern "#,##0" accepts grouping separators, so "1,234" gives 1234.
		assertEquals(Integer.valueOf(1234), SimpleDataTypeConverter.convertStringToInt("1,234", "#,##0"));
		// BigDecimal.equals compares scale, so the result must carry scale 1 (12.5). The two
		// decimals in the pattern "0.00" are not kept.
		assertEquals(new BigDecimal("12.5"), SimpleDataTypeConverter.convertStringToBigDecimal("12.50", "0.00"));
		// a blank item is no value, not an error
		assertNull(SimpleDataTypeConverter.convertStringToInt("  "));
		try {
			SimpleDataTypeConverter.convertStringToInt("abc");
			fail("text that is no number must be refused");
		} catch (UnexpectedInputedConvertException e) {
			// The rejected input text is kept on the exception for the error report.
			assertEquals("abc", e.getInputedRuntimeValue());
		}
	}

	@Test
	public void datesFollowTheItemPattern() {
		Date date = SimpleDataTypeConverter.convertStringToDate("2024/03/05", "yyyy/MM/dd");
		// Parsing with one pattern and formatting with another gives the same day: 2024/03/05
		// becomes "20240305".
		assertEquals("20240305", SimpleDataTypeConverter.convertDateToString(date, "yyyyMMdd"));
		try {
			SimpleDataTypeConverter.convertStringToDate("03-05", "yyyy/MM/dd");
			fail("a date in another format must be refused");
		} catch (UnexpectedInputedConvertException expected) {
		}
	}
}
