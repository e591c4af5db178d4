package jp.co.eldeto.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits CSV text into lines and fields: fields are separated by the delimiter, a field in double
 * quotes may hold the delimiter, line breaks and doubled quotes ("" for "). Lines end with CR, LF
 * or CRLF outside quotes. Move to a line with {@link #newLine()}, then take its fields.
 */
public class CSVTokenizer {

	private final String text;

	private final char delimiter;

	private int pos = 0;

	private List<String> fields = new ArrayList<String>();

	private int next = 0;

	public CSVTokenizer(String text, char delimiter) {
		// Null text is read as no text, so the first newLine returns false.
		this.text = text == null ? "" : text;
		this.delimiter = delimiter;
	}

	/** reads the next line; false when there is none */
	public boolean newLine() {
		fields = new ArrayList<String>();
		next = 0;
		if (pos >= text.length()) {
			return false;
		}
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		while (pos < text.length()) {
			char c = text.charAt(pos++);
			if (quoted) {
				if (c == '"') {
					// Inside quotes a doubled quote is one literal quote. A single quote ends the
					// quoting, and any characters after it go on into the same field: "ab"c gives
					// abc.
					if (pos < text.length() && text.charAt(pos) == '"') {
						field.append('"');
						pos++;
					} else {
						quoted = false;
					}
				} else {
					field.append(c);
				}
			} else if (c == '"') {
				quoted = true;
			} else if (c == delimiter) {
				fields.add(field.toString());
				field.setLength(0);
			} else if (c == '\r' || c == '\n') {
				// CRLF is taken as one break, so it does not yield an empty extra line.
				if (c == '\r' && pos < text.length() && text.charAt(pos) == '\n') {
					pos++;
				}
				break;
			} else {
				field.append(c);
			}
		}
		// The last field is always added: an empty line gives one empty field, and "a," gives "a"
		// and "".
		fields.add(field.toString());
		return true;
	}

	public boolean hasMoreTokens() {
		return next < fields.size();
	}

	public String nextToken() {
		if (!hasMoreTokens()) {
			throw new java.util.NoSuchElementException();
		}
		return fields.get(next++);
	}
}
