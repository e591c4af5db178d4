/*
 * Thread body that owns a server socket, accepting clients in a loop and passing each one as an
 * ExtendedSocket to the subclass's accept(). The constructor binds the port immediately. fire()
 * registers with ShutdownController, loops while isRun holds, and always closes the server socket
 * on exit. close() clears isRun, then connects to the port itself to unblock the waiting accept,
 * whose socket is discarded because isRun is now false. Errors go to the optional
 * ErrorEventListener.
 */
package jp.co.eldeto.system.net;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;

import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.ErrorEvent;
import jp.co.eldeto.foundation.utility.ErrorEventListener;
import jp.co.eldeto.foundation.utility.ExtendedThread;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.log.SpecificLoggerFactory;

public abstract class SocketListener extends ExtendedThread implements ShutdownListener {
	
	private ServerSocket listener;
		
	private ErrorEventListener eventListener = null;
	
	private int SOCKET_PORT;
	
	private boolean isRun = true;
	
	/**
	 * Becomes false in handleShutdown; fire() then skips removing itself from ShutdownController.
	 */
	private boolean nomalPhase = true;
	
	public SocketListener(int port) throws IOException {
		this(port, 50);
		
	}
	
	public SocketListener(int port, int backlog) throws IOException {
		SOCKET_PORT = port;
		listener = new ServerSocket(SOCKET_PORT, backlog);
		
		Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
		boolean enabledFlg = networkLogger.isErrorEnabled();
			
		if (enabledFlg)
			networkLogger.info("Listener open: "+String.valueOf(listener.getLocalPort()));
	}
	
	/**
	 * Returns the previous listener, since the return value is captured before finally installs
	 * the new one; the first call returns null.
	 */
	public ErrorEventListener setErrorEventListener(ErrorEventListener eventListener) {
		try { return (this.eventListener); }
		finally { this.eventListener = eventListener; }
	}
	
	
	public void fire() {
		try {
			try {
				ShutdownController.addListener(this);
				while (isRun) {
					try {
						Socket sock = listener.accept();
						if (isRun) accept(new ExtendedSocket(sock));
					} catch (InterruptedIOException iioe) {
					} catch (IOException ioe) {
						if (eventListener != null)
							eventListener.reportError(new ErrorEvent(ioe, this));
					}
				}
			} finally {
				listener.close();
			}
		} catch (Throwable t) {
			if (eventListener != null)
				eventListener.reportError(new ErrorEvent(t, this));
		} finally {
			// Skipped after handleShutdown has run, so a shutdown in progress does not deregister
			// this listener.
			if (nomalPhase) ShutdownController.removeListener(this);
		}
	}
	
	
	protected abstract void accept(ExtendedSocket connection);
	
	public void close() {
		
		// Guards against repeated calls, so the self-connection is attempted at most once.
		if (isRun) {
			isRun = false;
			
			// connect to our own port so the blocking accept() returns and the loop ends
			try {
				(new Socket("127.0.0.1", SOCKET_PORT)).close();
				Thread.yield();
			} catch (IOException ioe) {
				if (eventListener != null) {
					eventListener.reportError(new ErrorEvent(ioe, this));
				}
			}
		}
	}
	
	/**
	 * Ensures the accept loop is told to stop if this object is collected without an explicit
	 * close.
	 */
	protected void finalize() throws Throwable {
		close();
	}
	
	public void handleShutdown() {
		nomalPhase = false;
		close();
	}
}
