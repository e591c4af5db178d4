/*
 * Checks interface mappings, each a dotted source path and target path, against a source-side and
 * a target-side model tree, which addMappingTreeData can fill. Each path is resolved first by its
 * leading segment among the tree roots, then segment by segment through child elements. The stage
 * that fails, plus a comparison of recorded and current type names, picks the error type.
 * validateIFMMapping reports affected names, validateIFMComponentMapping reports the ports feeding
 * or receiving the broken side, and both warn when a nillable primitive meets a type that cannot
 * hold null. The remaining helpers derive ids and indexes and look up edges, events and end names.
 */
package jp.co.eldeto.app.producer.mapping.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ifm.IfmFactory;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.model.IFMBaseModel;
import jp.co.eldeto.app.producer.mapping.model.IFMDataModel;
import jp.co.eldeto.app.producer.mapping.model.IFMDataType;
import jp.co.eldeto.app.producer.mapping.model.IFMElementModel;
import jp.co.eldeto.app.producer.mapping.model.IFMModelTree;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * 処理モデル・画面モデル共通で使う処理をまとめたUtilityクラス
 * 
 */
public class MappingCommonComponentValidatorUtil {
	
	/**
	 * ifmが指すモデルのマッピングの検証を行う。<br>
	 * 		マッピングのソースまたはターゲットの検証において<br>
	 * 		NGパターンが存在する。<br>
	 * <ul>
	 * 	<li>IFMValidateErrorType.SourceRemoved</li>
	 * 	<li>IFMValidateErrorType.SourceChanged</li>
	 * 	<li>IFMValidateErrorType.TargetRemoved</li>
	 * 	<li>IFMValidateErrorType.TargetChanged</li>
	 * 	<li>IFMValidateErrorType.Changed_Warning</li>
	 * 	<li>IFMValidateErrorType.NullableMappingWarning</li>
	 * </ul>
	 * 
	 * 
	 * @param leftTree ソース側のifmモデルツリー
	 * @param rightTree ターゲット側のifmモデルツリー
	 * @param mappings マッピング一覧
	 * @return NGメッセージのマップ、key=変更種類、value=エラーメッセージリスト
	 */
	public static Map<IFMValidateErrorType, List<String>> validateIFMMapping(IFMModelTree leftTree, IFMModelTree rightTree , List<InterfaceMapping> mappings) {
		// Every key is put with an empty list before the loop, so the returned map always holds
		// these six keys and callers can read any list without a null check. MappingTypeChange,
		// used internally below, is never a key; such mappings end up in the changed lists.
		Map<IFMValidateErrorType, List<String>> result = new HashMap<IFMValidateErrorType, List<String>>();
		
		// ソースが変更された（削除された）エラーメッセージリスト
		List<String> sourceRemovedList = new ArrayList<String>();
		// ソースが変更されたエラーメッセージリスト
		List<String> sourceChangedList = new ArrayList<String>();
		// ターゲットが変更された（削除された）エラーメッセージリスト
		List<String> targetRemovedList = new ArrayList<String>();
		// ターゲットが変更されたエラーメッセージリスト
		List<String> targetChangedList = new ArrayList<String>();
		// ソースターゲット両方が同時に変更された場合（警告）エラーメッセージリスト
		List<String> sameChangedList = new ArrayList<String>();
		// Javaでnullが設定できるがXSDモデルではnullができない（default値）場合の警告
		List<String> nullableMappingWarningList = new ArrayList<String>();
		
		result.put(IFMValidateErrorType.SourceRemoved, sourceRemovedList);
		result.put(IFMValidateErrorType.SourceChanged, sourceChangedList);
		result.put(IFMValidateErrorType.TargetRemoved, targetRemovedList);
		result.put(IFMValidateErrorType.TargetChanged, targetChangedList);
		result.put(IFMValidateErrorType.Changed_Warning, sameChangedList);
		result.put(IFMValidateErrorType.NullableMappingWarning, nullableMappingWarningList);
		
		
		// ソースターゲットの検証
		for(InterfaceMapping mapping : mappings) {
			String source = mapping.getSource();
			String target = mapping.getTarget();
			IFMDataModel sourceModel = null;
			IFMDataModel targetModel = null;
			
			// Both sides start as Correct and are downgraded by the checks below; the pair of
			// results then decides which list, if any, receives the name.
			IFMValidateErrorType sourceErrorType = IFMValidateErrorType.Correct;
			IFMValidateErrorType targetErrorType = IFMValidateErrorType.Correct;
			
			// A source beginning with "^" skips every source check, so it keeps Correct and a null
			// sourceModel, which also keeps it out of the nullable warning below.
			if (!source.startsWith("^")) {
				// The root lookup matches only the first dotted segment, which separates a removed
				// root (SourceRemoved) from a root whose children no longer match the rest of the
				// path (SourceChanged).
				sourceModel = getIFMBaseModelWithMapping(source, leftTree);
				// ソースが存在しない
				if (sourceModel == null) {
					sourceErrorType = IFMValidateErrorType.SourceRemoved;
				} else {
					// A root that exists but carries the error data type is treated the same as a
					// missing root.
					if (sourceModel.getType() == IFMDataType.IFM_DATATYPE_ERROR) {
						sourceErrorType = IFMValidateErrorType.SourceRemoved;
					} else {
						// The full path walk replaces sourceModel with the deepest matched model,
						// so the later type and nillable checks look at the mapped leaf, not at
						// the root.
						sourceModel = getIFMDataModelWithMapping(source, leftTree);
						// 子モデルが名前が一致しなくなる（ソース）
						if (sourceModel == null) {
							sourceErrorType = IFMValidateErrorType.SourceChanged;
						} else {
							// 型がかわる（ソース）
							if (!sourceModel.getSimpleTypeName().equals(mapping.getSourceType())) {
								// Example: a mapping recorded with source type "int" whose leaf
								// now reports "long" becomes MappingTypeChange, which is not a
								// result key and is routed to sourceChangedList further down.
								sourceErrorType = IFMValidateErrorType.MappingTypeChange;
							}
						}
					}
				}
			}
		
			// The target has no "^" exemption: it always goes through the same root-then-path
			// resolution, ending in TargetRemoved, TargetChanged, MappingTypeChange or Correct.
			targetModel = getIFMBaseModelWithMapping(target, rightTree);
			// ターゲットが存在しない
			if (targetModel == null) {
				targetErrorType = IFMValidateErrorType.TargetRemoved;
			} else {
				if (targetModel.getType() == IFMDataType.IFM_DATATYPE_ERROR) {
					targetErrorType = IFMValidateErrorType.TargetRemoved;
				} else {
					
					targetModel = getIFMDataModelWithMapping(target, rightTree);
					// 子モデルが名前が一致しなくなる（ターゲット）
					if (targetModel == null) {
						targetErrorType = IFMValidateErrorType.TargetChanged;
					} else {
						// 型がかわる（ターゲット）
						if (!targetModel.getSimpleTypeName().equals(mapping.getTargetType())) {
							targetErrorType = IFMValidateErrorType.MappingTypeChange;
						}
					}
				}
			}
			
			// Names are derived before the Correct shortcut so the nullable warning can use them
			// for mappings that are otherwise valid; see getNameFromMappingStr for how the ids are
			// stripped.
			String sourceName = getNameFromMappingStr(source, mapping.getSourceid());
			String targetName = getNameFromMappingStr(target, mapping.getTargetid());
			
			// primivite nillable => primivite not nillable
			if (sourceModel != null && targetModel != null) {
				// This warning is tested before the Correct shortcut, so otherwise valid mappings
				// can raise it too; error-typed root models never qualify because both sides must
				// be primitive.
				if (sourceModel.getType() == IFMDataType.IFM_DATATYPE_PRIMITIVE && targetModel.getType() == IFMDataType.IFM_DATATYPE_PRIMITIVE){
					if (sourceModel.isNillable() && !targetModel.isNillable()) {
						if(isDefaultNotNillable(targetModel.getSimpleTypeName())) {
							// The source type shown is the Java class name of the model
							// IFMUtil.getNullablePrimitiveModel returns for the target type name,
							// or the source's own type name when that call gives null. The message
							// has the form name(type)|name(type).
							PlatformModel primitiveType = IFMUtil.getNullablePrimitiveModel(targetModel.getTypeName());
							String sourceType = primitiveType == null ? sourceModel.getTypeName():primitiveType.getJavaClassName();
							String message = sourceName + "(" + sourceType + ")|" + targetName + "(" + targetModel.getTypeName() +")";
							nullableMappingWarningList.add(message);
						}
					}
				}
			}
			
			// Only a mapping with both sides Correct is skipped; when one side is Correct and the
			// other fails, only the failing side adds an entry.
			if (sourceErrorType == IFMValidateErrorType.Correct && targetErrorType == IFMValidateErrorType.Correct) { // 正常
				continue;
			} else {
				if (sourceErrorType == IFMValidateErrorType.MappingTypeChange && targetErrorType == IFMValidateErrorType.MappingTypeChange) { // source,target共に型だけがかわった場合
					
					// When both sides changed only in type and now agree with each other, the
					// change counts as consistent. Only the first such name is kept, so
					// sameChangedList holds at most one entry, and the mapping is kept out of the
					// changed lists. If the new types differ, both names fall through to the
					// changed lists.
					if (sourceModel.getSimpleTypeName().equals(targetModel.getSimpleTypeName())) { // Sourceの型とTargetの型は一致の場合
						if (sameChangedList.isEmpty()) {
							sameChangedList.add(sourceName);
						}
						
						continue;
					}
					 
				} 
				
				// ソース変更系
				if (sourceErrorType == IFMValidateErrorType.SourceChanged) { // ソース名が変更された場合
					// Names are appended without a duplicate check, so two broken mappings from
					// the same source path list that name twice.
					sourceChangedList.add(sourceName);
				} else if (sourceErrorType == IFMValidateErrorType.MappingTypeChange) { // ソース型変更
					sourceChangedList.add(sourceName);
				} else if (sourceErrorType == IFMValidateErrorType.SourceRemoved) { // ソース名が存在しない
					sourceRemovedList.add(sourceName);
				}
				
				// ターゲット変更系
				if (targetErrorType == IFMValidateErrorType.TargetChanged) { // ターゲット名が変更された場合
					targetChangedList.add(targetName);
					continue;
				} else if (targetErrorType == IFMValidateErrorType.MappingTypeChange) { // ターゲット型変更
					targetChangedList.add(targetName);
					continue;
				} else if (targetErrorType == IFMValidateErrorType.TargetRemoved) { // ターゲット名が存在しない
					targetRemovedList.add(targetName);
				}
				
			}
		}
		
		return result;
	}
	/**
	 * ルートツリーからマッピング名が一致するモデルを返す
	 * 
	 * @param mappingStr マッピング名
	 * @param tree ifmモデルツリー
	 * @return モデル、無い場合nullが返される
	 */
	private static IFMDataModel getIFMDataModelWithMapping(String mappingStr, IFMModelTree tree) {
		// Walks the dotted path one segment per level: the first segment is matched among the tree
		// roots, each later one among the children of the previous match. Example: "a.b.c" finds a
		// at the root, b under a and c under b, and returns c; if b is missing the walk stops and
		// null is returned even though a exists.
		IFMDataModel item = null;
		
		String[] split = mappingStr.split("\\.");
		// A separate list is used because it is cleared and refilled at each level; clearing the
		// tree's own element list instead would empty the tree.
		List<IFMDataModel> elements = new ArrayList<IFMDataModel>();
		
		elements.addAll(tree.getElements());
		
		int i = 0 ;
		
		for(String splitStr : split) {
			i++;
			
			item = getIFMDataModelFromModelsWithSplitMapping(splitStr, elements);
			
			if (item == null) {
				break;
			}
			
			elements.clear();
			elements.addAll(item.getElements());
		}
		
		return item;
	}
	
