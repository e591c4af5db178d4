package jp.co.eldeto.app.producer.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The declarations generated for custom default values compile for their field types.
 */
public class DefaultUtilTest {

	@Test
	public void customValuesGiveLiteralsOfTheFieldType() {
		// 1700000000000 is above the int maximum of 2147483647, so the literal must carry the L
		// suffix to compile.
		assertEquals("Timestamp created = new Timestamp(1700000000000L);",
				DefaultUtil.getDefaultValStr("1700000000000", "created", "java.sql.Timestamp", "Timestamp", false));
		// The value goes into Float.valueOf as a string, not as a float literal.
		assertEquals("float rate = Float.valueOf(\"1.5\");",
				DefaultUtil.getDefaultValStr("1.5", "rate", "float", "float", false));
		assertEquals("Integer count = BigInteger.valueOf(Long.valueOf(3000000000L));",
				DefaultUtil.getDefaultValStr("3000000000", "count", "java.math.BigInteger", "Integer", false));
	}
}
