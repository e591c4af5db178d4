package jp.co.eldeto.fw.producer.core.wizards;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import jp.co.eldeto.fw.producer.core.CorePlugin;
import jp.co.eldeto.fw.producer.core.models.CoreProject;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * フレームワーク開発(Web)プロジェクトの新規作成ウィザード。
 * Java プロジェクト(src / bin)と設定ファイル conf/imart.xml を作成し、文字コード・デバッグサーバーを保存します。
 */
public class CoreProjectWizard extends Wizard implements INewWizard {

	static final String SOURCE_FOLDER = "src"; //$NON-NLS-1$

	static final String OUTPUT_FOLDER = "bin"; //$NON-NLS-1$

	static final String IMART_XML = "conf/imart.xml"; //$NON-NLS-1$

	/** conf/imart.xml の初期内容: スクリプトのソースパス(general)を持つ */
	private static final String IMART_XML_CONTENTS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
			+ "<imart>\n  <source-path>\n    <general>\n    </general>\n  </source-path>\n</imart>\n"; //$NON-NLS-1$

	private WizardNewProjectCreationPage mainPage;

	private CoreProjectWizardPage corePage;

	private NewWebProjectWizardPage webPage;

	private boolean isFromApplicationProducerProject = false;

	public CoreProjectWizard() {
		super();
		setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	@Override
	public void addPages() {
		mainPage = new WizardNewProjectCreationPage("NewProjectCreationPage"); //$NON-NLS-1$
		mainPage.setTitle("新規プロジェクト");
		addPage(mainPage);
		corePage = new CoreProjectWizardPage();
		addPage(corePage);
		webPage = new NewWebProjectWizardPage();
		addPage(webPage);
	}

	/**
	 * アプリケーション開発プロジェクトのウィザードから使用されるかどうかを設定します。
	 * true の場合、プロジェクトのネイチャーは呼び出し側が設定します(ここでは Java ネイチャーのみ付与)。
	 */
	public void setIsFromApplicationProducerProject(boolean value) {
		this.isFromApplicationProducerProject = value;
	}

	public boolean isFromApplicationProducerProject() {
		return isFromApplicationProducerProject;
	}

	@Override
	public boolean performFinish() {
		// No progress is reported. All the steps run in the wizard's thread until finish returns.
		IProgressMonitor monitor = new NullProgressMonitor();
		try {
			IProject project = mainPage.getProjectHandle();
			IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(project.getName());
			// A location is set only when the user left the default. Otherwise the project goes in
			// the workspace.
			if (!mainPage.useDefaults()) {
				description.setLocationURI(mainPage.getLocationURI());
			}
			// Only the Java nature is set here.
			description.setNatureIds(new String[] { JavaCore.NATURE_ID });
			// An existing project is reused, so this description, with its nature and location, is
			// not applied to it.
			if (!project.exists()) {
				project.create(description, monitor);
			}
			// The project must be open before folders and files can be created in it.
			project.open(monitor);

			IFolder src = project.getFolder(SOURCE_FOLDER);
			if (!src.exists()) {
				src.create(true, true, monitor);
			}
			IFolder conf = project.getFolder("conf"); //$NON-NLS-1$
			if (!conf.exists()) {
				conf.create(true, true, monitor);
			}
			// An existing conf/imart.xml is kept, never overwritten.
			if (!project.getFile(IMART_XML).exists()) {
				project.getFile(IMART_XML).create(
						new ByteArrayInputStream(IMART_XML_CONTENTS.getBytes(StandardCharsets.UTF_8)), true, monitor);
			}

			IJavaProject javaProject = JavaCore.create(project);
			// This replaces the whole classpath with the source folder and the default JRE,
			// writing output to bin.
			javaProject.setRawClasspath(new IClasspathEntry[] {
					JavaCore.newSourceEntry(src.getFullPath()),
					JavaCore.newContainerEntry(JavaRuntime.newDefaultJREContainerPath()) },
					project.getFolder(OUTPUT_FOLDER).getFullPath(), monitor);

			// The settings are saved only after the project and classpath exist. A failure at any
			// step leaves the earlier steps in place and returns false, which keeps the wizard
			// open.
			CoreProject.getCoreProject(project).setSettings(corePage.getSelectedEncoding(),
					corePage.getSelectedCharset(), corePage.getDebugServerPath());
			// The web page receives the project only when every step has succeeded.
			webPage.setNewJavaProject(javaProject);
			return true;
		} catch (Exception e) {
			CorePlugin plugin = CorePlugin.getDefault();
			// The plug-in is null when it has not started, and then the error goes unlogged.
			if (plugin != null) {
				plugin.getLog().log(new Status(IStatus.ERROR, CorePlugin.PLUGIN_ID, "プロジェクトの作成に失敗しました。", e));
			}
			return false;
		}
	}
}
