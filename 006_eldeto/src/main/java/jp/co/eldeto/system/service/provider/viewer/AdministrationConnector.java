/*
 * Supplies NetworkConnector with sockets taken from a ConnectProvider, and can apply its own read
 * timeout to each socket before returning it. getConnectProvider hands the provider back so
 * PlatformManagerMapController can reuse its address, port and timeout.
 */
package jp.co.eldeto.system.service.provider.viewer;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.NetworkConnector;
import jp.co.eldeto.foundation.utility.net.SocketConnection;

/**
 * <p>Administration-connector.</p>
 *
 * <p><b>connectProvider端へのコネクション(プロバイダCOMPONENT処理)</b></p>
 * 接続された管理-ビューワとの接続に、ActionListener等を利用して通信を行う際に使用する<br>
 * NetworkConnector実装Beanである。<br>
 * 実際のコネクション取得処理は、コネクションプロバイダに依存する。<br/>
 *
 */
public class AdministrationConnector extends NetworkConnector implements Serializable {

	/** Socket Provider **/
	private transient ConnectProvider connectProvider;

	/** Socket-timeout **/
	private transient int socketTimeOut = 0;

	/**
	 * <p>コンストラクタ</p>
	 * @param socketPool SocketPool.
	 */
	public AdministrationConnector(ConnectProvider socketPool) {
		this.connectProvider = socketPool;
	}

	/**
	 * <p>プロバイダの獲得</p>
	 * @return ExtendedSocketPool プロバイダ.
	 */
	public ConnectProvider getConnectProvider() {
		return this.connectProvider;
	}

	/**
	 * <p>コネクションの獲得.</p>
	 * @return コネクション情報
	 * @throws IOException IOException 予期せぬI/O例外が発生した
	 */
	protected SocketConnection connection() throws IOException {

		// A timeout of zero or less returns the provider's socket untouched, so any SO timeout set
		// when the socket was created stays in force.
		if(this.socketTimeOut <= 0) {
			return this.connectProvider.connection();

		} else {

			SocketConnection sc = this.connectProvider.connection();

			// setSoTimeout is called only when the value differs: a socket already at 3000, with
			// the field also 3000, is left as it is.
			if(this.socketTimeOut != sc.getSocket().getSoTimeout()) {
				sc.getSocket().setSoTimeout(this.socketTimeOut);
			}

			return sc;
		}
	}
}
