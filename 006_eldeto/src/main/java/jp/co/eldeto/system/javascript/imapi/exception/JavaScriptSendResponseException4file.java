/*
 * Streams a file's bytes into an HTTP response body and can delete the file afterwards. The static
 * block reads the copy buffer size from a system property named after this class plus
 * ".BUFFER_SIZE", keeping 1024 when the property is absent or is not an integer. send sets the
 * content length, copies the file chunk by chunk, closes both streams and then applies the delete
 * flag.
 */
package jp.co.eldeto.system.javascript.imapi.exception;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.platform.log.Logger;

/**
 * ファイル形式のHTTPレスポンス送信を意味する例外です。
 */
public class JavaScriptSendResponseException4file
extends JavaScriptSendResponseException
{
	/** シリアルバージョンID */
	private static final long serialVersionUID = -5762183451522231781L;
	
	/** ロガー */
	private static final Logger logger = Logger.getLogger();
	
	/** 空文字列 */
	private static final String EMPTY_STRING = "";
	
	/**
	 * ファイル読み込みのバッファサイズ[bytes]
	 * <p>
	 * システムプロパティの
	 * 「jp.co.eldeto.system.javascript.imapi.exception.JavaScriptSendResponseException4file.BUFFER_SIZE」
	 * にて値を変更する事ができます。
	 * </p>
	 * <p>
	 * 値を省略した場合はデフォルト値が使用されます。
	 * </p>
	 */
	private static int BUFFER_SIZE = 1024;
	static
	{
		String bufferSize = System.getProperty(
				JavaScriptSendResponseException4file.class.getName() + ".BUFFER_SIZE");
		
		if (bufferSize != null)
		{
			try
			{
				BUFFER_SIZE = Integer.parseInt(bufferSize);
			}
			catch (NumberFormatException e)
			{
				logger.trace(e.getLocalizedMessage(), e);
			}
		}
		
		logger.trace("BUFFER_SIZE: {}", BUFFER_SIZE);
	}
	
	/** HTTPレスポンスに埋め込む一時ファイル */
	private File file;
	
	/** レスポンス送信後に一時ファイルを削除するフラグ */
	private Boolean isDelete;
	
	/**
	 * コンストラクタ
	 * @param file HTTPレスポンスに埋め込む一時ファイル
	 * @param isDelete HTTPレスポンス送信後に一時ファイルを削除する場合にはtrue
	 */
	public JavaScriptSendResponseException4file(final File file, final Boolean isDelete)
	{
		// The empty string passes the parent's null check, so getSource here returns an empty
		// array and the file is sent instead.
		super(EMPTY_STRING);
		this.file = file;
		this.isDelete = isDelete;
	}
	
	/**
	 * HTTPレスポンスを送信します。
	 * {@inheritDoc}
	 * @param resp {@inheritDoc}
	 * @throws IOException 送信に失敗した場合
	 */
	public void send(final HttpServletResponse resp) throws IOException
	{
		if (logger.isTraceEnabled())
		{
			logger.trace("==================================");
			logger.trace("file.getAbsolutePath(): {}", file.getAbsolutePath());
			logger.trace("file.length()         : {}[bytes]", file.length());
			logger.trace("isDelete              : {}", isDelete);
			logger.trace("==================================");
		}
		
		resp.setContentLength((int)file.length());
		
		// バッファリングされた入力ストリームを使用する。
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		OutputStream out = resp.getOutputStream();
		
		try
		{
			byte[] buf = new byte[BUFFER_SIZE];
			
			for (;;)
			{
				// read returns -1 only at end of file. With the default buffer, a 1324-byte file
				// is written as a 1024-byte chunk followed by a 300-byte chunk.
				int len = in.read(buf);
				
				if (len == -1)
				{
					break;
				}
				
				out.write(buf, 0, len);
			}
		}
		finally
		{
			in.close();
			out.close();
			
			// This runs in the finally block after both streams close, so the delete is attempted
			// even when copying threw. Its result is only traced.
			if (isDelete)
			{
				boolean result = file.delete();
				logger.trace("delete result: {}", result);
			}
		}
	}
}
