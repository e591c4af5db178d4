/*
 * Draws one mapping connection as a polyline with a small diamond arrowhead at the target end, and
 * colors it by state. Any model property change recomputes the color through setColor. GEF
 * selection is copied into the model's selected flag. When that flag is already set, the line is
 * recolored directly; otherwise only the flag is set. Policies for deleting the connection and for
 * dragging its endpoints are installed.
 */
package jp.co.eldeto.app.producer.mapping.gef.parts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jp.co.eldeto.app.producer.mapping.gef.I18N.IFMColorManager;
import jp.co.eldeto.app.producer.mapping.gef.model.MConnectionModel;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.internal.editpolicies.ConnectionEditPolicy;

public class MConnectionEditPart extends AbstractConnectionEditPart implements PropertyChangeListener {

	
	/**
	 * Colors are checked in priority order. The connection's own GEF selection gives the primary
	 * highlight. The model's selected flag gives the mapping highlight. A non-empty format id
	 * gives the format color. Otherwise buttonDarkest is used, the same as the initial color. For
	 * example, an unselected connection with format id "" falls through to buttonDarkest.
	 */
	private void setColor(){
		MConnectionModel connectionModel=(MConnectionModel)getModel();
		if (getSelected()!=EditPart.SELECTED_NONE ){
			figure.setForegroundColor(IFMColorManager.priSelectMappingColor);
		}else{
			if (connectionModel.isSelected()){
				figure.setForegroundColor(IFMColorManager.selectMappingColor); 
			}else if (connectionModel.getFormatId()!=null
					&& connectionModel.getFormatId().length()>0 ){
				figure.setForegroundColor(IFMColorManager.formatMappingColor); 	
			}else{
				figure.setForegroundColor(ColorConstants.buttonDarkest);
			}
		}
		
		// Repaint so the new foreground color is actually drawn.
		figure.repaint();														
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		this.setColor();
	}

	public void activate() {
		if(!isActive()) {
			super.activate();
			((MConnectionModel)getModel()).addPropertyChangeListener(this);
		}
	}

	public void deactivate() {
		if(isActive()) {
			super.deactivate();
			((MConnectionModel)getModel()).removePropertyChangeListener(this);
		}
	}
	
	protected void createEditPolicies() {
		// Both policies are installed under literal role keys rather than EditPolicy constants.
		installEditPolicy("ComponentEditPolicy", new ConnectionEditPolicy());
		installEditPolicy("Connection Endpoint Policy", new ConnectionEndpointEditPolicy());
		}
	
	protected IFigure createFigure() {
		PolylineConnection conn=new PolylineConnection();
		conn.setForegroundColor(ColorConstants.buttonDarkest ); 
		conn.setTargetDecoration(addTargetDecoration()); 
		return conn;
	}
	
	private PolygonDecoration addTargetDecoration(){
		// The four template points form a diamond whose tip (0,0) sits on the target end. The
		// decoration scales the template to its drawn size.
		PolygonDecoration targetDec=new PolygonDecoration();
		 PointList list=new PointList(); 
		 list.addPoint( 0, 0 ); 
		 list.addPoint( -1, 1 ); 
		 list.addPoint( -2, 0 ); 
		 list.addPoint( -1, -1 ); 
		 targetDec.setTemplate( list ); 
		return targetDec;
	}
	
	public void setSelected(int value) {
		super.setSelected(value);
		MConnectionModel connectionModel=(MConnectionModel)getModel();
		// Both primary and secondary selection count as selected here.
		if (value!=EditPart.SELECTED_NONE ){
			if (connectionModel.isSelected()){
				setColor();
			}else {
				connectionModel.setSelected(true);
			}
		}else{
			// Deselecting only clears the model flag.
			connectionModel.setSelected(false);
		}
	}
}
