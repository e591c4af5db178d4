package jp.co.eldeto.foundation.web_service.util.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Builds the WS-Security UsernameToken string (as in the X-WSSE header):
 * <pre>UsernameToken Username="...", PasswordDigest="...", Nonce="...", Created="..."</pre>
 * PasswordDigest is Base64(SHA-1(nonce + created + password)), Nonce is Base64(nonce).
 * The quote around each value is the system property
 * <code>jp.co.eldeto.foundation.web_service.util.impl.WSAuthDigestGenerator4WSSE.wsseQuote</code>
 * (default <code>"</code>), the same one WSAuthModule4WSSE reads the values with.
 */
public class WSAuthDigestGenerator4WSSE {

	private WSAuthDigestGenerator4WSSE() {
	}

	/**
	 * @param username user name as sent.
	 * @param password the account's password.
	 * @param nonce the nonce (decoded; one char per byte, ISO-8859-1).
	 * @param created creation time, ISO 8601.
	 * @return the UsernameToken string.
	 * @throws NoSuchAlgorithmException if SHA-1 is not available.
	 */
	public static String createWsseAuthString(String username, String password, String nonce, String created)
			throws NoSuchAlgorithmException {

		// Read on every call. It must match the quote WSAuthModule4WSSE parses with, or the values
		// cannot be read back.
		String quote = System.getProperty(WSAuthDigestGenerator4WSSE.class.getCanonicalName() + ".wsseQuote", "\"");

		// ISO-8859-1 maps each char from 0 to 255 to one byte, so the nonce's bytes enter the
		// digest and the Base64 unchanged. Chars above 255 become '?'.
		byte[] nonceBytes = nonce.getBytes(StandardCharsets.ISO_8859_1);

		// The order nonce, created, password is part of the digest and must match the verifier.
		// For example, nonce "n", created "2003-12-15T14:43:07Z" and password "p" digest the bytes
		// of "n2003-12-15T14:43:07Zp".
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		sha1.update(nonceBytes);
		sha1.update(created.getBytes(StandardCharsets.UTF_8));
		// A null password is digested as the empty string.
		sha1.update((password == null ? "" : password).getBytes(StandardCharsets.UTF_8));

		Base64.Encoder base64 = Base64.getEncoder();

		// Standard Base64 with padding; values are placed between the quotes without escaping.
		return "UsernameToken Username=" + quote + username + quote
				+ ", PasswordDigest=" + quote + base64.encodeToString(sha1.digest()) + quote
				+ ", Nonce=" + quote + base64.encodeToString(nonceBytes) + quote
				+ ", Created=" + quote + created + quote;
	}

}
