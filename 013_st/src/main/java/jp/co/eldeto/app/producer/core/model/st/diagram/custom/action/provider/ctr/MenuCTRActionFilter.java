/*
 * Accepts a target whose edit part is a view, reference or request-controller element and refuses
 * every other target. Unlike the filters that also accept end elements, this one refuses an end
 * element target.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.IActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.gef.EditPart;

/**
 * メニューからコントローラへの試送を判定する。
 *
 */
public class MenuCTRActionFilter implements IActionFilter {


	public boolean canView(EditPart target) {
		return target instanceof ViewElementEditPart ||
				target instanceof RefElementEditPart ||
				target instanceof RequestControllerElementEditPart;
	}




}
