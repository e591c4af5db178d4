package jp.co.eldeto.system.common;

import java.util.Base64;

/**
 * Base64 (RFC 2045 alphabet) text of bytes, in one line, and back; decoding skips line breaks
 * and other white space.
 */
public final class BASE64 {

	private BASE64() {
	}

	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	/** IllegalArgumentException when the text isn't base64 */
	public static byte[] decode(String text) {
		return Base64.getMimeDecoder().decode(text);
	}
}
