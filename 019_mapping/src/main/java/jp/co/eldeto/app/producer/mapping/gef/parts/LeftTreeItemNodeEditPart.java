/*
 * Anchors mapping connections to an item of the left-hand SWT tree. The figure is a bare node
 * figure at the model's location and size. It serves only as a connection source, because both
 * target-anchor methods return null. Three model events drive updates: "location" re-lays out the
 * figure, "outputs" rebuilds the outgoing connections, and "color" highlights or resets the tree
 * item itself. Move requests are ignored and no edit policies are installed.
 */
package jp.co.eldeto.app.producer.mapping.gef.parts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import jp.co.eldeto.app.producer.mapping.gef.I18N.IFMColorManager;
import jp.co.eldeto.app.producer.mapping.gef.model.LeftTreeItemNodeModel;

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

public class LeftTreeItemNodeEditPart extends AbstractGraphicalEditPart implements PropertyChangeListener, NodeEditPart {

	@Override
	public void activate() {
		if(!isActive()) {
			super.activate();
			((LeftTreeItemNodeModel)getModel()).addPropertyChangeListener(this);
		}
	}

	@Override
	public void deactivate() {
		if(isActive()) {
			super.deactivate();
			((LeftTreeItemNodeModel)getModel()).removePropertyChangeListener(this);
		}
	}

	public void performRequest(Request req) {
		// Dropping REQ_MOVE keeps the node pinned where its tree item is; every other request goes
		// to the default handling.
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
		} else if ("outputs".equals(prop)) {
			refreshSourceConnections();
		}else if (prop.equals("color")){
			LeftTreeItemNodeModel itemNodeModel=(LeftTreeItemNodeModel)getModel();
			TreeItem tempItem=itemNodeModel.getTreeItem();
			// The event's new value must be a Boolean. True highlights and reveals the item; false
			// only restores the default foreground.
			if ((Boolean)evt.getNewValue()== true){
			
					// The item itself is expanded first, so its own children also show.
					if (tempItem.getExpanded()==false){
						tempItem.setExpanded(true);
					}
					// Walks up to the root and expands each collapsed ancestor, so the item is
					// visible before it is selected. For example, an item under two collapsed
					// folders gets both folders opened.
					while (tempItem.getParentItem()!=null){
						tempItem=tempItem.getParentItem();
						if (tempItem.getExpanded()==false){
							tempItem.setExpanded(true);
						}
					}
					itemNodeModel.getTreeItem().setForeground(IFMColorManager.selectMappingColor);
					// Calling setSelection on the owning Tree replaces the tree's whole selection
					// with this one item.
					itemNodeModel.getTreeItem().getParent().setSelection(itemNodeModel.getTreeItem());
			}else {
				itemNodeModel.getTreeItem().setForeground(IFMColorManager.defaultColor);
			}
		}
	}

	@Override
	protected void refreshVisuals() {
		LeftTreeItemNodeModel model = (LeftTreeItemNodeModel) getModel();
		// The model's location and size become the layout constraint that the parent's layout
		// manager uses to place this figure.
		Rectangle bounds = new Rectangle(model.getLocation(), model.getSize());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), bounds);
	}

	public IFigure createFigure() {
		LeftTreeItemNodeModel model = (LeftTreeItemNodeModel) getModel();
		NodeFigure figure = new NodeFigure();
		figure.setBounds(new Rectangle(model.getLocation(), model.getSize()));
		return figure;
	}

	protected List<?> getModelSourceConnections() {
		// Each element of the model's outputs list becomes a source connection part, created
		// through the viewer's factory.
		return ((LeftTreeItemNodeModel) getModel()).getOutputs();
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		// A chopbox anchor makes the connection end on the figure's border, aimed at its center.
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		// Left items act only as sources, so no target anchor is supplied.
		return null;
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return null;
	}
	
}
