/*
 * Decides whether the controller popup menu item appears. Only a structured selection whose first
 * element is a connection qualifies. For such a connection, ActionFilterFactory picks a filter
 * from the source edit part, and that filter judges the target edit part. Any other selection
 * yields false.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ActionFilterFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.IPopupMenuContributionPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * コントローラの選択項目の出力設定.
 * 
 *
 */
public class SelectCTRPopupMenuContributionPolicy implements
		IPopupMenuContributionPolicy {

	/**
	 * 選択された場合のメニュー出力可否処理.
	 */
	public boolean appliesTo(ISelection selection,
			IConfigurationElement configuration) {

		if (selection instanceof StructuredSelection) {
			StructuredSelection sl = (StructuredSelection) selection;
			Object firstElement = sl.getFirstElement();
			// Only the first element decides; any further selected items are ignored.
			return canViewAction(firstElement);
		}

		return false;
	}
	
	/**
	 * アクションを表示するかを決定する。
	 * @param firstElement 選択状態。
	 * @return チェック結果。
	 */
	public boolean canViewAction(Object firstElement){
		
		if (firstElement instanceof ConnectionEditPart) {
			ConnectionEditPart connection = (ConnectionEditPart) firstElement;
			EditPart source = connection.getSource();
			EditPart target = connection.getTarget();

			// 遷移元に応じたフィルタで判定
			return ActionFilterFactory.getCTRActionFilter(source).canView(
					target);
		}
		// Nodes and any other non-connection first element never show the action.
		return false;
		
	}
}
