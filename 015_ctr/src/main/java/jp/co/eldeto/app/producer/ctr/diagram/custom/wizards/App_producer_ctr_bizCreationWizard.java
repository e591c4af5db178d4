/*
 * Specializes the creation wizard for BIZ components. init sets the workbench, selection, window
 * title, banner image and progress monitor flag, and addPages fetches the pages registered under
 * "biz" and uses only the first.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.wizards;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

public class App_producer_ctr_bizCreationWizard extends App_producer_ctr_CreationWizard {

	@Override
	public void init(IWorkbench workbenchWindow, IStructuredSelection selection) {
        setWorkbench(workbenchWindow);
		setSelection(selection);
		setWindowTitle(Messages.App_producer_ctrBizCreationWizardTitle);
		setDefaultPageImageDescriptor(
        		App_producer_ctrDiagramEditorPlugin.getBundledImageDescriptor("icons/wizban/NewCtrWizard.gif"));
		setNeedsProgressMonitor(true);
	}

	@Override
	public void addPages() {

		// The list must hold at least one page, and its first entry must be an
		// IComponentNewWizardPage; otherwise get(0) or the cast throws.
		List<IWizardPage> componentNewWizardPages = ComponentNewWizardManager.getComponentNewWizardPages(getSelection(), "biz");

		componentNewWizardPage = (IComponentNewWizardPage) componentNewWizardPages.get(0);
		addPage(componentNewWizardPage);
	}

}
