/*
 * Wizard for a new process. It steps through basic, standard and reference pages, which all
 * receive the same BPWDesignerInfoModel. performFinish and performCancel do no work and always
 * return true, so the wizard adds no effect beyond what the pages do. open returns the dialog's
 * status so the caller can tell Finish from Cancel.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards;

import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.ProcessBasicWizardPage;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.ProcessReferenceWizardPage;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.ProcessStandardWizardPage;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * プロセス新規作成ウィザード.<br />
 * 新規プロセス作成で使用されます.
 */
public class ProcessCreationWizard extends Wizard {
	
	/** デザイナ情報モデル */
	private BPWDesignerInfoModel designerInfo;

	/**
	 * コンストラクタ.<br />
	 * 
	 * @param designerInfo デザイナ情報モデル
	 */
	public ProcessCreationWizard(BPWDesignerInfoModel designerInfo) {
		// A progress monitor lets pages run long work with a progress bar inside the dialog.
		setNeedsProgressMonitor(true);
		
		this.designerInfo = designerInfo;
	}
	
	/**
	 * ウィザードを終了します.<br />
	 * 
	 * @return true
	 */
	public boolean performFinish() {
		return true;
	}

	/**
	 * キャンセルします.<br />
	 * 
	 * @return true
	 */
	public boolean performCancel() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public void addPages() {
		// All three pages share one designerInfo instance, in the order they are shown.
		addPage(new ProcessBasicWizardPage(designerInfo));
		addPage(new ProcessStandardWizardPage(designerInfo));
		addPage(new ProcessReferenceWizardPage(designerInfo));
	}
	
	/**
	 * プロセス新規作成ウィザードを開きます.<br />
	 * 
	 * @param shell シェル
	 * @param designerInfo デザイナ情報モデル
	 * @return ウィザードダイアログのOpen()の返り値
	 */
	public static int open(Shell shell, BPWDesignerInfoModel designerInfo) {
		
		ProcessCreationWizard wizard = new ProcessCreationWizard(designerInfo);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		int status = dialog.open();
		
		// Window.OK after Finish, Window.CANCEL after Cancel or closing the dialog.
		return status;
	}
}
