/*
 * Helpers for a diagram editor of business process controllers. Static lookups walk a component's
 * EMF containment tree to find its starter, enders, business elements and function elements. Other
 * helpers build, save and load XMI resources and turn an XSD tree selection into an Interface
 * model. The rest inspect the GEF edit part tree to decide whether a connection may be drawn and
 * how a While loop's step logic is set. Only getContinuesByControl, setWhileSetp and
 * setWhileSetpLogicValue need an instance, because they use the bestNearcontrol scratch field or
 * instance-level tree scans.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Continue;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.WorkbenchUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRControlEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.For2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.SignEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDComplexTypeDefinitionImpl;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;

/**
 * Mixes stateless static helpers with a few instance methods; only the instance methods touch
 * bestNearcontrol, so a fresh or unshared instance keeps one lookup's result from leaking into
 * another.
 */
public class CTRContorUtil {

	// 大文字、小文字、数字、下划线の組み合わせ
	private static String regExStr = "^\\w+$";
	/**
	 * Used with matches(), so the whole string must be one or more word characters; "1abc" and
	 * "a_b" both pass, while "" and "a-b" fail.
	 */
	private static Pattern pattern = Pattern.compile(regExStr);

	// 数字チェック
	private static String reg = "^[1-9]\\d*|0$";

	/**
	 * Used with matches(), so either alternative must cover the whole string: "0" and "12" pass,
	 * "012", "-1" and "1.5" fail.
	 */
	private static Pattern numberPattern = Pattern.compile(reg);

	private static String regVar = "[a-zA-Z_][a-zA-Z0-9_]*";
	/**
	 * Unlike pattern, this requires a letter or underscore first, so "_a1" passes but "1abc"
	 * fails.
	 */
	private static Pattern varPattern = Pattern.compile(regVar);

	/**
	 * State codes returned by the static hasExistsBreakContinue and compared by reference
	 * elsewhere, so callers must pass these constants and not equal strings built at run time.
	 */
	static final String HAS_OUTPUT = "0";
	static final String NO_OUTPUT = "1";
	static final String POSSIBLE_OUTPUT = "2";
	
	/**
	 * Scratch result of getBestNearWhile; getContinuesByControl clears it before each call and
	 * reads it right after, so the two must run back to back.
	 */
	private  Control bestNearcontrol;
	
	
	/**
	 * コンポーネントから起点を取得する。
	 * 
	 * @param component コンポーネント
	 * @return 起点
	 */
	public static StarterElement getStarterByComponent(Component component) {
		// Returns the first StarterElement met in depth-first containment order, or null when the
		// component is not a controller or holds none.
		if (component instanceof BizProcessControllerComponent) {
			TreeIterator<EObject> iter = ((BizProcessControllerComponent)component).eAllContents();
			while (iter.hasNext()) {
				Notifier n = (Notifier) iter.next();
				if (n instanceof StarterElement) {
					return (StarterElement) n;
				}
			}			
		}	
		return null;
	}

	
	/**
	 * コンポーネントから終点を取得する。
	 * 
	 * @param component コンポーネント
	 * @return 終点リスト
	 */
	public static List<EnderElement> getAllEndersByComponent(Component component) {
		// Enders are collected in containment order; a non-controller component yields an empty
		// list, never null.
		List<EnderElement> enders = new ArrayList<EnderElement>();
		if (component instanceof BizProcessControllerComponent) {
			component = (BizProcessControllerComponent) component;
			TreeIterator<EObject> iter = component.eAllContents();
			while (iter.hasNext()) {
				Notifier n = (Notifier) iter.next();
				if (n instanceof EnderElement) {
					EnderElement e = (EnderElement) n;
					enders.add(e);
				}
			}			
		}
		
		return enders;
	}
	
	/**
	 * コンポーネントから終点を取得する。
	 * 
	 * @param component コンポーネント
	 * @return 終点ごとの文字列セット
	 */
	public static TreeSet<String> getAllEndersByComponent1(Component component) {
		TreeSet<String> sorts = new TreeSet<String>();
		if (component instanceof BizProcessControllerComponent) {
			component = (BizProcessControllerComponent) component;
			TreeIterator<EObject> iter = component.eAllContents();
			while (iter.hasNext()) {
				Notifier n = (Notifier) iter.next();
				if (n instanceof EnderElement) {
					EnderElement e = (EnderElement) n;
					String name = e.getName();
					if (name != null && name.length() > 2 ) {
						String end = name.substring(0, 3);
						if (end.equalsIgnoreCase("end")) {
						}
					}
					sorts.add("");
				}
				
			}		
		}
		return sorts;
	}
	
