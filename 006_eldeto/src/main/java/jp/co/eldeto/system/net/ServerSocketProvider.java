/*
 * A socket listener that passes each accepted connection to a new thread. That thread reads one
 * serialized listener object from the socket and lets it handle the socket. The provider registers
 * itself as its own error listener, so accept-loop failures are written to the error report. It
 * also registers as a thread-stop listener, so when the listening thread ends, the port closure is
 * reported and a process-wide shutdown is triggered.
 */
package jp.co.eldeto.system.net;

import java.io.IOException;

import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownEventController;
import jp.co.eldeto.foundation.utility.ErrorEvent;
import jp.co.eldeto.foundation.utility.ErrorEventListener;
import jp.co.eldeto.foundation.utility.ThreadStopListener;
import jp.co.eldeto.foundation.utility.io.ExtendedInputStream;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketEventListener;
import jp.co.eldeto.system.Report;

public class ServerSocketProvider extends SocketListener implements ErrorEventListener, ThreadStopListener {
	
	public ServerSocketProvider(int port) throws IOException {
		// A backlog of 50 matches the default of java.net.ServerSocket.
		this(port, 50);
	}
	
	public ServerSocketProvider(int port, int backlog) throws IOException {
		super(port, backlog);
		setErrorEventListener(this);
		addThreadStopListener(this);
	}
	
	
	protected void accept(ExtendedSocket connection) {
		new ListenerEventReceiver(connection).start();
	}
	
	public void reportError(ErrorEvent err) {
		Report.error.write("Network receive error: " + err.getMessage(), err.getException());
	}
	
	public void handleThreadStop() {
		Report.system.write("Network server port closed.");
		// Losing the server port ends the whole process.
		ShutdownEventController.shutdown();
	}

	private static class ListenerEventReceiver extends Thread {
	
		private ExtendedSocket socket;
		
		public ListenerEventReceiver(ExtendedSocket socket) {
			this.socket = socket;
		}
		
		public void run() {
			try {
				ExtendedInputStream in = socket.getInputStream();
				// The first object on the stream decides how the socket is handled; any other type
				// fails the cast and is reported below.
				SocketEventListener listener = (SocketEventListener)in.readObject();
				listener.handleSocketEvent(socket);
			} catch (Throwable t) {
				Report.error.write("Network receive error: " + t.getMessage(), t);
			}
		}
	}
}
