package jp.co.eldeto.common.platform.database.io.exception;

/**
 * Thrown by an import listener: the whole import stops and is rolled back.
 */
public class TerminateException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message says why the import was ended.
	 */
	public TerminateException(String message) {
		super(message);
	}
}