	/**
	 * 終点IDによって終点の出力インタフェースを取得
	 * 
	 * @param component コンポーネント
	 * @param enderID 終点ID
	 * @return 出力インタフェース
	 */
	public static Interface getComponentInterfaceByEnderID(Component component, String enderID){
		// Matches IDs without regard to case and returns the output of the first matching ender,
		// or null when none matches.
		List<EnderElement> enders = CTRContorUtil.getAllEndersByComponent(component);
		for (EnderElement enderElement : enders) {
			if (enderElement.getId().equalsIgnoreCase(enderID)) {
				return enderElement.getOutput();
			}
			
		}
		
		return null;
	}
	
	/**
	 * 制御から全Continueを取得する。
	 * 
	 * @param control 制御
	 * @return Continueリスト
	 */
	public  List<Continue> getContinuesByControl(Control control) {
		// Keeps only the Continue nodes whose nearest enclosing loop is this While, so a Continue
		// inside a nested For or inner While is left out; any other Control type gives an empty
		// list.
		List<Continue> continues = new ArrayList<Continue>();
		
		if (control instanceof While) {
			control = (While) control;
			TreeIterator<EObject> iter = control.eAllContents();
			while (iter.hasNext()) {
				Notifier n = (Notifier) iter.next();
				if (n instanceof Continue) {
					Continue c = (Continue) n;					
				    EObject container = c.eContainer();
				    // Must be cleared here because getBestNearWhile leaves the field untouched
				    // when it climbs past the root without finding a loop.
				    bestNearcontrol = null;
				    getBestNearWhile(container);
				    //whileの中に、Continueが存在する
				    if (control == bestNearcontrol) {
				    	continues.add(c);
				    }
				    
				}
			}			
		}
		
		return continues;
	}	
	
	
	/**
	 * Climbs the containment chain starting at the Continue's own container. The first While found
	 * wins; a For found first stops the climb with null, marking the Continue as belonging to that
	 * For. Example: Continue inside If inside While W gives W; Continue inside For inside W gives
	 * null.
	 */
	private void getBestNearWhile(EObject container) {
	    if (container instanceof While) {
	    	bestNearcontrol = (While)container;	
	    	return;
	    }
	    //ネストのforがあれば、終了
	    else if (container instanceof For ) {
	    	bestNearcontrol = null;	    	
	    	return;
	    }
	    
	    // Recursion ends at the root, whose eContainer is null.
	    container = container.eContainer();
	    if (container != null) {
	    	getBestNearWhile(container);
	    }
	}
	
	/**
	 * コンポーネントから全Bizを取得する。
	 * 
	 * @param component コンポーネント
	 * @return Bizリスト
	 */
	public static List<BizProcessControllerComponentElement> getAllBizByComponent(Component component) {
		// Collects every BizProcessControllerComponentElement at any depth, in containment order;
		// non-controller input gives an empty list.
		List<BizProcessControllerComponentElement> bizs = new ArrayList<BizProcessControllerComponentElement>();
		if (component instanceof BizProcessControllerComponent) {
			component = (BizProcessControllerComponent) component;
			TreeIterator<EObject> iter = component.eAllContents();
			while (iter.hasNext()) {
				Notifier n = (Notifier) iter.next();
				if (n instanceof BizProcessControllerComponentElement ) {
					BizProcessControllerComponentElement b = (BizProcessControllerComponentElement) n;
					bizs.add(b);
				}
			}			
		}		
		return bizs;
	}
	
	
	/**
	 * コンポーネントから全Functionを取得する。
	 * 
	 * @param component コンポーネント
	 * @return Functionリスト
	 */
	public static List<FunctionComponentElement> getAllFunctionByComponent(Component component) {
		// Same walk as getAllBizByComponent but filtered to FunctionComponentElement.
		List<FunctionComponentElement> functions = new ArrayList<FunctionComponentElement>();
		if (component instanceof BizProcessControllerComponent) {
			component = (BizProcessControllerComponent) component;
			TreeIterator<EObject> iter = component.eAllContents();
			while (iter.hasNext()) {
				Notifier n = (Notifier) iter.next();
				if (n instanceof FunctionComponentElement) {
					FunctionComponentElement f = (FunctionComponentElement) n;
					functions.add(f);
				}
			}			
		}
		return functions;
	}
	

	
    /**
     * FunctionComponent保存
     *
     * @param file
     * @param functionComponent
     * @throws IOException
     */
	public static void saveFunctionComponent(IFile file, FunctionComponent functionComponent) throws IOException {
	    // The resource is created fresh and not loaded, so saving writes only the component added
	    // here to the file.
	    Resource resource = getResource(file);
	    try {
	    	// 在放model到xsd中
	    	resource.getContents().add(functionComponent);
	    	/** XMIとして保存 **/
			Map<String, Object> params = new HashMap<String, Object>();
			// UTF8する
			params.put(XMLResource.OPTION_ENCODING, "UTF8");
			// Asks EMF to write xsi:schemaLocation hints into the saved XML.
			params.put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		    	    	
			resource.save(params);

	    } finally {
	    }
	}
	
