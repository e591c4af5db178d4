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
 * Screen Flow からコントローラへの試送を判定する。
 *
 */
public class StartCTRActionFilter implements IActionFilter {


	public boolean canView(EditPart target) {
		// Same three-type test as the menu and request-path filters.
		return target instanceof ViewElementEditPart ||
				target instanceof RefElementEditPart ||
				target instanceof RequestControllerElementEditPart ;

	}

}
