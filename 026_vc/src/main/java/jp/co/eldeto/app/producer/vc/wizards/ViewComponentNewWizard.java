package jp.co.eldeto.app.producer.vc.wizards;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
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

/**
 * New-resource wizard for view components; its pages come from the component wizard manager for the
 * "vc" kind (the component page and the content page, which makes the content with the wizard of its
 * content kind).
 */
public class ViewComponentNewWizard extends Wizard implements INewWizard {

	protected IComponentNewWizardPage componentNewWizardPage;

	private IStructuredSelection selection;

	public ViewComponentNewWizard() {
		super();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		this.setWindowTitle("New View Component Wizard");
		this.setNeedsProgressMonitor(true);
	}

	public void addPages() {
		List<IWizardPage> wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(selection, "vc");
		// The first page the manager returns is used as the component page, and finishing saves
		// through it, so the manager's page order matters.
		componentNewWizardPage = (IComponentNewWizardPage)wizardPages.get(0);
		for(IWizardPage aWizardPage : wizardPages) {
			this.addPage(aWizardPage);
		}
	}

	/**
	 * Saves the new component and opens the editor on the newly created file.
	 */
	private void doFinish(IProgressMonitor monitor) throws IOException {
		// Three units in all: worked(1) before saving plus worked(2) after it make up the full 3.
		monitor.beginTask("ファイル作成中", 3);
		monitor.worked(1);
		componentNewWizardPage.saveNewComponent(monitor);
		monitor.worked(2);

		final IFile newComponentFile = componentNewWizardPage.getNewComponentFile();

		// doFinish runs in a forked thread, so revealing the file and opening the editor are
		// posted to the display thread.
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

	public boolean performFinish() {
		try {
			// fork is true, so doFinish runs in its own thread. cancelable is false, so the user
			// cannot cancel the save.
			getContainer().run(true, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
					try {
						doFinish(monitor);
					} catch (IOException e) {
						// The IOException is wrapped because run() may only throw these two
						// checked exceptions.
						throw new InvocationTargetException(e);
					} finally {
						monitor.done();
					}
				}
			});
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return true;
	}
}
