/*
 * Tab filter that accepts a selection only when it is the Biz process controller component edit
 * part whose view's semantic element is a BizProcessControllerComponent with the file extension
 * "biz".
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IFilter;

/**
 * BizEditPart用のフィルター。<BR>
 * 
 */
public class InterfaceForBizDiagarmPropertyFilter implements IFilter {
    
    @Override
    public boolean select(Object object) {
        if (object instanceof BizProcessControllerComponentEditPart) {
            Object model = ((BizProcessControllerComponentEditPart)object).getModel();
            if (model instanceof View) {
                EObject eObject = ((View) model).getElement();
                if (eObject instanceof BizProcessControllerComponent) {
                    String extension = ((BizProcessControllerComponent) eObject).getFileExtension();
                	// The comparison is exact and case-sensitive, so "BIZ" is rejected; any other
                	// edit part, model or element type falls through to false.
                	if(extension.equals("biz"))	// bizファイルのみ対象
                		return true;
                }
            }
        }
        
        return false;
    }

    
}
