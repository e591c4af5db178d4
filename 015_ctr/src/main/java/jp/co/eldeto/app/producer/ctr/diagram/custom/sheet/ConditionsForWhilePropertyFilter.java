/*
 * Accepts the selection for a property tab only when it is a While shape or a compartment directly
 * inside one; For nodes are rejected here.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.While;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.IFilter;

/**
 * While個別のプロパティビューのフィルターの説明
 */
public class ConditionsForWhilePropertyFilter implements IFilter {

	@Override
	public boolean select(Object toTest) {

		// Redirecting a compartment to its parent keeps the test working when the selection lands
		// on a compartment of the While shape.
		if(toTest instanceof CompartmentEditPart){
			toTest = ((CompartmentEditPart) toTest).getParent();
		}
		if (toTest instanceof ShapeNodeEditPart) {
			Object model = ((ShapeNodeEditPart)toTest).getModel();
			if (model instanceof Node) {
				EObject eObject = ((Node)model).getElement();
				if(eObject instanceof While){
					return true;
				}
			}
		}
		return false;
	}

}
