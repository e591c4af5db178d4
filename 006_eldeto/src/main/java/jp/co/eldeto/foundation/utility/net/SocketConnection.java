package jp.co.eldeto.foundation.utility.net;

import java.io.IOException;

/**
 * A socket handed out for use; the user gives it back with {@link #release()}. Given back as it
 * is here, the socket is closed; a pool's connections go back to their pool.
 */
public class SocketConnection extends ExtendedSocket {

	/**
	 * Shares the given socket's streams and error state; nothing is copied.
	 */
	public SocketConnection(ExtendedSocket socket) throws IOException {
		super(socket);
	}

	public void release() throws IOException {
		// Closes at most once; a second release does nothing.
		if (!isClosed()) {
			close();
		}
	}
}
