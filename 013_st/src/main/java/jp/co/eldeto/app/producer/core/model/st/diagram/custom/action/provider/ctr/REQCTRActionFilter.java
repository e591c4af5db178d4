/*
 * Accepts a target whose edit part is a view, reference or request-controller element and refuses
 * every other target, including an end element and null.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.IActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.gef.EditPart;

/**
 * リクエストパス要素からコントローラへの試送を判定する。
 */
public class REQCTRActionFilter implements IActionFilter {
	@Override
	public boolean canView(EditPart target) {
		// Unlike the controller and reference filters, this filter leaves out end elements.
		return target instanceof ViewElementEditPart ||
				target instanceof RefElementEditPart ||
				target instanceof RequestControllerElementEditPart;

	}
}
