/*
 * Draws a constant node on the mapping diagram and keeps its color in step with the model. It
 * inherits the node part's listener wiring, request handling and layout. It also copies GEF
 * selection into the model's selected flag. On a "color" event it recolors the figure: red for an
 * error type, otherwise the constant color when selected and black when not.
 */
package jp.co.eldeto.app.producer.mapping.gef.parts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jp.co.eldeto.app.producer.mapping.gef.I18N.IFMColorManager;
import jp.co.eldeto.app.producer.mapping.gef.figure.ConstantFigure;
import jp.co.eldeto.app.producer.mapping.gef.model.ConstantModel;
import jp.co.eldeto.app.producer.mapping.gef.model.IFMValidateType;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;

public class ConstantEditPart extends MappingNodeEditPart implements PropertyChangeListener {

	@Override
	public IFigure createFigure() {
		// The figure gets its location, size and name from the model once, at creation.
		ConstantModel model = (ConstantModel) getModel();	
		return new ConstantFigure(	model.getLocation(), 
									model.getSize(),
									model.getName()	);
	}
	
	public void setSelected(int value) {
		super.setSelected(value);
		ConstantModel model=(ConstantModel)getModel();
		// Only the value 2, GEF's SELECTED_PRIMARY, marks the model selected. A secondary
		// selection (1) clears the flag, just as deselection (0) does.
		if (value==2){
			model.setSelected(true);
		}else {
			model.setSelected(false);
		}
	}
	
	@Override
	public void activate() {
		if(!isActive()) {
			super.activate();
			((ConstantModel) getModel()).addPropertyChangeListener(this);
		}
	}

	@Override
	public void deactivate() {
		if(isActive()) {
			super.deactivate();
			((ConstantModel) getModel()).removePropertyChangeListener(this);
		}
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The node part first handles the name, location and connection events; this override only
		// adds the "color" case.
		super.propertyChange(evt);
		ConstantModel model=(ConstantModel) getModel();
		if(evt.getPropertyName().equals("color"))	{
			// An error type wins over selection, so an erroneous constant stays red even while
			// selected.
			if ( model.getType() == IFMValidateType.ERROR){
				figure.setForegroundColor(ColorConstants.red);
			}else {
				if (model.isSelected()){
					figure.setForegroundColor(IFMColorManager.constantColor );
				}else {
					figure.setForegroundColor(ColorConstants.black );
				}
			}
		}
	}

}
