/*
 * Switches the data-model diagram editor to logical mode. The action is enabled only when the
 * first selected entity, view or diagram is not already in logical edit mode. run then sets both
 * the editor's edit type and its toolbar to logical. Selection and editor changes store the new
 * state and recompute that enablement.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.actions;

import java.util.Iterator;

import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 *論理モードへ切り換えるアクション.
 *
 */
public class SwitchToLogicalViewAction extends SelectionAction implements IEditorActionDelegate{

	/**
     * コンストラクタ
     */
    public SwitchToLogicalViewAction() {
        this(null);
    }

    /**
     * コンストラクタ
     */
    public SwitchToLogicalViewAction(IWorkbenchPart part) {
        super(part);
    }

    @Override
    protected boolean calculateEnabled() {
        // Only the first element that is an entity, a view or the diagram is examined, and other
        // selected parts are passed over; with none of them selected, the action stays disabled.
        Iterator<?> i = this.getSelectedObjects().iterator();
        while(i.hasNext()) {
            Object element = i.next();

            if(element instanceof EntityEditPart) {
                Entity entity =  ((EntityEditPart)element).getEntity();
                return !ModelUtil.isLogicalEditType(entity);
            } else {
            	if(element instanceof ViewEditPart) {
            		View view = ((ViewEditPart)element).getView();
            		return !ModelUtil.isLogicalEditType(view);
            	}

	            if (element instanceof DataModelDiagramEditPart) {
	                DataModelDiagramEditPart diagramEditPart = (DataModelDiagramEditPart)element;
	                DataModelDiagram modelDiagram = (DataModelDiagram)EditPartUtil.getDataModel(diagramEditPart);
	                return !ModelUtil.isLogicalEditType(modelDiagram);
	            }
            }
        }

        return false;
    }


    public void run(IAction action) {
		// **エディタの編集モードとツールバーを論理モードに切り換える
    	IEditorPart editor = PluginUtil.getEditor();
    	// Nothing happens when the active editor is not the data-model diagram editor.
    	if ( editor instanceof DMDiagramEditor) {
    		DMDiagramEditor dmEditor = (DMDiagramEditor) editor;
    		// Both the edit type and the toolbar are switched, so the toolbar matches the new
    		// mode.
    		dmEditor.resetDbEditType(true);
    		dmEditor.resetToolBar(true);
    	}

    }



    /**
     * {@inheritDoc}.
     */
    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        // Stores the selection and updates the action's enabled state from calculateEnabled.
        this.setSelection(selection);
        action.setEnabled(this.isEnabled());
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
        // Binds the action to the newly active editor and recomputes whether it is enabled.
        this.setWorkbenchPart(targetEditor);
        action.setEnabled(this.isEnabled());
    }

}
