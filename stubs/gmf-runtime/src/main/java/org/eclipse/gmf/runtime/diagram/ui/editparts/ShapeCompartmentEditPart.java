// Stand-in for the GMF runtime (diagram edit parts), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.notation.View;

/** A compartment that holds shapes laid out freely in its content pane. */
public abstract class ShapeCompartmentEditPart extends CompartmentEditPart {

	private boolean collapsed;

	public ShapeCompartmentEditPart(View view) {
		super(view);
	}

	public String getCompartmentName() {
		return null;
	}

	protected IFigure createFigure() {
		return new ResizableCompartmentFigure(getCompartmentName());
	}

	public IFigure getContentPane() {
		IFigure f = getFigure();
		return f instanceof ResizableCompartmentFigure ? ((ResizableCompartmentFigure) f).getContentPane() : f;
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy());
	}

	protected void setCollapsed(boolean collapse, boolean animate) {
		// The animate flag is ignored here; GMF animates the collapse when it is true.
		collapsed = collapse;
		getContentPane().setVisible(!collapse);
	}

	public boolean isCollapsed() {
		return collapsed;
	}

}
