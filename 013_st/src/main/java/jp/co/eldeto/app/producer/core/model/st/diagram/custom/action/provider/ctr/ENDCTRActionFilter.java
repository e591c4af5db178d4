/*
 * Refuses every target without inspecting it, so this filter never offers the controller action.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.IActionFilter;

import org.eclipse.gef.EditPart;

/**
 * 終点コントローラへの試送を判定する。
 *
 */
public class ENDCTRActionFilter implements IActionFilter {

	@Override
	public boolean canView(EditPart target) {
		//終点からは全ての要素に対して遷移は存在しない
		return false;

	}
}
