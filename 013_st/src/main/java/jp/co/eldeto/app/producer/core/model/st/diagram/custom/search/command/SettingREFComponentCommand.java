/*
 * Lets the user choose which start element of a referenced screen transition component a reference
 * element begins at, as the completion step of SettingComponentCommand. doneExecute collects the
 * start elements from the component's file. With exactly one, it is taken automatically; with
 * several, a one-page wizard asks the user; with none, nothing is set. The chosen id is written
 * through setStartPath onto the view's model element.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.search.command;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages.STStartSelectWizardPage;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.Util;
import jp.co.eldeto.app.producer.core.search.common.dnd.SettingComponentCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class SettingREFComponentCommand extends SettingComponentCommand {

	public SettingREFComponentCommand(TransactionalEditingDomain domain, Component c, CreateViewRequest request) {
		super(domain, c, request);
	}

	public SettingREFComponentCommand(TransactionalEditingDomain domain, Component c, View view) {
		super(domain, c, view);
	}

	/**
	 * Returns false only when the user cancels the wizard. The single-start and no-start cases
	 * both return true, and the no-start case leaves the start path unchanged.
	 */
	@Override
	protected boolean doneExecute(final View view, final CreateViewRequest request, final Component c) {
		final Shell shell = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow()
				.getShell();

		final IFile r = ComponentManager.getComponentFile(c);
		final List<StartElement> startElements = Util.getStartElements(r);
		//開始要素が１つの場合
		if (startElements.size() == 1){
			final StartElement startElement = startElements.get(0);
			setStartPath(view, startElement.getId());
		}
		//開始要素が２つ以上
		else if (startElements.size() > 1){
			final STStartSelectWizardPage page = new STStartSelectWizardPage(null){
				@Override
				public void createControl(Composite parent) {
					super.createControl(parent);
					setInput(r);
				}
			};

			// performFinish runs only when Finish is pressed, so the start path is written only on
			// confirmation and a cancelled dialog leaves the element untouched.
			final Wizard wizard = new Wizard(){
				@Override
				public boolean performFinish() {
					final String startId = page.getStartElement().getId();
					setStartPath(view, startId);
					return true;
				}
			};
			wizard.setWindowTitle("Start Setting");
			wizard.addPage(page);

			final WizardDialog wizardDialog = new WizardDialog(shell, wizard);
			int open = wizardDialog.open();
			//キャンセルボタンを押した場合
			if (open == Window.CANCEL){
				//処理を継続しない
				return false;
			}
		}

		return true;
	}

	/**
	 * Views whose element is not a RefElement are ignored, so the id is only ever stored on
	 * reference elements.
	 */
	private void setStartPath(final View view, final String startId){
		EObject element = view.getElement();
		if (element instanceof RefElement){
			((RefElement)element).setStartPath(startId);
		}
	}

}
