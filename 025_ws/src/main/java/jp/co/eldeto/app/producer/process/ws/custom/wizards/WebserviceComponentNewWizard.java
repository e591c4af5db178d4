/*
 * Creates a new web service component file in the workspace. init stores the workbench and
 * selection and sets the title, image and progress monitor; addPages fills the wizard with the
 * pages the component manager supplies for the "ws" type and keeps the first as the creation page.
 * On finish, that page's component is saved to that page's file inside a workspace operation, and
 * the file is then selected and opened in an editor on the UI thread.
 */
package jp.co.eldeto.app.producer.process.ws.custom.wizards;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;
import jp.co.eldeto.app.producer.process.ws.custom.util.WebserviceUtil;
import jp.co.eldeto.app.producer.process.ws.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.ws.diagram.part.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public class WebserviceComponentNewWizard extends Wizard implements INewWizard {

	/**
	 * Web Service の新規作成ウィザードページ.
	 */
	protected IComponentNewWizardPage componentNewWizardPage;

	/**
	 * ワークベンチ.
	 */
	private IWorkbench workbench;

	/**
	 * セレクション.
	 */
	protected IStructuredSelection selection;
	
	public void setWorkbench(IWorkbench workbench) {
		this.workbench = workbench;
	}

	public void setSelection(IStructuredSelection selection) {
		this.selection = selection;
	}

	private boolean openNewlyCreatedDiagramEditor = true;

	public IWorkbench getWorkbench() {
		return workbench;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public final boolean isOpenNewlyCreatedDiagramEditor() {
		return openNewlyCreatedDiagramEditor;
	}

	public void setOpenNewlyCreatedDiagramEditor(boolean openNewlyCreatedDiagramEditor) {
		this.openNewlyCreatedDiagramEditor = openNewlyCreatedDiagramEditor;
	}

	/**
	 * Called by the workbench before addPages; the selection stored here is what addPages passes
	 * to the component manager.
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.App_producer_processCreationWizardTitle);
		setDefaultPageImageDescriptor(App_producer_processDiagramEditorPlugin.getBundledImageDescriptor("icons/obj16/WebserviceDiagramFile.gif")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	@Override
	public void addPages() {
		super.addPages();

		List<IWizardPage> wizardPages = ComponentNewWizardManager
				.getComponentNewWizardPages(getSelection(), "ws");

		// get(0) needs the manager to return at least one page; this page is where doFinish reads
		// the target file and the new component from.
		componentNewWizardPage = (IComponentNewWizardPage) wizardPages.get(0);
		
		for(IWizardPage page : wizardPages){
			addPage(page);
		}
	}

	protected IComponentNewWizardPage getCreationWizardPage() {
		return this.componentNewWizardPage;
	}

	@Override
	public boolean performFinish() {
		return doFinish();
	}

	/**
	 * Create web service model file.
	 */
	private boolean doFinish() {
		// The file is read once before the operation, so the save and the later editor opening
		// both use the same file.
		final IFile file = this.componentNewWizardPage.getNewComponentFile();
		IRunnableWithProgress op = new WorkspaceModifyOperation() {

			@Override
			protected void execute(IProgressMonitor monitor)
					throws CoreException, InterruptedException {

				WebserviceComponent component = (WebserviceComponent)componentNewWizardPage.getNewComponent();
				// An IOException is logged and swallowed here, so the operation ends normally, the
				// wizard reports success and still tries to open the file.
				try {
					WebserviceUtil.saveWebServiceComponent(file, component, true);
				} catch (IOException e1) {
					App_producer_processDiagramEditorPlugin.getInstance().logError(
							"Error Creating Webservice Editor", e1);
					e1.printStackTrace();
				}
			}
		};
		try {
			// Runs in the UI thread without forking and allows cancelling; a cancel returns false,
			// which keeps the wizard open.
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			// CoreException causes are shown in an error dialog and any other cause is only
			// logged; both paths return false, so the wizard stays open.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(),
						Messages.App_producer_processCreationWizardCreationError, null,
						((CoreException) e.getTargetException()).getStatus());
			} else {
				App_producer_processDiagramEditorPlugin.getInstance().logError("Error Creating Webservice Editor", //$NON-NLS-1$
						e.getTargetException());
			}
			return false;
		}

		// Select the newly created model file in the workspace and open an editor for it.
		getShell().getDisplay().asyncExec(new Runnable() {

			// Runs later on the UI thread, after performFinish has already returned true; if the
			// editor fails to open, an error dialog is shown but the created file stays in place.
			public void run() {
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				BasicNewProjectResourceWizard.selectAndReveal(file, window);

				try {
					IDE.openEditor(window.getActivePage(), file, true);
				} catch (PartInitException e) {
					ErrorDialog.openError(getContainer().getShell(),
							Messages.App_producer_processCreationWizardOpenEditorError, null,
							e.getStatus());
				}
			}
		});
		return true;
	}
}
