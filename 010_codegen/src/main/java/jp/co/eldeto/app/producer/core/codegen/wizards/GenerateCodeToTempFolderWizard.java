/*
 * Collects code-generation options in an Eclipse wizard, generates Java EE screen sources into a
 * timestamped temporary folder, and can deploy them into a developer project. The constructor
 * resolves the application project from the selection. It fills one shared ParmModelGenSource with
 * that project's defaults and with the settings cached by the previous run, and the pages are
 * built around that same model. performFinish copies the page values into the model and saves
 * them, picks targetProject, and may first create a new project through the parent wizard. It then
 * schedules a background job that runs generateCodeToTempFolder and then deploy, which share
 * tempRootFolder and targetProject.
 */
package jp.co.eldeto.app.producer.core.codegen.wizards;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.developer.core.wizards.CreateDebugServerLinkFolderProcess;
import jp.co.eldeto.app.developer.core.wizards.NewApplicationDeveloperProjectWizard;
import jp.co.eldeto.app.producer.core.codegen.Activator;
import jp.co.eldeto.app.producer.core.codegen.I18N.Messages;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.codegen.model.SelectedComonentsParmModel;
import jp.co.eldeto.app.producer.core.codegen.uitl.CodeGenRealtimeLogUtil;
import jp.co.eldeto.app.producer.core.codegen.uitl.GenComponentSource;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.WorkbenchUtil;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.fw.producer.core.models.CoreProject;
import jp.co.eldeto.fw.producer.core.wizards.CoreProjectWizardPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * 画面ソースをJavaEEフレームワークのフォルダに生成するウィザードのクラス
 * 
 */
public class GenerateCodeToTempFolderWizard extends NewApplicationDeveloperProjectWizard {

	// 選択されたリソース
	private IStructuredSelection selection;
	// アプリケーションプロジェクト
	private IProject applicationProject;
	// 画面ソースが生成されるアプリケーションプロジェクトのconfigルートプロデューサID
	private String applicationProjectProducerId = "";

	// アプリケーションプロジェクトの情報
	IApplicationProducerProjectInfo proInfo = null;
	// 生成オプション
	private ParmModelGenSource model = new ParmModelGenSource();
	// ソースを生成する一時ルートフォルダー
	private IFolder tempRootFolder;

	// 生成するフレームワークID、生成フォルダの情報を入力するページ
	private GenerateCodeToTemplateFolderSettingPage mainPage;
	/**
	 * Last page of the wizard; canFinish returns true only while this page is current and
	 * complete, and performFinish reads the Java EE choice and the application id from it.
	 */
	private GenerateCodeStyleSelectPage generateCodeStylePage;
	// 生成する画面コンポーネントを選択するページ
	private ComponentSelectPage componentSelectPage;
	/**
	 * Debug server path read from the application project in the constructor; canFinish uses it to
	 * prefill the new-project detail page when that page has no path yet.
	 */
	private String defaultServerPath = "";
	// ページの入力値を保存するファイルの名前
	public static final String WIZARD_PAGE_CACHE_FILE = "pageDataCache.tmp";
	// 生成する画面コンポーネントを表示するページ
	private ShowComponetSelectedPage showComponetSelectedPage;

	// フレームワークを配置するプロジェクト
	private IProject targetProject = null;

	// ソースコードを生成するかどうかのフラグ（デフォルトは true）
	private boolean isGenSourceCode;

	/**
	 * Defaults isGenSourceCode to true, the value later handed to the summary page and to
	 * GenComponentSource.
	 */
	public GenerateCodeToTempFolderWizard(IStructuredSelection selection) {
		this(selection, true);
	}

	/**
	 * The order of the steps here matters: initOverModelConfig reads proInfo and
	 * applicationProjectProducerId, so both must be set before the last line runs.
	 */
	public GenerateCodeToTempFolderWizard(IStructuredSelection selection, boolean isGenSourceCode) {
		// タイトル設定
		setWindowTitle(Messages.GenerateCodeToTempFolderWizard_Tile);
		// ProgressMonitorを表示するかを設定
		setNeedsProgressMonitor(true);
		setHelpAvailable(false);
		this.selection = selection;

		this.isGenSourceCode = isGenSourceCode;

		// 現在選択しているアプリケーションプロジェクトのIdとプロデューサIDを取得
		applicationProject = ProjectUtil.getProjectBySelectedStructure(selection);
		applicationProjectProducerId = ApplicationProducerProjectManager.getProducerId(applicationProject);
		// proInfo supplies the application id, the encoding, the charset, the debug server path
		// and the code-generation root folder for the rest of the wizard.
		proInfo = new ApplicationProducerProjectInfoImpl(applicationProject);
		defaultServerPath = proInfo.getDebugServerPath();
		// initOverModelConfig changes the model created by the field initializer and returns that
		// same instance, so this assignment does not replace the object.
		model = initOverModelConfig();
	}

	/**
	 * Sets the default banner image for the wizard pages from the plugin's project-wizard icon.
	 */
	protected void initializeDefaultPageImageDescriptor() {
		ImageDescriptor desc = Activator.getImageDescriptor("icons/proj_wiz.gif");
		setDefaultPageImageDescriptor(desc);
	}

