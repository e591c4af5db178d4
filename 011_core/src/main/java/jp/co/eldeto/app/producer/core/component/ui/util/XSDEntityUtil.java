/*
 * Builds entity XSD files from Interface models, finds the shared Timestamp schema, reads
 * edit-lock lists, and syncs a schema tree viewer's expansion and selection with a chosen file.
 * createXsdFile is the main path: it creates a blank schema, then adds an optional extension base
 * with its import and one element per Interface, writing im:default attributes where asked, and
 * saves the file. The two static lock lists are shared state that initialize() fills lazily from a
 * bundled XML file on the first call to either getter. A list left null means it is not loaded
 * yet, so a later call tries again.
 */
package jp.co.eldeto.app.producer.core.component.ui.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.parts.IEntityViewer;
import jp.co.eldeto.app.producer.core.model.DefaultValueType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.XMLUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>XSDEntityユーティリティ</p>
 * <p>XSDをEntityとした場合において<br>
 * 主にpart配下のクラスでのみ利用が出きるようにのUtilityクラスを定義</p>
 */
public class XSDEntityUtil {

	/** Timestamp xsdの名前 */
	public static String TIMESTAMP_XSD_NAME = "Timestamp";

	/** eBuilderの名前空間 */
	public static String DEFAULT_NANE_SPACE_URL = "http://www.intra-mart.jp/products/eBuilder/Entity";
	
	/** eBuilderの名前空間プレフィックス */
	public static String IM_PREFIX = "im";
	
	/** 編集ロックされているフォルダロケーションID。 */
	private static List<String> isNotEditByDirectoryList = null;
	
	/** 編集ロックされているファイルロケーションID。 */
	private static List<String> isNotEditByFileList = null;
	