    /**
     * DAOComponent保存
     *
     * @param file
     * @param daoComponent
     * @throws IOException
     */
	public static void saveDaoComponent(IFile file, DAOComponent daoComponent) throws IOException {
	    Resource resource = getResource(file);
	    try {
	    	// 在放model到xsd中
	    	resource.getContents().add(daoComponent);
	    	/** XMIとして保存 **/
			Map<String, Object> params = new HashMap<String, Object>();
			// UTF8する
			params.put(XMLResource.OPTION_ENCODING, "UTF8");
			params.put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		    	    	
			resource.save(params);

	    } finally {
	    }
	}
	
    /**
     * function xsd modelのstreamを取得
     *
     * @param file
     * @return
     */
	public static Resource getResource(IFile file) {
	    // Builds a platform:/resource URI from the workspace path, e.g. /proj/a.fc becomes
	    // platform:/resource/proj/a.fc, with segments encoded.
	    URI uri = URI.createPlatformResourceURI(file.getFullPath().toPortableString(), true);
	    ResourceSet resourceSet = new ResourceSetImpl();
		// Registers the FC package in this resource set only, under the given namespace key, so
		// elements of that namespace can be resolved.
		resourceSet.getPackageRegistry().put("jp.co.eldeto.app.producer.core.model.ctr.fc", FcPackage.eINSTANCE);
	    Resource resource = resourceSet.createResource(uri);

	    return resource; 		
	}
	
	
    /**
     * function xsd modelのstreamを取得
     *
     * @param filePath
     * @return
     */
	//ロード
	public static Resource getResource(String filePath) {
	    // Writes to EMF's global factory registry, so the mapping for the "XMI" extension affects
	    // every resource set in the running platform, not only this one.
	    Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("XMI", new XMLResourceFactoryImpl()); //$NON-NLS-1$
	    ResourceSet rs = new ResourceSetImpl();
	    URI uri = URI.createURI("file:/" + filePath, true); //$NON-NLS-1$
	    // Loads on demand at once; a missing or unreadable file surfaces as a runtime exception
	    // from EMF instead of a null resource. Example: "C:/w/a.xmi" becomes URI file:/C:/w/a.xmi.
	    Resource resource = rs.getResource(uri, true);
		
		return resource;
	}
	
	/**
	 * 变量名称检查
	 *
	 * @param varName 变量名称
	 * @return 验证结果
	 */
	public static boolean checkVarName(String varName){
		// Whole-string match against pattern; a null name throws NullPointerException from the
		// matcher.
		Matcher matcher = pattern.matcher(varName);
		if (matcher.matches()) {
			return true;
		} else
			return false;
	}
	
	/**
	 * 变量名称检查
	 *
	 * @param varName 变量名称
	 * @return 验证结果
	 */
	public static boolean checkVariableName(String varName){
		// Whole-string match against varPattern, so a leading digit is rejected.
		Matcher matcher = varPattern.matcher(varName);
		if (matcher.matches()) {
			return true;
		} else
			return false;
	}
	
	/**
	 * 初期値が数字ですかチェック
	 *
	 * @param value 初期値
	 * @return 验证结果
	 */
	public static boolean checkInitialValue(String value){
		// Accepts only non-negative integers without leading zeros, per numberPattern.
		Matcher matcher = numberPattern.matcher(value);
		if (matcher.matches()) {
			return true;
		} else
			return false;
	}

    /**
     * アクティブエディタのファイルを取得
     * 
     * @return IFile
     */
	public static IFile getActiveFile(){
		// Needs an active editor whose input is a FileEditorInput; another input type fails on the
		// cast before the null check.
		FileEditorInput editorInput = (FileEditorInput)getActiveEditor().getEditorInput();
		if(editorInput != null) 
			return editorInput.getFile();
		
		return null;
	}
	
    /**
     * 获得active editor
     * @return IEditorPart
     */
    public static IEditorPart getActiveEditor(){
    	// Each step of the chain assumes a workbench window and page are active, as on the UI
    	// thread during normal editing.
    	return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
    }
	
