/*
 * Wizard that creates a Java class for a function component. The constructor splits the given
 * fully qualified name into package and simple name. addPages presets a single class-creation page
 * in the project's Java source folder with that package, name and a fixed superclass.
 * performFinish passes the component and page to a NewJavaFromFC operation run in a cancelable
 * progress dialog.
 */
package jp.co.eldeto.app.producer.ctr.fc.wizards.java;

import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.FunctionEditorPlugin;
import jp.co.eldeto.app.producer.ctr.fc.utility.JDTUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.ResourceUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Javaファイル作成ウィザード
 */
public class JavaNewWizard extends Wizard {

	/** パッケージ名 */
	private final String packageName;
	/** クラス名 */
	private final String className;
	/** ファンクションコンポーネント */
	private final FunctionComponent functionComponent;
	/** プロジェクト */
	private final IProject project;
	/** クラス作成ページ */
	private NewClassWizardPage classPage;

	/**
	 * コンストラクタ.
	 * @param fullName フルパスクラス名(ファンクションコンポーネントの値を渡す)
	 * @param fc ファンクションコンポーネント
	 * @param project プロジェクト
	 */
	public JavaNewWizard(String fullName, FunctionComponent fc, IProject project) {
		super();
		this.project = project;
		this.functionComponent = fc;
		// フルパスクラス名からパッケージ名とクラス名を抽出
		packageName = Signature.getQualifier(fullName);
		className = Signature.getSimpleName(fullName);
	}

	/**
	 * Java作成ウィザードページを作成
	 */
	public void addPages() {

		classPage = new NewClassWizardPage();
		classPage.setSuperClass("jp.co.eldeto.product.eb.components.FunctionComponent", true);
		// Only stubs for inherited abstract methods are generated, and the user cannot change
		// these choices.
		classPage.setMethodStubSelection(false, false, true, false);

		IJavaProject javaProject = JavaCore.create(project);

		IPackageFragmentRoot root = JDTUtil.getPackageFragmentRoot(javaProject,
				ResourceUtil.getJavaSrcFolder(project));

		classPage.setPackageFragmentRoot(root, false);
		// The package and type name stay editable, so the user may override the preset values.
		classPage.setPackageFragment(root.getPackageFragment(packageName), true);
		classPage.setTypeName(className, true);
		classPage.setEnclosingType(null, false);
		classPage.setEnclosingTypeSelection(false, false);
		classPage.setAddComments(false, false);
		classPage.setModifiers(0, false);
		addPage(classPage);
	}

	/**
	 * Javaファイル作成処理を実行
	 * @return 作成に成功すればtrueを返す
	 */
	public boolean performFinish() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
		dialog.setCancelable(true);
		NewJavaFromFC op = new NewJavaFromFC(functionComponent, classPage, project);
		try {
			// Forking runs the operation outside the UI thread; the page must already be filled in
			// because its values are read there.
			dialog.run(true, true, op);
		} catch (Exception e) {
			// Cancellation and operation failures both end here, so the wizard reports failure and
			// stays open.
			FunctionEditorPlugin.logException(e);
			return false;
		}

		return true;
	}
}
