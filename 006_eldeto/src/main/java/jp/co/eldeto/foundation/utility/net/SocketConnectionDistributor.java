package jp.co.eldeto.foundation.utility.net;

import java.io.IOException;

/**
 * Hands out connections; each is given back with {@link SocketConnection#release()}.
 */
public interface SocketConnectionDistributor {

	/**
	 * Throws IOException when no connection can be had, such as UnsupportedNetworkConnectException
	 * from a destroyed SocketPool.
	 */
	SocketConnection connection() throws IOException;

	/** closes the connections not in use */
	void clean();

	/** closes every connection; no more are handed out */
	void destroy();
}
