/*
 * Runs the component-reference action on a double-click, giving it the active workbench page's
 * part and selection.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

import jp.co.eldeto.app.producer.core.component.editpart.editpolicy.AbstractDoubleClickEditPolicy;
import jp.co.eldeto.app.producer.ctr.diagram.custom.reference.ReferenceComponentAction;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * ダブルクリック時の「コンポーネント参照」アクションを実行
 *
 */
public class DoubleClickEditPolicy extends AbstractDoubleClickEditPolicy {

	/**
	 * Each call builds a new action and sets the active part, then the selection, before run; an
	 * empty anonymous Action fills the action argument.
	 */
	protected void selectComponent() {
		// アクティブなページを取得
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	
		ReferenceComponentAction action = new ReferenceComponentAction();
		action.setActivePart(null, page.getActivePart());
		action.selectionChanged(new Action(){}, page.getSelection());
		action.run(null);
	}
}