	/**
	 * TreeItemからインタフェース情報を取得
	 * 
	 * @param treeItem Xsdツリーアイテム
	 * @return インタフェース情報
	 */
	public static Interface getInterfaceByTreeItem(TreeItem treeItem){
		// Kept as the result only when the element's type is complex but its particle content is
		// not a model group; such an interface carries no fields set.
		Interface itemInterface = ModelFactory.eINSTANCE.createInterface();
		
		// XSDElementDeclarationImpl
		XSDElementDeclarationImpl xsdImpl = (XSDElementDeclarationImpl)treeItem.getData();

		// Resource is only used to read the project's producer ID, so each branch below just has
		// to find a file in the right project.
		IResource resource = null;
		IPath path = null;
		
		// 未定義型の場合
		if(xsdImpl.eContainer() == null){								

			// アトリビュート型の場合
			if (xsdImpl.getTypeDefinition().getComplexType() == null){
				// An element outside any schema with a simple type gets an empty producer ID and
				// skips the workspace lookup.
				return getPlatformInterface("", xsdImpl);

			} else {
				// For an element outside any schema, the project is taken from the resource that
				// holds the type's container.
				path = new Path(xsdImpl.getTypeDefinition().eContainer().eResource().getURI().toFileString());
				resource = ResourcesPlugin.getWorkspace().getRoot().getFile(path);

			}
		} else {

			// 単純型の場合
			if (xsdImpl.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
				// A simple type inside a schema is assumed to live in the file open in the active
				// editor.
				resource = WorkbenchUtil.getActiveFile();

			} else {
				path = new Path(xsdImpl.getTypeDefinition().eResource().getURI().toFileString());
				resource = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			}			
		}

		// プロデューサID
		String producerId = ProjectUtil.getProducerId(resource.getProject());
		// XSDTypeDefinition
		XSDTypeDefinition type = xsdImpl.getTypeDefinition();
		// getComplexType yields the content particle; null means the type has no complex content,
		// so it maps to a platform or primitive interface.
		XSDParticle particle = type.getComplexType();

		// XSDComplexTypeDefinitionImpl
		if(particle == null){
			return getPlatformInterface(producerId, xsdImpl);
		}

		XSDParticleContent particleContent = particle.getContent();

		// A model group such as a sequence marks a user-defined XSD type, referenced by its
		// namespace-derived ID.
		if(particleContent instanceof XSDModelGroup){
			// XSD型
			return getXsdTypeInterface(producerId, xsdImpl);
		}

		return itemInterface;
	}
	
    /**
     * XSD型のインタフェース情報を取得
     * 
     * @param producerId プロデューサID
     * @param xsdImpl XSDと関係あるクラス
     * @return インタフェース情報
     */
	private static Interface getXsdTypeInterface(String producerId, XSDElementDeclarationImpl xsdImpl){
		// Builds a single, non-list XSD interface whose reference points to an .xsd model.
		Interface itemInterface = ModelFactory.eINSTANCE.createInterface();
		
		// 変数名
		String varibleName = xsdImpl.getName();
		XSDTypeDefinition type = xsdImpl.getTypeDefinition();
		XSDParticle particle = type.getComplexType();
		// The particle's container is the complex type definition; its target namespace is turned
		// into the model ID by XSDUtil.
		String xsdId = ((XSDComplexTypeDefinitionImpl)particle.eContainer()).getTargetNamespace();

		RefModel refModel = ModelFactory.eINSTANCE.createRefModel();
		refModel.setFileExtension("xsd");
		refModel.setId(XSDUtil.getXSDIdFromURINamespace(xsdId));
		refModel.setProducerId(producerId);
		itemInterface.setIsList(false);
		itemInterface.setModel(refModel);
		itemInterface.setType(InterfaceType.TYPE_XSD);
		itemInterface.setVariableName(varibleName);
		
		return itemInterface;
	}
	
    /**
     * Platformクラスのインタフェース情報を取得
     * 
     * @param producerId プロデューサID
     * @param xsdImpl XSDと関係あるクラス
     * @return インタフェース情報
     */
	private static Interface getPlatformInterface(String producerId, XSDElementDeclarationImpl xsdImpl){
		// Builds a single, non-list interface referencing a .pla model named after the element's
		// type.
		Interface itemInterface = ModelFactory.eINSTANCE.createInterface();
		
		// 変数名
		String varibleName = xsdImpl.getName();
		String platformModelId = xsdImpl.getType().getName();

		InterfaceType type = InterfaceType.TYPE_PRIMITIVE;
		// Type names known to PlatformModelUtil as primitive stay TYPE_PRIMITIVE; all others
		// become TYPE_PLATFORM.
		if(!PlatformModelUtil.isPrimitiveType(platformModelId)){
			type = InterfaceType.TYPE_PLATFORM;
		}

		RefModel refModel = ModelFactory.eINSTANCE.createRefModel();
		refModel.setFileExtension("pla");
		refModel.setId(platformModelId);
		refModel.setProducerId(producerId);
		itemInterface.setIsList(false);
		itemInterface.setModel(refModel);
		itemInterface.setType(type);
		itemInterface.setVariableName(varibleName);
		
		return itemInterface;
	}
	
