/*
 * Opens a component-setting wizard for the current workbench selection when the contributed object
 * action runs. setActivePart supplies the shell that parents the dialog, and selectionChanged
 * stores the structured selection the wizard is built from, so both calls must come before run.
 */
package jp.co.eldeto.app.producer.process.soap.custom.action;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;
import jp.co.eldeto.app.producer.process.soap.custom.wizards.ReferenceComponentWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ReferenceComponentAction implements IObjectActionDelegate {
	private Shell shell;
	private IStructuredSelection select;

	public ReferenceComponentAction() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// If no structured selection has arrived yet, select is still null and the wizard is built
		// with null.
		ComponentSettingWizard wizard = new ReferenceComponentWizard( select );
        WizardDialog wizardDialog = new WizardDialog( shell, wizard );
        wizardDialog.addPageChangedListener( wizard );
        wizardDialog.open();
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Non-structured selections are ignored: the previous selection is kept and the enabled
		// state is left unchanged.
		if( selection instanceof IStructuredSelection ){
			this.select = (IStructuredSelection)selection;
			action.setEnabled( true );
		}
	}

}
