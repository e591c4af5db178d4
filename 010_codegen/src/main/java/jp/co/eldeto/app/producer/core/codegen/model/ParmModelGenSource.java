/*
 * Gathers what component code generation needs about its target: the Eclipse project with its
 * encoding and charset settings, package and direct source and webapp paths and folders, option
 * flags, and one load-data object per component kind (ST, CTR, BIZ, VC, batch, web service,
 * event). Nearly all members are plain accessors. The exception is the web service pair, which
 * derives a WEB-INF/services folder under the direct webapp folder, creates it in the workspace
 * and reports it as a folder or an OS path, so setDirectTempWebappFolder must run before either is
 * called.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import jp.co.eldeto.app.producer.core.util.FileUtil;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * コンポーネントコードを生成するソースで使用するデータ群
 */
public class ParmModelGenSource {

	/**
     * JavaEEが選択されているか？
     */
    private boolean isJavaEESelection = true;

    /**
     * 選択されているオプションのインデックス
     */
    private int selectedOption = -1;

    /**
     * 選択プロジェクト名
     */
    private String selectProjectName = "";

    /**
     * Folderで使用されているencoding設定値
     */
    private String folderUsedEncoding = "";

    /**
     * フォルダーで使用されているcharset設定値
     */
    private String folderUsedCharset = "";

    /**
     * 選択プロジェクトのencoding
     */
    private String encoding = "";

    /**
     * 選択プロジェクトのcharset
     */
    private String charset = "";

    /**
     * jsファイル配置先src相対パス
     */
    private String jsSrcRootPath = "";

    /**
     * アプリケーションID
     */
    private String applicationId = null;

    /**
     * アプリ相対パス
     */
    private String comPackagePath = null;

    /**
     * 直指定Srcパス
     */
    private String directTempSrcPath = null;

    /**
     * 直指定Webappパス
     */
    private String directTempWebappPath = null;
    

    /**
     * 直指定srcフォルダ
     */
    private IFolder directTempSrcFolder = null;

    /**
     * 直指定Webappフォルダ
     */
    private IFolder directTempWebappFolder = null;

    /**
     * 対象プロジェクト
     */
    private IProject project = null;

    /**
     * ST情報
     */
    private ParmModelLoadST pModelLoadST = null;

    /**
     * オプションが有効かどうか true:有効 false:無効
     */
    private boolean isOptionValid = false;

    /**
     * SrcFolder直下をリンクするか
     */
    private boolean isSourceFolderLink = true;

    /**
     * コンポーネントのタイプ
     */
    private String componentType = null;

    /**
     * CTR情報
     */
    private ParmModelLoadCTR pModelLoadCTR = null;

    /**
     * BIZ情報
     */
    private ParmModelLoadBIZ pModelLoadBIZ = null;
    
    /**
     * VC情報
     */
    private ParmModelLoadVC pModelLoadVC = null;
    
    /**
     * Batch情報
     */
    private ParmModelLoadBS pModelLoadBatch = null;
    
    /**
     * WebService情報
     */
    private ParmModelLoadWS pModelLoadWS = null;
    
    /**
     * 全てのコンポーネントを生成するか
     */
    private boolean isGenerateAllofComponents;

    /**
     * イベントコンポーネント情報
     */
    private ParmModelLoadEvent pModelLoadEVT = null;


    /**
     * Like the other load-data fields, this starts null and is filled only by its setter; the
     * getter does not create one on demand.
     */
    public ParmModelLoadST getPModelLoadST() {
        return pModelLoadST;
    }

    public void setPModelLoadST(ParmModelLoadST pModelLoadST) {
        this.pModelLoadST = pModelLoadST;
    }

    /**
     * applicationId, comPackagePath and the direct path strings default to null, while project
     * name, encoding, charset and jsSrcRootPath default to the empty string, so checks for an
     * unset value differ by field.
     */
    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getComPackagePath() {
        return comPackagePath;
    }

    public void setComPackagePath(String comPackagePath) {
        this.comPackagePath = comPackagePath;
    }

    /**
     * The direct path strings are kept apart from the IFolder fields; setting a path does not set
     * the matching folder, nor the reverse.
     */
    public String getDirectTempSrcPath() {
        return directTempSrcPath;
    }

    public void setDirectTempSrcPath(String directTempSrcPath) {
        this.directTempSrcPath = directTempSrcPath;
    }

	public String getDirectTempWebappPath() {
		return directTempWebappPath;
	}

	public void setDirectTempWebappPath(String directTempWebappPath) {
		this.directTempWebappPath = directTempWebappPath;
	}

	/**
	 * Defaults to true, as does isSourceFolderLink; isOptionValid and isGenerateAllofComponents
	 * default to false.
	 */
	public boolean isJavaEESelection() {
        return isJavaEESelection;
    }

	public void setJavaEESelection(boolean isJavaEESelection) {
		this.isJavaEESelection = isJavaEESelection;
	}

