// Stand-in for the GMF runtime (commands), written from the project's callers.
package org.eclipse.gmf.runtime.emf.commands.core.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;

import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

/**
 * A command that changes the model inside a write transaction of its editing domain;
 * the transaction's recorded changes undo and redo it.
 */
public abstract class AbstractTransactionalCommand extends AbstractEMFOperation implements ICommand {

	@SuppressWarnings("rawtypes")
	private final List affectedFiles;
	private CommandResult commandResult;

	@SuppressWarnings("rawtypes")
	public AbstractTransactionalCommand(TransactionalEditingDomain domain, String label, List affectedFiles) {
		super(domain, label == null ? "" : label);
		this.affectedFiles = affectedFiles == null ? Collections.EMPTY_LIST : affectedFiles;
	}

	@SuppressWarnings("rawtypes")
	public AbstractTransactionalCommand(TransactionalEditingDomain domain, String label, java.util.Map options, List affectedFiles) {
		super(domain, label == null ? "" : label, options);
		this.affectedFiles = affectedFiles == null ? Collections.EMPTY_LIST : affectedFiles;
	}

	protected abstract CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException;

	protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		commandResult = doExecuteWithResult(monitor, info);
		return commandResult == null ? org.eclipse.core.runtime.Status.OK_STATUS : commandResult.getStatus();
	}

	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return super.doUndo(monitor, info);
	}

	protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return super.doRedo(monitor, info);
	}

	protected void setResult(CommandResult result) {
		this.commandResult = result;
	}

	public CommandResult getCommandResult() {
		return commandResult;
	}

	public ICommand compose(IUndoableOperation operation) {
		if (operation == null) return this;
		CompositeCommand c = new CompositeCommand(getLabel());
		c.add(this);
		c.add(operation);
		return c;
	}

	public ICommand reduce() {
		return this;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List getAffectedFiles() {
		return new ArrayList(affectedFiles);
	}

	public boolean canExecute() {
		return super.canExecute();
	}
}