	/**
	 * マッピング名(a.b.c -> a)が一致するモデルを返す
	 * 
	 * @param splitStr マッピング名・IFMDataElementでgetMappingStr()が一致させたいもの
	 * @param models データモデルリスト
	 * @return モデル、無い場合nullが返される
	 */
	private static IFMDataModel getIFMDataModelFromModelsWithSplitMapping(String splitStr, List<IFMDataModel> models) {
		// Linear scan returning the first model whose mapping string equals the segment, so when
		// two siblings share a mapping string the later one is never reached.
		for(IFMDataModel data : models ) {
			if (splitStr.equals(data.getMappingStr())) {
				return data;
			}
		}

		return null;
	}
	
	/**
	 * ルートツリーからマッピング名(a.b.c -> a)が一致するモデルを返す
	 * 
	 * @param mappingStr マッピング名
	 * @param tree ifmモデルツリー
	 * @return モデル、無い場合nullが返される
	 */
	private static IFMBaseModel getIFMBaseModelWithMapping(String mappingStr, IFMModelTree tree) {
		// Only the text before the first "." is compared, and only against the roots, so a hit
		// says nothing about whether the deeper segments still exist.
		String firstStr = mappingStr.split("\\.")[0];
		for (IFMBaseModel data : tree.getElements()) {
			if (firstStr.equals(data.getMappingStr())) {
				return data;
			}
		}
		
		return null;
	}
	