    /**
     * Separate from folderUsedEncoding and folderUsedCharset; nothing here copies one pair into
     * the other, and all four start as the empty string.
     */
    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding)  {
        this.encoding = encoding;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getJsSrcRootPath() {
        return jsSrcRootPath;
    }

    public void setJsSrcRootPath(String jsSrcRootPath) {
        this.jsSrcRootPath = jsSrcRootPath;
    }

    public IProject getProject() {
        return project;
    }

    public void setProject(IProject project) {
        this.project = project;
    }

    public IFolder getDirectTempSrcFolder() {
        return directTempSrcFolder;
    }

    public void setDirectTempSrcFolder(IFolder directTemSrcFolder) {
        this.directTempSrcFolder = directTemSrcFolder;
    }

    /**
     * This folder is the base for getDirectTempWebServiceFolder, which dereferences it without a
     * check, so it must be set first.
     */
    public IFolder getDirectTempWebappFolder() {
        return directTempWebappFolder;
    }

    public void setDirectTempWebappFolder(IFolder directTemWebappFolder) {
        this.directTempWebappFolder = directTemWebappFolder;
    }

    /**
     * @return pModelLoadCTR
     */
    public ParmModelLoadCTR getPModelLoadCTR() {
        return pModelLoadCTR;
    }

    /**
     * @param pModelLoadCTR セットする pModelLoadCTR
     */
    public void setPModelLoadCTR(ParmModelLoadCTR pModelLoadCTR) {
        this.pModelLoadCTR = pModelLoadCTR;
    }

    /**
     * @param pModelLoadBIZ セットする pModelLoadBIZ
     */
    public void setPModelLoadBIZ(ParmModelLoadBIZ pModelLoadBIZ) {
        this.pModelLoadBIZ = pModelLoadBIZ;
    }

    public ParmModelLoadBIZ getPModelLoadBIZ() {
        return pModelLoadBIZ;
    }

    public boolean isOptionValid() {
        return isOptionValid;
    }

    public void setOptionValid(boolean isOptionValid) {
        this.isOptionValid = isOptionValid;
    }

    /**
     * @return isSourceFolderLink
     */
    public boolean isSourceFolderLink() {
        return isSourceFolderLink;
    }

    /**
     * @param isSourceFolderLink セットする isSourceFolderLink
     */
    public void setSourceFolderLink(boolean isSourceFolderLink) {
        this.isSourceFolderLink = isSourceFolderLink;
    }

    /**
     * @return componentType
     */
    public String getComponentType() {
        // Kept as a free-form string; nothing in this class checks it against which load-data
        // field is set.
        return componentType;
    }

    /**
     * @param componentType セットする componentType
     */
    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    /**
     * @return selectedOption
     */
    public int getSelectedOption() {
        // Starts at -1, outside any zero-based index range, until setSelectedOption stores a real
        // index.
        return selectedOption;
    }

    /**
     * @param selectedOption セットする selectedOption
     */
    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    public String getSelectProjectName() {
        return selectProjectName;
    }

    public void setSelectProjectName(String selectProjectName) {
        this.selectProjectName = selectProjectName;
    }

    public String getFolderUsedEncoding() {
        return folderUsedEncoding;
    }

    public void setFolderUsedEncoding(String folderUsedEncoding) {
        this.folderUsedEncoding = folderUsedEncoding;
    }

    public String getFolderUsedCharset() {
        return folderUsedCharset;
    }

    public void setFolderUsedCharset(String folderUsedCharset) {
        this.folderUsedCharset = folderUsedCharset;
    }

    /**
     * @return pModelLoadEVT
     */
    public ParmModelLoadEvent getPModelLoadEVT() {
        return pModelLoadEVT;
    }

    /**
     * @param eventModel セットする eventModel
     */
    public void setPModelLoadEVT(ParmModelLoadEvent eventModel) {
        this.pModelLoadEVT = eventModel;
    }

	/**
	 * @return the pModelLoadVC
	 */
	public ParmModelLoadVC getPModelLoadVC() {
		return pModelLoadVC;
	}
	
	/**
	 * @param pModelLoadVC セットする pModelLoadVC
	 */
	public void setPModelLoadVC(ParmModelLoadVC pModelLoadVC) {
		this.pModelLoadVC = pModelLoadVC;
	}
	
    public void setPModelLoadBatch(ParmModelLoadBS pModelLoadBatch) {
        this.pModelLoadBatch = pModelLoadBatch;
    }

    public ParmModelLoadBS getPModelLoadBatch() {
        return pModelLoadBatch;
    }
    
    /**
	 * @return pModelLoadWS
	 */
	public ParmModelLoadWS getPModelLoadWS() {
		return pModelLoadWS;
	}
	
	/**
	 * The web service load data is independent of the web service folder methods below, which use
	 * only directTempWebappFolder.
	 */
	public void setPModelLoadWS(ParmModelLoadWS pModelLoadWS) {
		this.pModelLoadWS = pModelLoadWS;
	}
	
	public String getDirectTempWebServicePath() throws CoreException {
		// Goes through the folder method, so even asking for the path runs the same
		// FileUtil.createFolder call first.
		IFolder path = getDirectTempWebServiceFolder();
		// getRawLocation gives the file system location, and toOSString renders it with the
		// platform's separators, for example backslashes on Windows.
		return path.getRawLocation().toOSString();
	}
	
	public IFolder getDirectTempWebServiceFolder() throws CoreException {
		// The relative path is resolved under directTempWebappFolder, so a webapp folder at
		// /proj/WebContent yields /proj/WebContent/WEB-INF/services.
		IFolder path = directTempWebappFolder.getFolder(new Path("WEB-INF/services"));
		// Runs with a NullProgressMonitor, so no progress is reported, and it runs on every call
		// because nothing caches the folder.
		FileUtil.createFolder(path,false,true,new NullProgressMonitor());
		return path;
	}

	/**
	 * The field has no explicit initializer, so it starts false by the Java default.
	 */
	public void setGenerateAllofComponents(boolean isGenerateAllofComponents) {
		this.isGenerateAllofComponents = isGenerateAllofComponents;
	}

	public boolean isGenerateAllofComponents() {
		return isGenerateAllofComponents;
	}

}
