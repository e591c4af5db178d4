/*
 * Checks a mapping component stored in a bsm file against the batch-process edge it belongs to,
 * and turns each mismatch it finds into a component marker. validateBSMInformation finds the
 * component that uses the mapping and requires it to be a BatchComponent. It then picks the
 * DirectedEdge whose index is derived from the mapping's id and passes that edge's source and
 * target to checkBsmFile. The connection recorded in the mapping's direct-input and output ports
 * is first compared with the edge's current endpoints and their referenced components. Then, when
 * mappings exist, left and right model trees are rebuilt and MappingCommonComponentValidatorUtil
 * classifies mismatches per port. Error messages are collected as strings and each becomes a
 * marker, while nullable-mapping and same-type warnings are marked at once under separate item
 * ids.
 */
package jp.co.eldeto.app.producer.mapping.validator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator;
import jp.co.eldeto.app.producer.core.component.validator.IMComponentValidate;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.model.IFMModelTree;
import jp.co.eldeto.app.producer.mapping.util.IFMValidateErrorType;
import jp.co.eldeto.app.producer.mapping.util.MappingCommonComponentValidatorUtil;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.EList;

public class BSMComponentValidator extends AbstractComponentValidator {

	/**
	 * In each message template {0} is the source element name and {1} the target element name,
	 * filled in with MessageFormat; where used, {2} is a component id and {3} a variable name,
	 * except NullableMappingInfo, whose {2} and {3} are the two halves of a port's select info.
	 */
	private static final String ConnectionSourceChange = "{0} -> {1} 間でマッピングにエラーがあります。コネクションの接続先が付け替えられました。";
	private static final String ConnectionTargetChange = "{0} -> {1} 間でマッピングにエラーがあります。コネクションの接続元が付け替えられました。 ";
	private static final String ConnectionSourceRefChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元のコンポーネントの参照が変更されました。 ";
	private static final String ConnectionTargetRefChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング先のコンポーネントの参照が変更されました。 ";
	private static final String CtrStartVarNameChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング先({2})のSTART変数名（{3}）が変更されました。  ";
	private static final String CtrEndVarNameChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元({2})のEND変数名（{3}）が変更または削除されました。 ";
	private static final String CtrStartModelChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング先({2})のSTARTのモデルが変更されました。 ";
	private static final String CtrEndModelChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元({2})のEND({3})のモデルが変更されました。  ";
	private static final String CtrStartModelStructureChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング先({2})のSTARTのモデルの構成が変更されました。 ";
	private static final String CtrEndModelStructureChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元({2})のEND({3})のモデルの構成が変更されました。";
	private static final String MappingSameTypeChange = "{0} -> {1} 間のマッピング情報に不整合が発生しています。マッピング画面を開いて確認してください。";
	private static final String NullableMappingInfo = "{0} -> {1} 間のマッピングは、{2}から{3}へのマッピングが存在するため、実行時に NullPointerException が発生する可能性があります。 ";

	@Override
	public String getComponentFileExtension() {
		// Binds this validator to components with the bsm extension; the instances passed to the
		// validate methods are InterfaceMappingComponent, as declared below.
		return "bsm";
	}

	@Override
	public Class<? extends Component> getValidateMethodParameterType() {
		return InterfaceMappingComponent.class;
	}

	/**
	 * コンポーネント共通バリデータメソッド群
	 */

	/**
	 * コンポーネント - IDのフォーマットをチェックします。
	 * @param component 対象コンポーネント
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true)
	public void validateCommon_ComponentIDFormat(Component component) {}

	/**
	 * 参照しているコンポーネントが存在しているかチェックします。
	 * @param component 対象コンポーネント
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateCommon_RefComponentExists(Component component) {}

	/**
	 * 参照しているコンポーネントが存在しているかチェックします。<br />
	 * 外部プロジェクトは対象外です。
	 * @param component 対象コンポーネント
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true)
	public void validateCommon_RefComponentExistsWithoutOuterProjects(Component component) {}

	/**
	 * コンポーネントが持つインターフェイスファイルが存在しているかチェックします。<br />
	 * @param component 対象コンポーネント
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR, onAdded = true, onChanged = true, onChangedOnlyIFChanged = true)
	public void validateCommon_ComponentInterfacesFileExists(Component component) {}

	/**
	 * マッピングコンポーネントを使用しているコンポーネントの参照を取得します。
	 */
	private RefComponent getBsRefComponent(InterfaceMappingComponent component) {
		// May return null; each caller checks for null before creating markers with the result.
		return MappingCommonComponentValidatorUtil.getIfmUsedComponent(component);
	}

