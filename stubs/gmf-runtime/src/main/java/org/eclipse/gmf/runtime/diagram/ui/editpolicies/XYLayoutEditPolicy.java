// Stand-in for the GMF runtime (diagram edit policies), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetBoundsCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;

/** Free layout of a diagram or compartment: moves and resizes set the bounds of node views. */
public class XYLayoutEditPolicy extends org.eclipse.gef.editpolicies.XYLayoutEditPolicy {

	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		if (!(constraint instanceof Rectangle) || !(child instanceof IAdaptable)) return null;
		Rectangle r = (Rectangle) constraint;
		return new ICommandProxy(new SetBoundsCommand(((IGraphicalEditPart) getHost()).getEditingDomain(), "Move",
				(IAdaptable) child, r));
	}

	/** Places each view of a create request at the request's location, one below the other. */
	protected Command getCreateCommand(CreateRequest request) {
		if (!(request instanceof CreateViewRequest)) return null;
		Point where = request.getLocation() == null ? new Point(0, 0) : request.getLocation().getCopy();
		getHostFigure().translateToRelative(where);
		getLayoutContainer().translateFromParent(where);
		where.translate(getLayoutOrigin().getNegated());
		CompositeTransactionalCommand cc = new CompositeTransactionalCommand(
				((IGraphicalEditPart) getHost()).getEditingDomain(), "Place Views");
		for (Object o : ((CreateViewRequest) request).getViewDescriptors()) {
			Rectangle r = new Rectangle(where.x, where.y, -1, -1);
			if (request.getSize() != null) r.setSize(request.getSize());
			cc.add(new SetBoundsCommand(cc.getEditingDomain(), "Place", (IAdaptable) o, r));
			where.translate(10, 10);
		}
		return new ICommandProxy(cc.reduce());
	}

	protected EditPolicy createChildEditPolicy(EditPart child) {
		return new ResizableEditPolicy();
	}
}
