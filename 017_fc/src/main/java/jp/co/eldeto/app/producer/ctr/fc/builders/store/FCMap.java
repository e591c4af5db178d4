/*
 * Keeps an in-memory index, per Eclipse project, of function component (.fc) files and what each
 * one refers to: a Java class, a Java method, a parameter list and a JavaScript path. With it, the
 * FC files tied to a Java type, a method or a JavaScript file can be found. The single shared
 * instance holds one map per project, keyed by each file's workspace path. createProjectAll walks
 * the project's FC folder and loads every file not yet indexed through putFC, while putFC and
 * removeFC keep entries current. Each lookup scans all entries of the project in turn, and only
 * getFCFilesFromJavaClassName scans the folder itself first.
 */
package jp.co.eldeto.app.producer.ctr.fc.builders.store;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.FunctionEditorPlugin;
import jp.co.eldeto.app.producer.ctr.fc.utility.ASTUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.FCUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.JDTUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.JavaType;
import jp.co.eldeto.app.producer.ctr.fc.utility.ResourceUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Eclipse 上の FunctionComponent 情報を格納するクラス
 *
 */
public class FCMap {

	/** インスタンス */
	private static FCMap instance;

	/**
	 * Projectごとのマップ.
	 * { &lt;Project, &lt;FunctionComponentのパス,Simpleな格納クラス&gt;&gt;}
	 */
	private final Map<IProject, Map<String, FCSimpleInfo>> projectMap = new HashMap<>();

	/**
	 * コンストラクタ
	 */
	private FCMap() { }

	/**
	 * インスタンスの取得
	 * @return FCMap
	 */
	public static FCMap getInstance() {
		// Created lazily on the first call; every caller then shares the same instance and its
		// stored maps.
		if(instance == null) {
			instance = new FCMap();
		}
		return instance;
	}

	/**
	 * 指定のプロジェクトのマップを取得する。
	 * @param project
	 * @return Map
	 */
	private Map<String, FCSimpleInfo> getFCMap(IProject project) {
		// Adds an empty map for a project not seen before, so callers, clear included, never get
		// null; merely asking registers the project.
		Map<String, FCSimpleInfo> map = this.projectMap.get(project);
		if(map == null){
			map = new HashMap<>();
			this.projectMap.put(project, map);
		}
		return map;
	}

	/**
	 * 指定のJavaからFCを解析する。
	 * @param project プロジェクト
	 * @param javaFile Java
	 * @param monitor IProgressMonitor
	 * @return List
	 */
	public List<IFile> getFCFilesFromJava(IProject project, IFile javaFile
			,IProgressMonitor monitor) {
		/*
		 * JavaのフルクラスパースはJDTに委譲する。
		 */
		String javaClassName = JDTUtil.getJavaClassName(javaFile);
		// When JDT cannot give the class name from the file, a name derived from the file name is
		// tried instead.
		if(javaClassName == null) {
			javaClassName = JDTUtil.getJavaClassNameByFileName(javaFile);
		}
		// With no class name at all, the error is printed to stderr and an empty list is returned,
		// without scanning the FC folder.
		if(javaClassName == null) {
			String errorMessage = "" + javaFile + " のJavaクラス名を取得できませんでした。";
			System.err.println(errorMessage);
			return new ArrayList<IFile>();
		}
		return getFCFilesFromJavaClassName(project, javaClassName, monitor);
	}

	/**
	 * 指定のJavaClassNameからFCを解析する。
	 * @param javaClassName String
	 * @param monitor IProgressMonitor
	 * @return List
	 */
	public List<IFile> getFCFilesFromJavaClassName(IProject project, String javaClassName
			,IProgressMonitor monitor){
		List<IFile> fcFiles = new ArrayList<IFile>();

		// FCファイルの全配下をパース
		createProjectAll(project,monitor);
		// The scan above has just added any FC files missing from the index, so this lookup sees
		// every FC file under the folder; entries with no Java class are skipped, and class names
		// match ignoring case.
		Map<String, FCSimpleInfo> fcMap = getFCMap(project);
		for(String key : fcMap.keySet()) {
			FCSimpleInfo info = fcMap.get(key);
			if(info.getJavaClassName() == null) {
				// Javaクラスの参照がない
			} else if(info.getJavaClassName().equalsIgnoreCase(javaClassName)) {
				fcFiles.add(info.getFcFile());
			} else {
				// Javaクラスの参照が異なる
			}
		}
		return fcFiles;
	}

