// Stand-in for the GMF runtime (diagram edit parts), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ConnectionCreationEditPolicy;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/** The edit part of a shape node: a node figure that connections attach to. */
public abstract class ShapeNodeEditPart extends GraphicalEditPart implements NodeEditPart {

	public ShapeNodeEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return createNodeFigure();
	}

	/** The node's figure; a plain node figure of 40 by 40 unless a subclass makes another. */
	protected NodeFigure createNodeFigure() {
		return new DefaultSizeNodeFigure(getMapMode().DPtoLP(40), getMapMode().DPtoLP(40));
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, getPrimaryDragEditPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new ConnectionCreationEditPolicy());
	}

	public EditPolicy getPrimaryDragEditPolicy() {
		return new ResizableEditPolicy();
	}

	protected NodeFigure getNodeFigure() {
		IFigure f = getFigure();
		return f instanceof NodeFigure ? (NodeFigure) f : null;
	}

	private ConnectionAnchor anchor(Point p) {
		NodeFigure f = getNodeFigure();
		if (f != null) return p == null ? f.getConnectionAnchor(null) : f.getSourceConnectionAnchorAt(p);
		return new org.eclipse.draw2d.ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		// The connection is ignored, so every edge gets the figure's default anchor; GMF reads the
		// anchor stored on the edge.
		return anchor(null);
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		return anchor(null);
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return anchor(request instanceof DropRequest ? ((DropRequest) request).getLocation() : null);
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return anchor(request instanceof DropRequest ? ((DropRequest) request).getLocation() : null);
	}

	@SuppressWarnings("rawtypes")
	protected java.util.List getModelSourceConnections() {
		View v = getNotationView();
		return v == null ? java.util.Collections.EMPTY_LIST : v.getSourceEdges();
	}

	@SuppressWarnings("rawtypes")
	protected java.util.List getModelTargetConnections() {
		View v = getNotationView();
		return v == null ? java.util.Collections.EMPTY_LIST : v.getTargetEdges();
	}
}
