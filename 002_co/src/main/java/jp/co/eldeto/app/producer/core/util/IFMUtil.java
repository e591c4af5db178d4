/*
 * Static and instance helpers for interface mappings between screen-transition diagram elements
 * and controller diagram elements. They find or create the mapping file for an edge, along with
 * its root component and interface model in an EMF resource. They copy and compare ports,
 * interfaces and component references, and they build an automatic mapping from a component's
 * direct input and output ports. They also walk backwards over diagram edges to collect the data
 * items that reach a point, and resolve the source and target items of controller mappings.
 * Finally, they rewrite mapping strings for code generation; callers pass a list of visited
 * element IDs so the backward walks stop on cycles.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.I18N.Messages;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Else;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.IfmFactory;
import jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedSubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.Parameter;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;
import jp.co.eldeto.app.producer.core.util.impl.IFMFileRefInfo;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Has no fields, so every method works only on its arguments and on workspace or model lookups;
 * instance and static methods can be mixed freely.
 */
public class IFMUtil {

	/**
	 * 型対応表に従って対応付可能な型を取得する
	 * 
	 * @param sourceType 対応元のタイプ
	 * @return 対応付可能な型のリスト
	 */
	@Deprecated
	public static List<String> getCanMappingTypes(String sourceType) {
		return ApplicationProducerDatatypeManager.getMappablePatternDataTypeList(sourceType);
	}

	/**
	 * 型対応表に従って対応付可能であるかどうかを判断する
	 * 
	 * @param sourceType 対応元のタイプ
	 * @param targetType 対応元の対応先のタイプ
	 * @return 対応付可能かどうかの結果
	 */
	@Deprecated
	public static boolean canMapping(String sourceType, String targetType) {
		// autoMapping uses this check for primitive pairs, so it decides whether a primitive input
		// and output get an automatic mapping.
		return ApplicationProducerDatatypeManager.mappableDataType(sourceType, targetType);
	}

	/**
	 * リソースからIFMを新ルートより取得
	 * 
	 * @param ifmResource ifmのリソース
	 * @return　InterfaceMappingComponent
	 */
	public InterfaceMappingComponent getIFMComponentFromResource(Resource ifmResource) {
		// 新ルートより取得
		InterfaceMappingComponent ifmComponent = null;
		// Only top-level contents are scanned, and the first InterfaceMappingComponent found wins;
		// any later ones in the same resource are ignored.
		for (EObject object : ifmResource.getContents()) {
			if (object instanceof InterfaceMappingComponent) {
				ifmComponent = (InterfaceMappingComponent) object;
				break;
			}
		}

		// なければ作成
		if (ifmComponent == null) {
			// The new component is added to the resource in memory only, so it persists only if
			// the caller saves the resource afterwards.
			ifmComponent = IfmFactory.eINSTANCE.createInterfaceMappingComponent();
			ifmResource.getContents().add(ifmComponent);
		}
		
		return ifmComponent;
	}
	
	/**
	 * IFMコンポーネントからInterfaceModelを取得する。
	 * @param ifmComponent　InterfaceMappingComponent
	 * @return InterfaceModel
	 */
	public InterfaceModel getIFMModelFromIFMComponent(InterfaceMappingComponent ifmComponent){
		InterfaceModel ifmModel = null;
		// A null component gives null and creates nothing, unlike the resource-based lookups,
		// which always create what is missing.
		if(ifmComponent == null){
			return null;
		}
		// なければ作成
		if (ifmComponent.getInterfaceModels().size() > 0) {
			// Only the first interface model is ever used; when the list is empty a new model is
			// created and attached, so repeated calls return the same model.
			ifmModel = ifmComponent.getInterfaceModels()
					.get(0);
		} else {
			ifmModel = IfmFactory.eINSTANCE.createInterfaceModel();
			ifmComponent.getInterfaceModels().add(ifmModel);
		}
		return ifmModel;
	}

    /**
     * IFMコンポーネントを保存しておくべきiFolderを取得する。
     * @param stComponent 画面遷移コンポーネント
     * @return　ifmコンポーネントを保存しておくべきiFolder
     */
	public static IFolder getIFMStoredFolder(ScreenTransitionComponent stComponent){
		// The base folder is the "ifm" component folder of the project found by producer ID, so
		// the ST component's producer ID must name a known project.
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(stComponent.getProducerId());
		IFolder ifmFolder = ComponentManager.getComponentFolder(project,"ifm");
		
		String componentPackageName = ComponentManager.getComponentPackageName(stComponent.getId());
		// With no package, mapping files sit directly in the ifm folder; otherwise dots become
		// folder separators, for example package "a.b" gives the subfolder ifm/a/b.
		if("".equals(componentPackageName)){
		    return ifmFolder;
		}
		
		return ifmFolder.getFolder(new Path(componentPackageName.replaceAll("\\.", "/")));
	}
	
	/**
	 * リソースからIFMを新ルートより取得
	 * 
	 * @param ifmResource ifmのリソース
	 * @return プレイン構造のInterfaceModel
	 */
	public InterfaceModel getIFMModelFromResource(Resource ifmResource) {
		// 新ルートより取得
		InterfaceMappingComponent ifmComponent = null;
		InterfaceModel ifmModel = null;
		// Does the same work as getIFMComponentFromResource followed by
		// getIFMModelFromIFMComponent, so the returned model is always attached to a component
		// inside the resource.
		for (EObject object : ifmResource.getContents()) {
			
			if (object instanceof InterfaceMappingComponent) {
				ifmComponent = (InterfaceMappingComponent) object;
				// なければ作成
				if (ifmComponent.getInterfaceModels().size() > 0) {
					ifmModel = ifmComponent.getInterfaceModels()
							.get(0);
				} else {
					ifmModel = IfmFactory.eINSTANCE.createInterfaceModel();
					ifmComponent.getInterfaceModels().add(ifmModel);
				}
				break;
			}
		}

		// なければ作成
		if (ifmComponent == null) {
			// The new component gets its model before it is added to the resource, so the resource
			// never holds a component without a model from this path.
			ifmComponent = IfmFactory.eINSTANCE.createInterfaceMappingComponent();
			ifmModel = IfmFactory.eINSTANCE.createInterfaceModel();
			ifmComponent.getInterfaceModels().add(ifmModel);
			ifmResource.getContents().add(ifmComponent);
		}
		
		return ifmModel;
	}

	/**
	 * インスタンスが属するプロジェクトの取得
	 * 
	 * @param object 取得元のインスタンス
	 * @return プロジェクト
	 */
	public IProject getProjectFromElement(EObject object){
		// An object with no resource cannot be placed in the workspace, so null is returned
		// instead of a project.
		if(object == null || object.eResource() == null){
			return null;
		}
		Resource resource = object.eResource();

		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile file;
		// Platform URIs already carry the workspace-relative path; other URIs are treated as file
		// paths in the local file system.
		if (resource.getURI().isPlatformResource()) {
			file = workspaceRoot.getFile(new Path(resource.getURI().toPlatformString(true)));
		} else {
			String uriPath = resource.getURI().toFileString();
			String workspaceRootPath = workspaceRoot.getLocation().toOSString();
			// The workspace root location is cut off the front of the file path, e.g.
			// "/ws/proj/a.ifm" with root "/ws" gives "/proj/a.ifm", so this relies on the file
			// lying under the workspace root location.
			file = workspaceRoot.getFile(new Path(uriPath.substring(workspaceRootPath.length())));
		}
		// A path that maps to no existing workspace file gives null rather than a guessed project.
		if(file.exists()){
			return file.getProject();
		}else{
			return null;
		}
	}
	
	/**
	 * 型対応表に従って自動的に型マッピングを行う。
	 * @param ifmComponent　InterfaceMappingComponent
	 */
	public void autoMapping(InterfaceMappingComponent ifmComponent) {
		
		// Adds at most one mapping, and it appends to the interface model without checking for an
		// existing mapping between the same ports.
		if(ifmComponent == null){
			return;
		}
		DirectInputPort input = ifmComponent.getDirectInput();
		OutputPort output = ifmComponent.getOutput();
		// The model is fetched before the port checks, so a component without a model gets one
		// even when the method then returns early.
		InterfaceModel ifmModel = getIFMModelFromIFMComponent(ifmComponent);
		
		if (input == null || output == null) {
			return;
		}
		
		// データタイプがNONEタイプの場合、自動的にマッピングしない
		if (input.getXsdInfor() != null && output.getXsdInfor() != null) {
			if (input.getXsdInfor().getType() ==  InterfaceType.TYPE_VOID || output.getXsdInfor().getType() == InterfaceType.TYPE_VOID) {
				return;
			}
		} else {
			return;
		}
		
		// 基本タイプの場合
		if (input.getXsdInfor().getType() == InterfaceType.TYPE_PRIMITIVE) {
			// 出力項目が基本タイプではない場合
			if (output.getXsdInfor().getType() != InterfaceType.TYPE_PRIMITIVE) {
				// A primitive input is mapped only to a primitive output; a primitive-to-structure
				// pair gets no automatic mapping.
				return;
			}
		
			// 基本タイプ変数のマッピング実行
			
			RefModel inputModel = input.getXsdInfor().getModel();
			RefModel outputModel = output.getXsdInfor().getModel();
			
			// 換算不能な場合
			if (inputModel == null || outputModel == null) {
				// Without a referenced model on both sides the type IDs below cannot be read, so
				// no mapping is made.
				return;
			}
			
			// The port index is appended to the variable name to form the mapping value, e.g.
			// variable "userId" on a port with index "3" gives "userId3".
			String sourceID = input.getIndex();
			String targetID = output.getIndex();
			
			String sourceType = inputModel.getId();
			String targetType = outputModel.getId();
			
			// マッピング不能（タイプが対応表に存在しない。）
			if (canMapping(sourceType, targetType) == false) {
				// The type IDs of the two referenced models must be a pair allowed by the type
				// table; otherwise nothing is added.
				return;
			}
			
			String source = input.getXsdInfor().getVariableName() + sourceID;
			String target = output.getXsdInfor().getVariableName() + targetID;

			// List items use the form "*name|type", e.g. "userId3" with model ID T becomes
			// "*userId3|T"; getVariableNameFromMapping and removeIndexFromMappingStr undo this
			// form.
			if (input.getXsdInfor().isIsList()){
				source = "*" + source + "|" + sourceType;
			}
			
			if (output.getXsdInfor().isIsList()){
				target = "*" + target + "|" + targetType;
			}

			// 新しい自動マッピングを作成
			InterfaceMapping mapping = createIFMMapping(source, target, sourceID, targetID, sourceType, targetType);
			
			// The mapping refers to the ports' own Interface objects rather than copies, so later
			// changes to the ports show through the mapping.
			mapping.setSourceInterface(input.getXsdInfor());
			mapping.setTargetInterface(output.getXsdInfor());
			
			// 追加
			ifmModel.getMappings().add(mapping);
		}
		// 構造体タイプの場合
		else {
			// 換算不能な場合
			if (input.getXsdInfor().getModel() == null || output.getXsdInfor().getModel() == null) {
				// Structure mappings need both referenced models to be set and to exist, because
				// the XSD type name is read from the input model below.
				return;
			}
			
			// 換算不能な場合
			if (input.getXsdInfor().getModel().exist() == false 
					|| output.getXsdInfor().getModel().exist() == false) {
				return;
			}
			
			// XSDタイプが異なる場合
			if (isEqual(input.getXsdInfor().getModel(), output.getXsdInfor().getModel())
					== false) {
				// Both sides must refer to the same model (same extension, ID and producer), so
				// the source and target types are always the same XSD type.
				return;
			}
			
			// 構造体変数のマッピング実行
			// マッピングの値
			String sourceID = input.getIndex();
			String targetID = output.getIndex();
 
			// The variable name is the XSD type name with its first letter lowercased plus the
			// port index, e.g. type "Customer" with indices "1" and "2" gives "customer1" and
			// "customer2".
			XSDModel xsdModel = (XSDModel) input.getXsdInfor().getModel().getModel();
			String xsdTypeName = XSDUtil.getXsdType(xsdModel);
			String xsdName = decapitalize(xsdTypeName);

			String sourceName = xsdName + sourceID;
			String targetName = xsdName + targetID;

			String sourceType = xsdTypeName;
			// As in the primitive case, list items take the "*name|type" form, e.g.
			// "*customer1|Customer".
			if (input.getXsdInfor().isIsList()) {
				sourceName = "*" + sourceName + "|" + sourceType;
			}

			String targetType = xsdTypeName;
			if (output.getXsdInfor().isIsList()){
				targetName = "*" + targetName + "|" + targetType;
			}
			
			// 新しい自動マッピングを作成
			InterfaceMapping mapping = createIFMMapping(sourceName, targetName, sourceID, targetID, sourceType, targetType);
			
			mapping.setSourceInterface(input.getXsdInfor());
			mapping.setTargetInterface(output.getXsdInfor());
			
			// 追加
			ifmModel.getMappings().add(mapping);
			
		}

	}
	