	/**
	 * Starts from the connection's source, climbs edit part parents to the nearest While edit
	 * part, and copies that loop's virtual step expression into its step logic. Returns with no
	 * change when no While encloses the source.
	 */
	public  void  setWhileSetpLogicValue(RelationEditPart relationEditPart) {
	   EditPart 	ep = relationEditPart.getSource();
	   EditPart parent = ep.getParent();
	   while (true) {
		   if(parent == null) {
			   return;
		   }
		   if ( parent instanceof WhileEditPart ||  parent instanceof While2EditPart) {
				break;
			}
		   parent = parent.getParent();
	   }
	   
	   // The loop above only stops on WhileEditPart or While2EditPart, so this cast relies on both
	   // being CTRControlEditPart types.
	   CTRControlEditPart controlEditPart = (CTRControlEditPart)parent;
	   While aWhile = (While) ((Node)controlEditPart.getModel()).getElement();
	   aWhile.getJava().getStep().setLogic(aWhile.getJava().getStep().getVirtual());
	}
	
	
	/**
	 * Finds the While enclosing the connection's source and checks every branch compartment inside
	 * its body except the one holding the source. If any checked branch lacks a break, continue or
	 * ender, the step logic becomes the virtual expression; if all checked branches have one, the
	 * logic is cleared. With no branches found, the logic is left as it was.
	 */
	public void setWhileSetp(RelationEditPart relationEditPart) {
        EditPart 	ep = relationEditPart.getSource();
        EditPart parent,	curEditPart = ep.getParent();	
        parent = curEditPart;
	   
		 while (true) {
		   if(parent == null) {
			   return;
		   }
		   if ( parent instanceof WhileEditPart ||  parent instanceof While2EditPart) {
			   parent = (CTRControlEditPart)parent;
			   While aWhile = (While) ((Node)parent.getModel()).getElement();
			   List<EditPart> childrens = parent.getChildren();
			   for (EditPart editPart : childrens) {
				   if (editPart instanceof WhileWhileCompartmentEditPart || editPart instanceof WhileWhileCompartment2EditPart) {
					   List<String> continueBreakList = new ArrayList<String>();
					   // curEditPart is the compartment holding the connection's source; it is
					   // passed so that compartment is skipped in the scan.
					   initBreakCountinueEnderCount(editPart, curEditPart, continueBreakList);
					   int countTrue = 0;
					   for (String value : continueBreakList) {
						   // Example: If branch with Break and Else branch without give
						   // ["true","false"], so the loop stops here with the virtual step set
						   // and countTrue left below the list size.
						   if (value.equals("false"))	{
							   aWhile.getJava().getStep().setLogic(aWhile.getJava().getStep().getVirtual());
							   break;
						   }
						   countTrue += 1;
					   }
					   // countTrue > 0 keeps an empty list from clearing the logic;
					   // ["true","true"] clears it.
					   if ((countTrue > 0) && (countTrue == continueBreakList.size())) {
						    aWhile.getJava().getStep().setLogic("");
					   }
					   break;
				   }
			   }
			   break;
		   }
		   parent = parent.getParent();
	   }
   }
   
	
	/**
	 * Depth-first scan of a While body that adds "true" or "false" for each branch compartment
	 * met. Branch compartments are not searched further, and the Sign2 and name parts are skipped.
	 */
	private void initBreakCountinueEnderCount(EditPart editPart, EditPart curEditPart, List continueBreakList){
		   List<EditPart> childrens = editPart.getChildren();
		   for (EditPart editPart2 : childrens) {
			//入れ子のwhileまたはforがあれば、処理を終了する
			if (editPart2 instanceof WhileEditPart
					|| editPart2 instanceof While2EditPart
					|| editPart2 instanceof ForEditPart
					|| editPart2 instanceof For2EditPart) {
				// A nested loop ends the scan of this whole level, not just this child, so
				// siblings after it and their branches are not counted.
				return;
			}
		   
			if (editPart2 instanceof IFIFCompartmentEditPart
					|| editPart2 instanceof IFIFCompartment2EditPart

					|| editPart2 instanceof ElseElseCompartmentEditPart
					|| editPart2 instanceof ElseElseCompartment2EditPart

					|| editPart2 instanceof ElseIFElseIFCompartmentEditPart
					|| editPart2 instanceof ElseIFElseIFCompartment2EditPart

					|| editPart2 instanceof TRYTryCompartmentEditPart
					|| editPart2 instanceof TRYTryCompartment2EditPart

					|| editPart2 instanceof CatchCatchCompartmentEditPart
					|| editPart2 instanceof CatchCatchCompartment2EditPart)
			{
				// The source's own compartment is excluded, so the result only reflects the other
				// branches.
				if(editPart2.equals(curEditPart))
					continue;
				String myState = hasExistsBreakContinue(editPart2);
			    continueBreakList.add(myState);
				continue;
			}
			if (editPart2 instanceof Sign2EditPart) {
				continue;
			}
			if (editPart2 instanceof CTRNameEditPart) {
				continue;
			}

			// Other parts, such as IF or TRY containers, are searched further to reach their
			// compartments.
			if (editPart2.getChildren().size() > 0) {
				initBreakCountinueEnderCount(editPart2, curEditPart, continueBreakList);
			}
		}			
	}
	
	/**
	 * Checks direct children only; a break nested deeper inside the compartment does not count.
	 */
	private String hasExistsBreakContinue(EditPart editPart) {
		List<EditPart> children = editPart.getChildren();
		for (EditPart childEditPart : children) {
			if (childEditPart instanceof BreakEditPart
					||  childEditPart instanceof ContinueEditPart
					||  childEditPart instanceof EnderElementEditPart
					||  childEditPart instanceof EnderElement2EditPart) {
				return "true";
			}
		}

		return "false";
	}
	
