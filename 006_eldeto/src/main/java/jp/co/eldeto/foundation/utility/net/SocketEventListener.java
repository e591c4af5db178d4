package jp.co.eldeto.foundation.utility.net;

import java.io.IOException;

/**
 * Told of a socket of a pool (made, connected, closed ...).
 */
public interface SocketEventListener {

	/**
	 * In SocketPool, a throw from a create listener fails connection() and closes the new socket.
	 */
	void handleSocketEvent(ExtendedSocket socket) throws IOException;
}
