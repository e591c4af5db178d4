/*
 * Checks a stored interface mapping against the event processing connection it belongs to, and
 * reports any drift as editor markers. validateEVMInformation first finds the mapping's event
 * component. It then finds the screen-transition component that references the event's view
 * component, and the directed edge selected by the index taken from the mapping's id. checkEvmFile
 * runs the connection checks before the mapping-tree checks, and both append formatted messages to
 * one shared list. Each message in the list becomes a marker on the event's view reference, while
 * nullable and type-mismatch findings are marked directly under their own item ids.
 */
package jp.co.eldeto.app.producer.mapping.validator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator;
import jp.co.eldeto.app.producer.core.component.validator.IMComponentValidate;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.model.IFMModelTree;
import jp.co.eldeto.app.producer.mapping.util.IFMValidateErrorType;
import jp.co.eldeto.app.producer.mapping.util.MappingCommonComponentValidatorUtil;

import org.eclipse.emf.common.util.EList;

/**
 * Validator bound to "evm" files whose validate methods take an InterfaceMappingComponent. Each
 * IMComponentValidate annotation carries a default severity and flags naming the add or change
 * events it is meant for.
 */
public class EVMComponentValidator extends AbstractComponentValidator {

	// EVM編集時
	private static final String ConnectionSourceChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間でマッピングにエラーがあります。コネクションの接続先が付け替えられました。 ";
	/**
	 * In every template, {0} is the view element name, {1} the event name, {2} the edge source
	 * name and {3} the edge target name.
	 */
	private static final String ConnectionTargetChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間でマッピングにエラーがあります。コネクションの接続元が付け替えられました。 ";
	private static final String ConnectionSourceRefChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間でマッピングにエラーがあります。マッピング元のコンポーネントの参照が変更されました。  ";
	private static final String ConnectionTargetRefChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間でマッピングにエラーがあります。マッピング先のコンポーネントの参照が変更されました。 ";
	/**
	 * {4} receives a component or port id and {5} receives a variable name from the mapping's
	 * stored XSD info.
	 */
	private static final String CtrStartVarNameChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間でマッピングにエラーがあります。マッピング先({4})のSTART変数名（{5}）が変更されました。    ";
	private static final String CtrEndVarNameChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間でマッピングにエラーがあります。マッピング元({4})のEND変数名（{5}）が変更または削除されました。 ";
	private static final String CtrStartModelChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間でマッピングにエラーがあります。マッピング先({4})のSTARTのモデルが変更されました。  ";
	private static final String CtrEndModelChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間でマッピングにエラーがあります。マッピング元({4})のEND({5})のモデルが変更されました。   ";
	private static final String CtrStartModelStructureChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間でマッピングにエラーがあります。マッピング先({4})のSTARTのモデルの構成が変更されました。 ";
	private static final String CtrEndModelStructureChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間でマッピングにエラーがあります。マッピング元({4})のEND({5})のモデルの構成が変更されました。  ";
	/**
	 * {4} is a model id, or the event name when the stored info has no model.
	 */
	private static final String VcEventModelChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間でマッピングにエラーがあります。マッピング元の送信伝文モデル({4})の構成が変更されました。 ";
	private static final String VcResultModelChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間でマッピングにエラーがあります。マッピング先の応答伝文モデル({4})の構成が変更されました。 ";

	// 型不一致エラー
	private static final String MappingSameTypeChange = "{0}のEvent処理 ({1})内の{2} -> {3} 間のマッピング情報に不整合が発生しています。マッピング画面を開いて確認してください。 ";

	// Nullable値の保持
	private static final String NullableMappingInfo = "{0}のEvent処理 ({1})内の{2} -> {3} 間のマッピングは、{4}から{5}へのマッピングが存在するため、実行時に NullPointerException が発生する可能性があります。 ";

	@Override
	public String getComponentFileExtension() {
		// This extension ties the validator to mapping files of this kind.
		return "evm";
	}

