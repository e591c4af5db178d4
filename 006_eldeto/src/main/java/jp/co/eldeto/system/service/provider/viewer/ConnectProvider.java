/*
 * Builds the socket pool for the administration viewer link, with its behaviour supplied by three
 * listeners that the constructor registers. On creation, a socket must pass a compatibility check
 * and be accepted by NetworkShutdownController, or it is closed. On connect, an AgentReceiver is
 * started for it and recorded in ViewManager. On close, the socket is removed from
 * NetworkShutdownController. The constructor's timeout is both returned by getSocketTimeout and
 * applied to each created socket.
 */
package jp.co.eldeto.system.service.provider.viewer;

import java.io.IOException;
import java.io.Serializable;
import java.net.UnknownHostException;

import jp.co.eldeto.common.aid.jdk.java.net.Localhost;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.ThreadStopListener;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketEventListener;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.net.AgentReceiver;
import jp.co.eldeto.system.net.AgentReceiverShutdownUmpire;
import jp.co.eldeto.system.net.EventListener4AgentReceiver;
import jp.co.eldeto.system.net.ExtendedSocketPool;
import jp.co.eldeto.system.net.IllegalConnectException;
import jp.co.eldeto.system.net.NetworkAuditor;
import jp.co.eldeto.system.net.NetworkShutdownController;
import jp.co.eldeto.system.service.SystemController;
import jp.co.eldeto.system.service.client.administration.ProductionInspector;
import jp.co.eldeto.system.service.provider.PlatformEnvironment;
import jp.co.eldeto.system.service.provider.SystemPropertiesManager;
import jp.co.eldeto.system.service.provider.administration.ActionComponent;
import jp.co.eldeto.system.service.provider.administration.SystemEnvironmentNotifier;
import jp.co.eldeto.system.service.provider.administration.ViewManager;

/**
 * <p>管理用ソケットコネクションプロバイダ</p>
 *
 * <b>socket-timeout(静的)</b>
 * サーバ-ソケット接続を構築した際のタイムアウト値を指定することができる。<br>
 * <br>
 *
 */
public class ConnectProvider extends ExtendedSocketPool {

	/** Socket-Timeout **/
	private int socketTimeOut = 0;

	/**
	 * <p>コンストラクタ.</p>
	 * @param address アドレス
	 * @param port ポート
	 * @param timeout Socket-timeout値
	 */
	public ConnectProvider(String address, int port, int timeout) {

		super(address, port, 1);

		// Socketの生成時にチェックを行う
		if(timeout > 0) {
			socketTimeOut = timeout;
			this.addCreateSocketEventListener(new CreateSocketEventListener(timeout));
		} else {
			this.addCreateSocketEventListener(new CreateSocketEventListener());
		}

		// Socketの接続時に各種情報を生成する
		this.addConnectSocketEventListener(new ConnectSocketEventListener());

		// Socketのクローズ時に情報を破棄する
		this.addCloseSocketEventListener(new CloseSocketEventListener());
	}

	/**
	 * <p>socket-timeoutの獲得</p>
	 * @return socket-timeout
	 */
	public int getSocketTimeout() {
		return this.socketTimeOut;
	}










	/**
	 * <T>ソケットの生成処理.</T><br>
	 */
	private static class CreateSocketEventListener implements SocketEventListener {

		/** socket-timeout **/
		private int timeout = -1;

		/**
		 * <p>コンストラクタ</p>
		 */
		protected CreateSocketEventListener(){}

		/**
		 * <p>コンストラクタ</p>
		 * @param timeout socket-timeout
		 */
		protected CreateSocketEventListener(int timeout) {
			this.timeout = timeout;
		}

		/**
		 * Synchronized on the listener, so socket creations through one provider pass this check
		 * one at a time.
		 */
		public synchronized void handleSocketEvent(ExtendedSocket socket) throws IOException {

			// An IOException from the inspector closes the socket before it is rethrown, so the
			// socket is not left open on that path.
			try {
				// 管理コンソールとの互換性チェック
				ProductionInspector inspector = new ProductionInspector(
						socket.getSocket().getInetAddress().getHostAddress(),
						socket.getSocket().getPort());

				if(!inspector.compatibleWith()) {
					throw new IllegalConnectException("Compatibility is not in specification.");
				}
			} catch(IOException ioe) {
				socket.close();

				throw ioe;
			}

			// ネットワークを維持
			if(NetworkShutdownController.instance().addConnection(socket)) {

				// The -1 default from the no-argument constructor skips this step, so the socket
				// keeps its own timeout.
				if(this.timeout >= 0) {
					socket.getSocket().setSoTimeout(this.timeout);
				}
			} else {
				socket.close();
			}
		}
	}











