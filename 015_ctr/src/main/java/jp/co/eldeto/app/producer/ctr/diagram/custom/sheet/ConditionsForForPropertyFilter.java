/*
 * Accepts the selection for the loop-condition property tab when it is a For or While shape, or a
 * compartment inside one.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.While;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.IFilter;

/**
 * For,While個別のプロパティビューのフィルターの説明
 */
public class ConditionsForForPropertyFilter implements IFilter {

	@Override
	public boolean select(Object toTest) {
		// A compartment is replaced by its parent edit part, so a click inside a compartment still
		// matches the enclosing shape.
		if(toTest instanceof CompartmentEditPart){
			toTest = ((CompartmentEditPart) toTest).getParent();
		}
		if (toTest instanceof ShapeNodeEditPart) {
			Object model = ((ShapeNodeEditPart)toTest).getModel();
			if (model instanceof Node) {
				EObject eObject = ((Node)model).getElement();
				if(eObject instanceof For || eObject instanceof While){
					return true;
				}
			}
		}
		return false;
	}

}
