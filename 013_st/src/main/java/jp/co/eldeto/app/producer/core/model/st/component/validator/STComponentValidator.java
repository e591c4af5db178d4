/*
 * Validates a screen-transition diagram component and records each problem it finds as an error
 * marker on that component through createComponentMarker. Each public method annotated with
 * @IMComponentValidate is a separate check that takes the component and is declared with error
 * severity and flagged for added and changed events. The checks share no state beyond the constant
 * message templates, so their order does not matter. They cover referenced components and their
 * projects, element reference settings, duplicate menu, start, end and request IDs, VCs referenced
 * more than once, missing IFM mapping files, connection counts and external view URLs, while
 * private helpers count solid edges and walk referenced diagrams to count reachable end points.
 */
package jp.co.eldeto.app.producer.core.model.st.component.validator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator;
import jp.co.eldeto.app.producer.core.component.validator.IMComponentValidate;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedSubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;

/**
 * Bound to st files and to ScreenTransitionComponent by the two overrides below;
 * createComponentMarker and getElementName are inherited from AbstractComponentValidator.
 */
public class STComponentValidator extends AbstractComponentValidator {
	
	/** 要素からのコネクション数が多すぎる場合 */
	private static String moreOutConnection = "{0}からのコネクション数が多すぎます。 ";
	/** 要素からのコネクションがない場合 */
	private static String noOutConnection = "{0}からのコネクションがありません。";
	/** 要素からのコネクション数が不足している場合 */
	private static String lessOutConnection = "{0}からのコネクション数が不足しています。 ";
	/** 要素へのコネクションがない場合 */
	private static String noInConnection = "{0}へのコネクションがありません。";
	
	@Override
	public String getComponentFileExtension() {
		return "st";
	}

	@Override
	public Class<? extends Component> getValidateMethodParameterType() {
		// The type-specific checks take this type, while the two validateCommon checks accept the
		// wider Component type.
		return ScreenTransitionComponent.class;
	}
	
