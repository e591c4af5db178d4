/*
 * Admits every selected object except connection and label edit parts, so the attribute section
 * appears for nodes; null also passes.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.LabelEditPart;
import org.eclipse.jface.viewers.IFilter;

public class AttributePropertySectionFilter implements IFilter {

    /*
     * (非 Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IFilter#select(java.lang.Object)
     */
    public boolean select(Object toTest) {
    	return !((toTest instanceof ConnectionEditPart) || (toTest instanceof LabelEditPart));
    }
}