	/**
	 * <p>ENTITYXSDファイル作成</p>
	 *  
	 * @param project Project
	 * @param id ファイルを生成するのに使用するID
	 * @param elements XSDを構成するElementリスト
	 * @param logicalName 表示名
	 * @param description 説明名
	 * @param extensionXsd 継承元Interfaceモデル（拡張しない場合はNull）
	 * @return 生成されたファイルオブジェクト
	 */
	public static IFile createXsdFile(IProject project, String id, Collection<Interface> elements, String logicalName, String description, Interface extensionXsd){
		// The producer id is derived once from the project and feeds both the model and the
		// schema's target namespace.
		String producerId = ApplicationProducerProjectManager.getProducerId(project);
		
		//必要なモデルオブジェクトの作成
		XSDModel xsdModel = ModelFactory.eINSTANCE.createXSDModel();
		// The model needs its id, extension and producer id before it is passed to getModelFile on
		// the next step.
		xsdModel.setId(id);
		xsdModel.setFileExtension("xsd");
		xsdModel.setProducerId(producerId);

		//ModelからFileオブジェクトを取得する
		IFile xsdFile = InterfaceModelManager.getModelFile(xsdModel);

		//SchemaのrootElement名を生成
		String rootElementName = ModelUtil.capitalize(ModelUtil.getSimpleName(id));

		//XSDファイル作成
		XSDResourceImpl xsdResource = XSDUtil.createBlankXSDFile(xsdFile);
		XSDSchema xsdSchema = xsdResource.getSchema();
		// Referenced types (286) and the extension base (431) build their namespaces with the same
		// two calls, so references line up with the target namespaces of other generated schemas.
		String targetNameSpace = XSDUtil.getNamespaceTypeOfURI(XSDUtil.getReverseProducerId(producerId), id);
		xsdSchema.setTargetNamespace(targetNameSpace);

		//rootElementとAnnotation作成
		XSDUtil.createXSDRootElement(xsdSchema, targetNameSpace, rootElementName);
		// An annotation is written only for a non-null, non-empty value.
		if (logicalName != null && !"".equals(logicalName)) {
			XSDUtil.createAnnotaition(xsdSchema, "name", logicalName, Boolean.TRUE);
		}
		if (description != null && !"".equals(description)) {
			XSDUtil.createAnnotaition(xsdSchema, "description", description, Boolean.TRUE);
		}

		// The complex type is named like the root element, which is what
		// createXSDSimpleTypeDefinition rebuilds when another schema refers to this one.
		XSDComplexTypeDefinition eComplexType = XSDUtil.createComplexTypeDefinition(rootElementName, xsdResource);
		// Returns the base type's namespace, or null when there is no extension; the loop uses it
		// to skip elements.
		String existingExtensionEntity = XSDEntityUtil.setExtensionEntityInfo(extensionXsd, xsdFile, xsdSchema, eComplexType);

		// ComplexTypeに要素を追加する
		if(elements != null){
			// Registers the im prefix so the imports and the literal im:default attributes written
			// below resolve to the eBuilder namespace.
			xsdSchema.getQNamePrefixToNamespaceMap().put(IM_PREFIX, DEFAULT_NANE_SPACE_URL);
			for (Interface element : elements) {
				String elementTypeId = element.getModel().getId();
				// The match ignores case, so a model id of "timestamp" or "TIMESTAMP" also takes
				// the imported Timestamp path.
				boolean isTimestamp  = TIMESTAMP_XSD_NAME.equalsIgnoreCase(elementTypeId);
				
				// Primitive types resolve by model id in the XML Schema namespace, e.g. "string"
				// becomes xs:string; Timestamp is excluded even when its type is primitive.
				if(element.getType() == InterfaceType.TYPE_PRIMITIVE && !isTimestamp){
					XSDSimpleTypeDefinition eType = xsdResource.getSchema().resolveSimpleTypeDefinition(
							"http://www.w3.org/2001/XMLSchema", elementTypeId);
					XSDElementDeclaration eElement = XSDUtil.addElementToComplexType(eComplexType, element.getVariableName(), eType, element.isIsList(), element.isNillable());
					createDefaultAttribute(element, eElement);
					
				}else if(element.getType() == InterfaceType.TYPE_XSD || isTimestamp){
					// XSD-typed elements and Timestamp both become references to another schema
					// file, which is imported unless it is this file.
					IFile file = null;
					String typePath = elementTypeId;
					if(isTimestamp){
						IFolder resourcesFolder = project.getFolder(".settings/intra-mart/XSDModel/");
						file = getTimestampFile(resourcesFolder);
						
						String path = file.getFullPath().removeFileExtension().toString();
						typePath = path.replace(resourcesFolder.getFullPath().toString() + "/", "");
					} else{
						file = InterfaceModelManager.getModelFile(element.getModel());
					}
					
					// The namespace uses the producer id of the project that owns the referenced
					// file, so types from another project keep that project's namespace.
					typePath = XSDUtil.getNamespaceTypeOfURI(XSDUtil.getReverseProducerId(ApplicationProducerProjectManager.getProducerId(file.getProject())), typePath);
					// An element whose type namespace equals the extension base's namespace is
					// dropped entirely: it gets no import and no element.
					if(existingExtensionEntity != null && existingExtensionEntity.equals(typePath)){
						continue;
					}
					
					// A schema that refers to its own type gets no import of itself.
					if(!xsdFile.equals(file)){
						XSDUtil.addImport(xsdSchema, IM_PREFIX, typePath, XSDUtil.getRelativePath(xsdFile.getFullPath(), file.getFullPath()));
					}
					// Builds a named reference in the imported namespace rather than resolving the
					// type from the loaded schema.
					XSDSimpleTypeDefinition eType = createXSDSimpleTypeDefinition(elementTypeId, typePath);
					// Nillable is always false for referenced types, unlike primitives, which take
					// it from the model.
					XSDElementDeclaration eElement = XSDUtil.addElementToComplexType(eComplexType, element.getVariableName(), eType, element.isIsList(), false);
					
					// Among referenced types, only Timestamp elements get an im:default attribute.
					if(isTimestamp){
						createDefaultAttribute(element, eElement);
					}
				}
			}
		}
		
		//XSDファイルの保存
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(XSDResourceImpl.XSD_ENCODING, "UTF-8");
		try {
			xsdResource.save(options);
			// Refreshes the workspace so it picks up the file that EMF wrote.
			xsdFile.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (Exception e) {
			// A failed save is only printed; the IFile is still returned.
			e.printStackTrace();
		}
		
		return xsdFile;
	}
	
	/**
	 * <p>
	 * Timestamp xsdファイル取得
	 * </p>
	 * 
	 * @param xsdCommonFolder Xsdモデル格納用フォルダ
	 * @return Timestamp xsdファイル
	 */
	public static IFile getTimestampFile(IFolder xsdCommonFolder){
		
		// A final list holds the result because the anonymous visitor cannot assign a local
		// variable.
		final List<IFile> fileList = new ArrayList<IFile>();
		final String xsdTimestampName = TIMESTAMP_XSD_NAME + "." + "xsd";
		
		try {
			// 条件の階層を取得
			xsdCommonFolder.accept(new IResourceVisitor(){
				@Override
				public boolean visit(IResource resource) throws CoreException{
					// ファイルを取得
					if ((resource instanceof IFile) && "xsd".equals(resource.getFileExtension()) 
							&& xsdTimestampName.equals(resource.getName())) {
						// Each match is inserted at the front, so get(0) returns the last match
						// the visitor reached.
						fileList.add(0, (IFile)resource);
						// Returning false for a file only skips its (nonexistent) children; the
						// walk still visits siblings and other folders.
						return false;
					} 
					return true;
				}
			});
		} catch (CoreException e) {
			// On a CoreException the error is logged and any file found before it is still
			// returned.
			Activator.getDefault().getLog().log(e.getStatus());
		}
		// Returns null when no Timestamp.xsd is found.
		return (fileList.size() > 0)? fileList.get(0) : null;
	}
	
	/**
	 * <p>簡易SimpleTypeの作成</p>
	 * 
	 * @param id MycustomのID
	 * @param targetNameSpace targetNameSpace
	 * @return XSDSimpleTypeDefinition MycustomのSimpleモデル
	 */
	public static XSDSimpleTypeDefinition createXSDSimpleTypeDefinition(String id, String targetNameSpace){
		XSDSimpleTypeDefinition eType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		// Uses the same capitalized simple name as the root complex type in createXsdFile, so the
		// reference matches the referenced schema's type.
		eType.setName(ModelUtil.capitalize(ModelUtil.getSimpleName(id)));
		eType.setTargetNamespace(targetNameSpace);
		// Pushes the model changes into the backing DOM element.
		eType.updateElement();
		
		return eType;
	}
	
	/**
	 * <p>コンプレックスタイプのデータに初期値を設定</p>
	 * im:defaultを設定
	 * 
	 * @param element Entityのインターフェースモデル
	 * @param eElement XSDElementDeclaration
	 */
	private static void createDefaultAttribute(Interface element, XSDElementDeclaration eElement){
		DefaultValueType defaultValueType = element.getDefaultValueType();
		Element elementTag = eElement.getElement();

		// "Nothing" and domain defaults write no attribute; a value not listed here writes
		// "$NOTHING".
		switch (defaultValueType.getValue()) {
		case DefaultValueType.TYPE_NOTHING_VALUE_VALUE:
			break;
		case DefaultValueType.TYPE_DOMAIN_VALUE_VALUE:
			break;
		case DefaultValueType.TYPE_CUSTOMIZE_VALUE_VALUE:
			// A customized default is written verbatim from the model.
			setIMDefaultAttribute(elementTag, element.getDefaultValue());
			break;
		case DefaultValueType.TYPE_CUSTOMIZE_NULL_VALUE_VALUE:
			setIMDefaultAttribute(elementTag, "$CUSTOM:null");
			break;
		case DefaultValueType.TYPE_CUSTOMIZE_TRUE_VALUE_VALUE:
			setIMDefaultAttribute(elementTag, "$CUSTOM:true");
			break;
		case DefaultValueType.TYPE_CUSTOMIZE_FALSE_VALUE_VALUE:
			setIMDefaultAttribute(elementTag, "$CUSTOM:false");
			break;
		case DefaultValueType.TYPE_CUSTOMIZE_CURRENT_DATE_VALUE_VALUE:
			setIMDefaultAttribute(elementTag, "$CURRENT_DATE");
			break;
		default:
			setIMDefaultAttribute(elementTag, "$NOTHING");
		}
	}
	
	/**
	 * <p>im:defaultの属性を設定</p>
	 * 
	 * @param element XSDElementDeclaration
	 * @param value 値
	 */
	private static void setIMDefaultAttribute(Element element, String value){
		// The attribute name carries the literal "im:" prefix, which relies on the im prefix
		// mapping registered in createXsdFile.
		element.setAttribute("im:default", value);
	}
	
	/**
	 * <p>拡張情報の設定</p>
	 * 
	 * @param extensionXsd 継承元となるInterfaceモデル
	 * @param xsdFile このXSDFile
	 * @param xsdSchema XSDSchema
	 * @param eComplexType 新規のComplexTypeDefinition
	 * @return 継承元のnamespaceの文字列
	 */
	private static String setExtensionEntityInfo(Interface extensionXsd, IFile xsdFile, XSDSchema xsdSchema, XSDComplexTypeDefinition eComplexType){
		// No base entity means no derivation and no import, and a null return means createXsdFile
		// skips no elements.
		if(extensionXsd == null){
			return null;
		}
		
		eComplexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
		RefModel extensionModel = extensionXsd.getModel();
		IFile extensionXsdFile = InterfaceModelManager.getModelFile(extensionModel);
		
		String nameSpace = extensionModel.getId();
		nameSpace = XSDUtil.getNamespaceTypeOfURI(XSDUtil.getReverseProducerId(ApplicationProducerProjectManager.getProducerId(extensionXsdFile.getProject())), nameSpace);
		// The base type is found by its namespace and capitalized simple name, the same naming
		// createXsdFile gives its own complex types.
		eComplexType.setBaseTypeDefinition(xsdSchema.resolveComplexTypeDefinition(nameSpace, ModelUtil.capitalize(ModelUtil.getSimpleName(extensionModel.getId()))));
		
		String path = XSDUtil.getRelativePath(xsdFile.getFullPath(), extensionXsdFile.getFullPath());
		
		XSDImport eImport = XSDFactory.eINSTANCE.createXSDImport();
		eImport.setNamespace(nameSpace);
		eImport.setSchemaLocation(path);
		
		// The import goes in at index 0 because XML Schema requires imports before the schema's
		// definitions.
		xsdSchema.getContents().add(0, eImport);
		
		return nameSpace;
	}
	
	/**
	 * <p>編集がロックされたフォルダに属するものか否か。</p>
	 * 
	 * @param id フォルダのロケーションID
	 * @return true:編集できない場合。<br>
	 *         false:編集ロックがかかっていない場合。
	 */
	public static boolean isNotEditByDirectory(String id) {
		// Appending "." to both sides makes the match follow whole segments: lock "a.b" covers
		// "a.b" and "a.b.c" but not "a.bc".
		for (String locationId : getNotEditByDirectoryInfoList()) {
			String chkId = id + ".";
			if (chkId.startsWith(locationId + ".")) {
				// Boolean.TRUE is auto-unboxed to the primitive return type.
				return Boolean.TRUE;
			}
		}
		
		return Boolean.FALSE;
	}
	
	/**
	 * <p>編集がロックされたファイルに属するものか否か。</p>
	 * 
	 * @param id ファイルのロケーションID
	 * @return true:編集できない場合。<br>
	 *         false:編集ロックがかかっていない場合。
	 */
	public static boolean isNotEditByFile(String id) {
		for (String locationId : getNotEditByFileInfoList()) {
			// Empty entries are skipped because every id starts with "", so one empty entry would
			// lock every file.
			if (locationId == null || "".equals(locationId)) {
				continue;
			}
			
			// A plain prefix with no segment boundary, so lock "a.b" also matches "a.bc".
			if (id.startsWith(locationId)) {
				return Boolean.TRUE;
			}
		}
		
		return Boolean.FALSE;
	}
	
	/**
	 * <p>編集がロックされているフォルダのロケーションIDリストを取得する。</p>
	 * 
	 * @return 編集がロックされているフォルダのロケーションIDリスト
	 */
	public static List<String> getNotEditByDirectoryInfoList() {
		//----------------------------------------
		// 初期化。
		//----------------------------------------
		initialize();
		
		return isNotEditByDirectoryList;
	}
	
	/**
	 * <p>編集がロックされているファイルのロケーションIDリストを取得する。</p>
	 * 
	 * @return 編集がロックされているファイルのロケーションIDリスト
	 */
	public static List<String> getNotEditByFileInfoList() {
		//----------------------------------------
		// 初期化。
		//----------------------------------------
		initialize();
		
		return isNotEditByFileList;
	}
	
	/**
	 * <p>リストデータを初期化する。</p>
	 */
	private static void initialize() {
		//----------------------------------------
		// 初期設定のパターン。
		//----------------------------------------
		boolean isNeedIniById   = (isNotEditByDirectoryList == null);
		// Each list is loaded separately, and only a list that is still null is rebuilt.
		boolean isNeedIniByFile = (isNotEditByFileList      == null);
		
		// Once both lists are loaded, the XML file is never read again.
		if (!isNeedIniById && !isNeedIniByFile) {
			return;
		}
		
		Document doc = null;
		
		try {
			//----------------------------------------
			// 編集ロックXMLファイルを読み込む。
			//----------------------------------------
			String xmlPath = getConfigXML();
			doc = XMLUtil.parseXmlFile(new File(xmlPath), Boolean.FALSE);
			
			//----------------------------------------
			// ルートエレメントの下位のview-modeタグを取得。
			//----------------------------------------
			Element root = doc.getDocumentElement();
			NodeList nodeList = root.getElementsByTagName("view-mode");
			// Only the first view-mode element is read, and getElementsByTagName also finds nested
			// matches below it.
			Element viewModeElement = (Element)nodeList.item(0);
			
			if (isNeedIniById) {
				isNotEditByDirectoryList = new ArrayList<String>();
				
				//----------------------------------------
				// Directoryリストの取得。
				//----------------------------------------
				NodeList directory = viewModeElement.getElementsByTagName("directory");
				
				//----------------------------------------
				// Directoryリストの値を取得。
				//----------------------------------------
				for (int i = 0; i < directory.getLength(); i++) {
					Element director = (Element)directory.item(i);
					String locationId = director.getTextContent();
					
					if (locationId != null) {
						// Text content is trimmed, so whitespace around ids in the XML does not
						// matter.
						isNotEditByDirectoryList.add(locationId.trim());
					}
				}
			}
			
			if (isNeedIniByFile) {
				isNotEditByFileList = new ArrayList<String>();
			
				//----------------------------------------
				// Fileリストの取得。
				//----------------------------------------
				NodeList file = viewModeElement.getElementsByTagName("file");
				
				//----------------------------------------
				// Fileリストの値を取得。
				//----------------------------------------
				for (int i = 0; i < file.getLength(); i++) {
					Element fileName = (Element)file.item(i);
					String locationId = fileName.getTextContent();
					
					if (locationId != null) {
						isNotEditByFileList.add(locationId.trim());
					}
				}
			}
		} catch (IOException e) {
			// If locating or parsing fails before a list is assigned, that list stays null and the
			// next getter call tries again.
			e.printStackTrace();
		}
	}
	
	/**
	 * <p>編集ロック用XMLファイルを取得する。</p>
	 * 
	 * @return 編集ロック用XMLファイルのローカルパス
	 * @throws IOException
	 */
	private static String getConfigXML() throws IOException {
		//----------------------------------------
		// XMLファイルのローカルパスを取得。
		//----------------------------------------
		Bundle bundle = Activator.getDefault().getBundle();
		// FileLocator.toFileURL gives a local file URL for the bundle entry, extracting it first
		// if needed.
		URL projectResourceURL = FileLocator.toFileURL(bundle.getEntry("config/XsdEditMode.xml"));
	    
	    return projectResourceURL.getFile();
	}
	
	/**
	 * <p>ScimaEditorのtreeViewからの選択イベントに呼び出されるメソッド</p>
	 * 
	 * @param sFile treeViewからも選択されたファイルオブジェクト
	 * @param xsdModel ScimaEditorで開いているSchimaファイル
	 * @param isPackageTypeView treeViewの状態
	 * @param currentProject 現在表示しているプロジェクト
	 * @param viewer SchemaEditorのtreeViewer
	 * @param obj SchemaEditor
	 */
	public static void setSelectedTreeItemForXSDEntity(IFile sFile, XSDModel xsdModel, boolean isPackageTypeView, 
			IProject currentProject, TreeViewer viewer, Object obj){
		
		//Timestamp.xsdの場合treeViewを変化させない
		if(sFile != null
				&& TIMESTAMP_XSD_NAME.equals(sFile.getFullPath().removeFileExtension().lastSegment())){
			// A selected Timestamp file, matched by its last segment without extension, leaves the
			// tree unchanged.
			return;
		}
		
		//モデルとファイルの一方しかない場合、もう一方を補完する
		XSDModel model = xsdModel;
		IFile file = sFile;
		// Whichever of the model or the file is missing is derived from the other, so callers may
		// pass just one.
		if(model == null){
			model = (XSDModel) InterfaceModelManager.getModel(file);
		}
		if(file == null){
			file = InterfaceModelManager.getModelFile(model);
		}
		
		//プロジェクトが異なる場合変更する
		IProject project = file.getProject();
		// The viewer is re-initialized for the file's project when no project is shown or when the
		// producer ids differ.
		if(currentProject == null || !ApplicationProducerProjectManager.getProducerId(currentProject)
				.equals(ApplicationProducerProjectManager.getProducerId(project))){
			
			if(obj instanceof IEntityViewer){
				((IEntityViewer) obj).initialize(project);
			}
		}
		
		// IDから画面上のフォルダ階層を算出する
		if (isPackageTypeView) {
			// Example: id "a.b.Customer" splits into [a, b, Customer], and max=2 expands project,
			// base/a and base/a/b; the last segment names the file, not a folder.
			String id = model.getId();
			IFolder baseFolder = null;
			
			// 共通XSD記述ファイルの場合、共通フォルダを参照
			if (XSDUtil.hasCommonXsdFilePrefix(id)) {
				// Ids with the common-XSD prefix live under the shared settings folder, not the
				// project's xsd model folder.
				baseFolder = project.getFolder(".settings/intra-mart/XSDModel/");
			}
			else {
				IFolder xsdFolder = InterfaceModelManager.getModelFolder(project, "xsd");
				baseFolder = xsdFolder;
			}
			
			String[] ids = id.split("\\.");
			int max = ids.length - 1;
			
			IFolder oldFolder = null;
			List<Object> baseObject = new ArrayList<Object>(); 
			
			baseObject.add(project);
			for (int i = 0; i < max; i++) {
				String name = ids[i];
				
				if (oldFolder == null) {
					oldFolder = baseFolder.getFolder(name);
					baseObject.add(oldFolder);
				}
				else {
					oldFolder = oldFolder.getFolder(name);
					baseObject.add(oldFolder);
				}
			}
			
			// The expanded list holds the project and the folder chain; the base folder itself is
			// not added.
			viewer.setExpandedElements(baseObject.toArray());
			
		}else{
			// In the flat view, only the project and the file are expanded.
			Object []objects = new Object[]{project, file};
			viewer.setExpandedElements(objects);
		}
		
		// The search runs after expansion so that the tree items for the expanded folders exist.
		TreeItem selectItem = getSelectedItem(viewer.getTree().getItems(), file);
		if(selectItem != null){
			viewer.getTree().setSelection(selectItem);
		}
	}
	
	/**
	 * EntityEditorlでアクティブになっているファイルから
	 * @param items TreeViewerのtreeItem
	 * @param entityFile アクティブになっているファイル 
	 * @return アクティブになっているファイルと同じ名前で同じ親フォルダのTreeItem
	 */
	public static TreeItem getSelectedItem(TreeItem []items, IFile entityFile){
		TreeItem selected = null;
		
		for(TreeItem item : items){
			// Search is depth-first: IFile items are compared and not descended into, while any
			// other item (project, folder or no data) is searched recursively.
			if(item.getData() != null && (item.getData() instanceof IFile)){
				if(entityFile.equals((IFile) item.getData())){
					selected = item;
					break;
				}
			}else{
				selected = getSelectedItem(item.getItems(), entityFile);
				if(selected != null){
					break;
				}
			}
		}
		
		// Returns the first matching item in tree order, or null when none matches.
		return selected;
	}
}
