/*
 * Refuses every target without inspecting it, so the controller action is never offered where this
 * filter decides.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.IActionFilter;

import org.eclipse.gef.EditPart;

/**
 * 開発者アシスタントから遷移先要素ないからコントローラへの試送を判定する。
 */
public class OCCTRActionFilter implements IActionFilter {

	@Override
	public boolean canView(EditPart target) {
		return false;

	}
}
