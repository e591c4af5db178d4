package jp.co.eldeto.app.producer.batch.diagram.custom.action;

import jp.co.eldeto.app.producer.batch.diagram.custom.wizards.ReferenceComponentWizard;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 *<p>
 *外部参照コンポーネント生成アクションクラス
 *</p>
 *
 */
public class ReferenceComponentAction implements IObjectActionDelegate {

	/**
	 * Set by setActivePart; run passes it to WizardDialog as the parent shell.
	 */
	private Shell shell;// シェル
	/**
	 * Last structured selection seen; stays null until selectionChanged gets one, and run hands it
	 * to the wizard as is.
	 */
	private IStructuredSelection select;// 選択情報

	/**
	 * <p>
	 *  対象パートのシェルを取得します。
	 *  <br>
	 * </p>
	 * @param action 対象アクション
	 * @param targetPart 対象パート
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// Runs each time the target part changes, so the wizard always opens over the current
		// part's shell.
		shell = targetPart.getSite().getShell();
	}

	/**
	 * <p>
	 * 外部参照コンポーネント生成処理を行います。
	 * <br>
	 * </p>
	 * @param action 対象アクション
	 */
	public void run(IAction action) {

		// 外部参照コンポーネント生成ウィザードを生成します。
		ComponentSettingWizard wizard = new ReferenceComponentWizard(select);

		// ウィザードダイアログを生成します。
		WizardDialog wizardDialog = new WizardDialog(shell, wizard);

		// ページ変更リスナを追加します。（ウィザードからもらう）
		wizardDialog.addPageChangedListener(wizard);

		// ウィザードダイアログを表示します。
		wizardDialog.open();
	}

	/**
	 * <p>
	 * 選択情報を保持し、アクションを有効にします。
	 * <br>
	 * </p>
	 * @param action 対象アクション
	 * @param selection 選択情報
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Non-structured selections are ignored, so the previous selection and enabled state stay
		// in place; nothing here ever disables the action.
		if(selection instanceof IStructuredSelection) {
			select = (IStructuredSelection) selection;
			action.setEnabled(true);
		}
	}
}
