package jp.co.melmelor.app.producer.db.dm.diagram.outline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditLogicEntityDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditPhisicalEntityDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditViewDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.TreeEditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.RootTreeEditPart;
import org.eclipse.gef.ui.parts.AbstractEditPartViewer;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/** 
 *
 * @generated
 */
public class DMTreeViewer extends AbstractEditPartViewer {
    
    /** 
     * Type: generated 
     *
     */
    private DMDiagramEditor dmDiagramEditor;
    
    /** 
     * Type: generated 
     *
     */
    private boolean ignore = false;
    
    /** 
     * Type: generated 
     *
     */
    private EventDispatcher dispatcher;

    /** 
     * Type: generated 
     *
     */
    class EventDispatcher implements 
        MouseListener,
        MouseMoveListener,
        KeyListener,
        MouseTrackListener,
        FocusListener {

        /** 
         * Type: generated 
         *
         */
        protected static final int ANY_BUTTON = SWT.BUTTON1
            | SWT.BUTTON2 | SWT.BUTTON3;

        /** 
         * Type: generated 
         *
         */
        public void keyPressed(KeyEvent kee) {
            getEditDomain().keyDown(kee, DMTreeViewer.this);
        }
        
        /** 
         * Type: generated 
         *
         */
        public void keyReleased(KeyEvent kee) {
            getEditDomain().keyUp(kee, DMTreeViewer.this);
        }
        
        /** 
         * Type: generated 
         *
         */
        public void mouseDoubleClick(MouseEvent me) {
            Shell shell = DMDiagramEditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
            ISelection selection = getSelection();
            CommandStack stack = getEditDomain().getCommandStack();
            makeEditAction(shell, selection, stack);                
        }
        
        /** 
         * Type: generated 
         *
         */
        public void mouseDown(MouseEvent me) {
            getEditDomain().mouseDown(me, DMTreeViewer.this);
        }
        
        /** 
         * Type: generated 
         *
         */
        public void mouseEnter(MouseEvent me) {
            getEditDomain().viewerEntered(me, DMTreeViewer.this);
        }
        
        /** 
         * Type: generated 
         *
         */
        public void mouseExit(MouseEvent me) {
            getEditDomain().viewerExited(me, DMTreeViewer.this);
        }
        
        /** 
         * Type: generated 
         *
         */
        public void mouseHover(MouseEvent me) {
            getEditDomain().mouseHover(me, DMTreeViewer.this);
        }
        
        /** 
         * Type: generated 
         *
         */
        public void mouseMove(MouseEvent me) {
            if ((me.stateMask & ANY_BUTTON) != 0) {
                getEditDomain().mouseDrag(me, DMTreeViewer.this);
            } else {
                getEditDomain().mouseMove(me, DMTreeViewer.this);
            }
        }
        
        /** 
         * Type: generated 
         *
         */
        public void mouseUp(MouseEvent me) {
            getEditDomain().mouseUp(me, DMTreeViewer.this);
        }

        /** 
         * Type: generated 
         *
         */
        public void focusGained(FocusEvent event) {
            getEditDomain().focusGained(event, DMTreeViewer.this);
        }

        /** 
         * Type: generated 
         *
         */
        public void focusLost(FocusEvent event) {
            getEditDomain().focusLost(event, DMTreeViewer.this);
        }
        
        
    }
    
    /** 
     * 
     *
     * @generated
     */
    public DMTreeViewer(DMDiagramEditor dmDiagramEditor) {
        this.dmDiagramEditor = dmDiagramEditor;
        dispatcher = new EventDispatcher();
        RootTreeEditPart rep = new RootTreeEditPart();
        setRootEditPart(rep);         
    }
    
