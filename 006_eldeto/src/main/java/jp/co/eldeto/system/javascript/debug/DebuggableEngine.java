package jp.co.eldeto.system.javascript.debug;

/**
 * This interface enables control of a running engine from a debugger.
 *
 */
public interface DebuggableEngine {

	/**
	 * Enables line-by-line execution within a Script passed to this Engine.
	 *
	 */
	public void setBreakNextLine(boolean breakNextLine);

	/**
	 * Returns the flag set by {@link #setBreakNextLine(boolean)}.
	 *
	 * @see #setBreakNextLine(boolean)
	 *
	 */
	public boolean getBreakNextLine();

	/**
	 * Attach a debugger to the engine.
	 *
	 */
	public void setDebugger(Debugger debugger);

	/**
	 * Return the debugger attached to the engine or null if none.
	 *
	 */
	public Debugger getDebugger();

	/**
	 * Returns the number of stack frames that are on the context that is
	 * associated with this engine.
	 *
	 */
	public int getFrameCount();

	/**
	 * Returns the frame at the given index on the stack of the context
	 * associated with this engine.
	 *
	 */
	public DebugFrame getFrame(int frameIndex);

}
