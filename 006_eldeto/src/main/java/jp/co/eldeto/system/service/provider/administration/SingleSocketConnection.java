/*
 * Wraps an ExtendedSocket as a SocketConnection for platform requests, with a release method that
 * leaves the socket open.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.IOException;

import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;

/**
 * サービスプラットフォーム専用のリクエスト用コネクション
 */
public class SingleSocketConnection extends SocketConnection {
	/**
	 * Protected, so only subclasses and code in this package can create one; an IOException from
	 * the superclass propagates.
	 */
	protected SingleSocketConnection(ExtendedSocket socket) throws IOException {
		super(socket);
	}

	/**
	 * コネクションを開放します。<br>
	 *
	 * ただし、サービスプラットフォーム管理機構用のコネクションは使いまわすため
	 * コネクションを閉じる処理・オブジェクトのリソースを解放する処理を呼ばない
	 * とする。
	 */
	public void release() throws IOException {
	}
}
