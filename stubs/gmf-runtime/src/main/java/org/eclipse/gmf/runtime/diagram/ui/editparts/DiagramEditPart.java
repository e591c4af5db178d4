// Stand-in for the GMF runtime (diagram edit parts), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/** The edit part of a diagram view: a free-form layer holding the top shapes. */
public class DiagramEditPart extends GraphicalEditPart {

	public DiagramEditPart(View diagramView) {
		super(diagramView);
	}

	protected IFigure createFigure() {
		FreeformLayer layer = new FreeformLayer();
		layer.setLayoutManager(new FreeformLayout());
		return layer;
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
	}

	/** The edit parts of the diagram's edges. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List getConnections() {
		List result = new ArrayList();
		View v = getNotationView();
		if (v instanceof Diagram && getViewer() != null) {
			for (Object edge : ((Diagram) v).getEdges()) {
				Object part = getViewer().getEditPartRegistry().get(edge);
				if (part instanceof EditPart) result.add(part);
			}
		}
		return result;
	}

	public void setFocus(boolean value) {
		super.setFocus(value);
	}
}
