package jp.co.eldeto.common.platform.database.io.exception;

/**
 * Thrown by an import listener: the current line is not imported.
 */
public class ListenerDataSkipException extends Exception {

	private static final long serialVersionUID = 1L;

	public ListenerDataSkipException() {
		// Carries no message; its type alone tells the import what to do.
		super();
	}
}
