package jp.co.eldeto.system.jssp.script.view;

import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

/**
 * A page's IMART tags are read when the page is compiled.
 */
public class CompositionTest {

	@Test
	public void readsASelfClosingTagEndingInAnAttributeWithoutValue() throws Exception {
		// Passes when compiling does not throw. The tag ends in a value-less attribute right
		// before "/>".
		new Composition(new StringReader("<p><imart type=\"x\" hidden/></p>"));
	}

	/**
	 * The timeout fails a read that loops on the missing '>' instead of throwing.
	 */
	@Test(timeout = 10000, expected = IOException.class)
	public void rejectsAnEndTagWithoutClosingBracket() throws Exception {
		new Composition(new StringReader("<imart type=\"x\">body</imart"));
	}
}
