/*
 * Wizard for creating view content of one type, fixed at construction. init stores the workbench
 * selection, and addPages asks the manager for that type's pages and adds them in the order
 * returned. performFinish returns true and does nothing else.
 */
package jp.co.eldeto.app.producer.vc.wizards;

import java.io.IOException;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ViewContentNewWizard extends Wizard implements INewWizard {
	private IStructuredSelection selection;
	private ViewContentType viewContentType;

	public ViewContentNewWizard(ViewContentType viewContentType) {
		this.viewContentType = viewContentType;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		setNeedsProgressMonitor(true);
		setWindowTitle("New View Content Wizard");
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		// Uses the selection saved by init, which is null if init has not run; an unregistered
		// type makes the manager throw a RuntimeException.
		List<IWizardPage> viewContentNewWizardPages = ViewContentNewWizardManager.getComponentNewWizardPages(selection, this.viewContentType);
		for(IWizardPage aWizardPage:viewContentNewWizardPages){
			addPage(aWizardPage);
		}
	}

	private void doFinish(IFile file, IProgressMonitor monitor)
			throws IOException, CoreException {
		monitor.beginTask("ファイル作成中", 3);
		monitor.worked(1);
		monitor.done();
	}

	public boolean performFinish() {
		return true;
	}
}
