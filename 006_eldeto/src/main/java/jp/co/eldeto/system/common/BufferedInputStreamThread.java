/*
 * Reads an InputStream on a daemon thread into an in-memory byte buffer, which can then be read
 * back as bytes or text. run() copies the stream chunk by chunk through the synchronized write
 * method. reset() swaps in a fresh buffer under the same lock, so it hands over the bytes gathered
 * so far without losing concurrent writes. A failure while reading stops the loop and is recorded
 * in error and message rather than thrown.
 */
package jp.co.eldeto.system.common;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
* InputStreamを別スレッドで読み込む。
*/
public class BufferedInputStreamThread extends Thread {
	
	/** バッファ */
	private BufferedInputStream bis;
	/** OutputStream */
	private ByteArrayOutputStream baos = new ByteArrayOutputStream();
	
	/** エラーが起こったか？ */
	private boolean error = false;
	/** エラーが起こった際に、メッセージを格納 */
	private String message = null;
	
	
	/**
	 * コンストラクタ
	 *
	 * @param is 読み込むInputStream
	 */
	public BufferedInputStreamThread(InputStream is) {
		// Daemon status lets the JVM exit even while this thread is still blocked on a stream that
		// never ends.
		this.setDaemon(true);
		this.bis = new BufferedInputStream(is);
	}
	
	/**
	 * 別スレッドでInputStreamを読み込む。
	 */
	public void run() {
		byte[] buf = new byte[256];
		try {
			int max = 0;
			// read returns how many bytes it actually filled, from 0 to 256, and only that many
			// are copied; -1 marks the end of the stream and ends the loop.
			while ((max = bis.read(buf, 0, 256)) != -1) {
				this.write(buf, 0, max);
			}
		} catch (Throwable t) {
			// Any Throwable, Errors included, ends reading, but bytes already written stay in the
			// buffer.
			System.out.println(t.getMessage());
			error = true;
			message = t.getMessage();
		}
	}
	
	/**
	 * どこかでエラーが起こったか
	 * @return boolean 起こった場合はtrue
	 */
	public boolean isError() {
		return error;
	}
	
	/**
	 * エラーが起こった際のメッセージを取得する。
	 * 但し起こった場合のみ設定される。
	 *
	 * @return message メッセージ
	 */
	public String getMessage() {
		return message;
	}
	
	/**
	 * InputStreamとバッファを閉じる
	 */
	public void close() throws IOException {
		try {
			// The buffer is closed in finally, so it is closed even when closing the stream
			// throws.
			bis.close();
		} finally {
			baos.close();
		}
	}
	
	/**
	 * 読み込んだByteデータをバッファに書き込む。
	 *
	 * @param stream 読み込んだByteデータ
	 */
	public void write(byte stream[]) {
		write(stream, 0, stream.length);
	}
	
	/**
	 * 読み込んだByteデータをバッファに書き込む。
	 *
	 * @param stream 読み込んだByteデータ
	 * @param off データの何番目から
	 * @param len どこまで格納するか
	 */
	public synchronized void write(byte stream[], int off, int len) {
		baos.write(stream, off, len);
	}
	
	/**
	 * 出力されたByteデータを指定された文字コードで文字列に変換する。
	 *
	 * @param enctype 文字コード
	 */
	public String getString(String enctype)
	throws UnsupportedEncodingException {
		return baos.toString(enctype);
	}
	
	/**
	 * 出力されたByteデータを文字列に変換する。
	 */
	public String getString() {
		// Decodes with the platform default charset.
		return baos.toString();
	}
	
	/**
	 * 出力されたByteデータを配列で取得する。
	 */
	public byte[] toByteArray() {
		return baos.toByteArray();
	}
	
	/**
	 * 出力されたByteデータを取得し、内部にあるByteデータを開放する。
	 */
	public synchronized byte[] reset() {
		// The old buffer is detached and replaced while holding the lock, so any write waiting on
		// the lock lands in the new buffer.
		ByteArrayOutputStream oldbaos = baos;
		baos = new ByteArrayOutputStream();
		byte byte_data[] = oldbaos.toByteArray();
		try {
			oldbaos.close();
		} catch (IOException ioe) {
			System.out.println(ioe.getMessage());
		}
		
		return byte_data;
	}

}