	/**
	 * Builds the Java step expression for a loop variable suffixed with the index. Examples with
	 * variable "i" and index "0": step "1" gives i_0++, "2" gives i_0+=2, "-1" gives i_0--, "-3"
	 * gives i_0=i_0-3. A non-numeric step throws NumberFormatException.
	 */
	public static String getStepExpress(String variable, String step, String index) {
		String stepExpress;
		variable += "_" + index;
		int stepValue = Integer.valueOf(step);
		if (stepValue > 0) {
			if (stepValue == 1) {
				stepExpress = variable + "++";
			} else {
				stepExpress = variable + "+=" + step;
			}
		} else {
			if (stepValue == -1) {
				stepExpress = variable + "--";
			} else {
				stepExpress = variable + "=" + variable + step;
			}
		}
		return stepExpress;
	}

	/**
	 * インターフェースよりEnder名を取得する。
	 * @param diagramInterface ダイヤグラムインターフェース
	 * @return Ender名
	 */
	public static String getEnderNameByInterface(Interface diagramInterface) {
		// Returns "" when the enclosing component has no ender whose output equals the interface.
		String result = "";
		BizProcessControllerComponent component = CTRContorUtil.getComponentByEObject(diagramInterface);

		if (component != null) {
			List<EnderElement> enders = CTRContorUtil.getAllEndersByComponent(component);
			for (EnderElement end : enders) {
				Interface output = end.getOutput();
				if (output.equals(diagramInterface)) {
					result = end.getName();
					break;
				}
			}
		}
		return result;
	}



	/**
	 * EOBJECTよりComponentを取得する。
	 * @param object EOBJECT
	 * @return Componentコンポーネント
	 */
	private static BizProcessControllerComponent getComponentByEObject(EObject object) {

		// Climbs eContainer links; the object must sit somewhere inside a
		// BizProcessControllerComponent for the loop to stop.
		EObject eObject = object;
		// コンポーネントではない
		while (!(eObject instanceof BizProcessControllerComponent)) {
			eObject = eObject.eContainer();
		}

		return (BizProcessControllerComponent) eObject;
	}
	
