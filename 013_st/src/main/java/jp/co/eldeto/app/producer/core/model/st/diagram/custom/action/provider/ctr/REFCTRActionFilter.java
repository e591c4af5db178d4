/*
 * Accepts a connection target for the controller action only when its edit part is a view,
 * reference, request-controller or end element. Any other target, including null, is refused.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.IActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.gef.EditPart;

/**
 * 開発アシスタントからコントローラへの試送を判定する。
 */
public class REFCTRActionFilter implements IActionFilter {

	@Override
	public boolean canView(EditPart target) {
		// This is the same four-type test as the controller and view-controller filters, so the
		// three accept exactly the same targets.
		return target instanceof ViewElementEditPart ||
				target instanceof RefElementEditPart ||
				target instanceof RequestControllerElementEditPart ||
				target instanceof EndElementEditPart;

	}
}