	/**
	 * 参照しているコンポーネントが存在するかチェックする
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateCommon_RefComponentExists(Component component) {
		// Item ID sent with every marker this check creates, so its markers share one identifier
		// distinct from the other checks.
		String VALIDATE_ITEM_ID = "Common_RefComponentExists";
		for ( RefComponent aRefComponent : component.getRefComponents() ) {
			//IFMの場合は無視
			if ( "ifm".equals(aRefComponent.getFileExtension()) ) continue;
			
			// References to ifm files are skipped above; every other reference is looked up
			// through ComponentManager, and each missing one gets its own marker naming the
			// referencing element and the reference.
			if ( !ComponentManager.exist(aRefComponent) ) {
				createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("{0}が参照しているコンポーネントが見つかりません。{1}", getElementName(aRefComponent), aRefComponent));
			}
		}
	}

	/**
	 * 参照設定してあるコンポーネントにコンポーネント参照の設定した時点のプロジェクト以外の
	 * 参照プロジェクト先が設定されている場合にエラーを報告する。
	 * 
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateCommon_RefComponentExistsWithoutOuterProjects(Component component) {
		String VALIDATE_ITEM_ID = "Common_RefComponentExistsWithoutOuterProjects";
		// Used only as a set of allowed producer IDs; the values are always null and only
		// containsKey is read.
		Map<String, Object> producerIds = new HashMap<String, Object>();
		
		String producerId = component.getProducerId();
		producerIds.put(producerId, null);
		
		// 参照プロジェクトのプロデューサIDを取得
		for (IProject aRefProject : ProjectUtil.getReferencedProjects(ApplicationProducerProjectManager.getProjectByProducerId(producerId))) {
			// Adds the producer ID of every project referenced by the component's own project,
			// which is first resolved from the component's producer ID.
			producerIds.put(ApplicationProducerProjectManager.getProducerId(aRefProject), null);
		}
		
		// 参照プロデューサIDを保持している参照コンポーネント以外はエラー
		for (RefComponent aRefComponent : component.getRefComponents()) {
			// IFMの場合は無視
			if ("ifm".equals(aRefComponent.getFileExtension())) continue;
			
			// A reference passes only when its producer ID is the component's own or a referenced
			// project's; with own ID P and referenced projects Q and R, a reference carrying Q
			// passes while one carrying S is marked.
			if (!producerIds.containsKey(aRefComponent.getProducerId())) {
				createComponentMarker(component, VALIDATE_ITEM_ID,
									  MessageFormat.format("{0} に設定されたコンポーネント({1}) は参照していないプロジェクトに存在するコンポーネント{2} を参照しています。",
									  					   getElementName(aRefComponent),
									  					   component.toRefComponent().toString(),
									  					   aRefComponent));
			}
		}
	}
	
	/**
	 * 要素に参照する画面のコンポーネントが設定されているかどうか
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateReferedComponent(ScreenTransitionComponent component) {
		String VALIDATE_ITEM_ID = "ReferedComponent";
		// View, request-controller and ref elements are checked the same way; other element kinds
		// are not tested here.
		for ( ScreenTransitionElement aScreenTransitionElement : component.getElements() ) {
			// VCの参照先
			if ( aScreenTransitionElement instanceof ViewElement) {
				validateReferedComponentElement( component, aScreenTransitionElement, VALIDATE_ITEM_ID);
			}
			// コントローラの参照先
			else if ( aScreenTransitionElement instanceof RequestControllerElement ) {
				validateReferedComponentElement(component, aScreenTransitionElement, VALIDATE_ITEM_ID);
			}
			// STの参照先
			else if ( aScreenTransitionElement instanceof RefElement ) {
				validateReferedComponentElement(component, aScreenTransitionElement, VALIDATE_ITEM_ID);
			}
		}
	}
	
	/**
	 * 参照に設定がない場合にマーカーを張る
	 * @param component
	 * @param aScreenTransitionElement
	 * @param validateItemId
	 */
	private void validateReferedComponentElement( ScreenTransitionComponent component, ScreenTransitionElement aScreenTransitionElement, String validateItemId) {
		// Reports only an unset reference; whether the referenced component actually exists is
		// left to validateCommon_RefComponentExists.
		if ( aScreenTransitionElement.getComponent() == null ) {
			createComponentMarker(component, validateItemId, MessageFormat.format("{0} はコンポーネントの参照設定が行われていません。", getElementName(aScreenTransitionElement)));
		}
	}
	
	
	/**
	 * 同じコンポーネント内でのメニューIDの重複を検出する
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateMenuIds(ScreenTransitionComponent component) {
		String VALIDATE_ITEM_ID = "MenuIds";
		// marks holds IDs already reported, so each duplicated ID yields exactly one marker;
		// menuIds holds IDs seen so far.
		Set<String> marks = new HashSet<String>();
		Set<String> menuIds = new HashSet<String>();
		
		for ( ScreenTransitionElement aScreenTransitionElement : component.getElements() ) {
			if ( aScreenTransitionElement instanceof MenuElement ) {
				String aMenuId = ((MenuElement)aScreenTransitionElement).getMenuId();
				
				// Null and empty menu IDs are reported as unset and kept out of the duplicate
				// tracking.
				if ( aMenuId == null ||  "".equals(aMenuId)) {
					createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("{0} のメニューIDが設定されていません。メニューIDを設定してください。", getElementName(aScreenTransitionElement)));
				}
				else {
					// 今までマーカーを張ってない状態で2度目が見つかったらマーカーを付ける
					if ( !marks.contains(aMenuId) && menuIds.contains(aMenuId)) {
						// Trace for menu IDs A, A, A: the first A goes into menuIds; the second
						// finds A in menuIds but not in marks, so one marker is made and A joins
						// marks; the third finds A in marks and falls to the else branch, where
						// adding to menuIds changes nothing.
						createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("{0} のメニューID({1})が重複しています。重複しないように設定してください。", getElementName(aScreenTransitionElement), aMenuId));
						//2度目以降は見つけても無視させたいのでマーカーを張ったフラグを配置する
						marks.add(aMenuId);
					}
					else {
						//始めて
						menuIds.add(aMenuId);
					}
				}
			}
		}
		
		menuIds.clear();
		menuIds = null;
		marks.clear();
		marks = null;
	}
	
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateDuplicateVCs(ScreenTransitionComponent component) {
		String VALIDATE_ITEM_ID = "DuplicateVCs";
		// Holds the internal hash keys of VCs already reported, so a VC listed several times in
		// getViewRefComponents is marked only once.
		Set<String> marks = new HashSet<String>();
		
		for ( RefComponent aViewRefComponent : component.getViewRefComponents() ) {
			if ( !marks.contains(aViewRefComponent.toInternalHashKey()) ) {
				// 存在しないコンポーネントについてはその他でチェック
				if ( aViewRefComponent.exist() ) {
					// References to VCs that do not exist are skipped and left to the other
					// checks; the cast assumes every existing view reference resolves to a
					// ViewComponent.
					ViewComponent viewComponent = (ViewComponent)aViewRefComponent.getComponent();
					
					try {
						// The return value is unused; the call is made only to see whether it
						// throws ApplicationProducerCoreRuntimeException, which this check treats
						// as the VC being referenced more than once.
						viewComponent.getMappedScreenTransitionRefComponent();
					}
					catch (ApplicationProducerCoreRuntimeException e) {
						createComponentMarker( component, VALIDATE_ITEM_ID,
							MessageFormat.format("同じVCを複数参照設定することはできません。(複数参照設定されているVC：{0})", aViewRefComponent.getId())
						);
						marks.add( aViewRefComponent.toInternalHashKey() );
					}
				}
			}
		}
		
		marks.clear();
		marks = null;
	}
	
	/**
	 * 同じコンポーネント内での開始ポイントの名前の重複を検出する
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateStartIds(ScreenTransitionComponent component) {
		String VALIDATE_ITEM_ID = "StartIds";
		// Same scheme as validateMenuIds, keyed on the start element's name: one marker for each
		// unnamed start point and one for each duplicated name, however often it repeats.
		Set<String> marks = new HashSet<String>();
		Set<String> startIds = new HashSet<String>();
		
		for ( ScreenTransitionElement aScreenTransitionElement : component.getElements() ) {
			if ( aScreenTransitionElement instanceof StartElement ) {
				String aStartId = ((StartElement)aScreenTransitionElement).getName();
				
				if ( aStartId == null ||  "".equals(aStartId)) {
					createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("開始ポイント名が設定されていません。開始ポイント名を設定してください。", new String()));
				}
				else {
					// 今までマーカーを張ってない状態で2度目が見つかったらマーカーを付ける
					if ( !marks.contains(aStartId) && startIds.contains(aStartId)) {
						createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("開始ポイント名({0})が重複しています。重複しないように設定してください。", aStartId));
						//2度目以降は見つけても無視させたいのでマーカーを張ったフラグを配置する
						marks.add(aStartId);
					}
					else {
						//始めて
						startIds.add(aStartId);
					}
				}
			}
		}
		
		startIds.clear();
		startIds = null;
		marks.clear();
		marks = null;
	}
	
	/**
	 * 同じコンポーネント内での終了ポイントの名前の重複を検出する
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateEndIds(ScreenTransitionComponent component) {
		String VALIDATE_ITEM_ID = "EndIds";
		// Mirrors validateStartIds for end elements.
		Set<String> marks = new HashSet<String>();
		Set<String> endIds = new HashSet<String>();
		
		for ( ScreenTransitionElement aScreenTransitionElement : component.getElements() ) {
			if ( aScreenTransitionElement instanceof EndElement ) {
				String aEndId = ((EndElement)aScreenTransitionElement).getName();
				
				if ( aEndId == null ||  "".equals(aEndId)) {
					createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("終了ポイント名が設定されていません。終了ポイント名を設定してください。", new String()));
				}
				else {
					// 今までマーカーを張ってない状態で2度目が見つかったらマーカーを付ける
					if ( !marks.contains(aEndId) && endIds.contains(aEndId)) {
						createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("終了ポイント名({0})が重複しています。重複しないように設定してください。", aEndId));
						//2度目以降は見つけても無視させたいのでマーカーを張ったフラグを配置する
						marks.add(aEndId);
					}
					else {
						//始めて
						endIds.add(aEndId);
					}
				}
			}
		}
		
		endIds.clear();
		endIds = null;
		marks.clear();
		marks = null;
	}
	
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateIfmFileNotExist(ScreenTransitionComponent component) {
		String VALIDATE_ITEM_ID = "IfmFileNotExist";
		
		EList<DirectedEdgeElement> edges = component.getEdges();
		for (DirectedEdgeElement edge : edges) {
			// Dashed edges, edges leaving a start point and menu-to-outside-view edges are exempt;
			// every other edge must have a mapping file.
			if (isNeedIFMFile(edge)) {
				// The file handle is derived from the component and the edge's index; only its
				// existence is tested, and a missing file is reported with the names of both end
				// elements.
				IFile ifmFile = IFMUtil.getCreateIFMFile(component, edge.getIdx(), "ifm");
				
				if (!ifmFile.exists()) {
					String sourceName = getElementName(edge.getSource());
					String targetName = getElementName(edge.getTarget());
					
					createComponentMarker(component, VALIDATE_ITEM_ID, MessageFormat.format("{0} - {1} 間のマッピング設定が行われていません。", sourceName, targetName));
				}
			}
		}
		
	}
	
	/**
	 * Counts the solid edges leaving the element as the size of getSourceEdges minus each dashed
	 * edge; three outgoing edges with one dashed give 2.
	 */
	private int getElementSourceEdgeNum(ScreenTransitionElement element){
		
		EList<DirectedEdgeElement> sourceEdges = element.getSourceEdges();
		
		int num = sourceEdges.size();
		
		for( DirectedEdgeElement edge : sourceEdges){
			if(isDashedRelation(edge)){
				num--;
			}
		}
		return num ;
				
	}
	/**
	 * Same count for edges arriving at the element, again leaving dashed edges out.
	 */
	private int getElementTargetEdgeNum(ScreenTransitionElement element){
		
		EList<DirectedEdgeElement> targetEdges = element.getTargetEdges();
		
		int num =targetEdges.size();
		
		for( DirectedEdgeElement edge : targetEdges){
			if(isDashedRelation(edge)){
				num--;
			}
		}
		
		return num ;	
	}

