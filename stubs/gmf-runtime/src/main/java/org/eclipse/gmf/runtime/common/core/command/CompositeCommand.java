// Stand-in for the GMF runtime (commands), written from the project's callers.
package org.eclipse.gmf.runtime.common.core.command;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** Runs its children in order and undoes them in reverse order. */
public class CompositeCommand extends AbstractOperation implements ICommand {

	private final List<IUndoableOperation> children = new ArrayList<IUndoableOperation>();
	private CommandResult commandResult;

	public CompositeCommand(String label) {
		super(label == null ? "" : label);
	}

	public CompositeCommand(String label, List<? extends IUndoableOperation> operations) {
		super(label == null ? "" : label);
		children.addAll(operations);
	}

	public void add(IUndoableOperation operation) {
		children.add(operation);
	}

	public boolean isEmpty() {
		return children.isEmpty();
	}

	public int size() {
		return children.size();
	}

	@SuppressWarnings("rawtypes")
	public ListIterator iterator() {
		return children.listIterator();
	}

	public ICommand compose(IUndoableOperation operation) {
		if (operation != null) add(operation);
		return this;
	}

	public ICommand reduce() {
		if (children.size() == 1 && children.get(0) instanceof ICommand) {
			return ((ICommand) children.get(0)).reduce();
		}
		return this;
	}

	public boolean canExecute() {
		for (IUndoableOperation o : children) {
			if (!o.canExecute()) return false;
		}
		return true;
	}

	public boolean canUndo() {
		for (IUndoableOperation o : children) {
			if (!o.canUndo()) return false;
		}
		return true;
	}

	public boolean canRedo() {
		for (IUndoableOperation o : children) {
			if (!o.canRedo()) return false;
		}
		return true;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		List<Object> values = new ArrayList<Object>();
		IStatus status = Status.OK_STATUS;
		for (IUndoableOperation o : children) {
			IStatus s = o.execute(monitor, info);
			if (s.getSeverity() > status.getSeverity()) status = s;
			collect(o, values);
		}
		commandResult = new CommandResult(status, values.isEmpty() ? null : values.size() == 1 ? values.get(0) : values);
		return status;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IStatus status = Status.OK_STATUS;
		for (int i = children.size() - 1; i >= 0; i--) {
			IStatus s = children.get(i).undo(monitor, info);
			if (s.getSeverity() > status.getSeverity()) status = s;
		}
		return status;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IStatus status = Status.OK_STATUS;
		for (IUndoableOperation o : children) {
			IStatus s = o.redo(monitor, info);
			if (s.getSeverity() > status.getSeverity()) status = s;
		}
		return status;
	}

	private static void collect(IUndoableOperation o, List<Object> values) {
		if (o instanceof ICommand) {
			CommandResult r = ((ICommand) o).getCommandResult();
			if (r != null && r.getReturnValue() != null) values.add(r.getReturnValue());
		}
	}

	public CommandResult getCommandResult() {
		return commandResult;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List getAffectedFiles() {
		List result = new ArrayList();
		for (IUndoableOperation o : children) {
			if (o instanceof ICommand) result.addAll(((ICommand) o).getAffectedFiles());
		}
		return result;
	}
}
