package jp.co.eldeto.app.producer.batch.diagram.custom.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processDiagramEditorUtil;
import jp.co.eldeto.app.producer.process.batch.diagram.part.Messages;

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
 * バッチコンポーネント新規作成Wizard: the pages come from the "bs" page provider; finishing writes
 * the component with its diagram and opens it.
 */
public class BatchComponentNewWizard extends Wizard implements INewWizard {

	/** ウィザードページ */
	protected IComponentNewWizardPage componentNewWizardPage;

	/** 選択されたIStructuredSelection */
	protected IStructuredSelection selection;

	/** Wizard実行後のdiagram */
	protected Resource diagram;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		setWindowTitle(Messages.App_producer_processCreationWizardTitle);
		setNeedsProgressMonitor(true);
	}

	@Override
	public void addPages() {
		super.addPages();
		List<IWizardPage> wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(selection, "bs"); //$NON-NLS-1$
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
				BatchComponent component = (BatchComponent) componentNewWizardPage.getNewComponent();
				diagram = App_producer_processDiagramEditorUtil.createDiagram(
						componentNewWizardPage.getNewComponentFileURI(), component, monitor);
				if (diagram != null) {
					try {
						App_producer_processDiagramEditorUtil.openDiagram(diagram);
					} catch (PartInitException exception) {
						ErrorDialog.openError(getContainer().getShell(),
								Messages.App_producer_processCreationWizardOpenEditorError, null, exception.getStatus());
					}
				}
			}
		};
		try {
			getContainer().run(false, true, op);
		} catch (InterruptedException exception) {
			return false;
		} catch (InvocationTargetException exception) {
			if (exception.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(), Messages.App_producer_processCreationWizardCreationError,
						null, ((CoreException) exception.getTargetException()).getStatus());
			} else {
				App_producer_processDiagramEditorPlugin.getInstance().logError("Error creating diagram", exception.getTargetException()); //$NON-NLS-1$
			}
			return false;
		}
		return diagram != null;
	}
}
