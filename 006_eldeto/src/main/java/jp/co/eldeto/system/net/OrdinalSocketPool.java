/*
 * Serves connections from the pool's primary distributor. It moves on only when that distributor
 * fails with an unknown-host or socket error, which removes it from the pool. Unsupported, bind
 * and other I/O errors are rethrown at once without trying another distributor. An empty pool
 * yields an IOException.
 */
package jp.co.eldeto.system.net;

import java.io.IOException;
import java.net.BindException;
import java.net.SocketException;
import java.net.UnknownHostException;

import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.foundation.utility.net.UnsupportedNetworkConnectException;

public class OrdinalSocketPool extends AbstractSocketConnectionDistributorPool {
	
	public synchronized void addConnectionDistributor(SocketConnectionDistributor connector) {
		this.add(connector);
	}
	
	public synchronized SocketConnection connection() throws IOException {
		while (!isEmpty()) {
			SocketConnectionDistributor pool = primaryConnectionDistributor();
			try {
				SocketConnection connection = pool.connection();
				connection.clearError();
				return (connection);
			} catch (UnsupportedNetworkConnectException unce) {
				throw unce;
			} catch (UnknownHostException uhe) {
				removeConnectionDistributor(pool);
			} catch (BindException be){
				throw be;
			} catch (SocketException se) {
				removeConnectionDistributor(pool);
			} catch (IOException ioe) {
				throw (ioe);
			}
		}
		throw new IOException("There is no effective connection.");
	}
}
