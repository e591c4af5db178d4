// Stand-in for the GMF runtime (diagram commands), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.commands.Command;

import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

/** An ICommand that runs, undoes and redoes a GEF command. */
public class CommandProxy extends AbstractOperation implements ICommand {

	private final Command command;
	private CommandResult result;

	public CommandProxy(Command command) {
		super(command == null || command.getLabel() == null ? "" : command.getLabel());
		this.command = command;
	}

	public Command getCommand() {
		return command;
	}

	public boolean canExecute() { return command != null && command.canExecute(); }
	public boolean canUndo() { return command != null && command.canUndo(); }
	public boolean canRedo() { return canUndo(); }

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		command.execute();
		result = CommandResult.newOKCommandResult();
		return Status.OK_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		command.undo();
		return Status.OK_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		command.redo();
		return Status.OK_STATUS;
	}

	public CommandResult getCommandResult() { return result; }

	public ICommand compose(IUndoableOperation operation) {
		if (operation == null) return this;
		CompositeCommand c = new CompositeCommand(getLabel());
		c.add(this);
		c.add(operation);
		return c;
	}

	public ICommand reduce() { return this; }

	@SuppressWarnings("rawtypes")
	public List getAffectedFiles() { return Collections.EMPTY_LIST; }
}
