package jp.co.eldeto.system.javascript.debug;

import jp.co.eldeto.system.javascript.Context;

/**
 * This interface is designed for communication between a JavaScript debugger
 * and the JavaScript runtime.
 *
 */
public interface Debugger {

	/**
	 * This method is reserved for debugger use and should not be called by user
	 * code.
	 * <p>
	 */
	public void handleCompilationDone(Context cx, DebuggableScript fnOrScript,
			StringBuffer source);

	/**
	 * This method is reserved for debugger use and should not be called by user
	 * code.
	 * <p>
	 */
	public void handleBreakpointHit(Context cx);

	/**
	 * This method is reserved for debugger use and should not be called by user
	 * code.
	 * <p>
	 */
	public void handleExceptionThrown(Context cx, Object exception);
}
