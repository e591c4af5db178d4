package jp.co.eldeto.common.aid.jdk.java.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

/**
 * Writes the bytes it is given as base64 text (one line, with padding). The last group is written
 * by {@link #finish()} (or close).
 */
public class BASE64EncodeOutputStream extends FilterOutputStream {

	private final byte[] group = new byte[3];

	private int count = 0;

	private boolean finished = false;

	public BASE64EncodeOutputStream(OutputStream out) {
		super(out);
	}

	@Override
	public void write(int b) throws IOException {
		if (finished) {
			throw new IOException("already finished");
		}
		group[count++] = (byte) b;
		// Three bytes always make four characters without "=", so groups written one after another
		// join into one base64 text.
		if (count == 3) {
			out.write(Base64.getEncoder().encode(group));
			count = 0;
		}
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		for (int i = off; i < off + len; i++) {
			write(b[i]);
		}
	}

	/** writes the last, padded group; nothing more may be written */
	public void finish() throws IOException {
		if (!finished) {
			finished = true;
			// One leftover byte gives two characters and "==", two give three characters and "=".
			// Example: "M" becomes "TQ==".
			if (count > 0) {
				byte[] rest = new byte[count];
				System.arraycopy(group, 0, rest, 0, count);
				out.write(Base64.getEncoder().encode(rest));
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
