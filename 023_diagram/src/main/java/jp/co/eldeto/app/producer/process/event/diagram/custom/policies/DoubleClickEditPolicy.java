/*
 * On a node double-click, runs the reference component action on the active page's selection: it
 * sets the active part, passes in the selection, then runs the action.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.policies;

import jp.co.eldeto.app.producer.core.component.editpart.editpolicy.AbstractDoubleClickEditPolicy;
import jp.co.eldeto.app.producer.process.event.diagram.custom.action.ReferenceComponentAction;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * ダブルクリックのエディットポリシー 
 */
public class DoubleClickEditPolicy extends AbstractDoubleClickEditPolicy  {

	@Override
	protected void selectComponent() {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

		ReferenceComponentAction action = new ReferenceComponentAction();
		action.setActivePart(null, page.getActivePart());
		// The empty anonymous Action only satisfies the action-proxy parameter of
		// selectionChanged.
		action.selectionChanged(new Action(){}, page.getSelection());
		action.run(null);

	}


}
