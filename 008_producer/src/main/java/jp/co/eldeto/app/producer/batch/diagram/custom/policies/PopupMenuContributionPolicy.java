/*
 * Decides whether a popup menu contribution applies to the current selection. Selections that are
 * not structured are rejected. A structured selection with more than one element is tested as a
 * whole array; otherwise only its first element is tested.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.policies;

import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.EndElementEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.StartElementEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.StartElementNameEditPart;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.IPopupMenuContributionPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * ポップアップメニューへの追加ポリシーです。<br>
 * 本クラスで行う処理は、ポップアップメニューに表示するかの判定です。<br>
 * 
 * @category ドメイン
 */
@SuppressWarnings("restriction")
public class PopupMenuContributionPolicy implements IPopupMenuContributionPolicy {

	/**
	 * 選択された対象がポップアップメニューに表示すべきかの判定を行います。<br>
	 * 対象として<br>
	 * ・{@link StartElementEditPart} または {@link StartElementNameEditPart}<br>
	 * ・親がDiagramEditPartの{@link EndElementEditPart}<br>
	 * を選択しているときに表示させます。<br>
	 * 
	 * @return StartElementまたは、親がDiagramEditPartのEndElement選択中
	 * @see IPopupMenuContributionPolicy#appliesTo(ISelection,
	 *      IConfigurationElement)
	 */
	public boolean appliesTo(final ISelection selection,
			IConfigurationElement configuration) {
		if (selection instanceof StructuredSelection) {
			return applicesTo((StructuredSelection) selection);
		} else {
			return false;
		}
	}

	/**
	 * StructuredSelectionに対して上記判定を行います。<br>
	 * 複数選択か単数選択かで処理を分けます。<br>
	 * 
	 * @param selection 選択
	 * @return 判定結果
	 * @category ドメイン
	 */
	private boolean applicesTo(final StructuredSelection selection) {
		// With one element or none, the first element is tested. An empty selection yields null,
		// which fails every instanceof check and gives false.
		return selection.size() > 1 ? applicesTo(selection.toArray())
				: applicesTo(selection.getFirstElement());
	}

	/**
	 * 単一選択に対してのすべての判定を行います。<br>
	 * 
	 * @param firstElement 選択されたオブジェクト
	 * @return 判定結果
	 * @category ドメイン
	 */
	private boolean applicesTo(Object firstElement) {
		if (firstElement instanceof StartElementEditPart) {
			return true;
		} else if (firstElement instanceof EndElementEditPart) {
			EndElementEditPart ender = (EndElementEditPart) firstElement;
			// An end element qualifies only when it sits directly on the diagram; one nested
			// inside another part falls through to false.
			if (ender.getParent() instanceof DiagramEditPart) {
				return true;
			}
		} else if (firstElement instanceof StartElementNameEditPart) {
			return true;
		}
		return false;
	}

	/**
	 * 複数選択に対しての判定を行います。<br>
	 * 選択された複数のオブジェクトのいずれかがStartElementまたはEndElementの場合に表示の対象とします。<br>
	 * 
	 * @param firstElements 選択された複数のオブジェクト
	 * @return 判定結果
	 * @category ドメイン
	 */
	private boolean applicesTo(Object[] firstElements) {
		// One matching element is enough; for example, a selection of a StartElementEditPart plus
		// any other part returns true. Here any EndElementEditPart counts whatever its parent, and
		// a StartElementNameEditPart on its own does not.
		for (int i = 0; i < firstElements.length; i++) {
			Object object = firstElements[i];
			if ((object instanceof StartElementEditPart)
					|| (object instanceof EndElementEditPart)) {
				return true;
			}
		}
		return false;
	}
}
