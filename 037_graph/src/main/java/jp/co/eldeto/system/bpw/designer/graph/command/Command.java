/*
 * Contract for an undoable editor action: a display label, plus execute, undo and redo, each with
 * its own can- check.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

public interface Command {
	public abstract String getLabel();

	public abstract boolean canExecute();

	public abstract void execute();

	public abstract boolean canUndo();

	public abstract void undo();

	public abstract boolean canRedo();

	public abstract void redo();
}
