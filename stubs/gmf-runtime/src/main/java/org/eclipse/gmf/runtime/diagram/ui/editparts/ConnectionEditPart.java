// Stand-in for the GMF runtime (diagram edit parts), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.Shape;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.swt.SWT;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.ArrowStyle;
import org.eclipse.gmf.runtime.notation.ArrowType;
import org.eclipse.gmf.runtime.notation.ConnectorStyle;
import org.eclipse.gmf.runtime.notation.LineType;
import org.eclipse.gmf.runtime.notation.LineTypeStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Routing;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A GEF connection edit part on an edge view. Line type, width, colour, target arrow and
 * routing follow the edge's styles through the refresh methods.
 */
public abstract class ConnectionEditPart extends AbstractConnectionEditPart implements IGraphicalEditPart {

	private final EditPartSupport support = new EditPartSupport(new EditPartSupport.Listener() {
		public void notifyChanged(Notification n) {
			ConnectionEditPart.this.notifyChanged(n);
		}
	});

	public ConnectionEditPart(View view) {
		setModel(view);
	}

	public void activate() {
		super.activate();
		support.listen(getNotationView());
	}

	public void deactivate() {
		support.stop();
		super.deactivate();
	}

	public void notifyChanged(Notification notification) {
		handleNotificationEvent(notification);
	}

	protected void handleNotificationEvent(Notification notification) {
		if (!isActive()) return;
		if (notification.getNotifier() == getNotationView()) {
			support.listen(getNotationView());
		}
		refreshChildren();
		refreshVisuals();
	}

	protected IFigure createFigure() {
		return createConnectionFigure();
	}

	/** The connection's figure; a plain polyline unless a subclass makes another. */
	protected Connection createConnectionFigure() {
		return new PolylineConnection();
	}

