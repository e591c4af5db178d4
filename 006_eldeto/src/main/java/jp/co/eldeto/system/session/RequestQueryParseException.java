package jp.co.eldeto.system.session;

/**
 * クエリ文字列解析用の例外.
 */
public class RequestQueryParseException extends Exception{

	/**
	 * 例外のメッセージ付きコンストラクタ.
	 * @param message メッセージ
	 */
	public RequestQueryParseException(String message){
		// The message describes why the query string could not be parsed.
		super(message);
	}

}