	/**
	 * コネクションの数をチェック
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateConnectionNumbers(ScreenTransitionComponent component) {
		String VALIDATE_ITEM_ID = "ConnectionNumbers";
		
		// Reassigned for every element, so no count carries over from one element to the next.
		int sourceEdgeNum = 0;
		int targetEdgeNum = 0;
		String elementName = "";
		
		EList<ScreenTransitionElement> elements = component.getElements();
		for (ScreenTransitionElement element : elements){
			elementName = getElementName(element);
			sourceEdgeNum = getElementSourceEdgeNum(element);
			targetEdgeNum = getElementTargetEdgeNum(element);

			// Menu, start and request elements need at least one solid outgoing edge; end and
			// outside-view elements need at least one solid incoming edge.
			if(element instanceof MenuElement){
				if(sourceEdgeNum == 0){
			        createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(noOutConnection, elementName));
				}
	        }else if(element instanceof StartElement){
	        	if(sourceEdgeNum == 0){
			        createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(noOutConnection, elementName));
				}
	        }else if(element instanceof EndElement){
	        	if(targetEdgeNum == 0){
			        createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(noInConnection, elementName));
				}
	        }else if(element instanceof ViewElement){
	        	// Counts are checked only against a VC that resolves; with no reference or a
	        	// missing component nothing is reported here, because the reference checks cover
	        	// that case.
	        	if((element.getComponent() != null) && (element.getComponent().exist())){
	        		ViewComponent viewComponent = (ViewComponent)element.getComponent().getComponent();
	        		EList<Interface> submitModels = viewComponent.getSubmitModels();
	        		// Solid outgoing edges must equal the VC's submit models: with 2 submit
	        		// models, 3 edges give the too-many message, 1 edge the too-few message and 0
	        		// edges the none message.
	        		if(sourceEdgeNum > submitModels.size()){
	        			createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(moreOutConnection, elementName));
	        		}else if(sourceEdgeNum < submitModels.size()){
	        			if(sourceEdgeNum == 0){
	        				createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(noOutConnection, elementName));
	        			}else{
	        				createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(lessOutConnection, elementName));
	        			}
	        		}

				}
				
	        }else if(element instanceof RequestControllerElement){
	        	if((element.getComponent() != null) && (element.getComponent().exist())){
	        		Component ctrComponent = element.getComponent().getComponent();
	        		// A controller's outgoing edges are measured against its outputs in the same
	        		// way, and it must also have at least one solid incoming edge.
	        		EList<Interface> outputs = ctrComponent.getOutputs();
	        		if(sourceEdgeNum > outputs.size()){
	        			createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(moreOutConnection, elementName));
	        		}else if(sourceEdgeNum < outputs.size()){
	        			if(sourceEdgeNum == 0){
	        				createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(noOutConnection, elementName));
	        			}else{
	        				createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(lessOutConnection, elementName));
	        			}
	        		}
	        		
	        		if(targetEdgeNum == 0){
	        			createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(noInConnection, elementName));
	        		}
	        		
	        	}
	        }else if(element instanceof RefElement){
	        	// The incoming check runs even when the reference is unset or missing, unlike the
	        	// outgoing check below.
	        	if(targetEdgeNum == 0){
        			createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(noInConnection, elementName));
        		}
	        	if((element.getComponent() != null) && (element.getComponent().exist())){
	        		// The expected outgoing count is the number of end points reachable from the
	        		// referenced diagram's start point; when none are reachable it is 0, so any
	        		// solid outgoing edge is reported as too many.
	        		int stEndNum = getRefEndNum((RefElement)element);
	        		if(sourceEdgeNum > stEndNum){
	        			createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(moreOutConnection, elementName));
	        		}else if(sourceEdgeNum < stEndNum){
	        			if(sourceEdgeNum == 0){
	        				createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(noOutConnection, elementName));
	        			}else{
	        				createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(lessOutConnection, elementName));
	        			}
	        		}
	        	}
	        }else if(element instanceof RequestElement){
	        	if(sourceEdgeNum == 0){
        			createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(noOutConnection, elementName));
        		}
	        }else if(element instanceof OutsideViewElement){
	        	if(targetEdgeNum == 0){
        			createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format(noInConnection, elementName));
        		}
	        }
		}
	}
	
	private int getRefEndNum(RefElement refElement){
		DiagramUtilImpl util = new DiagramUtilImpl();
		
		// Visited list shared across the whole walk so each element is entered once.
		List<ScreenTransitionElement> elementList = new ArrayList<ScreenTransitionElement>();
		
		// Finds the element at the ref element's start path inside the referenced component; if it
		// is not a StartElement the count stays 0.
		Element start = util.getElement( refElement.getComponent().getProducerId(), refElement.getComponent().getFileExtension(), 
										 refElement.getComponent().getId(), refElement.getStartPath());
		
		int num = 0;
		
		// 参照先の開始ポイントから到達できる終了ポイントを数える
		if(start instanceof StartElement){
			num = getEndNum((StartElement)start, util, elementList);
		}	
		
		return num;
	}
	
	/**
	 * Depth-first walk over outgoing edges; because elementList is shared across the recursion,
	 * each target is visited once, so cycles end and an end point reached by two paths is counted
	 * once.
	 */
	private int getEndNum(ScreenTransitionElement element, DiagramUtilImpl util, List<ScreenTransitionElement> elementList){
		EList<DirectedEdgeElement> sourceEdges = element.getSourceEdges();
		
		int num = 0;
		
		for(DirectedEdgeElement edge : sourceEdges){
			ScreenTransitionElement target = edge.getTarget();
			// Edges with no target are skipped; the target is recorded before recursing so that a
			// cycle back to it stops.
			if((target != null) && !elementList.contains(target)){
				elementList.add(target);
				if(target instanceof EndElement){
					// IFMファイルが存在する接続の終了ポイントのみカウントする
					IFile ifmFile = IFMUtil.getCreateIFMFile(util.getDiagramComponent(target), edge.getIdx(), "ifm");
					if(ifmFile.exists()){
						num += 1;
					}
					
				}else{
					num += getEndNum(target, util, elementList);
				}
			}
		}
		
		return num;
	}

