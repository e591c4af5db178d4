/*
 * Rejects every target: canView returns false for any edit part, null included.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ifm;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.IActionFilter;

import org.eclipse.gef.EditPart;

public class ENDIFMActionFilter implements IActionFilter {

	@Override
	public boolean canView(EditPart target) {
		return false;
	}

}