	/**
	 * ソース名、ターゲット名、ソースアイデー、ターゲットアイデーからInterfaceマッピングを作成
	 * 
	 * @param sourceName ソース名
	 * @param targetName ターゲット名
	 * @param sourceID　ソース項目のID
	 * @param targetID　ターゲット項目のID
	 * @param sourceType　ソース項目のタイプ
	 * @param targetType　ターゲット項目のタイプ
	 * @return 作成されたInterface　マッピング
	 */
	public InterfaceMapping createIFMMapping(
			String sourceName, 
			String targetName,
			String sourceID,
			String targetID,
			String sourceType,
			String targetType
			) {
		// Only fills the six string fields; the mapping is not added to any model and has no
		// source or target Interface, which the caller sets.
		InterfaceMapping mapping = IfmFactory.eINSTANCE.createInterfaceMapping();
		mapping.setSourceid(sourceID);
		mapping.setTargetid(targetID);
		mapping.setSource(sourceName);
		mapping.setTarget(targetName);
		mapping.setSourceType(sourceType);
		mapping.setTargetType(targetType);
		return mapping;
	}
	
	/**
	 * RefComponentを比較し同じかどうかを判断
	 * 
	 * @param source  入力項目のRefComponent
	 * @param target  入力項目のRefComponent
	 * @return  比較結果
	 */
	public static boolean isEqual(RefComponent source, RefComponent target) {
		
		// Exactly one null side means not equal, and both null means equal; after that, extension,
		// ID and producer ID must all match.
		if (source != null && target == null || source == null && target != null) { 
			return false;
		}
		if (source == null && target == null){
			return true;
		}
		
		// Fields are compared with equals called on the source, so the source's extension, ID and
		// producer ID must be non-null here.
		if (source.getFileExtension().equals(target.getFileExtension()) == false) {
			return false;
		}

		if (source.getId().equals(target.getId()) == false) {
			return false;
		}

		if (source.getProducerId().equals(target.getProducerId()) == false) {
			return false;
		}
		return true;
	}

	/**
	 * Interfaceを比較し同じかどうかを判断
	 * 
	 * @param source  入力項目のinterface
	 * @param target  入力項目のinterface
	 * @return  比較結果
	 */
	public static boolean isEqual(Interface source, Interface target) {
		// The checks run in order: both null is equal, and a source without a model counts as
		// equal when the target or its model is missing, whatever the names.
		if(source == null && target == null) { return true;}
		if(source.getModel() == null && (target == null || target.getModel() == null)){return true;}
		if(source.getModel() != null && (target == null || target.getModel() == null)){return false;}
		
		// From here both interfaces have models, and variable name, type, list flag, nillable flag
		// and referenced model must all agree.
		if (source.getVariableName().equals(target.getVariableName()) == false) {
			return false;
		}

		if (source.getType().equals(target.getType()) == false) {
			return false;
		}

		// The comparison against the negated flag is true exactly when the two list flags differ,
		// and the same holds for the nillable check below.
		if (source.isIsList() == !target.isIsList()) {
			return false;
		}

		if (source.isNillable() == !target.isNillable()) {
			return false;
		}
		
		// modelを比較
		if (IFMUtil.isEqual(source.getModel(), target.getModel()) == false) {
			return false;
		}
		

		return true;
	}
	
	/**
	 * RefModelを比較し同じかどうかを判断
	 * 
	 * @param source  入力項目のRefModel
	 * @param target  入力項目のRefModel
	 * @return  比較結果
	 */
	public static boolean isEqual(RefModel source, RefModel target) {
		
		if(source != null && target == null || source == null && target != null) return false;
		
		// The reference check runs first, so identical references, including both null, pass
		// before equals is called; this lets null fields on both sides count as equal.
		if (source.getFileExtension() != target.getFileExtension()
				&& source.getFileExtension().equals(target.getFileExtension()) == false) {
			return false;
		}

		if (source.getId() != target.getId()
				&& source.getId().equals(target.getId()) == false) {
			return false;
		}

		if (source.getProducerId() != target.getProducerId()
				&& source.getProducerId().equals(target.getProducerId()) == false) {
			return false;
		}
		return true;
	}
	
