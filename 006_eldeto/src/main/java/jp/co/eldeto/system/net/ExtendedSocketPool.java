package jp.co.eldeto.system.net;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.io.ExtendedOutputStream;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketEventListener;
import jp.co.eldeto.foundation.utility.net.SocketPool;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.log.SpecificLoggerFactory.LogKind;

/**
 *
 * ソケットの生成時に、登録された接続リスナーを接続先へ送るソケットプール<br>
 *
 */
public class ExtendedSocketPool extends SocketPool {

	private static class CreateSocketEventListener implements SocketEventListener {

		private ConnectEventListener listeners;

		protected CreateSocketEventListener(ConnectEventListener listeners) {

			super();
			this.listeners = listeners;
			return;
		}

		public void handleSocketEvent(ExtendedSocket sock) throws IOException {

			ExtendedOutputStream out = sock.getOutputStream();

			synchronized(listeners) {

				out.writeObject(listeners);
			}

			out.flush();
			// trace log
			Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
			boolean enabledFlg = networkLogger.isErrorEnabled();
			if (enabledFlg) {
				networkLogger.info("Network Connection open -> " + sock.getSocket().getInetAddress().getHostName() + ":" + sock.getSocket().getPort());
			}		
		}
	}

	private static class ConnectEventListener extends ArrayList implements SocketEventListener, Serializable {

		protected ConnectEventListener() {

			super();
			return;
		}

		public void handleSocketEvent(ExtendedSocket sock) throws IOException {

			Iterator   cessor  = iterator();
	        Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
			boolean enabledFlg = networkLogger.isErrorEnabled();
			while (cessor.hasNext()) {

				try {

					((SocketEventListener)cessor.next()).handleSocketEvent(sock);
	
				} catch (Throwable t) {
	
					if (enabledFlg) {
	                    networkLogger.error("Network Connection error[" + sock.getSocket().getInetAddress().getHostName() + ":" + sock.getSocket().getPort() + "] -> " + t.getMessage(), t);
	                }
					sock.close();
				}
			}
		}
	}

	private static class CloseSocketEventListener implements SocketEventListener {

		public void handleSocketEvent(ExtendedSocket sock) throws IOException {

			Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
			boolean enabledFlg = networkLogger.isErrorEnabled();
			if (enabledFlg) {
				networkLogger.info("Network Connection close -> " + sock.getSocket().getInetAddress().getHostName() + ":" + sock.getSocket().getPort());
			}
		}
	}

	private ConnectEventListener listeners;

	/**
	 * coustactor.
	 *
	 */
	public ExtendedSocketPool(String address, int port) {
		this(address, port, 1);
	}

	/**
	 * coustactor.
	 *
	 */
	public ExtendedSocketPool(String address, int port, int capacity) {

		super(address, port, capacity);
		this.listeners             = new ConnectEventListener();
		addCreateSocketEventListener(new CreateSocketEventListener(listeners));
		addCloseSocketEventListener(new CloseSocketEventListener());
		return;
	}

	/**
	 * 外部から、接続リスナーを新規に登録する
	 *
	 * @param listener イベントリスナー
	 * @exception NullPointerException リスナーが与えられないときにでます
	 */
	public void addConnectSocketEventListener(SocketEventListener listener) {

		if (listener==null) throw new NullPointerException("listener is null.");

		synchronized(listeners) {

			listeners.add(listener);
		}

		return;
	}
}
