package jp.co.eldeto.common.aid.jdk.java.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Refuses: the product packs its own data in this encoding (with the other encoding stream it
 * goes with), and this build decodes none of it, so every read fails with an IOException. The
 * packed data (append-product containers) therefore can't be read here.
 */
public class HexInputStream extends FilterInputStream {

	public HexInputStream(InputStream in) {
		super(in);
	}

	private static IOException refused() {
		return new IOException("Encoded product data is not decoded in this build");
	}

	/**
	 * FilterInputStream's read(byte[]) goes through the three-argument read, so it fails too.
	 * Close and available still reach the wrapped stream.
	 */
	@Override
	public int read() throws IOException {
		throw refused();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		throw refused();
	}

	@Override
	public long skip(long n) throws IOException {
		throw refused();
	}
}
