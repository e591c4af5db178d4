package jp.co.eldeto.app.producer.core.util;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.fc.FCException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Read access to a producer project's folders, generation settings and sub-package names.
 */
public interface IApplicationProducerProjectInfo {

	/**
	 * Get Producer プロジェクトの ルートフォルダー 情報
	 * @return IResource
	 */
	public IResource getProjectRootFolder();

	/**
	 * Get ST コンポーネントが存在する フォルダー 情報
	 * @return IResource
	 */
	public IResource getSTComponentRootFolder();

	/**
	 * Get ページコンポーネントが存在する フォルダー 情報
	 * @return IResource
	 */
	public IResource getPageComponentRootFolder();

	/**
	 * Get コンテローラコンポーネントが存在する フォルダー 情報
	 * @return IResource
	 */
	public IResource getCTRComponentRootFolder();

	/**
	 * Get Bizコンポーネントが存在する フォルダー 情報
	 * @return IResource
	 */
	public IResource getBIZComponentRootFolder();

	/**
	 * Get Codegen 情報
	 * @return IResource
	 */
	public IResource getCodeGenRootFolder();

	/**
	 * Get Application Code Directory 情報
	 * @return IResource
	 */
	public IResource getApplicaitonProjectDirectoryByID( String id );

	/**
	 * Get Debug Server Path 情報
	 * @return String
	 */
	public String getDebugServerPath();

	/**
	 * Get Default Encoding 情報
	 * @return String
	 */
	public String getDefaultEncoding();

	/**
	 * Get Default Charset 情報
	 * @return String
	 */
	public String getDefaultCharset();

	/**
	 * Application Projectの基本情報を戻します<br>
	 * 1.指定されたプロジェクト名<br>
	 * 　<SYSTEM_DEFINITION>フォルダ配下の<APL_NAME>ID=?</APL_NAME><br>
	 * 2.指定されたプロジェクト名<br>
	 * 　<SYSTEM_DEFINITION>フォルダ配下の<APL_NAME>NAME=?</APL_NAME><br>
	 * @return Map<String, String>
	 */
	public Map<String, String> getApplicationGeneralInfo();

	/**
	 * Application Projectの基準情報からCODE_GEN_DEFINITION.xmlを格納する<br>
	 * Modelを戻します。<br>
	 * @return Map<String, String>
	 */
	public Map<String, String> getApplicationCodeGenDefaultInfo();

	/**
	 * Function Controller Exception IDを利用して <br>
	 * Function Controller Exception案内を戻します。<br>
	 * @param exceptionId String
	 * @return FCException
	 */
	public FCException getFCException( String exceptionId );

	/**
	 * Get Application Project Alias Name 情報
	 * @return String
	 */
	public String getApplciationProjectAliasName();

	/**
	 * Get Application ID 情報
	 * @return String
	 */
	public String getApplicaitonID();

	/**
	 * Application Project の基本情報に存在する
	 * HelperBeanサブパッケージ名を戻します。
	 * @return
	 */
	public String getHelperBeanSubPackageName();

	/**
	 * Application Project の基本情報に存在する
	 * サービスサブパッケージ名を戻します。
	 * @return
	 */
	public String getServiceSubPackageName();

	/**
	 * Application Project の基本情報に存在する
	 * イベントコントローラーサブパッケージ名を戻します。
	 * @return
	 */
	public String getEventCtrSubPackageName();

	/**
	 * Application Project の基本情報に存在する
	 * イベントビジネスサブパッケージ名を戻します。
	 * @return
	 */
	public String getEventBizSubPackageName();

	/**
	 * Application Project の基本情報に存在する
	 * DAOサブパッケージ名を戻します。
	 * @return
	 */
	public String getDaoSubPackageName();

	/**
	 * Application Project の基本情報に存在する
	 * バッチサブパッケージ名を戻します。
	 * @return
	 */
	public String getBatchSubPackageName();

	/**
	 * Application Project の基本情報に存在する
	 * Webサービスサブパッケージ名を戻します。
	 * @return
	 */
	public String getWebServiceSubPackageName();

	/**
	 * @category Mockup
	 * @return
	 */
	public IResource getMockupTempFolder(IFolder tempFolder);

	/**
	 * @category Debug execution
	 */
	public IResource getDeploySourceTempFolder(IFolder tempFolder);

	/**
	 * @category Document Design
	 * @return
	 */
	public IResource getDocumentDesignTempFolder(IFolder tempFolder);

	/**
	 * Create temporary folder with proejct level.
	 * @return
	 * @throws CoreException
	 */
	public IFolder createTempRootFolder() throws CoreException;

	/**
	 * Get temporary folder with proejct level.
	 * @return
	 */
	public IFolder getTempRootFolder();

	/**
	 * @category Document Design
	 * @return
	 */
	public IFolder getWorkRootFolder() throws CoreException;

	/**
	 * Returns the folder holding domain definitions; may throw when project resources cannot be
	 * read.
	 */
	public IResource getDomainDefinitonFolder() throws CoreException;

	/**
	 * Returns the version string held for the project; may throw when project resources cannot be
	 * read.
	 */
	public String getVersion() throws CoreException;

	/**
	 * Converts the given XSD file; resource failures surface as CoreException.
	 */
	public void convertXsdSchema(IFile xsdFile) throws CoreException;
}