	/**
	 * IFMのＩN項目とコンポトのデータがあるかどうかチェックする。
	 * 
	 * @param sourcePort InterfacePort（ＩＮ項目）
	 * @param element     InterfacePort（コンポーネント）
	 * @return 存在するかどうかを判断する。
	 */
	public static boolean checkComponent(InterfacePort sourcePort, InterfacePort element) {

		boolean result = true;
		
		
		// Port IDs must match first; the select info must then be equal or null on both sides,
		// followed by the component reference and the XSD interface.
		if(sourcePort.getPortId().equals(element.getPortId()) == false){
			return false;
		}

		// 選択インフォーがnull場合、
		if (sourcePort.getSelectInfo() != null ) {
			if(sourcePort.getSelectInfo().equals(element.getSelectInfo()) == false){
				
				return false;
			}
		} else {
			if(element.getSelectInfo() != null ){
				
				return false;
			}
		}

		// port情報
		result = isEqual(sourcePort.getPortInfor(),
				element.getPortInfor());
		if (result == false) {
			return false;
		}

		// xsd情報
		result = isEqual(sourcePort.getXsdInfor(),
				element.getXsdInfor());
		if (result == false) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * コンポーネントからselectStrを基づいてInterfaceを取得する
	 * 
	 * @param component 検索したいのコンポーネント（VC,CTR）
	 * @param selectStr　検索できる key
	 * @param isOutput RETURNかIFMのどれを検索するかの判断できるフラグ
	 * @return selectStr基づいて検索されたInterface
	 */
	public static Interface getInterfaceFromComponent(Component component,
			String selectStr, boolean isOutput) {
		
		// For view components the select string is the item name, looked up among outputs or
		// inputs; a null name gives null.
		if(component instanceof ViewComponent){
			
			ViewComponent vc = (ViewComponent) component;
			if (selectStr == null) {
				return null;
			}
			if (isOutput) {
				return vc.getOutput(selectStr);
			} else {
				return vc.getInput(selectStr);
			}
		}else if(component instanceof BizProcessControllerComponent){
			
			// For controllers the select string is used only for outputs, where it names an ender
			// element; inputs always come from the controller's starter element, whatever the
			// string.
			BizProcessControllerComponent ctr = (BizProcessControllerComponent) component;
			if (isOutput) {
				// selectStrはattr2であるため、EnderElementの出力項目を参照
				EnderElement enderElement = ctr.getEnderElementById(selectStr);
				if (enderElement == null) {
					return null;
				}
				return enderElement.getOutput();
			} else {
				// selectStrはnullであるため、コントローラ自身の入力項目を参照
				return ctr.getStarterElementInerface();
			}
		}else{
			
			// Any other component type has no items that can be looked up this way.
			return null;
		}
	}
	
	/**
	 * Interfaceのコピー
	 * 
	 * @param sourceInterface　コピー元のInterface
	 * @return　新Interface、コピー元がnullの場合null
	 */
	public static Interface copyInterface(Interface sourceInterface) {
		// The new interface is created first but returned only when the source is non-null; a null
		// source gives null.
		Interface copy = ModelFactory.eINSTANCE.createInterface();
		if (sourceInterface != null) {
			copy.setNillable(sourceInterface.isNillable());
			copy.setIsList(sourceInterface.isIsList());
			copy.setType(sourceInterface.getType());
			copy.setVariableName(sourceInterface.getVariableName());

			// The model reference is copied as a new RefModel holding extension, ID and producer
			// ID, so the copy never shares a RefModel object with the source.
			if(sourceInterface.getModel() != null){
				
				RefModel model = sourceInterface.getModel();
				RefModel refModel = ModelFactory.eINSTANCE
						.createRefModel();
				refModel
						.setFileExtension(model
								.getFileExtension());
				refModel.setId(model.getId());
				refModel
						.setProducerId(model
								.getProducerId());
	
				copy.setModel(refModel);
			}
			return copy;
		} else {
			return null;
		}
	}
	
	
	/**
	 * RefComponentのコピー
	 * @param sourceComponent コピー元
	 * @return　コピー
	 */
	public RefComponent copyRefComponent(RefComponent sourceComponent) {
		// Unlike copyInterface, a null source gives an empty RefComponent rather than null.
		RefComponent component = ModelFactory.eINSTANCE.createRefComponent();
		if (sourceComponent != null) {
			component.setFileExtension(sourceComponent.getFileExtension());
			component.setId(sourceComponent.getId());
			component.setProducerId(sourceComponent.getProducerId());
		}
		return component;
	}

	/**
	 * ＤirectInputPortのコピー
	 * @param sourcePort 起点のＤirectInputPort
	 * @return　コピーされた DirectInputPort
	 */
	public static DirectInputPort copyDirectInputPort(DirectInputPort sourcePort) {

		// A null source gives an empty port; index and select info are copied only when set, so
		// otherwise the new port keeps its defaults.
		DirectInputPort inputPort = IfmFactory.eINSTANCE.createDirectInputPort();

		if(sourcePort != null){

			inputPort.setPortId(sourcePort.getPortId());
			
			if(sourcePort.getIndex() != null){
				inputPort.setIndex(sourcePort.getIndex());
			}
			
			if(sourcePort.getSelectInfo() != null){
				inputPort.setSelectInfo(sourcePort.getSelectInfo());
			}
			
			// PORT情報のコピー
			if(sourcePort.getPortInfor() != null){
				// The port's component reference is copied into a new RefComponent rather than
				// shared with the source port.
				RefComponent refComponent = ModelFactory.eINSTANCE.createRefComponent();
				refComponent
				.setFileExtension(sourcePort.getPortInfor().getFileExtension());
				refComponent.setId(sourcePort.getPortInfor().getId());
				refComponent.setProducerId(sourcePort.getPortInfor()
						.getProducerId());
				inputPort.setPortInfor(refComponent);
			}
			// Input項目のコピー
			if(sourcePort.getXsdInfor() != null){
				inputPort.setXsdInfor(copyInterface(sourcePort.getXsdInfor()));
			}
		}
		
		return inputPort;
	}

	/**
	 * IndirectInputPortのコピー
	 * @param sourcePort 起点のInterfacePort
	 * @return　コピーされたＩndirectInputPort
	 */
	public static IndirectInputPort copyIndirectInputPort(InterfacePort sourcePort) {
		// Accepts any InterfacePort, so a direct port can be turned into an indirect one with the
		// same ID, index, select info, reference and XSD copy.
		IndirectInputPort inputPort = IfmFactory.eINSTANCE.createIndirectInputPort();
		
		if(sourcePort != null){

			inputPort.setPortId(sourcePort.getPortId());
			
			if(sourcePort.getIndex() != null){
				inputPort.setIndex(sourcePort.getIndex());
			}
			
			if(sourcePort.getSelectInfo() != null){
				inputPort.setSelectInfo(sourcePort.getSelectInfo());
			}
			// PORT情報のコピー
			if(sourcePort.getPortInfor() != null){
				RefComponent refComponent = ModelFactory.eINSTANCE.createRefComponent();
				refComponent
				.setFileExtension(sourcePort.getPortInfor().getFileExtension());
				refComponent.setId(sourcePort.getPortInfor().getId());
				refComponent.setProducerId(sourcePort.getPortInfor()
						.getProducerId());
				inputPort.setPortInfor(refComponent);
			}
			
			// Input項目のコピー
			if(sourcePort.getXsdInfor() != null){
				inputPort.setXsdInfor(copyInterface(sourcePort.getXsdInfor()));
			}
		}
		
		return inputPort;
	}
	
	/**
	 * コンポーネントからData項目が取得でき、比較できるかどうか。
	 * 
	 * @param interfacePort InterfacePort（ＩＮ項目）
	 * @param element 要素
	 * @param isLeftSide 項目の出力or入力
	 * @return 存在するかどうかを判断する。
	 */
	public static boolean checkComponent(InterfacePort interfacePort, Element element, Boolean isLeftSide){
		boolean result = true;
		
		// Needs a port with component info and an element whose referenced component exists;
		// anything else fails the check.
		if (interfacePort != null && interfacePort.getPortInfor() != null &&
				element != null &&
				element.getComponent() != null &&
				element.getComponent().exist()) {
			
			// The expected port ID is the element ID, a hyphen and the select info, e.g. element
			// "E1" with select info "name" gives "E1-name", matching what setPortId writes.
			String portId = getElementId(element) + "-" + interfacePort.getSelectInfo();

			if (interfacePort.getIndex() == null || interfacePort.getPortId().equals(portId) == false) {
				return false;
			}
		} else {
			return false;
		}
		
		// The port must point at the same component file that the element references now.
		result = isEqual(interfacePort.getPortInfor(),
				element.getComponent());
		if (result == false) {
			return false;
		}
		
		
		// 削除されたコンポーネント項目の存在をチェックする。
		Interface data = getInterfaceFromComponent(element.getComponent()
				.getComponent(), interfacePort.getSelectInfo(), isLeftSide);

		// 項目が存在しない場合、
		if(isLeftSide && data == null){
			// isLeftSide is passed as the output flag, so on the left side the item is looked up
			// among outputs, and a missing item fails the check.
			return false;
		}
		
		// Port情報が存在しなく、コンポーネントの項目が空の場合、
		if (data == null &&
				(interfacePort.getXsdInfor() == null || interfacePort.getXsdInfor().getType() == InterfaceType.TYPE_VOID)) {
			// A missing item is acceptable only when the port carries no data or a void type;
			// otherwise the port's XSD must equal the component's current item.
			return true;
		} else {
			// Port情報とコンポーネントの項目を比較する。
			result = isEqual(interfacePort.getXsdInfor(), data);
			if (result == false) {
				return false;
			}
		}
		
		
		return true;
	}
	
	/**
	 * コンポーネントからData項目が取得でき、比較できるかどうか。
	 * 
	 * @param interfacePort InterfacePort（ＩＮ項目）
	 * @param component コンポーネント
	 * @param isLeftSide 項目の出力or入力
	 * @return 存在するかどうかを判断する。
	 */
	public static boolean checkComponent(InterfacePort interfacePort, Component component, Boolean isLeftSide){
		boolean result = true;
		
		// Unlike the Element overload, this does not rebuild the port ID or check it, and a
		// missing left-side item does not fail here at once.
		if (interfacePort != null && interfacePort.getPortInfor() != null && component != null) {
			if (interfacePort.getIndex() == null) {
				return false;
			}
		} else {
			return false;
		}
		
		// The component's own reference, built by toRefComponent, must match the port's component
		// info.
		result = isEqual(interfacePort.getPortInfor(), component.toRefComponent());
		if (result == false) {
			return false;
		}
		
		
		//　削除されたコンポーネント項目の存在をチェックする。
		Interface data = getInterfaceFromComponent(component, interfacePort.getSelectInfo(), isLeftSide);

		//　Port情報が存在しなく、コンポーネントの項目が空の場合、
		if (data == null && (interfacePort.getXsdInfor() == null || interfacePort.getXsdInfor().getType() == InterfaceType.TYPE_VOID)) {
			// A missing item with no port data or a void port passes; otherwise the comparison
			// below decides, where a port XSD with a model never equals a missing item.
			return true;
		} else {
			//　Port情報とコンポーネントの項目を比較する。
			result = isEqual(interfacePort.getXsdInfor(), data);
			if (result == false) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * IFM連携ファイル情報からIFMコンポーネントを取得する。
	 * 
	 * @param info IFM連携ファイル情報
	 * @return IFMコンポーネント、ファイルが存在しない場合null
	 */
	public InterfaceMappingComponent getInterfaceMapping(IFMFileRefInfo info) {

		// The mapping file extension follows the component extension: "bs" gives "bsm", "evt"
		// gives "evm", "sop" gives "wsm", and every other value gives "ifm".
		InterfaceMappingComponent componet = null;

		// 提供情報からifmFileを取得
		String index = info.getIndex();
		String id = info.getStId();
		String projectId = info.getProjectId();
		String fileExtension = info.getFileExtension();
		String ifmExtension = null;
		if (fileExtension.equals("bs")) {
			ifmExtension = "bsm";
		} else if (fileExtension.equals("evt")) {
			ifmExtension = "evm";
		} else if (fileExtension.equals("sop")) {
			ifmExtension = "wsm";
		} else if ("ifm".equals(fileExtension)){
			
			ifmExtension = "ifm";
		}else{
			ifmExtension = "ifm";
		}

		// The index string must parse as an integer; the component is loaded only when the file
		// exists, so a missing file gives null rather than a new component.
		IFile file = getCreateIFMFile(id, projectId, Integer.valueOf(index),
				ifmExtension);

		if (file != null && file.exists()) {

			componet = (InterfaceMappingComponent) ComponentManager
					.getComponent(file);

		}

		return componet;
	}

	/**
	 * 画面遷移のリレーションからIFM連携ファイル情報を作成する。
	 * 
	 * @param element 画面遷移のリレーション
	 * @return IFM連携ファイル情報
	 */
	public IFMFileRefInfo getInterfaceMapping(DirectedEdgeElement element) {

		// The edge must be contained in a screen-transition component, whose ID, extension and
		// producer ID are recorded along with the edge index.
		IFMFileRefInfo info = new IFMFileRefInfo();

		ScreenTransitionComponent stCmp = (ScreenTransitionComponent) element.eContainer();

		info.setIndex(String.valueOf(element.getIdx()));
		info.setStId(stCmp.getId());
		info.setFileExtension(stCmp.getFileExtension());
		info.setProjectId(stCmp.getProducerId());

		return info;
	}

	/**
	 * Editorからパスするでコンポーネント取得
	 * 
	 * @param component 取得元のコンポーネント（画面遷移始まり）
	 * @param index 画面遷移の番号
	 * @return　画面遷移の連携
	 */
	public static RefComponent getInterfaceMappingRefComponent(ScreenTransitionComponent component, String index){
		// The index string must parse as an integer, and the reference is built from the file path
		// whether or not the file exists yet.
		DiagramUtil impl = new DiagramUtilImpl();
		IFile file = impl.getCreateIFMFile(component, Integer.parseInt(index));
		return ComponentManager.getRefComponent(file);
	}
	
	/**
	 * コントローラーのリレーションからIFM連携ファイル情報を作成する。
	 * 
	 * @param element コントローラーのリレーション
	 * @return IFM連携ファイル情報
	 */
	public IFMFileRefInfo getInterfaceMapping(DirectedEdge element) {

		IFMFileRefInfo info = new IFMFileRefInfo();

		// The edge must be contained in a Component; the recorded extension then selects the
		// mapping file type in getInterfaceMapping.
		Component cmp = (Component) element.eContainer();

		info.setIndex(String.valueOf(element.getIdx()));
		info.setFileExtension(cmp.getFileExtension());
		info.setStId(cmp.getId());
		info.setProjectId(cmp.getProducerId());

		return info;
	}

	/**
	 * IFM作成可能かどうかのチェック処理。<br>
	 * edge の始まり値と終わり値のデータが正しいかのチェック処理。<br>
	 * Note：IFMエディターを開く前に事前チェック処理。<br>
	 * 戻り値にエラーメッセージが返ってくる。もし戻り値がnullの場合、IFMエディターがちゃんと開けるように。
	 *
	 * @param element 始まり値と終わり値
	 * @return エラーメッセージ
	 */
	public String checkIfCanCreateIfm(DirectedEdgeElement element){
		// The target is checked first, and the source only when the target passes, so at most one
		// message is returned and null means the editor can open.
		ScreenTransitionElement target = element.getTarget();
		ScreenTransitionElement source = element.getSource();
		
		// ターゲットのデータ不備をチェックする。
		String message = checkTargetData(target);
		
		if(message == null){
			// ソースのデータ不備をチェックする。
			message = checkSourceData(source);
		}
		
		return message;
	}

	/**
	 * ソースのデータ不備をチェックする。<br>
	 * 例えば始まり値がNULLの場合。<br>
	 * Note：IFMエディターを開く前に事前チェック処理。<br>
	 * 
	 * @param source 画面遷移要素
	 * @return エラーメッセージ
	 */
	private String checkSourceData(ScreenTransitionElement source) {
		// A null source means the edge has lost its start and is reported as a missing connection.
		if(source == null){
			return Messages.IFM_CANNOT_OPEN_CANNOT_FIND_CONNECTION;
		}
		
		// Menu and start elements carry no component, so they always pass.
		if(source instanceof MenuElement){
			return null;
		}
		if(source instanceof StartElement){
			return null;
		}
		String elementName = source.getName();
		// Blank names and the literal text "null" are replaced by a placeholder so the message
		// still reads sensibly.
		if(elementName == null || elementName.equals("") || elementName.equals("null")){
			elementName = "<未設定>"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if(source instanceof ViewElement){
			if(source.getComponent() == null){
				// ソースは未設定です
				return NLS.bind(Messages.IFM_CANNOT_OPEN_VC_SOURCE_COMPONENT_NOT_SETTING, elementName);
			}else if(!source.getComponent().exist()){
				String componentId = source.getComponent().getId();
				// ソースVCファイルは見つかりません.
				return NLS.bind(Messages.IFM_CANNOT_OPEN_VC_CANNOTFIND_SOURCE_COMPONENT, elementName, componentId);
			}
		}else if(source instanceof RequestControllerElement){
			if(source.getComponent() == null){
				// ソースは未設定です
				return NLS.bind(Messages.IFM_CANNOT_OPEN_CTR_SOURCE_COMPONENT_NOT_SETTING, elementName);
			}else if(!source.getComponent().exist()){
				String componentId = source.getComponent().getId();
				// ソースコントローラーファイルは見つかりません.
				return NLS.bind(Messages.IFM_CANNOT_OPEN_CTR_CANNOTFIND_SOURCE_COMPONENT, elementName, componentId);
			}
		}else if(source instanceof RefElement){
			if(source.getComponent() == null){
				// ソースは未設定です
				return NLS.bind(Messages.IFM_CANNOT_OPEN_SOURCE_NOT_REF, elementName);
			}else if(!source.getComponent().exist()){
				String componentId = source.getComponent().getId();
				// 参照先の画面遷移ファイルは見つかりません.
				return NLS.bind(Messages.IFM_CANNOT_OPEN_CANNOTFIND_SOURCE_REF_ST_COMPONENT, elementName, componentId);
			}
		}
		// Source types other than view, request controller and ref elements have no component
		// check and pass.
		return null;
	}

	/**
	 * ターゲットのデータ不備をチェックする。<br>
	 * 例えば終わり値がNULLの場合。<br>
	 * Note：IFMエディターを開く前に事前チェック処理。<br>
	 * 
	 * @param target 画面遷移要素
	 * @return エラーメッセージ
	 */
	private String checkTargetData(ScreenTransitionElement target) {

		// End and outside-view targets need no component, so they pass at once.
		if(target instanceof EndElement){
			return null;
		}else if(target instanceof RefElement){
			String refElementName = target.getName();
			if(refElementName == null || refElementName.equals("") || refElementName.equals("null")){
				refElementName = "<未設定>";
			}
			
			if(target.getComponent() == null){
				// ターゲットは未設定です
				return NLS.bind(Messages.IFM_CANNOT_OPEN_TARGET_NOT_REF, refElementName);
			}else if(!target.getComponent().exist()){
				String componentId = target.getComponent().getId();
				// 参照先の画面遷移ファイルは見つかりません.
				return NLS.bind(Messages.IFM_CANNOT_OPEN_CANNOTFIND_TARGET_REF_ST_COMPONENT, refElementName, componentId);
			}else{
				Component component = target.getComponent().getComponent();
				DiagramUtilImpl diagramUitlImpl = new DiagramUtilImpl();
				// The ref element's start path names a start element inside the referenced
				// diagram, and the mapping continues from there into that diagram.
				StartElement startElement= (StartElement) diagramUitlImpl.getElement(component.getProducerId(), component.getFileExtension(), component.getId(), ((RefElement)target).getStartPath());
				
				if(startElement == null){
					return Messages.IFM_CANNOT_OPEN_CANNOTFIND_REF_ST_COMPONENT_START;
				}
				
				if(startElement.getSourceEdges().isEmpty()){
					return Messages.IFM_CANNOT_OPEN_START_NO_CONNECTION;
				}
				
				// Only the first outgoing edge of that start element is followed; its target must
				// have an existing component and is then checked in turn, so chained ref elements
				// are followed to the end.
				DirectedEdgeElement startEdge = startElement.getSourceEdges().get(0);
				ScreenTransitionElement nextTarget = startEdge.getTarget();
				if(nextTarget.getComponent() == null){
					return Messages.IFM_CANNOT_OPEN_START_CONNECTION_COMPONENT_NOT_SETTING;
				}else if(!nextTarget.getComponent().exist()){
					return Messages.IFM_CANNOT_OPEN_START_CONNECTION_COMPONENT_NOT_SETTING;
				}else{
					return checkTargetData(nextTarget);
				}
			}
					
		}else if(target instanceof OutsideViewElement){
			return null;
		}else{
			
			String elementName = target.getName();
			if(elementName == null || elementName.equals("") || elementName.equals("null")){
				elementName = "<未設定>";
			}
			
			// A missing or absent component is reported only for view and request controller
			// targets; other element types fall through and pass.
			if(target.getComponent() == null){
				if(target instanceof ViewElement){
					// ターゲットは未設定です
					return NLS.bind(Messages.IFM_CANNOT_OPEN_VC_TARGET_COMPONENT_NOT_SETTING, elementName);
				}else if(target instanceof RequestControllerElement){
					// ターゲットは未設定です
					return NLS.bind(Messages.IFM_CANNOT_OPEN_CTR_TARGET_COMPONENT_NOT_SETTING, elementName);
				}
			}else if(!target.getComponent().exist()){
				String componentId = target.getComponent().getId();
				if(target instanceof ViewElement){
					// ターゲットVCファイルは見つかりません.
					return NLS.bind(Messages.IFM_CANNOT_OPEN_VC_CANNOTFIND_TARGET_COMPONENT, elementName, componentId);
				}else if(target instanceof RequestControllerElement){
					// ターゲットコントローラーファイルは見つかりません.
					return NLS.bind(Messages.IFM_CANNOT_OPEN_CTR_CANNOTFIND_TARGET_COMPONENT, elementName, componentId);
				}
			}
		}
		return null;
	}
	
	/**
	 * 首文字を小文字変更
	 * 
	 * @param text　対象文字列
	 * @return　換算結果
	 */
	public String decapitalize(String text) {

		// Null stays null; longer strings have only their first character lowercased, e.g.
		// "Customer" gives "customer" and "ABC" gives "aBC", and a one-character string is
		// lowercased whole.
		if (text == null) {
			return null;
		}
		String newStr;

		if (text.length() > 1) {
			newStr = text.substring(0, 1).toLowerCase() + text.substring(1);
		} else {
			newStr = text.toLowerCase();
		}

		return newStr;
	}

	
	/**
	 * IFMファイルを取得or作成する。
	 * 
	 * @param component 
	 *            component
	 * @param index　インデックス
	 * @param fileExtension
	 *            fileExtension
	 * @return IFMファイル
	 */
	public static IFile getCreateIFMFile(Component component,int index,String fileExtension) {
		return getCreateIFMFile(component.getId(),component.getProducerId(),index,fileExtension);
	}
	
	/**
	 * IFMファイルを取得or作成する。
	 * 
	 * @param componentId 
	 *            コンポーネントID
	 * @param producerId プロデューサーID
	 * @param index　インデックス
	 * @param fileExtension
	 *            fileExtension
	 * @return IFMファイル
	 */
	public static IFile getCreateIFMFile(String componentId, String producerId, int index, String fileExtension) {
		
		// The "ifm" directory of the project found by producer ID is the base for every mapping
		// file, whatever the extension; a missing folder or ID gives null.
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		IApplicationProducerProjectInfo impl = new ApplicationProducerProjectInfoImpl(project);
		
		IResource ifmFolder = impl.getApplicaitonProjectDirectoryByID("ifm"); 

		if (ifmFolder == null || componentId == null)
			return null;

		// ディレクトリパス
		IPath filePath = ifmFolder.getFullPath();
		// All but the last dot-separated part of the component ID become subfolders, e.g.
		// "pkg.sub.Order", index 2 and extension "ifm" give ifm/pkg/sub/Order-2.ifm.
		String[] segments = componentId.split("\\.");
		for (int i = 0; i < segments.length - 1; i++) {
			filePath = filePath.append(segments[i]);
		}
		// ファイル名を作成
		String newFileName = segments[segments.length - 1] + "-"+ String.valueOf(index) + "." + fileExtension;
		IPath newPath = filePath.append(newFileName);
		// 存在する場合そのファイルを取得
		if (ResourcesPlugin.getWorkspace().getRoot().getFile(newPath).exists()) {
			return ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
		}if(fileExtension.equalsIgnoreCase("ifm")){
			String oldFileName = segments[segments.length - 1] + String.valueOf(index) + "." + "ifm";
			IPath oldPath = filePath.append(oldFileName);
			// 存在する場合そのファイルを取得
			if (ResourcesPlugin.getWorkspace().getRoot().getFile(oldPath).exists()) {
				return ResourcesPlugin.getWorkspace().getRoot().getFile(oldPath);
			}
		}
		// 存在しない場合新ファイル
		return ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);

	}
	
	/**
	 * InterfaceMappingから所属のコントローラーを検索する。
	 * 
	 * @param mapping 
	 * 				InterfaceMapping
	 * @return　コントローラー
	 */
	public static BizProcessControllerComponent getDiagramWithCtrIfmMapping(InterfaceMapping mapping) {
		// Climbs the containment chain to the root object, so this works from a mapping nested at
		// any depth inside a controller.
		EObject object = mapping;
		
		while ( object.eContainer() != null) {
			object = object.eContainer();
		}
		
		if (object instanceof BizProcessControllerComponent) {
			return (BizProcessControllerComponent) object;
		}
		
		return null;
	}
	
	/**
	 * コントローラーからJAVAの処理の編集部品を検索する。
	 * 
	 * @param ctrComponent
	 * 				コントローラー
	 * @param index　画面遷移の連番
	 * @return　対象の編集部品
	 */	
	public static BizProcessControllerElement getCtrElementWithIndexFromComponent(BizProcessControllerComponent ctrComponent, String index) {
		// Searches depth first in list order and returns the first element whose index equals the
		// given string; sign elements are skipped before the index test.
		if (ctrComponent == null) {
			return null;
		}
		
		EList<BizProcessControllerElement> elements = ctrComponent.getElements();
		
		for (BizProcessControllerElement element : elements) {
			
			if (element instanceof Sign == true) {
				continue;
			}
			
			if (index.equals(element.getIdx()) == true) {
				return element;
			}

			// 制御の場合、
			if (element instanceof Control) {
				// Control elements are searched through their child controls, so an element nested
				// inside if, loop or try blocks is still found.
				BizProcessControllerElement result = getCtrElementFromControlWithIndex((Control)element, index);
				if (result != null) {
					return result;
				}
			}
			
		}
		return null;
	}

	/**
	 * 制御コンポーネント迄指定した連携番号がある部品を検索する。
	 * 
	 * @param control
	 * 				制御コンポーネント
	 * @param index　画面遷移の連番
	 * @return　対象の編集部品
	 */	
	private static BizProcessControllerElement getCtrElementFromControlWithIndex(Control control, String index) {
		EList<BizProcessControllerElement> elements = control.getControls();
		
		for (BizProcessControllerElement element : elements) {

			if (element instanceof Sign == true) {
				continue;
			}
			
			if (index.equals(element.getIdx()) == true) {
				return element;
			}

			// 制御の場合、
			if (element instanceof Control) {
				BizProcessControllerElement result = getCtrElementFromControlWithIndex((Control)element, index);
				if (result != null) {
					return result;
				}
			}
		}
		
		return null;
	}

	/**
	 * マッピングからソース項目を取得する。
	 * 
	 * @param mapping
	 * 				Interface　マッピング
	 * @return　ソース項目
	 */	
	public static Interface getSourceInterfaceWithCtrMapping(InterfaceMapping mapping) {
		
		// マッピングからソース変数名を抽出する。
		BizProcessControllerElement element = null;
		BizProcessControllerComponent ctrComponent = null;
		// A source ID is needed to find the controller element that produces the source; without
		// it no source item is returned.
		if (mapping.getSourceid() != null && mapping.getSourceid().length() > 0) {
			ctrComponent = getDiagramWithCtrIfmMapping(mapping);
			element = getCtrElementWithIndexFromComponent(ctrComponent, mapping.getSourceid());
 		}
		
		// ソースがない場合
		if (element == null) {
			return null;
		}
		// マッピングから変数名を取得
		String variableName = getVariableNameFromMapping(mapping.getSource(), mapping.getSourceid());

		// The variable name is the mapping value without list markup, member path and trailing
		// index, as worked out by getVariableNameFromMapping.
		if (variableName == null) {
			return null;
		}
		// 機能コンポーネント、または業務コントローラーの場合
		if (element instanceof FunctionComponentElement || element instanceof BizProcessControllerComponentElement) {
			RefComponent refComponent = element.getComponent();
			
			// コンポーネントなし
			if (refComponent == null || refComponent.exist() == false) {
				return null;
			}
			
			Component component = refComponent.getComponent();

			// リターン変数名を取得
			String returnVarName = null;
			if (element instanceof FunctionComponentElement) {
				returnVarName = ((FunctionComponentElement)element).getReturnVarName();
			} else if (element instanceof BizProcessControllerComponentElement) {
				returnVarName = ((BizProcessControllerComponentElement)element).getReturnVarName();				
			}
			
			Interface interFace = null;
			// 変数名がリターンの場合
			if (variableName.equals(returnVarName)) {
				if (component.getOutputs() != null && component.getOutputs().isEmpty() == false) {
					interFace = component.getOutputs().get(0);
				}
				
				if (interFace != null) {
					return interFace;
				}
			}
			
			// 初期値
			interFace = component.getInput(variableName);
			
			return interFace;
		}
		// DAOの場合
		else if (element instanceof DaoComponentElement) {
			RefComponent refComponent = element.getComponent();
			
			// コンポーネントなし
			if (refComponent == null || refComponent.exist() == false) {
				return null;
			}
			
			DAOComponent component = (DAOComponent)refComponent.getComponent();
			
			// リターン変数名を取得
			DaoComponentElement daoElement = (DaoComponentElement) element;
			String returnVarName = daoElement.getReturnVarName();
			
			Interface interFace = null;
			// 読み出しタイプによるRETURNの計算
			if (variableName.equals(returnVarName)) {
				if (component.getOutputs() != null && daoElement.getReadTypeDAOProxy() != null) {
					interFace =  component.getOutput(daoElement.getReadTypeDAOProxy().getReadType());
				}
				if (interFace != null) {
					return interFace;
				}
			}
			
			
			// 読み出しタイプによるINPUTの計算
			if (component.getInputs() != null && daoElement.getReadTypeDAOProxy() != null) {
				EList<Interface> inputs = component.getInputs(daoElement.getReadTypeDAOProxy().getReadType());
				for (Interface data : inputs) {
					if (variableName.equals(data.getVariableName())) {
						interFace = data;
						return interFace;
					}
				}
			}
			
			return interFace;

		}
		// 条件分岐、ForeachとWhileの場合
		else if (element instanceof Control) {
			// Control elements such as loops expose only their single control output, which must
			// carry the same variable name.
			Control control = (Control)element;
			
			if (control.getControlOutput() == null) {
				
				return null;
			}
			
			if (control.getControlOutput().getVariableName() != null &&
					control.getControlOutput().getVariableName().equals(variableName))  {
				return control.getControlOutput();
			}
			
			return null;
		}
		// 開始要素の場合
		else if (element instanceof StarterElement) {
			// A starter element means the source is one of the controller's own inputs, looked up
			// by variable name.
			return ctrComponent.getInput(variableName);
		}
		// 終了要素の場合
		else if (element instanceof EnderElement) {
			EnderElement ender = (EnderElement) element;
			
			Interface output = ender.getOutput();

			if (output == null) {
				return null;
			}
			
			if (output.getVariableName() != null && output.getVariableName().equals(variableName)) {
				return output;
			}
			
			return null;
		}
		// その以外場合
		else {
			return null;
		}
	}
	
	/**
	 * マッピングから変数名を取得する。
	 * 
	 * @param name
	 * 				マッピング値
	 * @param index　画面遷移の連番
	 * @return　変数名
	 */		
	public static String getVariableNameFromMapping(String name, String index) {
		// E.g. "*customer3|Customer" with index "3" becomes "customer3" and then "customer";
		// "order2.items" with index "2" becomes "order2" and then "order". A leading "*" must be
		// followed by a "|" somewhere.
		String returnName = name;
		
		// リストの場合
		if (returnName.startsWith("*")) {
			int i = returnName.indexOf("|");
			returnName = returnName.substring(1, i);
		}
		// 構造体の場合
		if (returnName.contains(".")) {
			int i = returnName.indexOf(".");
			returnName = returnName.substring(0, i);
		}
		
		// indexが"0"ではなく、名前がindexで終わる場合、末尾のindexを除去する。
		if (index.equals("0") == false
				&& returnName.endsWith(index)) {
			returnName = returnName.substring(0, returnName.length() - index.length());
		}
		
		return returnName;
	}
	
	/** 
	 * IFMコンポーネント（[新規ST名]-[開始時連番].ifm）からIFMコンポーネントが帰属する画面遷移ファイルを参照する場合の、
	 * 画面遷移ファイルのRefComponentを取得する
	 * 
	 * @param	ifmComponent	対象のIFMコンポーネント
	 * @return					対応する画面遷移ファイルのRefComponent
	 */
	public static RefComponent getOnweredStRefComponent(InterfaceMappingComponent ifmComponent) {
		// Rebuilds the screen-transition reference from the mapping component's ID with the same
		// producer ID and a fixed "st" extension.
		RefComponent stRefComponent = ModelFactory.eINSTANCE.createRefComponent();
		stRefComponent.setProducerId(ifmComponent.getProducerId());

		// ifmコンポーネントのID（[新規ST名]-[開始時連番]）から新規ST名部分を取得
		int lastIndexOf = ifmComponent.getId().lastIndexOf('-');
		String stId;
		// An ID without a hyphen is read in the form with no hyphen before the number, and all
		// trailing digits are removed, e.g. "Main3" gives "Main".
		if (lastIndexOf < 0) {
			// 連番なし旧形式の場合は下記処理で連番を除去する
			stId = new String(ifmComponent.getId());
			while (true) {
				int length = stId.length();
				if (Character.getType(stId.charAt(length - 1)) != Character.DECIMAL_DIGIT_NUMBER) {
					// 連番不要なのでこれで完成
					break;
				}
				// 連番を除去
				stId = stId.substring(0, length - 1);
			}
		} else {
			// An ID with a hyphen keeps everything before the last hyphen, e.g. "Main-3" gives
			// "Main", and "A-B-2" gives "A-B".
			stId = ifmComponent.getId().substring(0, lastIndexOf);
		}
		stRefComponent.setId(stId);
		
		stRefComponent.setFileExtension("st");
		return stRefComponent;
	}
	
	/**
	 * マッピングからターゲット項目を取得する。
	 * 
	 * @param mapping
	 * 				Interface　マッピング
	 * @return　ターゲット項目
	 */	
	public static Interface getTargetInterfaceWithCtrMapping(InterfaceMapping mapping) {
		
		// マッピングの所属要素を取得する。
		BizProcessControllerElement element = null;
		// The owning element is found from the mapping's container; when the container is a sign,
		// the element holding that sign is used instead.
		if (mapping.getTargetid() != null && mapping.getTargetid().length() > 0) {
			EObject container = mapping.eContainer();
			if (container == null) {
				return null;
			}
			if (container instanceof Sign) {
				container = container.eContainer();
			}
			if (container instanceof BizProcessControllerElement == false) {
				return null;
			}

			element = (BizProcessControllerElement) container;
		}
		
		
		// マッピングから変数名を取得
		String variableName = getVariableNameFromMapping(mapping.getTarget(), mapping.getTargetid());

		// The target item is the first item of the owning element whose variable name equals the
		// name taken from the mapping value.
		if (element != null && variableName != null) {
			// ターゲット項目を取得
			List<Interface> dataList = getDataFromElement(element);
			
			// ターゲット項目の中に検索する。
			for (Interface data : dataList) {
				if (variableName.equals(data.getVariableName())) {
					return data;
				}
			}
			
			
			return null;
		} else {
			return null;
		}
	}

	/**
	 * 処理要素からターゲット項目を取得する。
	 * 
	 * @param element　処理要素
	 * @return　コントローラコンポーネントの項目、対応しない要素の場合null
	 */	
	private static List<Interface> getDataFromElement(BizProcessControllerElement element) {
		// The type checks run in this order and the first match wins; element types not listed
		// give null rather than an empty list.
		List<Interface> dataList = new ArrayList<Interface>();
		
		
		// 要素の種類により項目を取得
		if (element instanceof Sign) {
			return dataList;
			
		} else if (element instanceof EnderElement) {
			Interface output = ((EnderElement)element).getOutput();
			if (output != null) {
				dataList.add(output);
			}
			return dataList;
			
		} else if (element instanceof Control) {
			Interface output = ((Control)element).getControlOutput();
			if (output != null) {
				dataList.add(output);
			}
			return dataList;
			
		} else if(element instanceof BizProcessControllerComponentElement){

			if(element.getComponent() != null && element.getComponent().exist()){
				Component component = element.getComponent().getComponent();
				dataList.addAll(component.getInputs());
			}
			return dataList;
			
		} else if (element instanceof DaoComponentElement) {

			// DAO targets are the inputs for the element's read type, so without a read-type proxy
			// the list stays empty.
			if (element.getComponent() != null && element.getComponent().exist()) {
				
				DaoComponentElement daoElement = (DaoComponentElement) element;
				DAOComponent component = (DAOComponent) element.getComponent().getComponent();
				if (component.getInputs() != null && daoElement.getReadTypeDAOProxy() != null) {
					dataList.addAll(component.getInputs(daoElement.getReadTypeDAOProxy().getReadType()));
				}
			}
			
			return dataList;
		} else if (element instanceof FunctionComponentElement) {

			if(element.getComponent() != null && element.getComponent().exist()){
				Component component = element.getComponent().getComponent();
				dataList.addAll(component.getInputs());
			}
			
			return dataList;
		}

		return null;
	}
	
	/**
	 * 業務制御の項目からマッピング情報を取得
	 * 
	 * @param element　業務制御の項目
	 * @return マッピング
	 */	
	public static List<InterfaceMapping> getMappingFromBizControlerElement(BizProcessControllerElement element) {

		// if、elseif、else、try、catch、while、for、finallyの場合、マッピング情報が終了記号で取得する
		if (element instanceof IF ||
				element instanceof Else ||
				element instanceof ElseIF ||
				element instanceof TRY ||
				element instanceof Catch ||
				element instanceof For ||
				element instanceof While ||
				element instanceof Finally) {
			// For block controls the mappings are stored on the closing sign inside the block,
			// found by getLastSign; without such a sign the result is null.
			Sign sign = getLastSign((Control) element);
			if (sign == null) {
				return null;
			}
			
			return sign.getMappingData();
		}

		// その以外、要素からマッピング情報を取得する
		return element.getMappingData();
	}

	/**
	 * 制御から終了記号を取得する
	 * 
	 * @param control　制御内容
	 * @return 終了記号、対応なしの場合nullを返す
	 */	
	
	private static Sign getLastSign(Control control) {
		// The closing sign is taken to be the first sign child whose relation source list is
		// empty.
		for (BizProcessControllerElement element : control.getControls()) {
			if (element instanceof Sign == true && element.getRelationSource().isEmpty() == true) {
				return (Sign) element;
			}
		}
		
		return null;
	}

	/**
	 * 業務コントローラーのコンポーネントの処理からマッピング必要性を判断
	 * 
	 * @param element　業務コントローラーのコンポーネントの処理
	 * @return マッピング必要の場合、true
	 */	
	public static boolean needMapping(BizProcessControllerElement element) {
		// Twelve element types need a mapping: function, DAO and controller calls, the loop, try
		// and branch controls, and ender elements; starter elements and signs do not.
		if (element instanceof FunctionComponentElement) {
			return true;
		} else if (element instanceof DaoComponentElement) {
			return true;
		} else if (element instanceof BizProcessControllerComponentElement) {
			return true;
		} else if (element instanceof For) {
			return true;
		} else if (element instanceof While) {
			return true;
		} else if (element instanceof TRY) {
			return true;
		} else if (element instanceof Catch) {
			return true;
		} else if (element instanceof Finally) {
			return true;
		} else if(element instanceof IF){
			return true;
		} else if(element instanceof Else){
			return true;
		} else if(element instanceof ElseIF){
			return true;
		} else if(element instanceof EnderElement){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Element（コントローラーの処理、画面遷移の要素）からElementIDの取得
	 * 
	 * @param element　コントローラーの処理、画面遷移の要素
	 * @return プロジェクト内のあるユニークのID
	 */	
	public static String getElementId(Element element) {

		// Every port ID built or checked in this class starts with the value returned here.
		return element.getId();
	}

	/**
	 * 画面遷移メニューからData項目を取得する。
	 * 
	 * @param menu　画面遷移のMENU
	 * @param interfacePorts InterfacePort リスト
	 * @param index　インデックス
	 */	
	public static void getDataFromStMenu(MenuElement menu,
			List<InterfacePort> interfacePorts, String index) {
		EList<Parameter> menuParameters = menu.getMenuParameters();
		// Parameters are walked backwards and each port is inserted at the front, so the new ports
		// end up in parameter order ahead of anything already in the list.
		for (int i = menuParameters.size() - 1; i >= 0; i--) {
			Parameter parameter = menuParameters.get(i);
			IndirectInputPort inputPort = IfmFactory.eINSTANCE
					.createIndirectInputPort();
			inputPort.setIndex(index);
			
			// The "menu_" prefix keeps menu items apart from other items, e.g. parameter "page"
			// becomes select info and variable name "menu_page", with port ID ending "-menu_page".
			String name = "menu_" + parameter.getVariableName();
			inputPort.setSelectInfo(name);
			
			Interface copyInterface = copyInterface(parameter);
			copyInterface.setVariableName(name);
			inputPort.setXsdInfor(copyInterface);
			
			setPortId(inputPort, menu);
			
			interfacePorts.add(0, inputPort);
		}
	}

	/**
	 * 画面遷移リクエストからData項目を取得する。
	 * 
	 * @param request 画面遷移のリクエスト
	 * @param interfacePorts　InterfacePort リスト
	 * @param index　インデックス
	 */	
	public static void getDataFromStRequestElement(RequestElement request,
			List<InterfacePort> interfacePorts, String index) {
		EList<Interface> parameters = request.getParameters();
		for (int i = parameters.size() - 1; i >= 0; i--) {
			Interface parameter = parameters.get(i);
			IndirectInputPort inputPort = IfmFactory.eINSTANCE.createIndirectInputPort();
			inputPort.setIndex(index);

			// The same pattern as the menu items, with the "request_" prefix, e.g. parameter "id"
			// becomes "request_id"; these ports get no component info.
			String name = "request_" + parameter.getVariableName();
			inputPort.setSelectInfo(name);

			Interface copyInterface = copyInterface(parameter);
			copyInterface.setVariableName(name);
			inputPort.setXsdInfor(copyInterface);
			
			setPortId(inputPort, request);

			interfacePorts.add(0, inputPort);
		}
	}
	/**
	 * 画面遷移のRefコンポーネントstartidからEndの要素取得
	 * 
	 * @param refComponent　画面遷移のRefコンポーネント
	 * @param id　終り要素のID
	 * @return　画端遷移の終り要素
	 */	
	public static EndElement getStRefEnd(RefComponent refComponent, String id) {
		// Looks the ID up among the direct contents of the referenced component and accepts only
		// an end element; anything else, or a missing reference or ID, gives null.
		if(refComponent == null || id == null || id.length() == 0){
			return null;
		}
		Element element = getElement(refComponent.getProducerId(), refComponent.getFileExtension(), refComponent.getId(), id);
		if(element == null || !(element instanceof EndElement)){
			return null;
		}
		return (EndElement) element;
	}
	
	
	/**
	 * IFMのＩN項目とＩｎｄｅｘベースの出力項目があるかどうかをチェックする。
	 * 
	 * @param source 画面遷移の要素　、IFMのIN項目
	 * @param target 画面遷移の要素　、IFMのIN項目
	 * @return 存在するかどうかを判断する。
	 */				
	public static boolean checkIndexInSt(Object source, Object target){
		// Indexes come from a diagram element's number or a port's index string; any other object
		// type keeps 0, so two such objects always compare equal.
		if((source == null) || (target == null)){
			return false;
		}
		
		int sourceIdx = 0;
		int targetIdx = 0;
		
		if(source instanceof ScreenTransitionElement){
			sourceIdx = ((ScreenTransitionElement) source).getIdx();
		}else if ( source instanceof InterfacePort){
			sourceIdx = Integer.valueOf(((InterfacePort) source).getIndex());
		}
		
		if(target instanceof ScreenTransitionElement){
			targetIdx = ((ScreenTransitionElement) target).getIdx();
		}else if ( target instanceof InterfacePort){
			targetIdx = Integer.valueOf(((InterfacePort) target).getIndex());
		}
		
		if(sourceIdx == targetIdx){
			return true;
		}
		return false;
	}
	
	/**
	 * 点線のリレーションかどうかを判断する。
	 * 
	 * @param edge 画面遷移のリレーション
	 * @return true：点線のリレーションの場合、false：その以外
	 */
	public static boolean isDashedRelation(DirectedEdgeElement edge){
		
		// Dashed edges of these five types carry no data mapping, so the backward walks skip them.
		if(edge instanceof DirectedEdgeElementWithOutIFM){
			return true;
		}else if(edge instanceof DashedControllerToControllerDirectedEdgeElement){
			return true;
		}else if(edge instanceof DashedControllerToViewDirectedEdgeElement){
			return true;
		}else if(edge instanceof DashedSubmitToControllerDirectedEdgeElement){
			return true;
		}else if(edge instanceof DashedViewToViewDirectedEdgeElement){
			return true;
		}
		return false;
	}
	
	/**
	 * 画面遷移のRef要素から以前のリレーションを辿ってData項目取得する。
	 * 
	 * @param refElement  Ref要素
	 * @param directedEdge 対象のリレーション
	 * @param interfacePorts 取得されたData項目
	 * @param index　インデックス
	 * @param elementIdList 処理済み要素IDのリスト
	 */	
	private static void getDataBeforeRefElement(
			RefElement refElement,
			DirectedEdgeElement directedEdge,
			List<InterfacePort> interfacePorts, 
			String index,
			List<String> elementIdList
			) {

		// A dashed edge into the ref element has no mapping file, so there is nothing to collect.
		if (isDashedRelation(directedEdge)) {
			return;
		}
		// 画面遷移の要素から'リレーションを取得する。
		InterfaceMappingComponent beforeIFMComponent = getBeforeIFMComponent(directedEdge);
		// 該当パスにあるIFMFileはない場合
		if (beforeIFMComponent == null) {
			return;
		}
		// Data項目
		if (beforeIFMComponent.getDirectInput() == null) {
			return;
		}
		
		// リレーションから終り要素を取得する。
		EndElement refEnd = getStRefEnd(refElement.getComponent(), beforeIFMComponent.getRefSTEndId());

		if(refEnd == null){
			return;
		}
		
		// 以前要素
		ScreenTransitionElement beforeElement = getBeforeElement(refEnd);
		
		if(beforeElement == null){
			return;
		}
		
		String id = getElementId(beforeElement);
		// The visited list stops the walk from coming back to an element it has already handled
		// when ref diagrams form a cycle.
		if(elementIdList.contains(id)){
			return;
		}else{
			elementIdList.add(id);
		}

		if(beforeElement instanceof RefElement){
			// A chained ref element is followed through the first edge entering the end element,
			// with the same output index carried along.
			getDataBeforeRefElement((RefElement) beforeElement, refEnd.getTargetEdges().get(0), interfacePorts, index, elementIdList);
		}else if(beforeElement instanceof StartElement){
			return;
		}else if(beforeElement instanceof MenuElement){
			return;
		}else if(beforeElement instanceof RequestElement){
			return;
		}else if(beforeElement instanceof ViewElement || beforeElement instanceof RequestControllerElement){
			
			
			DirectInputPort directInput = beforeIFMComponent.getDirectInput();

			// Data項目は以前のコンポーネントとの比較する。
			if (checkComponent(directInput, beforeElement, true) == false) {
				return;
			}
			// インデックスのチェック処理
			if (checkIndexInSt(directInput, refElement) == false) {
				return;
			}
			

			// The port is copied before its index is replaced, so the stored mapping keeps its own
			// index while the copy uses the ref element's number.
			directInput = copyDirectInputPort(directInput);
			directInput.setIndex(index);
			interfacePorts.add(0, directInput);
		}
	}

	/**
	 * 終り要素から前の要素と取得する。
	 * 
	 * @param element 終り要素
	 * @return 以前の画面遷移の要素
	 */
	public static ScreenTransitionElement getBeforeElement(ScreenTransitionElement element){
		// Only the first incoming edge is used, so an element with several predecessors gives the
		// source of that first edge.
		if(element == null){
			return null;
		}
		EList<DirectedEdgeElement> targetEdges = element.getTargetEdges();
		if(targetEdges.size() == 0){
			return null;
		}
		return targetEdges.get(0).getSource();
	}
	
	/**
	 * 画面遷移のリレーションからIFM連携ファイルのコンポーネントを取得する。
	 * 
	 * @param edge 画面遷移のリレーション
	 * @return　以前のIFMFileのコンポーネント、なければnullを返す。
	 */
	private static InterfaceMappingComponent getBeforeIFMComponent(DirectedEdgeElement edge) {
		Component component = (Component) edge.eContainer();
		
		
		// Screen-transition edges always use the "ifm" extension, and the file is read only when
		// it exists, since the lookup may return a handle to a file not yet made.
		IFile file = getCreateIFMFile(component, Integer.valueOf(edge.getIdx()), "ifm");
		if(file.exists()){
			return (InterfaceMappingComponent) ComponentManager.getComponent(file);
		}
		
		return null;		
	}
	
	/**
	 * 画面遷移のICFの始まり値とVCから以前のリレーションからData項目取得する。
	 * 
	 * @param directedEdge 対象のリレーション
	 * @param interfacePorts 取得されたData項目
	 * @param elementIdList 処理済み要素IDのリスト
	 */	
	public static void getDataBeforeSource(DirectedEdgeElement directedEdge, List<InterfacePort> interfacePorts, List<String> elementIdList) {
		// ソースを取得する。
		ScreenTransitionElement source = directedEdge.getSource();
		if(source == null){
			return;
		}
		
		// The visited list is shared through the whole recursive walk, so each element adds data
		// at most once.
		String id = getElementId(source);
		if(elementIdList.contains(id)){
			return;
		}else{
			elementIdList.add(id);
		}

		
		
		// 始まりの要素はコントローラーかVCの場合
		if (source instanceof RequestControllerElement || source instanceof ViewElement) {
			ScreenTransitionElement beforeElement = source;

			// 画面遷移の要素から'リレーションを取得する。
			InterfaceMappingComponent beforeIFMComponent = getBeforeIFMComponent(directedEdge);
			// 該当パスにあるIFMFileはない場合
			if (beforeIFMComponent == null) {
				return;
			}
			// Data項目
			if (beforeIFMComponent.getDirectInput() == null) {
				return;
			}
			// The mapping file of the edge leaving a view or controller holds the data that
			// element passed on; it is used only while it still matches the element and its index.
			DirectInputPort directInput = beforeIFMComponent.getDirectInput();

			// Data項目は以前のコンポーネントとの比較する。
			if (checkComponent(directInput, beforeElement, true) == false) {
				return;
			}
			// インデックスのチェック処理
			if (checkIndexInSt(directInput, beforeElement) == false) {
				return;
			}

			// Unlike the ref case, the stored port itself is added here, not a copy.
			interfacePorts.add(0, directInput);
			
			// A view ends the walk; a controller continues backwards through its first incoming
			// edge to gather older data as well.
			if (source instanceof ViewElement) {
				return;
			}

			EList<DirectedEdgeElement> targets = beforeElement.getTargetEdges();
			
			if(targets.isEmpty()){
				return;
			}
			
			getDataBeforeSource(targets.get(0), interfacePorts, elementIdList);
		} else if (source instanceof StartElement) {
			return;
		} else if (source instanceof RequestElement) {
			// Requests and menus add their parameters as ports numbered with the element's own
			// index, and the walk stops there.
			getDataFromStRequestElement((RequestElement) source, interfacePorts,
					String.valueOf(((RequestElement) source).getIdx()));
		} else if (source instanceof MenuElement) {
			getDataFromStMenu((MenuElement) source, interfacePorts,
					String.valueOf(((MenuElement) source).getIdx()));
		} else if(source instanceof RefElement){
			getDataBeforeRefElement((RefElement) source, directedEdge, interfacePorts, String.valueOf(((RefElement) source).getIdx()), elementIdList);
		}
	}

	/**
	 * 始まり値や終わり値にターゲットのタイプによる、Refコンポーネントのリレーションの始まりパスを取得する。
	 * 
	 * @param right　ターゲット項目
	 * @return Data項目
	 */
	public static ScreenTransitionElement getTrueTarget(ScreenTransitionElement right){
		ScreenTransitionElement target = right;
		
		// A non-ref element is returned unchanged; a ref element is replaced by the first real
		// target reached from the start element its start path names.
		if(right instanceof RefElement){
			if(right.getComponent() == null || !right.getComponent().exist()){
				return null;
			}
			Component component = right.getComponent().getComponent();
			Element element = getElement(component.getProducerId(), component.getFileExtension(), component.getId(), ((RefElement)right).getStartPath());
			if(element == null || !(element instanceof StartElement)){
				return null;
			}
			StartElement startElement = (StartElement) element;
			
			if(startElement.getSourceEdges().isEmpty()){
				return null;
			}
			
			DirectedEdgeElement edgeElement = startElement.getSourceEdges().get(0);
			
			target = edgeElement.getTarget();
			// Chained refs are resolved recursively, e.g. Ref A leading to Ref B leading to View V
			// gives V.
			if(target instanceof RefElement){
				target = getTrueTarget((RefElement)target);
			}
		}
		
		return target;
	}
	
	/**
	 * 画面遷移のターゲットと入力項目が属されたコンポーネント
	 * 
	 * @param producerId プロデューサーID
	 * @param fileExtension ファイル拡張子
	 * @param componentId 対象のコンポーネント
	 * @param elementId コンポーネントに属される要素のID
	 * @return Element 対象の要素
	 */
	public static Element getElement(String producerId, String fileExtension, String componentId, String elementId){
		// Only the component's direct contents are searched, so nested elements are not found; the
		// element ID must be non-null.
		Component component = ComponentManager.getComponent(producerId, fileExtension, componentId);
		
		if(component == null){
			return null;
		}
		EList<EObject> elements = component.eContents();
		for (EObject el : elements) {
			if(el instanceof Element && elementId.equals(((Element) el).getId())) {
				return (Element) el;
			}
		}

		return null;
	}
	
	/**
	 * 画面遷移の始まり値とVCから以前のリレーションからData項目取得する。
	 * 
	 * @param source リレーションの目標値
	 * @param ifmComponent IFM連携のコンポーネント
	 * @return リレーションの目標値
	 */
	public static ScreenTransitionElement getTrueSource(ScreenTransitionElement source, InterfaceMappingComponent ifmComponent){
		// A ref source is resolved to the element that feeds the end element recorded in the
		// mapping file, inside the referenced diagram.
		ScreenTransitionElement trueSource = source;
		// 終わりの項目は、画面遷移のRefコンポーネントの場合
		if (source instanceof RefElement) {
			
			// IFMの画面遷移ファイルからRefコンポーネントの場所と情報を取得
			if (source.getComponent() == null || !source.getComponent().exist() || 
					ifmComponent.getRefSTEndId() == null || 
					ifmComponent.getRefSTEndId().length() == 0) {
				return null;
			}
			
			Component component = source.getComponent().getComponent();
			Element element = getElement(component.getProducerId(), component.getFileExtension(), component.getId(), ifmComponent.getRefSTEndId());
			if(element == null || !(element instanceof EndElement)){
				return null;
			}
			// 始まる要素を取得
			Element start = getElement(component.getProducerId(), component.getFileExtension(), component.getId(), ((RefElement) source).getStartPath());
			if(start == null){
				return null;
			}
			
			EndElement endElement = (EndElement) element;
			// リレーションがあるかどうかをチェック処理
			if(!isConnectedElement((ScreenTransitionElement) start,endElement)){
				return null;
			}
			
			if(endElement.getTargetEdges().isEmpty()){
				return null;
			}
			
			// リレーションを取得する。
			DirectedEdgeElement directedEdgeElement = endElement.getTargetEdges().get(0);
			// リレーションのソース項目を取得する。
			trueSource = directedEdgeElement.getSource();
			
			if(trueSource == null){
				return null;
			}
			
			if(trueSource instanceof RefElement){
				// A nested ref source is resolved again with the same mapping component, so the
				// same recorded end ID is looked up in the next diagram.
				trueSource = getTrueSource(trueSource, ifmComponent);
			}
		}
		return trueSource;
	}
	
	/**
	 * リレーションがあるかどうかをチェック処理
	 * 
	 * @param source リレーションの目標値
	 * @param target リレーションの項目
	 * @return　リレーションの有り/無し
	 */	
	public static boolean isConnectedElement(ScreenTransitionElement source, ScreenTransitionElement target){
		if(source == null || target == null){
			return false;
		}
		
		// Collects every element reachable backwards from the target over solid edges; the target
		// counts only if a cycle leads back to it.
		List<ScreenTransitionElement> elementList = new ArrayList<ScreenTransitionElement>();
		
		getConnectedElements(elementList, target);
		
		if(elementList.contains(source)){
			return true;
		}
		
		return false;
	}
	
	/**
	 * 現在の項目は以前項目があるかどうかを抽出する。
	 * 
	 * @param elementList 
	 * 				以前の項目
	 * @param current 
	 * 				現在の項目
	 */	
	private static void getConnectedElements(List<ScreenTransitionElement> elementList, ScreenTransitionElement current){
		// The result list also serves as the visited set, so cycles in the diagram end the
		// recursion instead of looping.
		EList<DirectedEdgeElement> targetEdges = current.getTargetEdges();
		for (DirectedEdgeElement directedEdgeElement : targetEdges) {
			
			if(isDashedRelation(directedEdgeElement)){
				continue;
			}
			
			ScreenTransitionElement source = directedEdgeElement.getSource();
			if(source == null || elementList.contains(source)){
				continue;
			}
			
			elementList.add(source);
			getConnectedElements(elementList, source);
		}
	}
	
	/**
	 * コントローラの処理のICFの始まり値とVCから以前のリレーションからData項目取得する。
	 * 
	 * @param directedEdge 対象のリレーション
	 * @param interfacePorts 取得されたData項目
	 * @param elementIdList 　項目のリスト
	 */	
	public static void getDataBeforeSource(DirectedEdge directedEdge, List<InterfacePort> interfacePorts, List<String> elementIdList) {

		// Controller diagram version of the backward walk, which stops at an edge whose source is
		// missing.
		if(directedEdge.getEdgeSource() == null){
			return;
		}
		
		String id = getElementId(directedEdge.getEdgeSource());
		if(elementIdList.contains(id)){
			return;
		}else{
			elementIdList.add(id);
		}

		
		
		// 始まりの要素はコントローラーの場合
		if (directedEdge.getEdgeSource() instanceof CtrElement) {
			CtrElement beforeElement = (CtrElement)directedEdge.getEdgeSource();

			// 画面遷移の要素から'リレーションを取得する。
			InterfaceMappingComponent beforeIFMComponent = getBeforeIFMComponent(directedEdge);
			// 該当パスにあるIFMFileはない場合
			if (beforeIFMComponent == null) {
				return;
			}
			// Data項目
			if (beforeIFMComponent.getDirectInput() == null) {
				return;
			}
			
			DirectInputPort directInput = beforeIFMComponent.getDirectInput();
			// Data項目は以前のコンポーネントとの比較する。
			if (checkComponent(directInput, beforeElement, true) == false) {
				return;
			}
			
			interfacePorts.add(0, directInput);

			EList<DirectedEdge> targets = beforeElement.getTargets();
			
			if(targets.isEmpty()){
				return;
			}
			
			// The walk continues through the first edge returned by getTargets of the element; an
			// element with none ends the walk.
			getDataBeforeSource(targets.get(0), interfacePorts, elementIdList);
		} else if (directedEdge.getEdgeSource() instanceof jp.co.eldeto.app.producer.core.model.process.StartElement) {
			
			// 開始要素の場合、コントローラーの種類により項目を取得する。
			getDataFromStart((jp.co.eldeto.app.producer.core.model.process.StartElement) directedEdge
					.getEdgeSource(), interfacePorts);

		}
	}
	
	/**
	 * コントローラーのリレーションからIFM連携ファイルのコンポーネントを取得
	 * 
	 * @param edge コントローラーのリレーション
	 * @return　IFM連携ファイルのコンポーネント、なければnull
	 */
	protected static InterfaceMappingComponent getBeforeIFMComponent(DirectedEdge edge) {
		// Only controllers with a known file extension have mapping files; any other container
		// yields null at once.
		String fileExtension = getFileExtension(edge);
		if(fileExtension == null){
			return null;
		}
		
		Component component = (Component) edge.eContainer();

		IFile file = getCreateIFMFile(component.getId(),component.getProducerId(), Integer.valueOf(edge.getIdx()), fileExtension);
		if(file.exists()){
			return (InterfaceMappingComponent) ComponentManager.getComponent(file);
		}
		
		return null;	
	}

	/**
	 * リレーションからIFM連携ファイルの拡張子を取得
	 * 
	 * @param edge リレーション
	 * @return IFM連携ファイルの拡張子
	 */	
	public static String getFileExtension(DirectedEdge edge) {
		// Uses the same extension table as getInterfaceMapping, but gives null where that method
		// falls back to "ifm".
		EObject container = edge.eContainer();
		if (container instanceof AbstractComponent) {
			AbstractComponent component = (AbstractComponent) container;
			if ("bs".equals(component.getFileExtension())) {
				return "bsm";
			} else if ("evt".equals(component.getFileExtension())) {
				return "evm";
			} else if ("sop".equals(component.getFileExtension())) {
				return "wsm";
			}
		}
		
		// コントローラーはJava、Event、SOAP以外の場合、nullを返す
		return null;
	}

	/**
	 * コントローラーの開始要素の項目を取得する。
	 * 
	 * @param edgeSource　コントローラーの開始要素
	 * @param interfacePorts　取得されたData項目
	 */
	public static void getDataFromStart(jp.co.eldeto.app.producer.core.model.process.StartElement edgeSource, List<InterfacePort> interfacePorts) {
		// Java controllers add no start items, event controllers take items from the prior mapping
		// file, and SOAP controllers take the controller's own inputs.
		EObject container = edgeSource.eContainer();
		if (container instanceof AbstractComponent) {
			AbstractComponent component = (AbstractComponent) container;
			if ("bs".equals(component.getFileExtension())) {
				// Javaの場合、何もしない
			} else if ("evt".equals(component.getFileExtension())) {
				// Eventの場合、終わりの場所の画面遷移の項目と比較する。
				getDataFromEventStart(edgeSource, interfacePorts);
			} else if ("sop".equals(component.getFileExtension())) {
				// SOAPの場合、ＳＯＡＰコンポーネントの項目と比較する。
				getDataFromSoapStart(edgeSource, interfacePorts);
			}
		}
	}

	/**
	 * コントローラーのWSの開始要素の項目を取得する。
	 * 
	 * @param edgeSource WSの開始要素
	 * @param interfacePorts 取得されたData項目
	 */
	public static void getDataFromSoapStart(jp.co.eldeto.app.producer.core.model.process.StartElement edgeSource, List<InterfacePort> interfacePorts) {

		AbstractComponent component = (AbstractComponent)edgeSource.eContainer();

		if (component.getInputs().isEmpty()) {
			return;
		}

		// Walking backwards and inserting at the front keeps the inputs in their declared order;
		// each port uses the input name as select info and the start element's index.
		for (int i = component.getInputs().size() - 1; i >= 0; i--) {
			Interface input = component.getInputs().get(i);

			IndirectInputPort directInput = IfmFactory.eINSTANCE.createIndirectInputPort();
			directInput.setXsdInfor(copyInterface(input));
			directInput.setIndex(edgeSource.getIdx());
			directInput.setSelectInfo(input.getVariableName());
			setPortId(directInput, edgeSource);
			interfacePorts.add(0, directInput);
		}

	}
	
	/**
	 * コントローラーのEVENTの開始要素の項目を取得する。
	 * 
	 * @param edgeSource EVENTの開始要素
	 * @param interfacePorts 取得されたData項目
	 */
	public static void getDataFromEventStart(jp.co.eldeto.app.producer.core.model.process.StartElement edgeSource, List<InterfacePort> interfacePorts) {

		// 画面遷移の要素から'リレーションを取得する。
		InterfaceMappingComponent beforeIFMComponent = getBeforeIFMComponent(edgeSource.getSources().get(0));
		// 該当パスにあるIFMFileはない場合
		if (beforeIFMComponent == null) {
			// The start element must have at least one incoming source edge, whose mapping file
			// supplies the data; a missing file adds nothing.
			return;
		}
		// Data項目
		if (beforeIFMComponent.getDirectInput() == null) {
			return;
		}
		
		EventComponent evtComponent = (EventComponent)edgeSource.eContainer();
		// The port is checked against the view component referenced by the event controller, not
		// against the start element.
		Component component = evtComponent.getRefVC().getComponent();
		DirectInputPort directInput = beforeIFMComponent.getDirectInput();
		
		// Data項目は以前のコンポーネントとの比較する。
		if (checkComponent(directInput, component, true) == false) {
			return;
		}
		
		// The port must carry the start element's ID with its select info and the start element's
		// index, so a port saved for another start is not reused.
		String portId = getElementId(edgeSource) + "-" + directInput.getSelectInfo();
		// ポートIDとインデックスのチェック処理
		if (portId.equals(directInput.getPortId()) == false) {
			return;
		}
		if(edgeSource.getIdx().equals(directInput.getIndex()) == false){
			return;
		}
		
		interfacePorts.add(0, directInput);
		
	}
	
	/**
	 * ソースのマッピング値、連携番号,ソースのマッピング値をソースコード生用の値に変更する。<br>
	 * これはＩＮ変数とＯＵＴ変数がイコールの場合、<br>変数に連番プラス'_'を追加する
	 * @param mappingStr マッピング値
	 * @param index 	連携番号（開始時の連携番号）
	 * @return　生用の値
	 */	
	public static String convertMappingStringForGenCode(String mappingStr, String index) {
		// Without an index, constants starting with "^" are kept and other values get a trailing
		// underscore, e.g. "foo" gives "foo_".
		if (index == null || index.trim().length() == 0) {
			if (mappingStr.startsWith("^")) {
				return mappingStr;
			}else{
				return mappingStr + "_";
			}
		}
		// Only the first dot-separated part is changed; any "|type" part is set aside while the
		// index is rewritten and then put back.
		String[] strings = mappingStr.split("\\.");
		String firstString = strings[0];
		
		int firstIndex = firstString.indexOf("|");
		
		if (firstIndex != -1) {
			firstString = firstString.substring(0, firstIndex);
		}
		
		// Index "0" is always appended as "_0", e.g. "tmp" gives "tmp_0"; any other index must end
		// the name and is turned into an underscore suffix, e.g. "customer3" with "3" gives
		// "customer_3".
		if (Integer.valueOf(index) == 0) {
			 firstString = firstString + "_" + index;
		} else if(firstString.endsWith(index)) {
			int position = firstString.length() - index.length();
			 firstString = firstString.substring(0, position) + "_" + index;
		}
		
		// E.g. "*customer3|Customer.name" with index "3" becomes "*customer_3|Customer.name", with
		// the type and member path restored unchanged.
		if (firstIndex != -1) {
			firstString = firstString + strings[0].substring(firstIndex);
		}
		
		String result = firstString;
		
		for (int i = 1; i < strings.length; i++) {
			result += "." + strings[i];
		}
		
		return result;
	}
	
	/**
	 * 生用の値からの連番を削除する<br>
	 * 例：　元は 「tempID_0」　＝＞「tempID」
	 * @param mappingStr マッピング値
	 * @param idx 	連携番号（開始時の連携番号）
	 * @return　生用の値
	 */	
	public static String removeIndexFromMappingStr(String mappingStr, String idx) {
		if (mappingStr == null || mappingStr.length() == 0) {
			return mappingStr;
		}
		// Without an index, only a leading "^" constant marker is removed.
		if (idx == null || idx.length() == 0) {
			if (mappingStr.startsWith("^")) {
				return mappingStr.substring(1);
			}
			return mappingStr;
		}
		
		String[] strings = mappingStr.split("\\.");
		
		for (int i = 0; i < strings.length; i++) {
			// A "|type" suffix is cut from any list segment, keeping the "*", and only the first
			// segment loses a trailing index, e.g. "*customer3|Customer.name" with "3" gives
			// "*customer.name".
			if (strings[i].startsWith("*")) {
				int index = strings[i].indexOf("|");
				if (index != -1) {
					strings[i] = strings[i].substring(0, index);
				}
			}
			
			if (i == 0 && strings[i].endsWith(idx)) {
				strings[i] = strings[i].substring(0, strings[i].length() - idx.length());
			}
		}
		
		String result = strings[0];
		for (int i = 1; i < strings.length; i++) {
			result += "." + strings[i];
		}
		
		return result;
	}
	
	/**
	 * Interfaceが画面遷移の要素内のMENUかREQUESTと同一物かを判定
	 * @param anInterface　各比較対象のInterface
	 * @return　同一物か判定結果、同一物だったらtrue
	 */	
	public static boolean isMenuOrRequestInterfaceInSt(Interface anInterface) {
		// Only interfaces held directly by an interface port can qualify.
		if (anInterface == null ||
				anInterface.eContainer() == null ||
				anInterface.eContainer() instanceof InterfacePort == false) {
			return false;
		}
		InterfacePort interfacePort = (InterfacePort) anInterface.eContainer();
		// Ports with no component info are the ones built from menu, request and SOAP start items
		// in this class, so such ports count as true here.
		if (interfacePort.getPortInfor() == null) {
			// Menu,Request分のInput Port
			return true;
		}
		
		return false;
	}
	
	/**
	 * PrimitiveプラットフォームモデルからNULL出来るタイプの取得する。
	 * 
	 * @param id プラットフォームモデルのID（String,Byte,Short...）
	 * @return NULL出来るプラットフォームモデル、なければnull
	 */
	public static PlatformModel getNullablePrimitiveModel(String id) {
		List<PlatformModel> primitiveTypes = ApplicationProducerDatatypeManager.getPrimitivePlatformModelList();
		for (PlatformModel platformModel : primitiveTypes) {
			// Matches the ID and skips any model whose ID equals its Java class name; the first
			// model left is returned.
			if (id.equals(platformModel.getId()) && platformModel.getId().equals(platformModel.getJavaClassName()) == false) {
				return platformModel;
			}
		}

		return null;		
	}

	/**
	 *　マッピングの値が実際の変数か定数の判断
	 *	  ソースが「^」で始まる場合、定数とする
	 * @param mapping マッピング
	 * @return 定数の場合true
	 */
	public static boolean isConstantMapping(InterfaceMapping mapping) {
		// A null source is not a constant; only a leading "^" marks one.
		if (mapping.getSource() != null && mapping.getSource().startsWith("^")) {
			return true;
		}
		return false;
	}
	
	/**
	 * 単一ファイルのリソースを読み込む
	 * 
	 * @param stFile 対象ファイル
	 * @return 読み込んだResource、不正な内容の場合null
	 */
	public static Resource loadResource(IFile stFile) {

		// A fresh resource set is used on each call, so the returned resource is not shared with
		// other loads.
		ResourceSet resourceSet = new ResourceSetImpl(); 
		URI uri = URI.createPlatformResourceURI(stFile.getFullPath().toString(), true);
		
		try{
			//サービスファイルが不正な内容の場合の対応
			resourceSet.getResource(uri, true).unload();
		}catch(Exception e){
			//読み込みに失敗した場合は不正な内容とみなしnullを返す
			return null;
		}

		return resourceSet.getResource(uri, true);
	}

	/**
	 * リソースからComponentを取得
	 * 
	 * @param resource 対象のResource
	 * @return Component、なければnull
	 */
	public static Component getComponentFromResource(Resource resource) {
		Component component = null;
		
		// The first Component among the top-level contents is returned, and null when there is
		// none.
		for (EObject object : resource.getContents()) {
			
			if (object instanceof Component){
				component = (Component) object;
				break;
			}
		}

		return component;
	}

	/**
	 * 連携のポートに対してエレメントを指定し、エレメントＩＤ＋選択インフォからポートＩＤをつける。
	 * @param port 連携のポート
	 * @param element エレメント
	 */
	public static void setPortId(InterfacePort port, Element element) {
		// Null arguments are ignored; the select info must be set first, since a null value is
		// written into the ID as the text "null".
		if(port == null || element == null){
			
			return ;
		}
		
		port.setPortId(getElementId(element) + "-" + port.getSelectInfo());
	}
	
	
	/**
	 * 数値型かどうかを判定する
	 * @param type 型
	 * @return 結果
	 */
	public static boolean isNumType(String type) {
		
		final String[] types = { 
				"number",
				"byte",
				"decimal",
				"double",
				"float",
				"int",
				"integer",
				"long",
				"short"
		};
		
		// Matching is exact and case-sensitive, so "Integer" or "INT" are not numeric types here.
		for (String typeName : types) {
			if (typeName.equals(type)) {
				return true;
			}
		}
		
		return false;
	}
	    
	/**
	 * 日付型かどうかを判定する
	 * @param type 型
	 * @return 結果
	 */   
	public static boolean isDateType(String type) {
		
		final String[] types = { 
				"dateTime",
				"timestamp"
		};
		
		for (String typeName : types) {
			if (typeName.equals(type)) {
				return true;
			}
		}
		
		return false;
	}
	  	 
	/**
	 * 文字型かどうかを判定する
	 * @param type 型
	 * @return 結果
	 */
	public static boolean isStringType(String type) {
		
		final String stringType = "string";
		
		if (stringType.equals(type)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * タイプ区分を取得
	 * @param type 型
	 * @return 結果（0:変換なし, 1:String, 2:数値, 3:日付）
	 */
	public static int getDataType(String type) {
		// The checks run in the order string, number, date, e.g. "long" gives 2, "dateTime" gives
		// 3, and "boolean" or an empty type gives 0.
		if (type == null || type.length() == 0) {
			return 0;
		}
		
		if (isStringType(type)) {
			return 1;
		} else if (isNumType(type)) {
			return 2;
		} else if (isDateType(type)) {
			return 3;
		}
		
		return 0;
	}
	
	/**
	 * 変換方法の種類を取得
	 * @param sourceType 変換元の型
	 * @param targetType 変換先の型
	 * @return 変換法方法の種類
	 */
	public static int formatSetType(String sourceType, String targetType) {
		
		// 文字⇒日付
		if (isStringType(sourceType) && isDateType(targetType)) {
			return 1;
		// 日付⇒文字
		} else if (isDateType(sourceType) && isStringType(targetType)) {
			return 2;
		// 文字⇒数値
		} else if (isStringType(sourceType) && isNumType(targetType)) {
			return 3;
		// 数値⇒文字
		} else if (isNumType(sourceType) && isStringType(targetType)) {
			return 4;
		} else {
			return 0;
		}

	}
	
	/**
	 * 制御要素の直下にTRYが含まれるかを判定する
	 * @param element 業務制御の項目
	 * @return TRYが含まれる場合true
	 */
	public static boolean isTryControlElement(BizProcessControllerElement element) {
		
		// Only the direct children of a control are checked, so a TRY nested deeper is not found.
		if (element instanceof Control) {
			EList<BizProcessControllerElement> controls = ((Control)element).getControls();
			for (BizProcessControllerElement subElement : controls) {
				if (subElement instanceof TRY) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 画面の座標はモニターをセンター点をさがす
	 * @return Point　取得サーチ点
	 */
	public static Point getCenterPosition(Shell shell) {
		
		Display display = shell.getDisplay();
		Rectangle displayBounds = display.getPrimaryMonitor().getBounds();
		Rectangle shellBounds = shell.getBounds();
		
		// Shifting right by one halves the sum, e.g. monitor x 0 and width 1920 with a shell width
		// of 800 gives x = 560.
		int x = (displayBounds.x + (displayBounds.width - shellBounds.width)) >> 1;
		int y = (displayBounds.y + (displayBounds.height - shellBounds.height)) >> 1;
		return new Point(x, y);
		
		
	}
}
