package jp.co.eldeto.common.aid.jdk.java.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

/**
 * Takes base64 text (as bytes; white space is skipped) and writes the bytes it stands for. The
 * last group is written by {@link #finish()} (or close).
 */
public class BASE64DecodeOutputStream extends FilterOutputStream {

	/**
	 * Holds up to four characters, which is one base64 group. A full group always decodes on its
	 * own, to at most three bytes.
	 */
	private final byte[] group = new byte[4];

	private int count = 0;

	private boolean finished = false;

	public BASE64DecodeOutputStream(OutputStream out) {
		super(out);
	}

	@Override
	public void write(int b) throws IOException {
		if (finished) {
			throw new IOException("already finished");
		}
		// Only the low byte counts, read as a Latin-1 character, so spaces and line breaks in the
		// text never enter a group.
		if (Character.isWhitespace((char) (b & 0xff))) {
			return;
		}
		group[count++] = (byte) b;
		if (count == 4) {
			decode(group);
			count = 0;
		}
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		for (int i = off; i < off + len; i++) {
			write(b[i]);
		}
	}

	private void decode(byte[] text) throws IOException {
		try {
			out.write(Base64.getDecoder().decode(text));
		} catch (IllegalArgumentException e) {
			throw new IOException("Not base64: " + e.getMessage(), e);
		}
	}

	/** writes the last group (which may lack its padding); nothing more may be written */
	public void finish() throws IOException {
		if (!finished) {
			finished = true;
			// Two or three leftover characters decode without padding. A single leftover character
			// is refused as not base64.
			if (count > 0) {
				byte[] rest = new byte[count];
				System.arraycopy(group, 0, rest, 0, count);
				decode(rest);
				count = 0;
			}
			out.flush();
		}
	}

	@Override
	public void close() throws IOException {
		finish();
		out.close();
	}
}
