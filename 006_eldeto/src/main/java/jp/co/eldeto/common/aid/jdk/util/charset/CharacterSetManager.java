package jp.co.eldeto.common.aid.jdk.util.charset;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Character set names: the name the Java I/O classes use ("SJIS", "MS932", "UTF8") and the
 * registered name ("Shift_JIS", "windows-31j", "UTF-8"). A name the runtime doesn't know is
 * given back as it is.
 */
public final class CharacterSetManager {

	private CharacterSetManager() {
	}

	public static String toJDKName(String name) {
		try {
			// The reader is only built to ask its encoding name, e.g. windows-31j gives "MS932";
			// nothing is read. A null name fails at trim and is returned as null.
			return new InputStreamReader(new ByteArrayInputStream(new byte[0]), Charset.forName(name.trim())).getEncoding();
		} catch (RuntimeException e) {
			return name;
		}
	}

	public static String toIANAName(String name) {
		try {
			// The canonical name, so an alias such as "SJIS" gives "Shift_JIS".
			return Charset.forName(name.trim()).name();
		} catch (RuntimeException e) {
			return name;
		}
	}
}
