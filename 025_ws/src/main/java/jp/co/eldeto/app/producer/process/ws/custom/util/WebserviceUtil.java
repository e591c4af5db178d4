/*
 * Static helpers for web service components: they create, load and save WebserviceComponent models
 * through EMF resources, number elements and edges inside a component, collect its end elements,
 * check variable names and build the platform URI of a service component file. Loading and saving
 * go through getResource(IFile, boolean), which picks one of two lazily created, process-wide
 * resource sets. A read-only load and an editor load of the same file therefore give separate
 * Resource objects, while repeated loads in one mode share one. Components created or loaded here
 * pass through initializeService before they are returned.
 */
package jp.co.eldeto.app.producer.process.ws.custom.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * WebserviceUtil
 * WSコンポーネントのユーティリティホルダ
 *
 */
public class WebserviceUtil {
	
	/**変数正規表現*/
	private static String regVar = "[a-zA-Z_][a-zA-Z0-9_]*";
	
	/**変数Pattern*/
	private static Pattern varPattern = Pattern.compile(regVar);
	
	/**
	 * ルート要素のIDを生成する
	 * @return
	 */
	public static String createElementID(){
		DiagramUtilImpl diagramUtilImpl=new DiagramUtilImpl();
		return diagramUtilImpl.getAutoGenerateID();
	}
	
	/**
	 * 変数命名規則をチェック
	 * @param varName String
	 * @return true:OK false:NG
	 */
	public static boolean checkVariableName(String varName) {

		// matches() needs the whole string to fit the pattern: "_a1" and "item2" pass, while
		// "2item", "a-b" and the empty string fail; varName must not be null.
		Matcher matcher = varPattern.matcher(varName);
		if( matcher.matches() ) {
			return true;
		}
		return false;
	}
	
	/**
	 * [概　要]リソース取得
	 * 
	 * @param file IFile
	 * @return Resource　リソース
	 */
	public static Resource getResource(IFile file) {
		// Unlike getResource(IFile, boolean), this builds a new ResourceSet on every call and only
		// creates the Resource without loading it, so the result starts empty whether or not the
		// file exists.
		URI uri  = URI.createPlatformResourceURI(file.getFullPath().toPortableString(),true);
		ResourceSet resourceSet = new ResourceSetImpl();
		// Registers ProcessPackage under this namespace key, so documents that name it are read
		// with the process model.
		resourceSet.getPackageRegistry().put("jp.co.melmelor.app.producer.core.batch",ProcessPackage.eINSTANCE);
		Resource resource = resourceSet.createResource(uri);		
		return resource;
	}
	/**
	 * 要素のIDXを採番する
	 * @param element
	 */
	public static void setIDX(AbstractComponent component, AbstractElement element){
		// largestIDX is the highest number handed out so far in this component, kept as a string,
		// and "" means none yet. For "" the element gets "0"; for "4" it gets "5" and the
		// component's counter becomes "5". Any other non-numeric value makes parseInt throw
		// NumberFormatException.
		String largestIDX = component.getLargestIDX();
		Integer IDX = 0;
		if(!"".equals(largestIDX)){
			int idx = Integer.parseInt(largestIDX);
			IDX = idx + 1;
		}
		element.setIdx(IDX.toString());
		component.setLargestIDX(IDX.toString());
	}

	public static void setIDX4Edge(AbstractComponent component, DirectedEdge edge){
		// Same numbering as setIDX and the same counter shared with elements, so an edge numbered
		// after element "5" gets "6".
		String largestIDX = component.getLargestIDX();
		Integer IDX = 0;
		if(!"".equals(largestIDX)){
			int idx = Integer.parseInt(largestIDX);
			IDX = idx + 1;
		}
		edge.setIdx(IDX.toString());
		component.setLargestIDX(IDX.toString());
	}
	
	/**
	 * 指定のComponentのすべてのEnderを取得する
	 * @param component　対象Component
	 * @return
	 */
	public static List<EndElement> getAllEndersByComponent(Component component){
		// Returns an empty list, not null, when the component is not an AbstractComponent.
		List<EndElement> enders = new ArrayList<EndElement>();
		if(!(component instanceof AbstractComponent)){
			return enders;
		}
		component = (AbstractComponent)component;
		// eAllContents walks every descendant at any depth but not the component itself, so nested
		// end elements are found too.
		for (java.util.Iterator<EObject> iterator = component.eAllContents(); iterator.hasNext();) {
			Object obj = iterator.next();
			if(obj instanceof EndElement){
				EndElement e=(EndElement)obj;
				enders.add(e);
			}
		}
		return enders;
	}
	
