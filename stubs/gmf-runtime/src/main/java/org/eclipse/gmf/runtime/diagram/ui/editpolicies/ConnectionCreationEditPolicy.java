// Stand-in for the GMF runtime (diagram edit policies), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

import org.eclipse.gmf.runtime.diagram.ui.commands.CreateConnectionViewCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Connection creation on a node: the end of a connection request makes the relationship (for
 * a view-and-element request, through the source's semantic policy) and the edge view.
 */
public class ConnectionCreationEditPolicy extends GraphicalNodeEditPolicy {

	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		if (!(request instanceof CreateConnectionViewRequest)) return null;
		request.setStartCommand(new Command() {
		});
		return request.getStartCommand();
	}

	protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
		if (!(request instanceof CreateConnectionViewRequest) || request.getSourceEditPart() == null) return null;
		CreateConnectionViewRequest r = (CreateConnectionViewRequest) request;
		IGraphicalEditPart source = (IGraphicalEditPart) r.getSourceEditPart();
		IGraphicalEditPart target = (IGraphicalEditPart) getHost();
		Command semantic = null;
		if (r instanceof CreateConnectionViewAndElementRequest) {
			CreateRelationshipRequest rel = ((CreateConnectionViewAndElementRequest) r).getCreateRelationshipRequest();
			rel.setSource(source.resolveSemanticElement());
			rel.setTarget(target.resolveSemanticElement());
			if (rel.getEditingDomain() == null) rel.setEditingDomain(target.getEditingDomain());
			semantic = source.getCommand(new EditCommandRequestWrapper(rel, r.getExtendedData()));
			if (semantic == null || !semantic.canExecute()) return null;
		}
		Command view = new ICommandProxy(new CreateConnectionViewCommand(target.getEditingDomain(),
				r.getConnectionViewDescriptor(), (IAdaptable) source, (IAdaptable) target));
		return semantic == null ? view : semantic.chain(view);
	}

	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		// Reconnecting either end always gives null here, so no edge can be reconnected; GMF's
		// policy makes a command that moves the edge's end.
		return null;
	}

	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		return null;
	}
}