    /** 
     * 
     *
     * @generated
     */
    public Control createControl(Composite parent) {
        Tree tree = new Tree(parent, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
        setControl(tree);
        return tree;
    }
    
    /** 
     * 
     *
     * @generated
     */
    public EditPart findObjectAtExcluding(Point pt, Collection exclude, EditPartViewer.Conditional condition) {
        if (getControl() == null)
            return null;
        Tree tree = (Tree) getControl();
        Rectangle area = tree.getClientArea();
        if (pt.x < 0 || pt.y < 0 || pt.x >= area.width || pt.y >= area.height) {
            return null;
        }
        EditPart result = null;
        TreeItem tie = tree.getItem(new org.eclipse.swt.graphics.Point(pt.x, pt.y));
        if (tie != null) {
            result = (EditPart) tie.getData();
        } else {
            result = (EditPart) tree.getData();
        }
        for (; result != null; result = result.getParent()) {
            if (condition != null && !condition.evaluate(result))
                continue;
            if (exclude.contains(result))
                continue;
            return result;
        }
        return null;
    }
    
    /** 
     * 
     *
     * @generated
     */
    protected void fireSelectionChanged() {
        super.fireSelectionChanged();
        showSelectionInTree();
    }
    
    /** 
     * 
     *
     * @generated
     */
    protected void handleDoubleClick(DoubleClickEvent event) {
        IStructuredSelection selection = (IStructuredSelection)event.getSelection();
        selection.getFirstElement();
    }
    
    /** 
     * 
     *
     * @generated
     */
    protected void hookControl() {
        if (getControl() == null) {
            return;
        }
        final Tree tree = (Tree)getControl();        
        tree.addFocusListener(dispatcher);
        tree.addMouseListener(dispatcher);
        tree.addMouseMoveListener(dispatcher);
        tree.addKeyListener(dispatcher);
        tree.addMouseTrackListener(dispatcher);
        tree.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                TreeItem[] ties = tree.getSelection();
                Object[] newSelection = new Object[ties.length];
                for (int i = 0; i < ties.length; i++) {
                    newSelection[i] = ties[i].getData();
                }
                ignore = true;
                setSelection(new StructuredSelection(newSelection));
                ignore = false;
            }
            public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
            }
        });
        TreeEditPart tep = (TreeEditPart)getRootEditPart();
        tep.setWidget(tree);
        super.hookControl();
    }

    /** 
     * 
     *
     * @generated
     */
    public void reveal(EditPart part) {
        if (!(part instanceof TreeEditPart)) {
            return;
        }
        TreeEditPart treePart = (TreeEditPart) part;
        Tree tree = (Tree) getControl();
        Widget widget = treePart.getWidget();
        if (!(widget instanceof TreeItem)) {
            return;
        }
        tree.showItem((TreeItem) widget);
    }
    
    /** 
     * 
     *
     * @generated
     */
    private void showSelectionInTree() {
        if (ignore) {
            return;
        }
        if (getControl() == null || getControl().isDisposed()) {
            return;
        }
        List selection = getSelectedEditParts();
        Tree tree = (Tree) getControl();
        List treeParts = new ArrayList();
        for (int i = 0; i < selection.size(); i++) {
            EditPart part = (EditPart) selection.get(i);
            TreeEditPart treePart = (TreeEditPart) part;
            if (treePart.getWidget() instanceof TreeItem) {
                treeParts.add(treePart);
            }
        }
        TreeItem[] treeItems = new TreeItem[treeParts.size()];
        for (int i = 0; i < treeParts.size(); i++) {
            TreeEditPart treePart = (TreeEditPart) treeParts.get(i);
            treeItems[i] = (TreeItem) treePart.getWidget();
        }
        tree.setSelection(treeItems);
    }
    
    /** 
     * 
     *
     * @generated
     */
    protected void unhookControl() {
        if (getControl() == null) {
            return;
        }
        super.unhookControl();
        TreeEditPart tep = (TreeEditPart)getRootEditPart();
        tep.setWidget(null);
    }
    
    /** 
     * 
     *
     * @generated
     */
    public void makeEditAction(Shell shell, ISelection selection, CommandStack stack) {
        if (selection instanceof IStructuredSelection) {
            Object object = ((IStructuredSelection) selection).getFirstElement();
            
            if (object instanceof EntityTreeEditPart) {
                Object obj = ((EntityTreeEditPart) object).getModel();

                EObject eObj = ((View)obj).getElement();
                if (eObj instanceof Entity) {
                    Entity entity = (Entity)eObj;
                    
                    // ダイアログ表示
                    if (ModelUtil.isLogicalEditType(entity)) {
                        EditLogicEntityDialog logicEntityDialog = new EditLogicEntityDialog(
                                shell, dmDiagramEditor.getEditingDomain(), entity);
                        logicEntityDialog.open();
                        // 入力フィールド変更チェック・コマンド実行
                        if(logicEntityDialog.getCommand() != null && logicEntityDialog.getCommand().canExecute()){
                            stack.execute(logicEntityDialog.getCommand());
                        }
                    } else {
                        EditPhisicalEntityDialog phisicalEntityDialog = new EditPhisicalEntityDialog(
                                shell, dmDiagramEditor.getEditingDomain(), entity);
                        phisicalEntityDialog.open();
                        // 入力フィールド変更チェック・コマンド実行
                        if(phisicalEntityDialog.getCommand() != null && phisicalEntityDialog.getCommand().canExecute()){
                            stack.execute(phisicalEntityDialog.getCommand());
                        }                                                                        
                    }
                }
            }

            if (object instanceof ViewTreeEditPart) {
                Object obj = ((ViewTreeEditPart) object).getModel();
                
                EObject eObj = ((View)obj).getElement();
                if (eObj instanceof jp.co.melmelor.app.producer.db.dm.View) {
                    jp.co.melmelor.app.producer.db.dm.View view = (jp.co.melmelor.app.producer.db.dm.View)eObj;
                    ViewEditPart viewEditPart = (ViewEditPart) EditPartUtil.findChildEditPartbyModel(
                            dmDiagramEditor.getDiagramEditPart(), eObj);

                    // ダイアログ表示
                    EditViewDialog ViewDialog = new EditViewDialog(
                            shell, dmDiagramEditor.getEditingDomain(), view, viewEditPart);
                    ViewDialog.open();
                    // 入力フィールド変更チェック・コマンド実行
                    if(ViewDialog.getCommand() != null && ViewDialog.getCommand().canExecute()){
                        stack.execute(ViewDialog.getCommand());
                    }
                }                
            }

        }
    }
}
