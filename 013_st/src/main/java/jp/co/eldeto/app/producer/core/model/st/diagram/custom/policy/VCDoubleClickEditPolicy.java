/*
 * Handles a double-click on a view component element by running the component-selection action
 * with the select_vc label and the Select_VC id on the active workbench page.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy;

import jp.co.eldeto.app.producer.core.component.editpart.editpolicy.AbstractDoubleClickEditPolicy;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.SelectComponentAction;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class VCDoubleClickEditPolicy extends AbstractDoubleClickEditPolicy {
	protected void selectComponent() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage activePage = window.getActivePage();
		// コンポーネント選択
		new SelectComponentAction( Messages.select_vc, "Select_VC", activePage ).run(); //$NON-NLS-1$
	}
}
