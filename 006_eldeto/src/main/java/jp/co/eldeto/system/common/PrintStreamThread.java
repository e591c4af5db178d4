/*
 * Daemon thread that reads text line by line from a Reader, or from an InputStream decoded with
 * the default charset, and prints each line to a PrintStream until the input ends. Printing goes
 * through a synchronized println, which callers can also use, so their lines and copied lines do
 * not mix within a line. A failure sets an error flag and message that the owner checks through
 * isError and getMessage after or during the run.
 */
package jp.co.eldeto.system.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;

/**
 * 指定したリーダーインスタンスもしくは入力ストリームインスタンスをバッファに溜め込み指定した、プリントストリームインスタンスに出力します。<br>
 *  <br><br>
 * <pre>
 * <b>サンプルソース</b><br>
 * 
 * PrintStreamThread ps1 = new PrintStreamThread(new ByteArrayInputStream(bytes1), System.out);
 * PrintStreamThread ps2 = new PrintStreamThread(new ByteArrayInputStream(bytes2), System.err);
 * ps1.start();
 * ps2.start();
 *  <br><br>
 * ps1.close();
 * ps2.close();
 * </pre>
 *  
 */
public class PrintStreamThread extends Thread {
    /**
     * Buffer size of the line reader when the caller gives none.
     */
    private static int DEFAULT_BUFFER_CAPACITY = 512;
    
	private BufferedReader br;
    private PrintStream ps;
	private boolean lively = false;
	private boolean error = false;
	private String  message = null;
	
	public PrintStreamThread(Reader rs, PrintStream ps, int size) {
		// Daemon, so an unfinished copy does not keep the JVM alive.
		setDaemon(true);
		br = new BufferedReader(rs, size);
        this.ps = ps;
	}

	public PrintStreamThread(Reader rs, PrintStream ps) {
        this(rs, ps, DEFAULT_BUFFER_CAPACITY);
    }

    public PrintStreamThread(InputStream is, PrintStream ps, int size) {
        // Bytes are decoded with the platform default charset.
        this(new InputStreamReader(is), ps, size);
    }

    public PrintStreamThread(InputStream is, PrintStream ps) {
		this(is, ps, DEFAULT_BUFFER_CAPACITY);
	}
	
	public void run() {
		String buf = null;
		lively = true;
		
		while(lively) {
			try {
				// readLine strips the line terminator; println adds the PrintStream's own line
				// separator back.
				buf = br.readLine();
				
				if(buf != null) {
					try {
						println(buf);
					} catch(IOException ioe) {
						System.out.println(ioe.getMessage());
						error = true;
						message = ioe.getMessage();
						while(br.readLine() != null); //パイプを空にします
						throw ioe;
					}
				} else {
					// A null line means end of input and ends the loop.
					lively = false;
				}
			} catch(IOException ioe) {
				lively = false;
			} catch(Throwable t) {
				// Other failures are recorded and the loop continues with the next line.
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
		// Clears only the flag; the old message stays but is hidden, since getMessage checks the
		// flag first.
		error = false;
	}
	
    /**
     * スレッドを閉じます。
     * @throws IOException
     */
	public void close() throws IOException {
		// Stops the loop from the outside; it ends after the read in progress returns.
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
