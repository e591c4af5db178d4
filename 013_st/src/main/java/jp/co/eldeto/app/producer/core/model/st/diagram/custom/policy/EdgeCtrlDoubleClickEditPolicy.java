/*
 * Handles a double-click on a transition connection and picks between two component-selection
 * paths depending on whether Ctrl is held. A key listener on the viewer's control tracks the Ctrl
 * state in a static flag. canSelected and selectComponent both read that flag, so the filter check
 * and the action always use the same path. Without Ctrl, it runs the interface-selection action;
 * with Ctrl, it builds and runs the controller diagram action. Nothing happens when more than one
 * connection is selected.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.editpart.editpolicy.AbstractDoubleClickEditPolicy;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ActionFilterFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.SelectComponentAction;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr.CTRCreateDiagramAction;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * 遷移要素ダブルクリック時の編集ポリシー.
 */
public class EdgeCtrlDoubleClickEditPolicy extends AbstractDoubleClickEditPolicy {
	/**
	 * The flag is static, so every instance of this policy shares one Ctrl state, whichever
	 * connection's listener set it.
	 */
	private static boolean ctrlPressed = false;

	private final KeyListener keyListener = new KeyListener() {
		@Override
		public void keyPressed( KeyEvent ke ) {
			if ( ( ke.keyCode ) == SWT.CTRL ) {
				ctrlPressed = true;
			}
		}

		@Override
		public void keyReleased( KeyEvent ke ) {
			if ( ( ke.keyCode ) == SWT.CTRL ) {
				ctrlPressed = false;
			}
		}
	};

	/**
	 * The host must be a ConnectionEditPart or the cast fails, so install this policy only on
	 * connection edit parts.
	 */
	@Override
	public void activate() {
		super.activate();
		final ConnectionEditPart host = (ConnectionEditPart)getHost();
		final EditPartViewer viewer = host.getViewer();
		viewer.getControl().addKeyListener( keyListener );
	}

	/**
	 * The same listener instance that activate added is removed before super.deactivate, so the
	 * viewer control keeps no stale listener.
	 */
	@Override
	public void deactivate() {
		final EditPart host = getHost();
		host.getViewer().getControl().removeKeyListener( keyListener );

		super.deactivate();
	}

	protected void selectComponent() {
		// The host's parent is assumed to be a RenderedDiagramRootEditPart whose contents are the
		// DiagramEditPart. Any other parent fails the cast.
		final DiagramEditPart diagram = (DiagramEditPart)( (RenderedDiagramRootEditPart)getHost().getParent() ).getContents();
		final List connections = diagram.getConnections();

		// Counts every connection that is not SELECTED_NONE. For example, with three connections
		// where two are selected, count becomes 2 and the method returns without running anything.
		int count = 0;
		for ( Object object : connections ) {
			int result = ( (ConnectionEditPart)object ).getSelected();
			if ( EditPart.SELECTED_NONE == result ) {
				continue;
			}

			count += 1;
		}
		if ( count > 1 ) {
			return;
		}

		if ( ctrlPressed ) {
			// The flag is cleared before running the action, so the next double-click takes the
			// interface path unless a new Ctrl press sets it again.
			ctrlPressed = false;
			selectCTRComponent();
		} else {
			selectIFMComponent();
		}
	}

	private void selectIFMComponent() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage activePage = window.getActivePage();
		// コンポーネント選択
		new SelectComponentAction( Messages.select_ifm, "Select_IFM", activePage ).run(); //$NON-NLS-1$
	}

	private void selectCTRComponent() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage activePage = window.getActivePage();

		// コンポーネント選択
		CTRCreateDiagramAction action = new CTRCreateDiagramAction( activePage, Messages.select_ctr );
		action.init();
		final String icon = "/icons/action/Add_CTR.gif"; //$NON-NLS-1$
		action.setImageDescriptor( App_producer_stDiagramEditorPlugin.getBundledImageDescriptor( icon ) );
		action.setId( "Add_CTR" ); //$NON-NLS-1$

		action.refresh();
		action.run();
	}

	/**
	 * 選択可能かチェックします. <br>
	 * Ctrlキーの押下有無により異なるルールでのチェックを行います.
	 * @return 選択可否
	 */
	@Override
	protected boolean canSelected() {
		// This reads the same flag that selectComponent later reads, so the filter chosen here
		// matches the action that will run.
		if ( ctrlPressed ) {
			return canSelectCTR();
		} else {
			return canSelectIFM();
		}
	}

	/**
	 * インターフェースコンポーネント選択可能かチェックします.
	 * @return 選択可否
	 */
	private boolean canSelectIFM() {
		final ConnectionEditPart connection = (ConnectionEditPart)getHost();
		final EditPart source = connection.getSource();
		final EditPart target = connection.getTarget();

		// The filter is obtained for the connection's source and then asked whether the target can
		// be viewed.
		return ActionFilterFactory.getIFMActionFilter( source ).canView( target );
	}

	/**
	 * コントローラコンポーネント選択可能かチェックします.
	 * @return 選択可否
	 */
	private boolean canSelectCTR() {
		final ConnectionEditPart connection = (ConnectionEditPart)getHost();
		final EditPart source = connection.getSource();
		final EditPart target = connection.getTarget();

		return ActionFilterFactory.getCTRActionFilter( source ).canView( target );
	}
}
