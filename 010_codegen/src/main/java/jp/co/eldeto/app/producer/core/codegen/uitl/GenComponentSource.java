/*
 * Stages the code-generation output for a producer project and the projects it references into
 * temporary folders: the constructor stores the target folders and flags, setComponents supplies
 * the per-project selection map, and genSourceByComponents drives the run. genSourceByComponents
 * first resolves the application project and its no-copy patterns. When all components are
 * generated, it then copies the plugin's bundled runtime files once. Next, for each referenced
 * project and finally the application project, it copies sources, libraries, layouts and message
 * properties, then hands that project's selected components to ComponentCodeGeneratorManager.
 * setComponents must be called before genSourceByComponents, because the per-project lookup reads
 * that map without a null check.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.codegen.ComponentCodeGeneratorManager;
import jp.co.eldeto.app.producer.core.codegen.I18N.Messages;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.codegen.model.SelectedComonentsParmModel;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;

/**
 * プロジェクトから各コンポーネントのソースコードを生成するクラスです。
 * 
 */
public class GenComponentSource {
	/*
	 * 定数定義
	 */
	/** 文字化けさせない為のエンコード **/
	private static final String NOT_CONVERT_CHARSET = "ISO-8859-1"; 
	/*
	 * 入力パラメータ
	 */
	/**
	 * 選択可能なコンポーネントの一覧です。
	 */
	private Map<String, SelectedComonentsParmModel> needGenCodeComponentModel;
	/**
	 * コードの生成のための各共通パラメータです。
	 */
	private ParmModelGenSource parameter = null;
	/**
	 * ソースコードの一次生成のベースとなります。
	 */
	private IFolder tempRootFolder = null;
	/**
	 * JSPソースコードの一次生成のベースとなります(libフォルダー)。
	 */
	private IFolder tempWebLibFolder = null;
	/**
	 * WEBアプリのコンテキストフォルダーです(product\\mart)
	 */
	private IFolder tempWebContextAppFolder = null;
	/**
	 * WEBアプリのソースフォルダーです(webapp/java)
	 */
	private IFolder tempWebSrcFolder = null;
	
	/*
	 * 内部パラメータ
	 */
	/**
	 * プロデューサーID(=プロジェクト名)
	 */
	private String producerId = "";
	/**
	 *  対象プロジェクト
	 */
	private IProject applicationProject;
	/**
	 * 対象プロジェクトの情報
	 */
	IApplicationProducerProjectInfo proInfo = null ;
	
	/**
	 * ソースコードをコピーしない場所のパターン
	 */
	private List<String> notCopyPatterns = null;
	
	/**
	 * ソースコードを生成するかどうか
	 */
	private boolean isGenSourceCode = false;
	
	/**
	 * コンストラクタ
	 * @param parameter
	 * @param producerId
	 * @param tempRootFolder
	 * @param tempWebLibFolder
	 * @param tempWebContextAppFolder
	 * @param tempWebSrcFolder
	 * @param isGenSourceCode
	 */
	public GenComponentSource(
			ParmModelGenSource parameter, 
			String producerId,
			IFolder tempRootFolder, 
			IFolder tempWebLibFolder, 
			IFolder tempWebContextAppFolder,
			IFolder tempWebSrcFolder,
			boolean isGenSourceCode) {
		// Only stores the arguments; the application project, its info and the no-copy patterns
		// stay unset until genSourceByComponents calls initialParameterBeforeGenSource.
		this.parameter = parameter;
		this.producerId = producerId;
		this.tempRootFolder = tempRootFolder;
		this.tempWebLibFolder = tempWebLibFolder;
		this.tempWebContextAppFolder = tempWebContextAppFolder;
		this.tempWebSrcFolder = tempWebSrcFolder;
		this.isGenSourceCode = isGenSourceCode;
    }
	
	/**
	 * The map is keyed by producer id, as returned by
	 * ApplicationProducerProjectManager.getProducerId for each project; a project with no entry is
	 * skipped during generation.
	 */
	public void setComponents(Map<String, SelectedComonentsParmModel> model) {
		this.needGenCodeComponentModel = model;
	}
	
