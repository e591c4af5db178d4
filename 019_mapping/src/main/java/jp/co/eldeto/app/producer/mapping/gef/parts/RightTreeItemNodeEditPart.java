package jp.co.eldeto.app.producer.mapping.gef.parts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import jp.co.eldeto.app.producer.mapping.gef.I18N.IFMColorManager;
import jp.co.eldeto.app.producer.mapping.gef.model.RightTreeItemNodeModel;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Edit part for an item of the right-hand tree; it is only a connection target, never a source.
 */
public class RightTreeItemNodeEditPart extends AbstractGraphicalEditPart implements PropertyChangeListener, NodeEditPart {

	@Override
	public void activate() {
		// The guard keeps a second activate from registering this part with the model twice.
		if(!isActive()) {
			super.activate();
			((RightTreeItemNodeModel)getModel()).addPropertyChangeListener(this);
		}
	}

	@Override
	public void deactivate() {
		if(isActive()) {
			// The listener is removed so a deactivated part gets no further model events.
			super.deactivate();
			((RightTreeItemNodeModel)getModel()).removePropertyChangeListener(this);
		}
	}

	public void performRequest(Request req) {
		// The tree-aligned node cannot be dragged.
		if (!req.getType().equals(RequestConstants.REQ_MOVE)) {
			super.performRequest(req);
		}
	}

	protected void createEditPolicies() {
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		if ("location".equals(prop)) {
			refreshVisuals();
		} else if ("input".equals(prop)) {
			refreshTargetConnections();
		} else if ("color".equals(prop)) {
			RightTreeItemNodeModel itemNodeModel = (RightTreeItemNodeModel) getModel();
			TreeItem item = itemNodeModel.getTreeItem();
			// A "color" event must carry a Boolean new value; true marks the item as mapped and
			// false restores the default colour.
			if ((Boolean) evt.getNewValue() == true) {
				// Every collapsed ancestor is expanded so the mapped item is visible when coloured.
				for (TreeItem parent = item.getParentItem(); parent != null; parent = parent.getParentItem()) {
					if (!parent.getExpanded()) {
						parent.setExpanded(true);
					}
				}
				item.setForeground(IFMColorManager.selectMappingColor);
				// Replaces the tree's selection with the mapped item, after its ancestors have
				// been expanded.
				item.getParent().setSelection(item);
			} else {
				item.setForeground(IFMColorManager.defaultColor);
			}
		}
	}

	@Override
	protected void refreshVisuals() {
		RightTreeItemNodeModel model = (RightTreeItemNodeModel) getModel();
		// Bounds come from the model, so a "location" event repositions the figure through the
		// parent's layout constraint.
		Rectangle bounds = new Rectangle(model.getLocation(), model.getSize());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), bounds);
	}

	public IFigure createFigure() {
		RightTreeItemNodeModel model = (RightTreeItemNodeModel) getModel();
		// Only the initial bounds are set here; later moves go through refreshVisuals.
		NodeFigure figure = new NodeFigure();
		figure.setBounds(new Rectangle(model.getLocation(), model.getSize()));
		return figure;
	}

	protected List<?> getModelTargetConnections() {
		return ((RightTreeItemNodeModel) getModel()).getInputs();
	}

	/**
	 * Returning null means connections cannot start on a right tree item.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		return null;
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return null;
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		// A ChopboxAnchor ends the connection on the figure's box edge, on the line toward its
		// centre.
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}
}