	/**
	 * <T>ソケットのクローズ処理.</T><br>
	 */
	private static class CloseSocketEventListener implements SocketEventListener {

		/**
		 * <p>コンストラクタ</p>
		 */
		protected CloseSocketEventListener(){}

		/**
		 * Undoes the registration made at creation, so NetworkShutdownController stops tracking
		 * the closed socket.
		 */
		public synchronized void handleSocketEvent(ExtendedSocket socket) throws IOException {
			// ネットワークから除外する
			NetworkShutdownController.instance().removeConnection(socket);
		}
	}











	/**
	 * <T>ソケットの接続処理.</T><br>
	 */
	private static class ConnectSocketEventListener implements SocketEventListener, ThreadStopListener, EventListener4AgentReceiver, NetworkAuditor, Serializable {

		// Box ------------------------------------------------------
		/** Localhost **/
		private Localhost clientAddress = null;

		/** SystemPropertiesManager **/
		private SystemPropertiesManager systemProperties = SystemPropertiesManager.instance();

		/** EnvironmentInformation **/
		private PlatformEnvironment platformEnvironment = new PlatformEnvironment();
		// ----------------------------------------------------------

		/**
		 * <p>コンストラクタ</p>
		 */
		protected ConnectSocketEventListener() {

			// A failure to resolve Localhost becomes an IllegalStateException that carries the
			// original as its cause, so the provider cannot be constructed without it.
			try {
				this.clientAddress = Localhost.instance();

			} catch(UnknownHostException e) {
				IllegalStateException ise = new IllegalStateException(e.getMessage());
				ise.initCause(e);
				throw ise;
			}
		}

		public void handleSocketEvent(ExtendedSocket socket) throws IOException {

			// If SystemController accepts the system properties, this starts an AgentReceiver
			// created with this listener. The listener is added as a stop listener before start.
			// The receiver is recorded in ViewManager under the Localhost address, and the
			// platform environment is pushed to the viewer.
			try {
				// SystemControllerでのアクセス基準チェック
				if(SystemController.compatibleWith(this.systemProperties)) {
					// アプリからの通信受付けインスタンスの生成
					AgentReceiver receiver = SystemController.createAgentReciver(socket, this);

					// 接続が切れた際のクリーン動作の設定
					receiver.addThreadStopListener(this);

					// 受信開始
					receiver.start();

					// 接続の記録
					ViewManager.viewConnect(this.clientAddress.getHostAddress(), receiver);

					// 最新の情報を送る
					SystemEnvironmentNotifier.notifyViewer(this.platformEnvironment);

				} else {
					socket.close();
				}
			} catch(Throwable t) {

				// Any Throwable from the setup is logged with the peer's host name and port when
				// error logging is on, and then the socket is closed.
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

				socket.close();
			}
		}

		/**
		 * Runs when the receiver thread stops, and closes the ViewManager entry kept under the
		 * Localhost address.
		 */
		public void handleThreadStop() {
			// ホストごとの接続状態を閉じる
			ViewManager.viewClose(this.clientAddress.getHostAddress());
		}

		/**
		 * Starts a separate AgentReceiverShutdownUmpire thread with this listener as its
		 * NetworkAuditor, so the check runs off the calling thread.
		 */
		public void handleEvent(AgentReceiver receiver) {
			Thread unpire = new AgentReceiverShutdownUmpire(receiver, this);
			// 検査スレッド呼び出し
			unpire.start();
		}

		/**
		 * Returns true only when ViewManager holds an ActionComponent for the Localhost address
		 * and that component reports it is connected; a missing entry gives false. The check is
		 * made while holding the component's lock.
		 */
		public boolean isConnected() {
			ActionComponent actionComponent = ViewManager.getViewConnector(this.clientAddress.getHostAddress());
			if(actionComponent != null) {
				synchronized(actionComponent) {
					if(!actionComponent.isConnected()) {
						return false;
					} else {
						return true;
					}
				}
			}
			return false;
		}
	}
}