	/**
	 * 指定のJavaScriptからFCを解析する。
	 * @param javaScriptFile JavaScript
	 * @return List
	 */
	public List<IFile> getFCFilesFromJS(IProject project, IFile javaScriptFile) {
		List<IFile> fcFiles = new ArrayList<IFile>();
		// JavaScriptソースからJavaScriptルートを引き、
		// JavaScriptルートからの相対パスをFC情報のキーとして利用する。
		IContainer javaScriptFolder = ResourceUtil.getJavaScriptFolder(project);
		// Example: if the JavaScript folder is /proj/js (two segments) and the file is
		// /proj/js/a/b.js, dropping two segments leaves a/b.js, the same folder-relative form
		// stored as an FC's JavaScript path.
		IPath jsFolderPath = javaScriptFolder.getFullPath();
		// JavaScriptルートからの相対パスが得られる。
		IPath jsPath = javaScriptFile.getFullPath().removeFirstSegments(jsFolderPath.segmentCount());
		String jsFileName = jsPath.toPortableString();
		// Unlike the Java class lookup, no folder scan runs here, so only FC files already indexed
		// are found; paths are compared ignoring case.
		Map<String, FCSimpleInfo> fcMap = getFCMap(project);
		for(String key : fcMap.keySet()) {
			FCSimpleInfo info = fcMap.get(key);
			if(info.getJsClassName() == null) {
				// JSクラスの参照がない
			} else if(info.getJsClassName().equalsIgnoreCase(jsFileName)) {
				fcFiles.add(info.getFcFile());
			} else {
				// JSクラスの参照が異なる
			}
		}
		return fcFiles;
	}

	/**
	 * 指定の Java と Java要素 からFCを解析する。
	 * @param project 監視対象とするプロジェクト
	 * @param type 指定のJavaType
	 * @param javaElement 指定のJava要素
	 * @return List
	 */
	public List<IFile> getFCFiles(IProject project, IType type, IJavaElement javaElement) {
		String javaClassName = type.getFullyQualifiedName();
		// javaElement must be a method; the cast fails for any other element.
		IMethod method = (IMethod)javaElement;
		String methodName = method.getElementName();
		StringBuilder sb = new StringBuilder();
		//method.getParameterTypes() はresolve済みでない可能性がある
		for(int i = 0 ; i < method.getParameterTypes().length ; i++) {
			try {
				// resolve
				String javaResolvedTypeName = JDTUtil.getJavaResolvedTypeName(method.getParameterTypes()[i], method.getDeclaringType());
				sb.append(javaResolvedTypeName).append(",");
			} catch (JavaModelException e) {
				// If resolution fails, the raw parameter type signature from JDT is kept instead.
				sb.append(method.getParameterTypes()[i]).append(",");
			}
		}
		String args = sb.toString();
		return getFCFiles(project, javaClassName, methodName, args);
	}


	/**
	 * 指定の FunctionComponent からFCを解析する。
	 * @param project 監視対象とするプロジェクト
	 * @param fc FunctionComponent
	 * @return List
	 */
	public List<IFile> getFCFiles(IProject project, FunctionComponent fc) {
		String javaClassName = fc.getJavaSrcPath();
		String methodName = fc.getJavaMethodName();
		// The argument string is built from the FC's input interfaces exactly as putFC stores it,
		// so the FC finds itself and any other FC bound to the same method.
		String args = getInputString(fc,project);
		return getFCFiles(project, javaClassName, methodName, args);
	}

	/**
	 * FCを解析する。（共通）
	 * @param project 監視対象とするプロジェクト
	 * @param javaClassName Java のFQN
	 * @param methodName 指定のJavaMethod名
	 * @param args 指定のメソッドの引数
	 * @return List
	 */
	public List<IFile> getFCFiles(IProject project, String javaClassName, String methodName, String args) {

		// A match needs class name, method name and argument string all equal, case-sensitively;
		// entries missing a class or method name never match. Only entries already stored are
		// read.
		Map<String, FCSimpleInfo> fcMap = getFCMap(project);
		List<IFile> fcFiles = new ArrayList<IFile>();

		for(String key : fcMap.keySet()) {
			FCSimpleInfo info = fcMap.get(key);
			if(info.getJavaClassName() == null) {
				// Javaクラスの参照がない
			} else if(info.getJavaClassName().equals(javaClassName)) {
				if(info.getJavaMethodName() == null) {
					// Javaメソッド参照がない
				} else if(info.getJavaMethodName().equals(methodName)){
					if(info.getJavaMethodArgs().equals(args)){
						// Javaメソッドの引数が同じ
						fcFiles.add(info.getFcFile());
					} else {
						// Javaメソッド引数が異なる
					}
				} else {
					// Javaメソッド名が異なる
				}
			} else {
				// Javaクラスの参照が異なる
			}
		}
		return fcFiles;
	}

	/**
	 * FCFileを格納する。ドメインモデルの導出。
	 * @param fcFile FCIFile
	 */
    public void putFC(IFile fcFile) {
		try {
			// On IOException the error is logged and the index is left unchanged for this file.
			FunctionComponent functionCompoennt = FCUtil.loadFunctionComponent(fcFile,true);
			putFC(functionCompoennt,fcFile);
		} catch (IOException e) {
            FunctionEditorPlugin.logException(e);
		}
    }

