/*
 * Base part for the diagram's named nodes. It draws a white named figure at the model's location
 * and size, and offers chopbox anchors for both ends of a connection. It listens to the node model
 * to rename the figure, re-lay it out, and refresh its outgoing and incoming connections. A
 * direct-edit request opens an in-place text editor on the label; the editor is built on first use
 * and reused afterwards. ConstantEditPart extends this class.
 */
package jp.co.eldeto.app.producer.mapping.gef.parts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import jp.co.eldeto.app.producer.mapping.gef.figure.MappingNodeFigure;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingNodeModel;
import jp.co.eldeto.app.producer.mapping.gef.policy.App_producerTextSelectionEditPolicy;
import jp.co.eldeto.app.producer.mapping.gef.policy.NodeLabelCellEditorLocator;
import jp.co.eldeto.app.producer.mapping.gef.policy.NodeLabelDirectEditManager;
import jp.co.eldeto.app.producer.mapping.gef.policy.NodeLabelDirectEditPolicy;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.TextCellEditor;

public class MappingNodeEditPart extends AbstractGraphicalEditPart implements PropertyChangeListener, NodeEditPart {

	/**
	 * Stays null until the first direct-edit request creates it.
	 */
	protected DirectEditManager manager;

	@Override
	public void activate() {
		if(!isActive()) {
			super.activate();
			((MappingNodeModel)getModel()).addPropertyChangeListener(this);
		}
	}
	@Override
	public void deactivate() {
		if(isActive()) {
			super.deactivate();
			((MappingNodeModel)getModel()).removePropertyChangeListener(this);
		}
	}
	@Override
	public void performRequest(Request req) {
		if (req.getType().equals(RequestConstants.REQ_DIRECT_EDIT)) {
			// The manager is built once. Its locator is bound to the model captured at creation,
			// and later requests reuse the same manager.
			if (manager == null) {
				MappingNodeModel model = (MappingNodeModel) getModel();
				manager = new NodeLabelDirectEditManager(this,
									TextCellEditor.class,
									new NodeLabelCellEditorLocator(model));
			}
			manager.show();
		} else {
			super.performRequest(req);
		}
	}
	@Override	protected void createEditPolicies() {
		
		// GEF asks the policy installed under DIRECT_EDIT_ROLE for the command when the in-place
		// editor's value is committed.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,	new NodeLabelDirectEditPolicy());
	}
	
	/**
	 * Updates only the figure's name, not the model. The primary-drag policy's feedback is then
	 * refreshed, if it is the text-selection policy, so the selection outline fits the new label.
	 */
	public void setLabelText(String text) {
		((MappingNodeFigure) this.getFigure()).setName(text);
		Object pdEditPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (pdEditPolicy instanceof App_producerTextSelectionEditPolicy)
			((App_producerTextSelectionEditPolicy)pdEditPolicy).refreshFeedback();
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		// "ConstantChange" renames the figure from the model but does not re-lay it out.
		if("ConstantChange".equals(prop))	{
			((MappingNodeFigure) getFigure()).setName(((MappingNodeModel) getModel()).getName());
		} else if ("location".equals(prop)) {
			refreshVisuals();
		} else if ("outputs".equals(prop)) {
			refreshSourceConnections();
		} else if ("input".equals(prop)) {
			// "input" rebuilds the incoming connections, just as "outputs" rebuilds the outgoing
			// ones.
			refreshTargetConnections();
		}
	}
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		MappingNodeModel model = (MappingNodeModel) getModel();
		((MappingNodeFigure) getFigure()).setName(model.getName());
		// For example, location (10,20) and size (80,30) give the constraint
		// Rectangle(10,20,80,30), which the parent's layout then applies.
		Rectangle bounds = new Rectangle(model.getLocation(), model
				.getSize());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(),
				bounds);
	}
	
	protected IFigure createFigure() {
		MappingNodeModel model = (MappingNodeModel) this.getModel();
		// The figure gets its location, size and name at creation; later moves and renames arrive
		// through refreshVisuals and propertyChange.
		return new MappingNodeFigure(model.getLocation(), model.getSize(),model.getName(), ColorConstants.white);
	}
	
	protected List<?> getModelSourceConnections() {
		// Outgoing connections come from the model's outputs list. Incoming ones are handled by
		// the target side of each connection.
		return ((MappingNodeModel) getModel()).getOutputs();
	}
	
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		// All four anchor methods return chopbox anchors, so lines meet the node's border aimed at
		// its center, whichever end they attach to.
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}

}
