/*
 * Accepts the widest set of connection targets: view, ref, request-controller, outside-view and
 * end element edit parts. Unlike CTRIFMActionFilter and REFIFMActionFilter, it also admits an
 * outside-view element. Any other type, or null, returns false.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ifm;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.IActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.OutsideViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.gef.EditPart;

public class VCIFMActionFilter implements IActionFilter {

	@Override
	public boolean canView(EditPart target) {
		if(
			target instanceof ViewElementEditPart ||
			target instanceof RefElementEditPart ||
			target instanceof RequestControllerElementEditPart ||
			target instanceof OutsideViewElementEditPart ||
			target instanceof EndElementEditPart
		){
			return true;
		}
		return false;
	}

}
