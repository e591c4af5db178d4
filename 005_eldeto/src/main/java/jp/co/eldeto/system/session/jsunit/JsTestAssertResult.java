package jp.co.eldeto.system.session.jsunit;

import java.io.Serializable;

/**
 * One assert of a test function (or one error of a test file): its message, the comment the
 * script gave it and the script line it stood on.
 */
public class JsTestAssertResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String message;
	private final String comment;
	/**
	 * 0 when the error has no script line, as when the file could not be read.
	 */
	private final int lineNumber;
	/**
	 * Errors are always recorded as false; only an assert can be true.
	 */
	private final boolean success;

	public JsTestAssertResult(String message, String comment, int lineNumber, boolean success) {
		this.message = message;
		this.comment = comment;
		this.lineNumber = lineNumber;
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public String getComment() {
		return comment;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public boolean isSuccess() {
		return success;
	}
}
