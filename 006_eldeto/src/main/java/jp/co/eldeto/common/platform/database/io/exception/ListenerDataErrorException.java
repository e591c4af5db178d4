package jp.co.eldeto.common.platform.database.io.exception;

/**
 * Thrown by an import listener: the current line is an error line, with the message.
 */
public class ListenerDataErrorException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message says why the line is rejected.
	 */
	public ListenerDataErrorException(String message) {
		super(message);
	}
}
