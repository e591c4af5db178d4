/*
 * Context-menu action that follows the same steps as the plain generate action: a license check, a
 * save prompt for the selected project and the projects returned for it, then the code generation
 * wizard in a modal dialog. The one difference is that the wizard is built with an extra false
 * argument. selectionChanged must have received a structured selection before run, because run
 * reads the stored field.
 */
package jp.co.eldeto.app.producer.core.codegen.actions;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.wizards.GenerateCodeToTempFolderWizard;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerLicenseUtil;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class PopupMenuMockupPageGenerateAction implements IObjectActionDelegate, IRunnableWithProgress {

	/**
	 * Set only by selectionChanged and read by run; it is null until a structured selection
	 * arrives and keeps its old value when a non-structured one comes in.
	 */
	private IStructuredSelection selection;
	
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {}

	/**
	 * コード生成処理
	 * @param   action アクション　
	 */
	public void run(IAction action) {
		if (!ApplicationProducerLicenseUtil.isValidLicense()) {
			return;
		}
		
		//プロジェクト取得
		// 選択するとそのプロジェクトを取得します。
		IProject selProjet = ProjectUtil.getProjectBySelectedStructure(selection);
		List<IProject> projects = ProjectUtil.getReversedAllRefProjects(selProjet);
		// Appending needs a modifiable list; the selected project ends up after its referenced
		// projects, and the whole list goes to the save prompt.
		projects.add(selProjet);
		
		// 編集ファイルの保存有無の確認
		int result = EditorUtil.confirmSaveResources(projects, Display.getDefault().getActiveShell());
		// Any answer other than OK from the save prompt stops here, so the wizard never opens over
		// unconfirmed editors.
		if (result != IDialogConstants.OK_ID) {
			return;
		}
		// コード生成ウィザードの表示
		final GenerateCodeToTempFolderWizard wizard = new GenerateCodeToTempFolderWizard(selection,false);
		final WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
		dialog.open();
	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (!(selection instanceof IStructuredSelection)) {
			return;

		}
		this.selection = (IStructuredSelection) selection;

	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
	}

}
