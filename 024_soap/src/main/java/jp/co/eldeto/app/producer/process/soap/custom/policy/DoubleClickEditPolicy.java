/*
 * Handles a double-click by running ReferenceComponentAction as if invoked from the workbench,
 * passing it the active page's active part and current selection.
 */
package jp.co.eldeto.app.producer.process.soap.custom.policy;

import jp.co.eldeto.app.producer.core.component.editpart.editpolicy.AbstractDoubleClickEditPolicy;
import jp.co.eldeto.app.producer.process.soap.custom.action.ReferenceComponentAction;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * コンテンツモデルのダブルクリック方針です。
 *
 */
public class DoubleClickEditPolicy extends AbstractDoubleClickEditPolicy {

    @Override
    protected void selectComponent() {

        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

        /* ダブルクリックをシミュレートし、ActionDelegateは実行されます。*/
        ReferenceComponentAction delegate = new ReferenceComponentAction();
        delegate.setActivePart(null, page.getActivePart());
        // An empty anonymous Action fills the IAction parameter, and run receives null for it.
        delegate.selectionChanged(new Action() {
        }, page.getSelection());
        delegate.run(null);
    }
}