	@Override
	public Class<? extends Component> getValidateMethodParameterType() {
		// Validate methods with this parameter type receive the mapping component itself.
		return InterfaceMappingComponent.class;
	}

	/**
	 * コンポーネントIDの形式チェック
	 *
	 * @param component コンポーネント
	 */
	@IMComponentValidate(defaultSeverity = 2, onAdded = true)
	public void validateCommon_ComponentIDFormat(Component component) {
	}

	/**
	 * 参照コンポーネントチェック
	 *
	 * @param component コンポーネント
	 */
	@IMComponentValidate(defaultSeverity = 2, onAdded = true, onChanged = true)
	public void validateCommon_RefComponentExists(Component component) {
	}

	/**
	 * 参照コンポーネント（他プロジェクト以外）チェック
	 *
	 * @param component コンポーネント
	 */
	@IMComponentValidate(defaultSeverity = 2, onAdded = true, onChanged = true)
	public void validateCommon_RefComponentExistsWithoutOuterProjects(Component component) {
	}

	/**
	 * インターフェース名チェック
	 *
	 * @param component コンポーネント
	 */
	@IMComponentValidate(defaultSeverity = 2, onAdded = true, onChanged = true, onChangedOnlyIFChanged = true)
	public void validateCommon_ComponentInterfacesFileExists(Component component) {
	}

	/**
	 * マッピング画面で指定したデータタイプ情報からマッピング済みのデータ情報のデータタイプが
	 * 変更されている場合に警告を出力します。
	 * @param component 対象コンポーネント
	 */
	@IMComponentValidate(defaultSeverity = 1, onAdded = true, onChanged = true)
	public void validateMappingSameTypeChange(InterfaceMappingComponent component) {

	}


	/**
	 * マッピング画面で指定したnullableのマッピングが存在する場合、警告を出力します。
	 * @param component 対象コンポーネント
	 */
	@IMComponentValidate(defaultSeverity = 0, onAdded = true, onChanged = true)
	public void validateNullableMapping(InterfaceMappingComponent component) {
	}



	// st情報の取り出し
	private RefComponent getStRefComponent(EventComponent eventComponent) {
		// All three checks must pass before getComponent is dereferenced; otherwise the method
		// falls through to return null.
		if (eventComponent != null &&
				eventComponent.getRefVC() != null &&
				eventComponent.getRefVC().exist()) {

			// VC
			Component vcComponent = eventComponent.getRefVC().getComponent();
			// もし、stが存在しないのであればnull
			EList<RefComponent> refedComponents = vcComponent.getRefedComponents();
			// A view component that nobody references has no screen transition to report against.
			if (refedComponents.size() == 0) {
				// 特に出力する情報なし
				return null;
			}
			else if (refedComponents.size() < 1) {
				throw new ApplicationProducerProductUnexpectedException("ありえない..");
			}
			else {
				// Only the first referencing component with extension "st" is returned, and its
				// existence is not checked here; with no such reference the loop ends and null is
				// returned.
				for (RefComponent refComponent : refedComponents) {
					if ("st".equals(refComponent.getFileExtension())) {
						return refComponent;
					}
				}
			}
		}

		// vc,st not found.
		return null;
	}

	// ifm component -> eventコンポーネントの取り出し
	private EventComponent getEventComponent(InterfaceMappingComponent component) {
		// The event is looked up among the components that reference this mapping, not among those
		// it references.
		List<RefComponent> refedComponents = component.getRefedComponents();
		if (refedComponents.size() == 0) {
			// 特に出力する情報なし
			return null;
		}
		else if (refedComponents.size() < 1) {
			throw new ApplicationProducerProductUnexpectedException("ありえない..");
		}
		else {
			for (RefComponent refComponent : refedComponents) {
				// The first reference that has extension "evt" and exists wins; a matching
				// reference that does not exist is skipped in favour of later ones.
				if (refComponent.getFileExtension().equals("evt") && refComponent.exist()) {
					// evtコンポーネントを取り出す
					return (EventComponent)refComponent.getComponent();
				}
			}
		}
		// event not found.
		return null;
	}

