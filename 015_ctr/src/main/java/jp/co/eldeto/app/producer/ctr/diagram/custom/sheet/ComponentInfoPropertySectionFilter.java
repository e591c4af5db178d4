/*
 * Lets a property section appear for a selected shape node only when its semantic element is a Biz
 * process controller, function or DAO component element. Compartment selections are not redirected
 * to their parent, so they are rejected.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.IFilter;

/**
 * 
 * ダイヤグラムから、Component情報を取得するためのFilterです
 */
public class ComponentInfoPropertySectionFilter implements IFilter {
	
	@Override
	public boolean select(Object element) {
		if (element instanceof ShapeNodeEditPart) {
			Object model = ((ShapeNodeEditPart)element).getModel();
			if (model instanceof Node) {
				EObject eObject = ((Node)model).getElement();
				if(eObject instanceof BizProcessControllerComponentElement || eObject instanceof FunctionComponentElement || eObject instanceof DaoComponentElement){
					return true;
				}
				// A node holding any other kind of element is rejected.
				return false;
			}
		}
		return false;
	}

}