	/**
	 * ターゲットがマッピングされていない有無を検証する。<br>
	 * 
	 * @param rightTree ターゲット側のifmモデルツリー
	 * @param mappings マッピング一覧
	 * @return true：正常、false：異常
	 */
	public static boolean validateInputModelNotMapping(IFMModelTree rightTree, List<InterfaceMapping> mappings) {
		// Returns true when the target side needs no mapping at all: no roots, or a single root
		// that is void or has no referred interface or model.
		List<IFMBaseModel> elements = rightTree.getElements();
		// 子モデルが無い場合
		if (elements.size() ==  0) {
			return true;
		} else if (elements.size() == 1 ) {
			if (elements.get(0).getType() == IFMDataType.IFM_DATATYPE_VOID || (elements.get(0).getReferInterface() == null || elements.get(0).getReferInterface().getModel() == null)) {
				return true;
			}
		}
		
		// A null mapping list counts as empty. With at least one root this leads to the early
		// false below, so the loop never iterates a null list.
		int size = mappings == null ? 0 : mappings.size();
		// マッピング一覧のサイズが子モデル一覧よりも小さい場合エラー
		if (size < elements.size()) {
			// Each root needs at least one mapping, so fewer mappings than roots can be rejected
			// before any lookup.
			return false;
		}

		// ターゲットにマッピングされている一覧を取得
		List<IFMDataModel> mappinged = new ArrayList<IFMDataModel>();
		// Collects each distinct resolved target model once; targets that no longer resolve are
		// ignored here rather than failing the check.
		for (InterfaceMapping mapping : mappings) {
			String target = mapping.getTarget();
			// ターゲットモデルを取得
			IFMDataModel dataModel = getIFMDataModelWithMapping(target, rightTree);
			// ターゲットモデルが無（モデルツリーに存在しない）場合、無視する
			// モデルが存在し、リストに追加されていない場合
			if ( dataModel != null ) {
				if ( mappinged.contains(dataModel) == false ) {
					mappinged.add(dataModel);
				}
			}
		}
		
		// マッピングされた子モデルの一覧は子モデルより小さい場合エラー
		if (elements.size() > mappinged.size()) {
			// Quick rejection: covering n roots takes at least n distinct mapped models, at least
			// one inside or at each root.
			return false;
		}
		
		// すべての子モデルがターゲットにマッピングされている場合、結果はtrue
		for (int i = 0; i < elements.size() ; i++) {
			// Each root must be covered on its own, and one uncovered root makes the whole result
			// false.
			IFMDataModel model = elements.get(i);
			boolean result = ifDataModelMappinged(model,mappinged);
			if (result == false) {
				return false;
			}
		}
		
		return true;
		
	}
	
