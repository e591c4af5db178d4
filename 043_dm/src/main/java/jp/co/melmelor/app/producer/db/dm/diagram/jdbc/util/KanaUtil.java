package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

import java.text.Normalizer;

/**
 * Cleans up text typed into connection settings: half-width katakana become full-width, and
 * full-width letters, digits and symbols become their ASCII forms (Unicode NFKC).
 */
public class KanaUtil {

	private KanaUtil() {
	}

	public static String cleanup(String text) {
		// Null passes through unchanged. Any other text is normalized the same way on every call.
		if (text == null) {
			return null;
		}
		return Normalizer.normalize(text, Normalizer.Form.NFKC);
	}
}