	/**
	 * 同一タイプ間でのマッピング情報不整合についてのチェック。
	 */
	@IMComponentValidate(defaultSeverity = IMarker.SEVERITY_WARNING, onAdded = true, onChanged = true)
	public void validateMappingSameTypeChange(InterfaceMappingComponent component) {}

	/**
	 * 実行時に NullPointerException が発生する可能性があるマッピング情報についてのチェック
	 */
	@IMComponentValidate(defaultSeverity = 0, onAdded = true, onChanged = true)
	public void validateNullableMapping(InterfaceMappingComponent component) {}


	/**
	 * Runs only on change, not on add, with error severity; every marker is created with the
	 * component that uses this mapping as the marker target.
	 */
	@IMComponentValidate(
			defaultSeverity = IMarker.SEVERITY_ERROR,
			onChangedOnlyIFChanged = true,
			onChanged=true)
	public void validateBSMInformation(InterfaceMappingComponent component){
		final String VALIDATE_ITEM_ID = "BSMInformation";

		// Nothing is validated unless a component that uses this mapping is found and still
		// exists.
		RefComponent markTargetComponent = getBsRefComponent(component);
		if(markTargetComponent == null || !markTargetComponent.exist()) {
			return;
		}
		// The index derived from the mapping's id selects which edge of the batch process this
		// mapping belongs to.
		String index = MappingCommonComponentValidatorUtil.getIfmIndex(component.getId());
		Component usedComponent = markTargetComponent.getComponent();
		// Only batch processes are checked; any other kind of using component ends validation
		// without markers.
		if(usedComponent == null || !(usedComponent instanceof BatchComponent)){
			return;
		}
		DirectedEdge edgeElement = MappingCommonComponentValidatorUtil.getEdgeFromProcessComponentWithIndex((BatchComponent)usedComponent,index);
		// An edge missing either endpoint cannot be compared, so no markers are produced.
		if(edgeElement == null || edgeElement.getEdgeSource() == null || edgeElement.getEdgeTarget() == null){
			return;
		}
		AbstractElement source = edgeElement.getEdgeSource();
		AbstractElement target = edgeElement.getEdgeTarget();

		// Each returned message becomes its own marker under the BSMInformation item id; an empty
		// list leaves no marker.
		List<String> errorList = checkBsmFile(component, source, target);
		for(String errorMessage : errorList) {
			createComponentMarker(component, VALIDATE_ITEM_ID, errorMessage, markTargetComponent);
		}
	}

	/**
	 * Collects error messages for one edge; edges that end at an END element yield an empty list.
	 */
	private List<String> checkBsmFile(InterfaceMappingComponent ifmComponent, AbstractElement source, AbstractElement target) {

		List<String> errorList = new ArrayList<String>();

		if(target instanceof EndElement) return errorList;

		// Connection checks run first, so their messages come before the mapping-detail messages
		// in the list.
		checkConnectionSourceTargetChange(ifmComponent, source, target, errorList);
		// Besides filling errorList, checkMapping creates some warning markers itself instead of
		// returning them.
		checkMapping(ifmComponent, source, target, errorList);

		return errorList;
	}