	/**
	 * WSコンポーネントを作成
	 */
	public static WebserviceComponent CreateServiceComponent(){
		WebserviceComponent component = ProcessFactory.eINSTANCE.createWebserviceComponent();
		// Applies the ws extension and a non-null id before the component is handed out.
		initializeService(component);
		return component;
	}
	/**
	 * WSコンポーネントの読み込み
	 * @param file IFile
	 * @param isReadonly boolean
	 * @return WebserviceComponent
	 */
	public static WebserviceComponent loadServiceComponent(IFile file,
			boolean isReadonly) throws IOException {
		// Read-only mode uses the shared read-only set and editor mode uses the editor set, so the
		// returned object can be one already held by that set.
		Resource resource = getResource(file, isReadonly);
		resource.load(null);
		// Only the first root object is examined. An empty resource makes get(0) throw
		// IndexOutOfBoundsException, and a root of another type gives null.
		EObject eObject = resource.getContents().get(0);
		if(eObject instanceof WebserviceComponent){
			WebserviceComponent component = (WebserviceComponent)eObject;
			initializeService(component);
			return component;
		}
		return null;
	}
	/**
	 * リソース取得
	 * @param file IFile
	 * @param isReadonly boolean
	 * @return リソース
	 */
	public static Resource getResource(IFile file, boolean isReadonly) {
		URI uri  = URI.createPlatformResourceURI(file.getFullPath().toPortableString(),true);
		Resource resource = null;

		// For an existing file getResource(uri, true) returns the set's cached Resource for this
		// URI and loads it the first time; for a missing file a new empty Resource is created for
		// the URI so it can be saved later.
		if(isReadonly){
			if (file.exists()) {
				resource = getResourceSetReadonly().getResource(uri, true);
			}else {
				resource = getResourceSetReadonly().createResource(uri);
			}
		}else{
			if (file.exists()) {
				resource = getResourceSet4Editor().getResource(uri, true);
			}else {
				resource = getResourceSet4Editor().createResource(uri);
			}
		}
		return resource;
	}
	/**
	 * ResourceSet(readonly)
	 */
	private static ResourceSet resourceSetReadonly = null;
	public static ResourceSet getResourceSetReadonly(){
		// Created on first use and then kept in a static field for the rest of the process.
		if (resourceSetReadonly == null) {
			resourceSetReadonly = new ResourceSetImpl();
			resourceSetReadonly.getPackageRegistry().put("jp.co.melmelor.app.producer.core.batch",ProcessPackage.eINSTANCE);
		}
		return resourceSetReadonly;
	}
	/**
	 * ResourceSet(editor)
	 */
	private static ResourceSet resourceSet4Editor = null;
	public static ResourceSet getResourceSet4Editor(){
		if (resourceSet4Editor == null) {
			resourceSet4Editor = new ResourceSetImpl();
			resourceSet4Editor.getPackageRegistry().put("jp.co.melmelor.app.producer.core.batch",ProcessPackage.eINSTANCE);
		}
		return resourceSet4Editor;
	}
	/**
	 * WSコンポーネントを初期化
	 * @param component
	 */
	private static void initializeService(WebserviceComponent component){
		// The extension is overwritten on every create or load, so a loaded component always
		// reports "ws".
		component.setFileExtension("ws");
		
		//IDに関するアップデート
		if(component.getId() == null){
			// Replaces a null id with "", so code that reads it, such as the replaceAll in
			// getServiceComponentFileURI, gets a string.
			component.setId("");
		}
	}
	/**
	 * WSコンポーネントの保存
	 * @param file IFile
	 * @param component WebserviceComponent
	 * @param isReadonly boolean
	 * @throws IOException
	 */
	public static void saveWebServiceComponent(IFile file, WebserviceComponent component, boolean isReadonly) throws IOException{
		Resource resource = getResource(file, isReadonly);
		// The component becomes a root of the resource picked by isReadonly, so the same mode used
		// to load it should be used to save it.
		resource.getContents().add(component);
		Map<String,Object> params = new HashMap<String,Object>();
		// Writes the XML as UTF-8 and includes schema location attributes.
		params.put(XMLResource.OPTION_ENCODING, "UTF-8");
		params.put(XMLResource.OPTION_SCHEMA_LOCATION, true);
		resource.save(params);
	}
	
	/**
	 * サービスコンポーネントのファイルURIを返す。
	 * @param wsComponent
	 * @param serviceName サービス名称
	 * @param serviceFileExtension
	 * @param serviceFolderID
	 * @return ファイルURI
	 */
	public static URI getServiceComponentFileURI (WebserviceComponent wsComponent, String serviceName, String serviceFileExtension, String serviceFolderID) {
		// A null component or name gives null, as does a project without the requested folder.
		if(wsComponent == null || serviceName == null) {
			return null;
		}

		IProject project = ProjectUtil.getProjectByProducerId(wsComponent.getProducerId());
		IResource serviceFolder = getServiceComponentFolder(project, serviceFolderID);
		if ( serviceFolder==null ) {
			return null;
		}

		String path = serviceFolder.getFullPath().toString();
		// The id's dots become subfolders. For example, folder /proj/ws, id "com.sample", name
		// "Order" and extension "ws" give /proj/ws/com/sample/Order.ws.
		String newFolder = wsComponent.getId().replaceAll("\\.", "/");
		path += "/" + newFolder + "/" + serviceName + "." + serviceFileExtension;
		// false leaves the path segments as given, without percent-encoding.
		return URI.createPlatformResourceURI(path, false);
	}

	/**
	 * サービスコンポーネントのフォルダを取得する。
	 * @param project
	 * @param serviceFolderID
	 * @return
	 */
	public static IResource getServiceComponentFolder(IProject project, String serviceFolderID) {
		// A null project gives null; otherwise the folder is looked up by ID through the project
		// info.
		if (project==null) {
			return null;
		}

		return (IFolder)new ApplicationProducerProjectInfoImpl(project).getApplicaitonProjectDirectoryByID(serviceFolderID);
	}
}