	/**
	 * Decides whether a connection with the given tool label may join source and target. Branches
	 * are tried in order: sources that end flow, the ElseIF, Else, Catch/Finally and Ender labels,
	 * break/continue, then the default flow rule. A connection missing either end is always
	 * refused.
	 */
	public static boolean canCreated(ConnectionNodeEditPart connectionEditPart, String label) {
		EditPart source = connectionEditPart.getSource();
		EditPart target = connectionEditPart.getTarget();

        if (source != null && target != null) {
        	
			// Flow may not continue out of an ender, break or continue, whatever the label.
			if (source instanceof EnderElement2EditPart) {
				return false;

			} 
        	else if (source instanceof BreakEditPart
					|| source instanceof ContinueEditPart) {
				return false;
			} else if (label.equals(Messages.ElseIF5CreationTool_title)) {
				// ElseIF attaches only to an IF node.
				if (!(target instanceof IF2EditPart) && !(target instanceof IFEditPart)) {
					return false;
				}
				return true;
			} else if (label.equals(Messages.Else7CreationTool_title)) {
				if (!(target instanceof IF2EditPart) && !(target instanceof IFEditPart)) {
					return false;
				}

				// Else needs an IF target, and the IF's container may hold no Else yet, so each IF
				// gets at most one Else.
				EditPart parent = target.getParent();
				List childList = parent.getChildren();
				for (Object object : childList) {
					if (object instanceof ElseEditPart || object instanceof Else2EditPart ) {
						return false;
					}
				}
				return true;
			} else if (label.equals(Messages.Catch3CreationTool_title)
					|| label.equals(Messages.Finally1CreationTool_title)) {
				if (!(target instanceof TRY2EditPart) && !(target instanceof TRYEditPart)) {
					return false;
				}
				return true;
			} else if (label.equals(Messages.Ender2CreationTool_title)) {
				if (!(target instanceof Sign2EditPart)) {
					return false;
				}

				// An ender needs a Sign2 target in the same kind of branch compartment as the
				// source, and that compartment may hold no ender yet.
				EditPart parent = source.getParent();

				if ((parent instanceof ElseElseCompartmentEditPart
						&& target.getParent() instanceof ElseElseCompartmentEditPart)
						|| (parent instanceof ElseElseCompartment2EditPart
								&& target.getParent() instanceof ElseElseCompartment2EditPart)
						|| (parent instanceof ElseIFElseIFCompartmentEditPart
								&& target.getParent() instanceof ElseIFElseIFCompartmentEditPart)
						|| (parent instanceof ElseIFElseIFCompartment2EditPart
								&& target.getParent() instanceof ElseIFElseIFCompartment2EditPart)
						|| (parent instanceof IFIFCompartmentEditPart
								&& target.getParent() instanceof IFIFCompartmentEditPart)
						|| (parent instanceof IFIFCompartment2EditPart
								&& target.getParent() instanceof IFIFCompartment2EditPart)
						|| (parent instanceof CatchCatchCompartmentEditPart
								&& target.getParent() instanceof CatchCatchCompartmentEditPart)
						|| (parent instanceof CatchCatchCompartment2EditPart
								&& target.getParent() instanceof CatchCatchCompartment2EditPart)
						|| (parent instanceof TRYTryCompartmentEditPart
								&& target.getParent() instanceof TRYTryCompartmentEditPart)
						|| (parent instanceof TRYTryCompartment2EditPart
								&& target.getParent() instanceof TRYTryCompartment2EditPart)) {

					List childList = parent.getChildren();
					for (Object object : childList) {
						if (object instanceof EnderElementEditPart || object instanceof EnderElement2EditPart ) {
							return false;
						}
					}
					return true;
				} else {
					return false;
				}

			} else if (label.equals("break") || label.equals("continue")) {
				// Break and continue need a Sign2 target, a parent that is not a finally
				// compartment and has no break, continue or ender yet, and a branch compartment
				// parent lying somewhere inside a For or While body.
				if (!(target instanceof Sign2EditPart)) {
					return false;
				}

				EditPart parent = source.getParent();
				if((source instanceof BreakEditPart) || (target instanceof BreakEditPart)) {
					return false;
				}
				if (target instanceof EnderElement2EditPart) {
					return false;
				}
				if (parent instanceof FinallyFinallyCompartment2EditPart || parent instanceof FinallyFinallyCompartmentEditPart ) {
					return false;
				}
				if (hasBreakOrContinue(parent)) {
							return false;
				}
				if (parent == null) {
					return false;
				}
				else if (isLogicControl(parent)){
					// ループ文の中にある場合のみ許可
					if(isWhileOrFor(parent)) {
						// Only reached when the source sits in a branch compartment with a loop
						// body compartment as an ancestor.
						return true;
					}
					return false;
				}
				
				return false;
			} else {
				// Flow out of a Control is refused when every counted branch inside it ends in a
				// break, continue or ender. Example: IF branch with Break gives POSSIBLE_OUTPUT,
				// which is dropped, and Else branch with Break gives ["1"], so the connection is
				// refused.
				if (source instanceof ControlEditPart || source instanceof Control2EditPart) {
					List<String> list = new ArrayList<String>();
				initBreakCountinueEnderCount(source, list);
					boolean allBCE = isAllBCE(list);	
					return !allBCE;
				}

				// Two nodes in the same kind of Control compartment may not be linked by a plain
				// flow connection.
				if ((source.getParent() instanceof ControlControlCompartmentEditPart 
						&& target.getParent() instanceof ControlControlCompartmentEditPart)
						|| (source.getParent() instanceof ControlControlCompartment2EditPart
								&& target.getParent() instanceof ControlControlCompartment2EditPart)) {
					return false;
				}
				return true;
			}
        }

        return false;
	}

	/**
	 * Direct children only; EnderElementEditPart is not in this check, only EnderElement2EditPart.
	 */
	private static boolean hasBreakOrContinue(EditPart parent) {
		List childList = parent.getChildren();
		for (Object object : childList) {
        	if (object instanceof BreakEditPart 
       			 || object instanceof ContinueEditPart 
       			 || object instanceof EnderElement2EditPart ) {
        		return true;
        	}
		}
		return false;
	}
	
	/**
	 * True only for a non-empty list made entirely of NO_OUTPUT: ["1","1"] is true, ["1","0"] and
	 * [] are false.
	 */
	private static boolean isAllBCE(List<String> list) {
		int	count = 0;
		for (String value : list) {
			if (value.equals(NO_OUTPUT)) {
				count++;
			}
		}
		// The count > 0 test keeps a Control with no counted branches from being treated as ending
		// in every branch.
		if ((count > 0) && (count == list.size())) {
			return true;
		}
		return false;
	}

