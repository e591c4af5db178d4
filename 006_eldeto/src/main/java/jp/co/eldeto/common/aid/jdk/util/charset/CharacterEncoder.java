package jp.co.eldeto.common.aid.jdk.util.charset;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes text in a character set after replacing the characters its conversion table names.
 * The table is the class-path resource "NAME.map" beside this class (NAME: the character set as
 * given): one line per character, "XXXX=YYYY" in hexadecimal code units, "#" starts a comment.
 */
public class CharacterEncoder {

	private final String charsetName;

	private final Map<Character, Character> table = new HashMap<Character, Character>();

	public CharacterEncoder(String charsetName) throws ResourceNotFoundException, ResourceFormatException, IOException {
		this.charsetName = charsetName;
		String resource = charsetName + ".map";
		InputStream in = CharacterEncoder.class.getResourceAsStream(resource);
		if (in == null) {
			throw new ResourceNotFoundException("Conversion table not found: " + resource);
		}
		// ISO-8859-1 turns each byte into one char, so the ASCII hexadecimal entries and "#" read
		// as written whatever the platform encoding is.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
		try {
			int lineNumber = 0;
			for (String line; (line = reader.readLine()) != null;) {
				lineNumber++;
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				int eq = line.indexOf('=');
				try {
					// A line without "=" makes substring fail, as does text that isn't
					// hexadecimal; both are reported below as ResourceFormatException with the
					// resource and line number.
					char from = (char) Integer.parseInt(line.substring(0, eq).trim(), 16);
					char to = (char) Integer.parseInt(line.substring(eq + 1).trim(), 16);
					// A later line for the same character replaces the earlier one.
					table.put(Character.valueOf(from), Character.valueOf(to));
				} catch (RuntimeException e) {
					throw new ResourceFormatException(resource + ":" + lineNumber + ": " + line);
				}
			}
		} finally {
			reader.close();
		}
	}

	public byte[] encode(String text) throws IOException {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			Character mapped = table.get(Character.valueOf(text.charAt(i)));
			// Lookup is per UTF-16 code unit; a character the table doesn't name is kept as it is.
			sb.append(mapped == null ? text.charAt(i) : mapped.charValue());
		}
		// An unknown character set name fails here with UnsupportedEncodingException, an
		// IOException.
		return sb.toString().getBytes(CharacterSetManager.toJDKName(charsetName));
	}
}
