package jp.co.eldeto.common.aid.jdk.util.charset;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * A writer in the given character set, which may be named either way
 * ({@link CharacterSetManager}).
 */
public class AdvancedOutputStreamWriter extends OutputStreamWriter {

	public AdvancedOutputStreamWriter(OutputStream out, String charsetName) throws UnsupportedEncodingException {
		// The name is mapped first; a name the JDK still doesn't know raises
		// UnsupportedEncodingException.
		super(out, CharacterSetManager.toJDKName(charsetName));
	}
}
