// Stand-in for the GMF runtime (diagram commands), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/** Creates the node view a descriptor describes inside a container view, through the view service. */
public class CreateCommand extends AbstractTransactionalCommand {

	private final CreateViewRequest.ViewDescriptor descriptor;
	private final View containerView;

	public CreateCommand(TransactionalEditingDomain domain, CreateViewRequest.ViewDescriptor descriptor, View containerView) {
		super(domain, "Create View", null);
		this.descriptor = descriptor;
		this.containerView = containerView;
	}

	public boolean canExecute() {
		return containerView != null && super.canExecute();
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		View view;
		if (Edge.class.equals(descriptor.getViewKind())) {
			view = ViewService.getInstance().makeEdge(descriptor.getElementAdapter(), containerView,
					descriptor.getSemanticHint(), descriptor.getIndex(), descriptor.isPersisted(),
					descriptor.getPreferencesHint());
		} else {
			view = ViewService.getInstance().makeNode(descriptor.getElementAdapter(), containerView,
					descriptor.getSemanticHint(), descriptor.getIndex(), descriptor.isPersisted(),
					descriptor.getPreferencesHint());
		}
		if (view == null) {
			return CommandResult.newErrorCommandResult("No view provider made a view for " + descriptor.getSemanticHint());
		}
		descriptor.setView(view);
		return CommandResult.newOKCommandResult(descriptor);
	}
}
