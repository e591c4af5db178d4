package jp.co.eldeto.system.rcp.connector.client;

import jp.co.eldeto.system.rcp.connector.client.internal.util.Messages;

import org.apache.commons.httpclient.HttpClient;

/**
 * サーバーへの接続に失敗した場合の例外クラス。 サーバーとの通信時に発生した情報をエラーコードや、メッセージに反映する。
 */
public class ConnectionException extends Exception {

	/**
	 * シリアライズID。
	 */
	private static final long serialVersionUID = -740038696164105960L;

	/** エラーコード */
	private final int errorCode;

	/** アプリケーションIF用セッションクライアントインスタンス */
	private final HttpClient client;

	/**
	 * コンストラクタ。
	 * 
	 * @param errorCode エラーコード
	 */
	public ConnectionException(final int errorCode) {
		super();
		this.errorCode = errorCode;
		this.client = null;
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param errorCode エラーコード
	 * @param client アプリケーションIF用セッションクライアントインスタンス
	 */
	public ConnectionException(final int errorCode, final HttpClient client) {
		this.errorCode = errorCode;
		this.client = client;
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param errorCode エラーコード
	 * @param client アプリケーションIF用セッションクライアントインスタンス
	 * @param cause エラー原因
	 */
	public ConnectionException(final int errorCode, final HttpClient client, final Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
		this.client = client;
	}

	/**
	 * エラーコードを取得します。
	 * 
	 * @return エラーコード
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * エラーコードに対するメッセージと、HTTPクライアントのプロキシ情報を出力します。
	 */
	@Override
	public String getMessage() {
		// The message is looked up in the resource bundle by the decimal form of the error code,
		// so code 5 reads key "5".
		StringBuilder sb = new StringBuilder(Messages.getString(Integer.toString(errorCode)));
		// Proxy host and port are added only when a client was given; the single-argument
		// constructor leaves it null.
		if (client != null) {
			sb.append("\n proxy : "); //$NON-NLS-1$
			sb.append(client.getHostConfiguration().getProxyHost());
			sb.append(" : "); //$NON-NLS-1$
			sb.append(client.getHostConfiguration().getProxyPort());
		}
		return sb.toString();
	}

}
