/*
 * Opens the reference-component wizard from an object context menu: setActivePart keeps the part's
 * shell and selectionChanged keeps the latest structured selection, and run passes both to a
 * ReferenceComponentWizard shown in a WizardDialog.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.action;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;
import jp.co.eldeto.app.producer.process.event.diagram.custom.wizards.ReferenceComponentWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ReferenceComponentAction implements IObjectActionDelegate  {

	private Shell shell;

	private IStructuredSelection select;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	public void run(IAction action) {
		ComponentSettingWizard wizard = new ReferenceComponentWizard(select);
		WizardDialog wizardDialog = new WizardDialog(shell,wizard);
		// Registering the wizard as a page-changed listener lets it react when the dialog switches
		// pages.
		wizardDialog.addPageChangedListener(wizard);
		wizardDialog.open();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// A selection that is not structured leaves the previous selection and the enabled state
		// untouched.
		if(selection instanceof IStructuredSelection){
			select = ((IStructuredSelection)selection);
			action.setEnabled(true);
		}
	}

}
