package jp.co.eldeto.system.bpw.designer.graph.command;

/**
 * Base of the commands: holds the label shown for undo and redo. A command can always run,
 * be undone and be redone; redo runs {@link #execute()} again unless a command overrides it.
 */
public abstract class AbstractCommand implements Command {

	private final String label;

	public AbstractCommand(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}

	/**
	 * Always true. A command that can be blocked overrides this.
	 */
	@Override
	public boolean canExecute() {
		return true;
	}

	@Override
	public boolean canUndo() {
		return true;
	}

	@Override
	public boolean canRedo() {
		return true;
	}

	/**
	 * Redo replays execute, so execute must give the same result when run again after undo.
	 */
	@Override
	public void redo() {
		execute();
	}
}
