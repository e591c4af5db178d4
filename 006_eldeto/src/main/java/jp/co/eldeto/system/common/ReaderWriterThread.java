/*
 * Daemon thread that reads lines from an input stream with the default charset and prints each to
 * an output stream through a PrintStream until the input ends. The output is used as-is when it
 * already is a PrintStream; otherwise it is wrapped with auto-flush, so each printed line is
 * flushed. Error state is kept in a flag and message for the owner to poll, in the same way as the
 * other copy threads.
 */
package jp.co.eldeto.system.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * 指定した入力ストリームをコントロールして、指定したプリントストリームに振り替えるスレッドクラスです。<br>
 *  <br><br>
 * <pre>
 * <b>サンプルソース</b><br>
 * 
 * ReaderWriterThread ps1 = new ReaderWriterThread(new ByteArrayInputStream(bytes1), new ByteArrayOutputStream());
 * ps1.start();
 * <br>
 * ps1.close();
 * </pre>
 *  
 */
public class ReaderWriterThread extends Thread {
    private static int DEFAULT_BUFFER_CAPACITY = 512;
    
	private BufferedReader br;
    private PrintStream ps;
	private boolean lively = false;
	private boolean error = false;
	private String  message = null;
	
	public ReaderWriterThread(InputStream is, OutputStream os, int size) {
		setDaemon(true); //デーモン登録
		br = new BufferedReader(new InputStreamReader(is), size);
        // An existing PrintStream keeps its own flushing behaviour and is not wrapped again.
        if (os instanceof PrintStream) {
            ps = (PrintStream) os;
        } else {
            // Auto-flush true makes every println flush, so output appears line by line.
            ps = new PrintStream(os, true);
        }
	}

	public ReaderWriterThread(InputStream is, OutputStream os) {
        this(is, os, DEFAULT_BUFFER_CAPACITY);
	}
	
	public void run() {
		String buf = null;
		lively = true;
		
		while(lively) {
			try {
				// readLine drops the terminator; println adds the PrintStream's line separator
				// again.
				buf = br.readLine();
				
				if(buf != null) {
					try {
						println(buf);
					} catch(IOException ioe) {
						System.out.println(ioe.getMessage());
						error = true;
						message = ioe.getMessage();
						while(br.readLine() != null); //パイプを空にします
						// Rethrown after the input is drained, so the outer IOException catch
						// stops the loop.
						throw ioe;
					}
				} else {
					lively = false; //nullなのでループから抜けます
				}
			} catch(IOException ioe) {
				lively = false; //ストリームが遮断されているのでここを抜けます
			} catch(Throwable t) {
				// Other failures only set the error state; reading goes on.
				System.out.println(t.getMessage());
				error = true;
				message = t.getMessage();
			}
		}
		
		lively = false;
	}

    /**
     * エラー発生状態に応じた検査結果を返します。
     */
	public boolean isError() {
		return error;
	}

    /**
     * エラー発生時にメッセージを取得します。<br>
     * @return エラー時はメッセージを返します。それ以外のときは null を返します。
     */
	public String getMessage() {
		if(error) {
			return message;
		}
		
		return null;
	}
	
    /**
     * エラー発生に応じた状態をリセットします。
     */
	public void reset() {
		// Only the flag is reset, which also makes getMessage return null again.
		error = false;
	}
	
    /**
     * スレッドを閉じます。
     * @throws IOException
     */
	public void close() throws IOException {
		// Stops the loop from outside by clearing the flag and interrupting the thread.
		lively = false;
		interrupt();
	}

    /**
     * 文字列を1行出力します。
     * @param stream
     * @throws IOException
     */
    synchronized public void println(String stream) throws IOException {
        ps.println(stream);
    }
}
