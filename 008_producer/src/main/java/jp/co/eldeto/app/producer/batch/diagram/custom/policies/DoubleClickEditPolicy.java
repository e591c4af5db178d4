/*
 * On a double click, runs a reference component action against the active workbench page. The
 * action is given the page's active part and current selection, then run.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.policies;

import jp.co.eldeto.app.producer.batch.diagram.custom.action.ReferenceComponentAction;
import jp.co.eldeto.app.producer.core.component.editpart.editpolicy.AbstractDoubleClickEditPolicy;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 要素用ダブルクリックポリシー。<br>
 * 独自開くコマンドの処理
 *
 * <pre>
 * (1) コンポーネント参照アクションの実行<br>
 * </pre>
 *
 * @category ドメイン
 */
public class DoubleClickEditPolicy extends AbstractDoubleClickEditPolicy {

	@Override
	protected void selectComponent() {
		/** 選択 */
		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();

		ReferenceComponentAction action = new ReferenceComponentAction();

		action.setActivePart(null, page.getActivePart());
		// An empty anonymous Action fills the IAction argument that selectionChanged requires.
		action.selectionChanged(new Action() {
		}, page.getSelection());
		action.run(null);
	}

}
