/*
 * Shows a menu entry only when the first selected element is a directed edge whose target is not
 * an end element. Any other selection, including non-structured ones, hides it.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.policies;

import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.DirectedEdgeEditPart;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.IPopupMenuContributionPolicy;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * 処理名：PopupMenuContributionPolicyクラス
 *
 */
public class SelectBSMPopupMenuContributionPolicy implements
		IPopupMenuContributionPolicy {

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.IPopupMenuContributionPolicy#appliesTo(org.eclipse.jface.viewers.ISelection, org.eclipse.core.runtime.IConfigurationElement)
	 */
	public boolean appliesTo(ISelection selection,
			IConfigurationElement configuration) {
		if (selection instanceof StructuredSelection) {
			StructuredSelection sl = (StructuredSelection)selection;
			// Only the first element is examined; further selected elements never affect the
			// result.
			Object firstElement = sl.getFirstElement();
			return canViewAction(firstElement);
		}
		return false;
	}


	/**
	 * ScreenSetEditor表示コンポーネント選択メニューの表示チェック
	 * @param firstElement 選択した要素
	 * @return true：表示、false：非表示
	 */
	public boolean canViewAction(Object firstElement) {
		return checkIfCanCreateBSM(firstElement);
	}

	/**
	 * DiagramEditor表示に作成処理を選択できるかチェックする
	 * @param selectObject2 選択した要素
	 * @return true：選択できる、false：選択できない
	 */
	private boolean checkIfCanCreateBSM(Object selectObject2) {

		if (selectObject2 instanceof DirectedEdgeEditPart) {
			DirectedEdgeEditPart edgeEditPart = (DirectedEdgeEditPart) selectObject2;
			// The edge's semantic model is obtained through the edit part's EObject adapter and
			// treated as a DirectedEdge.
			DirectedEdge edgeElement = (DirectedEdge) edgeEditPart.getAdapter(EObject.class);
			AbstractElement target = edgeElement.getEdgeTarget();
			// Edges leading into an EndElement are refused, while an edge whose target is null
			// still passes because instanceof is false for null.
			if (target instanceof EndElement) return false;
			return true;
		}
		return false;
	}
}
