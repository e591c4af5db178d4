// Stand-in for the GMF runtime (diagram commands), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/** Creates the edge view a descriptor describes between two views, through the view service. */
public class CreateConnectionViewCommand extends AbstractTransactionalCommand {

	private final CreateConnectionViewRequest.ConnectionViewDescriptor descriptor;
	private final IAdaptable source;
	private final IAdaptable target;

	public CreateConnectionViewCommand(TransactionalEditingDomain domain,
			CreateConnectionViewRequest.ConnectionViewDescriptor descriptor, IAdaptable source, IAdaptable target) {
		super(domain, "Create Connection", null);
		this.descriptor = descriptor;
		this.source = source;
		this.target = target;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		View sourceView = (View) source.getAdapter(View.class);
		View targetView = (View) target.getAdapter(View.class);
		if (sourceView == null || targetView == null) {
			return CommandResult.newErrorCommandResult("Connection ends have no views");
		}
		Edge edge = ViewService.getInstance().makeEdge(descriptor.getElementAdapter(), sourceView.getDiagram(),
				descriptor.getSemanticHint(), descriptor.getIndex(), descriptor.isPersisted(),
				descriptor.getPreferencesHint());
		if (edge == null) {
			return CommandResult.newErrorCommandResult("No view provider made an edge for " + descriptor.getSemanticHint());
		}
		edge.setSource(sourceView);
		edge.setTarget(targetView);
		descriptor.setView(edge);
		return CommandResult.newOKCommandResult(descriptor);
	}
}