	/**
	 * Dashed edges, edges from a start point and a menu linked to an outside view need no mapping
	 * file; every other edge does.
	 */
	private boolean isNeedIFMFile(DirectedEdgeElement edge) {
		if (isDashedRelation(edge)) return false;
		if (edge.getSource() instanceof StartElement) return false;
		if ((edge.getSource() instanceof MenuElement) && (edge.getTarget() instanceof OutsideViewElement)) return false;
		
		return true;
	}

	/**
	 * An edge counts as dashed when it is any one of these five edge types; both the edge counts
	 * and the mapping-file check leave such edges out.
	 */
	private boolean isDashedRelation(DirectedEdgeElement edge) {
		if (edge instanceof DirectedEdgeElementWithOutIFM) return true;
		if (edge instanceof DashedControllerToControllerDirectedEdgeElement) return true;
		if (edge instanceof DashedControllerToViewDirectedEdgeElement) return true;
		if (edge instanceof DashedSubmitToControllerDirectedEdgeElement) return true;
		if (edge instanceof DashedViewToViewDirectedEdgeElement) return true;

		return false;
	}
	
	/**
	 * OutsideViewElementのURLが指定されているかチェックする。
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateOutSideViewElementUrl(ScreenTransitionComponent component){
		String VALIDATE_ITEM_ID = "OutSideViewElementUrl";
		String VALIDATE_SERVICEURL_ITEM_ID = "OutSideViewElementServiceUrl";
		
		OutsideViewElement outsideViewElement = null;
		String             elementName        = "";
		
		EList<ScreenTransitionElement> elements = component.getElements();
		
		for(ScreenTransitionElement element : elements){
			if(element instanceof OutsideViewElement){
				outsideViewElement = (OutsideViewElement)element;
				// A null URL or one made only of whitespace is reported under the URL item ID; any
				// other URL is trimmed before testing.
				if((outsideViewElement.getUrl() == null) || (outsideViewElement.getUrl().trim().length() == 0)){
					elementName = getElementName(element);
					createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format("{0}のURL設定が行われていません。 ", elementName));
				}else{
					String url = outsideViewElement.getUrl().trim();
					// Only URLs ending in .service get the pattern test, and failures are reported
					// under a separate item ID.
					if(url.endsWith(".service")){
						Pattern pattern = Pattern.compile("(http://|)([a-zA-Z][a-zA-Z0-9]*\\.)*[a-zA-Z][a-zA-Z0-9]*-[a-zA-Z][a-zA-Z0-9]*\\.service");
						Matcher matcher = pattern.matcher(url);
						boolean result = matcher.matches();
						if(!result){
							elementName = getElementName(element);
							createComponentMarker(component, VALIDATE_SERVICEURL_ITEM_ID , MessageFormat.format("{0} でのサービスフレームワークの呼び出しURLが正しくありません。  ", elementName));
						}
					}
				}
			}
		}
	}
	
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateOutSideViewElementServiceUrl(ScreenTransitionComponent component){
	}

	/**
	 * 同じコンポーネント内でのRequestIDの重複を検出する
	 * @param component
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateRequestElementId(ScreenTransitionComponent component){
		String VALIDATE_ITEM_ID = "RequestElementId";
		
		RequestElement requestElement = null;
		
		EList<ScreenTransitionElement> elements = component.getElements();
		String elementName = "";
		// No set of reported IDs is kept, unlike the menu, start and end checks, so an ID used
		// three times gives two duplicate markers, one for each repeat after the first.
		List<String> idList = new ArrayList<String>();
		for(ScreenTransitionElement element : elements){
			if(element instanceof RequestElement){
				requestElement = (RequestElement)element;
				elementName = getElementName(element);
				// IDs that are null or blank after trimming are reported as unset; the duplicate
				// test compares the untrimmed ID, so values differing only in surrounding spaces
				// count as distinct.
				if((requestElement.getRequestId() == null) || (requestElement.getRequestId().trim().length() == 0)){
					createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format("{0} のサービスIDが設定されていません。サービスIDを設定してください。 ", elementName));
				}else{
					if(idList.contains(requestElement.getRequestId())){
						createComponentMarker(component, VALIDATE_ITEM_ID , MessageFormat.format("{0} のサービスID({1})が重複しています。重複しないように設定してください。 ", elementName, requestElement.getRequestId()));
					}else{
						idList.add(requestElement.getRequestId());
					}
				}
			}
		}
		
	}
}
