// Stand-in for the GMF runtime (commands), written from the project's callers.
package org.eclipse.gmf.runtime.common.core.command;

import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;

/** An undoable operation that reports a result. */
public interface ICommand extends IUndoableOperation {
	CommandResult getCommandResult();
	ICommand compose(IUndoableOperation operation);
	ICommand reduce();
	@SuppressWarnings("rawtypes") List getAffectedFiles();
}
