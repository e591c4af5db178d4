/*
 * Turns each diagram model object into its edit part by checking the model's class and attaching
 * the model to the new part. The first matching instanceof test wins, so a model that matched
 * several types would get the earliest listed part.
 */
package jp.co.eldeto.app.producer.mapping.gef.parts;

import jp.co.eldeto.app.producer.mapping.gef.model.ConstantModel;
import jp.co.eldeto.app.producer.mapping.gef.model.LeftTreeItemNodeModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MConnectionModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingDiagramModel;
import jp.co.eldeto.app.producer.mapping.gef.model.RightTreeItemNodeModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class MappingEditPartFactory implements EditPartFactory {

	public EditPart createEditPart(EditPart context, Object model) {
		EditPart part=null;
		if( model instanceof MappingDiagramModel) {
			part = new MappingDiagramEditPart();
		} else if (model instanceof ConstantModel) {
			part = new ConstantEditPart();			
		}else if( model instanceof RightTreeItemNodeModel) {
			part = new RightTreeItemNodeEditPart();
		} else if (model instanceof LeftTreeItemNodeModel) {
			part = new LeftTreeItemNodeEditPart();
		} else if (model instanceof MConnectionModel) {
			part = new MConnectionEditPart();
		}
		// An unrecognized model yields null and no model is set.
		if(part != null) {
			part.setModel(model);
		}
		return part;
	}
	
}
