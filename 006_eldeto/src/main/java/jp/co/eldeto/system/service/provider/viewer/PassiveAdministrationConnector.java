/*
 * Opens the outbound link to the administration console that carries platform-map synchronization,
 * over a socket pool. The pool's connect listener applies the timeout and registers an
 * ActionComponent with ViewManager. connect wraps a pooled connection in an AgentReceiver but does
 * not start it; PlatformManagerMapController.initialize does that. When the receiver's thread
 * stops, the connection is released, the controller is disconnected and the caller's listener
 * runs. PlatformManagerMapSender sends the current map over the ActionComponent, and its action
 * method defines a received map in the controller.
 */
package jp.co.eldeto.system.service.provider.viewer;

import java.io.IOException;
import java.io.Serializable;
import java.net.UnknownHostException;

import jp.co.eldeto.common.aid.jdk.java.net.Localhost;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.foundation.utility.ThreadStopListener;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketEventListener;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.net.AgentReceiver;
import jp.co.eldeto.system.net.AgentReceiverShutdownUmpire;
import jp.co.eldeto.system.net.EventListener4AgentReceiver;
import jp.co.eldeto.system.net.ExtendedSocketPool;
import jp.co.eldeto.system.net.NetworkAuditor;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.ActionComponent;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.ViewManager;

/**
 * <p>自発的な管理コンソールへのコネクター</p>
 * <br>
 *
 */
public class PassiveAdministrationConnector extends ExtendedSocketPool {

	/**
	 * <p>コンストラクタ</p>
	 * @param address アドレス
	 * @param port ポート
	 * @param timeout socket-timeout値
	 */
	public PassiveAdministrationConnector(String address, int port, int timeout){
		super(address, port, 1);

		// The timeout goes to the connect listener, which applies it only when it is positive.
		this.addConnectSocketEventListener(new ConnectSocketEventListener(timeout));
	}

	/**
	 * <p>管理コンソールのコネクターの生成</p>
	 * @param disConnectListener ネットワーク遮断時に呼び出される任意のEventListener
	 * @return AgentReceiver
	 * @throws IOException IOException 予期せぬI/O例外が発生した
	 */
	public AgentReceiver connect(EventListener disConnectListener) throws IOException {
		// The disconnect listener is added after createAgentReceiver has added the release
		// listener; the caller must start the returned receiver.
		SocketConnection socket = this.connection();
		AgentReceiver receiver = this.createAgentReceiver(socket);
		receiver.addThreadStopListener(new ReceiverStop2EventAction(disConnectListener));
		return receiver;
	}

	/**
	 * <p>AgentReceiverの生成.</p>
	 * @return AgentReceiver receiver.
	 * @throws IOException IOException 予期せぬI/O例外が発生した
	 */
	public AgentReceiver createAgentReceiver() throws IOException {
		// Unlike connect, this adds no caller-supplied disconnect listener, only release and
		// read-timeout handling.
		return this.createAgentReceiver(this.connection());
	}

	/**
	 * <p>ReceiverのCreate.</p>
	 * @param connection SocketConnection.
	 * @return AgentReceiver.
	 * @throws IOException IOException 予期せぬI/O例外が発生した.
	 */
	private AgentReceiver createAgentReceiver(SocketConnection connection) throws IOException{
		// Each receiver gets a stop listener that releases this exact connection and resets the
		// controller. It also gets a read timeout of 60000, handled by SocketTimeoutEventListener.
		AgentReceiver receiver = new AgentReceiver(connection);

		receiver.addThreadStopListener(new ReceiverStop2ConnectionRelease(connection));
		receiver.setReadTimeout(60000, new SocketTimeoutEventListener());

		return receiver;
	}

	/**
	 * <T>ソケットTimeout処理.</T><br>
	 */
	private static class SocketTimeoutEventListener implements EventListener4AgentReceiver, NetworkAuditor {

		protected SocketTimeoutEventListener(){}

		/**
		 * On a read-timeout event, starts an AgentReceiverShutdownUmpire thread for the receiver,
		 * with this object as its NetworkAuditor.
		 */
		public void handleEvent(AgentReceiver receiver) {

			Thread unpire = new AgentReceiverShutdownUmpire(receiver, this);
			// 検査スレッド呼び出し
			unpire.start();
		}

		/**
		 * The answer comes from the controller singleton, which returns false once disconnect has
		 * cleared its connector.
		 */
		public boolean isConnected() {
			return PlatformManagerMapController.instance().isConnected();
		}
	}










	/**
	 * <T>受信Stop後処理.</T><br>
	 */
	private static class ReceiverStop2ConnectionRelease implements ThreadStopListener {

		private SocketConnection connection;

		protected ReceiverStop2ConnectionRelease(SocketConnection connection) {
			this.connection = connection;
		}

		/**
		 * The finally block runs disconnect even when release throws. Each IOException is only
		 * logged, so the stopping thread sees no exception.
		 */
		public void handleThreadStop() {
			try {
				this.connection.release();
			} catch(IOException ioe) {
				Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if(enabledFlg) {
					networkLogger.debug("Network connection release error: " + ioe.getMessage(), ioe);
				}
			} finally {
				try {
					PlatformManagerMapController.instance().disconnect();

				} catch(IOException ioe) {
					Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
					boolean enabledFlg = networkLogger.isErrorEnabled();
					if(enabledFlg) {
						networkLogger.debug("Network connection disconnect error: " + ioe.getMessage(), ioe);
					}
				}
			}
		}
	}










	/**
	 * <T>受信Stop後処理.</T><br>
	 */
	private static class ReceiverStop2EventAction implements ThreadStopListener {

