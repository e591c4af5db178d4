/*
 * Adapts the graph's command stack to the Eclipse operation history. Each pushed command is
 * wrapped in an undoable operation, tagged with the editor's undo context, and run through the
 * history so undo and redo can reach it. Both the history and the undo context are fetched once
 * from the adaptable when the object is built.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import jp.co.eldeto.system.bpw.designer.client.ui.operations.ProxyCommandOperation;
import jp.co.eldeto.system.bpw.designer.graph.command.Command;
import jp.co.eldeto.system.bpw.designer.graph.command.CommandStack;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;

public class OperationHistoryCommandStack implements CommandStack {

	private final IAdaptable adaptable;

	private final IOperationHistory operationHistory;

	private final IUndoContext undoContext;

	public OperationHistoryCommandStack(IAdaptable adaptable) {
		this.adaptable = adaptable;
		this.operationHistory = adaptable.getAdapter(IOperationHistory.class);
		this.undoContext = adaptable.getAdapter(IUndoContext.class);
	}

	public void push(Command command) {
		IUndoableOperation operation = new ProxyCommandOperation(command);
		operation.addContext(undoContext);
		try {
			operationHistory.execute(operation, null, adaptable);
		} catch (ExecutionException e) {
			// Execution failures are rethrown unchecked because push declares no checked
			// exceptions.
			throw new RuntimeException(e);
		}
	}

}