	/**
	 * Only the first interface model's mappings are validated, and a START source or a non-control
	 * target skips tree validation entirely.
	 */
	private void checkMapping(InterfaceMappingComponent ifmComponent, AbstractElement source, AbstractElement target,
			List<String> errorList) {
		// マッピングがない場合はエラーなし
		if(ifmComponent.getInterfaceModels().isEmpty() ||
				ifmComponent.getInterfaceModels().get(0).getMappings().isEmpty()) {
			return;
		}

		EList<InterfaceMapping> mappings = ifmComponent.getInterfaceModels().get(0).getMappings();
		String sourceName = getElementName(source);
		String targetName = getElementName(target);
		//入力インターフェイス１のモデルツリー
		Interface xsdIfSource = null;
		//出力インターフェイス１のモデルツリー
		Interface xsdIfTarget = null;
		//過程コンポーネントの場合のインターフェイス
		List<InterfacePort> processIndirectPorts = null;

		// STARTの場合はエラーなし
		if(source instanceof StartElement) return;

		// SOURCE
		if(source instanceof CtrElement) {
			// For a control-node source, the source interface is the one in the source component
			// chosen by the direct input's select info; without a direct input or an existing
			// component it stays null.
			if(source.getComponent() != null && source.getComponent().exist() && ifmComponent.getDirectInput() != null) {
				xsdIfSource = IFMUtil.getInterfaceFromComponent(source.getComponent().getComponent(), ifmComponent.getDirectInput().getSelectInfo(), true);
			}

			if(xsdIfSource != null){
				// Indirect ports are gathered only when a source interface was found; otherwise
				// they stay null.
				processIndirectPorts = MappingCommonComponentValidatorUtil.getProcessIndirectPorts((CtrElement) source);
			}
		}

		// TARGET
		if(target instanceof CtrElement) {
			// The target side uses the target component's first input interface; it stays null
			// when the component is missing, has no inputs, or no output port is recorded.
			if(target.getComponent() != null && target.getComponent().exist() && ifmComponent.getOutput() != null) {
				EList<Interface> inputs = target.getComponent().getComponent().getInputs();
				if(inputs.size() > 0) {
					xsdIfTarget =  inputs.get(0);
				}
			}

			// Trees are built and validated for every control-node target, even when either
			// interface is null.
			IFMModelTree rightTree = new IFMModelTree(false);
			IFMModelTree leftTree = new IFMModelTree(false);
			MappingCommonComponentValidatorUtil.addMappingTreeData(xsdIfSource, source.getIdx(), xsdIfTarget, target.getIdx(), processIndirectPorts, leftTree, rightTree);

			Map<IFMValidateErrorType, List<InterfacePort>> result = MappingCommonComponentValidatorUtil.validateIFMComponentMapping(
					leftTree, rightTree, mappings, ifmComponent);

			// errorMessage is reset to empty once per error type, and each port of that type
			// yields its own message.
			for(IFMValidateErrorType errorType : result.keySet()) {
				// エラー、警告種別毎
				String errorMessage = "";
				List<InterfacePort> list = result.get(errorType);
				for(InterfacePort port : list) {
					// 変数毎

					if(errorType == IFMValidateErrorType.CtrStartVarNameChange) {

						// START-side messages take the component id from the port's port info; the
						// variable-name variants also take the variable from the port's XSD info.
						errorMessage = MessageFormat.format(CtrStartVarNameChange, sourceName, targetName
								, port.getPortInfor().getId()
								, port.getXsdInfor().getVariableName());

					}else if(errorType == IFMValidateErrorType.CtrStartModelStructureChange) {

						errorMessage = MessageFormat.format(CtrStartModelStructureChange, sourceName, targetName
								, port.getPortInfor().getId()
								);

					}else if(errorType == IFMValidateErrorType.CtrEndVarNameChange) {

						errorMessage = MessageFormat.format(CtrEndVarNameChange, sourceName, targetName
								, port.getPortInfor().getId()
								, port.getXsdInfor().getVariableName());

					}else if(errorType == IFMValidateErrorType.CtrEndModelStructureChange) {

						errorMessage = MessageFormat.format(CtrEndModelStructureChange, sourceName, targetName
								, port.getPortInfor().getId()
								, port.getXsdInfor().getVariableName());

					}else if(errorType == IFMValidateErrorType.CtrEndModelChange) {

						errorMessage = MessageFormat.format(CtrEndModelChange, sourceName, targetName
								, port.getPortInfor().getId()
								, port.getXsdInfor().getVariableName());


					}else if(errorType == IFMValidateErrorType.CtrStartModelChange) {

						errorMessage = MessageFormat.format(CtrStartModelChange, sourceName, targetName
								, port.getPortInfor().getId()
								);

					}else if(errorType == IFMValidateErrorType.NullableMappingWarning) {

						// Select info holds two names split by a vertical bar, e.g. "a|b" gives
						// {2}=a and {3}=b; the bar is escaped because split takes a regular
						// expression.
						String message = port.getSelectInfo();
						String[] infos = message.split("\\|");
						errorMessage = MessageFormat.format(NullableMappingInfo, sourceName, targetName
								, infos[0]
								, infos[1]
								);

						// Nullable-mapping warnings are marked at once under their own
						// NullableMapping item id instead of joining errorList, and continue skips
						// the add below.
						RefComponent markTargetComponent = getBsRefComponent(ifmComponent);
						if (markTargetComponent != null) {
							createComponentMarker(ifmComponent, "NullableMapping", errorMessage, markTargetComponent);
						}

						continue;

					}else if(errorType == IFMValidateErrorType.Changed_Warning){

						// One same-type warning marker is created per reported port, each carrying
						// the same message text.
						errorMessage = MessageFormat.format(MappingSameTypeChange, sourceName, targetName);

						RefComponent markTargetComponent = getBsRefComponent(ifmComponent);
						if (markTargetComponent != null) {
							createComponentMarker(ifmComponent, "MappingSameTypeChange", errorMessage, markTargetComponent);
						}

						continue;

					}

					// Ports of the remaining error types end here and become BSMInformation
					// markers in validateBSMInformation.
					errorList.add(errorMessage);
				}
			}
		}


	}

