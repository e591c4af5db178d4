/*
 * Opens the relationship edit dialog for one selected relationship connection and executes its
 * command on the diagram's command stack. calculateEnabled recognises three relationship edit part
 * kinds and handles them alike. It caches the relationship, its editing domain, the command stack
 * and the enclosing diagram edit part found through EditPartUtil. run passes those cached values
 * to the dialog, so it relies on calculateEnabled having run for the current selection. The
 * IEditorActionDelegate methods keep the GEF action in step with the workbench and mirror its
 * enablement.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.actions;

import java.util.Iterator;

import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditRelationshipDialog;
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
 * 関係編集アクション
 *
 */
public class EditRelationshipAction extends SelectionAction implements IEditorActionDelegate {

	/**
	 * Populated only by calculateEnabled. The diagram edit part is handed to the dialog alongside
	 * the relationship.
	 */
	private TransactionalEditingDomain domain    = null;
	private Relationship               relationship = null;
	private CommandStack               stack   = null;
	private DataModelDiagramEditPart   diagramEditPart = null;

	public EditRelationshipAction() {
		this(null);
	}

	/**
	 * Requires exactly one selected element. Zero elements skip the loop and return false; more
	 * than one returns false on the first pass. Dependent, independent and many-to-many
	 * relationship parts each take the same steps and enable the action, and any other element
	 * disables it.
	 */
	protected boolean calculateEnabled() {

		Iterator<?> i = getSelectedObjects().iterator();

		while (i.hasNext()) {

			if (getSelectedObjects().size() > 1) {
				return false;
			}

			Object element = i.next();

			if (element instanceof DependentRelationshipEditPart) {

				DependentRelationshipEditPart editPart = (DependentRelationshipEditPart)element;
				this.diagramEditPart = EditPartUtil.getDataModelDiagramEditPart(editPart);
				this.relationship = editPart.getRelationship();
				this.domain = editPart.getEditingDomain();
				this.stack = editPart.getRoot().getViewer().getEditDomain().getCommandStack();
				return true;
			} else if (element instanceof IndependentRelationshipEditPart) {
				IndependentRelationshipEditPart editPart = (IndependentRelationshipEditPart)element;
				this.diagramEditPart = EditPartUtil.getDataModelDiagramEditPart(editPart);
				this.relationship = editPart.getRelationship();
				this.domain = editPart.getEditingDomain();
				this.stack = editPart.getRoot().getViewer().getEditDomain().getCommandStack();
				return true;
			} else if (element instanceof ManyToManyRelationshipEditPart) {
				ManyToManyRelationshipEditPart editPart = (ManyToManyRelationshipEditPart)element;
				this.diagramEditPart = EditPartUtil.getDataModelDiagramEditPart(editPart);
				this.relationship = editPart.getRelationship();
				this.domain = editPart.getEditingDomain();
				this.stack = editPart.getRoot().getViewer().getEditDomain().getCommandStack();
				return true;
			}

		}

		return false;
	}

	public EditRelationshipAction(IWorkbenchPart part) {
		super(part);
	}

	public void run(IAction action) {

		// If no relationship has been cached yet, nothing is opened.
		if(this.relationship != null) {

			Shell shell = DMDiagramEditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();

			EditRelationshipDialog relationshipDialog = new EditRelationshipDialog(shell, this.domain, this.relationship, this.diagramEditPart);
			relationshipDialog.open();

			// Only a non-null, executable command is pushed onto the stack, which makes the edit
			// undoable.
			if (relationshipDialog.getCommand() != null && relationshipDialog.getCommand().canExecute()) {
				this.stack.execute(relationshipDialog.getCommand());
			}

		}

		return;
	}

	public void selectionChanged(IAction action, ISelection selection) {

		setSelection(selection);
		action.setEnabled(isEnabled());

	}

	/**
	 * With the no-argument constructor the part starts as null and the editor is supplied here.
	 */
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		setWorkbenchPart(targetEditor);
		action.setEnabled(isEnabled());
	}

}
