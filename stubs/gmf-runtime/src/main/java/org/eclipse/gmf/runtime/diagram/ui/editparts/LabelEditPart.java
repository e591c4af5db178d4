// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.ConnectionEndpointLocator;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Locator;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of a label view attached to a connection. Its figure is placed along the
 * connection at its key point: beside the source or target end, or at the middle.
 */
public class LabelEditPart extends GraphicalEditPart {

	public LabelEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new Label();
	}

	/** Where along the connection the label sits: ConnectionLocator.SOURCE, MIDDLE or TARGET. */
	public int getKeyPoint() {
		return ConnectionLocator.MIDDLE;
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		if (getParent() instanceof AbstractConnectionEditPart && getFigure().getParent() != null) {
			AbstractConnectionEditPart line = (AbstractConnectionEditPart) getParent();
			int key = getKeyPoint();
			Locator locator;
			if (key == ConnectionLocator.MIDDLE) {
				locator = new ConnectionLocator(line.getConnectionFigure(), key);
			} else {
				// beside the end, on the side of the line away from what an end locator places by default
				ConnectionEndpointLocator end = new ConnectionEndpointLocator(line.getConnectionFigure(),
						key == ConnectionLocator.TARGET);
				end.setVDistance(-end.getVDistance());
				locator = end;
			}
			line.setLayoutConstraint(this, getFigure(), locator);
		}
	}
}
