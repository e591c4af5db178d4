/*
 * Daemon thread that copies bytes from an input stream to an output stream in chunks of the given
 * capacity until the input ends. Callers may also push bytes straight to the output with write.
 * That method is synchronized and flushes, so a caller's block and a copied chunk never
 * interleave. Errors are recorded in a flag and message that the owner polls through isError and
 * getMessage.
 */
package jp.co.eldeto.system.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 入力ストリームから読み込んだデータを出力ストリームへ書き出すスレッドです。<br>
 * 
 *   <br><br>
 * <pre>
 * <b>サンプルソース</b><br>
 * 
 * OutputInputStreamThread os = new OutputInputStreamThread(new ByteArrayInputStream(bytes1), new ByteArrayOutputStream());
 * os.start();
 * <br>
 * os.write(bytes2);
 *  <br><br>
 * os.close();
 * </pre>
 *  
 */
public class OutputInputStreamThread extends Thread {
	/**
	 * Used both as the buffer size of both buffered streams and as the chunk size read in one go;
	 * 512 when not given.
	 */
	private int capacity;
	private BufferedInputStream bis;
    private BufferedOutputStream bos;
	private boolean lively = false;
	private boolean error = false;
	private String  message = null;
	
	public OutputInputStreamThread(InputStream is, OutputStream os) {
		this(is, os, 512);
	}
	
	public OutputInputStreamThread(InputStream is, OutputStream os, int size) {
		// Daemon, so a blocked copy loop does not keep the JVM running.
		setDaemon(true);
		capacity = size;
		bis = new BufferedInputStream(is, size);
        bos = new BufferedOutputStream(os, size);
	}
	
	public void run() {
		byte[] buf = new byte[capacity];
		int max = 0;
		lively = true;
		
		while(lively) {
			try {
				max = bis.read(buf);
				
				// -1 means end of input and ends the loop; any other count is written straight
				// through.
				if(max != -1) {
					try {
                        write(buf, 0, max);
					} catch(IOException ioe) {
						System.out.println(ioe.getMessage());
						error = true;
						// The input is drained to the end before rethrowing, so the process
						// writing to it is not left blocked.
						message = ioe.getMessage();
						while(bis.read() != -1); //パイプを空にします
						// The rethrown exception reaches the IOException catch below, which stops
						// the loop.
						throw ioe;
					}
				} else {
					lively = false;
				}
			} catch(IOException ioe) {
				lively = false;
			} catch(Throwable t) {
				// Any other failure is recorded but the loop keeps reading.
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
		// Only the flag is cleared; because getMessage checks the flag, it returns null again
		// afterwards.
		error = false;
	}
	
    /**
     * スレッドを閉じます。
     * @throws IOException
     */
	public void close() throws IOException {
		// Clears the loop flag and interrupts the thread; the loop exits once the current read
		// returns.
		lively = false;
		interrupt();
	}

    /**
     * バイトデータをストリーム出力します。
     * ＊this.write(b, 0, b.length)と同じです。
     * @param stream
     * @throws IOException
     */
    public void write(byte[] stream) throws IOException {
        write(stream, 0, stream.length);
    }

    /**
     * バイトデータをストリーム出力します。
     * @param stream
     * @param off
     * @param len
     * @throws IOException
     */
    synchronized public void write(byte[] stream, int off, int len) throws IOException {
        // Flushing on every call makes each block appear on the output at once.
        bos.write(stream, off, len);
        bos.flush();
    }
}
