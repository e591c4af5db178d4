/*
 * Double-click policy for connection edges that chooses between two actions depending on whether
 * Ctrl is held. A key listener attached to the viewer's control in activate, and removed in
 * deactivate, records Ctrl in a static flag. selectComponent ignores the double-click when more
 * than one connection is selected. Otherwise it runs ReferenceComponentAction with Ctrl and
 * SelectWSMAction without, each as if invoked from the workbench with the active part and
 * selection. canSelected reads the same flag.
 */
package jp.co.eldeto.app.producer.process.soap.custom.policy;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.editpart.editpolicy.AbstractDoubleClickEditPolicy;
import jp.co.eldeto.app.producer.process.soap.custom.action.ReferenceComponentAction;
import jp.co.eldeto.app.producer.process.soap.custom.action.SelectWSMAction;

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
 * エッジのダブルクリック方針。<br>
 *
 */
public class EdgeDoubleClickEditPolicy extends AbstractDoubleClickEditPolicy {

    public static final String KEY = "EdgeCtrlDoubleClickEditPolicy";

    /**
     * Static, so one flag is shared by every instance of this policy; a Ctrl press reported to any
     * edge's listener affects them all.
     */
    private static boolean ctrlPressed = false;

    private final KeyListener keyListener = new KeyListener() {

        public void keyPressed(KeyEvent ke) {
            if (ke.keyCode == SWT.CTRL) {
                ctrlPressed = true;
            }
        }

        public void keyReleased(KeyEvent ke) {
            if (ke.keyCode == SWT.CTRL) {
                ctrlPressed = false;
            }
        }
    };

    @Override
    public void activate() {
        super.activate();
        // The host must be a ConnectionEditPart or this cast throws.
        ConnectionEditPart host = (ConnectionEditPart) getHost();
        EditPartViewer viewer = host.getViewer();
        viewer.getControl().addKeyListener(keyListener);
    }

    @Override
    public void deactivate() {
        EditPart host = getHost();
        // Mirrors activate by removing the same listener instance from the viewer's control.
        host.getViewer().getControl().removeKeyListener(keyListener);
        super.deactivate();
    }

    @Override
    protected void selectComponent() {
        int selectedCounter = 0;
        // A connection's parent is cast to RenderedDiagramRootEditPart, whose contents is the
        // diagram edit part that lists all connections.
        DiagramEditPart diagram = (DiagramEditPart) ((RenderedDiagramRootEditPart) this.getHost().getParent())
            .getContents();
        @SuppressWarnings("unchecked")
        List<ConnectionEditPart> connections = diagram.getConnections();
        for (ConnectionEditPart part : connections) {
            // getSelected is 0 (SELECTED_NONE) for an unselected part and nonzero for selected or
            // primary-selected; for example, two selected edges give a count of 2 and the method
            // returns.
            if (0 != part.getSelected()) {
                selectedCounter++;
            }
        }
        /* 複数のエッジが選択されている場合は何もしない */
        if (selectedCounter > 1) {
            return;
        }
        if (ctrlPressed) {
            // Cleared before the action runs, so a following double-click takes the plain path
            // unless Ctrl is pressed again.
            ctrlPressed = false;
            selectCTRComponent();
        } else {
            selectIFMComponent();
        }
    }

    /**
     * ワークスペース上のコンポーネントを選択します。
     */
    protected void selectIFMComponent() {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

        /* ダブルクリックをシミュレートし、ActionDelegateは実行されます。*/
        SelectWSMAction delegate = new SelectWSMAction();
        delegate.setActivePart(null, page.getActivePart());
        delegate.selectionChanged(new Action() {
        }, page.getSelection());
        delegate.run(null);
    }

    /**
     * コンテンツモデルを選択します。
     */
    protected void selectCTRComponent() {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

        /* ダブルクリックをシミュレートし、ActionDelegateは実行されます。*/
        ReferenceComponentAction delegate = new ReferenceComponentAction();
        delegate.setActivePart(null, page.getActivePart());
        delegate.selectionChanged(new Action() {
        }, page.getSelection());
        delegate.run(null);
    }

    @Override
    protected boolean canSelected() {
        if (ctrlPressed) {
            return canSelectCTR();
        } else {
            return canSelectIFM();
        }
    }

    private boolean canSelectIFM() {
        return true;
    }

    private boolean canSelectCTR() {
        return true;
    }
}
