/*
 * Double-click policy for connections that picks one of two actions depending on whether Ctrl is
 * held. A key listener on the viewer's control, added in activate and removed in deactivate, keeps
 * a static flag, so every instance shares one Ctrl state. selectComponent ignores the double click
 * when more than one connection is selected. Otherwise it runs the reference component action when
 * Ctrl is held, or the BSM selection action when it is not, and canSelected uses the same flag to
 * choose its check.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.policies;

import java.util.List;

import jp.co.eldeto.app.producer.batch.diagram.custom.action.ReferenceComponentAction;
import jp.co.eldeto.app.producer.batch.diagram.custom.action.SelectBSMAction;
import jp.co.eldeto.app.producer.core.component.editpart.editpolicy.AbstractDoubleClickEditPolicy;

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
 * コネクション要素用ダブルクリックポリシー。<br>
 * 
 * @category BUSINESS_LOGIC
 */
public class EdgeDoubleClickEditPolicy extends AbstractDoubleClickEditPolicy {

	/**
	 * キー。<br>
	 */
	public static final String KEY = "EdgeCtrlDoubleClickEditPolicy";

	/**
	 * [Ctrl] が押されているか
	 */
	private static boolean ctrlPressed;

	/** キーリスナー */
	private final KeyListener keyListener = new KeyListener() {

		public void keyPressed(final KeyEvent ke) {
			// Only the Ctrl key itself changes the flag; other keys pressed along with it leave
			// the flag as it is.
			if (ke.keyCode == SWT.CTRL) {
				ctrlPressed = true;
			}
		}

		public void keyReleased(final KeyEvent ke) {
			if (ke.keyCode == SWT.CTRL) {
				ctrlPressed = false;
			}
		}
	};

	@Override
	public void activate() {
		super.activate();

		final ConnectionEditPart host = ((ConnectionEditPart) getHost());
		final EditPartViewer viewer = host.getViewer();
		viewer.getControl().addKeyListener(keyListener);
	}

	@Override
	public void deactivate() {
		final EditPart editPart = getHost();
		final EditPartViewer viewer = editPart.getViewer();
		viewer.getControl().removeKeyListener(keyListener);
		super.deactivate();
	}

	@Override
	protected void selectComponent() {
		// ダイアグラム要素の取得
		final DiagramEditPart diagramEditPart = (DiagramEditPart) ((RenderedDiagramRootEditPart) getHost()
				.getParent()).getContents();

		// ダイアグラムのつなぎ線リスト
		@SuppressWarnings("unchecked")
		final List<ConnectionEditPart> cons = diagramEditPart.getConnections();
		// Counts connections in any selected state, primary or not. For example, two selected
		// edges give 2 and the method returns without action, while a count of one or zero goes
		// on.
		int selectedCount = 0;
		for (final ConnectionEditPart cp : cons) {
			if (cp.getSelected() != EditPart.SELECTED_NONE) {
				selectedCount++;
			}
		}
		if (selectedCount > 1) {
			// 複数のつなぎ線が選択されている場合は処理しません。
			return;
		}

		// The flag is cleared before the action runs, so the next double click takes the BSM path
		// unless Ctrl is seen pressed again.
		if (ctrlPressed) {
			// Ctrlが押さているときはコンポーネント参照を開く
			ctrlPressed = false;

			// 選択
			selectCTRComponent();
		} else {
			// Ctrlが押さているとき以外はBSM選択を開く

			// 選択
			selectIFMComponent();
		}
	}

	/**
	 * IF要素を選択します。<br>
	 * 
	 */
	protected void selectIFMComponent() {
		// 選択
		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();

		SelectBSMAction action = new SelectBSMAction();

		action.setActivePart(null, page.getActivePart());

		// The empty anonymous Action only satisfies the IAction parameter; the selection itself
		// comes from the active page.
		action.selectionChanged(new Action() {
		}, page.getSelection());

		action.run(null);
	}

	/**
	 * ST要素を選択します。<br>
	 */
	protected void selectCTRComponent() {

		// 選択
		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();

		ReferenceComponentAction action = new ReferenceComponentAction();

		action.setActivePart(null, page.getActivePart());

		action.selectionChanged(new Action() {
		}, page.getSelection());
		action.run(null);
	}

	@Override
	protected boolean canSelected() {
		// Ctrlの押下状態に応じて判定を切り替える
		if (ctrlPressed) {
			// Both checks return true, so canSelected is true whichever way the flag stands.
			return canSelectCTR();
		} else {
			return canSelectIFM();
		}
	}

	/**
	 * IFMコンポーネント参照場所の選択が可能か否かを取得します。<br>
	 * 
	 * @return 選択可能な場合、<code>true</code>
	 * 
	 */
	private boolean canSelectIFM() {
		return true;
	}

	/**
	 * CTRコンポーネント参照場所の選択が可能か否かを取得します。<br>
	 * 
	 * @return 選択可能な場合、<code>true</code>
	 * 
	 */
	private boolean canSelectCTR() {
		return true;
	}

}
