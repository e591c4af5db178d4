/*
 * Accepts a diagram selection for a property tab only when it is a shape node whose semantic
 * element is an EnderElement nested somewhere under a controller component with file extension
 * "biz". Every other selection is rejected.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.IFilter;

/**
 * Biz個別のエンダーに対する、{@link TabbedPropertySection}の説明
 *
 */
public class BizEnderPropertySectionFilter implements IFilter {

	@Override
	public boolean select(Object toTest) {
		if (toTest instanceof ShapeNodeEditPart) {
			Object model = ((ShapeNodeEditPart)toTest).getModel();
			if (model instanceof Node) {
				EObject eObject = ((Node)model).getElement();
				if(eObject instanceof EnderElement){
					return isBizEnder(eObject);
				}
			}
		}
		return false;
	}

	/**
	 * Follows eContainer links up from the ender to the nearest enclosing
	 * BizProcessControllerComponent, then compares that component's extension with "biz"
	 * case-sensitively.
	 */
	private boolean isBizEnder(EObject eObject){
		
		while(!(eObject instanceof BizProcessControllerComponent)) {
			assert(eObject != null);
			eObject = eObject.eContainer();
		}
		
		return ((BizProcessControllerComponent)eObject).getFileExtension().equals("biz");

	}
}
