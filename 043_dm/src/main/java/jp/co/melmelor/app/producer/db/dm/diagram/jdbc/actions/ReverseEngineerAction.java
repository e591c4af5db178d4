/*
 * Eclipse action that imports a database schema into a data model diagram through a wizard and
 * then lays out the diagram. calculateEnabled must find a DataModelDiagramEditPart in the
 * selection before run can work, because it caches the edit part, its model, its editing domain
 * and its command stack for createCommand and run to use. run gets its command from the wizard via
 * createCommand and executes it, followed by an arrange-all command, on the cached stack. When the
 * wizard reports errors, run offers to show the error log.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.actions;

import java.util.Iterator;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.Captions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards.ResizableWizardDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards.ReverseEngineerWizard;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class ReverseEngineerAction extends SelectionAction implements IEditorActionDelegate {

    /**
     * Pairs the wizard's command, which may be null, with the wizard's error flag so run can
     * handle both.
     */
    protected class Result {

        final Command command;
        final boolean hasErrors;

        Result(Command command, boolean hasErrors) {
            this.command = command;
            this.hasErrors = hasErrors;
        }
    }
    /**
     * These four fields are cached by calculateEnabled and stay null until it finds a diagram edit
     * part. They keep their old values if a later selection has no such part.
     */
    private DataModelDiagram modelDiagram = null;
    private TransactionalEditingDomain domain = null;
    private DataModelDiagramEditPart diagramEditPart = null;
    private CommandStack stack = null;

    public ReverseEngineerAction() {
        this(null);
    }

    public ReverseEngineerAction(IWorkbenchPart editor) {
        super(editor);
    }

    protected boolean calculateEnabled() {
        // Only the first DataModelDiagramEditPart found counts, because the loop returns as soon
        // as it has been cached.
        for (Iterator i = getSelectedObjects().iterator(); i.hasNext();) {
            Object element = i.next();

            if (element instanceof DataModelDiagramEditPart) {
                this.diagramEditPart = (DataModelDiagramEditPart) element;
                this.modelDiagram = (DataModelDiagram) EditPartUtil.getDataModel(diagramEditPart);
                domain = diagramEditPart.getEditingDomain();

                // The command stack comes from the viewer's edit domain, so the executed commands
                // go onto the editor's own stack.
                stack = diagramEditPart.getRoot().getViewer().getEditDomain().getCommandStack();

                return true;
            }
        }
        return false;
    }

    /**
     * Delegate entry point when the editor changes: it retargets the action at the new part and
     * syncs the proxy action's enabled state.
     */
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
        setWorkbenchPart(targetEditor);
        updateAction(action);
    }

    public void run() {
        Result result = createCommand();

        // The import runs only when the wizard produced an executable command. The arrange-all
        // command then runs on the same stack, so the layout covers the newly added elements.
        if (result.command != null && result.command.canExecute()) {
            stack.execute(result.command);

            //-- 配置処理を実行する。
            ArrangeRequest request = new ArrangeRequest(
                    "arrangeAllAction");
            Command cmdArrange = diagramEditPart.getCommand(request);
            stack.execute(cmdArrange);
        }
        // Errors are offered even when a command was executed, since the command and the error
        // flag come from the wizard separately.
        if (result.hasErrors) {
            String title = Captions.get("Show errors?");
            String message = Captions.get("Errors occurred while reverse engineering.\nWould you like to see the error log?");
            boolean ok = MessageDialog.openQuestion(getWorkbenchPart().getSite().getShell(), title, message);
            if (ok) {
                try {
                    IWorkbenchPage page = getWorkbenchPart().getSite().getPage();
                    // Opens the error log view by its ID. Any failure is logged through the
                    // plugin, with instructions for opening the view by hand.
                    page.showView("org.eclipse.pde.runtime.LogView");
                } catch (Exception e) {
                    DMDiagramEditorPlugin.logException(e,
                            "Error opening PDE Runtime Error Log",
                            "An unexpected error occurred while opening the Error Log.\nYou can open this view manually with\nWindow > Show View > Other... > PDE Runtime > Error Log");
                }
            }
        }
    }

    /**
     * Passes the cached model, domain and edit part to the wizard, then reads its command and
     * error flag once dialog.open() returns.
     */
    private Result createCommand() {
        IWorkbench workbench = DMDiagramEditorPlugin.getInstance().getWorkbench();
        Shell shell = workbench.getActiveWorkbenchWindow().getShell();
        ReverseEngineerWizard wizard = new ReverseEngineerWizard();

        wizard.init(workbench, (IStructuredSelection) getSelection());
        wizard.setDataModelDiagram(this.modelDiagram);
        wizard.setEditingDomain(this.domain);
        wizard.setEditPart(this.diagramEditPart);

        WizardDialog dialog = new ResizableWizardDialog(shell, wizard);

        dialog.open();

        return new Result(wizard.getCommand(), wizard.hasErrors());
    }

    /**
     * IEditorActionDelegate entry point that runs the same flow as run().
     */
    public void run(IAction action) {
        run();
    }

    /**
     * Records the new selection and refreshes the proxy action's enabled state from this action's
     * state.
     */
    public void selectionChanged(IAction action, ISelection selection) {
        setSelection(selection);
        updateAction(action);
    }

    private void updateAction(IAction action) {
        action.setEnabled(isEnabled());
    }
}
