/*
 * Tab filter that accepts a shape node, or a compartment whose parent is a shape node, when the
 * node's semantic element is a StarterElement; every other object returns false.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.IFilter;

/**
 * Starter用のフィルター。<BR>
 * 
 *
 */
public class InterfaceForStarterPropertyFilter implements IFilter {
    
    @Override
    public boolean select(Object object) {
        // コンパートメントの場合はShapeNodeEditPartの取得
        if (object instanceof CompartmentEditPart) {
            object = ((CompartmentEditPart) object).getParent();
        }
        if (object instanceof ShapeNodeEditPart) {
            Object model = ((ShapeNodeEditPart)object).getModel();
            if (model instanceof Node) {
                EObject eObject = ((Node) model).getElement();
                if (eObject instanceof StarterElement) {
                    return true;
                }
            }
        }
        return false;
    }
}
