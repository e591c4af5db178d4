package jp.co.eldeto.system.rcp.connector.client;

/**
 * サーバーとの通信で発生したエラーのコード。
 * <p>
 * {@link ConnectionException#getErrorCode()}が返す数値であり、その数値をキーとしてメッセージを引きます。
 * </p>
 */
public enum ErrorCode {

	/** 原因不明のエラー */
	UNKNOWN_ERROR(1),

	/** 通信時の入出力エラー */
	IO_ERROR(2),

	/** レスポンスのクラスが見つからない */
	CLASS_NOT_FOUND_ERROR(3),

	/** セッションが無効 */
	NO_SESSION(4);

	/** エラーコードの数値 */
	private final int code;

	/**
	 * The message is looked up by this number, not by the ordinal, so a code must keep its number
	 * when constants are added or reordered.
	 */
	private ErrorCode(final int code) {
		this.code = code;
	}

	/**
	 * エラーコードの数値を取得します。
	 * 
	 * @return エラーコードの数値
	 */
	public int code() {
		return code;
	}
}
