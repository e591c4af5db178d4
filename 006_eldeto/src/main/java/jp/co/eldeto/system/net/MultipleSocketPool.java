/*
 * Hands out connections by rotating through the registered distributors, so each call resumes
 * where the shared cursor stopped last time. One iterator field holds the rotation position. Every
 * add or remove replaces it with a fresh iterator over the current contents, because the old one
 * would fail after the collection changed. Distributors that fail with host or socket errors are
 * dropped. Other I/O failures move on to the next distributor, up to the pool size.
 */
package jp.co.eldeto.system.net;

import java.io.IOException;
import java.net.BindException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.foundation.utility.net.UnsupportedNetworkConnectException;

public class MultipleSocketPool extends AbstractSocketConnectionDistributorPool {

	private Iterator poolCursor = iterator();
	
	public synchronized void addConnectionDistributor(SocketConnectionDistributor connector) {
		this.add(connector);
		poolCursor = iterator();
	}
	
	public synchronized void removeConnectionDistributor(SocketConnectionDistributor connector) {
		try { super.removeConnectionDistributor(connector); }
		finally { poolCursor = iterator(); }
	}
	
	public synchronized SocketConnection connection() throws IOException {
		// Budget for plain I/O failures: with three distributors, the first two failures move on
		// and the third is rethrown.
		int connectCounter = size();
		while (!isEmpty()) {
			try {
				SocketConnectionDistributor pool = (SocketConnectionDistributor)poolCursor.next();
				try {
					SocketConnection connection = pool.connection();
					connection.clearError();
					return (connection);
				} catch (UnsupportedNetworkConnectException unce) {
					throw unce;
				} catch (BindException be){
					throw (be);
				} catch (UnknownHostException uhe) {
					// The distributor is removed and the cursor rebuilt, since the old iterator is
					// invalid after a removal.
					remove(pool);
					poolCursor = iterator();
				} catch (SocketException se) {
					remove(pool);
					poolCursor = iterator();
				} catch (IOException ioe) {
					if (--connectCounter > 0)
						continue;
					throw (ioe);
				}
			} catch (NoSuchElementException nsee) {
				// The end of the rotation was reached, so it restarts from the first distributor
				// while any remain.
				poolCursor = iterator();
			}
		}
		throw new IOException("There is no effective connection.");
	}
}