		/** ネットワーク切断時に呼び出される任意のEventListener **/
		private EventListener disConnectListener;

		/**
		 * <p>コンストラクタ</p>
		 * @param disConnectListener ネットワーク切断時に呼び出される任意のEventListener
		 */
		protected ReceiverStop2EventAction(EventListener disConnectListener) {
			this.disConnectListener = disConnectListener;
		}

		/**
		 * ネットワーク切断時呼び出し
		 */
		public void handleThreadStop() {
			// A null listener passed to connect makes this throw NullPointerException when the
			// receiver stops.
			this.disConnectListener.handleEvent();
		}
	}











	/**
	 * <T>ソケットの接続処理.</T><br>
	 */
	private static class ConnectSocketEventListener implements SocketEventListener, Serializable, EventListener {

		/** Localhost **/
		private Localhost clientAddress = null;

		/** PlatformProfile **/
		private PlatformProfile profile = PlatformProfile.instance();

		/** ExtendedSocket **/
		private ExtendedSocket socket;

		/** socket-timeout **/
		private int timeout;

		/** ActionComponent **/
		private ActionComponent connector;

		/**
		 * <p>コンストラクタ</p>
		 * @param timeout socket-timeout
		 */
		protected ConnectSocketEventListener(int timeout) {

			this.timeout = timeout;

			// A failure to resolve Localhost aborts construction with an IllegalStateException
			// that keeps the cause.
			try {
				this.clientAddress = Localhost.instance();

			} catch(UnknownHostException e) {
				IllegalStateException ise = new IllegalStateException(e.getMessage());
				ise.initCause(e);
				throw ise;
			}
		}

		/**
		 * One listener instance serves the whole pool, so socket and connector hold the most
		 * recently connected socket and its ActionComponent, and handleEvent closes that socket.
		 */
		public void handleSocketEvent(ExtendedSocket socket) throws IOException {

			try {
				// 接続中のソケットをフィールドへ格納
				this.socket = socket;

	            // ソケットのタイムアウト値を指定する
				if(this.timeout > 0) {
					socket.getSocket().setSoTimeout(this.timeout);
				}

				// 管理コンソールにアクセスするためのコネクター生成
				this.connector = new ActionComponent(socket);

				// ホストごとにコネクターを登録する
				String hostAddress =  this.clientAddress.getHostAddress();

				// Registration under the Localhost address decides the outcome. An accepted
				// connector gets this object as its close listener and a PlatformManagerMapSender
				// as its map-modified listener. A refused connector is reported and closed.
				if(ViewManager.setViewConnector(hostAddress, this.connector)) {
					// コネクションが切れた際のPLATFORMリクエストCOMPONENT終了処理を設定
					ViewManager.setCloseListener(hostAddress, this);

					// Map送信リクエストを設定
			        ViewManager.setManagerMapModifiedListener(hostAddress, new PlatformManagerMapSender(this.connector));

				} else {
					// 不正なネットワーク通信が検出された場合は、記録して切断
					Report.error.write("Unjust network connection was detected: " + hostAddress);
					this.connector.close();
				}
			} catch(Throwable t) {
				// Any Throwable during setup is logged with the peer's host name and port when
				// error logging is on, and then the raw socket is closed.
				Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if(enabledFlg) {
					networkLogger.error(
									"Network Connection error["
									+ socket.getSocket().getInetAddress().getHostName()
									+ ":"
									+ socket.getSocket().getPort()
									+ "] -> "
									+ t.getMessage(),
									t);
				}

				// コネクションを閉じる
				socket.close();
			}
		}

		/**
		 * コネクションを閉じる
		 */
		public void handleEvent() {
			// Used as the ViewManager close listener; a failure to close is only logged and is
			// never thrown.
			try {
				this.socket.close();

			} catch(IOException ioe) {
				Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if(enabledFlg) {
					networkLogger.debug("Network close error: " + ioe.getMessage(), ioe);
				}
			}
		}






		/**
		 * <T>PlatformManagerMapの同期情報の配信処理.</T><br>
		 */
		private static class PlatformManagerMapSender implements ActionListener, EventListener {

			/** 受信情報 **/
			private transient ActionComponent connector;

			/**
			 * <p>コンストラクタ</p>
			 * @param connector 受信情報
			 */
			protected PlatformManagerMapSender(ActionComponent connector) {
				this.connector = connector;
			}

			/**
			 * Expects the argument to be the byte form of a PlatformManagerMap. Any exception
			 * while restoring or defining it, including a wrong argument type, is reported and
			 * returns FALSE instead of propagating.
			 */
			public Object action(Object arg) {
				try {
					PlatformManagerMapController.instance().defineMap(PlatformManagerMap.restore((byte[]) arg));

					return Boolean.TRUE;
				} catch(Exception e) {
					Report.error.write("PlatformManagerMap network send error: " + e.getMessage(), e);

					return Boolean.FALSE;
				}
			}

			/**
			 * Serializes the current PlatformManagerMap and passes the bytes, together with this
			 * sender, to synchronizedExecute on the connector. An IOException is logged, not
			 * thrown.
			 */
			public void handleEvent() {
				try {
					this.connector.synchronizedExecute(
							this,
							PlatformManagerMap.instance().toByteArray());
				} catch(IOException ioe) {
					Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
					boolean enabledFlg = networkLogger.isErrorEnabled();
					if(enabledFlg) {
						networkLogger.error("Network output error: " + ioe.getMessage(), ioe);
					}
				}
			}
		}
	}
}