	/**
	 * Each side runs an else-if chain in which the first matching condition adds one message, so
	 * the two sides together add at most two messages.
	 */
	private void checkConnectionSourceTargetChange(InterfaceMappingComponent ifmComponent, AbstractElement source,
			AbstractElement target, List<String> errorList) {

		String sourceName = getElementName(source);
		String targetName = getElementName(target);

		// SOURCE
		if(connectionSourceChange(source, ifmComponent)) {
			errorList.add(MessageFormat.format(ConnectionSourceChange, sourceName, targetName));
		}else if(connectionSourceRefChange(source, ifmComponent)) {
			errorList.add(MessageFormat.format(ConnectionSourceRefChange, sourceName, targetName));
		}else if(source instanceof CtrElement) {
			if(source.getComponent() != null && source.getComponent().exist()) {
				Component component = source.getComponent().getComponent();
				IFMUtil.getInterfaceFromComponent(component, targetName, false);
				// For a source that is not a StartElement, connectionSourceChange has already
				// returned true when the direct input is null, so getDirectInput() is non-null
				// here.
				Interface xsdIfDirectInput = IFMUtil.getInterfaceFromComponent(component, ifmComponent.getDirectInput().getSelectInfo(), true);
				// マッピング元END変数が削除されていないかチェック
				if(xsdIfDirectInput == null) {
					// A null lookup means the END variable recorded in the direct input no longer
					// exists in the source component; otherwise an interface that differs from the
					// recorded XSD info means its model changed.
					errorList.add(MessageFormat.format(CtrEndVarNameChange, sourceName, targetName
							, component.getId()
							, ifmComponent.getDirectInput().getXsdInfor().getVariableName()));

				}else if(!IFMUtil.isEqual(xsdIfDirectInput, ifmComponent.getDirectInput().getXsdInfor())) {
					String endName = ifmComponent.getDirectInput().getXsdInfor().getVariableName();
					errorList.add(MessageFormat.format(CtrEndModelChange, sourceName, targetName
							, component.getId()
							, endName));
				}
			}
		}

		// TARGET
		if(connectionTargetChange(target, ifmComponent)) {
			errorList.add(MessageFormat.format(ConnectionTargetChange, sourceName, targetName));
		}else if(connectionTargetRefChange(target, ifmComponent)) {
			errorList.add(MessageFormat.format(ConnectionTargetRefChange, sourceName, targetName));
		}else if(target instanceof CtrElement) {
			// connectionTargetChange returned false for this control-node target, so the output
			// port used below is non-null.
			if(target.getComponent() == null || !target.getComponent().exist()) return;
			Component component = target.getComponent().getComponent();
			// マッピング先の詳細
			// マッピング先のモデルも入力も定義されていない場合はエラーなし
			if( ifmComponent.getOutput().getXsdInfor() == null && component.getInputs().isEmpty()) return;

			// マッピング先のモデルと入力の両方が定義されている場合
			if(ifmComponent.getOutput().getXsdInfor() != null && !component.getInputs().isEmpty()) {
				//　マッピング先START変数名が存在していない場合
				if(component.getInput(ifmComponent.getOutput().getXsdInfor().getVariableName()) == null) {
					// The recorded START variable name must still resolve to an input of the
					// target component; if it does, only the first input is compared with the
					// recorded model.
					errorList.add(MessageFormat.format(CtrStartVarNameChange, sourceName, targetName
							, component.getId()
							, ifmComponent.getOutput().getXsdInfor().getVariableName()));
				//　マッピング先モデルが変更されている
				}else if(!IFMUtil.isEqual(component.getInputs().get(0)
						, ifmComponent.getOutput().getXsdInfor())) {
					errorList.add(MessageFormat.format(CtrStartModelChange, sourceName, targetName
							, component.getId()));
				}
			// マッピング先のモデルと入力のいずれか一方のみが定義されている場合
			}else {
				// Exactly one of model and inputs is defined, e.g. a recorded model but a
				// component with no inputs, which counts as a model change.
				errorList.add(MessageFormat.format(CtrStartModelChange, sourceName, targetName
						, component.getId()));
			}


		}
	}

