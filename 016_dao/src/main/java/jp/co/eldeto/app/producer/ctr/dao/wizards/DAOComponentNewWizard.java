/*
 * Creates a new DAO component from the Eclipse workbench. init stores the selection, and addPages
 * asks ComponentNewWizardManager for the "dao" pages and keeps the first as the page that owns the
 * new component. performFinish runs doFinish in the wizard container with a progress monitor.
 * doFinish sets defaults on the component from project settings, saves it through the page, then
 * has the UI thread select and open the saved file. Errors from saving come back wrapped in
 * InvocationTargetException and are shown in an error dialog.
 */
package jp.co.eldeto.app.producer.ctr.dao.wizards;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public class DAOComponentNewWizard extends Wizard implements INewWizard {

	protected IComponentNewWizardPage componentNewWizardPage;
	
	private IStructuredSelection selection;
	
	public DAOComponentNewWizard() {
		super();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		this.setNeedsProgressMonitor(true);
		this.setWindowTitle("New DAO Component Wizard");
		this.setNeedsProgressMonitor(true);
	}

	public void addPages() {
		List<IWizardPage> wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(selection, "dao");
		// Needs at least one page, and the first must be an IComponentNewWizardPage; an empty list
		// throws IndexOutOfBoundsException here.
		componentNewWizardPage = (IComponentNewWizardPage)wizardPages.get(0);
		for(IWizardPage aWizardPage : wizardPages) {
			this.addPage(aWizardPage);
		}
	}

	/**
	 * The worker method. It saves the new component and opens
	 * the editor on the newly created file.
	 */

	private void doFinish(
		final IFile file,
		IProgressMonitor monitor)
		throws IOException, CoreException {
		// The task is sized at 3 units, and worked adds increments: 1 now plus 2 after saving
		// reaches 3.
		monitor.beginTask("ファイル作成中", 3);
		monitor.worked(1);
		// Defaults must be set before saveNewComponent so that they are part of what is saved.
		setInitialValuesToDaoComponent();

		componentNewWizardPage.saveNewComponent(monitor);
		monitor.worked(2);
		
		final IFile newComponentFile = componentNewWizardPage.getNewComponentFile(); 
		
		// asyncExec hands the selection and editor opening to the display thread, because this
		// method runs in the container's worker thread.
		getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchWindow window =
					PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				BasicNewProjectResourceWizard.selectAndReveal(newComponentFile, window);
				try {
					IDE.openEditor(window.getActivePage(), newComponentFile, true);
				} catch (PartInitException e) {
					e.printStackTrace();
				}
			}
		});
		monitor.done();
	}
	
	private void setInitialValuesToDaoComponent() {
		DAOComponent component = (DAOComponent)componentNewWizardPage.getNewComponent();
		IProject project = componentNewWizardPage.getSelectedProject();
		// Both generation flags come from boolean settings of the project picked on the page; the
		// key strings must match the stored setting names exactly.
		component.setGenLoginGroupDBDAOImpl(ApplicationProducerProjectManager.getBoolean(project, "loginDataSouceSetting"));
		component.setGenSystemDBDAOImpl(ApplicationProducerProjectManager.getBoolean(project, "systemDataSourceSetting"));
		
		// The method name and source path are derived from the component as filled in on the page,
		// after the flags above are set.
		component.setJavaMethodName(DAOComponentUtil.toJavaMethodName(component));
		component.setJavaSrcPath(DAOUtil.toJavaInterfaceName(component));
	}

	public boolean performFinish() {
		
		final IFile file =
			componentNewWizardPage.getNewComponentFile();
		try {
			// With fork true the runnable runs in a separate thread, and with cancelable false the
			// monitor offers no cancel.
			getContainer().run(true, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
					try {
						doFinish(file,monitor);
					} catch (CoreException e) {
						// IRunnableWithProgress.run may only throw InvocationTargetException or
						// InterruptedException, so checked errors are wrapped here and unwrapped
						// with getTargetException below.
						throw new InvocationTargetException(e);
					} catch (IOException e) {
						throw new InvocationTargetException(e);
					} finally {
						monitor.done();
					}
				}
			});
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			// String.valueOf shows a null message as the text "null" instead of failing.
			MessageDialog.openError(getShell(), "Error", String.valueOf(e.getTargetException().getMessage()));
			return false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Returns false when saving failed, so the wizard stays open; otherwise it closes.
		return true;
	}
}
