// Stand-in for the GMF runtime (diagram commands), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;

import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewAndElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a relationship and its edge between two views that may not exist yet: when it runs,
 * it finds the edit parts of both ends in the viewer and asks them for the connection command.
 */
public class DeferredCreateConnectionViewAndElementCommand extends AbstractOperation implements ICommand {

	private final CreateConnectionViewAndElementRequest request;
	private final IAdaptable sourceAdapter;
	private final IAdaptable targetAdapter;
	private final EditPartViewer viewer;
	private Command command;
	private CommandResult result;

	public DeferredCreateConnectionViewAndElementCommand(CreateConnectionViewAndElementRequest request,
			IAdaptable sourceAdapter, IAdaptable targetAdapter, EditPartViewer viewer) {
		super("Create Connection");
		this.request = request;
		this.sourceAdapter = sourceAdapter;
		this.targetAdapter = targetAdapter;
		this.viewer = viewer;
	}

	public boolean canExecute() {
		return sourceAdapter != null && targetAdapter != null && viewer != null;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		EditPart source = part(sourceAdapter);
		EditPart target = part(targetAdapter);
		if (source == null || target == null) {
			result = CommandResult.newErrorCommandResult("Connection ends have no edit parts");
			return result.getStatus();
		}
		request.setType(RequestConstants.REQ_CONNECTION_START);
		request.setSourceEditPart(source);
		source.getCommand(request);
		request.setTargetEditPart(target);
		request.setType(RequestConstants.REQ_CONNECTION_END);
		command = target.getCommand(request);
		if (command == null || !command.canExecute()) {
			result = CommandResult.newErrorCommandResult("The connection cannot be created");
			return result.getStatus();
		}
		command.execute();
		result = CommandResult.newOKCommandResult(request.getNewObject());
		return Status.OK_STATUS;
	}

	private EditPart part(IAdaptable adapter) {
		View view = (View) adapter.getAdapter(View.class);
		return view == null ? null : (EditPart) viewer.getEditPartRegistry().get(view);
	}

	public boolean canUndo() {
		return command != null && command.canUndo();
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (command != null) command.undo();
		return Status.OK_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (command != null) command.redo();
		return Status.OK_STATUS;
	}

	public CommandResult getCommandResult() {
		return result;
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

	@SuppressWarnings("rawtypes")
	public java.util.List getAffectedFiles() {
		return java.util.Collections.EMPTY_LIST;
	}
}