    /**
     * FCFileを格納する。
     * @param functionComponent FunctionComponent
     * @param fcFile FCIFile
     */
    public void putFC(FunctionComponent functionComponent, IFile fcFile) {
    	// Any earlier entry for the same file path is replaced, so calling this again after an
    	// edit refreshes the index.
    	FCSimpleInfo simpleInfo = new FCSimpleInfo();
		simpleInfo.setFcFile(fcFile);
		simpleInfo.setJavaClassName(functionComponent.getJavaSrcPath());
		simpleInfo.setJsClassName(functionComponent.getJavascriptSrcPath());
		simpleInfo.setJavaMethodName(functionComponent.getJavaMethodName());
		simpleInfo.setJavaMethodArgs(getInputString(functionComponent,fcFile.getProject()));
		Map<String, FCSimpleInfo> fcMap = getFCMap(fcFile.getProject());
		fcMap.put(getMapKey(fcFile), simpleInfo);
    }

    /**
     * 指定のFunctionComponentFile情報を取得する。
     * @param file IFile
     * @return FCSimpleInfo
     */
    public FCSimpleInfo getFC(IFile file) {
    	Map<String, FCSimpleInfo> fcMap = getFCMap(file.getProject());
    	// Returns null when the file has not been indexed.
    	return fcMap.get(getMapKey(file));
    }

    /**
     *  FunctionComponentFile 情報を取得するキーを算出する。
     * @param file IFile
     * @return String file path
     */
    private static String getMapKey(IFile file) {
    	// The workspace full path, e.g. /proj/fc/a.fc, tells files apart across the whole
    	// workspace.
    	return file.getFullPath().toPortableString();
    }

    /**
     * FunctionComponentから入力情報の一覧を取得する
     * @param fc FunctionComponent
     * @param project プロジェクト
     * @return 入力情報の一覧(FullyQualifiedName)
     */
    private String getInputString(FunctionComponent fc, IProject project) {
		EList<Interface> inputs = fc.getInterfaces().getInputs();
		StringBuffer sb = new StringBuffer();
		// Adds one comma-terminated entry per input, in input order; with no inputs the result is
		// the empty string.
		for(Interface input : inputs) {
			JavaType type = ASTUtil.createType(input,project);
			String name = "";
			// Uses the canonical name of the loaded class when the type resolves to one, otherwise
			// the class name held by the JavaType.
			if(type.getJavaClass() != null) {
				name = type.getJavaClass().getCanonicalName(); // FQN
			} else {
				name = type.getClassName();
			}
			sb.append(name).append(",");
		}
		return sb.toString();
	}

	/**
	 * 指定のFunctionComponentを削除する。
	 * @param file IFile
	 */
	public void removeFC(IFile file) {
		Map<String, FCSimpleInfo> fcMap = getFCMap(file.getProject());
		fcMap.remove(getMapKey(file));
	}

	/**
	 * 指定プロジェクトのすべてのFCを削除する
	 */
	public void clear(IProject project) {
		// Only the given project's entries are dropped; other projects stay indexed.
		getFCMap(project).clear();
	}

	/**
	 * 全FCファイルの初期情報の格納・解析を行う
	 */
	public void createProjectAll(final IProject project,final IProgressMonitor monitor) {
		try {
			if (monitor != null)
			{
				monitor.subTask("FunctionComponent情報を収集中");
			}
			IContainer folder = ResourceUtil.getFunctionComponentFolder(project);
			// A project without an FC folder is left unindexed, with no error.
			if (folder==null)
			{
				return;
			}
			folder.accept(new IResourceVisitor() {
				// Starts at 1 and is raised before each report, so the monitor receives 2 units
				// for the first FC file, 3 for the second, and so on.
				int worked=1;
				@Override
		        public boolean visit(IResource resource) throws CoreException {
					// Only files whose extension is exactly 'fc' are handled; returning true below
					// lets the visitor descend into every subfolder.
					if(resource instanceof IFile && isFCFile((IFile)resource)) {
		            	IFile fcFile = (IFile)resource;
						if (monitor != null)
						{
							monitor.subTask(String.format("%s を解析中", fcFile.getName()));
						}
						// Uses the same key form as getMapKey; files already indexed are not
						// reloaded, so changes to them reach the index only through putFC or
						// removeFC.
						if (!getFCMap(project).containsKey(fcFile.getFullPath().toPortableString()))
						{
							putFC(fcFile);
						}
						worked++;
						if (monitor != null)
						{
							monitor.worked(worked);
						}
		            }
		            return true;
		        }
			});
		} catch (CoreException e) {
            // A failure during the walk is logged; files visited before it stay indexed.
            FunctionEditorPlugin.logException(e);
		}
	}

	/**
	 * 指定のFCファイルであるかを判定する
	 * @param file IFile
	 * @return boolean
	 */
	private boolean isFCFile(IFile file) {
    	return "fc".equals(file.getFileExtension());
	}

}
