/*
 * Accepts commands to run; push is its single entry point.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

public interface CommandStack {
	public abstract void push(Command cmd);
}
