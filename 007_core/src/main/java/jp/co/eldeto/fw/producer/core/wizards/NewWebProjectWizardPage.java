package jp.co.eldeto.fw.producer.core.wizards;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Web プロジェクトの構成(ソースフォルダ src、出力先 bin、設定 conf)を示すページ。
 * ウィザードの完了時に作成された Java プロジェクトを保持します。
 */
public class NewWebProjectWizardPage extends WizardPage {

	private IJavaProject newJavaProject;

	public NewWebProjectWizardPage() {
		super("NewWebProjectWizardPage"); //$NON-NLS-1$
		setTitle("Web プロジェクト");
		setDescription("作成する Web プロジェクトの構成です。");
	}

	public void createControl(Composite parent) {
		Label label = new Label(parent, SWT.WRAP);
		// The text is built from the wizard's constants, so it matches what performFinish creates.
		label.setText("ソースフォルダ: " + CoreProjectWizard.SOURCE_FOLDER + "\n出力フォルダ: "
				+ CoreProjectWizard.OUTPUT_FOLDER + "\n設定ファイル: " + CoreProjectWizard.IMART_XML);
		setControl(label);
	}

	/**
	 * ウィザードで作成された Java プロジェクトを返します。完了前は null。
	 */
	public IJavaProject getNewJavaProject() {
		return newJavaProject;
	}

	/**
	 * Package-private, because only the wizard sets this, after a successful finish.
	 */
	void setNewJavaProject(IJavaProject project) {
		this.newJavaProject = project;
	}
}