	/**
	 * Finds the display name of the view element in a screen-transition component whose component
	 * matches refVc, using the first ViewElement for which IFMUtil.isEqual holds.
	 */
	private String getVcElementName(Component component, RefComponent refVc) {
		// The extension test guards the cast below; a null or non-"st" component goes straight to
		// the placeholder name.
		if (component!= null && component.getFileExtension().equals("st")) {
			// VC Element 名取得
			ScreenTransitionComponent stComponent = (ScreenTransitionComponent)component;
			String result;
			for (ScreenTransitionElement element : stComponent.getElements()) {
				if (element instanceof ViewElement) {
					// viewElementの参照確認
					if (IFMUtil.isEqual(element.getComponent(), refVc)) {
						// 一致した場合にElement名を返す。
						result = getElementName(element);
						// Returns on the first match, so if several view elements point at the
						// same view component, the earliest in element order supplies the name.
						return result;
					}
				}
			}
		}
		// 取得できなかった場合は一致しなかったとして考える
		return "<未設定>";
	}



	/**
	 * EVM情報の整合性をチェックし、エラーをマーカーとして出力する。
	 * @param component IFMコンポーネント
	 */
	@IMComponentValidate(defaultSeverity = 2, onChangedOnlyIFChanged = true, onChanged = true)
	public void validateEVMInformation(InterfaceMappingComponent component) {
		// Item id under which every message from the shared error list is marked.
		String VALIDATE_ITEM_ID = "EVMInformation";

		// evmに対してeventが存在しているかを判定
		EventComponent eventComponent = getEventComponent(component);

		// A mapping with no existing referencing event produces no markers at all.
		if (eventComponent == null) {
			return;
		}

		// evmが対象としているview componentと, vc elementを取得
		RefComponent refComponent = getStRefComponent(eventComponent);

		// Without a screen transition there is no view element name to report, so validation stops
		// silently.
		if (refComponent != null && refComponent.exist()) {
			// ifmコンポーネントIDから端子番号を取り出す
			final String index = MappingCommonComponentValidatorUtil.getIfmIndex(component.getId());

			Component usedComponent = refComponent.getComponent();
			// All markers from this run attach to the event's view component reference, not to the
			// mapping component.
			RefComponent markTargetComponent = eventComponent.getRefVC(); // マーカー追加用コンポーネント

			// The instanceof test also excludes null, and it guarantees the component is the "st"
			// kind that getVcElementName expects.
			if (usedComponent != null && usedComponent instanceof ScreenTransitionComponent) {
				// Event名の取得
				String eventName = eventComponent.getEvent();
				// VC element名を取得
				String vcElementName = getVcElementName(usedComponent, markTargetComponent);
				// 処理要素コンポーネントの取得
				DirectedEdge edgeElement = MappingCommonComponentValidatorUtil.getEdgeFromProcessComponentWithIndex(eventComponent, index);

				// A missing edge, or an edge with either end missing, means there is nothing to
				// compare, so no markers are created.
				if (edgeElement == null || edgeElement.getEdgeSource() == null || edgeElement.getEdgeTarget() == null) {
					// 処理対象コネクションが存在しない場合は処理しない
					return;
				}

				AbstractElement source = edgeElement.getEdgeSource();
				AbstractElement target = edgeElement.getEdgeTarget();

				// EVMファイルの内容チェック
				List<String> errorList;
				// Both checks see the same edge ends and name strings, so their messages share the
				// same first four arguments.
				errorList = checkEvmFile(component, source, target, eventComponent, vcElementName, eventName);

				// editor上に表示させる
				for (String errorMessage : errorList) {
					// Each message becomes its own marker, so duplicate messages produce duplicate
					// markers.
					createComponentMarker(component, VALIDATE_ITEM_ID, errorMessage,
							markTargetComponent);
				}
			}
		}
	}

