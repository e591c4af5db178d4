/*
 * Decides whether a popup menu contribution appears for a diagram selection. Only structured
 * selections qualify. A single selection passes for a start element, its name label, or an end
 * element placed directly on the diagram. A multiple selection passes when any member is a start
 * or end element.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.policies;

import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.EndElementEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.StartElementEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.StartElementNameEditPart;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.IPopupMenuContributionPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * 処理名：PopupMenuContributionPolicyクラス
 *
 */
public class PopupMenuContributionPolicy implements
		IPopupMenuContributionPolicy {

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.IPopupMenuContributionPolicy#appliesTo(org.eclipse.jface.viewers.ISelection, org.eclipse.core.runtime.IConfigurationElement)
	 */
	public boolean appliesTo(ISelection selection,
			IConfigurationElement configuration) {
		if (selection instanceof StructuredSelection) {
			return applicesTo((StructuredSelection) selection);
		}
		return false;
	}

	/**
	 * イベントコネクターメニュー表示有無をチェックする
	 * @param selection 選択中の要素
	 * @return true：表示、false：非表示
	 */
	private boolean applicesTo(StructuredSelection selection) {
		// Sizes 0 and 1 both take the single-element path; on an empty selection getFirstElement
		// gives null, which matches no type and yields false.
		return (selection.size() > 1 ? applicesTo(selection.toArray()) : applicesTo(selection.getFirstElement()));
	}

	/**
	 * イベントコネクターメニュー表示有無をチェックする
	 * @param firstElement 選択中の最初の要素
	 * @return true：表示、false：非表示
	 */
	private boolean applicesTo(Object firstElement) {
		if (firstElement instanceof StartElementEditPart) {
			return true;
		} else if (firstElement instanceof EndElementEditPart) {
			EndElementEditPart ender = (EndElementEditPart) firstElement;
			// An end element nested inside another edit part, rather than directly under the
			// diagram, does not show the menu.
			if (ender.getParent() instanceof DiagramEditPart) {
				return true;
			}
		} else if (firstElement instanceof StartElementNameEditPart) {
			return true;
		}
		return false;
	}

	/**
	 * イベントコネクターメニュー表示有無をチェックする
	 * @param firstElements 選択中の最初の要素群
	 * @return true：表示、false：非表示
	 */
	private boolean applicesTo(Object[] firstElements) {
		for (int i = 0; i < firstElements.length; i++) {
			Object object = firstElements[i];
			// In a multiple selection the first start or end element found is enough, and end
			// elements pass here without the parent check; name labels do not count.
			if (object instanceof StartElementEditPart
					|| object instanceof EndElementEditPart) {
				return true;
			}
		}
		return false;
	}
}
