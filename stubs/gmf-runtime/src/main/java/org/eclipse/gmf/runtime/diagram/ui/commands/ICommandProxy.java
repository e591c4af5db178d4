// Stand-in for the GMF runtime (diagram commands), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;

import org.eclipse.gmf.runtime.common.core.command.ICommand;

/** A GEF command that runs, undoes and redoes an ICommand. */
public class ICommandProxy extends Command {

	private ICommand iCommand;

	public ICommandProxy(ICommand command) {
		super(command.getLabel());
		this.iCommand = command;
	}

	public ICommand getICommand() {
		return iCommand;
	}

	public boolean canExecute() {
		return iCommand.canExecute();
	}

	public boolean canUndo() {
		return iCommand.canUndo();
	}

	public void execute() {
		try {
			iCommand.execute(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			// Throws here, as in undo and redo; GMF logs the ExecutionException instead.
			throw new IllegalStateException(e);
		}
	}

	public void undo() {
		try {
			iCommand.undo(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	public void redo() {
		try {
			iCommand.redo(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	public void dispose() {
		iCommand.dispose();
	}
}
