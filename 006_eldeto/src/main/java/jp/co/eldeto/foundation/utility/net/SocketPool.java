package jp.co.eldeto.foundation.utility.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps up to a number of connections to one address: a connection asked for is an idle one, or a
 * new one while there are fewer than the capacity, or else the first one given back. A
 * connection given back with an error is closed instead of kept.
 */
public class SocketPool implements SocketConnectionManager {

	private final String address;

	private final int port;

	private final int capacity;

	private final LinkedList<PooledConnection> idle = new LinkedList<PooledConnection>();

	private int size = 0;

	private boolean alive = true;

	private final List<SocketEventListener> createListeners = new ArrayList<SocketEventListener>();

	private final List<SocketEventListener> closeListeners = new ArrayList<SocketEventListener>();

	public SocketPool(String address, int port, int capacity) {
		if (capacity < 1) {
			throw new IllegalArgumentException("capacity: " + capacity);
		}
		this.address = address;
		this.port = port;
		this.capacity = capacity;
	}

	/** told of each socket made, before it is first handed out */
	public synchronized void addCreateSocketEventListener(SocketEventListener listener) {
		createListeners.add(listener);
	}

	/** told of each socket closed by the pool */
	public synchronized void addCloseSocketEventListener(SocketEventListener listener) {
		closeListeners.add(listener);
	}

	public SocketConnection connection() throws IOException {
		PooledConnection socket = null;
		synchronized (this) {
			while (socket == null) {
				if (!alive) {
					throw new UnsupportedNetworkConnectException("Socket pool destroyed: " + address + ":" + port);
				}
				if (!idle.isEmpty()) {
					socket = idle.removeFirst();
				} else if (size < capacity) {
					// The place is reserved under the lock before connecting, so the slow connect
					// runs outside the lock and size never exceeds capacity.
					size++;
					break;
				} else {
					try {
						// Woken by a give-back, eject, clean, destroy or failed connect, each of
						// which calls notifyAll.
						wait();
					} catch (InterruptedException e) {
						// Sets the interrupt flag again so callers further up still see it.
						Thread.currentThread().interrupt();
						throw new IOException("Interrupted while waiting for a connection", e);
					}
				}
			}
		}
		if (socket == null) {
			try {
				Socket raw = new Socket();
				raw.connect(new InetSocketAddress(address, port));
				socket = new PooledConnection(new ExtendedSocket(raw));
				for (SocketEventListener listener : listeners(createListeners)) {
					listener.handleSocketEvent(socket);
				}
			} catch (IOException e) {
				// On failure the reserved place is given back and waiters are woken, so size
				// counts only sockets that exist.
				synchronized (this) {
					size--;
					notifyAll();
				}
				if (socket != null) {
					socket.close();
				}
				throw e;
			}
		}
		// Marks the connection as handed out; from here one release returns it to the pool.
		socket.released = false;
		return socket;
	}

	/**
	 * A copy made under the lock, so listeners may be added while others are being called.
	 */
	private synchronized List<SocketEventListener> listeners(List<SocketEventListener> list) {
		return new ArrayList<SocketEventListener>(list);
	}

	private void giveBack(PooledConnection socket) throws IOException {
		boolean keep;
		synchronized (this) {
			// A socket with an error or already closed is dropped, and so is every socket once the
			// pool is destroyed.
			keep = alive && socket.lastError() == null && !socket.isClosed();
			if (keep) {
				idle.addLast(socket);
			} else {
				size--;
			}
			notifyAll();
		}
		// Listeners and close run outside the lock, since they may do I/O.
		if (!keep) {
			closeSocket(socket);
		}
	}

	private void closeSocket(ExtendedSocket socket) throws IOException {
		try {
			for (SocketEventListener listener : listeners(closeListeners)) {
				listener.handleSocketEvent(socket);
			}
		} finally {
			socket.close();
		}
	}

	/**
	 * Takes the connection out of the pool when it is idle there (the caller closes it); false
	 * when it is in use or not of this pool.
	 */
	public synchronized boolean eject(SocketConnection connection) {
		if (idle.remove(connection)) {
			size--;
			notifyAll();
			return true;
		}
		return false;
	}

	public void clean() {
		List<PooledConnection> sockets;
		synchronized (this) {
			sockets = new ArrayList<PooledConnection>(idle);
			// Only idle sockets leave the count; those in use are counted until they are given
			// back.
			size -= idle.size();
			idle.clear();
			notifyAll();
		}
		for (PooledConnection socket : sockets) {
			try {
				closeSocket(socket);
			} catch (IOException e) {
				// already unusable
			}
		}
	}

	public void destroy() {
		synchronized (this) {
			// From here, sockets given back are closed, not kept, and callers waiting in
			// connection() wake up to UnsupportedNetworkConnectException.
			alive = false;
		}
		clean();
	}

	/** the address connected to */
	public String getAddress() {
		return address;
	}

	/** the port connected to */
	public int getPort() {
		return port;
	}

	public int getCapacity() {
		return capacity;
	}

	public synchronized int getSize() {
		return size;
	}

	public synchronized int usableConnection() {
		// Idle ones plus places not yet filled: capacity 5, size 3 and idle 1 give 3.
		return idle.size() + (capacity - size);
	}

	/** a pooled socket: handed out again and again, it goes back to the pool when released */
	private final class PooledConnection extends SocketConnection {
		/**
		 * Starts true; connection() sets it false on each hand-out.
		 */
		private volatile boolean released = true;

		PooledConnection(ExtendedSocket socket) throws IOException {
			super(socket);
		}

		@Override
		public void release() throws IOException {
			synchronized (this) {
				// A second release is ignored, so a socket can't enter the idle list twice.
				if (released) {
					return;
				}
				released = true;
			}
			giveBack(this);
		}
	}
}
