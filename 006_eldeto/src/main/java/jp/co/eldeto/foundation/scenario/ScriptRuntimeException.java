package jp.co.eldeto.foundation.scenario;

import jp.co.eldeto.foundation.exception.FoundationRuntimeException;

/**
 * Thrown when a script failed while it ran.
 */
@SuppressWarnings("serial")
public class ScriptRuntimeException extends FoundationRuntimeException {

	public ScriptRuntimeException(String message) {
		super(message);
	}

	/**
	 * Keeps the failure raised inside the running script as the cause, so its stack trace
	 * survives.
	 */
	public ScriptRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
