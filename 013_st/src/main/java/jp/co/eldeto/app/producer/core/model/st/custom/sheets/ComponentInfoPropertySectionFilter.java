/*
 * Lets the component-information section appear only for view, request-controller and reference
 * node edit parts. These are the three kinds that AttributePropertySection accepts but has no
 * refresh pattern for.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.jface.viewers.IFilter;

/**
 * コンポーネント情報 プロパティービューフィルター
 * 
 */
public class ComponentInfoPropertySectionFilter implements IFilter {
    public boolean select(Object toTest) {
        if(toTest instanceof ViewElementEditPart ||
        		toTest instanceof RequestControllerElementEditPart ||
        		toTest instanceof RefElementEditPart) {
        	return true;
        }
        return false;
    }
}
