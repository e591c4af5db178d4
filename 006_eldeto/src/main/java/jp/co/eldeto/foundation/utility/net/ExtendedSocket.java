package jp.co.eldeto.foundation.utility.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import jp.co.eldeto.foundation.utility.io.ExtendedInputStream;
import jp.co.eldeto.foundation.utility.io.ExtendedOutputStream;

/**
 * A socket with data/object streams, which keeps the last I/O error met on them.
 */
public class ExtendedSocket {

	/**
	 * Views made by the protected constructor share this object, so streams and the last error are
	 * common to them all.
	 */
	private final Shared shared;

	/** what the views of one socket share */
	private static final class Shared {
		final Socket socket;
		ExtendedInputStream in;
		ExtendedOutputStream out;
		/**
		 * volatile, since I/O threads set it and other threads read it without the lock.
		 */
		volatile Throwable lastError;

		Shared(Socket socket) {
			this.socket = socket;
		}
	}

	public ExtendedSocket(Socket socket) {
		this.shared = new Shared(socket);
	}

	/** another view of the same socket, its streams and its error */
	protected ExtendedSocket(ExtendedSocket socket) {
		this.shared = socket.shared;
	}

	public Socket getSocket() {
		return shared.socket;
	}

	public ExtendedInputStream getInputStream() throws IOException {
		// Each stream is made once under the shared lock, so every view gets the same instance and
		// the same buffer.
		synchronized (shared) {
			if (shared.in == null) {
				final InputStream raw = new BufferedInputStream(shared.socket.getInputStream());
				shared.in = new ExtendedInputStream(new InputStream() {
					@Override
					public int read() throws IOException {
						try {
							return raw.read();
						} catch (IOException e) {
							// Recorded, then rethrown: the caller still sees the failure, and a
							// pool can later tell that the socket went bad.
							shared.lastError = e;
							throw e;
						}
					}

					@Override
					public int read(byte[] b, int off, int len) throws IOException {
						try {
							return raw.read(b, off, len);
						} catch (IOException e) {
							shared.lastError = e;
							throw e;
						}
					}

					// available passes straight through, and its errors are not recorded.
					@Override
					public int available() throws IOException {
						return raw.available();
					}
				});
			}
			return shared.in;
		}
	}

	public ExtendedOutputStream getOutputStream() throws IOException {
		synchronized (shared) {
			if (shared.out == null) {
				// Buffered, so written data reaches the socket only on flush; the writer must
				// flush after each message.
				final OutputStream raw = new BufferedOutputStream(shared.socket.getOutputStream());
				shared.out = new ExtendedOutputStream(new OutputStream() {
					@Override
					public void write(int b) throws IOException {
						try {
							raw.write(b);
						} catch (IOException e) {
							shared.lastError = e;
							throw e;
						}
					}

					@Override
					public void write(byte[] b, int off, int len) throws IOException {
						try {
							raw.write(b, off, len);
						} catch (IOException e) {
							shared.lastError = e;
							throw e;
						}
					}

					@Override
					public void flush() throws IOException {
						try {
							raw.flush();
						} catch (IOException e) {
							shared.lastError = e;
							throw e;
						}
					}
				});
			}
			return shared.out;
		}
	}

	/** the last I/O error on the streams since {@link #clearError()}, or null */
	public Throwable lastError() {
		return shared.lastError;
	}

	public void clearError() {
		shared.lastError = null;
	}

	public boolean isClosed() {
		return shared.socket.isClosed();
	}

	public void close() throws IOException {
		// Closing the socket ends it for every view and makes its streams unusable.
		shared.socket.close();
	}
}
