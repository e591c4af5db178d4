/*
 * Applies a text block of header lines followed by a body to a servlet response. The constructor
 * turns a null text into "". send returns at once if the response is already committed. Otherwise
 * it reads lines and sets each "name: value" line as a header, using setContentType for
 * Content-Type. At the first empty line it writes every remaining character to the output stream
 * and closes the stream.
 */
package jp.co.eldeto.system.javascript.imapi.exception;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.system.common.Log;

/**
 * <P>transmissionResponseが実行された事を意味する例外です。
 */
public class JavaScriptTransmissionException extends JSSPTransitionalException
{
	private String stream = null;
	
	public JavaScriptTransmissionException(final String stream)
	{
		super();
		
		if (stream != null) {
			this.stream = stream;
		} else {
			// nullの場合は空文字をセットする。
			this.stream = "";
		}
	}
	
	public String getSource()
	{
		return this.stream;
	}
	
	public void send(final HttpServletResponse resp)
	{
		// レスポンスがコミット済みの場合は何もしない
		boolean com = resp.isCommitted();
		if (com) 
		{
			return;
		}
		
		StringReader sr = new StringReader(this.stream);
		BufferedReader bf = new BufferedReader(sr);
		
		// 出力ヘッダーを行毎に走査
		try
		{
			while(bf.ready())
			{
				String line = bf.readLine();
				
				if (line == null)
				{
					break;
				}
				if(line != null)
				{
					if ((line.length() == 0))
					{
						// 一行が空行の場合
						// (ヘッダーとボディの区切り)
						OutputStream os = resp.getOutputStream();
						
						try
						{
							while (bf.ready())
							{
								// Each char goes through OutputStream.write(int), which keeps only
								// the low eight bits.
								int chr = bf.read();
								
								if (chr >= 0)
								{
									os.write(chr);
								}
								else
								{
									break;
								}
							}
							os.flush();
						}
						catch (IOException ioe)
						{
							Log.sysErr("Error: " + ioe.getMessage());
						}
						finally {
							try {
								os.close();
							} catch (IOException ioe) {
							}
							
							bf.close();
						}
					} else
					{
						// 通常の行の場合
						StringTokenizer st =
							new StringTokenizer(line, ":", true);
						
						// The tokenizer also returns the colons, so "X-A: b:c" yields X-A, ":", "
						// b", ":", "c". The value joins everything after the first colon into "
						// b:c" and trims it to "b:c". A line without a colon, or one like "Name:",
						// gives fewer than three tokens and is skipped.
						if (st.countTokens() >= 3) {
							try {
								String name = st.nextToken().trim(); // ヘッダー名前
								st.nextToken(); // 区切りのコロンを飛ばす。
								
								StringBuffer sb = new StringBuffer(); // ヘッダー値
								while (st.hasMoreTokens())
									sb.append(st.nextToken());
								
								if (name.equals("Content-Type")) {
									resp.setContentType(sb.toString().trim());
								} else {
									resp.setHeader(name, sb.toString().trim());
								}
							}
							catch (NoSuchElementException nsee)
							{
							}
						}
					}
				}
			}
		}
		catch (IOException ioe) {}
	}
}
