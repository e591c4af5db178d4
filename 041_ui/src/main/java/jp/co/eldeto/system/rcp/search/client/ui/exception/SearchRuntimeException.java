package jp.co.eldeto.system.rcp.search.client.ui.exception;

/**
 * 組織ビューライブラリ非チェック例外の基底クラスです。
 */
public abstract class SearchRuntimeException extends RuntimeException {

	/**
	 * コンストラクタです。
	 */
	public SearchRuntimeException() {
	}

	/**
	 * コンストラクタです。
	 * @param th 原因例外
	 */
	public SearchRuntimeException(Throwable th) {
		// Wraps the cause so that getCause() returns it and the message is taken from it.
		super(th);
	}

	/**
	 * コンストラクタです。
	 * @param message メッセージ
	 */
	public SearchRuntimeException(String message) {
		super(message);
	}

}
