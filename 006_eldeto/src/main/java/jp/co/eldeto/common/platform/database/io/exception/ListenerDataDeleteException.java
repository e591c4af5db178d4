package jp.co.eldeto.common.platform.database.io.exception;

/**
 * Thrown by an import listener: the row of the current line is deleted instead of imported.
 */
public class ListenerDataDeleteException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries no message; its type alone tells the import what to do.
	 */
	public ListenerDataDeleteException() {
		super();
	}
}