    /**
     * Static counterpart of the instance scan, used by canCreated. It collects a state code for
     * each branch compartment, skips name labels, Sign2 and CTRName parts, and recurses into the
     * rest. It does not stop at nested loops.
     */
    private static void initBreakCountinueEnderCount(EditPart editPart, List list) {
		   List<EditPart> childrens = editPart.getChildren();
		   for (EditPart editPart2 : childrens) {
			if (editPart2 instanceof ControlNameEditPart
					|| editPart2 instanceof ControlName2EditPart) {
				continue;
			}
		   
		   
			// Compartments are not searched further here; their contents are judged by
			// hasExistsBreakContinue.
			if (editPart2 instanceof IFIFCompartmentEditPart
					|| editPart2 instanceof IFIFCompartment2EditPart

					|| editPart2 instanceof ElseElseCompartmentEditPart
					|| editPart2 instanceof ElseElseCompartment2EditPart

					|| editPart2 instanceof ElseIFElseIFCompartmentEditPart
					|| editPart2 instanceof ElseIFElseIFCompartment2EditPart

					|| editPart2 instanceof TRYTryCompartmentEditPart
					|| editPart2 instanceof TRYTryCompartment2EditPart

					|| editPart2 instanceof CatchCatchCompartmentEditPart
					|| editPart2 instanceof CatchCatchCompartment2EditPart)
			{
				String myState = hasExistsBreakContinue(editPart2, list);
				// Reference comparison works because hasExistsBreakContinue only returns the
				// shared constants; POSSIBLE_OUTPUT is dropped so IF and ElseIF branches never
				// count toward isAllBCE.
				if (myState == HAS_OUTPUT || myState == NO_OUTPUT) {// POSSIBLE_OUTPUTは追加しない
				     list.add(myState);
				}
				continue;
			}
			if (editPart2 instanceof Sign2EditPart) {
				continue;
			}
			if (editPart2 instanceof CTRNameEditPart) {
				continue;
			}

			if (editPart2.getChildren().size() > 0) {
				initBreakCountinueEnderCount(editPart2, list);
			}
		}			
    }
    
    /**
     * Gives a branch compartment one state from its direct children. The first break, continue or
     * ender makes it NO_OUTPUT, or POSSIBLE_OUTPUT inside IF or ElseIF compartments, since those
     * may be skipped at run time. A nested Control whose counted branches all end makes it
     * NO_OUTPUT. Otherwise it stays HAS_OUTPUT.
     */
    private static String hasExistsBreakContinue(EditPart editPart, List list) {
    	
		List<EditPart> children = editPart.getChildren();
		// Default when no terminating child is found, including an empty compartment.
		String state = HAS_OUTPUT;
		for (EditPart childEditPart : children) {
			if (childEditPart instanceof SignEditPart
					|| childEditPart instanceof Sign2EditPart) {
				continue;
			}
			if (childEditPart instanceof BreakEditPart
					||  childEditPart instanceof ContinueEditPart
			        ||  childEditPart instanceof EnderElementEditPart
			        ||  childEditPart instanceof EnderElement2EditPart) {
				// Else, Try and Catch compartments count as definitely ending; IF and ElseIF
				// compartments count only as possibly ending.
				if (!(editPart instanceof IFIFCompartmentEditPart
						|| editPart instanceof IFIFCompartment2EditPart
						|| editPart instanceof ElseIFElseIFCompartmentEditPart
						|| editPart instanceof ElseIFElseIFCompartment2EditPart)) {
					state = NO_OUTPUT;
				} else {
			        state = POSSIBLE_OUTPUT;
				}
				return state;
			} else if (childEditPart instanceof ControlEditPart
					||  childEditPart instanceof Control2EditPart ) {
				// A nested Control is judged by recursing through its own compartments with a
				// fresh list.
				List childList = childEditPart.getChildren();
				List nestList = new ArrayList();
				initBreakCountinueEnderCount(childEditPart, nestList);
				boolean nestResult = isAllBCE(nestList);
				if (nestResult) {
					state = NO_OUTPUT;
					return	state;
				}
			}
		}
		
		return	state;
    }
    
	/**
	 * True for exactly the ten IF, Else, ElseIF, Try and Catch compartment types; finally
	 * compartments are not included.
	 */
	private static boolean isLogicControl(EditPart e) {
		if (e instanceof IFIFCompartmentEditPart
				|| e instanceof IFIFCompartment2EditPart
				
				|| e instanceof ElseElseCompartmentEditPart
				|| e instanceof ElseElseCompartment2EditPart
				
				|| e instanceof ElseIFElseIFCompartmentEditPart
				|| e instanceof ElseIFElseIFCompartment2EditPart
				
				|| e instanceof TRYTryCompartmentEditPart
				|| e instanceof TRYTryCompartment2EditPart
				
				|| e instanceof CatchCatchCompartmentEditPart
				|| e instanceof CatchCatchCompartment2EditPart) {
			return true;
		} else {
		   return false;
		}
	}

	/**
	 * Climbs from e's parent to the root and returns true if any ancestor, not only the nearest,
	 * is a For or While body compartment.
	 */
	private static boolean isWhileOrFor(EditPart e) {
		    EditPart parent = e.getParent();
		while (true) {
			// rootまでのすべてのブロックを確認
			if (parent == null) {
				break;
			}
			// 入れ子ループ文に入るかの確認
			if (parent instanceof ForForCompartmentEditPart
					|| parent instanceof ForForCompartment2EditPart
					|| parent instanceof WhileWhileCompartmentEditPart
					|| parent instanceof WhileWhileCompartment2EditPart) {
				// Example: a break in an IF inside a TRY inside a While body passes, because the
				// climb reaches the While compartment.
				return true;
			}
			parent = parent.getParent();
		}
		return false;
	}


}
