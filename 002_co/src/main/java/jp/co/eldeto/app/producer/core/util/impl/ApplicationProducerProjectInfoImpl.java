/*
 * Resolves the folders, settings and definitions that belong to one producer project in the
 * Eclipse workspace. A folder ID is turned into a relative path by finding its element in an XML
 * directory layout and joining the name attributes of that element and its ancestors. The layout
 * comes from the project's "project_directory" preference, a built-in default, or a layout file
 * shipped with the plugin. Resolved paths go into a static cache keyed by producer ID and shared
 * by every instance, and missing folders are created on request. Other methods read server
 * settings, code-generation defaults, general information and business exception definitions.
 */
package jp.co.eldeto.app.producer.core.util.impl;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDirectoryUtil;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * プロジェクト情報ユーティリティクラス
 * 主にプロジェクトの性質を、各種設定ファイル内容から判定している。
 *
 */
public class ApplicationProducerProjectInfoImpl implements
		IApplicationProducerProjectInfo {

	/** Project ID毎のプロジェクト配下のディレクトリ構成設定キャッシュ  */
	private static Map<String, Map<String, String>> projectDirectoryCache = new HashMap<String, Map<String,String>>();

	/**
	 * 対象のプロジェクト。
	 */
	private IProject applicationProducerProject = null;


	/**
	 * Key into projectDirectoryCache; set once in the constructor, so every instance built for the
	 * same producer ID shares one map of folder ID to path.
	 */
	private String producerId;

	/**
	 * IProjectを指定してインスタンスを生成する。
	 *
	 * @param project 対象のプロジェクト
	 */
	public ApplicationProducerProjectInfoImpl(IProject project) {
		// Looks up the producer ID for the project, then runs the shared constructor.
		this(project,ApplicationProducerProjectManager.getProducerId(project));
	}

	/**
	 * Producer IDを指定してインスタンスを生成する。
	 *
	 * @param producerId Producer ID
	 */
	public ApplicationProducerProjectInfoImpl(String producerId) {
		// Looks up the project for the producer ID; the instance is bound to whatever project that
		// lookup returns.
		this(ApplicationProducerProjectManager.getProjectByProducerId(producerId),producerId);
	}

	/**
	 * IProjectとProducer IDを指定してインスタンスを生成する。
	 *
	 * @param project 対象のプロジェクト
	 * @param producerId Producer ID
	 */
	private ApplicationProducerProjectInfoImpl(IProject project,String producerId) {
		this.applicationProducerProject = project;
		this.producerId = producerId;
		// Makes sure the inner map exists before any lookup, because the folder lookups call
		// get(producerId).put(...) and get(producerId).get(...) without a null check. An existing
		// map is kept, so cached paths outlive the instance that filled them.
		if(!projectDirectoryCache.containsKey(producerId)){
			projectDirectoryCache.put(producerId, new HashMap<String, String>());
		}
	}

	/* (非 Javadoc)
	 * @see ApplicationProducerProjectInfo#getBIZComponentRootFolder()
	 */
	public IResource getBIZComponentRootFolder(){

		return this.getApplicaitonProjectDirectoryByID("biz");
	}

	/* (非 Javadoc)
	 * @see ApplicationProducerProjectInfo#getCTRComponentRootFolder()
	 */
	public IResource getCTRComponentRootFolder(){

		return this.getApplicaitonProjectDirectoryByID("ctr-component");
	}

	/* (非 Javadoc)
	 * @see ApplicationProducerProjectInfo#getCodeGenRootFolder()
	 */
	public IResource getCodeGenRootFolder(){

		return this.getApplicaitonProjectDirectoryByID("codegen-history");
	}

	/* (非 Javadoc)
	 * @see ApplicationProducerProjectInfo#getDAOComponentRootFolder()
	 */
	public IResource getDAOComponentRootFolder(){

		return this.getApplicaitonProjectDirectoryByID("dao");
	}

	/* (非 Javadoc)
	 * @see ApplicationProducerProjectInfo#getFCComponentRootFolder()
	 */
	public IResource getFCComponentRootFolder(){

		return this.getApplicaitonProjectDirectoryByID("function");
	}

	/* (非 Javadoc)
	 * @see ApplicationProducerProjectInfo#getVCComponentRootFolder()
	 */
	public IResource getVCComponentRootFolder(){

		return this.getApplicaitonProjectDirectoryByID("st-component");

	}

	/**
	 * アプリケーション情報でデータを管理しているプロジェクトより
	 * アプリケーションプロジェクトのルートフォルダを取得する。
	 *
	 * @return アプリケーションプロジェクトのルートフォルダ
	 */
	public IResource getProjectRootFolder(){
		// Returns null rather than the project when the manager does not recognise it as a
		// producer project.
		if(!ApplicationProducerProjectManager.isApplicationProducerProject(this.applicationProducerProject)){
			return null;
		}
		return applicationProducerProject;
	}

	/* (非 Javadoc)
	 * @see ApplicationProducerProjectInfo#getPageComponentRootFolder()
	 */
	public IResource getPageComponentRootFolder(){

		return this.getApplicaitonProjectDirectoryByID("page-layout");
	}

	/* (非 Javadoc)
	 * @see ApplicationProducerProjectInfo#getMockupDataFolder()
	 */
	public IResource getMockupDataFolder(){
		//モックアップデータ保存ディレクトリを取得します。
		return this.getApplicaitonProjectDirectoryByID("page-mockup-data");

	}

	/* (非 Javadoc)
	 * @see ApplicationProducerProjectInfo#getSTComponentRootFolder()
	 */
	public IResource getSTComponentRootFolder(){

		return this.getApplicaitonProjectDirectoryByID("st-component");
	}

	public  IResource getApplicaitonProjectDirectoryByID(String folderID) {

		// On a cache hit the stored relative path is resolved under the project root and the
		// folder is created if missing; the preference is not read again.
		String path = projectDirectoryCache.get(this.producerId).get(folderID);
		if(path != null){
			return getApplicaitonProjectFolder(applicationProducerProject, path,true);
		}else{
			// プロジェクトのディレクトリ構成設定の取得
			String xmlFolder = ApplicationProducerProjectManager.getScopedPreferenceStore(applicationProducerProject)
									.getString("project_directory");

			try{
				XMLDocumentImpl documentImpl = null;

				// An empty preference means no layout text is stored, so an empty document is
				// created; the empty document matches no ID, so the default layout is used and
				// saved further down.
				if("".equals(xmlFolder)){

					 documentImpl = XMLDocumentImpl.newDocument();
				}else{

					// The preference holds layout XML as text, the same form that is written back
					// when the default layout is used.
					documentImpl = XMLDocumentImpl.newDocument(xmlFolder);
				}


				return getApplicaitonProjectFolderByID(applicationProducerProject, documentImpl.getDocument(), folderID);
			}catch(Exception e){
				// Any exception from reading the preference text or resolving the ID is rethrown
				// wrapped in an unchecked exception.
				throw new ApplicationProducerProductUnexpectedException("想定外の問題が発生しました...",e);
			}
		}
	}


	/**
	 * プロジェクトに紐づく、モックアップ一時ソースフォルダを取得する。
	 *
	 * @param tempFolderRoot 一時ファイル群ルートフォルダ
	 * @return モックアップ一時ソースフォルダ
	 */
	public  IResource getMockupTempFolder(IFolder tempFolderRoot){
		// Resolved against the given temporary root rather than the project, using the plugin's
		// temporary layout file; the folder is created if missing.
		return getApplicaitonProjectTemplateFolderByID(tempFolderRoot, "mock-up");
	}

	/**
	 * プロジェクトに紐づく、配備一時ソースフォルダを取得する。
	 *
	 * @param tempFolderRoot 一時ファイル群ルートフォルダ
	 * @return 配備一時ソースフォルダ
	 */
	public  IResource getDeploySourceTempFolder(IFolder tempFolderRoot){
		return getApplicaitonProjectTemplateFolderByID(tempFolderRoot, "imart-server");
	}

	/**
	 * プロジェクトに紐づく、ドキュメント設計の一時ソースフォルダを取得する。
	 *
	 * @param tempFolderRoot 一時ファイル群ルートフォルダ
	 * @return ドキュメント設計一時ソースフォルダ
	 */
	public  IResource getDocumentDesignTempFolder(IFolder tempFolderRoot){
		try {
			// Passes create=false, so the returned handle may point to a folder that does not
			// exist yet.
			return getApplicaitonProjectTemplateFolderByID(tempFolderRoot, "desing-doc",false);
		} catch (Exception e) {
			throw new ApplicationProducerProductUnexpectedException("想定外の問題が発生しました...",e);
		}
	}


	public  IResource getApplicaitonProjectTemplateFolderByID(IFolder tempFolderRoot, String folderID) {
		try{
			return getApplicaitonProjectTemplateFolderByID(tempFolderRoot, folderID,true);
		}catch(Exception e){
			throw new ApplicationProducerProductUnexpectedException("想定外の問題が発生しました...",e);

		}
	}

	/**
	 * Parses the layout file in the plugin's install directory on every call. The resolved path is
	 * still stored in the same per-producer cache used for project folder IDs.
	 */
	private  IResource getApplicaitonProjectTemplateFolderByID(IFolder tempFolderRoot, String folderID,boolean create) throws IOException, SAXException {


		// 一時ディレクトリ構成設定ファイルのパス
		String tempFolder = PluginUtil.getPluginOSPathString(Activator.getDefault()) + "/config/GenFileTempDirectory.xml";

		Document mDocument = new XMLDocumentImpl(tempFolder).getDocument();

		return getApplicaitonProjectFolderByID(tempFolderRoot, mDocument, folderID,create);
	}

	/**
	 * Reads the "path" attribute from the merged server settings; returns an empty string when it
	 * is absent, including when reading the settings failed.
	 */
	public String getDebugServerPath() {
		Map<String, String> map = getServerSettingInfo();
		Object path = map.get("path");
		if(path != null){
			return (String)path;
		}
		return "";
	}

	public String getDefaultEncoding(){
		Map<String, String> map = getServerSettingInfo();
		Object encoding = map.get("encoding");
		if(encoding != null){
			return (String)encoding;
		}
		return "";

	}

	public String getDefaultCharset(){
		Map<String, String> map = getServerSettingInfo();
		Object charset = map.get("charset");
		if(charset != null){
			return (String)charset;
		}
		return "";

	}

	/**
	 * Core attributes go into the map first and debug-server attributes are added after, so a key
	 * in both keeps the debug-server value; for example, encoding=A on core and encoding=B on
	 * debug-server gives B. I/O, parse and workspace errors are only printed, and the map built up
	 * to that point is returned, possibly empty.
	 */
	private Map<String, String> getServerSettingInfo() {

		XMLDocumentImpl impl = null;
		Map<String, String> map = new HashMap<String, String>();
		try {

			IFolder privateFolder = ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(applicationProducerProject, "im-privates");
			IFile privateDebugServerFile = privateFolder.getFile("debugServerSettings.local");

			// The private local settings file is created on first use by copying the project's
			// root settings file with force set; the refresh lets the workspace see the copied
			// file.
			if(!privateDebugServerFile.exists()) {

				// ローカルプライベート設定ファイルがプロジェクト中に存在しない場合、.intra-martファイルをコピー
				IFile imartFile = applicationProducerProject.getFile(".intra-mart");
				imartFile.copy(privateDebugServerFile.getFullPath(), Boolean.TRUE, new NullProgressMonitor());

				//Refresh
				privateDebugServerFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			}

			File file = privateDebugServerFile.getLocation().toFile();
			// Checks the file on the local file system; if it is missing here, an empty map is
			// returned.
			if(file.exists()){
				impl = new XMLDocumentImpl(file);
				Node core = impl.getFirstNodeByPath("intra-mart/core");
				map = impl.getNodeAttributes(core);
				 Node server = impl.getFirstNodeByPath("intra-mart/core/debug-server");
				Map<String, String> debugServerAttributes = impl.getNodeAttributes(server);
				map.putAll(debugServerAttributes);
			}
		}catch (IOException e) {
			e.printStackTrace();
		}catch (SAXException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return map;
	}





	/* (非 Javadoc)
	 * @see ApplicationProducerProjectInfo#getApplicationGeneralInfo()
	 */
	public Map<String, String> getApplicationGeneralInfo(){

		// Keys missing from the "generalInfo" preference node come back as empty strings from
		// getString. The producer ID is added so callers get it together with the stored values.
		Map<String, String> map = new HashMap<String, String>();
		ProjectScope scope = new ProjectScope(applicationProducerProject);
		ScopedPreferenceStore ps = new ScopedPreferenceStore(scope,"generalInfo");


		String  provider = ps.getString("component.provider");
		String  version = ps.getString("component.version");
		String  projectName = ps.getString("project.projectKanjiName");
		String  systemURL = ps.getString("docgen.systemURL");
		String  documentAuthor = ps.getString("docgen.documentAuthor");
		String  documentCreateDate = ps.getString("docgen.documentCreateDate");
		map.put("component.provider", provider);
		map.put("component.version", version);
		map.put("project.projectKanjiName", projectName);
		map.put("docgen.systemURL", systemURL);
		map.put("docgen.documentAuthor", documentAuthor);
		map.put("docgen.documentCreateDate", documentCreateDate);
		map.put("ApplicationProducer.ProjectId", producerId);

		return map;
	}


	/**
	 * コード生成時のデフォルト情報を取得する。
	 * @return サブパッケージやイベントリスナクラスなどのコード生成情報。
	 */
	public Map<String, String> getApplicationCodeGenDefaultInfo(){

		Map<String, String> map = new HashMap<String, String>();

		// Each value is read from the project properties through PluginUtil; only the two listener
		// class entries get a fallback.
		String pattern = PluginUtil.getProperty(applicationProducerProject, "noCopyPattern");

		String javaEE_ServeSubPackage = PluginUtil.getProperty(applicationProducerProject, "javaee.service.subpackage");
		String javaEE_CTRSubPackage = PluginUtil.getProperty(applicationProducerProject, "javaee.event.ctr.subpackage");
		String javaEE_BizSubPackage = PluginUtil.getProperty(applicationProducerProject, "javaee.event.biz.subpackage");
		String javaEE_DaoSubPackage = PluginUtil.getProperty(applicationProducerProject, "javaee.dao.subpackage");



		String javaEE_ApplicationId = PluginUtil.getProperty(applicationProducerProject, "applicaiton.id");

		String javaEE_BatchPackage = PluginUtil.getProperty(applicationProducerProject, "javaee.patch.subpackage");

		String javaEE_WebServicePackage = PluginUtil.getProperty(applicationProducerProject, "javaee.webservice.subpackage");

		String javaEE_EventListenerFactory_CLASS = PluginUtil.getProperty(applicationProducerProject, "eventListenerFactory.class");


		String javaEE_EventListener_SUPER_CLASS = PluginUtil.getProperty(applicationProducerProject, "eventListener.class");

		String notCreateJavaModelPattern= PluginUtil.getProperty(applicationProducerProject, "notCreateJavaModelPattern");
		map.put("noCopyPattern", pattern);
		map.put("notCreateJavaModelPattern", notCreateJavaModelPattern);

		map.put("javaee.service.subpackage", javaEE_ServeSubPackage);
		map.put("javaee.event.ctr.subpackage", javaEE_CTRSubPackage);
		map.put("javaee.event.biz.subpackage", javaEE_BizSubPackage);
		map.put("javaee.dao.subpackage", javaEE_DaoSubPackage);

		map.put("applicaiton.id", javaEE_ApplicationId);

		map.put("javaee.patch.subpackage", javaEE_BatchPackage);

		map.put("javaee.webservice.subpackage", javaEE_WebServicePackage);


		// An empty factory class property is replaced by the standard factory class name; a
		// non-empty value is used as it is.
		if(javaEE_EventListenerFactory_CLASS.equals("")){

			javaEE_EventListenerFactory_CLASS  = "jp.co.eldeto.framework.base.event.StandardEventListenerFactory";
		}

		map.put("eventListenerFactory.class", javaEE_EventListenerFactory_CLASS);


		// Same fallback rule for the event listener superclass.
		if(javaEE_EventListener_SUPER_CLASS.equals("")){

			javaEE_EventListener_SUPER_CLASS  = "jp.co.eldeto.framework.base.event.StandardEventListener";
		}

		map.put("eventListener.class", javaEE_EventListener_SUPER_CLASS);


		return map;
	}

	/**
	 * Splits the stored pattern on the literal ",@,". For example ".*\\.bak,@,CVS" gives the two
	 * regular expressions ".*\\.bak" and "CVS". An empty property gives an empty list.
	 */
	public List<String> getNotCopyPattern(){

		//　コピー対象外ファイル名パターン（",@,"区切り）
		Map<String, String> pagmap = getApplicationCodeGenDefaultInfo();
		String pattern =  pagmap.get("noCopyPattern");

		List<String> contents = new ArrayList<String>();
		if(!pattern.equals("")){
			String[]  items = pattern.split(",@,");

			for(String str : items){

				contents.add(str);
			}
		}


		return contents;
	}

	/**
	 * Each call reloads the properties and recompiles every pattern; a pattern that is not a valid
	 * regular expression throws PatternSyntaxException.
	 */
	public boolean isCopyThisFile(File file) {


		List<String> regulars = getNotCopyPattern();

		List<Pattern> patternArrayList = new ArrayList<Pattern>();
		for(int i =0;i<regulars.size();i++){
			Pattern reg = Pattern.compile(regulars.get(i));

			patternArrayList.add(reg);
		}



		boolean isCopy = true;
		for(Pattern patter : patternArrayList){

			// matches() must match the whole file name, not a part of it: ".*\\.bak" rejects
			// "a.bak" but lets "a.bak.txt" through. The first match decides, and a file matching
			// no pattern is copied.
			if(patter.matcher(file.getName()).matches()){
				isCopy = false;
				break;
			}
		}


		return isCopy;
	}

	/**
	 * 業務例外情報を取得する。
	 *
	 * 自身のプロジェクトに定義されている場合はそれを返却、存在しない場合に参照先プロジェクトを探索する。
	 * いずれにも存在しない場合はnullを返却する。
	 *
	 * @param id 業務例外ID
	 * @return 業務例外定義
	 */
	public FCException getFCException(String id) {

		// The project's own definition always takes precedence over any referenced project's.
		FCException fcException = ApplicationProducerProjectManager.getFCException(applicationProducerProject, id);
		if(fcException != null){
			return fcException;
		}

		// 参照先プロジェクト検索
		List<IProject> dependenceProjects = ProjectUtil.getReferencedProjects(applicationProducerProject);
		for(IProject project :  dependenceProjects){
			// Referenced projects that are missing or closed are skipped, not treated as errors;
			// the first open project in list order that defines the ID wins.
			if(!project.exists() || !project.isOpen()){
				continue;
			}

			fcException = ApplicationProducerProjectManager.getFCException(project, id);
			if(fcException != null){
				return fcException;
			}
		}
		return null;
	}

	public String getApplciationProjectAliasName(){

		Map<String, String> map = getApplicationGeneralInfo();
		return map.get("project.projectKanjiName");

	}

	@Deprecated
	public String getApplicaitonID() {

		// Obtained from the manager by producer ID, not from this instance's properties.
		return ApplicationProducerProjectManager.getJavaEEApplicationIdByProducerId(producerId);

	}

	public String getHelperBeanSubPackageName(){

		return PluginUtil.getProperty(applicationProducerProject, "javaee.helperBean.subpackage");
	}

	public String getServiceSubPackageName() {

		return PluginUtil.getProperty(applicationProducerProject, "javaee.service.subpackage");
	}

	public String getEventCtrSubPackageName() {
		return PluginUtil.getProperty(applicationProducerProject, "javaee.event.ctr.subpackage");
	}

	public String getEventBizSubPackageName() {
		return PluginUtil.getProperty(applicationProducerProject, "javaee.event.biz.subpackage");
	}

	public String getDaoSubPackageName() {
		return PluginUtil.getProperty(applicationProducerProject, "javaee.dao.subpackage");
	}


	/**
	 * Reads the property key "javaee.patch.subpackage", the same key stored for the batch package
	 * in the code-generation defaults.
	 */
	public String getBatchSubPackageName(){
		return PluginUtil.getProperty(applicationProducerProject, "javaee.patch.subpackage");
	}

	public String getWebServiceSubPackageName(){
		return PluginUtil.getProperty(applicationProducerProject, "javaee.webservice.subpackage");
	}

	/**
	 * 一時ファイル格納用の一時フォルダを作成する。
	 * 日時をベースとしたフォルダを作成する。
	 */
	@Override
	public IFolder createTempRootFolder() throws CoreException{
		// Creates the folder with force=true and local=false. Two calls in the same second produce
		// the same name, and creating an existing folder fails with CoreException.
		IFolder tempRootFolder = getTempRootFolder();
		tempRootFolder.create(true, false, new NullProgressMonitor());
		return tempRootFolder;
	}

	@Override
	public IFolder getTempRootFolder() {
		// The folder name is a 14-digit local timestamp to the second, taken when this method
		// runs, so a later call usually returns a different folder.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		// The code-generation history root is resolved through the folder cache and created if
		// missing; the cast assumes it resolves to a folder.
		IFolder resource = (IFolder)getCodeGenRootFolder();

		return resource.getFolder(dateFormat.format(new Date()));
	}

	private  IResource getApplicaitonProjectFolderByID(IContainer tempFolderRoot,Document mDocument,  String folderID) {
		return getApplicaitonProjectFolderByID(tempFolderRoot,mDocument,  folderID,true);
	}

	/**
	 * 共通の処理でプロジェクトに紐づく指定のフォルダを取得する。
	 *
	 * @param tempFolderRoot 書き込まれるルートフォルダ
	 * @param mDocument xmlドキュメント情報の設定
	 * @param folderID 取得対象のディレクトリID
	 * @param create 存在しない場合に作成するかどうか
	 * @return 作成あるいは存在するフォルダパス
	 */
	private  IResource getApplicaitonProjectFolderByID(IContainer tempFolderRoot,Document mDocument,  String folderID,boolean create) {

		String path = "";
		// Matches elements by tag name anywhere in the document; when several share the tag, only
		// the first in document order is used.
		NodeList list = mDocument.getElementsByTagName(folderID);

		if(list==null || list.getLength()==0){

			// If the ID is not in the given document, the built-in default layout is searched
			// instead. That default is saved as the project's "project_directory" preference text,
			// even when the lookup came from the plugin's temporary layout, so later uncached
			// project lookups parse it.
			XMLDocumentImpl docImpl = ApplicationProducerDirectoryUtil.getDefaultDirectorySetting();
			list = docImpl.getDocument().getElementsByTagName(folderID);


			try {
				ApplicationProducerProjectManager.setProperty(applicationProducerProject, "project_directory", docImpl.toString());
			} catch (CoreException e) {
				throw new ApplicationProducerProductUnexpectedException("想定外の問題が発生しました...",e);
			}

		}

		if(list != null &&  list.getLength()>0){
			Node tmpNode = list.item(0);

			// The leaf's name attribute is used untrimmed, while ancestor names are trimmed before
			// being prepended. DOM getAttribute returns an empty string for a missing attribute,
			// so an unnamed ancestor adds an empty segment.
			if(tmpNode instanceof Element){
				String nodeValue = ((Element)tmpNode).getAttribute("name");
				path = nodeValue;
			}

			// Walks upward until the parent is the document's root element, so the root's own name
			// is never part of the path. For example, root > src(name="src") > biz(name="biz")
			// gives "src/biz". An element that is a direct child of the root gives just its own
			// name.
			while(tmpNode.getParentNode() != tmpNode.getOwnerDocument().getDocumentElement()){

				tmpNode = tmpNode.getParentNode();
				if(tmpNode instanceof Element){
					String nodeValue = ((Element)tmpNode).getAttribute("name");
					path = nodeValue.trim() + "/" + path;
				}
			}
		}

		// An empty path means the ID is defined in neither document, or its element has an empty
		// name.
		if("".equals(path)){
			throw new ApplicationProducerCoreRuntimeException("フォルダーID '"+folderID+"' は定義されていない。。");
		}

		// Cached only after a non-empty path is found, so failed lookups are retried on the next
		// call.
		projectDirectoryCache.get(this.producerId).put(folderID, path);

		return getApplicaitonProjectFolder(tempFolderRoot, path,create);
	}


	/**
	 * アプリケーションプロジェクト内のフォルダパスを算出する。
	 *
	 * @param tempFolderRoot ルートフォルダ
	 * @param path ファイルフォルダパス
	 * @param create 存在しない場合に作成するかどうか
	 * @return 設定先のフォルダ情報。
	 */
	private  IFolder getApplicaitonProjectFolder(IContainer tempFolderRoot,String path,boolean create){

		// The path is treated as relative to the given container; no folder is created unless
		// create is true and the folder does not exist.
		IPath resourcePath  = new Path(path);
		IFolder folder = tempFolderRoot.getFolder(resourcePath);



		if(create && !folder.exists()) {
			try {


				FileUtil.createFolder(folder, true, false, new NullProgressMonitor());

			} catch (CoreException e) {
				throw new ApplicationProducerProductUnexpectedException("想定外の問題が発生しました...",e);

			}
		}
		return folder;
	}

	public IFolder getWorkRootFolder() throws CoreException{

		// Uses the fixed name ".im_work", not the directory layout or the cache, and creates the
		// folder with force=false and local=true when missing.
		IFolder folder = applicationProducerProject.getFolder(".im_work");
		if(!folder.exists()){
			folder.create(false, true, new NullProgressMonitor());
		}
		return folder;
	}

	/**
	 * ドメインルートフォルダを取得。
	 * @return ドメイン定義ルートフォルダ
	 */
	public IResource getDomainDefinitonFolder() {

		// Resolved through the same cache and layout lookup as the other project folders, so it is
		// created if missing.
		return getApplicaitonProjectDirectoryByID("domain-def");
	}

	/**
	 * XSDスキーマの変換処理を実施する。
	 *
	 * @param xsdFile xsdスキーマファイル
	 */
	public void convertXsdSchema(IFile xsdFile) throws CoreException {

		// Delegates the whole conversion to XSDUtil; CoreException from it passes straight through
		// to the caller.
		XSDUtil.convertXsdSchema(xsdFile);
	}


	@Override
	public String getVersion() throws CoreException {
		// Reads "component.version" from the project properties through PluginUtil, not from the
		// "generalInfo" preference node used by getApplicationGeneralInfo.
		return PluginUtil.getProperty(applicationProducerProject, "component.version");
	}

}