	/**
	 * コンポーネントからソースコードを生成します。
	 * @param monitor
	 * @param work
	 * @return
	 * @throws CoreException
	 */
	public boolean genSourceByComponents(IProgressMonitor monitor,int work) throws CoreException {
		
		try{
			// 1.1) パラメータ設定(Javaプロジェクト)
			initialParameterBeforeGenSource();
			
			// 2) 一次生成フォルダの初期化設定
			if(parameter.isGenerateAllofComponents()){
				// Runs once for the whole run rather than per project, since it copies only from
				// the plugin's install location and takes no project argument.
				copyPluginLibrarys();
				
			}
			// 対象プロジェクト+依存プロジェクトの処理分割数
			List<IProject> refProjects = ProjectUtil.getReversedAllRefProjects(applicationProject);
			// The application project is appended after its referenced projects, so it is always
			// processed last.
			refProjects.add(this.applicationProject);
			// Integer division: with work=100 and three referenced projects (four in all), each
			// project gets 25 ticks; with work=10 each gets 2, and the remaining 2 ticks are never
			// reported.
			int projectUnitWork = work/refProjects.size();

			for(IProject project : refProjects){
				// Cancellation is checked here only between projects; inside a project, only
				// copyJavaFiles checks the monitor again.
				if(monitor.isCanceled()){
					throw new OperationCanceledException();
				}
				// プロジェクト単位の処理
				IProgressMonitor projectUnitSubMonitor = 
					new SubProgressMonitor(monitor, projectUnitWork);
				// Each project's sub-monitor is split into 20 ticks for copying initial files and
				// 80 for code generation.
				projectUnitSubMonitor.beginTask("プロジェクト["+project.getName()+"] からソースコードを生成しています...", 100);
				try{
					copyInitialFiles(project,projectUnitSubMonitor,20);
					//コード生成を実施する場合
					genSourceByProjectComponent(project,projectUnitSubMonitor,80);
				}finally{
					// Runs even if copying or generation throws, so the project's full share is
					// still reported to the parent monitor.
					projectUnitSubMonitor.done();
				}

			}
		}finally{
			monitor.done();
		}
		return true;
	}
	
	/**
	 * ソースコード生成の為に事前準備をします。
	 * @throws CoreException 
	 */
	private void initialParameterBeforeGenSource() throws CoreException{
		// Resolves the application project from the producer id given to the constructor; every
		// later step, including the list of referenced projects, depends on this.
		applicationProject = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		proInfo = new ApplicationProducerProjectInfoImpl(applicationProject);
		// ソースをコピーしない場所のパターン取得
		notCopyPatterns = new ArrayList<String>();
		String pattern = PluginUtil.getProperty(this.applicationProject,"noCopyPattern");
		if(pattern != null && !"".equals(pattern)){
			// The property holds patterns separated by the three-character token ",@,"; for
			// example "a,@,b" yields the patterns a and b, while a plain comma stays inside one
			// pattern.
			String[] items = pattern.split(",@,");
			for(String str : items){
				notCopyPatterns.add(str);
			}
		}
	}
	/**
	 * 初期起動ファイルやライブラリーをコピーします。
	 * @throws CoreException
	 */
	private void copyInitialFiles(IProject project,IProgressMonitor monitor, int work) throws CoreException{
		// Each project's initial copy is bracketed by the realtime log: start, then success, or
		// failure when a CoreException escapes, which is rethrown unchanged.
		try {
			// 実行準備
			CodeGenRealtimeLogUtil.startInitialize();
			// Javaファイル・モデルファイルをコピーする
			if(!parameter.isSourceFolderLink()){//リンクを使用しない場合のみコピー
				copyJavaFiles(tempRootFolder,project,monitor);
			}
			// ライブラリのコピー
			if(parameter.isGenerateAllofComponents()){
				copyLibraryFolder(project,tempRootFolder,monitor);

				copyWebContextResourceFiles(project, tempRootFolder, monitor);

	            this.generateMessageProperties( project, monitor );
				// Refreshes the workspace view of the whole temporary tree, because the copies
				// above write through OS path strings rather than the resource API.
				tempRootFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
			}
			CodeGenRealtimeLogUtil.successInitialize();
		} catch (CoreException e) {
			CodeGenRealtimeLogUtil.failInitialize();
			throw e;
		}finally{
			// Reports the full 20 ticks even when an error is thrown, so the parent's progress
			// total stays consistent.
			monitor.worked(work);
		}
	}
	
