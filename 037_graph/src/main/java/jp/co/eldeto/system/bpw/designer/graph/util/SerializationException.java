package jp.co.eldeto.system.bpw.designer.graph.util;

/**
 * 直列化に失敗したことを表す例外です。
 *
 *
 */
public class SerializationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so it can leave methods that declare no exceptions; every constructor passes
	 * straight to RuntimeException.
	 */
	public SerializationException() {
		super();
	}

	/**
	 * @param message メッセージ
	 * @param cause {@link Throwable}
	 */
	public SerializationException(String message, Throwable cause) {
		super(message, cause);
	}

	/** @param message メッセージ */
	public SerializationException(String message) {
		super(message);
	}

	/** @param cause {@link Throwable} */
	public SerializationException(Throwable cause) {
		super(cause);
	}

}
