/*
 * Tab filter for control nodes. After unwrapping a compartment to its parent, it accepts
 * ControlEditPart and Control2EditPart directly, and also any other shape node whose semantic
 * element is a For or a While; everything else is rejected.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.IFilter;

/**
 * ControlEditPart用のフィルター。<BR>
 * 
 *
 */
public class InterfaceForControlPropertyFilter implements IFilter {
    
    @Override
    public boolean select(Object object) {
        // コンパートメントの場合は親EditPartの取得
        if (object instanceof CompartmentEditPart) {
            object = ((CompartmentEditPart) object).getParent();
        }
        // The edit part type is checked first, so these two parts pass without their model being
        // inspected.
        if (object instanceof ControlEditPart || object instanceof Control2EditPart) {
            return true;
        }
        // for文、while文も対象
        if (object instanceof ShapeNodeEditPart) {
            Object model = ((ShapeNodeEditPart)object).getModel();
            if (model instanceof Node) {
                EObject eObject = ((Node) model).getElement();
                if (eObject instanceof For 
                        || eObject instanceof While) {
                    return true;
                }
            }
        }
        return false;
    }
}