	// 生成するフレームワークと生成フォルダの情報をページから出力するModelを初期化する
	private ParmModelGenSource initOverModelConfig() {
		model.setApplicationId(proInfo.getApplicaitonID());
		model.setComPackagePath(applicationProjectProducerId);
		// 符号化文字集合の設定
		String encoding = proInfo.getDefaultEncoding();
		// A blank or whitespace-only project encoding leaves the model's own default in place; the
		// charset below is handled the same way.
		if (!encoding.trim().equals("")) {
			model.setEncoding(encoding);
		}
		// 符号化形式の設定
		String charset = proInfo.getDefaultCharset();
		if (!charset.trim().equals("")) {
			model.setCharset(charset);
		}
		// 前回の生成オプションを取得
		loadPreCodeGenSetting();
		// The cached settings are loaded after the project defaults are set. They fill the
		// selection option, the project name, the folder charset and encoding, and the link flag,
		// but they do not touch the encoding or charset set above.
		return model;
	}

	/**
	 * Page order is the settings page, then the parent wizard's new-project pages, then component
	 * selection, the selected-component summary, and the style page. Pages that take the model
	 * write into the same instance this wizard reads later.
	 */
	@Override
	public void addPages() {
		// 生成するフレームワーク、生成フォルダを選択するページ
		mainPage = new GenerateCodeToTemplateFolderSettingPage("isOverrideProjectPage", model);
		addPage(mainPage);
		// 親ウィザードのページを追加する
		super.addPages();
		// 生成する画面コンポーネントを選択するページを追加する
		componentSelectPage = new ComponentSelectPage("selectComponetPage", selection, model);
		addPage(componentSelectPage);
		// 生成する画面コンポーネントの一覧表示ページを追加する
		showComponetSelectedPage = new ShowComponetSelectedPage("showComponetSelectedPage", isGenSourceCode);
		addPage(showComponetSelectedPage);
		// 画面コンポーネント生成オプションページを追加する
		generateCodeStylePage = new GenerateCodeStyleSelectPage(applicationProject);
		addPage(generateCodeStylePage);
	}

	/**
	 * When the user chooses an existing folder or an existing developer project, the parent's
	 * new-project pages are skipped and navigation goes straight to component selection. Otherwise
	 * the default page order is used.
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		// 既存プロジェクトか既存フォルダーを選択する場合、新規プロジェクト作成のページをスキップ
		if (page == mainPage && (mainPage.isSelectFolderGenerate() || mainPage.isSelectedExistDeveloperProject() != null)) {
			return componentSelectPage;
		}

		return super.getNextPage(page);
	}

	@Override
	public boolean canFinish() {
		// canFinish is called whenever the container refreshes its buttons, so this is a
		// convenient place to prefill the debug server path. It does so only when the field is
		// empty, the page has not been shown yet, and a default exists, so a value the user typed
		// is never overwritten.
		if (getContainer().getCurrentPage() instanceof CoreProjectWizardPage) {
			CoreProjectWizardPage coreProjectWizardPage = (CoreProjectWizardPage) getContainer().getCurrentPage();
			if (coreProjectWizardPage.getDebugServerPath().equals("") && !coreProjectWizardPage.wasDisplayedOnce() && !"".equals(defaultServerPath)) {
				coreProjectWizardPage.setDebugServerPath(defaultServerPath);
			}
		}
		// Finish is allowed only from the last page, so every page has been passed through before
		// performFinish runs.
		if (getContainer().getCurrentPage() == generateCodeStylePage && generateCodeStylePage.isPageComplete()) {
			return true;
		}

		return false;
	}

	/**
	 * ParmModelGenSourceを戻す
	 * @return ModelGenSource原稿生成オプション
	 */
	public ParmModelGenSource getParmModelGenSource() {
		return model;
	}

	/**
	 * Replaces the shared model. Pages that were already created keep the instance they received.
	 */
	public void setParmModelGenSource(ParmModelGenSource model) {
		this.model = model;
	}