	// EVMファイルの中身を確認
	private List<String> checkEvmFile(final InterfaceMappingComponent ifmComponent, AbstractElement source, AbstractElement target, EventComponent eventComponent, String vcElementName, String eventName) {
		// The connection checks run first, so their messages precede mapping-tree messages in the
		// list and in marker order.
		List<String> errorList = new ArrayList<String>();

		// コネクションの付け替えチェック
		checkConnectionSourceTargetChange(ifmComponent, source, target, vcElementName, eventName, errorList);

		// マッピング情報の整合化
		checkMapping(ifmComponent, source, target, eventComponent, vcElementName, eventName, errorList);

		return errorList;
	}

	/**
	 * Rebuilds the current source and target interfaces as trees and asks the utility to compare
	 * them with the stored mappings. Each finding is turned into a message for the list, or marked
	 * immediately for the two warning types.
	 */
	private void checkMapping(final InterfaceMappingComponent ifmComponent, AbstractElement source,
			AbstractElement target, EventComponent eventComponent, String vcElementName, String eventName,  List<String> errorList) {

		// マッピング情報を取得
		// 当該ifm情報を取得
		if (ifmComponent.getInterfaceModels().isEmpty()) {
			// Only the first interface model is consulted; with none, there is nothing to compare.
			return;
		}
		if (ifmComponent.getInterfaceModels().get(0).getMappings().isEmpty()) {
			return;
		}
		// ifmコンポーネント上に書かれているマッピング情報
		EList<InterfaceMapping> mappings = ifmComponent.getInterfaceModels().get(0).getMappings();

		// 右ルート
		IFMModelTree rightTree;
		// 左ルート
		IFMModelTree leftTree;

		// 上部に表示するための名称
		String sourceName = getElementName(source);
		// These names are computed once here and reused in every message for this edge.
		String targetName = getElementName(target);

		// Process Component側から取得するインターフェース
		List<InterfacePort> processIndirectPorts = null;
		// Both interfaces stay null when the edge end is of another kind or its component is
		// missing; the tree builder receives those nulls as they are.
		Interface sourceInterface = null;
		Interface targetInterface = null;

		// コネクションの種類に応じて処理を分ける
		if (source instanceof StartElement) {
			// EVT→START STARTの場合はVCを参照しに行く
			if (eventComponent.getRefVC() != null && eventComponent.getRefVC().exist()) {
				// For a START source the data comes from the view component's request interface
				// for this event, found by event name.
				ViewComponent vcComponent = (ViewComponent)eventComponent.getRefVC().getComponent();
				sourceInterface = vcComponent.getEventRequestInterface(eventName);
			}
		}
		else if (source instanceof CtrElement) {
			// A processing source needs both an existing component and the stored direct input,
			// whose selection info picks the interface.
			if (source.getComponent() != null && source.getComponent().exist()
					&& ifmComponent.getDirectInput() != null) {
				// ProcessElementのsourceComponentが存在する場合は、当該Componentから各項目のselection情報を取得する。
				sourceInterface = IFMUtil.getInterfaceFromComponent(source.getComponent().getComponent(), ifmComponent.getDirectInput().getSelectInfo(), true);
			}
			// Processのcomponentが存在する場合、Indirect項目で設定されている出力値を取得する。
			if (sourceInterface != null) {
				// Indirect output ports are gathered only when the source interface resolved, so
				// they never appear without it.
				processIndirectPorts = MappingCommonComponentValidatorUtil.getProcessIndirectPorts(source);
			}
		}

		if (target instanceof CtrElement) {
			if (target.getComponent() != null && target.getComponent().exist()
					&& ifmComponent.getOutput() != null) {
				// ProcessElementのtargetComponentからmappings情報を取得する。
				EList<Interface> inputs = target.getComponent().getComponent().getInputs();
				// Only the target component's first input is used as the target interface; a
				// component with no inputs leaves it null.
				if (inputs.size() > 0) {
					targetInterface = inputs.get(0);
				}

			}
		}
		else if (target instanceof EndElement) {
			// END→EVT 対象としているvcを使う
			if (eventComponent.getRefVC() != null && eventComponent.getRefVC().exist()) {
				ViewComponent vcComponent = (ViewComponent)eventComponent.getRefVC().getComponent();
				// For an END target the view component's response interface for this event serves
				// as the target.
				targetInterface = vcComponent.getEventResponseInterface(eventName);
			}
		}


		// Both trees are built the same way; the utility fills them from the resolved interfaces
		// and the edge indices.
		rightTree = new IFMModelTree(false);
		leftTree = new IFMModelTree(false);
		// ifm,process,componentからそれぞれツリー構造に変換する
		MappingCommonComponentValidatorUtil.addMappingTreeData(sourceInterface, source.getIdx(), targetInterface, target.getIdx(), processIndirectPorts, leftTree,
				rightTree);

		// ツリー構造から上記のマッピング情報を上から読みつつ、チェックする
		Map<IFMValidateErrorType, List<InterfacePort>> result = MappingCommonComponentValidatorUtil.validateIFMComponentMapping(leftTree, rightTree, mappings, ifmComponent);

		// The order of error types follows the result map's own iteration order, so message order
		// depends on that map.
		for (IFMValidateErrorType errorType : result.keySet()) {
			// perms, elementsの取出しと対象idの取得
			String errorMessage = "";
			List<InterfacePort> list = result.get(errorType);
			for (InterfacePort port : list) {
				// Each port yields one message, so three ports under the same error type give
				// three messages.
				if (errorType == IFMValidateErrorType.CtrStartVarNameChange) {
					// START変数名が変更された場合
					errorMessage = MessageFormat.format(CtrStartVarNameChange,
							vcElementName
							,eventName
							, sourceName, targetName, port.getPortInfor().getId(), port.getXsdInfor().getVariableName());
				}
				else if (errorType == IFMValidateErrorType.CtrStartModelStructureChange) {
					errorMessage = MessageFormat.format(CtrStartModelStructureChange,
							vcElementName
							,eventName
							, sourceName, targetName, port.getPortInfor().getId());
				} else if (errorType == IFMValidateErrorType.CtrEndVarNameChange) {
					errorMessage = MessageFormat.format(CtrEndVarNameChange,
							vcElementName
							,eventName
							, sourceName, targetName, port.getPortInfor().getId(), port.getXsdInfor().getVariableName());
				}
				else if (errorType == IFMValidateErrorType.CtrEndModelStructureChange) {
					errorMessage = MessageFormat.format(CtrEndModelStructureChange,
							vcElementName
							,eventName
							, sourceName, targetName, port.getPortInfor().getId(), port.getXsdInfor().getVariableName());
				}
				else if (errorType == IFMValidateErrorType.CtrEndModelChange) {
					errorMessage = MessageFormat.format(CtrEndModelChange,
							vcElementName
							,eventName
							, sourceName, targetName, port.getPortInfor().getId(), port.getXsdInfor().getVariableName());
				}
				else if (errorType == IFMValidateErrorType.CtrStartModelChange) {
					errorMessage = MessageFormat.format(CtrStartModelChange,
							vcElementName
							,eventName
							, sourceName, targetName, port.getPortInfor().getId());
				}
				else if (errorType == IFMValidateErrorType.VcOutputModelChange) {
					// VC出力→EVTの場合
					String modelId = "";
					// A port with no model is reported under the event name instead of a model id.
					if (port.getXsdInfor().getModel() == null) {
						modelId = eventName;
					}
					else {
						modelId = port.getXsdInfor().getModel().getId();
					}
					errorMessage = MessageFormat.format(VcEventModelChange,
							vcElementName
							,eventName
							, sourceName, targetName, modelId);
				}
				else if (errorType == IFMValidateErrorType.VcInputModelChange) {
					// EVT→VC入力の場合
					String modelId = "";
					if (port.getXsdInfor().getModel() == null) {
						modelId = eventName;
					}
					else {
						modelId = port.getXsdInfor().getModel().getId();
					}
					errorMessage = MessageFormat.format(VcResultModelChange,
							vcElementName
							,eventName
							, sourceName, targetName, modelId);
				}
				else if (errorType == IFMValidateErrorType.NullableMappingWarning) {
					// Nullable項目の場合は別のValidateを実施する
					String message = port.getSelectInfo();
					// The selection info is split on "|" into the two names shown as {4} and {5};
					// for example "a|b" gives {4}=a and {5}=b, so the value needs at least one
					// separator.
					String[] infos = message.split("\\|");
					errorMessage = MessageFormat.format(NullableMappingInfo,
							vcElementName
							,eventName
							, sourceName, targetName, infos[0], infos[1]);
					// Nullable findings are marked here under their own item id, at the severity
					// tied to that id, rather than through the shared list.
					RefComponent markTargetComponent = eventComponent.getRefVC();
					if (markTargetComponent != null) {
						createComponentMarker(ifmComponent, "NullableMapping", errorMessage, markTargetComponent);
					}
					// 以降の判定は打ち切り
					continue;
				}
				else if (errorType == IFMValidateErrorType.Changed_Warning) {
					// プロセスコンポーネントから取得したデータと、マッピング情報不整合
					errorMessage = MessageFormat.format(MappingSameTypeChange,
							vcElementName
							,eventName
							, sourceName, targetName);
					// 警告はmarkerを追加する
					RefComponent markTargetComponent = eventComponent.getRefVC();
					// Type-mismatch findings are likewise marked at once under
					// "MappingSameTypeChange", and then skipped so the shared list does not repeat
					// them.
					if (markTargetComponent != null) {
						createComponentMarker(ifmComponent, "MappingSameTypeChange", errorMessage, markTargetComponent);
					}
					// 以降の判定は打ち切り
					continue;
				}
				// Messages from the remaining error types go to the shared list and become
				// EVMInformation markers.
				errorList.add(errorMessage);
			}
		}
	}

