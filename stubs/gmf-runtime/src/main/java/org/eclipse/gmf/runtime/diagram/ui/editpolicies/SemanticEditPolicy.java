// Stand-in for the GMF runtime (diagram edit policies), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Turns semantic edit requests (wrapped in {@link EditCommandRequestWrapper}, or a GEF delete)
 * into the command of the element type of the element being edited. A delete asked of a diagram's
 * own part (the viewer's contents, selected when nothing else is) makes no command.
 */
public class SemanticEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if (request instanceof EditCommandRequestWrapper) {
			return getSemanticCommand(((EditCommandRequestWrapper) request).getEditCommandRequest());
		}
		if (RequestConstants.REQ_DELETE.equals(request.getType()) && getHost() instanceof IGraphicalEditPart) {
			IGraphicalEditPart host = (IGraphicalEditPart) getHost();
			View view = host.getNotationView();
			if (view == null || view instanceof Diagram) return null; // a diagram is not deleted from its own editor
			TransactionalEditingDomain domain = host.getEditingDomain();
			if (!view.isSetElement()) {
				return new ICommandProxy(new DeleteCommand(domain, view));
			}
			DestroyElementRequest destroy = new DestroyElementRequest(domain, view.getElement(), false);
			destroy.addParameters(request.getExtendedData());
			return getSemanticCommand(destroy);
		}
		return null;
	}

	public boolean understandsRequest(Request request) {
		return request instanceof EditCommandRequestWrapper || RequestConstants.REQ_DELETE.equals(request.getType());
	}

	/** The command of the element type for the request; for a destroy, the view goes with the element. */
	protected Command getSemanticCommand(IEditCommandRequest request) {
		IEditCommandRequest completed = completeRequest(request);
		Object context = completed.getEditHelperContext();
		if (context == null && getHost().getModel() instanceof View) {
			context = ViewUtil.resolveSemanticElement((View) getHost().getModel());
		}
		IElementType type = ElementTypeRegistry.getInstance().getElementType(context);
		ICommand c = type == null ? null : type.getEditCommand(completed);
		Command result = c == null ? null : new ICommandProxy(c);
		if (completed instanceof DestroyRequest) {
			if (!shouldProceed((DestroyRequest) completed)) return null;
			if (getHost() instanceof IGraphicalEditPart && getHost().getModel() instanceof View) {
				Command delete = new ICommandProxy(new DeleteCommand(((IGraphicalEditPart) getHost()).getEditingDomain(),
						(View) getHost().getModel()));
				result = result == null ? delete : result.chain(delete);
			}
		}
		return result;
	}

	/**
	 * Gives the request the editing domain of the host where it has none, and a destroy without its
	 * element the host view's element (a table's delete asks its lines' parts so).
	 */
	protected IEditCommandRequest completeRequest(IEditCommandRequest request) {
		if (request.getEditingDomain() == null && getHost() instanceof IGraphicalEditPart
				&& request instanceof org.eclipse.gmf.runtime.emf.type.core.requests.AbstractEditCommandRequest) {
			((org.eclipse.gmf.runtime.emf.type.core.requests.AbstractEditCommandRequest) request)
					.setEditingDomain(((IGraphicalEditPart) getHost()).getEditingDomain());
		}
		if (request instanceof DestroyElementRequest && ((DestroyElementRequest) request).getElementToDestroy() == null
				&& getHost().getModel() instanceof View && ((View) getHost().getModel()).isSetElement()) {
			((DestroyElementRequest) request).setElementToDestroy(((View) getHost().getModel()).getElement());
		}
		return request;
	}

	/** Whether a destroy may go on: not when the element to destroy is already gone from its model. */
	protected boolean shouldProceed(DestroyRequest request) {
		if (request instanceof DestroyElementRequest) {
			EObject e = ((DestroyElementRequest) request).getElementToDestroy();
			return e == null || e.eResource() != null || e.eContainer() != null;
		}
		return true;
	}
}
