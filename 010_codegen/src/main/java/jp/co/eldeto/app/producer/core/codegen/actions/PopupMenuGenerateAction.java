/*
 * Context-menu action that, given a structured selection, checks the license, asks the user to
 * save unsaved editors in the selected project and the projects returned for it, and then opens
 * the code generation wizard in a modal dialog. The workbench calls selectionChanged before run,
 * and that call stores the selection that run later hands to the wizard.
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

/**
 * コード生成アクション
 */
@SuppressWarnings("restriction")
public class PopupMenuGenerateAction implements IObjectActionDelegate, IRunnableWithProgress {
	/**
	 * Last structured selection seen; it stays null until the first structured selection arrives,
	 * and a non-structured selection leaves the previous value in place.
	 */
	private IStructuredSelection selection;
	
	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}
	
	@Override
	public void run(IAction action) {
		// ライセンス判定
		if (!ApplicationProducerLicenseUtil.isValidLicense()) {
			return;
		}

		// プロジェクト取得
		IProject selProjet = ProjectUtil.getProjectBySelectedStructure(selection);
		List<IProject> projects = ProjectUtil.getReversedAllRefProjects(selProjet);
		// The selected project goes last, after its referenced projects, so the returned list must
		// be modifiable.
		projects.add(selProjet);
		// 編集ファイルの保存有無の確認
		int result = EditorUtil.confirmSaveResources(projects, Display.getDefault().getActiveShell());
		// Any answer other than OK, such as cancelling the save prompt, ends the action without
		// opening the wizard.
		if (result != IDialogConstants.OK_ID) {
			return;
		}

		// コード生成ウィザードの表示
		final GenerateCodeToTempFolderWizard wizard = new GenerateCodeToTempFolderWizard(selection);
		final WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
		dialog.open();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		if (!(selection instanceof IStructuredSelection)) {
			return;

		}
		this.selection = (IStructuredSelection) selection;
	}
	
	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
	}

}