	/**
	 * Runs two independent chains, source first and then target. In each chain the first matching
	 * case wins: index change, then reference change, then a model check that depends on the
	 * element kind.
	 */
	private void checkConnectionSourceTargetChange(final InterfaceMappingComponent ifmComponent, AbstractElement source,
			AbstractElement target, String vcElementName, String eventName, List<String> errorList) {
		String sourceName = getElementName(source);
		String targetName = getElementName(target);

		// 接続元の既定のElementが変わっていないか
		if (connectionSourceChange(source, ifmComponent)) {
			errorList.add(MessageFormat.format(ConnectionSourceChange,
					vcElementName
					,eventName
					, sourceName, targetName));
		} else if (connectionSourceRefChange(source, ifmComponent)) {
			// 接続元の参照先が既定のものか否かを判定
			errorList.add(MessageFormat.format(ConnectionSourceRefChange,
					vcElementName
					,eventName
					, sourceName, targetName));
		} else if (source instanceof CtrElement) {
			// COMの場合は、終端END項目がIFM入力直結項目に含まれているか否か
			if (source.getComponent() != null && source.getComponent().exist()) {
				// Only the second lookup's result is used; it resolves the stored selection
				// against the source component's interfaces.
				Component component = source.getComponent().getComponent();
				IFMUtil.getInterfaceFromComponent(component, targetName, false);
				Interface directInterface = IFMUtil.getInterfaceFromComponent(component, ifmComponent.getDirectInput().getSelectInfo(), true);

				// No resolvable interface is reported as a renamed or removed END variable, while
				// a resolved but unequal interface is reported as a changed END model.
				if (directInterface == null) {
					errorList.add(MessageFormat.format(CtrEndVarNameChange,
							vcElementName
							,eventName
							, sourceName, targetName, component.getId(), ifmComponent.getDirectInput().getXsdInfor().getVariableName()));
				} else if (!IFMUtil.isEqual(directInterface, ifmComponent.getDirectInput().getXsdInfor())) {
					String endName = ifmComponent.getDirectInput().getXsdInfor().getVariableName();
					errorList.add(MessageFormat.format(CtrEndModelChange,
							vcElementName
							,eventName
							, sourceName, targetName, component.getId(), endName));
				}
			}
		} else if (source instanceof StartElement) {
			// STARTの場合は、IFMの入力直結項目が取得できるか否か。
			if (source.getComponent() != null && source.getComponent().exist()) {
				Component component = source.getComponent().getComponent();
				IFMUtil.getInterfaceFromComponent(component, targetName, false);
				// For a START source, a missing interface and a mismatched one are both reported
				// as a changed request model.
				Interface directInterface = IFMUtil.getInterfaceFromComponent(component, ifmComponent.getDirectInput().getSelectInfo(), true);

				if (directInterface == null || !IFMUtil.isEqual(directInterface, ifmComponent.getDirectInput().getXsdInfor())) {
					// 整合性が取れない場合はERRORを出す
					// モデルIDの取得
					String modelId = "";
					// The request model id falls back to the event name when the stored info has
					// no model.
					if (ifmComponent.getDirectInput().getXsdInfor().getModel() == null) {
						// EVTを対象とする
						modelId = eventName;
					}
					else {
						modelId = ifmComponent.getDirectInput().getXsdInfor().getModel().getId();
					}
					errorList.add(MessageFormat.format(VcEventModelChange,
							vcElementName
							,eventName
							, sourceName, targetName, modelId));
				}
			}
		}

		// 接続先のチェック
		if (connectionTargetChange(target, ifmComponent)) {
			errorList.add(MessageFormat.format(ConnectionTargetChange,
					vcElementName
					,eventName
					, sourceName, targetName));
		} else if (connectionTargetRefChange(target, ifmComponent)) {
			errorList.add(MessageFormat.format(ConnectionTargetRefChange,
					vcElementName
					,eventName
					, sourceName, targetName));
		} else if (target instanceof CtrElement) {
			// STARTの入力からモデルのVariable名が取得できるか否か
			if (target.getComponent() != null && target.getComponent().exist()) {
				Component component = target.getComponent().getComponent();
				// When neither side has a model, the method ends here; this is safe only because
				// the target check is the method's last step.
				if (ifmComponent.getOutput().getXsdInfor() == null && component.getInputs().isEmpty()) {
					// 双方が空の場合はチェックしない
					return;
				}
				// Exactly one side being empty means the stored model and the target's inputs no
				// longer agree.
				if (ifmComponent.getOutput().getXsdInfor() == null || component.getInputs().isEmpty()) {
					// 設定されている数が異なる場合はエラーメッセージを出す
					errorList.add(MessageFormat.format(CtrStartModelChange,
							vcElementName
							,eventName
							, sourceName, targetName, component.getId()));
				} else {

					// The variable name must still exist among the inputs, and the model is then
					// compared with that input.
					Interface variable = component.getInput(ifmComponent.getOutput().getXsdInfor().getVariableName());
					// A stored variable name with no matching input is a rename; a matching input
					// with an unequal model is a model change.
					if (variable == null) {
						errorList.add(MessageFormat.format(CtrStartVarNameChange,
								vcElementName
								,eventName
								, sourceName, targetName, component.getId(), ifmComponent.getOutput().getXsdInfor().getVariableName()));
					} else if (!IFMUtil.isEqual(variable, ifmComponent.getOutput().getXsdInfor())) {
						errorList.add(MessageFormat.format(CtrStartModelChange,
								vcElementName
								,eventName
								, sourceName, targetName, component.getId()));
					}
				}
			}
		} else if (target instanceof EndElement) {
			// EVTの入力からVC入力モデルであることを判定する
			if (target.getComponent() != null && target.getComponent().exist()) {
				Component component = target.getComponent().getComponent();
				if (ifmComponent.getOutput().getXsdInfor() == null && component.getInputs().isEmpty()) {
					// 双方が空の場合はチェックしない
					return;
				}
				// As in the CtrElement branch, a one-sided absence is reported, but here as a
				// changed response model.
				if (ifmComponent.getOutput().getXsdInfor() == null || component.getInputs().isEmpty()) {
					// 設定されている数が異なる場合はエラーメッセージを出す
					String modelId = "";
					// A null XSD info also falls back to the event name, which keeps the model
					// lookup from being reached on null.
					if (ifmComponent.getOutput().getXsdInfor() == null || ifmComponent.getOutput().getXsdInfor().getModel() == null) {
						// EVTを対象とする
						modelId = eventName;
					}
					else {
						modelId = ifmComponent.getOutput().getXsdInfor().getModel().getId();
					}
					errorList.add(MessageFormat.format(VcResultModelChange,
							vcElementName
							,eventName
							, sourceName, targetName, modelId));
				} else {
					Interface variable = component.getInput(ifmComponent.getOutput().getXsdInfor().getVariableName());
					// For END targets a missing variable and a mismatched model give the same
					// response-model message.
					if (variable == null || !IFMUtil.isEqual(variable, ifmComponent.getOutput().getXsdInfor())) {
						String modelId = "";
						if (ifmComponent.getOutput().getXsdInfor().getModel() == null) {
							// EVTを対象とする
							modelId = eventName;
						}
						else {
							modelId = ifmComponent.getOutput().getXsdInfor().getModel().getId();
						}
						errorList.add(MessageFormat.format(VcResultModelChange,
								vcElementName
								,eventName
								, sourceName, targetName, modelId));
					}
				}
			}
		}

	}

