/*
 * A single socket connection that acts as its own distributor: connection() returns this same
 * object while it is alive. release() does nothing unless an error was recorded. In that case it
 * logs the peer host and port, closes the socket and marks the object dead, after which
 * connection() throws UnsupportedNetworkConnectException. destroy() marks it dead without closing
 * the socket.
 */
package jp.co.eldeto.system.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.foundation.utility.net.UnsupportedNetworkConnectException;
import jp.co.eldeto.system.log.SpecificLoggerFactory;

public class SingleSocketPool extends SocketConnection implements SocketConnectionDistributor {
	
	private boolean isAlive = true;
	
	public SingleSocketPool(Socket socket) throws IOException {
		this(new ExtendedSocket(socket));
		
	}
	
	public SingleSocketPool(ExtendedSocket socket) throws IOException {
		super(socket);
	}
	
	public SocketConnection connection() throws IOException {
		if (isAlive)
			return (this);
		throw new UnsupportedNetworkConnectException();
	}
	
	public void release() throws IOException {
		if (lastError() != null) {
			try {
				Socket socket = getSocket();
				InetAddress address = socket.getInetAddress();
				int port = socket.getPort();
				
				Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if (enabledFlg)
					networkLogger.debug("Network Connection Error: " + address.getHostName()+":"+port + " -> " + lastError().getMessage(), lastError());
				
				close();
			} finally {
				// Called in finally, so the object is marked dead even if logging or close throws.
				destroy();
			}
		}
	}
	
	public void destroy(){
		this.isAlive = false;
	}
	
	/**
	 * There is nothing to clean here; the one connection lives until release or destroy.
	 */
	public void clean() {
	}
	
}
