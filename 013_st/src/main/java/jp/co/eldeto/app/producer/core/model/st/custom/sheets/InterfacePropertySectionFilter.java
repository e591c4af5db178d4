/*
 * Accepts an object for the Interface property section when it is a ViewElementEditPart or a
 * RequestControllerElementEditPart, and rejects everything else, so both element kinds get
 * interface properties.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.jface.viewers.IFilter;

/**
 * Type of the "Interface" properties
 * ViewElementだけでなくRequestControllerElementでもインターフェースプロパティを表示する
 */

public class InterfacePropertySectionFilter implements IFilter {

    public boolean select(Object toTest) {
        if (toTest instanceof ViewElementEditPart) {
            return true;
        }
        if (toTest instanceof RequestControllerElementEditPart) {
            return true;
        }

        // Any other object, including null, fails both instanceof tests and is rejected.
        return false;
    }
}
