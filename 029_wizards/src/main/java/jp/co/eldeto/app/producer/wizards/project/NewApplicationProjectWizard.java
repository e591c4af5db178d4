/*
 * Runs an Eclipse new-project wizard with three pages (name and location, a folder display page,
 * an ID page). On finish it creates and opens the project, sets its charset, runs every
 * contributed after-process extension, builds the project and stores a fixed set of project
 * properties. performFinish runs run() as a workspace operation inside a progress dialog. Any
 * failure comes back as an InvocationTargetException, which showInvocationTargetException reports.
 * On success, the Package Explorer gets a comparator built from the open projects of the
 * application-producer nature. The newProject field is set in performFinish and read by run(), the
 * error dialogs and extensions (through getNewProject), so run() needs it set first.
 */
package jp.co.eldeto.app.producer.wizards.project;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.constants.IApplicationProjectConstants;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DebugServerPathConfig;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.WorkbenchUtil;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.wizards.Activator;
import jp.co.eldeto.app.producer.wizards.I18N.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.internal.ui.packageview.PackageExplorerPart;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * アプリケーションプロジェクトウィザード
 */

public class NewApplicationProjectWizard extends BasicNewResourceWizard implements IRunnableWithProgress,IApplicationProjectConstants , IProjectWizard {
	//ウィザード後処理拡張ポイントID
	private static final String WIZARD_AFTER_PROCESS_EXTENSION_ID ="jp.co.eldeto.app.producer.wizards.ProjectWizardLastProcess";
	/** アプリケーションプロデューサプロジェクトのデフォルトの文字コード */
	private static final String APPLICATION_PRODUCER_DEFALUT_CHARSET = "UTF-8";

	/** プロジェクトメインページ */
	private WizardNewProjectCreationPage newApplicationProjectPage;
	/** プロジェクトリソースエクスプローラページ */
	private NewApplicationProjectFolderDisplayPage selectComponentLibraryPage;
	/** プロジェクトIDページ */
	private NewApplicationProjectProjectIdPage projectIDPage;

	// Cache of newly-created project
	/** 作成されるプロジェクト */
	private IProject newProject;

	/** コンポーネントライブラリ情報 */
	private Document mDocument = null;

	/**
	 * コンストラクタ
	 */
	@SuppressWarnings("restriction")
	public NewApplicationProjectWizard() {
		super();

		setHelpAvailable(false);
		setWindowTitle(Messages.NewApplicationProjectWizard_wizardName);

		ImageDescriptor desc = Activator.getImageDescriptor("icons/new_wiz.png");

		setDefaultPageImageDescriptor(desc);
		// The wizard container shows a progress area only when this is true; performFinish runs
		// its work through a separate ProgressMonitorDialog.
		setNeedsProgressMonitor(true);
	}

	/**
	 * ウィザードにページを追加します。
	 *
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		// The pages are added in display order: main page, folder display page, then the ID page.
		// canFinish depends on the ID page being the last one reached.
		super.addPages();

		/** メインページ作成 */
		newApplicationProjectPage =
					new WizardNewProjectCreationPage("MainPage"); //$NON-NLS-1$
				newApplicationProjectPage.setTitle(
					Messages.NewApplicationProjectMainPage_mainPageTitle);
				newApplicationProjectPage.setDescription(
					Messages.NewApplicationProjectMainPage_mainPageDescription);
			// The main page supplies the project handle, the custom location and the useDefaults
			// flag that performFinish and run() read later.
			this.addPage(newApplicationProjectPage);
		/** コンポーネントライブラリページ追加 */
		selectComponentLibraryPage = new NewApplicationProjectFolderDisplayPage();
		addPage(selectComponentLibraryPage);

