/*
 * A double-click policy for connections that picks which action to run by whether Ctrl is held.
 * activate adds a key listener to the viewer's control that records the Ctrl key in the static
 * ctrlPressed flag, and deactivate removes that listener. A double-click is ignored when more than
 * one connection in the diagram is selected. Otherwise, with Ctrl held the policy runs
 * ReferenceComponentAction and clears the flag, and without Ctrl it runs SelectEVMAction. Because
 * the flag is static, every instance of this policy shares it.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.policies;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.editpart.editpolicy.AbstractDoubleClickEditPolicy;
import jp.co.eldeto.app.producer.process.event.diagram.custom.action.ReferenceComponentAction;
import jp.co.eldeto.app.producer.process.event.diagram.custom.action.SelectEVMAction;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * エッジのダブルクリックのエディットポリシー<br>
 */
public class EdgeDoubleClickEditPolicy extends AbstractDoubleClickEditPolicy  {

	/**
	 * エディットポリシーのキー
	 */
	public static final String KEY = "EdgeCtrlDoubleClickEditPolicy";

	/**
	 * コントロールがクリックされているかを確認します。
	 */
	private static boolean ctrlPressed;

	@Override
	public void activate() {
		super.activate();
		// The host must be a ConnectionEditPart, or this cast throws ClassCastException.
		ConnectionEditPart part = (ConnectionEditPart) this.getHost();
		EditPartViewer viewer = part.getViewer();
		viewer.getControl().addKeyListener(keyListener);
	}

	@Override
	public void deactivate() {
		EditPart part = this.getHost();
		part.getViewer().getControl().removeKeyListener(keyListener);
		super.deactivate();
	}

	private final KeyListener keyListener = new KeyListener(){

		/**
		 * キーが押下された時
		 */
		public void keyPressed(KeyEvent ke) {
			// Only a key event whose keyCode is Ctrl changes the flag. Other keys pressed while
			// Ctrl is held leave it unchanged.
			if( ke.keyCode == SWT.CTRL ){
				ctrlPressed = true;
			}
		}

		/**
		 * キーが解放された時
		 */
		public void keyReleased(KeyEvent ke) {
			if( ke.keyCode == SWT.CTRL ){
				ctrlPressed = false;
			}
		}
	};


	@Override
	protected void selectComponent() {

		// 複数のコネクションが選択されている場合は何もしない
		int count = 0;
		// The host's parent must be the rendered diagram root, whose contents are the diagram edit
		// part that holds every connection.
		DiagramEditPart diagram = (DiagramEditPart) ((RenderedDiagramRootEditPart) this.getHost().getParent()).getContents();
		List<?> connections = diagram.getConnections();
		for (Object object : connections) {
			// Any non-zero selection state counts as selected. For example, two selected
			// connections give count 2, and the method returns without running an action.
			if (0 != ((ConnectionEditPart) object).getSelected()) {
				count++;
			}
		}
		if (count > 1) {
			return;
		}

		if(ctrlPressed){
			// Clearing the flag means the next double-click takes the non-Ctrl path unless Ctrl is
			// pressed again.
			ctrlPressed= false;
			this.selectCTRComponent();
		} else {
			this.selectIFMComponent();
		}
	}

	/**
	 * 関連付けするIFM選択
	 */
	protected void selectIFMComponent() {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		SelectEVMAction action = new SelectEVMAction();
		action.setActivePart(null, page.getActivePart());
		action.selectionChanged(new Action(){}, page.getSelection());
		action.run(null);
	}

	/**
	 * 関連付けするコントローラを選択
	 */
	protected void selectCTRComponent() {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		ReferenceComponentAction action = new ReferenceComponentAction();
		action.setActivePart(null, page.getActivePart());
		action.selectionChanged(new Action(){}, page.getSelection());
		action.run(null);
	}

	/**
	 * ConnectionEditPartを選択状態にするかを返します。<br>
	 * @return false:選択しない true:選択する
	 */
	@Override
	protected boolean canSelected() {

		// Both checks return true, so the result is true whichever one ctrlPressed selects.
		return ctrlPressed ? canSelectCTR() : canSelectIFM();
	}

	/**
	 * IFMアクションが選択できるか
	 * @return true:できる false:できない
	 */
	private boolean canSelectIFM(){
		return true;
	}
	/**
	 * CTRアクションが選択できるか
	 * @return true:できる false:できない
	 */
	private boolean canSelectCTR(){
		return true;
	}

}
