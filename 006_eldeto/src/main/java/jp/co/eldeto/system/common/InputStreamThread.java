package jp.co.eldeto.system.common;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
* InputStreamを別スレッドで読み込む。
*/
public class InputStreamThread extends Thread {

	/**バッファ */
	private BufferedInputStream bis;
	/** バッファのバイトサイズ */
	private int capacity;

	/** エラーが起こったか？ */
	private boolean error = false;
	/** エラーが起こった際に、メッセージを格納 */
	private String message = null;


	/**
	 * コンストラクタ
	 *
	 * @param is 読み込むInputStream
	 * @param size 指定バッファサイズ
	 */
	public InputStreamThread(InputStream is , int size) {
		// Daemon status means a blocked read never keeps the JVM alive on exit.
		this.setDaemon(true);
		bis = new BufferedInputStream(is , size);
		capacity = size;
	}

	/**
	 * コンストラクタ
	 *
	 * @param is 読み込むInputStream サイズ指定なし(初期512byte)
	 */
	public InputStreamThread(InputStream is){
		this(is , 512);
	}

	/**
	 * 別スレッドでInputStreamを読み込む。
	 */
	public void run() {
		byte[] buf = new byte[capacity];
		try {
			while (bis.read(buf, 0, capacity) != -1) ;
		} catch (Throwable t) {
			// Any Throwable ends draining; the flag and message keep the cause for isError and
			// getMessage.
			System.out.println(t.getMessage());
			error = true;
			message = t.getMessage();
		}
	}

	/**
	 * どこかでエラーが起こったか
	 *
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
	 * InputStreamを閉じる
	 */
	public void close() throws IOException {
		bis.close();
	}

}
