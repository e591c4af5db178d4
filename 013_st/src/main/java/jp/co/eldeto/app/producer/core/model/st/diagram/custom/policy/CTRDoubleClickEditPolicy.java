/*
 * Handles a double-click on a controller element by building and running the controller diagram
 * action with the select_ctr label. Each time it builds a fresh action, sets it up, gives it the
 * Select_CTR icon and id, refreshes it, then runs it.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy;

import jp.co.eldeto.app.producer.core.component.editpart.editpolicy.AbstractDoubleClickEditPolicy;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr.CTRCreateDiagramAction;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class CTRDoubleClickEditPolicy extends AbstractDoubleClickEditPolicy {
	protected void selectComponent() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage activePage = window.getActivePage();

		// コンポーネント選択
		CTRCreateDiagramAction action = new CTRCreateDiagramAction( activePage, Messages.select_ctr );
		// init is called before the icon and id are set, the same order used by the Add_CTR path
		// on connections.
		action.init();
		final String icon = "/icons/action/Select_CTR.gif"; //$NON-NLS-1$
		action.setImageDescriptor( App_producer_stDiagramEditorPlugin.getBundledImageDescriptor( icon ) );
		action.setId( "Select_CTR" );

		// refresh comes after the icon and id are set and right before run.
		action.refresh();
		action.run();
	}
}
