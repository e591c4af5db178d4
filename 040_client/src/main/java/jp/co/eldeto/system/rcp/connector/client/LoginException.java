package jp.co.eldeto.system.rcp.connector.client;

/**
 * {@link IAuthenticator}による認証に成功しなかった場合の例外クラス。
 */
public class LoginException extends Exception {

	/**
	 * シリアライズID。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ。
	 * 
	 * @param message エラーメッセージ
	 */
	public LoginException(final String message) {
		super(message);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param cause エラー原因
	 */
	public LoginException(final Throwable cause) {
		// Without an explicit message, getMessage() gives the cause's toString().
		super(cause);
	}
}
