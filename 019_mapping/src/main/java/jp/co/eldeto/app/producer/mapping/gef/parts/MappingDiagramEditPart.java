/*
 * Root content part of the mapping diagram. It is a freeform layer with a freeform layout, holding
 * one child part per object returned by the model's getAllChildren. It listens to the diagram
 * model and rebuilds its child list when a "childrenChange" event arrives. No edit policies are
 * installed.
 */
package jp.co.eldeto.app.producer.mapping.gef.parts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import jp.co.eldeto.app.producer.mapping.gef.model.MappingDiagramModel;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public class MappingDiagramEditPart extends AbstractGraphicalEditPart implements PropertyChangeListener {

	protected void createEditPolicies() {	}
		
	public void propertyChange(PropertyChangeEvent evt) {
		if(evt.getPropertyName().equals("childrenChange")) {
			refreshChildren();
		}
	}

	protected void refreshChildren() {
		// GEF's refreshChildren compares getModelChildren with the existing parts. It creates
		// parts for new models through the viewer's factory and removes parts whose models are
		// gone.
		super.refreshChildren();
	}

	public List<?> getModelChildren() {
		return ((MappingDiagramModel) getModel()).getAllChildren();
	}

	protected IFigure createFigure() {
		// FreeformLayout places each child by the Rectangle constraint that the node parts set in
		// refreshVisuals.
		Figure f = new FreeformLayer();
		f.setLayoutManager(new FreeformLayout());
		return f;
	}
	
	public void activate() {
		if(!isActive()) {
			super.activate();
			((MappingDiagramModel) getModel()).addPropertyChangeListener(this);
		}
	}

	public void deactivate() {
		if(isActive()) {
			super.deactivate();
			((MappingDiagramModel) getModel()).removePropertyChangeListener(this);
		}
	}
}
