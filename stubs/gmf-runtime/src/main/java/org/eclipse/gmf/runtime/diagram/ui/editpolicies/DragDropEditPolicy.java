// Stand-in for the GMF runtime (diagram edit policies), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.swt.dnd.DND;

import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

/**
 * Drops: semantic elements dropped on the host (from another view, or dragged parts) get a view
 * in the host through its creation policy.
 */
public class DragDropEditPolicy extends GraphicalEditPolicy {

	public Command getCommand(Request request) {
		if (RequestConstants.REQ_DROP_OBJECTS.equals(request.getType()) && request instanceof DropObjectsRequest) {
			return getDropObjectsCommand((DropObjectsRequest) request);
		}
		if (RequestConstants.REQ_DRAG.equals(request.getType()) && request instanceof ChangeBoundsRequest) {
			return getDragCommand((ChangeBoundsRequest) request);
		}
		if (RequestConstants.REQ_DROP.equals(request.getType()) && request instanceof ChangeBoundsRequest) {
			return getDropCommand((ChangeBoundsRequest) request);
		}
		return null;
	}

	public boolean understandsRequest(Request request) {
		Object t = request.getType();
		return RequestConstants.REQ_DROP_OBJECTS.equals(t) || RequestConstants.REQ_DRAG.equals(t)
				|| RequestConstants.REQ_DROP.equals(t);
	}

	public EditPart getTargetEditPart(Request request) {
		return understandsRequest(request) ? getHost() : null;
	}

	protected Command getDragCommand(ChangeBoundsRequest request) {
		return null;
	}

	protected Command getDropCommand(ChangeBoundsRequest request) {
		return getDropObjectsCommand(castToDropObjectsRequest(request));
	}

	/** The semantic elements of the dragged parts, as a drop request at the same place. */
	@SuppressWarnings("unchecked")
	protected DropObjectsRequest castToDropObjectsRequest(ChangeBoundsRequest request) {
		List<Object> objects = new ArrayList<Object>();
		for (Object part : request.getEditParts()) {
			if (part instanceof IGraphicalEditPart) {
				EObject e = ((IGraphicalEditPart) part).resolveSemanticElement();
				if (e != null) objects.add(e);
			}
		}
		DropObjectsRequest drop = new DropObjectsRequest();
		drop.setObjects(objects);
		drop.setLocation(request.getLocation());
		drop.setRequiredDetail(getRequiredDragDetail(request));
		return drop;
	}

	protected int getRequiredDragDetail(Request request) {
		return DND.DROP_COPY;
	}

	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		CompoundCommand cc = new CompoundCommand();
		for (Object o : request.getObjects()) {
			if (o instanceof EObject) {
				Command c = getDropElementCommand((EObject) o, request);
				if (c != null) cc.add(c);
			}
		}
		return cc.isEmpty() ? null : cc.unwrap();
	}

	/** A view for the element in the host, made by the host's creation policy. */
	protected Command getDropElementCommand(EObject element, DropObjectsRequest request) {
		if (!(getHost() instanceof IGraphicalEditPart)) return null;
		CreateViewRequest create = new CreateViewRequest(new EObjectAdapter(element),
				((IGraphicalEditPart) getHost()).getDiagramPreferencesHint());
		create.setLocation(request.getLocation());
		return getHost().getCommand(create);
	}

	protected EObject getHostObject() {
		return getHost() instanceof IGraphicalEditPart ? ((IGraphicalEditPart) getHost()).resolveSemanticElement() : null;
	}

	public void showTargetFeedback(Request request) {
		super.showTargetFeedback(request);
	}

	public void eraseTargetFeedback(Request request) {
		super.eraseTargetFeedback(request);
	}
}
