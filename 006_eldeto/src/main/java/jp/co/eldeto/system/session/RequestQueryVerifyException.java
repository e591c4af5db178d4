package jp.co.eldeto.system.session;

/**
 * クエリ文字列認証用の例外.
 *
 */
public class RequestQueryVerifyException extends Exception{

	/**
	 * 例外のメッセージ付きコンストラクタ.
	 * @param message メッセージ
	 */
	public RequestQueryVerifyException(String message){
		// The message describes why the query string failed verification.
		super(message);
	}

}
