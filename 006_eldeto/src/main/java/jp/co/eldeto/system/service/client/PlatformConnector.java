/*
 * Base client-side agent whose subclasses supply the work in action and take connections from
 * connection(). The no-argument constructor uses a HollowSocketPool. The address and port
 * constructor uses an ExtendedSocketPool that starts an AgentReceiver for each socket it reports
 * as connected. socketPool is transient, and finalize destroys it and then drops the reference.
 */
package jp.co.eldeto.system.service.client;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.foundation.utility.net.SocketEventListener;
import jp.co.eldeto.foundation.utility.net.UnsupportedNetworkConnectException;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.net.AgentReceiver;
import jp.co.eldeto.system.net.ExtendedSocketPool;
import jp.co.eldeto.system.net.HollowSocketPool;

/**
 * <p>クライアント/サーバー間の通信を行うための抽象<code>NetworkAgent</code>クラスです。</p>
 * 
 * <p>実際の処理内容はサブクラスで{@link #action}を実装して定義します。</p>
 *
 * @see jp.co.eldeto.system.service.client.administration.ProductionInspector
 */
public abstract class PlatformConnector
extends NetworkAgent
implements Serializable {
	/*--- クラス内リスナー ---*/
	private static class ConnectSocketEventListener
	implements SocketEventListener, Serializable {
		protected ConnectSocketEventListener() {}
		/**
		 * Called by the pool for each connected socket, and starts a new AgentReceiver on it.
		 */
		public void handleSocketEvent(ExtendedSocket socket) throws IOException {
			try {
				AgentReceiver receiver = new AgentReceiver(socket);
				receiver.start();
			} catch (Throwable t) {
				Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
				// ログ出力可能な場合ログ出力する
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if(enabledFlg){
					networkLogger.error("Network Connection error["
							+ socket.getSocket().getInetAddress().getHostName()
							+ ":" + socket.getSocket().getPort() + "] -> " + t.getMessage(),t);
				}
				socket.close();
			}
		}
	}
	
	/*--- フィールド ---*/
	/** サーバー・クライアント間通信用コネクション通知ソケット */
	private transient SocketConnectionDistributor socketPool;
	
	/*--- コンストラクタ ---*/
	/**
	 * インスタンスを構築します。<br />
	 * <code>connection()</code>の取得元として<br />
	 * {@link jp.co.eldeto.system.net.HollowSocketPool}オブジェクトを生成します。
	 */
	protected PlatformConnector() {
		socketPool = new HollowSocketPool();
	}

	/**
	 * <p>指定されたサーバーアドレス、ポートに接続する{@link jp.co.eldeto.system.net.ExtendedSocketPool}を使用して<br />
	 * <code>PlatformConnector</code>を生成します。</p>
	 * 
	 * @param address 接続を確立対象のサーバーアドレス
	 * @param port 接続を確立対象のポート番号
	 */
	protected PlatformConnector(String address, int port) {
		// The pool targets the given address and port; the listener is added before the pool is
		// stored and used.
		ExtendedSocketPool pool = new ExtendedSocketPool(address, port, 1);
		pool.addConnectSocketEventListener(new ConnectSocketEventListener());
		socketPool = pool;
	}
	
	/**
	 * サブクラスで任意の通信処理を実行します。
	 * 
	 * @param arg 処理パラメータ
	 * 
	 * @return 通信結果
	 * 
	 * @exception RuntimeException 実行時通信エラー
	 * @exception Error 致命的な通信エラー
	 */
	public abstract Object action(Object arg) throws RuntimeException, Error;
	
	/**
	 * <code>SocketConnectionDistributor</code>から<code>SocketConnection</code>を取得します。
	 * 
	 * @return <code>SocketConnection</code>
	 * 
	 * @exception UnsupportedNetworkConnectException
	 * @exception IOException
	 */
	protected SocketConnection connection()
			throws UnsupportedNetworkConnectException, IOException {
		// Each call hands back whatever the current pool supplies.
		return socketPool.connection();
	}
	
	/**
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws Throwable {
		// Destroys the pool first and then clears the field.
		socketPool.destroy();

		socketPool = null;
	}
}
