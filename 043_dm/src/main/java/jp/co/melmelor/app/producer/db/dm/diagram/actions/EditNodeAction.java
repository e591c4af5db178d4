/*
 * Opens the edit dialog that fits a single selected diagram node and executes the dialog's command
 * on that node's command stack. calculateEnabled accepts exactly one selected element that is an
 * entity or a view edit part. It caches the model object, editing domain and command stack, and
 * clears the fields of the other kind. run then chooses the dialog from those cached fields, so it
 * depends on enablement having been computed for the current selection. The delegate methods route
 * workbench selection and editor changes into the GEF action.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.actions;

import java.util.Iterator;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditLogicEntityDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditPhisicalEntityDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditSubEntityDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditViewDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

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
 * ノード編集アクション
 *
 */
public class EditNodeAction extends SelectionAction implements IEditorActionDelegate {

	/**
	 * Set by calculateEnabled. After a successful check, at most one of entity and view is
	 * non-null, so run opens at most one dialog.
	 */
	private TransactionalEditingDomain domain = null;
	private Entity                     entity = null;
	private CommandStack               stack = null;
	private View view = null;
	private ViewEditPart viewEditPart = null;
	/**
	 * The no-argument form passes a null part; setActiveEditor supplies the editor later.
	 */
	public EditNodeAction() {
		this(null);
	}

	/**
	 * An empty selection skips the loop and returns false. Two or more selected elements return
	 * false on the first pass, before any element is inspected. A single element of any other type
	 * also gives false.
	 */
	protected boolean calculateEnabled() {

		Iterator<?> i = getSelectedObjects().iterator();

		while (i.hasNext()) {

			if (getSelectedObjects().size() > 1) {
				return false;
			}

			Object element = i.next();

			if (element instanceof EntityEditPart) {

				EntityEditPart entityEditPart = (EntityEditPart)element;
				this.entity = entityEditPart.getEntity();
				// Clearing the view fields stops run from also opening the view dialog for an
				// earlier view selection.
				this.view = null;
				this.viewEditPart = null;
				this.domain = entityEditPart.getEditingDomain();
				this.stack = entityEditPart.getRoot().getViewer().getEditDomain().getCommandStack();
				return true;

			}
			if (element instanceof ViewEditPart) {

				ViewEditPart diagramEditPart = (ViewEditPart)element;
				this.entity = null;
				this.viewEditPart = diagramEditPart;
				this.view	= diagramEditPart.getView();
				this.domain			= diagramEditPart.getEditingDomain();
				this.stack = diagramEditPart.getRoot().getViewer().getEditDomain().getCommandStack();
				return true;

			}
		}

		return false;
	}

	public EditNodeAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * How the dialog is chosen: a SubEntity goes to the sub-entity dialog. Any other entity goes
	 * to the logical dialog when ModelUtil.isLogicalEditType is true for it, and to the physical
	 * dialog otherwise. A view goes to the view dialog, which also receives its edit part.
	 */
	public void run(IAction action) {
		if(this.entity != null) {
			Shell shell = DMDiagramEditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
			if (this.entity instanceof SubEntity) {
				EditSubEntityDialog subEntityDialog = new EditSubEntityDialog(shell,this.domain,(SubEntity)this.entity);
				subEntityDialog.open();
				// Each branch executes only a non-null command whose canExecute is true, so the
				// model changes only through the command stack and can be undone there.
				if (subEntityDialog.getCommand() != null && subEntityDialog.getCommand().canExecute()) {
					stack.execute(subEntityDialog.getCommand());
				}
			} else {
				if (ModelUtil.isLogicalEditType(this.entity)) {
					EditLogicEntityDialog logicEntityDialog = new EditLogicEntityDialog(shell,this.domain,this.entity);
					logicEntityDialog.open();
					if (logicEntityDialog.getCommand() != null && logicEntityDialog.getCommand().canExecute()) {
						this.stack.execute(logicEntityDialog.getCommand());
					}
				} else {
					EditPhisicalEntityDialog  phisicalEntityDialog = new EditPhisicalEntityDialog (shell,this.domain,this.entity);
					phisicalEntityDialog.open();
					if (phisicalEntityDialog.getCommand() != null && phisicalEntityDialog.getCommand().canExecute()) {
						this.stack.execute(phisicalEntityDialog.getCommand());
					}
				}
			}
		}
		if(this.view != null) {
			Shell shell = DMDiagramEditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
			EditViewDialog viewDialog = new EditViewDialog(shell,this.domain,this.view,this.viewEditPart);
			viewDialog.open();
			if (viewDialog.getCommand() != null && viewDialog.getCommand().canExecute()) {
				this.stack.execute(viewDialog.getCommand());
			}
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
