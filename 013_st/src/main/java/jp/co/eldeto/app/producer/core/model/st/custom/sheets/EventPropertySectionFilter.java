/*
 * Accepts an object for the Event property section only when it is a ViewElementEditPart, and
 * rejects every other object.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.jface.viewers.IFilter;

public class EventPropertySectionFilter implements IFilter {

    public boolean select(Object aElement) {
        if (aElement instanceof ViewElementEditPart) {
            return true;
        }
        return false;
    }

}
