package jp.co.eldeto.system.javascript.debug;

import jp.co.eldeto.system.javascript.Scriptable;

/**
 * This interface enables source and line information to be transferred between
 * an interrupted runtime and the debugger.
 *
 */

public interface DebugFrame {

	/**
	 * Returns the variable object for this frame.
	 * <p>
	 *
	 * @return a variable object.
	 *
	 * @see Scriptable
	 */
	public Scriptable getVariableObject();

	/**
	 * Returns a string describing the source of the current execution frame.
	 *
	 */
	public String getSourceName();

	/**
	 * Returns the current source line number of the execution frame.
	 *
	 */
	public int getLineNumber();

	/**
	 * Returns the running JavaScript function or script.
	 *
	 */
	public DebuggableScript getScript();
}