	@Override
	public boolean performFinish() {
		// ページの入力値をモデルに設定する
		resetModelParam();

		// Read before the parent's performFinish runs, because the project-creation branch depends
		// on this choice.
		boolean isSelectNewDeveloperProject = mainPage.isSelectNewDeveloperProject();
		boolean isJavaEE = generateCodeStylePage.isJavaEE();

		if (isSelectNewDeveloperProject) {
			// プロジェクトの作成
			super.init(WorkbenchUtil.getActiveWorkbench(), null);
			boolean performResult = super.performFinish();

			// If creating the project fails, the failure is logged and false is returned, which
			// keeps the wizard open; nothing is generated.
			if (!performResult) {
				LogUtil.log(new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", "Application Developer プロジェクト作成に失敗。。", null));
				return false;
			}

			IWizardPage wizardPage = getPage("DetailPage");
			if (wizardPage != null && wizardPage instanceof CoreProjectWizardPage) {
			}

			// 作成したプロジェクトを取得
			targetProject = super.getCreatedProject().getProject();
		} else {
			// 選択している開発プロジェクト
			targetProject = mainPage.isSelectedExistDeveloperProject();
		}

		// ソースの生成とデプロイはバックグランドタスクで実行する
		WorkspaceJob job = new GenerateCodeWorkspaceJob("プロジェクト " + model.getProject().getName() + " よりソースコード生成中...", isJavaEE, isSelectNewDeveloperProject);
		// The job runs after this method returns, so the wizard closes while generation is still
		// in progress and the outcome is reported through the job's status. resetModelParam has
		// already set model.getProject(), which is used in the job name.
		job.schedule();

		return true;
	}

	/**
	 * 画面ソースを生成するバックグランドタスク
	 * 
	 */
	private class GenerateCodeWorkspaceJob extends WorkspaceJob {

		/**
		 * The Java EE choice and the project choice are captured when the job is built, so the job
		 * never reads the pages after the wizard has closed.
		 */
		private boolean isJavaEE;
		private boolean isSelectNewDeveloperProject;

		/**
		 * @param name タスク名
		 */
		public GenerateCodeWorkspaceJob(String name, boolean isJavaEE, boolean isSelectNewDeveloperProject) {
			super(name);
			// Marks the job as started by the user, so Eclipse shows its progress to the user.
			setUser(true);

			this.isJavaEE = isJavaEE;
			this.isSelectNewDeveloperProject = isSelectNewDeveloperProject;
		}

		/**
		 * The 100 units of work are split into 70 for generation and 30 for deployment.
		 */
		public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
			IStatus result = null;

			monitor.beginTask("ソースコード生成中...", 100);

			try {
				// ｊａｖａＥＥ画面ソースの生成
				// for Java EE
				if (isJavaEE) {
					monitor.subTask("Java EEフレームワークのソースコードを生成中...");
					result = generateCodeToTempFolder(monitor, 70);

					// 生成の結果を確認して、ＯＫの場合、プロジェクトにデプロイする
					if (result.isOK() && targetProject != null && targetProject.isOpen()) {
						result = deploy(isSelectNewDeveloperProject, monitor, 30);
					} else {
						monitor.worked(30);
					}
				} else {
					// Only Java EE generation is implemented. Any other choice is turned into an
					// error status by the CoreException handler below.
					throw new CoreException(new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", "現在サポートしていません。。", null));
				}
			} catch (OperationCanceledException e) {
				// Cancellation becomes a CANCEL status rather than an error, and the real-time log
				// is not told about a failure.
				result = new Status(IStatus.CANCEL, "jp.co.eldeto.app.producer.core.codegen", "ソースコード生成中にキャンセルされました...", e);
			} catch (CoreException e) {
				// Errors are logged and the real-time log is closed with an error before the
				// exception's own status is returned as the job result.
				LogUtil.logError("jp.co.eldeto.app.producer.core.codegen", e);
				CodeGenRealtimeLogUtil.endGenComponentsWithError();
				result = e.getStatus();
			} catch (Exception e) {
				LogUtil.logError("jp.co.eldeto.app.producer.core.codegen", e);
				CodeGenRealtimeLogUtil.endGenComponentsWithError();
				// Unexpected exceptions are wrapped in an ERROR status that keeps the cause.
				result = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", "ソースコード生成に失敗...", e);
			} finally {
				monitor.done();
			}
			return result;
		}
	}

	/**
	 * ModelGenSourceにパラミタを設定する
	 * ページの入力値をModelGenSourceの属性に設定し、ウィザードの設定を保存する
	 */
	private void resetModelParam() {
		// 選択オプションによって、ModelGenSourceの属性値を設定する
		// オプション：フォルダ生成すると、mainページで選択したフォルダへ生成する
		if (mainPage.isSelectFolderGenerate()) {
			// With the folder option, the encoding and charset typed on the main page are used
			// directly.
			model.setEncoding(mainPage.getEncoding());
			model.setCharset(mainPage.getCharacter());
		}
		// オプション，既存プロジェクトを選択した、選択プロジェクトの符号化文字集合と符号化形式で、ＪＡＶＡファイルを生成する
		else if (mainPage.isSelectedExistDeveloperProject() != null) {
			// With an existing developer project, that project's own encoding and charset are used
			// so the generated files match it.
			CoreProject coreProject = CoreProject.getCoreProject(mainPage.isSelectedExistDeveloperProject());
			model.setEncoding(coreProject.getEncoding());
			model.setCharset(coreProject.getCharset());
		} else if (mainPage.isSelectNewDeveloperProject()) {
			// オプション、新プロジェクトを選択した場合、ウィザード画面で入力されたコードセットで対象ファイルを生成する
			IWizardPage wizardPage = getPage("DetailPage");
			// With a new project, the encoding and charset come from the parent wizard's
			// "DetailPage". If that page is missing, the model keeps its earlier values.
			if (wizardPage != null && wizardPage instanceof CoreProjectWizardPage) {
				CoreProjectWizardPage corePrjPage = (CoreProjectWizardPage) wizardPage;
				model.setEncoding(corePrjPage.getSelectedEncoding());
				model.setCharset(corePrjPage.getSelectedCharset());
			}
		}

		// 他のパラミタを設定する
		model.setApplicationId(generateCodeStylePage.getApplicationId());
		model.setJavaEESelection(generateCodeStylePage.isJavaEE());
		// The model's project is always the application project, which is the source of the
		// components, not the deployment target.
		model.setProject(applicationProject);

		//　一時ディレクトリ設定
		SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");

		// This cast assumes that the code-generation root is a folder, not a project.
		IFolder resource = (IFolder) proInfo.getCodeGenRootFolder();

		// The path is the code-generation root's location with a 14-digit yyyyMMddHHmmss segment
		// appended. generateCodeToTempFolder later recovers that segment as the name of the
		// temporary folder.
		IPath derectTempSrcPath = resource.getLocation().append(time.format(new Date()));
		// IPath.toString always uses '/' as the separator, which is what the later split on "/"
		// relies on.
		model.setDirectTempSrcPath(derectTempSrcPath.toString());
		// 関連するコンポーネントも生成するか
		model.setOptionValid(componentSelectPage.isAssociated());
		// 生成する画面コンポーネントはすべてのコンポーネントか、選択するコンポーネントか
		model.setGenerateAllofComponents(componentSelectPage.isGenerateAllofComponents());

		// ウィザードの現在設定を保存
		saveCodeGenSetting();
	}

	// Javaソースコードを一時フォルダーに生成する
	private IStatus generateCodeToTempFolder(IProgressMonitor monitor, int work) throws CoreException {
		IStatus result;
		// The work is divided 80/20 between generation and refresh with integer truncation. For
		// example, 70 gives genTotalWork 56 and refreshTotalWork 14, and the remainder goes to the
		// refresh.
		int genTotalWork = (int) (work * 0.8); // 80%
		int refreshTotalWork = work - genTotalWork; // 20%
		// ソース生成用の進捗モニター
		IProgressMonitor submonitor = new SubProgressMonitor(monitor, genTotalWork);
		try {
			submonitor.beginTask("ソースコード生成の準備中...", 100);
			// 一時パスの最後のセグメント（タイムスタンプ）を取得する
			String[] pathSegments = model.getDirectTempSrcPath().split("/");
			// The last segment is the timestamp written by resetModelParam; it names the temporary
			// folder that is created under the project.
			String timeFolder = pathSegments[pathSegments.length - 1];
			// 一時フォルダーを作成する
			tempRootFolder = FileUtil.createApplicaitonProducerProjectTempFolders(proInfo, timeFolder, submonitor);
			// Javaソースを格納するフォルダー
			IFolder srcFolder = getWebInfoSrcFolder(tempRootFolder, submonitor);
			model.setDirectTempSrcFolder(srcFolder);
			// The temporary path placeholder is replaced here by the real location of the src
			// folder, with a trailing '/'. Code that runs after this line sees the folder path,
			// not the timestamp path.
			model.setDirectTempSrcPath(srcFolder.getLocation().toString() + "/");

			// WebApp Folder
			IFolder webappFolder = getWebInfoWebAppFolder(tempRootFolder, submonitor);
			model.setDirectTempWebappFolder(webappFolder);
			model.setDirectTempWebappPath(webappFolder.getLocation().toString() + "/");

			// WebApp/WEB-INF/lib
			IFolder libFolder = getWebInfoLibFolder(tempRootFolder, submonitor);

			// アプリケーションプロジェクトにConfigファイルがある場合、JavaEEフォルダへコピーする
			initialConfigFileFromApplciationDevProject();

			// The generator receives the model and all the temporary folders: root, lib, webapp
			// and src.
			GenComponentSource genComponentSource = new GenComponentSource(model, applicationProjectProducerId, tempRootFolder, libFolder, webappFolder, srcFolder, isGenSourceCode);
			// The components come from the summary page as a map; getNeedUpdateWhichConfig looks
			// up the same map by producer id.
			genComponentSource.setComponents(showComponetSelectedPage.getInput());

			// リアルタイムログ・開始
			CodeGenRealtimeLogUtil.startGenComponents();

			// Javaコードを生成
			genComponentSource.genSourceByComponents(submonitor, genTotalWork);

			// リアルタイムログ・終了
			CodeGenRealtimeLogUtil.endGenComponents();

			// 成功の場合、OKステータスを返却する
			result = Status.OK_STATUS;

		} catch (OperationCanceledException e) {
			// リアルタイムログ・キャンセル
			CodeGenRealtimeLogUtil.canceledGenComponents();
			// On cancel the real-time log is marked as cancelled, and CANCEL_STATUS stops the
			// caller from deploying.
			result = Status.CANCEL_STATUS;
		} catch (CoreException e) {
			// リアルタイムログ・エラー
			CodeGenRealtimeLogUtil.endGenComponentsWithError();
			LogUtil.log(e);
			// A CoreException is logged and returned as a status rather than thrown, so the job
			// decides from result.isOK().
			result = e.getStatus();
		} catch (Exception e) {
			// Other exceptions are wrapped and rethrown. The finally block below still runs first,
			// and the job's CoreException handler logs the error and closes the real-time log.
			throw new CoreException(new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", "JavaEEフレームワークのソースコード生成中に失敗...", e));
		} finally {
			// The finally block runs on every path, so the temporary folder is refreshed even
			// after a failure or a cancel, and the workspace then shows whatever was written.
			submonitor.done();

			monitor.subTask("生成先のフォルダをリフレッシュ中...");
			// The refresh gets the remaining share of the work, and any refresh error is ignored
			// so that it cannot replace the generation result.
			IProgressMonitor refreshMonitor = new SubProgressMonitor(monitor, refreshTotalWork);
			try {
				// ファイルの生成・変更などの処理結果をWorkbenchに反映させる
				tempRootFolder.refreshLocal(IResource.DEPTH_INFINITE, refreshMonitor);
			} catch (CoreException ignore) {
			} finally {
				refreshMonitor.done();
			}
		}
		return result;
	}

	/**
	 * 生成されたソースを対象プロジェクトにデプロイする
	 * @param isSelectNewDeveloperProject 新開発プロジェクト
	 * @param monitor 進捗モニター
	 * @param work 作業大きさ
	 * @return ステータス
	 */
	private IStatus deploy(boolean isSelectNewDeveloperProject, IProgressMonitor monitor, int work) throws CoreException {
		// デプロイ用の進捗モニター
		IProgressMonitor submonitor = new SubProgressMonitor(monitor, work);
		// The deployment's 100 units are tracked on a child monitor that owns the 30 units given
		// by the job.
		submonitor.beginTask("生成されたソースコードを " + targetProject.getName() + " プロジェクトにデプロイ中...", 100);

		try {
			// デプロイのログ・開始
			CodeGenRealtimeLogUtil.startDeploy();

			// The webapp folder is resolved again from tempRootFolder, which
			// generateCodeToTempFolder set earlier on the same job run.
			IFolder webappFolder = getWebInfoWebAppFolder(tempRootFolder, new NullProgressMonitor());

			// 生成された画面ソースをプロジェクトにコピー(Ant Taskで実行)
			// DEBUG_SERVER用リンクフォルダーの存在確認。存在しない場合、作成する
			IFolder debugServerFolder = targetProject.getFolder("DEBUG_SERVER");
			// The Ant copy needs the DEBUG_SERVER folder. When it is absent, it is created as a
			// link to the server path recorded in the target project's CoreProject.
			if (!debugServerFolder.exists()) {
				// サーバ・パスの取得
				CoreProject coreProject = CoreProject.getCoreProject(targetProject);
				// DEBUG_SERVERリンクを作成
				CreateDebugServerLinkFolderProcess process = new CreateDebugServerLinkFolderProcess(JavaCore.create(targetProject), coreProject.getServerPath());
				process.run(submonitor);
			}

			// These four folders sit under the temporary root next to ApplicationRuntime/webapp
			// and are passed to Ant as separate paths.
			IFolder ApplicationRuntimeDir = tempRootFolder.getFolder("imart/ApplicationRuntime");
			IFolder ResourceServiceDir = tempRootFolder.getFolder("imart/ResourceService");
			IFolder ServerManagerDir = tempRootFolder.getFolder("imart/ServerManager");
			IFolder StorageServiceDir = tempRootFolder.getFolder("imart/StorageService");

			// ant 設定
			String[] arguments = {
					// 対象プロジェクトのフォルダ
					targetProject.getLocation().toString(),
					// アプリケーション実行フォルダ.imart＞ApplicationRuntime＞webapp
					webappFolder.getLocation().toString(),
					// DEBUG_SERVERフォルダ
					debugServerFolder.getLocation().toString(),
					// imart/ApplicationRuntime
					ApplicationRuntimeDir.getLocation().toString(),
					// imart/ResourceService
					ResourceServiceDir.getLocation().toString(),
					// imart/ServerManager
					ServerManagerDir.getLocation().toString(),
					// imart/StorageService
					StorageServiceDir.getLocation().toString() };

			// The arguments are passed to runAnt as a positional array, so changing their order
			// changes which path each slot carries.
			DeploySourceToApplicaitonDeveloperProject deploy = new DeploySourceToApplicaitonDeveloperProject();
			deploy.runAnt(arguments, monitor);

			// プロジェクト内のファイルリソースの情報を再取得
			targetProject.refreshLocal(IResource.DEPTH_INFINITE, monitor);

			// 新規プロジェクトの場合
			if (isSelectNewDeveloperProject) {
				// Writing the raw classpath back unchanged makes the new project's classpath be
				// resolved again after the copied files appear.
				IJavaProject javaPrj = JavaCore.create(targetProject);
				// クラスパスをリフレッシュするため
				IClasspathEntry[] libs = javaPrj.getRawClasspath();
				javaPrj.setRawClasspath(libs, monitor);
			}

			// 対象プロジェクトの「webapp」と「src」フォルダをDerivedに設定
			IFolder targetPrjWebappFolder = targetProject.getFolder("webapp");
			// The target's webapp and src folders are marked as derived only when they exist and
			// are not derived yet.
			if (targetPrjWebappFolder != null && targetPrjWebappFolder.exists() && !targetPrjWebappFolder.isDerived())
				targetPrjWebappFolder.setDerived(true);
			IFolder targetPrjSrcFolder = targetProject.getFolder("src");
			if (targetPrjSrcFolder != null && targetPrjSrcFolder.exists() && !targetPrjSrcFolder.isDerived())
				targetPrjSrcFolder.setDerived(true);

			// ソースフォルダーのリンク設定を反映
			linkJavaResources(targetProject, model.isSourceFolderLink(), monitor);

			// 完成のログ
			CodeGenRealtimeLogUtil.successDeploy();

			// Returned only after the copy, the refresh, the classpath and link updates, and the
			// success log have all finished.
			return Status.OK_STATUS;

		} catch (OperationCanceledException e) {
			// キャンセルログ
			CodeGenRealtimeLogUtil.canceledDeploy();

			// Cancellation returns a CANCEL status instead of throwing, and names the target
			// project.
			return new Status(IStatus.CANCEL, "jp.co.eldeto.app.producer.core.codegen", "生成されたソースコードを " + targetProject.getName() + " プロジェクトにデプロイ中にキャンセル...", e);
		} catch (CoreException e) {
			// 失敗のログ
			CodeGenRealtimeLogUtil.failDeploy();

			// Failures are logged to the real-time log and returned as a status; no exception
			// leaves deploy through these handlers.
			return e.getStatus();
		} catch (Exception e) {
			// 失敗のログ
			CodeGenRealtimeLogUtil.failDeploy();

			return new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", "生成されたソースコードを " + targetProject.getName() + " プロジェクトにデプロイ中に失敗...",
					e);
		} finally {
			// The deployment monitor is completed on every path so the job's progress total adds
			// up.
			submonitor.done();
		}
	}

	/**
	 * IMART/ApplicationRuntime/webapp/WEB-INF/srcフォルダーを取得する
	 * @param targetRoot 対象ルート
	 * @return src
	 */
	private IFolder getWebInfoSrcFolder(IFolder targetRoot, IProgressMonitor monitor) throws CoreException {
		// Resolves imart/ApplicationRuntime/webapp/WEB-INF/src under the given root and asks
		// FileUtil.createFolder to create it before returning it.
		IPath path = new Path("imart/ApplicationRuntime/webapp/WEB-INF/src");
		IFolder folder = targetRoot.getFolder(path);
		FileUtil.createFolder(folder, false, true, monitor);
		return folder;
	}

	/**
	 * IMART/ApplicationRuntime/webappフォルダーを取得する
	 * @param targetRoot 対象ルート
	 * @return webapp
	 */
	private IFolder getWebInfoWebAppFolder(IFolder targetRoot, IProgressMonitor monitor) throws CoreException {
		// Resolves imart/ApplicationRuntime/webapp under the given root the same way. Both
		// generation and deployment call this.
		IPath path = new Path("imart/ApplicationRuntime/webapp");
		IFolder folder = targetRoot.getFolder(path);
		FileUtil.createFolder(folder, false, true, monitor);
		return folder;
	}

	/**
	 * IMART/ApplicationRuntime/webapp/WEB-INF/libフォルダーを取得する
	 * @param targetRoot 対象ルート
	 * @return そのフォルダー
	 */
	private IFolder getWebInfoLibFolder(IFolder targetRoot, IProgressMonitor monitor) throws CoreException {
		// Resolves imart/ApplicationRuntime/webapp/WEB-INF/lib under the given root; the result is
		// passed to GenComponentSource.
		IPath path = new Path("imart/ApplicationRuntime/webapp/WEB-INF/lib");
		IFolder folder = targetRoot.getFolder(path);
		FileUtil.createFolder(folder, false, true, monitor);
		return folder;
	}

	/**
	 * ウィザードの現在設定等を保存
	 */
	private void saveCodeGenSetting() {
		try {
			// Builds a small XML document with one child element for each saved setting under an
			// empty root element.
			XMLDocumentImpl xmlDoc = XMLDocumentImpl.newDocument("<root></root>");
			Node rootNode = xmlDoc.getDocument().getElementsByTagName("root").item(0);

			// 「選択オプション」
			// 0 開発プロジェクト選択　1 既存プロジェクト選択　２コードを原稿の対象フォルダー
			String selection = "";
			// The checks run in this order, so a new project is stored as "0", an existing project
			// as "1", a folder as "2", and an empty string when none applies.
			if (mainPage.isSelectNewDeveloperProject()) {
				selection = "0";
			} else if (mainPage.isSelectedExistDeveloperProject() != null) {
				selection = "1";
			} else if (mainPage.isSelectFolderGenerate()) {
				selection = "2";
			}
			Node selectionNode = xmlDoc.addNode(rootNode, "selection");
			xmlDoc.setNodeAttr(selectionNode, "option", selection);

			// 「選択されたプロジェクト」
			String selectedProjectName = "";
			// 「新開発プロジェクト作成」なとき、プロジェクト名
			if (selection.equals("0")) {
				// For a new project, the name comes from the parent's "MainPage" project-creation
				// page, if that page is present.
				IWizardPage page = getPage("MainPage");
				if (page != null && page instanceof WizardNewProjectCreationPage)
					selectedProjectName = ((WizardNewProjectCreationPage) page).getProjectName();
			}
			// 「既存プロジェクト」なとき、プロジェクト名
			if (selection.equals("1")) {
				// For option "1" the existing project is not null, because that is the condition
				// that chose "1".
				selectedProjectName = mainPage.isSelectedExistDeveloperProject().getName();
			}
			Node selectedProjectNameNode = xmlDoc.addNode(rootNode, "selectedProjectName");
			xmlDoc.setNodeAttr(selectedProjectNameNode, "name", selectedProjectName);

			// 「ソースフォルダーをリンクするの」チェック項目のチェック状態
			boolean isCheckedSourceFolderLink = model.isSourceFolderLink();
			Node sourceFolderLinkNode = xmlDoc.addNode(rootNode, "sourceFolderLink");
			xmlDoc.setNodeAttr(sourceFolderLinkNode, "optionValue", Boolean.toString(isCheckedSourceFolderLink));

			// 「フォルダー」選択するの場合、選択したフォルダーのエンコードとチャーセット
			String folderEncoding = "";
			String folderCharset = "";
			// The folder encoding and charset are saved only for option "2"; for the other options
			// they are stored as empty strings.
			if (selection.equals("2")) {
				folderEncoding = mainPage.getEncoding();
				folderCharset = mainPage.getCharacter();
			}
			Node toFolderNode = xmlDoc.addNode(rootNode, "toFolder");
			xmlDoc.setNodeAttr(toFolderNode, "encoding", folderEncoding);
			xmlDoc.setNodeAttr(toFolderNode, "charset", folderCharset);

			// ファイルに保存
			IPath codeGenTmpFileRootPath = Activator.getDefault().getStateLocation().append("pageDataCache").append(applicationProjectProducerId);

			FileUtil.createDir(codeGenTmpFileRootPath.toFile());

			File cacheFile = codeGenTmpFileRootPath.append(WIZARD_PAGE_CACHE_FILE).toFile();

			xmlDoc.writeToFile(cacheFile);
		} catch (IOException e) {
			// Save errors are only printed, so a failed save never stops the finish.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 前回のウィザードの設定をロード
	 */
	private void loadPreCodeGenSetting() {
		try {
			// This builds the same per-producer path that saveCodeGenSetting writes to.
			File cacheFile = Activator.getDefault().getStateLocation().append("pageDataCache").append(applicationProjectProducerId).append(
					WIZARD_PAGE_CACHE_FILE).toFile();
			// When no cache exists, as on the first run for this producer id, the model keeps the
			// defaults set by initOverModelConfig.
			if (!cacheFile.exists())
				return; // 未設定場合

			XMLDocumentImpl xmlDoc = new XMLDocumentImpl(cacheFile);

			// 「選択オプション」
			Node selectionNode = xmlDoc.getDocument().getElementsByTagName("selection").item(0);
			// The saved option is parsed as an integer. An empty or missing option leaves the
			// model's default selection in place.
			try {
				model.setSelectedOption(Integer.parseInt(xmlDoc.getNodeAttributesByKey(selectionNode, "option")));
			} catch (NumberFormatException e) {
				// 未設定場合
			}

			// 「選択されたプロジェクト」
			Node selectedProjectNameNode = xmlDoc.getDocument().getElementsByTagName("selectedProjectName").item(0);
			// The saved project name is passed to the model as read, including an empty string for
			// option "2".
			model.setSelectProjectName(xmlDoc.getNodeAttributesByKey(selectedProjectNameNode, "name"));

			// 使用されている「文字セット」と「エンドコード」場合
			Node charsetNode = xmlDoc.getDocument().getElementsByTagName("toFolder").item(0);
			// These are the values saved for the folder option; for other options the file holds
			// empty strings.
			model.setFolderUsedCharset(xmlDoc.getNodeAttributesByKey(charsetNode, "charset"));
			model.setFolderUsedEncoding(xmlDoc.getNodeAttributesByKey(charsetNode, "encoding"));

			// 「ソースフォルダーをリンクするの」チェック項目のチェック状態にロード
			Node sourceFolderLinkNode = xmlDoc.getDocument().getElementsByTagName("sourceFolderLink").item(0);
			String isCheckedLinkOption = xmlDoc.getNodeAttributesByKey(sourceFolderLinkNode, "optionValue");
			// A null link option is treated as checked (true); any other value goes through
			// Boolean.parseBoolean, so any text other than "true" in any letter case means false.
			if (isCheckedLinkOption == null) // 初期化
				model.setSourceFolderLink(true);
			else
				model.setSourceFolderLink(Boolean.parseBoolean(isCheckedLinkOption));
		} catch (IOException e) {
			// Load errors are only printed; settings read before the failure stay in the model.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}

	/**
	 * アプリケーションDeveloperプロジェクトのconfフォルダーにある設定ファイルを一時フォルダーへコピーする
	 * @throws IOException
	 * @throws FileNotFoundException
	 * @throws CoreException
	 */
	private void initialConfigFileFromApplciationDevProject() throws CoreException, FileNotFoundException, IOException {
		// This runs only when there is a target project; with the folder option nothing is copied.
		if (targetProject == null) {
			return;
		}

		// The producer id's dots become path separators. For example "a.b.c" becomes "a/b/c/conf".
		IPath relativePackagePath = new Path(applicationProjectProducerId.replaceAll("\\.", "/")).append("conf");
		// The config folder is looked for under the target project's src folder, at the same
		// package path.
		IPath packageFolder = new Path("src").append(relativePackagePath);
		IFolder configFolder = targetProject.getFolder(packageFolder);
		if (configFolder.exists()) {
			// The flags come from the component summary page, so a config file is copied only for
			// the kinds of component being generated.
			int[] copyFlag = getNeedUpdateWhichConfig();
			// The copy goes to the same relative package path under the temporary WEB-INF/src
			// folder, which is created first if needed.
			IFolder targetFolder = getWebInfoSrcFolder(tempRootFolder, null).getFolder(relativePackagePath);
			FileUtil.createFolder(targetFolder, false, true, null);

			// The service config is copied only when service components are selected and the file
			// exists. For example, an application id "foo" gives "service-config-foo.xml".
			if (copyFlag[0] == 1) {
				// サービス定義
				String seviceConfigFileName = "service-config-" + proInfo.getApplicaitonID() + ".xml";
				IFile file = configFolder.getFile(seviceConfigFileName);
				if (file.exists()) {
					IFile targetFile = targetFolder.getFile(seviceConfigFileName);
					String sourcePath = file.getRawLocation().toFile().getAbsolutePath();
					String targetPath = targetFile.getRawLocation().toFile().getAbsolutePath();
					FileUtil.copyFile(sourcePath, targetPath);
				}
			}

			// The event config "event-config-<applicationId>.xml" is copied only when control
			// components are selected.
			if (copyFlag[1] == 1) {
				// イベント設定
				String eventConfigFileName = "event-config-" + proInfo.getApplicaitonID() + ".xml";
				IFile file = configFolder.getFile(eventConfigFileName);
				if (file.exists()) {
					IFile targetFile = targetFolder.getFile(eventConfigFileName);
					String sourcePath = file.getRawLocation().toFile().getAbsolutePath();
					String targetPath = targetFile.getRawLocation().toFile().getAbsolutePath();
					FileUtil.copyFile(sourcePath, targetPath);
				}
			}

			// The business event config uses the same prefix with a "_biz" suffix and is copied
			// only when business components are selected.
			if (copyFlag[2] == 1) {
				// ビジネスイベント設定
				String bizConfigFileName = "event-config-" + proInfo.getApplicaitonID() + "_biz.xml";
				IFile file = configFolder.getFile(bizConfigFileName);
				if (file.exists()) {
					IFile targetFile = targetFolder.getFile(bizConfigFileName);
					String sourcePath = file.getRawLocation().toFile().getAbsolutePath();
					String targetPath = targetFile.getRawLocation().toFile().getAbsolutePath();
					FileUtil.copyFile(sourcePath, targetPath);
				}
			}

		}

	}

	/**
	 * プロジェクトの三つconfigファイルを更新する必要があるファイルを返却する
	 * @return [0]:サービス設定　[1]:イベント設定　[2]:ビジネスイベント設定
	 */
	private int[] getNeedUpdateWhichConfig() {
		// All flags start at 0, so nothing is copied unless the check below finds components of
		// that kind.
		int[] needCopyFlag = new int[] { 0, 0, 0, 0 };

		// This local variable hides the model field; it holds only the selection made for this
		// application's producer id.
		SelectedComonentsParmModel model = showComponetSelectedPage.getInput().get(applicationProjectProducerId);
		// When the producer id has no entry, every flag stays 0.
		if (model != null) {
			if (model.getStComponentsId().size() > 0) {
				needCopyFlag[0] = 1;
			}
			if (model.getCtrComponentsId().size() > 0) {
				needCopyFlag[1] = 1;
			}
			if (model.getBizComponentsId().size() > 0)
				needCopyFlag[2] = 1;
		}
		return needCopyFlag;
	}

	/**
	 * 新しいプロジェクトの「.classpath」にリンクフォルダーの設定
	 * @param devProject 開発プロジェクト
	 * @param isLinkSelected リンクするの値
	 * @throws CoreException 例外発生
	 */
	public void linkJavaResources(IProject devProject, boolean isLinkSelected, IProgressMonitor monitor) throws CoreException {
		// Without a project there is nothing to link, and the classpath is left alone.
		if (devProject == null)
			return;

		// ソースをリンクする
		// 開発プロジェクトパス
		IJavaProject cJavaProject = JavaCore.create(devProject);

		// アプリケーション・プロジェクトの参照プロジェクトを取得する
		List<IProject> refProjects = ProjectUtil.getReversedAllRefProjects(applicationProject);
		// アプリケーション・プロジェクトを加える
		refProjects.add(0, applicationProject);

		// 新しいクラスパス・エントリーの一覧
		List<IClasspathEntry> entryList = new ArrayList<IClasspathEntry>();
		// クラスパスファイルのリソースを取得する
		IClasspathEntry[] oldRawClasspath = cJavaProject.readRawClasspath();
		// Existing source entries are indexed by path, so an entry that points at a link folder
		// can be found and replaced.
		Map<IPath, IClasspathEntry> sourcePathMap = new HashMap<IPath, IClasspathEntry>();
		// Every existing entry is kept in its original order; source entries are also recorded in
		// the map.
		for (IClasspathEntry entry : oldRawClasspath) {
			if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
				sourcePathMap.put(entry.getPath(), entry);
			}
			entryList.add(entry);
		}

		// 参照プロジェクトをループ
		for (IProject refPro : refProjects) {
			// クラスパスファイルのリソースを取得する
			IJavaProject javaProject = JavaCore.create(refPro);
			// Each referenced project's source entries are read from its classpath file, and the
			// application project comes first in the list.
			IClasspathEntry[] rawClasspath = javaProject.readRawClasspath();
			// ソースパスタイプをループ
			for (IClasspathEntry entry : rawClasspath) {
				// ソースパスタイプなの場合
				if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
					// リンク用フォルダーの名前をプロジェクト名　_　＋　ソースフォルダー名として生成する
					String folderName = refPro.getName() + "_" + entry.getPath().lastSegment();
					// 対象の開発プロジェクトにリンク用フォルダーを生成する
					IFolder folder = devProject.getFolder(folderName);

					// リンク対象フォルダーの確認
					IFolder sourceFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(entry.getPath());
					// リンクのローケーション取得
					IPath targetPath = sourceFolder.getRawLocation();

					//  既存のクラスパス・エントリーに存在しているか確認してあれば削除する
					if (sourcePathMap.containsKey(folder.getFullPath())) {
						// The link folder is named after the project and its source folder, for
						// example "app_src" for project "app" with source "src". Any old entry for
						// it is removed first, so re-adding it never creates a duplicate.
						IClasspathEntry classpathEntry = sourcePathMap.get(folder.getFullPath());
						entryList.remove(classpathEntry);
					}

					// リンクするの場合
					if (isLinkSelected) {
						// The link is created only if the folder is missing, and
						// ALLOW_MISSING_LOCAL lets it be created even when its target does not
						// exist on disk. When linking is off, the entry is already removed and an
						// existing folder is deleted.
						if (!folder.exists()) {
							// リンクを生成する
							folder.createLink(targetPath, IResource.ALLOW_MISSING_LOCAL, monitor);
						}
						// クラスパスリソースに同様なエントリーを創建する
						IClasspathEntry newClasspathEntry = JavaCore.newSourceEntry(folder.getFullPath());
						// A source entry is added for every linked folder, whether the link was
						// just created or already existed.
						entryList.add(newClasspathEntry);

					} else if (!isLinkSelected && folder.exists()) {
						// リンクしない場合
						folder.delete(true, monitor);
					}
				}
			}
		}

		// クラスパス記述ファイルの内容を更新する
		IClasspathEntry[] entries = new IClasspathEntry[entryList.size()];
		entryList.toArray(entries);
		// The assembled classpath is written once, after all referenced projects have been
		// processed.
		cJavaProject.setRawClasspath(entries, monitor);
	}
}
