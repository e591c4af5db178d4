// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.emf.ecore.EObject;

/** The edit part of a compartment view inside a node: its children stack in its figure. */
public abstract class CompartmentEditPart extends GraphicalEditPart {

	public CompartmentEditPart(EObject model) {
		super(model);
	}

	protected IFigure createFigure() {
		Figure f = new Figure();
		f.setLayoutManager(new ToolbarLayout());
		return f;
	}

	public boolean isSelectable() {
		return false;
	}
}