	/**
	 * コネクションの接続元変更チェック
	 */
	private boolean connectionSourceChange(AbstractElement source, InterfaceMappingComponent ifmComponent) {
		// Reports a changed source when no direct input is stored, or when the edge source's index
		// no longer equals the stored index; for example, index "2" against a stored "3" returns
		// true.
		boolean connectionSourceChange = false;
		if (ifmComponent.getDirectInput() == null) {
			return true;
		}

		// 接続元の変更
		if (!source.getIdx().equals(ifmComponent.getDirectInput().getIndex())) {
			connectionSourceChange = true;
		}
		return connectionSourceChange;
	}

	/**
	 * The same test as for the source, applied to the target index and the stored output; a
	 * missing output counts as a change.
	 */
	private boolean connectionTargetChange(AbstractElement target, InterfaceMappingComponent ifmComponent) {
		boolean connectionTargetChange = false;

		if (ifmComponent.getOutput() == null) {
			return true;
		}

		// 接続先の変更
		if (!target.getIdx().equals(ifmComponent.getOutput().getIndex())) {
			connectionTargetChange = true;
		}
		return connectionTargetChange;
	}

	/**
	 * Only processing sources carry a component reference to compare; a START or other source
	 * never reports a reference change.
	 */
	private boolean connectionSourceRefChange(AbstractElement source, InterfaceMappingComponent ifmComponent) {
		if (source instanceof CtrElement) {
			if (ifmComponent.getDirectInput() != null && !IFMUtil.isEqual(source.getComponent(), ifmComponent.getDirectInput().getPortInfor())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reports true when a processing target's component reference no longer matches the port
	 * stored in the mapping's output, and false for any other element kind.
	 */
	private boolean connectionTargetRefChange(AbstractElement target, InterfaceMappingComponent ifmComponent) {
		if (target instanceof CtrElement) {
			// 内部コンポーネントが変わった場合
			if (ifmComponent.getOutput() != null && !IFMUtil.isEqual(target.getComponent(), ifmComponent.getOutput().getPortInfor())) {
				return true;
			}
		}
		return false;
	}

}
