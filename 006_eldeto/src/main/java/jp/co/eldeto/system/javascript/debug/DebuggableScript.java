package jp.co.eldeto.system.javascript.debug;

import jp.co.eldeto.system.javascript.Scriptable;

/**
 * This interface enables examination of script or functions and enables
 * breakpoints.
 *
 */
public interface DebuggableScript {

	/**
	 * Determines if this is a function or not.
	 *
	 * @return true if it is a function; false if it is a script.
	 */
	public boolean isFunction();

	/**
	 * Returns the Scriptable object represented by this JavaScript debug info.
	 * <p>
	 *
	 * @return the Scriptable object.
	 */
	public Scriptable getScriptable();

	/**
	 * Returns the string that describes the source of Scriptable. This can be
	 * a URL or an arbitrary string.
	 *
	 */
	public String getSourceName();

	/**
	 * Returns the array of line numbers. The line number is a source line which
	 * has at least one opcode representing executable code. The result can be
	 * empty.
	 *
	 * @see #placeBreakpoint(int)
	 */
	public int[] getLineNumbers();

	/**
	 * Places a breakpoint on a given line.
	 * <p>
	 *
	 * @param line
	 *			the line you want to place the breakpoint on
	 * @return true if the line actually has a breakpoint set.
	 *
	 * @see #getLineNumbers()
	 */
	public boolean placeBreakpoint(int line);

	/**
	 * Removes a breakpoint set on the given line. This method returns false if
	 * there is no line or if there is no breakpoint set on the line.
	 * <p>
	 *
	 * @param line
	 *			the line you want to remove a breakpoint from.
	 * @return true if a breakpoint exists on the line, otherwise false
	 *
	 * @see #getLineNumbers()
	 */
	public boolean removeBreakpoint(int line);
}
