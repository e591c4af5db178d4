/*
 * Tab filter that accepts an Ender node only when that Ender belongs to a Biz controller. select
 * unwraps a compartment to its shape node and takes the node's semantic element. For an
 * EnderElement it hands off to isBizEnder, which walks up the containment chain to the nearest
 * BizProcessControllerComponent and checks that its file extension is "biz".
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.IFilter;

/**
 * BizComponentのEnder用フィルター
 * 
 *
 */
public class InterfaceForBizEnderFilter implements IFilter {
    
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
                if (eObject instanceof EnderElement) {
	                return isBizEnder(eObject);
                }
            }
        }
        return false;
    }

	/**
	 * BizProcessControllerComponentの下のEnderかを判定
	 * @param eObject EnderElement
	 * @return true:Bizの場合
	 */
    private boolean isBizEnder(EObject eObject) {
    	
    	// The walk expects a BizProcessControllerComponent somewhere above the Ender; the first
    	// such ancestor reached decides the result.
    	while (!(eObject instanceof BizProcessControllerComponent)) {
    		eObject = eObject.eContainer();
    	}
    	
    	String extension = ((BizProcessControllerComponent) eObject).getFileExtension();
    	// Exact, case-sensitive match: "biz" passes, and any other extension returns false.
    	if(extension.equals("biz"))
    		return true;

    	return false;
	}

    
}
