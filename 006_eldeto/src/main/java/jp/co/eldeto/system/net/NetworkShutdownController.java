/*
 * Tracks open extended sockets and closes them when the process shuts down. Sockets are registered
 * with a timestamp in a weak-keyed map, so entries can drop out once a socket is otherwise
 * unreachable. listen() keeps this object registered with ShutdownController while the map is
 * non-empty; if the controller is no longer alive, it disconnects immediately instead.
 * disconnect() starts one disconnecter per socket and empties the map, and handleShutdown waits
 * for those threads for a bounded time.
 */
package jp.co.eldeto.system.net;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.system.ShutdownController;

public class NetworkShutdownController implements ShutdownListener {
	private static NetworkShutdownController _instance = null;
	
	/**
	 * Created on the first call and returned on every later call.
	 */
	public static NetworkShutdownController instance() {
		if (_instance == null) {
			_instance = new NetworkShutdownController();
		}
		
		return (_instance);
	}
	
	/**
	 * Keys are the sockets and values their registration time; weak keys let an unreachable socket
	 * disappear without removeConnection.
	 */
	private Map connections = new WeakHashMap();
	private boolean nomalPhase = true;
	/**
	 * True while this object is registered as a ShutdownController listener, so listen() adds or
	 * removes it only once.
	 */
	private boolean isEntry = false;
	
	private NetworkShutdownController() {
		;
	}
	
	/**
	 * Returns false once shutdown has begun, which refuses new sockets. A duplicate add returns
	 * true and keeps the original timestamp.
	 */
	public boolean addConnection(final ExtendedSocket connection) {
		if (nomalPhase) {
			boolean isIncludeConnection = true;
			synchronized (connections) {
				isIncludeConnection = connections.containsKey(connection);
				if (!isIncludeConnection)	connections.put(connection, new Date());
			}
			
			if (!isIncludeConnection) listen();
			
			return (true);
		}
		
		return (false);
	}
	
	public void removeConnection(final ExtendedSocket connection) {
		synchronized (connections) {
			connections.remove(connection);
		}
		
		listen();
	}
	
	private void listen() {
		boolean isConnectionsEmpty;
		synchronized (connections) {
			isConnectionsEmpty = connections.isEmpty();
		}
		
		if (isConnectionsEmpty) {
			if (isEntry) {
				isEntry = false;
				ShutdownController.removeListener(this);
			}
		} else {
			if (!isEntry) {
				if (ShutdownController.isAlive()) {
					isEntry = true;
					ShutdownController.addListener(this);
				} else {
					disconnect();
				}
			}
		}
	}
	
	/**
	 * Copies the keys under the map lock, retrying if a concurrent modification interrupts the
	 * copy, so callers iterate a snapshot.
	 */
	private Collection getConnections() {
		while (true) {
			try {
				synchronized (connections) {
					return (new ArrayList(connections.keySet()));
				}
			} catch (ConcurrentModificationException cme) {
			}
		}
	}
	
	public void clean() {
		try {
			disconnect();
		} finally {
			listen();
		}
	}
	
	public void handleShutdown() {
		if (nomalPhase) {
			nomalPhase = false;
			
			List disconnecters = disconnect();
			
			// Overall wait of about four seconds, joining each live thread for up to 200 ms. A
			// thread whose join was interrupted is queued again.
			long termTime = System.currentTimeMillis() + 4000;
			while (!disconnecters.isEmpty()) {
				Thread thread = (Thread)disconnecters.remove(0);
				try {
					if (thread.isAlive())
						thread.join(200);
				} catch (InterruptedException ie) {
					if (thread.isAlive())
						disconnecters.add(thread);
				} finally {
					if (termTime < System.currentTimeMillis())
						break;
				}
			}
		}
	}
	
	/**
	 * Collects each disconnecter's start() result, which handleShutdown treats as a Thread.
	 */
	private synchronized List disconnect() {
		try {
			List threads = new ArrayList();
			
			Collection socketConnections = getConnections();
			ExtendedSocket socket = null;
			for(Iterator cursor = socketConnections.iterator(); cursor.hasNext (); ) {
				socket = (ExtendedSocket) cursor.next();
				
				ConnectionDisconnecter sd = new ConnectionDisconnecter(socket);
				threads.add(sd.start());
			}
			
			return (threads);
		} finally {
			// Cleared in finally, so no socket stays registered even if starting a disconnecter
			// throws.
			synchronized (connections) {
				connections.clear();
			}
		}
	}
}
