/*
 * Opens the project data type dialog for a data model diagram and runs the command it returns on
 * the diagram's command stack. calculateEnabled looks for a diagram edit part in the selection and
 * caches the model, editing domain and command stack. run reuses the cached domain and stack, so
 * enablement must be computed for the current selection before run is called. selectionChanged and
 * setActiveEditor pass the workbench selection and editor into the GEF action and copy its
 * enablement onto the delegate's IAction.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.actions;

import java.util.Iterator;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditDataTypeDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * プロジェクトデータタイプ設定アクション
 *
 */
public class EditDataTypeAction extends SelectionAction
		implements IEditorActionDelegate {

	/**
	 * Set only by calculateEnabled. run reads domain and stack from here, so both stay null until
	 * a selection containing a diagram edit part has been evaluated.
	 */
	private TransactionalEditingDomain domain = null;
	private DataModelDiagram				modelDiagram = null;
	private CommandStack stack = null;

	public EditDataTypeAction() {
		this(null);
	}

	/**
	 * Returns true at the first selected DataModelDiagramEditPart, even when other elements are
	 * selected as well, and that part supplies all three cached fields. An empty selection skips
	 * the loop and returns false.
	 */
	protected boolean calculateEnabled() {

		Iterator<?> i = getSelectedObjects().iterator();
		while (i.hasNext()) {

			Object element = i.next();

			if (element instanceof DataModelDiagramEditPart) {

				DataModelDiagramEditPart diagramEditPart = (DataModelDiagramEditPart)element;
				this.modelDiagram	= (DataModelDiagram)EditPartUtil.getDataModel(diagramEditPart);
				this.domain			= diagramEditPart.getEditingDomain();
				this.stack = diagramEditPart.getRoot().getViewer().getEditDomain().getCommandStack();
				return true;

			}
		}

		return false;
	}

	public EditDataTypeAction(IWorkbenchPart part) {
		super(part);
	}


	public void run(IAction action) {

			Iterator<?> i = getSelectedObjects().iterator();
			while (i.hasNext()) {

				Object element = i.next();
				if (!(element instanceof DataModelDiagramEditPart)) {
					continue;
				}

				DataModelDiagramEditPart diagramEditPart = (DataModelDiagramEditPart)element;
				// Recomputed from the selection. If several diagram parts are selected, the last
				// one wins; if none is found, the value cached by calculateEnabled is kept.
				this.modelDiagram	= (DataModelDiagram)EditPartUtil.getDataModel(diagramEditPart);

			}

			Shell shell = DMDiagramEditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
			EditDataTypeDialog dataTypeDialog = new EditDataTypeDialog(shell,modelDiagram,domain);
			dataTypeDialog.open();
			// A null or non-executable command leaves the model untouched. Otherwise, executing
			// through the stack makes the change undoable there.
			if (dataTypeDialog.getCommand() != null && dataTypeDialog.getCommand().canExecute()) {
				this.stack.execute(dataTypeDialog.getCommand());
			}

			return;
	}

	public void selectionChanged(IAction action, ISelection selection) {

		setSelection(selection);
		action.setEnabled(isEnabled());

	}

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		setWorkbenchPart(targetEditor);
		action.setEnabled(isEnabled());
	}

}
