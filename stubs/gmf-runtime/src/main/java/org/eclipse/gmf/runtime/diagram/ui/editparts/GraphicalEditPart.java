// Stand-in for the GMF runtime (diagram edit parts), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.AccessibleHandleProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.ShapeStyle;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * A GEF graphical edit part on a notation view: its children are the view's visible child
 * views, its connections the view's edges; a change of the view or of its semantic element
 * comes to {@link #notifyChanged(Notification)}.
 */
public abstract class GraphicalEditPart extends AbstractGraphicalEditPart implements IGraphicalEditPart {

	private final EditPartSupport support = new EditPartSupport(new EditPartSupport.Listener() {
		public void notifyChanged(Notification n) {
			GraphicalEditPart.this.notifyChanged(n);
		}
	});

	public GraphicalEditPart(EObject model) {
		setModel(model);
	}

	public void activate() {
		super.activate();
		support.listen(getNotationView());
	}

	public void deactivate() {
		support.stop();
		super.deactivate();
	}

	/** Called for every change of the view, its layout, its styles or its element. */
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
		refreshSourceConnections();
		refreshTargetConnections();
	}

	protected final void createEditPolicies() {
		createDefaultEditPolicies();
	}

	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new SemanticEditPolicy());
	}

	public View getNotationView() {
		Object m = getModel();
		return m instanceof View ? (View) m : null;
	}

	public View getPrimaryView() {
		for (EditPart p = this; p != null; p = p.getParent()) {
			// Any part that is not a compartment counts as primary here, so a label on a
			// connection gives its own view; GMF stops at the nearest IPrimaryEditPart.
			if (p instanceof IGraphicalEditPart && !(p instanceof CompartmentEditPart)) {
				return ((IGraphicalEditPart) p).getNotationView();
			}
		}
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

	public IFigure getContentPane() {
		return super.getContentPane();
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		View v = getNotationView();
		if (v instanceof Node && getParent() instanceof org.eclipse.gef.GraphicalEditPart
				&& ((Node) v).getLayoutConstraint() instanceof Location) {
			Location l = (Location) ((Node) v).getLayoutConstraint();
			int w = -1;
			int h = -1;
			if (l instanceof Bounds) {
				w = ((Bounds) l).getWidth();
				h = ((Bounds) l).getHeight();
			}
			((org.eclipse.gef.GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(),
					new Rectangle(l.getX(), l.getY(), w, h));
		}
	}

	/** Sets the figure's font colour from the view's shape style. */
	protected void refreshFontColor() {
		ShapeStyle style = shapeStyle();
		if (style != null) setFontColor(color(style.getFontColor()));
	}

	protected void setFontColor(Color color) {
		getFigure().setForegroundColor(color);
	}

	/** Sets the figure's background colour from the view's shape style. */
	protected void refreshBackgroundColor() {
		ShapeStyle style = shapeStyle();
		if (style != null) setBackgroundColor(color(style.getFillColor()));
	}

	protected void setBackgroundColor(Color color) {
		getFigure().setBackgroundColor(color);
	}

	private ShapeStyle shapeStyle() {
		View v = getNotationView();
		return v == null ? null : (ShapeStyle) v.getStyle(NotationPackage.Literals.SHAPE_STYLE);
	}

	private static Color color(int value) {
		RGB rgb = FigureUtilities.integerToRGB(value);
		return new Color(Display.getCurrent(), rgb);
	}

	/** On open (double-click), runs the command that the installed edit policies give for the request. */
	public void performRequest(Request request) {
		if (RequestConstants.REQ_OPEN.equals(request.getType())) {
			Command command = getCommand(request);
			if (command != null && command.canExecute()) command.execute();
		}
		super.performRequest(request);
	}

	/** The command that drops a semantic element on this part; none unless a subclass gives one. */
	protected Command getDropElementCommand(EObject element, DropObjectsRequest request) {
		return null;
	}

	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class key) {
		Object o = EditPartSupport.adapt(this, key);
		return o == null && key == AccessibleHandleProvider.class ? super.getAdapter(key) : o;
	}
}
