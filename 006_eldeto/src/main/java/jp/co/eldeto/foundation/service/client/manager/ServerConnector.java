/*
 * Wraps a SocketConnectionDistributor as a NetworkConnector, so every connection the connector
 * asks for comes from that distributor.
 */
package jp.co.eldeto.foundation.service.client.manager;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.NetworkConnector;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;

public class ServerConnector extends NetworkConnector implements Serializable {

	/**
	 * コネクションのファクトリ
	 */
	private transient SocketConnectionDistributor socketConnectionDistributor = null;

	/**
	 * サーバー間オブジェクト通信クライアントを生成します。
	 * <p>
	 * <b>機能説明：</b><br>
	 * サーバーオブジェクトとのネットワーク接続のクライアントを生成します。<br>
	 * </p>
	 * 
	 * @param socketConnection
	 *            ソケットコネクションのディストリビュータ
	 */
	public ServerConnector(SocketConnectionDistributor socketConnection) {
		// Stores the distributor as given. The field is transient, so a deserialized instance
		// holds null here.
		socketConnectionDistributor = socketConnection;
	}

	/**
	 * ソケットコネクションのディストリビュータを取得します。
	 * 
	 * @return ソケットコネクションのディストリビュータ
	 */
	public SocketConnectionDistributor getSocketConnectionDistributor() {
		return socketConnectionDistributor;
	}

	/**
	 * データコネクションを取得します。
	 * 
	 * @return コネクションオブジェクト
	 * @exception IOException
	 *                ネットワークのコネクション初期化処理に失敗した場合にスローされます。
	 */
	@Override
	protected SocketConnection connection() throws IOException {
		// Hands each connection request to the distributor, which makes a new connection or reuses
		// one.
		return socketConnectionDistributor.connection();
	}
}