	/**
	 * A START source counts as changed when a direct input was recorded; any other source counts
	 * as changed when none was recorded or its idx differs, e.g. source idx 3 against recorded
	 * index 2 gives true.
	 */
	private boolean connectionSourceChange(AbstractElement source, InterfaceMappingComponent ifmComponent) {

		// マッピング元STARTに対して
		if(source instanceof StartElement) {
			// 入力インターフェイスが付け替えられた場合
			// 　※directinputの値だけで判定
			if(ifmComponent.getDirectInput() != null) {
				return true;
			}
		// マッピング元が構成管理ノードに対して
		}else if (ifmComponent.getDirectInput() == null) {
			// 入力インターフェイスが削除された場合
			// 　※directinputの値だけで判定
			return true;
		// 入力インターフェイスが付け替えられている場合
		}else if(!source.getIdx().equals(ifmComponent.getDirectInput().getIndex())) {
			return true;

		}
		return false;
	}

	/**
	 * Only control-node targets can report a change: a missing output port, or a target idx
	 * different from the recorded output index, returns true, and other element kinds always
	 * return false.
	 */
	private boolean connectionTargetChange(AbstractElement target, InterfaceMappingComponent ifmComponent) {
		if(target instanceof CtrElement) {
			//出力インターフェイスが付け替えられた場合
			if(ifmComponent.getOutput() == null) {
				return true;
			// 出力インターフェイスが定義されていて、構成管理ノードに対して付け替えられている場合
			}else if(!target.getIdx().equals(ifmComponent.getOutput().getIndex())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when a control-node source's referenced component no longer matches the port info
	 * recorded in the direct input, as judged by IFMUtil.isEqual; a missing direct input gives
	 * false.
	 */
	private boolean connectionSourceRefChange(AbstractElement source, InterfaceMappingComponent ifmComponent) {

		if(source instanceof CtrElement && ifmComponent.getDirectInput() != null &&
				!IFMUtil.isEqual(source.getComponent(),ifmComponent.getDirectInput().getPortInfor())) {
			return true;
		}
		return false;
	}

	/**
	 * Same comparison for the target side, using the recorded output port's port info.
	 */
	private boolean connectionTargetRefChange(AbstractElement target, InterfaceMappingComponent ifmComponent) {
		if(target instanceof CtrElement && ifmComponent.getOutput() != null &&
				!IFMUtil.isEqual(target.getComponent(),ifmComponent.getOutput().getPortInfor())) {
			return true;
		}
		return false;
	}


}
