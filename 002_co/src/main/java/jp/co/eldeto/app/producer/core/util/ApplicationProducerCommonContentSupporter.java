/*
 * At workbench startup, finds Application Producer projects whose stored plugin version property
 * differs from the running bundle's version. When any differ, it opens a notice dialog. Building
 * that dialog copies the bundled runtime/ApplicaitonProducerProject folder into every project,
 * records the current version on each project and lists the copied paths. After the dialog, a
 * background job adds the validator builder to each outdated project and runs a clean build on it.
 * The version property is what keeps this from repeating on later startups.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Application Producer プロジェクトの共通コンテント 追加・更新サポータクラス<BR>
 *
 */
public class ApplicationProducerCommonContentSupporter implements IStartup{

	/**
	 * Names skipped when copying. They are matched against whole entry names, so a folder named
	 * exactly ".svn" is skipped but a file "codes.csv" is still copied.
	 */
	protected static List<String> isNotUpdateTargetList = new ArrayList<String>();

	static{
		isNotUpdateTargetList.add(".svn");
		isNotUpdateTargetList.add(".csv");
	}

	@Override
	public void earlyStartup() {

		final IWorkbench workbench = PlatformUI.getWorkbench();
		// earlyStartup runs off the UI thread, so the window lookup and the dialog are posted to
		// the display thread.
		workbench.getDisplay().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				// With no active window, nothing is copied or built in this session and no version
				// property changes.
				if(window != null){
					Shell shell = window.getShell();
					ApplicationProducerCommonContentSupporter.this.copycommonXsdFileAndSettingFileUpdate(shell);
				}
			}
		});
	}

	/**
	 * 共通コンテンツ（xsdファイル）のコピー処理とプロジェクトのアップデートを行う
	 * 
	 */
	private void copycommonXsdFileAndSettingFileUpdate(Shell shell){

		List<IProject> projects = ApplicationProducerProjectManager.getApplicationProducerProjects();
		File[] files = getCommonXsdModelFiles();

		// listFiles yields null when the bundled folder cannot be listed; returning here leaves
		// every project's version property untouched.
		if (files == null || files.length == 0) {
			return;
		}

		String currentVersion = getPluginVersion();

		final List<IProject> buildTargetProjects = new ArrayList<IProject>();
		for(IProject project : projects){
			String oldVersion = ApplicationProducerProjectManager.getProperty(project, PLUGIN_VERSION_ID);

			// Any string difference counts, older or newer: stored "1.0.0" against current "1.0.1"
			// gives a nonzero compareTo, and a missing or empty property also marks the project.
			if(oldVersion == null || "".equals(oldVersion) || currentVersion.compareTo(oldVersion) != 0){
				buildTargetProjects.add(project);
			}
		}

		if(buildTargetProjects.size() > 0){
			//プロジェクト、コンテンツ情報更新のお知らせダイアログ表示
			CommonContentInfomationDailog dailog = new CommonContentInfomationDailog(shell, projects, files);
			dailog.open();
			
			//Applicaiton Producerプロジェクトビルド処理
			Job fullBuildJob = new Job("プロジェクトの更新作業"){
				protected IStatus run(IProgressMonitor monitor) {
					// Total work equals the number of target projects; each project gets one unit
					// through its SubProgressMonitor.
					monitor.beginTask("プロジェクトの更新作業中(フルビルド中)... ", buildTargetProjects.size());
					for(IProject project : buildTargetProjects){
						IProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
						try {
							ApplicationProducerCommonContentSupporter.this.addComponentValidatorBuilder(project);
							// A CoreException is logged and the loop moves on to the next project;
							// cancellation instead returns at once and skips the rest, with
							// finally still closing the sub-monitor.
							project.build(IncrementalProjectBuilder.CLEAN_BUILD, subMonitor);
						} catch (CoreException e) {
							LogUtil.log(e);
						} catch (OperationCanceledException e) {
							return Status.CANCEL_STATUS;
						}finally{
							subMonitor.done();
						}
					}
					monitor.done();
					return Status.OK_STATUS;
				}
			};
			// BUILD priority makes the job wait behind more urgent jobs.
			fullBuildJob.setPriority(Job.BUILD);
			fullBuildJob.schedule();
		}
	}

	/**
	 * プロジェクトのビルダとして ComponentValidatorBuilderを設定する
	 * 
	 */
	private void addComponentValidatorBuilder(IProject project) throws CoreException{
		String componentValidatorBuilderID = "jp.co.eldeto.app.producer.core.component.ComponentValidatorBuilder";
		IProjectDescription projectDescription = project.getDescription();
		ICommand[] buildSpec = projectDescription.getBuildSpec();

		// Commands are copied only until a match is found; on a match the partial list is
		// discarded and the description is left unchanged.
		List<ICommand> newBuildSpec =  new ArrayList<ICommand>();
		boolean existsComponentValidatorBuilder = false;
		for(ICommand aCommand : buildSpec){
			if(componentValidatorBuilderID.equals(aCommand.getBuilderName())){
				existsComponentValidatorBuilder = true;
				break;
			}
			newBuildSpec.add(aCommand);
		}

		if(!existsComponentValidatorBuilder){
			ICommand componentValidatorBuilderCommand = projectDescription.newCommand();
			componentValidatorBuilderCommand.setBuilderName(componentValidatorBuilderID);
			// A missing builder is appended after all existing builders, so it runs last.
			newBuildSpec.add(componentValidatorBuilderCommand);
			projectDescription.setBuildSpec(newBuildSpec.toArray(new ICommand[0]));
			// Only written when the builder was added, so projects that already have it are not
			// modified.
			project.setDescription(projectDescription, null);
		}
	}

	/**
	 * 共通コンテンツをプロジェクトに追加する
	 * 
	 */
	public static void createCommonResource(IProject project, File commonContentFile, List<String> fileInfoList) throws FileNotFoundException, CoreException{

		// Directories, missing files and a null project return without adding anything to
		// fileInfoList.
		if(project == null || commonContentFile == null || !commonContentFile.isFile()){
			return;
		}
		InputStream in = new FileInputStream(commonContentFile);
		String parentFilePath = commonContentFile.getParent().replace("\\", "/");
		// Derives the project-relative folder from the bundled path. A parent
		// ".../runtime/ApplicaitonProducerProject/schema/common" gives "schema/common". For a file
		// directly in the root folder, the appended "/" lets the marker match, beginIndex becomes
		// length+1, and Math.min clamps it so the path is empty.
		int beginIndex = (parentFilePath + "/").indexOf("runtime/ApplicaitonProducerProject/") + "runtime/ApplicaitonProducerProject/".length();
		parentFilePath = parentFilePath.substring(Math.min(beginIndex, parentFilePath.length()), parentFilePath.length());

		// An empty path means the project root, which needs no folder creation.
		if(parentFilePath.length() > 0 && !project.getFolder(parentFilePath).exists()){
			prepareFolder(project.getFolder(parentFilePath));
		}
		IFile dstFile = project.getFile(parentFilePath + "/" + commonContentFile.getName());
		if(dstFile.exists()){
			// An existing file is overwritten (force true) with local history kept; otherwise it
			// is created.
			dstFile.setContents(in, true, true, new NullProgressMonitor());
		}else{
			dstFile.create(in, true, new NullProgressMonitor());
		}

		if(dstFile.exists() && "xsd".equals(dstFile.getFileExtension())){
			XSDUtil.convertXsdSchema(dstFile);
		}
		
		// The recorded relative path is what the dialog shows in its content column.
		fileInfoList.add(parentFilePath + "/" + commonContentFile.getName());
	}

	/**
	 * Applied only to the top level of the bundled folder; recursive() repeats the same name check
	 * for subfolders.
	 */
	private static FilenameFilter filter = new FilenameFilter() {
		public boolean accept(File dir, String name) {
			return !isNotUpdateTargetList.contains(name);
		}
	};

	public static String getPluginVersion(){
		// The Bundle-Version manifest header is the value stored per project and compared at
		// startup.
		return Activator.getDefault().getBundle().getHeaders().get("Bundle-Version");
	}

	/**
	 * 共通xsdファイルのURLを返す
	 * 
	 */
	public static URL getCommonXsdModelURL(){
		try {
			// toFileURL turns the bundle entry into a file: URL, whose path is then used as a
			// java.io.File.
			return FileLocator.toFileURL(Activator.getDefault().getBundle().getEntry("runtime/ApplicaitonProducerProject/"));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 共通コンテンツファイル (*.xsd) を格納しているフォルダ runtime/ApplicaitonProducerProject/ の
	 * フォルダ内容の File配列を返す<BR>
	 * ただし、".svn" ".csv" フォルダ内のファイルは、除く<BR>
	 * @return フォルダ内容のFile配列
	 */
	public static File[] getCommonXsdModelFiles(){
		URL commonXsdModelURL = getCommonXsdModelURL();
		if(commonXsdModelURL == null){
			return new File[0];
		}

		File commonXsdModelFolder =  new File(commonXsdModelURL.getFile());
		// Returns null if the path is not a readable directory; the startup path checks for this.
		return commonXsdModelFolder.listFiles(filter);
	}

	/**
	 * Recurses to the parent first so that missing ancestors are created top-down. Recursion stops
	 * at an existing container; a non-folder container such as a project is never created here.
	 */
	public static void prepareFolder(IContainer folder) throws CoreException {
		if (!folder.exists()) {
			if (folder instanceof IFolder) {
				prepareFolder(folder.getParent());
				((IFolder) folder).create(Boolean.TRUE, Boolean.TRUE, new NullProgressMonitor());
			}
		} else {
			return;
		}
	}

	/**
	 * Property key shared by the version check on startup and the update in the dialog.
	 */
	public static String PLUGIN_VERSION_ID = "version";

	/** コンテンツ情報更新のお知らせダイアログ */
	private class CommonContentInfomationDailog extends TitleAreaDialog{

		private List<IProject> projects = null;
		private File[] files = null;

		public CommonContentInfomationDailog(Shell shell, List<IProject> projects, File[] files){
			super(shell);
			this.projects = projects;
			this.files = files;
		}

		/* (non Javadoc)
		 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createContents(Composite)
		 */
		@Override
		protected Control createContents(Composite parent) {
			this.getShell().setText("お知らせ");
			// The super call creates the title area, so setTitle, setTitleImage and setMessage
			// must come after it.
			Control contents = super.createContents(parent);
			ImageDescriptor image = Activator.getImageDescriptor("icons/proj_wiz.gif");
			setTitleImage(image.createImage(true));
			setTitle("コンテンツ情報更新のお知らせ");
			setMessage("intra-mart e Builder Application Producer のプラグイン更新により、\n 各Application Producer プロジェクトに追加・更新されたコンテンツ情報です。", IMessageProvider.INFORMATION);
			return contents;
		}

		/**
		 * ダイアログ上に配置するコントロールを作成する
		 */
		protected Control createDialogArea(Composite parent) {
			final Composite composite = (Composite) super.createDialogArea(parent);

			TreeViewer treeViewer = new TreeViewer(composite, SWT.MULTI
					| SWT.BORDER | SWT.H_SCROLL
					| SWT.V_SCROLL);

			Tree tree = treeViewer.getTree();
			tree.setHeaderVisible(true);
			tree.setLinesVisible(true);

			// Three columns: sequence number, project name and copied content path.
			TreeColumn column = new TreeColumn(tree, SWT.NONE);
			column.setText("No.");
			column.setWidth(50);

			column = new TreeColumn(tree, SWT.NONE);
			column.setText("プロジェクト名");
			column.setWidth(150);

			column = new TreeColumn(tree, SWT.NONE);
			column.setText("コンテンツ情報");
			column.setWidth(300);

			// Filling the tree is also where the copying happens, so the content is written before
			// open() returns.
			this.setData(tree);
			return composite;
		}

		/** ツリー情報設定 */
		private void setData(Tree parentTree){

			String currentPluginVersion = getPluginVersion();

			int index = 1;
			for(IProject project : this.projects){
				List<String> updateContentFileInfoList = new ArrayList<String>();
				try {
					// The version is recorded before copying, and copy failures below are only
					// logged, so a project whose copy failed is not picked up again on the next
					// startup.
					ApplicationProducerProjectManager.setProperty(project, PLUGIN_VERSION_ID, currentPluginVersion);
				} catch (CoreException e) {
					LogUtil.logError("jp.co.eldeto.app.producer.core", "プラグインバージョンの更新に失敗...", e);
				}

				// Each top-level entry is handled on its own: folders are walked recursively and
				// files are copied. An exception is logged and the loop goes on to the next entry.
				for(File xsdFile : this.files){
					try {
						if (xsdFile.isDirectory()) {
							recursive(xsdFile, project, updateContentFileInfoList);
						} else {
							ApplicationProducerCommonContentSupporter.createCommonResource(project, xsdFile, updateContentFileInfoList);
						}

					} catch (FileNotFoundException e) {
						LogUtil.logError("jp.co.eldeto.app.producer.core", "共通ファイルのコピーに失敗... " + xsdFile.toString(), e);
					} catch (CoreException e) {
						LogUtil.logError("jp.co.eldeto.app.producer.core", "共通ファイルのコピーに失敗... " + xsdFile.toString(), e);
					}
				}

				TreeItem treeItem = new TreeItem(parentTree, SWT.NONE);
				treeItem.setText(0, Integer.toString(index));
				treeItem.setText(1, project.getName());
				// The first path goes on the project's own row, and each further path gets a new
				// row with only column 2 set. Three files give three rows, of which only the first
				// shows the number and name. A project with no files still gets one row.
				for(int cnt = 0; cnt < updateContentFileInfoList.size(); cnt++){
					if(cnt == 0){
						treeItem.setText(2, updateContentFileInfoList.get(cnt));
					}
					else{
						treeItem = new TreeItem(parentTree, SWT.NONE);
						treeItem.setText(2, updateContentFileInfoList.get(cnt));
					}
				}
				index ++;
			}
		}

		/* (non Javadoc)
		 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(Composite)
		 */
		protected void createButtonsForButtonBar(Composite parent) {
			// Only an OK button is created, so the notice cannot be cancelled.
			createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		}

		private void recursive(File dir, IProject project, List<String> fileInfoList) throws FileNotFoundException, CoreException {
			File sdir;
			String[] contents = dir.list();
			for (int i = 0; i < contents.length; i++) {
				// Excluded names are skipped at every level, so whole .svn folders are never
				// walked.
				if (isNotUpdateTargetList.contains(contents[i])) {
					continue;
				}
				sdir = new File(dir, contents[i]);
				if(sdir.isFile()){
					createCommonResource(project, sdir, fileInfoList);
				}
				if (sdir.isDirectory() && (! ".svn".equals(sdir.getName())) && ! ".csv".equals(sdir.getName())) {
					recursive(sdir, project, fileInfoList);
				}
			}
		}
	}
}
