package jp.co.eldeto.foundation.scenario;

import jp.co.eldeto.foundation.exception.FoundationRuntimeException;

/**
 * Thrown when a script can't be compiled.
 */
@SuppressWarnings("serial")
public class ScriptCompileException extends FoundationRuntimeException {

	public ScriptCompileException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so its stack trace stays with the compile error.
	 */
	public ScriptCompileException(String message, Throwable cause) {
		super(message, cause);
	}
}
