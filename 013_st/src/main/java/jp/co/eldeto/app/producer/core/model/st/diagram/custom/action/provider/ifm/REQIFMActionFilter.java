/*
 * Accepts a connection target only when it is a view, ref or request-controller element edit part.
 * End element targets, other types and null all give false.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ifm;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.IActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.gef.EditPart;

public class REQIFMActionFilter implements IActionFilter {

	@Override
	public boolean canView(EditPart target) {
		if(
			target instanceof ViewElementEditPart ||
			target instanceof RefElementEditPart ||
			target instanceof RequestControllerElementEditPart
		){
			return true;
		}
		return false;
	}

}
