package jp.co.eldeto.app.producer.ctr.diagram.custom.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorUtil;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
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
 * The wizard of a new controller component ("ctr"): its one page comes from the component new
 * wizard page provider registered for the extension; finishing makes the component's file with
 * its diagram and, as the page asks, opens it. Other wizards use it without its pages through
 * {@link #doFinish(IComponentNewWizardPage, Interface, Interface)}.
 */
public class App_producer_ctr_CreationWizard extends Wizard implements INewWizard {

	/**
	 * The workbench.
	 */
	private IWorkbench workbench;

	/**
	 * The selection.
	 */
	private IStructuredSelection selection;

	/**
	 * The component page.
	 */
	protected IComponentNewWizardPage componentNewWizardPage;

	/**
	 * The diagram which created at the time of finish.
	 */
	protected Resource diagram;

	/**
	 * Whether to open the diagram editor.
	 */
	private boolean openNewlyCreatedDiagramEditor = true;

	public IWorkbench getWorkbench() {
		return workbench;
	}

	public void setWorkbench(IWorkbench workbench) {
		this.workbench = workbench;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public void setSelection(IStructuredSelection selection) {
		this.selection = selection;
	}

	public final Resource getDiagram() {
		return diagram;
	}

	public final boolean isOpenNewlyCreatedDiagramEditor() {
		return openNewlyCreatedDiagramEditor;
	}

	public void setOpenNewlyCreatedDiagramEditor(boolean openNewlyCreatedDiagramEditor) {
		this.openNewlyCreatedDiagramEditor = openNewlyCreatedDiagramEditor;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWorkbench(workbench);
		setSelection(selection);
		setWindowTitle(Messages.App_producer_ctrCreationWizardTitle);
		setDefaultPageImageDescriptor(
				App_producer_ctrDiagramEditorPlugin.getBundledImageDescriptor("icons/wizban/NewCtrWizard.gif")); //$NON-NLS-1$
		// Needed because doFinish runs its operation with a progress monitor in the container.
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		// コンポーネント拡張ファクトリからCTR用の拡張機能のページ情報を取得
		List<IWizardPage> componentNewWizardPages = ComponentNewWizardManager.getComponentNewWizardPages(getSelection(), "ctr"); //$NON-NLS-1$
		// Only the first page is used; an empty list throws IndexOutOfBoundsException, and the
		// page must implement IComponentNewWizardPage.
		componentNewWizardPage = (IComponentNewWizardPage) componentNewWizardPages.get(0);
		addPage(componentNewWizardPage);
	}

	public boolean performFinish() {
		// Through its own page the new component gets no input or output interface.
		boolean created = doFinish(componentNewWizardPage, null, null);
		// The file is kept even if the editor fails to open; finish still succeeds.
		if (created && componentNewWizardPage.isEditorOpenOnCreate()) {
			openDiagramEditor();
		}
		return created;
	}

	/**
	 * Makes the component of the page with its diagram, in one workspace operation run in this
	 * wizard's container; the given interfaces (either may be null) become its input and output.
	 *
	 * @return true when the file was made; false on cancel or failure
	 */
	public boolean doFinish(final IComponentNewWizardPage componentNewWizardPage, final Interface input,
			final Interface output) {
		// A null scheduling rule: the operation locks no part of the workspace while it runs.
		IRunnableWithProgress op = new WorkspaceModifyOperation(null) {
			protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
				BizProcessControllerComponent component = (BizProcessControllerComponent) componentNewWizardPage
						.getNewComponent();
				// Kept in the field for getDiagram and for opening the editor afterwards.
				diagram = App_producer_ctrDiagramEditorUtil.createDiagram(
						componentNewWizardPage.getNewComponentFileURI(), monitor, component, input, output);
			}
		};
		try {
			// Not forked, so it runs in the UI thread; cancelable, so a cancel comes back as
			// InterruptedException.
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			// Core failures are shown to the user; any other failure is only logged.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(), Messages.App_producer_ctrCreationWizardCreationError,
						null, ((CoreException) e.getTargetException()).getStatus());
			} else {
				App_producer_ctrDiagramEditorPlugin.getInstance().logError("Error creating diagram", //$NON-NLS-1$
						e.getTargetException());
			}
			return false;
		}
		// A null result from createDiagram counts as not created.
		return diagram != null;
	}

	/**
	 * Open the diagram editor.
	 */
	private void openDiagramEditor() {
		// Both this flag and the page's choice in performFinish must allow the editor.
		if (isOpenNewlyCreatedDiagramEditor() && diagram != null) {
			try {
				App_producer_ctrDiagramEditorUtil.openDiagram(diagram);
			} catch (PartInitException e) {
				ErrorDialog.openError(getContainer().getShell(), Messages.App_producer_ctrCreationWizardOpenEditorError,
						null, e.getStatus());
			}
		}
	}
}