	/**
	 * モデルがターゲットにマッピングされた有無を調べる。<br>
	 * model以下の子モデルを再帰的に検証し、一つでも<br>
	 * ターゲットにマッピングされてない場合falseとなる。
	 * 
	 * @param model 対象モデル
	 * @param mappinged ターゲットにマッピングされるモデルリスト
	 * @return true：正常、false：異常
	 */
	private static boolean ifDataModelMappinged(IFMDataModel model, List<IFMDataModel> mappinged)  {
		// A model is covered if it is itself a mapping target or, recursively, if every one of its
		// children is covered. Example: root R with children x and y is covered by mappings to R.x
		// and R.y but not by R.x alone, because leaf y is neither mapped nor has children.
		if (mappinged.contains(model)) {
			return true;
		}
		
		List<IFMElementModel> subElements = model.getElements();
		// An unmapped model with no children is where false originates; the loop below only passes
		// that result upward.
		if (subElements == null || subElements.size() == 0) {
			return false;
		}
		
		for (IFMElementModel elementModel : subElements) {
			boolean result = ifDataModelMappinged(elementModel, mappinged);
			if (result == false) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * マッピングアウトプットによって、影響が波及する可能性がある
	 * 画面モデルのコンポーネントを取得する。<br>
	 * 画面遷移内のコンポーネント。
	 * 
	 * @param component ifmコンポーネント
	 * @return 画面遷移内のコンポーネントの参照
	 */
	public static RefComponent getIfmUsedComponent(Component component) {
		// The reference keeps the producer id and gets an id derived from the ifm id, plus a file
		// extension mapped from the component's extension.
		String componentId = getComponentIdFromIfmId(component.getId());
		RefComponent refComponent = ModelFactory.eINSTANCE.createRefComponent();
		refComponent.setId(componentId);
		refComponent.setProducerId(component.getProducerId());
		// 拡張子をあわせる
		if ("ifm".equals(component.getFileExtension())) {
			// Extension pairs are ifm to st, bsm to bs, wsm to ws and evm to evt; any other
			// extension leaves the reference's extension unset.
			refComponent.setFileExtension("st");
		} else if ("bsm".equals(component.getFileExtension())) {
			refComponent.setFileExtension("bs");
		} else if ("wsm".equals(component.getFileExtension())) {
			refComponent.setFileExtension("ws");
		} else if ("evm".equals(component.getFileExtension())) {
			refComponent.setFileExtension("evt");
		}
		
		return refComponent;
	}
	
	/**
	 * ifmidから対応する画面コンポーネントのidを取得する。<br>
	 * 最後にある"-"の前の部分を返す。"-"が無い場合は末尾の数字を除いた部分を返す。
	 */
	private static String getComponentIdFromIfmId(String id) {
		// Everything up to and including the last "." is kept unchanged, and only the last segment
		// is trimmed.
		int index = id.lastIndexOf(".");
		String beforeStr = "";
		String lastStr = "";
		if (index == -1) {
			lastStr = id;
		} else {
			beforeStr = id.substring(0, index + 1); 
			lastStr = id.substring(index + 1);
		}
		// The last segment is cut at its last "-", or, when it has none, its trailing digits are
		// dropped. Examples: "pkg.order-0" gives "pkg.order", and "pkg.order12" gives "pkg.order".
		index = lastStr.lastIndexOf("-");
		if (index == -1) {
			// 数字の場合は削除
			for (int i = lastStr.length() - 1; i >= 0; i--) {
				if (Character.isDigit(lastStr.charAt(i)) == false) {
					// index becomes the position just after the last non-digit, which equals the
					// length of the part to keep.
					index = i + 1;
					break;
				}
			}
			lastStr = lastStr.substring(0, index);
		} else {
			lastStr = lastStr.substring(0, index);
		}
		
		return beforeStr + lastStr;
	}

	/**
	 * STコンポーネントからIndexに対応するエッジを取得する。<br>
	 */
	public static DirectedEdgeElement getEdgeFromStComponentWithIndex(ScreenTransitionComponent component, String index) {
		EList<DirectedEdgeElement> edges = component.getEdges();
		
		// The index string is parsed and compared with each edge's numeric idx, so a non-numeric
		// index throws NumberFormatException from Integer.valueOf. The first matching edge is
		// returned, or null if none match.
		Integer edgeIndex = Integer.valueOf(index);
		for (DirectedEdgeElement edge : edges) {
			if (edge.getIdx() == edgeIndex.intValue()) {
				return edge;
			}
		}
		
		return null;
	}
	
	/**
	 * BSコンポーネントからIndexに対応するエッジを取得する。<br>
	 */
	public static DirectedEdge getEdgeFromProcessComponentWithIndex(AbstractComponent component, String index) {
		EList<DirectedEdge> edges = component.getEdges();
		
		for (DirectedEdge edge : edges) {
			// Process edges carry a string idx, so here the index is compared as text without
			// parsing.
			if (edge.getIdx().equals(index)) {
				return edge;
			}
		}
		
		return null;
	}
	
	/**
	 * STコンポーネントからIndexに対応するMaskatリクエストイベントを取得する。<br>
	 */
	public static MaskatRequestEvent getMasketFromStComponentWithIndex(ScreenTransitionComponent component, String index) {
		// Searches only the request events of view elements, and among them only Maskat events. It
		// returns the first event whose submit ifm equals the index or whose view ifm list
		// contains it, or null when none match.
		EList<ScreenTransitionElement> elements = component.getElements();
		
		for (ScreenTransitionElement element : elements) {
			if (element instanceof ViewElement) {
				EList<XMLHTTPRequestEvent> requestEvents = ((ViewElement) element).getRequestEvent();
				if (requestEvents != null && requestEvents.size() > 0) {
					for (XMLHTTPRequestEvent event : requestEvents) {
						if (event instanceof MaskatRequestEvent) {
							MaskatRequestEvent maskatRequestEvent = (MaskatRequestEvent) event;
							String submitIFM = maskatRequestEvent.getSubmitIFM();
							// For each event the submit ifm is checked before the view ifm list,
							// but the first event in element order that matches either way wins.
							if (submitIFM != null && submitIFM.length() > 0 && submitIFM.equals(index)) {
								return maskatRequestEvent;
							}
							// getViewIndex
							if (maskatRequestEvent.getViewIFM() != null && maskatRequestEvent.getViewIFM().size() > 0) {
								for (String idx : maskatRequestEvent.getViewIFM()) {
									if (index.equals(idx)) {
										return maskatRequestEvent;
									}
								}
							}
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * IfmIdからキーとなるインデックスを返す。<br>
	 * 例、*in_order-0 -> 0
	 * @param id ifmid
	 * @return キーとなるインデックス
	 */
	public static String getIfmIndex(String id) {
		// Returns the key index of an ifm id, the part that getComponentIdFromIfmId strips: the
		// text after the last "-" of the last dotted segment or, when there is no "-", its
		// trailing digits.
		int index = id.lastIndexOf(".");
		String lastStr = "";
		if (index == -1) {
			lastStr = id;
		} else {
			lastStr = id.substring(index + 1);
		}
		
		index = lastStr.lastIndexOf("-");
		if (index == -1) {
			// Examples: "order12" stops at 'r' (position 4) and returns "12"; "order" returns an
			// empty string; an all-digit segment such as "12" never breaks, so index stays -1 and
			// the whole segment is returned.
			for (int i = lastStr.length() - 1; i >= 0; i--) {
				if (Character.isDigit(lastStr.charAt(i)) == false) {
					index = i;
					break;
				}
			}
		}
		lastStr = lastStr.substring(index + 1);
		return lastStr;
	}
	
	/**
	 * マッピング文字列から変数名部分（先頭*を除く）のみを取得する。<br>
	 * キーとなるインデックスを指定すると、先頭要素の末尾からindexを削除した後を返す。<br>
	 * インデックスを指定しない場合、先頭の"^"を除いたマッピング文字列を返す。
	 */
	public static String getNameFromMappingStr(String mappingStr, String idx) {
		// Null or empty input is returned unchanged.
		if (mappingStr == null || mappingStr.length() == 0) {
			return mappingStr;
		}
		// Without an idx only a leading "^" is removed; when an idx is given, the "^" is left in
		// place.
		if(idx == null || idx.length() == 0) {
			if (mappingStr.startsWith("^")) {
				return mappingStr.substring(1);
			} else {
				return mappingStr;
			}
		}
		
		// With an idx, every segment prefixed with "*" loses the "*" and anything from its first
		// "|" on, and the first segment also loses a trailing idx. Example: "*in_order0|x.price"
		// with idx "0" becomes "in_order0", then "in_order", giving "in_order.price".
		String[] strings = mappingStr.split("\\.");
		for (int i = 0; i < strings.length; i++) {
			if (strings[i].startsWith("*")) {
				int index = strings[i].indexOf("|");
				if (index == -1) {
					strings[i] = strings[i].substring(1);
				} else {
					strings[i] = strings[i].substring(1, index);
				}
			}
			
			// The idx suffix is tested after the star handling of the same segment, so it is
			// matched against the cleaned name; a first segment that does not end with idx stays
			// as it is.
			if (i == 0 && strings[i].endsWith(idx)) {
				strings[i] = strings[i].substring(0, strings[i].length() - idx.length());
			}
		}
		
		// Segments are rejoined with ".", so the result keeps the path's depth.
		String result = strings[0];
		for (int i = 1; i < strings.length; i++) {
			result = result + "." + strings[i];
		}
		
		return result;
	}

	
	/**
	 * 処理コンポーネントのストラクチャーをツリーに登録する。<br>
	 * 
	 */
	private static void addInputOrOutput(InterfacePort port, IFMModelTree modelTree) {
		// Ports with no XSD information are skipped; otherwise the port's interface is added under
		// the port's own index.
		if (port == null) {
			return;
		}
		
		if (port.getXsdInfor() == null) {
			return;
		}
		
		Interface xsdInfor = port.getXsdInfor();
		addInputOrOutput(xsdInfor, port.getIndex(), modelTree);
	}
	
	/**
	 * 処理コンポーネント（または画面）のストラクチャーをツリーに登録する。<br>
	 * 
	 */
	private static void addInputOrOutput(Interface xsdInfor, String index, IFMModelTree modelTree) {
		if (xsdInfor == null) {
			return;
		}
		
		// The element name is the last dotted segment of the model id with its first character
		// lowercased, so "com.example.OrderInfo" gives "orderInfo"; an interface without a model
		// adds nothing.
		if (xsdInfor.getModel() != null) {
			String name = xsdInfor.getModel().getId(); 
			String[] split = name.split("\\.");
			name = split[split.length - 1];
			name = name.replaceFirst(name.substring(0, 1), name.substring(0, 1).toLowerCase());
			modelTree.addElementForSt(xsdInfor, index, name);
		}
	}
	
	/**
	 * コントロールコンポーネントから、変数名に対応するエンド名を取得する。<br>
	 * 対応しない場合、文字列"null"が返される。
	 */
	public static String getEndNameWithVarNameFromCtr(BizProcessControllerComponent ctrComponent, String varName) {
		// Returns the name of the first ender element whose output variable name equals varName.
		// When none matches it returns the four-letter string "null", not a null reference, so
		// callers must compare against that text.
		List<EnderElement> allEnderElements = ctrComponent.getAllEnderElements();
		
		for (EnderElement endElement : allEnderElements) {
			if (endElement.getOutput() != null) {
				if (varName.equals(endElement.getOutput().getVariableName())) {
					return endElement.getName();
				}
			}
		}
		
		return "null";
	}

	/**
	 * SourceからINPUT方向へ遡り、出現されたすべてのIfm情報を取得する。<br>
	 */
	public static List<InterfacePort> getProcessIndirectPorts(AbstractElement sourceCtr) {
		List<InterfacePort> interfacePorts = new ArrayList<InterfacePort>();
		
		// Returns an empty list when the element has no target edges. Otherwise only the first
		// target edge is followed, and the element's own id is the first entry of the id list
		// passed to IFMUtil.getDataBeforeSource together with the list that is returned.
		EList<DirectedEdge> targets = sourceCtr.getTargets();
		if (!targets.isEmpty()) {
			List<String> elementIdList = new ArrayList<String>();
			elementIdList.add(IFMUtil.getElementId(sourceCtr));
			IFMUtil.getDataBeforeSource(targets.get(0), interfacePorts, elementIdList);
		}
		
		return interfacePorts;
	}
	
	/**
	 * Fills the left tree with every indirect port in list order and then the direct source, and
	 * fills the right tree with the target only. A null indirect list, null ports and null
	 * interfaces are passed over.
	 */
	public static void addMappingTreeData(Interface source, String sourceIdx, Interface target ,String targetIdx, List<InterfacePort> inDirectPorts,IFMModelTree leftTree, IFMModelTree rightTree) {

		if (inDirectPorts != null) {
			int size = inDirectPorts.size();
			for (int i = 0; i < size; i++) {
				InterfacePort inputPort = inDirectPorts.get(i);
				addInputOrOutput(inputPort, leftTree);
			}
		
		}
		
		addInputOrOutput(source,sourceIdx, leftTree);
		addInputOrOutput(target, targetIdx, rightTree);
	}
	
	
	/**
	 * ifmコンポーネントのマッピングの検証を行い、<br>
	 * 影響を受けるポートを変更種類ごとに返す。<br>
	 * 
	 * @param leftTree ソース側のifmモデルツリー
	 * @param rightTree ターゲット側のifmモデルツリー
	 * @param mappings マッピング一覧
	 * @param component ifmコンポーネント
	 * @return NGポートのマップ、key=変更種類、value=影響を受けるポートのリスト
	 */
	public static Map<IFMValidateErrorType, List<InterfacePort>> validateIFMComponentMapping(IFMModelTree leftTree, IFMModelTree rightTree , List<InterfaceMapping> mappings, InterfaceMappingComponent component) {
		// Uses the same two-stage resolution as validateIFMMapping, plus a referred-interface
		// comparison. Each failure is attributed to the port that supplies or receives the data
		// and filed under a key chosen by that port's kind. All 18 keys are put up front with
		// empty lists, so every key is present in the result.
		Map<IFMValidateErrorType, List<InterfacePort>> result = new HashMap<IFMValidateErrorType, List<InterfacePort>>();
		
		// コントロールコンポーネント
		// ターゲット変数名の不正
		List<InterfacePort> ctrStartVarNameErrors = new ArrayList<InterfacePort>();
		// ターゲットの構造の不正
		List<InterfacePort> ctrStartModelErrors = new ArrayList<InterfacePort>();
		// ソース変数名の不正
		List<InterfacePort> ctrEndVarNameErrors = new ArrayList<InterfacePort>();
		// ソースの構造の不正
		List<InterfacePort> ctrEndModelErrors = new ArrayList<InterfacePort>();
		// ソース・ターゲット両方変更警告
		List<InterfacePort> mappingSameChangeWarning = new ArrayList<InterfacePort>();
		// ターゲットモデルの変更
		List<InterfacePort> ctrStartModelChangeErrors = new ArrayList<InterfacePort>();
		// ソースモデルの変更
		List<InterfacePort> ctrEndModelChangeErrors = new ArrayList<InterfacePort>();
		
		// メニューコンポーネント
		// パラメータの名前変更・削除による影響
		List<InterfacePort> menuParameterChangeErrors = new ArrayList<InterfacePort>();
		
		// ルートオートコンポーネント
		// リクエストパラメータの名前変更・削除による影響
		List<InterfacePort> requestParameterNameChangeErrors = new ArrayList<InterfacePort>();
		// リクエストパラメータの型・構造変更による影響
		List<InterfacePort> requestParameterModelChangeErrors = new ArrayList<InterfacePort>();
		
		// 画面Input変更によるVCの影響
		// VCのOutput変数の型・構造変更による影響
		List<InterfacePort> vcOutputModelErrors = new ArrayList<InterfacePort>();
		// VCのOutput変数の名前変更・削除による影響
		List<InterfacePort> vcOutputVarnameChangeErrors = new ArrayList<InterfacePort>();
		// 画面OutputによるVCの影響
		// VCのInput変数の変更による影響
		List<InterfacePort> vcInputModelErrors = new ArrayList<InterfacePort>();
		
		// 処理コンポーネント
		// エンドパラメータの名前変更・削除による影響
		List<InterfacePort> endParameterVarNameErrors = new ArrayList<InterfacePort>();
		// エンドパラメータの型・構造変更による影響
		List<InterfacePort> endParameterModelErrors = new ArrayList<InterfacePort>();
		// WSスタートパラメータの名前変更・削除による影響
		List<InterfacePort> startParameterVarNameErrors = new ArrayList<InterfacePort>();
		// WSスタートパラメータの型・構造変更による影響
		List<InterfacePort> startParameterModelErrors = new ArrayList<InterfacePort>();
		
		// Javaでnullが設定できるがXSDモデルではnullができない（default値）場合の警告
		List<InterfacePort> nullableMappingWarningList = new ArrayList<InterfacePort>();
		
		result.put(IFMValidateErrorType.CtrEndVarNameChange, ctrEndVarNameErrors);
		result.put(IFMValidateErrorType.CtrEndModelStructureChange, ctrEndModelErrors);
		result.put(IFMValidateErrorType.CtrStartVarNameChange, ctrStartVarNameErrors);
		result.put(IFMValidateErrorType.CtrStartModelStructureChange, ctrStartModelErrors);
		result.put(IFMValidateErrorType.MenuParameterChange, menuParameterChangeErrors);
		result.put(IFMValidateErrorType.RequestParameterNameChange, requestParameterNameChangeErrors);
		result.put(IFMValidateErrorType.RequestParameterModelChange, requestParameterModelChangeErrors);
		result.put(IFMValidateErrorType.VcOutputModelChange, vcOutputModelErrors);
		result.put(IFMValidateErrorType.VcInputModelChange, vcInputModelErrors);
		result.put(IFMValidateErrorType.VcFormNameChange, vcOutputVarnameChangeErrors);
		result.put(IFMValidateErrorType.CtrEndModelChange, ctrEndModelChangeErrors);
		result.put(IFMValidateErrorType.CtrStartModelChange, ctrStartModelChangeErrors);
		result.put(IFMValidateErrorType.Changed_Warning, mappingSameChangeWarning);
		result.put(IFMValidateErrorType.EndParameterVarNameChange, endParameterVarNameErrors);
		result.put(IFMValidateErrorType.EndParameterModelChange, endParameterModelErrors);
		result.put(IFMValidateErrorType.WsStartParameterNameChange, startParameterVarNameErrors);
		result.put(IFMValidateErrorType.WsStartParameterModelChange, startParameterModelErrors);
		result.put(IFMValidateErrorType.NullableMappingWarning, nullableMappingWarningList);
		
		// ソースターゲットの検証
		for(InterfaceMapping mapping : mappings) {
			String source = mapping.getSource();
			String target = mapping.getTarget();
			IFMDataModel sourceModel = null;
			IFMDataModel targetModel = null;
			
			IFMValidateErrorType sourceErrorType = IFMValidateErrorType.Correct;
			IFMValidateErrorType targetErrorType = IFMValidateErrorType.Correct;
			
			// As in validateIFMMapping, a source beginning with "^" is exempt and stays Correct
			// with a null model.
			if (!source.startsWith("^")) {
				sourceModel = getIFMBaseModelWithMapping(source, leftTree);
				// ソースが存在しない
				if (sourceModel == null) {
					// Source classification: no root gives CtrEndVarNameChange. An error-typed
					// root, or a root whose referred interface no longer equals the mapping's
					// stored one per IFMUtil.isEqual, gives CtrEndModelChange. A broken child path
					// gives CtrEndModelStructureChange, and a leaf type mismatch gives
					// MappingTypeChange.
					sourceErrorType = IFMValidateErrorType.CtrEndVarNameChange;
				} else {
					if (sourceModel.getType() == IFMDataType.IFM_DATATYPE_ERROR) {
						sourceErrorType = IFMValidateErrorType.CtrEndModelChange;
					} else {
						if (IFMUtil.isEqual(sourceModel.getReferInterface(), mapping.getSourceInterface()) == false) {
							sourceErrorType = IFMValidateErrorType.CtrEndModelChange;
						} else {
							sourceModel = getIFMDataModelWithMapping(source, leftTree);
							// 子モデルが名前が一致しなくなる（ソース）
							if (sourceModel == null) {
								sourceErrorType = IFMValidateErrorType.CtrEndModelStructureChange;
							} else {
								// 型がかわる（ソース）
								if (!sourceModel.getSimpleTypeName().equals(mapping.getSourceType())) {
									sourceErrorType = IFMValidateErrorType.MappingTypeChange;
								}
							}
						}
					}
				}
			}
			
			targetModel = getIFMBaseModelWithMapping(target, rightTree);
			// ターゲットが存在しない
			if (targetModel == null) {
				// The target side mirrors the source side with the Start counterparts:
				// CtrStartVarNameChange, CtrStartModelChange, CtrStartModelStructureChange and
				// MappingTypeChange.
				targetErrorType = IFMValidateErrorType.CtrStartVarNameChange;
			} else {
				if (targetModel.getType() == IFMDataType.IFM_DATATYPE_ERROR) {
					targetErrorType = IFMValidateErrorType.CtrStartModelChange;
				} else {
					if (IFMUtil.isEqual(targetModel.getReferInterface(), mapping.getTargetInterface()) == false) {
						targetErrorType = IFMValidateErrorType.CtrStartModelChange;
					} else {
						targetModel = getIFMDataModelWithMapping(target, rightTree);
						// 子モデルが名前が一致しなくなる（ターゲット）
						if (targetModel == null) {
							targetErrorType = IFMValidateErrorType.CtrStartModelStructureChange;
						} else {
							// 型がかわる（ターゲット）
							if (!targetModel.getSimpleTypeName().equals(mapping.getTargetType())) {
								targetErrorType = IFMValidateErrorType.MappingTypeChange;
							}
						}
					}
				}
			}

			// A consistent type change on both sides records the component's output port only once
			// for the whole run. The continue skips port attribution and also the nullable warning
			// at the end of the loop, unlike validateIFMMapping, which checks that warning first.
			if (sourceErrorType == IFMValidateErrorType.MappingTypeChange && targetErrorType == IFMValidateErrorType.MappingTypeChange) { // source,target共に型だけがかわった場合
				if (sourceModel.getSimpleTypeName().equals(targetModel.getSimpleTypeName())) { // Sourceの型とTargetの型は一致の場合
					if (mappingSameChangeWarning.isEmpty() == false ) {
						continue;
					}
					mappingSameChangeWarning.add(component.getOutput());
					continue;
				}
			}
			
			// ソース変更系
			if (sourceErrorType != IFMValidateErrorType.Correct) { // ソースが変更された場合
				// 影響を与えるポートの取得
				InterfacePort errorPort = component.getDirectInput();
				// The affected port defaults to the component's direct input. When the mapping's
				// source interface is absent or has no container, the container of the resolved
				// model's referred interface is used instead; otherwise the mapping interface's
				// container is used if it is an InterfacePort. A null sourceModel, as after a
				// missing root, keeps the default.
				if (mapping.getSourceInterface() == null || mapping.getSourceInterface().eContainer() == null) { // 通常のXSDモデルの場合
					if (sourceModel != null && sourceModel.getReferInterface() != null) {
						EObject container = sourceModel.getReferInterface().eContainer();
						if (container != null) {
							errorPort = (InterfacePort) container;
						}
					}
				} else {
					EObject container = mapping.getSourceInterface().eContainer();
					if (container instanceof InterfacePort) {
						errorPort = (InterfacePort) container;
					}
				}
				
				if (errorPort != null) {
					// 影響を与えるポートの種類
					int type = 0;
					// Port kinds: a port without port information is 5 in a wsm component, else 4
					// if its select info starts with "request_", else 3. A port whose port
					// information has extension "vc" is 1 in an ifm component and 2 otherwise, and
					// any other port stays 0.
					if (errorPort.getPortInfor() == null) { // ポート情報を持たないI/F
						if ("wsm".equals(component.getFileExtension())) {
							type = 5; // 5はws参照
						} else {
							if (errorPort.getSelectInfo() != null && errorPort.getSelectInfo().startsWith("request_")) {
								type = 4;  // 4はroot-auto参照
							} else {
								type = 3; // 3はmenu参照
							}
						}
					} else {
						if (errorPort.getPortInfor().getFileExtension().equals("vc")) {
							if (component.getFileExtension().equals("ifm")) {
								type = 1; // 画面のVC
							} else {
								type = 2; // Controller
							}
						}
					}
					
					// Name errors go by kind: 0 to ctrEndVarNameErrors, 3 to the menu list, 4 to
					// the request name list, 5 to the WS start name list, 1 to
					// vcOutputVarnameChangeErrors and 2 to vcOutputModelErrors. Every list is
					// deduplicated with contains, so a port appears once however many mappings hit
					// it.
					if (sourceErrorType == IFMValidateErrorType.CtrEndVarNameChange) { // ctr de endVariable not find 
						if (type == 0) {
							if (ctrEndVarNameErrors.contains(errorPort) == false) {
								ctrEndVarNameErrors.add(errorPort);
							}
						} else if (type == 3) { // menu
							if (menuParameterChangeErrors.contains(errorPort) == false) {
								menuParameterChangeErrors.add(errorPort);
							}
						} else if (type == 4) { // request
							if (requestParameterNameChangeErrors.contains(errorPort) == false) {
								requestParameterNameChangeErrors.add(errorPort);
							}
						} else if (type == 5) {
							if (startParameterVarNameErrors.contains(errorPort) == false) {
								startParameterVarNameErrors.add(errorPort);
							}
						} else if (type == 1){
							if (vcOutputVarnameChangeErrors.contains(errorPort) == false) {
								vcOutputVarnameChangeErrors.add(errorPort);
							}
						} else {
							if (vcOutputModelErrors.contains(errorPort) == false) {
								vcOutputModelErrors.add(errorPort);
							}
						}
						 
					} else if (sourceErrorType == IFMValidateErrorType.CtrEndModelStructureChange || sourceErrorType == IFMValidateErrorType.MappingTypeChange ) { // ctr de endVariableType Not Equals mapping Type
						//CtrEndModelErrors
						if (type == 0) {
							// Structure and type changes share one routing: 0 to
							// ctrEndModelErrors, 3 to menu, 4 to request model, 5 to WS start
							// model, and both VC kinds to vcOutputModelErrors.
							if (ctrEndModelErrors.contains(errorPort) == false) {
								ctrEndModelErrors.add(errorPort);
							}
						} else if (type == 3) { // menu
							if (menuParameterChangeErrors.contains(errorPort) == false) {
								menuParameterChangeErrors.add(errorPort);
							}
						} else if (type == 4) { // request
							if (requestParameterModelChangeErrors.contains(errorPort) == false) {
								requestParameterModelChangeErrors.add(errorPort);
							}
						} else if (type == 5) {
							if (startParameterModelErrors.contains(errorPort) == false) {
								startParameterModelErrors.add(errorPort);
							}
						} else {
							if (vcOutputModelErrors.contains(errorPort) == false) {
								vcOutputModelErrors.add(errorPort);
							}
						}
					} else if (sourceErrorType == IFMValidateErrorType.CtrEndModelChange) { // ソースのモデルが変更された場合
						// CtrEndModelChangeErrors
						if (type == 0) {
							// A changed source model routes like a structure change, except that
							// kind 0 goes to ctrEndModelChangeErrors.
							if (ctrEndModelChangeErrors.contains(errorPort) == false) {
								ctrEndModelChangeErrors.add(errorPort);
							}
						} else if (type == 3) { // menu
							if (menuParameterChangeErrors.contains(errorPort) == false) {
								menuParameterChangeErrors.add(errorPort);
							}
						} else if (type == 4) { // request
							if (requestParameterModelChangeErrors.contains(errorPort) == false) {
								requestParameterModelChangeErrors.add(errorPort);
							}
						} else if (type == 5) {
							if (startParameterModelErrors.contains(errorPort) == false) {
								startParameterModelErrors.add(errorPort);
							}
						} else {
							if (vcOutputModelErrors.contains(errorPort) == false) {
								vcOutputModelErrors.add(errorPort);
							}
						}
					}
				}
				
			}
			
			// ターゲット変更系
			if (targetErrorType != IFMValidateErrorType.Correct) { // ターゲットが変更された場合
				// 影響を与えるポートの取得
				InterfacePort errorPort = component.getOutput();
				// Target port resolution mirrors the source side but defaults to the component's
				// output port.
				if (mapping.getTargetInterface() == null || mapping.getTargetInterface().eContainer() == null) { // 通常のXSDモデルの場合
					if (targetModel != null && targetModel.getReferInterface() != null) {
						EObject container = targetModel.getReferInterface().eContainer();
						if (container != null) {
							errorPort = (InterfacePort) container;
						}
					}
				} else {
					EObject container = mapping.getTargetInterface().eContainer();
					if (container instanceof InterfacePort) {
						errorPort = (InterfacePort) container;
					}
				}
				
				if (errorPort != null) {
					// 影響を与えるポートの種類
					int type = 0; 
					// On the target side a port without port information is always kind 3 (end
					// parameter); the component's extension and the select info play no part here.
					if (errorPort.getPortInfor() == null) {
						type = 3; // 3はエンドパラメータ参照
					} else {
						if (errorPort.getPortInfor().getFileExtension().equals("vc")) {
							if (component.getFileExtension().equals("ifm")) {
								type = 1; // 画面のVC
							} else {
								type = 2; // Controller
							}
						}
					}
					 
					// Target routing: kind 0 uses the ctrStart list for the error type, and kind 3
					// uses the end parameter name or model list. Both VC kinds, 1 and 2, go to
					// vcInputModelErrors whatever the error type.
					if (targetErrorType == IFMValidateErrorType.CtrStartVarNameChange) { // ctr de startVariable not find 
						if (type == 0) {
							if (ctrStartVarNameErrors.contains(errorPort) == false) {
								ctrStartVarNameErrors.add(errorPort);
							}
						} else if (type == 3) {
							if (endParameterVarNameErrors.contains(errorPort) == false) {
								endParameterVarNameErrors.add(errorPort);
							}
						} else {
							if (vcInputModelErrors.contains(errorPort) == false) {
								vcInputModelErrors.add(errorPort);
							}
						}
					} else if (targetErrorType == IFMValidateErrorType.CtrStartModelStructureChange || targetErrorType == IFMValidateErrorType.MappingTypeChange) { // ctr de startVariableType Not Equals mapping Type
						if (type == 0) {
							//ctrStartModelErrors
							if (ctrStartModelErrors.contains(errorPort) == false) {
								ctrStartModelErrors.add(errorPort);
							}
						} else if (type == 3) {
							if (endParameterModelErrors.contains(errorPort) == false) {
								endParameterModelErrors.add(errorPort);
							}
						} else {
							if (vcInputModelErrors.contains(errorPort) == false) {
								vcInputModelErrors.add(errorPort);
							}
						}
					} else if (targetErrorType == IFMValidateErrorType.CtrStartModelChange) {
						// CtrStartModelChangeErrors
						if (type == 0) {
							if (ctrStartModelChangeErrors.contains(errorPort) == false) {
								ctrStartModelChangeErrors.add(errorPort);
							}
						} else if (type == 3) {
							if (endParameterModelErrors.contains(errorPort) == false) {
								endParameterModelErrors.add(errorPort);
							}
						} else {
							if (vcInputModelErrors.contains(errorPort) == false) {
								vcInputModelErrors.add(errorPort);
							}
						}
					}
				}
			}

			// primivite nillable => primivite not nillable
			if (sourceModel != null && targetModel != null) {
				if (sourceModel.getType() == IFMDataType.IFM_DATATYPE_PRIMITIVE && targetModel.getType() == IFMDataType.IFM_DATATYPE_PRIMITIVE){
					if (sourceModel.isNillable() && !targetModel.isNillable()) {
						if(isDefaultNotNillable(targetModel.getSimpleTypeName())) {
							// The warning is carried by a new InterfacePort whose select info
							// holds the message in the form name(type)|name(type). Because each
							// carrier is a new object, nothing is deduplicated here.
							InterfacePort interfacePort = IfmFactory.eINSTANCE.createInterfacePort();
							String sourceName = getNameFromMappingStr(source, mapping.getSourceid());
							String targetName = getNameFromMappingStr(target, mapping.getTargetid());
							PlatformModel primitiveType = IFMUtil.getNullablePrimitiveModel(targetModel.getTypeName());
							String sourceType = primitiveType == null ? sourceModel.getTypeName():primitiveType.getJavaClassName();
							String message = sourceName + "(" + sourceType + ")|" + targetName + "(" + targetModel.getTypeName() +")";
							interfacePort.setSelectInfo(message);
							nullableMappingWarningList.add(interfacePort);
						}
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * SourceからINPUT方向へ遡り、出現されたすべてのIfm情報を取得する。<br>
	 */
	public static List<InterfacePort> getStIndirectPorts(ScreenTransitionElement sourceElement) {
		List<InterfacePort> interfacePorts = new ArrayList<InterfacePort>();
		
		ScreenTransitionElement beforeElement = IFMUtil.getBeforeElement(sourceElement);
		
		EList<DirectedEdgeElement> targets = sourceElement.getTargetEdges();
		// This walk runs only when IFMUtil.getBeforeElement finds a preceding element, rather than
		// when the edge list is non-empty. It then starts from the first target edge, with the
		// element's own id seeded in the id list.
		if (beforeElement != null) {
			List<String> elementIdList = new ArrayList<String>();
			elementIdList.add(IFMUtil.getElementId(sourceElement));
			IFMUtil.getDataBeforeSource(targets.get(0), interfacePorts, elementIdList);
		}
		
		return interfacePorts;
	}
	

	
	/**
	 * デフォルト値（nullを持たせない型）の判断を行う。<br>
	 * boolean, int, long, byte, double, float, short.
	 */
	public static boolean isDefaultNotNillable(String type) {
		// Exact, case-sensitive match on seven primitive type names; wrapper names such as
		// "Integer" return false.
		if ("int".equals(type)) {
			return true;
		} else if ("long".equals(type)) {
			return true;
		} else if("byte".equals(type)) {
			return true;
		} else if("double".equals(type)) {
			return true;
		} else if ("boolean".equals(type)) {
			return true;
		} else if("float".equals(type)) {
			return true;
		}  else if("short".equals(type)) {
			return true;
		}
		
		return false;
	}
}
