/*
 * Compiling builds a new Composition from the given reader on each call, and no state is kept
 * here.
 */
package jp.co.eldeto.system.jssp.script.view;

import java.io.IOException;
import java.io.Reader;

/*
 * Presentation Page Compile
 */
public final class PresentationPageCompiler {
	public Composition compile(Reader reader) throws IOException {
		return new Composition(reader);
	}
}
