package jp.co.eldeto.system.rcp.connector.client;

/**
 * クライアントからサーブレットと呼ばれるプログラムにオブジェクトを転送するプロトコルです。
 * <p />
 * 通信を行う際の流れは以下のとおりです。
 * <ol>
 * <li>サーバーのエンドポイントに対して、Javaオブジェクトシリアライズ形式でメッセージ(Object)を転送します。</li>
 * <li>サーバーはそれに対するレスポンスをJavaオブジェクトシリアライズ形式(Object)で返します。</li>
 * </ol>
 *
 */
public interface IClientConnector {

	/**
	 * サーバーにリクエストを送信します。
	 *
	 * @param servletName リクエストを送るサーブレット名
	 * @param message サーバーに送るメッセージデータ
	 * @return サーバーからの返答結果
	 * @throws ConnectionException サーバーとの接続ができなかった場合、あるいはエラーコードを返してきた場合。
	 */
	Object request(String servletName, Object message) throws ConnectionException;

}
