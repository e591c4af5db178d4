// Stand-in for the GMF runtime (diagram edit policies), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

import org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates the views of a create request in the host's view; for a view-and-element request it
 * first asks the host for the semantic command that creates the element (without one, the request
 * cannot be done here, whatever the other policies add).
 */
public class CreationEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if (understandsRequest(request)) {
			if (request instanceof CreateViewAndElementRequest) {
				return getCreateElementAndViewCommand((CreateViewAndElementRequest) request);
			}
			return getCreateCommand((CreateViewRequest) request);
		}
		return null;
	}

	public boolean understandsRequest(Request request) {
		// Only create requests are understood; GMF's policy also takes add and clone requests that
		// move or copy parts into the host.
		return RequestConstants.REQ_CREATE.equals(request.getType()) && request instanceof CreateViewRequest;
	}

	public EditPart getTargetEditPart(Request request) {
		return understandsRequest(request) ? getHost() : null;
	}

	protected Command getCreateElementAndViewCommand(CreateViewAndElementRequest request) {
		CreateElementRequest create = (CreateElementRequest) request.getViewAndElementDescriptor()
				.getCreateElementRequestAdapter().getAdapter(CreateElementRequest.class);
		if (create.getContainer() == null) {
			create.setContainer(hostElement());
		}
		if (create.getEditingDomain() == null) {
			create.setEditingDomain(domain());
		}
		Command semantic = getHost().getCommand(new EditCommandRequestWrapper(create, request.getExtendedData()));
		if (semantic == null || !semantic.canExecute()) {
			return UnexecutableCommand.INSTANCE;
		}
		Command views = getCreateCommand(request);
		return views == null ? semantic : semantic.chain(views);
	}

	protected Command getCreateCommand(CreateViewRequest request) {
		View container = (View) getHost().getModel();
		CompositeTransactionalCommand cc = new CompositeTransactionalCommand(domain(), "Create Views");
		for (Object o : request.getViewDescriptors()) {
			cc.add(new CreateCommand(domain(), (CreateViewRequest.ViewDescriptor) o, container));
		}
		return new ICommandProxy(cc.reduce());
	}

	private EObject hostElement() {
		return ((IGraphicalEditPart) getHost()).resolveSemanticElement();
	}

	private TransactionalEditingDomain domain() {
		return ((IGraphicalEditPart) getHost()).getEditingDomain();
	}

}