    /**
	 * リソースバンドルのプロパティファイルを生成する．
	 * 
	 * @param project
	 * @param monitor
	 */
    private void generateMessageProperties( IProject project,IProgressMonitor monitor ) {

        // プロパティファイル生成処理
        String messageContents =
        	DomainDefComponentManager.getEncodedPropertiesLabels( project );
        
		// ファイルパスを生成する。
        String fileName = tempRootFolder.getFile( "imart/ServerManager/conf/message/"
        		+ this.createDomainMessageFileName( project ) ).getLocation().toOSString();
        
        // ファイル保存
        try
		{
		    // ISO-8859-1 maps each char from U+0000 to U+00FF to the single byte of the same
		    // value, so the string is written byte for byte without conversion. Every Java
		    // platform must support this charset, which is why the catch below is not reached.
		    FileUtil.saveToFile( fileName, messageContents.getBytes( NOT_CONVERT_CHARSET ) );
		}
		catch ( UnsupportedEncodingException ignore )
		{
		    //ここには来ない
		}
    }
    /**ドメインメッセージファイル名を生成する。
     * 
     * @param project プロジェクト
     * @return ドメインメッセージファイル名<br>
     *         producerId.AppId.domain.properties
     */
    private String createDomainMessageFileName(IProject project){
    	// The producer id comes from the given project, not from the field of the same name, so
    	// each referenced project gets its own file; for example, producer id p1 with application
    	// id a1 gives p1.a1.domain.properties.
    	final String producerId = ApplicationProducerProjectManager.getProducerId(project);
    	final String appId = ApplicationProducerProjectManager.getJavaEEApplicationIdByProducerId(producerId);
    	final String ext = "domain.properties";
    	return producerId+"."+appId+"."+ext;
    }
    
