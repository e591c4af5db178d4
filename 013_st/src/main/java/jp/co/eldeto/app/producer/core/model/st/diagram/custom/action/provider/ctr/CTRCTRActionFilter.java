/*
 * Accepts a connection target for the controller action only when its edit part is a view,
 * reference, request-controller or end element. Any other target is refused, and so is null,
 * because instanceof is false for null.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.IActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.gef.EditPart;

/**
 * コントローラコントローラへの試送を判定する。
 *
 */
public class CTRCTRActionFilter implements IActionFilter {

	@Override
	public boolean canView(EditPart target) {
		// End elements are accepted here, whereas the menu, request-path and start filters refuse
		// them.
		return target instanceof ViewElementEditPart ||
				target instanceof RefElementEditPart ||
				target instanceof RequestControllerElementEditPart ||
				target instanceof EndElementEditPart;

	}
}
