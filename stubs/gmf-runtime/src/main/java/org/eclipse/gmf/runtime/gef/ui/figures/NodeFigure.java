// Stand-in for the GMF runtime (figures), written from the project's callers.
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Point;

/** The figure of a node; connections attach to its outline. */
public class NodeFigure extends Figure {

	private ConnectionAnchor anchor;

	/**
	 * Terminal ignored: one chopbox anchor, unlike GMF's slidable anchors.
	 */
	public ConnectionAnchor getConnectionAnchor(String terminal) {
		if (anchor == null) {
			anchor = new ChopboxAnchor(this);
		}
		return anchor;
	}

	public ConnectionAnchor getSourceConnectionAnchorAt(Point p) {
		return getConnectionAnchor(null);
	}

	public ConnectionAnchor getTargetConnectionAnchorAt(Point p) {
		return getConnectionAnchor(null);
	}
}