		projectIDPage = new NewApplicationProjectProjectIdPage(	"NewApplicationProjectProjectIdPage");
		// Every ID getter below (getProjectID, getProvider, getVersion, getDebugServerPathConfig)
		// reads this page, so they work only after addPages has run.
		addPage(projectIDPage);
	}

	/**
	 * ウィザードを終了時に呼び出されます。
	 *
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 * @return 処理が成功した場合 true
	 */
	public boolean performFinish() {
		// getProjectHandle gives a workspace handle only; the project does not exist on disk until
		// run() calls create.
		newProject = newApplicationProjectPage.getProjectHandle();
		if (newProject == null) {
			return false;
		}
		// The ID page is given the handle before the operation starts, so it can see the project
		// the extensions will work on.
		projectIDPage.setProject(newProject);
		// The steps run as one workspace operation: no auto-build starts between them, and the
		// builders run once all of them are done (the full build at the end of run()).
		IRunnableWithProgress initialOp = new WorkspaceModifyDelegatingOperation(this);
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());

		// ウィザードの実行
		try {
			// fork=false runs the operation in the UI thread, and cancelable=true lets the dialog
			// offer cancel. Returning false from either catch keeps the wizard open.
			dialog.run(false, true, initialOp);
		} catch (InvocationTargetException e) {
			 showInvocationTargetException(e);
			 return false;
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}
		// This is reached only after run() finished without an exception, so the sorter can read
		// the new project's stored preferences as well.
		setResourceComparator();

		return true;
	}

	/**
	 * InvocationTargetExceptionの表示
	 * @param e InvocationTargetException
	 */
	private void  showInvocationTargetException(InvocationTargetException e){
		// ウィザードの実行時にエラーが発生した場合はダイアログ表示する
		e.printStackTrace();
		// The real cause is unwrapped, because run() wraps each CoreException in
		// InvocationTargetException.
		Throwable t = e.getTargetException();
		if(t instanceof CoreException ){
			CoreException coreException = (CoreException)t;

			// The status is logged before any dialog opens, so it stays in the log even if the
			// dialog is dismissed.
			Activator.getDefault().getLog().log(coreException.getStatus());

			// special handling for case-variant project
			if (coreException.getStatus().getCode() == IResourceStatus.CASE_VARIANT_EXISTS) {

				// A project whose name differs only in letter case already exists. The name is
				// appended to the message, using the handle that performFinish set.
				MessageDialog.openError(getShell(),
									Messages.NewApplicationProjectWizard_caseVariantExistsErrorTitle,
									Messages.NewApplicationProjectWizard_caseVariantExistsError + newProject.getName());
			} else {
				// The CoreException's own status is passed, so the error dialog can show its
				// details.
				ErrorDialog.openError(getShell(),Messages.NewApplicationProjectWizard_createProjectFailedError,coreException.getMessage(), coreException.getStatus());
			}
		}else{
			// Any other throwable, such as a runtime exception from an extension, is wrapped in a
			// new ERROR status under the plugin id so it can be logged and shown like a
			// CoreException.
			String message = Messages.NewApplicationProjectWizard_createProjectFailedError;
			IStatus status = new Status(IStatus.ERROR,"jp.co.eldeto.app.producer.wizards", message  , t);
			Activator.getDefault().getLog().log(status);
			ErrorDialog.openError(getShell(),message ,t.getMessage(), status);
		}
	}


	/**
	 * 				プロジェクトの作成処理
	 *
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 * @param monitor プログレスモニター
	 */
	public void run(IProgressMonitor monitor)throws InvocationTargetException,InterruptedException{
		try {
				// The base of 3 covers create, open/charset and the finishing steps. Each
				// contributed process adds one, so two extensions give a total of 5.
				int workSize = 3;
				IConfigurationElement[] users = getProjectWizardLastProcess();

				// getProjectWizardLastProcess returns an empty array rather than null, so this
				// test always passes.
				if(users!=null){
					workSize+=users.length;
				}
				monitor.beginTask(Messages.NewApplicationProjectWizard_createApplicationProject_ProcessBar,workSize);

				// プロジェクトリソースの作成
				IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(newProject.getName());
				// Without an explicit location, the project is created in the default workspace
				// location.
				if (!newApplicationProjectPage.useDefaults()) {
					description.setLocation(newApplicationProjectPage.getLocationPath());
				}
				// This throws CoreException if the resource exists, including with a different
				// case (CASE_VARIANT_EXISTS), which the error dialog handles.
				newProject.create(description,monitor);
				monitor.worked(1);
				// プロジェクトを開く
				newProject.open(IResource.BACKGROUND_REFRESH, new SubProgressMonitor(monitor, 1000));

				// 文字コードを UTF-8 を設定する
				newProject.setDefaultCharset(
						APPLICATION_PRODUCER_DEFALUT_CHARSET, monitor);
				// The charset is set on the project, so files in it that have no charset of their
				// own inherit it.
				monitor.worked(2);

				//　ウィザード後処理の拡張を実行
				runWizardAfterProcess(monitor,users,3);

				// runWizardAfterProcess returns a count that is not used here; progress after the
				// extensions is reported by this call.
				monitor.worked(3);
				//ビルドを更新しておく
				getNewProject().refreshLocal(IResource.DEPTH_INFINITE, monitor);
				// The refresh picks up everything the extensions left on disk before the full
				// build runs; null means the build reports no progress.
				getNewProject().build(IncrementalProjectBuilder.FULL_BUILD, null);


				// The stored value is exactly ".svn,@,.cvs".
				StringBuffer noCopyPattern = new StringBuffer();
				noCopyPattern.append(".svn");
				noCopyPattern.append(",@,");
				noCopyPattern.append(".cvs");
				// These properties are written after the build and the extensions, so neither can
				// read them during this run.
				ApplicationProducerProjectManager.setProperty(newProject, "noCopyPattern", noCopyPattern.toString());

				// 設定値を保存します
				ApplicationProducerProjectManager.setProperty(newProject, "applicaiton.id", ModelUtil.getSimpleName(getProjectID()));

				// Sub-package names are stored as plain strings; code that reads them must use
				// these exact keys, including the spelling of "applicaiton.id" above.
				ApplicationProducerProjectManager.setProperty(newProject, "javaee.service.subpackage", "service");
				ApplicationProducerProjectManager.setProperty(newProject, "javaee.event.ctr.subpackage", "event");
				ApplicationProducerProjectManager.setProperty(newProject, "javaee.event.biz.subpackage", "event.biz");
				ApplicationProducerProjectManager.setProperty(newProject, "javaee.dao.subpackage", "data");
				ApplicationProducerProjectManager.setProperty(newProject, "javaee.patch.subpackage", "batch");
				ApplicationProducerProjectManager.setProperty(newProject, "javaee.webservice.subpackage", "webservice");

				// The values "$NOTHING", "$CURRENT_DATE" and "0" are stored as literal strings per
				// type key; this method does not interpret them.
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.primitive.byte.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.primitive.short.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.primitive.int.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.primitive.long.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.primitive.float.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.primitive.double.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.primitive.boolean.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.string.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.integer.default.value", "0");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.decimal.default.value", "0");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.dateTime.default.value", "$CURRENT_DATE");


				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.byte.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.short.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.int.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.long.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.float.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.double.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.boolean.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.hexBinary.default.value", "$NOTHING");
				ApplicationProducerProjectManager.setProperty(newProject, "XsdToJavaBuilder.javaee.wraper.timestamp.default.value", "$CURRENT_DATE");

				//データソースのデフォルト設定
				ApplicationProducerProjectManager.setProperty(newProject, "loginDataSouceSetting", "true");
				ApplicationProducerProjectManager.setProperty(newProject, "systemDataSourceSetting", "false");

				monitor.done();
		} catch (CoreException e) {
				// Every CoreException from the steps above is wrapped so that it reaches
				// performFinish through the progress dialog; later steps are skipped.
				throw new InvocationTargetException(e);
		}
	}



	/**
	 * ウィザード実行最終処理ポイントからExtensionをすべてと取得
	 * @return Extensionの適用しているElement
	 */
	private IConfigurationElement[] getProjectWizardLastProcess() {
		// The result list starts empty, so a missing extension point gives a zero-length array.
		List<IConfigurationElement> result= new ArrayList<IConfigurationElement>();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint aPoint = registry.getExtensionPoint(WIZARD_AFTER_PROCESS_EXTENSION_ID);
		if ( aPoint != null ) {
			IExtension[] extensions = aPoint.getExtensions();
			for(IExtension extension :extensions){
					IConfigurationElement[] config = extension.getConfigurationElements();
					for(IConfigurationElement cfgElement:config){
						// Only elements named "wizardProcess" are kept, in registry order, and
						// that is the order they run in.
						if("wizardProcess".equals(cfgElement.getName())){
							result.add(cfgElement);
						}
					}
			}
		}
		return result.toArray(new IConfigurationElement[]{});
	}

	/**
	 * パッケージエクスプローラの並び順に関する設定をする。
	 */
	private void setResourceComparator(){

		/** プロジェクトリソースファイル群 */
		HashMap<String,XMLDocumentImpl> hashMap = new HashMap<String,XMLDocumentImpl>();

		// Each open project of the application-producer nature that has a non-empty
		// "project_directory" preference maps its name to a document loaded from that path.
		IProject[] projects = ProjectUtil.getProjects();
		try {

		for (IProject project : projects) {
			// Closed projects are skipped before hasNature is called.
			if (!project.isOpen() || project==null) {
				continue;
			}
			if(!project.hasNature("jp.co.eldeto.app.producer.core.ApplicationProducerNature")){
				continue;
			}

			IPreferenceStore store = ApplicationProducerProjectManager.getScopedPreferenceStore(project);
			String directorypath = store.getString("project_directory");

			if( directorypath == null || directorypath.length() == 0 ){
				continue;
			}

				// An IOException, SAXException or ParserConfigurationException from any one
				// document ends the whole loop in the catches below, and the comparator is then
				// not set.
				hashMap.put(project.getName(), XMLDocumentImpl.newDocument(directorypath) );
		}
		IViewPart view = WorkbenchUtil.getActivePage().findView("org.eclipse.jdt.ui.PackageExplorer");// JavaUI.ID_PACKAGES);

		if (view == null) {
			// If the Package Explorer is not open, it is opened in the first page of the active
			// window.
			view = WorkbenchUtil.getActiveWindow().getPages()[0].showView("org.eclipse.jdt.ui.PackageExplorer");
		}

			// The comparator gets the map of every matching project, not just the new one.
			setPackageExploerComparator(new ApplicationProducerProjectResourceSorter(1,hashMap));

		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The view is looked up again here, and is cast to the internal JDT PackageExplorerPart to
	 * reach its tree viewer.
	 */
	private void setPackageExploerComparator(ViewerComparator comparator) throws PartInitException{

			IViewPart view = WorkbenchUtil.getActivePage().findView("org.eclipse.jdt.ui.PackageExplorer");// JavaUI.ID_PACKAGES);
			if (view == null) {
				view = WorkbenchUtil.getActiveWindow().getPages()[0].showView("org.eclipse.jdt.ui.PackageExplorer");
			}
			((PackageExplorerPart)view).getTreeViewer().setComparator(comparator);
	}

	/**
	 * 			オーバーライド
	 * @param workbench ワークベンチ
	 * @param currentSelection 選択リソース
	 */
	public void init (IWorkbench workbench, IStructuredSelection currentSelection) {
		// Only the selection is kept, in the inherited field; the workbench argument is not used.
		this.selection = currentSelection;
	}

	/**
	 * IWizardAfterProcessのRunを実行する
	 *
	 * @param monitor　モニター
	 * @param users ウィザード後処理拡張ポイントからの要素
	 * @param progBarStart プログレスバースタート値
	 * @throws CoreException 例外
	 * @return Worked値
	 */
	private int  runWizardAfterProcess(IProgressMonitor monitor,IConfigurationElement[] users,int progBarStart)throws CoreException{
		int start = progBarStart;
		// Each element's "class" attribute is instantiated. A CoreException from any of them stops
		// the rest and propagates out of run().
		for(IConfigurationElement element:users){

			Object obj = element.createExecutableExtension("class");
			Object label =element.getAttribute("label");
			System.out.println("[run]" + label);
			// Objects that are not IWizardAfterProcess are created but never run and not counted.
			if(obj instanceof IWizardAfterProcess ){
				IWizardAfterProcess process = (IWizardAfterProcess)obj;
				if(label!=null){
					monitor.subTask(label.toString());
				}
				// Each process receives this wizard, so it can read the new project, ID, provider,
				// version and debug server path through the getters below.
				process.run(this, monitor);
				start++;
			}
		}
		// This equals progBarStart plus the number of processes run, so starting at 3 with two
		// processes gives 5.
		return start;
	}

	/**
	 *
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 * @return 完了ボタンが押下可能状態かを返却
	 */
	public boolean canFinish() {
		IWizardContainer container = getContainer();
		// Finish stays disabled until the ID page is showing, even if every page is complete.
		if(container.getCurrentPage() != projectIDPage){
			return false;
		}
		return(super.canFinish());
	}

	/**
	 * プロジェクトリソースインフォメーションを返却
	 */
	public Document getProjectResourceInfo(){
		if(mDocument==null){
			// The folder display page is looked up by this name. The result is cached once it is
			// non-null; a null result is fetched again on the next call.
			mDocument = ((NewApplicationProjectFolderDisplayPage)getPage("NewApplicationProjectSelectComponentLibraryPage")).getMDocument();
		}
		return mDocument;
	}

	/**
	 * 					作成される新しいプロジェクトを返却する<br>
	 *
	 * @return 作成される新しいプロジェクト
	 */
	public IProject getNewProject() {
		// This is null until performFinish has run.
		return this.newProject;
	}

	/**
     * プロジェクトIDの取得
     * @return プロジェクトID
     */
    public String getProjectID() {
    	// These delegate to the ID page on every call; nothing is cached here.
    	return projectIDPage.getProjectID();
    }

    /**
	 * プロバイダの取得
	 * @return プロバイダ
	 */
    public String getProvider() {
    	return projectIDPage.getProvider();
    }

    /**
	 * バージョンの取得
	 * @return バージョン
	 */
    public String getVersion() {
    	return projectIDPage.getVersion();
    }

    /**
	 * デバッグサーバパスの取得
	 * @return デバッグサーバパス
	 */
	public DebugServerPathConfig getDebugServerPathConfig() {
		return projectIDPage.getDebugServerPathConfig();
	}
}