	protected final void createEditPolicies() {
		createDefaultEditPolicies();
	}

	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new SemanticEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new org.eclipse.gmf.runtime.diagram.ui.internal.editpolicies.ConnectionEditPolicy());
	}

	public View getNotationView() {
		Object m = getModel();
		return m instanceof View ? (View) m : null;
	}

	public View getPrimaryView() {
		return getNotationView();
	}

	public EObject resolveSemanticElement() {
		View v = getNotationView();
		return v == null ? null : ViewUtil.resolveSemanticElement(v);
	}

	public TransactionalEditingDomain getEditingDomain() {
		return EditPartSupport.domainOf(getModel());
	}

	public PreferencesHint getDiagramPreferencesHint() {
		return EditPartSupport.preferencesHintOf(this);
	}

	public IDiagramEditDomain getDiagramEditDomain() {
		return getViewer() == null ? null : (IDiagramEditDomain) getViewer().getEditDomain();
	}

	protected IMapMode getMapMode() {
		// Always the identity map mode here; GMF takes the map mode from the diagram root edit
		// part.
		return IMapMode.IDENTITY;
	}

	@SuppressWarnings("rawtypes")
	protected List getModelChildren() {
		View v = getNotationView();
		return v == null ? Collections.EMPTY_LIST : v.getVisibleChildren();
	}

	protected void addChildVisual(EditPart childEditPart, int index) {
		IFigure child = ((GraphicalEditPart) childEditPart).getFigure();
		getContentPane().add(child, new ConnectionLocator(getConnectionFigure(), ConnectionLocator.MIDDLE), index);
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		// Only routing and bendpoints refresh here; GMF also refreshes line colour, width, type
		// and arrows, which this stub applies only when those methods are called.
		installRouter();
		refreshBendpoints();
	}

	/** Rectilinear routing where the edge's routing style asks for it, else the viewer's default. */
	protected void installRouter() {
		View v = getNotationView();
		RoutingStyle style = v == null ? null : (RoutingStyle) v.getStyle(NotationPackage.Literals.ROUTING_STYLE);
		if (style != null && Routing.RECTILINEAR_LITERAL == style.getRouting()) {
			getConnectionFigure().setConnectionRouter(new ManhattanConnectionRouter());
		} else {
			getConnectionFigure().setConnectionRouter(null);
		}
	}

	@SuppressWarnings("unchecked")
	protected void refreshBendpoints() {
		View v = getNotationView();
		if (!(v instanceof org.eclipse.gmf.runtime.notation.Edge)) return;
		Object bps = ((org.eclipse.gmf.runtime.notation.Edge) v).getBendpoints();
		if (!(bps instanceof org.eclipse.gmf.runtime.notation.RelativeBendpoints)) return;
		List<Object> constraint = new ArrayList<Object>();
		for (Object o : ((org.eclipse.gmf.runtime.notation.RelativeBendpoints) bps).getPoints()) {
			org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint rb = (org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint) o;
			org.eclipse.draw2d.RelativeBendpoint b = new org.eclipse.draw2d.RelativeBendpoint(getConnectionFigure());
			b.setRelativeDimensions(new org.eclipse.draw2d.geometry.Dimension(rb.getSourceX(), rb.getSourceY()),
					new org.eclipse.draw2d.geometry.Dimension(rb.getTargetX(), rb.getTargetY()));
			constraint.add(b);
		}
		if (!constraint.isEmpty()) {
			getConnectionFigure().setRoutingConstraint(constraint);
		}
	}

	/** The line width from the edge's connector style, or -1 when it has none. */
	protected int getLineWidth() {
		View v = getNotationView();
		ConnectorStyle s = v == null ? null : (ConnectorStyle) v.getStyle(NotationPackage.Literals.CONNECTOR_STYLE);
		return s == null ? -1 : s.getLineWidth();
	}

	protected void refreshLineWidth() {
		setLineWidth(getLineWidth());
	}

	protected void setLineWidth(int width) {
		if (getFigure() instanceof Shape && width >= 0) {
			((Shape) getFigure()).setLineWidth(width);
		}
	}

	protected void refreshLineType() {
		View v = getNotationView();
		LineTypeStyle s = v == null ? null : (LineTypeStyle) v.getStyle(NotationPackage.Literals.LINE_TYPE_STYLE);
		LineType t = s == null ? null : s.getLineType();
		int swt = SWT.LINE_SOLID;
		if (t == LineType.DASH_LITERAL) swt = SWT.LINE_DASH;
		else if (t == LineType.DOT_LITERAL) swt = SWT.LINE_DOT;
		else if (t == LineType.DASH_DOT_LITERAL) swt = SWT.LINE_DASHDOT;
		setLineType(swt);
	}

	protected void setLineType(int lineType) {
		if (getFigure() instanceof Shape) {
			((Shape) getFigure()).setLineStyle(lineType);
		}
	}

	protected void refreshForegroundColor() {
		View v = getNotationView();
		ConnectorStyle s = v == null ? null : (ConnectorStyle) v.getStyle(NotationPackage.Literals.CONNECTOR_STYLE);
		if (s != null) {
			setForegroundColor(new org.eclipse.swt.graphics.Color(null, FigureUtilities.integerToRGB(s.getLineColor())));
		}
	}

	protected void setForegroundColor(org.eclipse.swt.graphics.Color color) {
		getFigure().setForegroundColor(color);
	}

	protected void refreshArrowTarget() {
		View v = getNotationView();
		ArrowStyle s = v == null ? null : (ArrowStyle) v.getStyle(NotationPackage.Literals.ARROW_STYLE);
		ArrowType t = s == null ? null : s.getArrowTarget();
		setArrowTarget(getArrowDecoration(t == null ? ArrowType.NONE_LITERAL.getValue() : t.getValue()));
	}

	/** The decoration for an arrow type; none unless a subclass gives one. */
	protected RotatableDecoration getArrowDecoration(int arrowType) {
		return null;
	}

	protected void setArrowTarget(RotatableDecoration decoration) {
		if (getConnectionFigure() instanceof PolylineConnection) {
			((PolylineConnection) getConnectionFigure()).setTargetDecoration(decoration);
		}
	}

	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class key) {
		Object o = EditPartSupport.adapt(this, key);
		return o != null ? o : super.getAdapter(key);
	}

}
