/*
 * Abstract exception that keeps the response source text as a char array made by toCharArray.
 * Subclasses decide how send writes it to a servlet response. A null source is rejected in the
 * constructor with NullPointerException.
 */
package jp.co.eldeto.system.javascript.imapi.exception;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * <P>sendResponseが実行された事を意味する例外です。
 */
public abstract class JavaScriptSendResponseException extends JSSPTransitionalException
{
	/** HTTPレスポンスの送信元データ */
	private char[] chars;
	
	/**
	 * コンストラクタ
	 * @param source HTTPレスポンスの送信元データ
	 */
	public JavaScriptSendResponseException(final String source)
	{
		super();
		
		if (source != null) {
			this.chars = source.toCharArray();
		} else {
			throw new NullPointerException("HTTP response source is empty.");
		}
	}
	
	/**
	 * レスポンス送信元データを取得します。
	 * @return レスポンス送信元データ
	 */
	public char[] getSource()
	{
		// Returns the stored array itself, so a caller that changes it changes what later calls
		// see.
		return this.chars;
	}
	
	/**
	 * HTTPレスポンスを送信します。
	 * @param resp HTTPレスポンスを示すオブジェクト
	 * @throws IOException 送信に失敗した場合
	 */
	public abstract void send(HttpServletResponse resp) throws IOException;
}
