package jp.co.eldeto.app.producer.core.component.wizard;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * コンポーネント新規作成Wizard of a component drawn in a diagram editor: the pages come from the page
 * provider of the component's file extension; finishing writes the component with its diagram and
 * opens it. Each diagram part names its file extension and messages and gives its create and open code.
 */
public abstract class AbstractComponentNewWizard extends Wizard implements INewWizard {

	/** ウィザードページ */
	protected IComponentNewWizardPage componentNewWizardPage;

	/** 選択されたIStructuredSelection */
	protected IStructuredSelection selection;

	/** Wizard実行後のdiagram */
	protected Resource diagram;

	/** the file extension the page provider is registered for */
	private final String fileExtension;

	private final String windowTitle;

	private final String openEditorError;

	private final String creationError;

	protected AbstractComponentNewWizard(String fileExtension, String windowTitle, String openEditorError,
			String creationError) {
		this.fileExtension = fileExtension;
		this.windowTitle = windowTitle;
		this.openEditorError = openEditorError;
		this.creationError = creationError;
	}

	/** writes the component with its diagram to the file; the diagram's resource, null when not written */
	protected abstract Resource createDiagram(URI diagramURI, Component component, IProgressMonitor monitor);

	/** opens the diagram in its editor */
	protected abstract boolean openDiagram(Resource diagram) throws PartInitException;

	/** logs the error in the editor's plug-in */
	protected abstract void logError(String message, Throwable e);

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		setWindowTitle(windowTitle);
		setNeedsProgressMonitor(true);
	}

	@Override
	public void addPages() {
		super.addPages();
		// The provider's first page must be an IComponentNewWizardPage. An empty list fails with
		// IndexOutOfBoundsException, and any other page type fails with ClassCastException.
		List<IWizardPage> wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(selection, fileExtension);
		componentNewWizardPage = (IComponentNewWizardPage) wizardPages.get(0);
		for (IWizardPage page : wizardPages) {
			addPage(page);
		}
	}

	@Override
	public boolean performFinish() {
		IRunnableWithProgress op = new WorkspaceModifyOperation(null) {
			@Override
			protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
				Component component = componentNewWizardPage.getNewComponent();
				// The field is set inside the operation and read after run returns. With fork
				// false, both happen on the UI thread.
				diagram = createDiagram(componentNewWizardPage.getNewComponentFileURI(), component, monitor);
				if (diagram != null) {
					try {
						// If the editor fails to open, the written file remains and finishing
						// still succeeds. The user only sees the error dialog.
						openDiagram(diagram);
					} catch (PartInitException exception) {
						ErrorDialog.openError(getContainer().getShell(), openEditorError, null, exception.getStatus());
					}
				}
			}
		};
		try {
			// fork false runs the operation in the UI thread, so it can use the wizard's shell
			// directly. cancelable true lets the user interrupt it.
			getContainer().run(false, true, op);
		} catch (InterruptedException exception) {
			// On cancel, false keeps the wizard open.
			return false;
		} catch (InvocationTargetException exception) {
			// Only a CoreException's status is shown to the user. Any other failure is just
			// logged. Either way the wizard stays open.
			if (exception.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(), creationError, null,
						((CoreException) exception.getTargetException()).getStatus());
			} else {
				logError("Error creating diagram", exception.getTargetException()); //$NON-NLS-1$
			}
			return false;
		}
		// Finishing counts as done only when createDiagram returned a resource.
		return diagram != null;
	}
}
