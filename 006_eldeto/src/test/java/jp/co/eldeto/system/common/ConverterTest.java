package jp.co.eldeto.system.common;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ScriptableObject;

import org.junit.Test;

/**
 * A script object turned into a Java map.
 */
public class ConverterTest {

	@Test
	public void objectWithNumericKeysBecomesAMapKeyedByString() throws Exception {
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			// The parentheses make the text an object literal, not a block. The numeric key 1 must
			// still come back under the string "1".
			Object obj = cx.evaluateString(scope, "({name: 'a', 1: 'b'})", "test", 1, null);
			Map map = Converter.jsObjectToMap((ScriptableObject) obj);
			assertEquals(2, map.size());
			assertEquals("a", map.get("name"));
			assertEquals("b", map.get("1"));
		} finally {
			// Exit pairs with the enter above and runs even when an assertion fails.
			Context.exit();
		}
	}
}