	/**
	 * プロジェクトに所属するコンポーネントからコードを生成します。
	 * @param thisProject
	 * @param monitor
	 * @param work
	 * @return
	 * @throws CoreException
	 */
	protected boolean genSourceByProjectComponent(IProject thisProject,IProgressMonitor monitor,int work) throws CoreException{
		// A missing entry means nothing was selected for this project; the method then returns
		// without touching the monitor, so its 80 ticks are reported only by the caller's done().
		String projectIdKey = ApplicationProducerProjectManager.getProducerId(thisProject);
		SelectedComonentsParmModel componentModel = needGenCodeComponentModel.get(projectIdKey);
		if(componentModel == null){
			//対処するコードがないため
			return true;
		}
		// The isGenSourceCode flag from the constructor is passed through unchanged; this class
		// itself never branches on it.
		ComponentCodeGeneratorManager.generateSourceCode(
				parameter, 
				thisProject, 
				componentModel, 
				isGenSourceCode, 
				monitor);
		
		return true;
	}
	private boolean copyLibraryFolder(IProject project,IFolder targetRoot,IProgressMonitor monitor) throws CoreException{
		// Takes one tick of the caller's monitor, split into 10 internal units for the copy.
		IProgressMonitor submonitor = new SubProgressMonitor(monitor, 1); 
		submonitor.beginTask(Messages.GenerateCodeToTempFolderWizard_copyLibFiles, 10);
		try {
			// The project's deploy-lib directory is copied into the imart folder under the
			// temporary root, the same tree where the message properties file is written later.
			IFolder targetFolder = targetRoot.getFolder(new Path("imart"));
			String targetPath = targetFolder.getLocation().toFile().getAbsolutePath();
			IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);
			IResource sourceFolder = projectInfo.getApplicaitonProjectDirectoryByID("deploy-lib");
			String sourcePath = sourceFolder.getLocation().toFile().getAbsolutePath();
			FileUtil.copyFolder(sourcePath,targetPath,this.notCopyPatterns, submonitor);
		} catch (Exception e) {
			// Any exception, checked or runtime, is wrapped in a CoreException whose status
			// carries the plugin id and the original message and cause.
			IStatus status = new Status(IStatus.ERROR,
					"jp.co.eldeto.app.producer.core.codegen",
					e.getMessage(), e);
			throw new CoreException(status);
		}finally{
			submonitor.done();
		}
		return true;
	}
	
	private boolean copyPluginLibrarys() throws CoreException {
		// コンテキストフォルダの第三者製ライブラリをコピー
		// 1) コンテキストフォルダコピー
		// 1.1) コピー元パス取得
		String pluginRootFolderPath = PluginUtil.getPluginOSPathString(Activator.getDefault());
		// Source paths are built from the plugin's install directory, so the product tree and
		// WEB-INF/lib come from the plugin's bundled runtime, not from any project.
		String productFolderPath = pluginRootFolderPath + "/runtime/ApplicationRuntime/webapp/product";
		String productFolderTargetPath = tempWebContextAppFolder.getLocation().append("product").toFile().getAbsolutePath();
		
		// 1.2) コピー
		try {
			// Unlike the library copy below, this copy also passes the parameter's encoding and
			// charset. Both copies use a NullProgressMonitor, so they report no progress to the
			// caller.
			FileUtil.copyFolder(productFolderPath, productFolderTargetPath, this.notCopyPatterns, parameter.getEncoding() ,parameter.getCharset(), new NullProgressMonitor());
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
			throw new CoreException(status);
		} 
		
		
		
		// 2) WEB-INF/lib等のライブラリをコピー
		String libraryFolderPath = pluginRootFolderPath + "/runtime/ApplicationRuntime/webapp/WEB-INF/lib";
		// 2.1) コピー
		String libraryFolderTargetPath = tempWebLibFolder.getLocation().toFile().getAbsolutePath();
		try {
			FileUtil.copyFolder(libraryFolderPath, libraryFolderTargetPath, this.notCopyPatterns,new NullProgressMonitor());
			// Returns true only after both copies succeed; a failure in the product copy throws
			// before the library copy starts.
			return true;
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
			throw new CoreException(status);
		} 
	}
	
	/**
	 * Copies the project's page-layout directory straight into the root of
	 * tempWebContextAppFolder, alongside the product tree placed there by copyPluginLibrarys.
	 */
	private boolean copyWebContextResourceFiles(IProject project,IFolder targetRoot,IProgressMonitor monitor) throws CoreException{
		IProgressMonitor submonitor = new SubProgressMonitor(monitor, 1); 
		monitor.setTaskName("画面レイアウトファイル");
		submonitor.beginTask("画面レイアウトファイル", 100);
		try {
			IFolder targetFolder = tempWebContextAppFolder;
			String targetPath = targetFolder.getLocation().toFile().getAbsolutePath();
			IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);
			IResource sourceFolder = projectInfo.getApplicaitonProjectDirectoryByID("page-layout");
			String sourcePath = sourceFolder.getLocation().toFile().getAbsolutePath();
			FileUtil.copyFolder(sourcePath, targetPath, this.notCopyPatterns, submonitor);
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR,"jp.co.eldeto.app.producer.core.codegen",e.getMessage(), e);
			throw new CoreException(status);
			
		}finally{
			submonitor.done();
		}
		return true;
	}
	
	private boolean copyJavaFiles(IFolder targetRoot,IProject project,IProgressMonitor monitor) throws CoreException{
		// The sub-task is sized by the number of source roots; a closed project yields zero roots
		// and copies nothing.
		IPackageFragmentRoot[] sourceFolders = getSourceFolders(JavaCore.create(project));
		
		IProgressMonitor submonitor = new SubProgressMonitor(monitor, 1); 
		submonitor.beginTask("Javaプログラムファイル・モデルファイルをコピーする", sourceFolders.length);
		
		try {
			// Every source root of every project is copied into the same tempWebSrcFolder, so
			// their package trees end up merged in one tree.
			IFolder targetFolder = tempWebSrcFolder;
			
			String targetPath = targetFolder.getLocation().toFile().getAbsolutePath();
			for(IPackageFragmentRoot srcRoot : sourceFolders){
				// Cancellation is checked before each source root is copied.
				if(monitor.isCanceled()){
					throw new OperationCanceledException();
				}
				// Precondition: each source root must be backed by a folder resource for this cast
				// to succeed.
				IResource sourceFolder = (IFolder) srcRoot.getResource();
				String sourcePath = sourceFolder.getLocation().toFile().getAbsolutePath();
				monitor.setTaskName(sourceFolder.getLocationURI().toString());
				FileUtil.copyFolder(sourcePath,targetPath, this.notCopyPatterns, submonitor);
				monitor.worked(1);
 			}
			

		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR,
					"jp.co.eldeto.app.producer.core.codegen",
					e.getMessage(), e);
			throw new CoreException(status);
			
		}finally{
			submonitor.done();
		}
		return true;
	}
	/**
	 * プロジェクトに含まれるソースフォルダのリストを取得します。
	 * @param javaProject
	 * @return
	 * @throws CoreException
	 */
	private IPackageFragmentRoot[] getSourceFolders(IJavaProject javaProject) throws CoreException{
		// A closed Java project yields an empty array rather than an error.
		if(!javaProject.isOpen()){
			return new IPackageFragmentRoot[0];
		}
		List<IPackageFragmentRoot> sourceRoots = new ArrayList<IPackageFragmentRoot>();
		for(IPackageFragmentRoot root : javaProject.getPackageFragmentRoots()){
			// Only K_SOURCE roots are kept; library and binary roots such as JARs are skipped.
			if(root.getKind() == IPackageFragmentRoot.K_SOURCE){
				sourceRoots.add(root);
			}
		}
		return sourceRoots.toArray(new IPackageFragmentRoot[sourceRoots.size()]);
	}
}
