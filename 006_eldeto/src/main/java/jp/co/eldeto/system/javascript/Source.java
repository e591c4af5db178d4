package jp.co.eldeto.system.javascript;

import java.io.Serializable;

/**
 * This class represents the packed (binary-encoded) source of a JavaScript
 * function. It consists of the actual source plus various strings and integers
 * which are referenced as tokens.
 *
 */
final class Source implements Serializable {

	char functionNumber;
	/**
	 * The binary representation of the source, as chars.
	 */
	StringBuffer buf;

	Source() {
		this.buf = new StringBuffer(64);
	}

	void append(char c) {
		buf.append(c);
	}

	/**
	 * The length is written as one char ahead of the text, so a reader knows where the string
	 * ends.
	 */
	void addString(int type, String str) {
		buf.append((char) type);
		buf.append((char) str.length());
		buf.append(str);
	}

	/**
	 * Each number is written as '-' and then a tag. 'D' is followed by the double's bits as four
	 * 16-bit chars, high first. 'S' is followed by one char, e.g. 5 gives '-', 'S', (char) 5. 'J'
	 * is followed by four chars.
	 */
	void addNumber(Number n) {
		buf.append('-');
		if ((n instanceof Double) || (n instanceof Float)) {
			buf.append('D');
			long lbits = Double.doubleToLongBits(n.doubleValue());
			buf.append((char) ((lbits >> 48) & 0xffff));
			buf.append((char) ((lbits >> 32) & 0xffff));
			buf.append((char) ((lbits >> 16) & 0xffff));
			buf.append((char) (lbits & 0xffff));
		} else {
			long lbits = n.longValue();
			if (lbits <= Character.MAX_VALUE) {
				buf.append('S');
				buf.append((char) (lbits));
			} else {
				buf.append('J');
				buf.append((char) ((lbits >> 48) & 0xffff));
				buf.append((char) ((lbits >> 32) & 0xffff));
				buf.append((char) ((lbits >> 16) & 0xffff));
				buf.append((char) (lbits & 0xffff));
			}
		}
	}
}
