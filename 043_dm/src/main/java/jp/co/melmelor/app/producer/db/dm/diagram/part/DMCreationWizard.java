package jp.co.melmelor.app.producer.db.dm.diagram.part;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * The new data model wizard: its page gives the file (project, package under the "dm" folder,
 * name), finish creates the model with its diagram and opens the diagram editor.
 */
public class DMCreationWizard extends Wizard implements INewWizard {

	/**
	 * The workbench.
	 */
	private IWorkbench workbench;

	/**
	 * The selection.
	 */
	protected IStructuredSelection selection;

	/**
	 * The file page.
	 */
	protected DMCreationWizardPage diagramModelFilePage;

	/**
	 * The diagram which created at the time of finish.
	 */
	protected Resource diagram;

	public IWorkbench getWorkbench() {
		return workbench;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public final Resource getDiagram() {
		return diagram;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.DMCreationWizardTitle);
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		diagramModelFilePage = new DMCreationWizardPage("DiagramModelFile", getSelection(), "dm"); //$NON-NLS-1$ //$NON-NLS-2$
		addPage(diagramModelFilePage);
	}

	public boolean performFinish() {
		// The workspace changes are batched into one operation. The null rule locks the whole
		// workspace while it runs.
		IRunnableWithProgress op = new WorkspaceModifyOperation(null) {
			protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
				diagram = DMDiagramEditorUtil.createDiagram(diagramModelFilePage.getURI(), monitor);
			}
		};
		try {
			// Runs in the UI thread (not forked) and can be cancelled. The diagram field is
			// therefore set before the next line runs.
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			// If cancelled, the wizard stays open.
			return false;
		} catch (InvocationTargetException e) {
			// A CoreException's status is shown to the user; other failures are only logged.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(), Messages.DMCreationWizardCreationError, null,
						((CoreException) e.getTargetException()).getStatus());
			} else {
				DMDiagramEditorPlugin.getInstance().logError("Error creating diagram", e.getTargetException()); //$NON-NLS-1$
			}
			return false;
		}
		// An editor that fails to open is reported, but finish still succeeds because the file has
		// been created.
		if (diagram != null) {
			try {
				DMDiagramEditorUtil.openDiagram(diagram);
			} catch (PartInitException e) {
				ErrorDialog.openError(getContainer().getShell(), Messages.DMCreationWizardOpenEditorError, null, e.getStatus());
			}
		}
		return diagram != null;
	}
}
