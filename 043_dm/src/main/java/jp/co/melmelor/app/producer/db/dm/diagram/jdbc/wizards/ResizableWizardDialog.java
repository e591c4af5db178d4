/*
 * A wizard dialog whose window the user can resize: the constructor adds SWT.RESIZE to the shell
 * style inherited from WizardDialog before the shell is created.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * 縦横サイズを変更できるウィザードダイアログのクラスです。
 */
public class ResizableWizardDialog extends WizardDialog {

	/**
	 * 親Shellとウィザード実装オブジェクトを指定してインスタンスを初期化します。
	 * 
	 * @param parentShell 親Shell
	 * @param newWizard　表示対象のウィザード実装オブジェクト
	 */
	public ResizableWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
		// サイズ変更可能なシェルにします
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
}
