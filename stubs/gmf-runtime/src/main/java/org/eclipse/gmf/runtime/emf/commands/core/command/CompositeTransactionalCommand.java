// Stand-in for the GMF runtime (commands), written from the project's callers.
package org.eclipse.gmf.runtime.emf.commands.core.command;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.CompositeEMFOperation;

import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

/** Runs its children inside one transaction of the editing domain. */
public class CompositeTransactionalCommand extends CompositeEMFOperation implements ICommand {

	private CommandResult commandResult;

	public CompositeTransactionalCommand(TransactionalEditingDomain domain, String label) {
		super(domain, label == null ? "" : label);
	}

	@SuppressWarnings("rawtypes")
	public CompositeTransactionalCommand(TransactionalEditingDomain domain, String label, List children) {
		super(domain, label == null ? "" : label, children);
	}

	public ICommand compose(IUndoableOperation operation) {
		if (operation != null) add(operation);
		return this;
	}

	public ICommand reduce() {
		if (size() == 1) {
			Object only = iterator().next();
			if (only instanceof ICommand) return ((ICommand) only).reduce();
		}
		return this;
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	protected void didCommit(Transaction transaction) {
		super.didCommit(transaction);
		List<Object> values = new ArrayList<Object>();
		for (java.util.Iterator<?> i = iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof ICommand) {
				CommandResult r = ((ICommand) o).getCommandResult();
				if (r != null && r.getReturnValue() != null) values.add(r.getReturnValue());
			}
		}
		commandResult = new CommandResult(org.eclipse.core.runtime.Status.OK_STATUS,
				values.isEmpty() ? null : values.size() == 1 ? values.get(0) : values);
	}

	public CommandResult getCommandResult() {
		return commandResult;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List getAffectedFiles() {
		List result = new ArrayList();
		for (java.util.Iterator<?> i = iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof ICommand) result.addAll(((ICommand) o).getAffectedFiles());
		}
		return result;
	}
}
