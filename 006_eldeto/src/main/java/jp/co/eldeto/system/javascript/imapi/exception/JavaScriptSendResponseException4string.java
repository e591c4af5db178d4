package jp.co.eldeto.system.javascript.imapi.exception;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletResponse;

/**
 * 文字列形式のHTTPレスポンス送信を意味する例外です。
 */
public class JavaScriptSendResponseException4string
extends JavaScriptSendResponseException
{
	/**
	 * コンストラクタ
	 * @param source HTTPレスポンスの送信元データ
	 */
	public JavaScriptSendResponseException4string(final String source)
	{
		super(source);
	}
	
	/**
	 * HTTPレスポンスを送信します。
	 * {@inheritDoc}
	 * @param resp {@inheritDoc}
	 * @throws IOException 送信に失敗した場合
	 */
	public void send(final HttpServletResponse resp) throws IOException
	{
		// This uses the writer, so getOutputStream() must not already have been called on this
		// response.
		Writer out = resp.getWriter();
		out.write(getSource());
		out.close();
	}
}
