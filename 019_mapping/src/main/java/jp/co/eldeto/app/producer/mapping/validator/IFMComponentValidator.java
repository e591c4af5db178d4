/*
 * Checks interface-mapping components against the screen-transition diagram that references them,
 * and reports problems as component markers. Each public check first gets the single referencing
 * component through getStRefComponent. It then finds the diagram edge whose index is derived from
 * the mapping component's id. validateIFMMappingOfInputModel looks for output-model items that are
 * left unmapped. validateIFMInformation works only on edges that need a mapping file: it compares
 * the stored direct input, output and mappings with the current source and target elements and
 * their components, and turns every mismatch into a Japanese message.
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
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.model.IFMModelTree;
import jp.co.eldeto.app.producer.mapping.util.IFMValidateErrorType;
import jp.co.eldeto.app.producer.mapping.util.MappingCommonComponentValidatorUtil;

import org.eclipse.emf.common.util.EList;

/**
 * Validator for components of type InterfaceMappingComponent. It is stateless apart from the
 * message patterns below, so every check works only from its component argument and the models it
 * reaches from there.
 */
public class IFMComponentValidator extends AbstractComponentValidator {
    /**
     * Each pattern is filled by MessageFormat with {0} as the source element name and {1} as the
     * target element name. Higher placeholders carry a component id, a variable name or a model
     * id, depending on the pattern.
     */
    private static final String ConnectionSourceChange = "{0} -> {1} 間でマッピングにエラーがあります。コネクションの接続先が付け替えられました。 ";
    private static final String ConnectionTargetChange = "{0} -> {1} 間でマッピングにエラーがあります。コネクションの接続元が付け替えられました。 ";
    private static final String ConnectionSourceRefChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元のコンポーネントの参照が変更されました。 ";
    private static final String ConnectionTargetRefChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング先のコンポーネントの参照が変更されました。 ";

    /**
     * The Ctr patterns take the compared component id as {2}. The variable-name, END-model and
     * END-structure variants also take the port's XSD variable name as {3}.
     */
    private static final String CtrStartVarNameChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング先({2})のSTART変数名（{3}）が変更されました。";
    private static final String CtrEndVarNameChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元({2})のEND変数名（{3}）が変更または削除されました。";

    private static final String CtrStartModelChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング先({2})のSTARTのモデルが変更されました。 ";
    private static final String CtrEndModelChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元({2})のEND({3})のモデルが変更されました。  ";

    private static final String CtrStartModelStructureChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング先({2})のSTARTのモデルの構成が変更されました。 ";
    private static final String CtrEndModelStructureChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元({2})のEND({3})のモデルの構成が変更されました。";

    /**
     * The Vc patterns take a component id and a model id. The model id falls back to the port's
     * selectInfo when the XSD information has no model.
     */
    private static final String VcImFormModelChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元({2})のモデル({3})の構成が変更されました。  ";
    private static final String VcImFormNameChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元({2})のモデル({3})は、削除または変更されました。 ";

    private static final String VcViewModelChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング先({2})のモデル({3})の構成が変更されました。";

    /**
     * Used only for the Changed_Warning result of validateIFMComponentMapping. It is reported
     * under its own marker id, not through the IFMInformation error list.
     */
    private static final String MappingSameTypeChange = "{0} -> {1} 間のマッピング情報に不整合が発生しています。マッピング画面を開いて確認してください。 ";

    private static final String MenuParameterChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元のメニューパラメータ({2})は削除または変更されました。";

    private static final String RequestParameterNameChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元のリクエストパラメータ({2})は削除または変更されました。  ";
    private static final String RequestParameterModelChange = "{0} -> {1} 間でマッピングにエラーがあります。マッピング元のリクエストパラメータ({2})は型が変更されました。 ";

    /**
     * {2} and {3} are the first two '|'-separated parts of a port's selectInfo, filled in
     * checkMapping for NullableMappingWarning results.
     */
    private static final String NullableMappingInfo = "{0} -> {1} 間のマッピングは、{2}から{3}へのマッピングが存在するため、実行時に NullPointerException が発生する可能性があります。  ";

    @Override
    public String getComponentFileExtension() {
        return "ifm";
    }

    /**
     * Matches the parameter type of the annotated validate methods declared in this class.
     */
    @Override
    public Class<? extends Component> getValidateMethodParameterType() {
        return InterfaceMappingComponent.class;
    }

    @Override
    @IMComponentValidate(defaultSeverity = 2, onAdded = true)
    public void validateCommon_ComponentIDFormat(Component component) {
    }

    @Override
    @IMComponentValidate(defaultSeverity = 2, onAdded = true, onChanged = true)
    public void validateCommon_RefComponentExists(Component component) {
    }

    @Override
    @IMComponentValidate(defaultSeverity = 2, onAdded = true, onChanged = true)
    public void validateCommon_RefComponentExistsWithoutOuterProjects(Component component) {
    }

    @Override
    @IMComponentValidate(
            defaultSeverity = -1,
            onAdded = true, onChanged = true, onChangedOnlyIFChanged = true)
    public void validateCommon_ComponentInterfacesFileExists(Component component){
    }

    /**
     * Builds a tree from the output port's XSD model and asks MappingCommonComponentValidatorUtil
     * whether any of its items is missing from the first interface model's mappings. A gap
     * produces at most one marker, and only when the matching diagram edge can be found.
     */
    @IMComponentValidate(
            defaultSeverity = -1,
            onAdded = true, onChanged = true)
    public void validateIFMMappingOfInputModel(InterfaceMappingComponent component) {
        // Markers are attached to the referencing diagram component. Without one, or when it no
        // longer exists, there is nowhere to report, so the check stops.
        RefComponent markTargetComponent = getStRefComponent(component);
        if (markTargetComponent == null || !markTargetComponent.exist()) return;

        final String VALIDATE_ITEM_ID = "IFMMappingOfInputModel";

        // アウトプットから、モデル情報を取得
        OutputPort output = component.getOutput();
        // Without an output model there is no right-hand tree to compare, so nothing is checked.
        if (output == null || output.getXsdInfor() == null || output.getXsdInfor().getModel() == null) return;

        // Only the first interface model is consulted. When there is none, mappingList stays null
        // and is passed to the util unchanged.
        List<InterfaceMapping> mappingList = null;
        if (component.getInterfaceModels() != null && 0 < component.getInterfaceModels().size()) {
            mappingList = component.getInterfaceModels().get(0).getMappings();
        }
        // RightTree にアウトプットモデルを入れる
        IFMModelTree rightTree = new IFMModelTree(false);
        // Derives the tree's root name from the model id: "a.b.UserForm" splits into its last
        // segment "UserForm", whose first letter is lowered to give "userForm". That last segment
        // must be non-empty, because substring(0, 1) needs one character.
        String name = output.getXsdInfor().getModel().getId();
        String[] split = name.split("\\.");
        name = split[split.length - 1];
        name = name.replaceFirst(name.substring(0, 1), name.substring(0, 1).toLowerCase());// 先頭を小文字にする
        rightTree.addElementForSt(output.getXsdInfor(), output.getIndex(), name);

        boolean result = MappingCommonComponentValidatorUtil.validateInputModelNotMapping(rightTree, mappingList);
        if (!result) {
            // 見つからなかった場合結果を表示する。
            Component stComponent = markTargetComponent.getComponent();
            // The index comes from the mapping component's own id and selects which edge of the
            // diagram this mapping belongs to.
            String index = MappingCommonComponentValidatorUtil.getIfmIndex(component.getId());

            DirectedEdgeElement edgeElement = MappingCommonComponentValidatorUtil
                    .getEdgeFromStComponentWithIndex((ScreenTransitionComponent) stComponent, index);
            // If no edge carries that index, the unmapped items are not reported at all.
            if (edgeElement != null) {
                // エッジ名を取得する
                ScreenTransitionElement source = edgeElement.getSource();
                ScreenTransitionElement target = edgeElement.getTarget();
                String sourceName = "";
                String targetName = "";
                if (source != null) {
                    // An unnamed element is shown by its EMF class name, so the message never has
                    // a blank end.
                    sourceName = ((source.getName() == null || source.getName().length() == 0)) ? source.eClass().getName()
                            : source.getName();
                }
                if (target != null) {
                    targetName = ((target.getName() == null || target.getName().length() == 0)) ? target.eClass().getName()
                            : target.getName();
                }

                createComponentMarker(component, VALIDATE_ITEM_ID,
                        MessageFormat.format(
                        "{0} -> {1} 間で、マッピングされていない項目があります。  ", sourceName, targetName),
                        markTargetComponent);
            }
        }
    }

    /**
     * Returns null when nothing references the mapping component, or the sole reference when there
     * is one. Two or more references are treated as impossible and raise
     * ApplicationProducerProductUnexpectedException, whose message points to possibly corrupted
     * cached data.
     */
    private RefComponent getStRefComponent(InterfaceMappingComponent component) {
        List<RefComponent> refedComponents = component.getRefedComponents();

        if (refedComponents.size() == 0) {
            return null;
        } else if (refedComponents.size() == 1) {
            return refedComponents.get(0);
        }

        throw new ApplicationProducerProductUnexpectedException("ありえない... キャッシュデータが壊れている可能性があります。プロジェクトをクリーンしてください。");
    }

    @IMComponentValidate(defaultSeverity = 1, onAdded = true, onChanged = true)
    public void validateMappingSameTypeChange(InterfaceMappingComponent component) {
        // 変更されたチェック項目と同義のため作成せず
    }

    @IMComponentValidate(defaultSeverity = 0, onAdded = true, onChanged = true)
    public void validateNullableMapping(InterfaceMappingComponent component) {
        // 変更されたチェック項目と同義のため作成せず
    }

    /**
     * Confirms that the referencing component is a screen-transition diagram and that its edge
     * still needs a mapping file. Every message from checkIfmFile then becomes a separate marker
     * under the item id IFMInformation.
     */
    @IMComponentValidate(defaultSeverity = 2, onChangedOnlyIFChanged = true,
            onChanged = true)
    public void validateIFMInformation(InterfaceMappingComponent component) {
        final String VALIDATE_ITEM_ID = "IFMInformation";

        RefComponent markTargetComponent = getStRefComponent(component);
        if (markTargetComponent == null || !markTargetComponent.exist()) return;

        final String index = MappingCommonComponentValidatorUtil.getIfmIndex(component.getId());
        Component usedComponent = markTargetComponent.getComponent();
        // The instanceof test also rejects null, so later code can cast without further checks.
        if (usedComponent == null || !(usedComponent instanceof ScreenTransitionComponent)) return;

        final ScreenTransitionComponent transitionComponent = (ScreenTransitionComponent) usedComponent;

        DirectedEdgeElement edgeElement = MappingCommonComponentValidatorUtil
                .getEdgeFromStComponentWithIndex(transitionComponent, index);
        // Edges that need no mapping file, as decided by isNeedIFMFile, are skipped. A stale or
        // missing edge also produces no marker.
        if (edgeElement == null || !isNeedIFMFile(edgeElement)) return;

        // エッジ名を取得する
        ScreenTransitionElement source = edgeElement.getSource();
        ScreenTransitionElement target = edgeElement.getTarget();

        List<String> errorList = checkIfmFile(component, source, target);
        for (String errorMessage : errorList) {
            createComponentMarker(component, VALIDATE_ITEM_ID, errorMessage, markTargetComponent);
        }
    }

    /**
     * Gets the elements to compare through IFMUtil.getTrueTarget and IFMUtil.getTrueSource. If
     * either one cannot be resolved, a connection message is recorded and the detailed checks are
     * skipped, because those checks need both ends. Otherwise the connection checks run first and
     * the mapping checks second, both appending to the same list that is returned.
     */
    private List<String> checkIfmFile(InterfaceMappingComponent ifmComponent,
            ScreenTransitionElement source, ScreenTransitionElement target) {
        List<String> errorList = new ArrayList<String>();

        ScreenTransitionElement trueTarget = IFMUtil.getTrueTarget(target);
        ScreenTransitionElement trueSource = IFMUtil.getTrueSource(source, ifmComponent);

        if (trueSource == null) {
            errorList.add(MessageFormat.format(ConnectionSourceChange, getElementName(source)));
        }
        if (trueTarget == null) {
            errorList.add(MessageFormat.format(ConnectionTargetChange, getElementName(target)));
        }

        // Both detailed checks use the resolved elements for the component comparisons and the raw
        // edge ends for names and indices.
        if (trueSource != null && trueTarget != null) {
            checkConnectionSourceTargetChange(ifmComponent, source, target, trueSource, trueTarget, errorList);

            checkMapping(ifmComponent, source, target, trueSource, trueTarget, errorList);
        }

        return errorList;
    }

    /**
     * Works in three blocks that must run in order. The source block picks a direct source
     * interface and/or indirect ports by element kind. The target block picks the target
     * component's first input. The last block builds both trees and translates the util's findings
     * into messages. Nullable and changed-type findings become their own markers directly; every
     * other finding is appended to errorList.
     */
    private void checkMapping(InterfaceMappingComponent ifmComponent, ScreenTransitionElement source,
            ScreenTransitionElement target, ScreenTransitionElement trueSource, ScreenTransitionElement trueTarget,
            List<String> errorList) {
        // Without interface models or mappings there is nothing to validate.
        if (ifmComponent.getInterfaceModels().isEmpty()) return;
        if (ifmComponent.getInterfaceModels().get(0).getMappings().isEmpty()) return;

        EList<InterfaceMapping> mappings = ifmComponent.getInterfaceModels().get(0).getMappings();
        String sourceName = getElementName(source);
        String targetName = getElementName(target);

        // All three stay null unless a branch below fills them, and they are passed on as null in
        // that case.
        List<InterfacePort> indirectPorts = null;
        Interface sourceInterface = null;
        Interface targetInterface = null;

        {
            // ソースモデルのチェック
            if (trueSource instanceof StartElement) {
                // スタートからのマッピングはチェックしない
                return;
            } else if (trueSource instanceof RequestControllerElement) {
                // For controller and view sources, the direct interface is looked up in the source
                // component by the selectInfo stored on the mapping's direct input.
                if (trueSource.getComponent() != null && trueSource.getComponent().exist()
                        && ifmComponent.getDirectInput() != null) {
                    Component component = trueSource.getComponent().getComponent();
                    sourceInterface = IFMUtil.getInterfaceFromComponent(component,
                            ifmComponent.getDirectInput().getSelectInfo(), true);
                }

                // 間接のチェック
                if (sourceInterface != null && source instanceof RequestControllerElement) {
                    // Indirect ports are read from the raw edge source only when it is itself a
                    // controller element and a direct interface was found.
                    indirectPorts = MappingCommonComponentValidatorUtil
                            .getStIndirectPorts((RequestControllerElement) source);
                }
            } else if (trueSource instanceof ViewElement) {
                if (trueSource.getComponent() != null && trueSource.getComponent().exist()
                        && ifmComponent.getDirectInput() != null) {
                    Component component = trueSource.getComponent().getComponent();
                    sourceInterface = IFMUtil.getInterfaceFromComponent(component,
                            ifmComponent.getDirectInput().getSelectInfo(), true);
                }
            } else if (trueSource instanceof MenuElement) {
                // 間接のチェックのみ
                indirectPorts = new ArrayList<>();
                // Menu and request sources have no direct interface. Only their parameters are
                // gathered as indirect ports, keyed by the edge source's index as a string.
                IFMUtil.getDataFromStMenu((MenuElement) trueSource, indirectPorts, String.valueOf(source.getIdx()));
            } else if (trueSource instanceof RequestElement) {
                // 間接のチェックのみ
                indirectPorts = new ArrayList<>();
                IFMUtil.getDataFromStRequestElement((RequestElement) trueSource, indirectPorts,
                        String.valueOf(source.getIdx()));
            }
        }

        {
            // ターゲットのチェック
            if (trueTarget instanceof RequestControllerElement || trueTarget instanceof ViewElement) {

                // Only controller and view targets are compared. Any other target type returns
                // before trees are built, so its mappings go unchecked here.
                if (trueTarget.getComponent() != null && trueTarget.getComponent().exist()
                        && ifmComponent.getOutput() != null) {
                    // 入力情報は一つのみのはずなので、先頭のインターフェースを取得する
                    EList<Interface> inputs = trueTarget.getComponent().getComponent().getInputs();
                    if (inputs.size() > 0) {
                        // An empty input list leaves targetInterface null.
                        targetInterface = inputs.get(0);
                    }
                }
            } else {
                // ターゲットは View, RequestController のみとする
                return;
            }
        }

        {
            // 設計から、transfer での項目を Tree に格納する
            IFMModelTree rightTree = new IFMModelTree(false);
            // Both trees start empty and are filled by addMappingTreeData from the two interfaces,
            // their edge indices and the indirect ports.
            IFMModelTree leftTree = new IFMModelTree(false);
            MappingCommonComponentValidatorUtil.addMappingTreeData(sourceInterface, String.valueOf(source.getIdx()),
                    targetInterface, String.valueOf(target.getIdx()), indirectPorts, leftTree, rightTree);

            // The result maps each error type to the ports that show it. Every port yields one
            // message.
            Map<IFMValidateErrorType, List<InterfacePort>> result = MappingCommonComponentValidatorUtil
                    .validateIFMComponentMapping(leftTree, rightTree, mappings, ifmComponent);
            for (IFMValidateErrorType errorType : result.keySet()) {
                // Reset for each error type, then overwritten for each port by the branch that
                // matches the type.
                String errorMessage = "";
                List<InterfacePort> list = result.get(errorType);
                for (InterfacePort port : list) {
                    // Start and END checks use the port's component id. The variable-name and END
                    // variants add the port's XSD variable name.
                    if (errorType == IFMValidateErrorType.CtrStartVarNameChange) {
                        errorMessage = MessageFormat.format(CtrStartVarNameChange, sourceName, targetName,
                                port.getPortInfor().getId(), port.getXsdInfor().getVariableName());
                    } else if (errorType == IFMValidateErrorType.CtrStartModelStructureChange) {
                        errorMessage = MessageFormat.format(CtrStartModelStructureChange, sourceName, targetName,
                                port.getPortInfor().getId());
                    } else if (errorType == IFMValidateErrorType.CtrEndVarNameChange) {
                        errorMessage = MessageFormat.format(CtrEndVarNameChange, sourceName, targetName,
                                port.getPortInfor().getId(), port.getXsdInfor().getVariableName());
                    } else if (errorType == IFMValidateErrorType.CtrEndModelStructureChange) {
                        errorMessage = MessageFormat.format(CtrEndModelStructureChange, sourceName, targetName,
                                port.getPortInfor().getId(), port.getXsdInfor().getVariableName());
                    } else if (errorType == IFMValidateErrorType.CtrEndModelChange) {
                        errorMessage = MessageFormat.format(CtrEndModelChange, sourceName, targetName,
                                port.getPortInfor().getId(), port.getXsdInfor().getVariableName());

                    } else if (errorType == IFMValidateErrorType.CtrStartModelChange) {
                        errorMessage = MessageFormat.format(CtrStartModelChange, sourceName, targetName,
                                port.getPortInfor().getId());
                    } else if (errorType == IFMValidateErrorType.RequestParameterModelChange) {
                        errorMessage = MessageFormat.format(RequestParameterModelChange, sourceName, targetName,
                                port.getPortInfor().getId(), port.getXsdInfor().getVariableName());
                    } else if (errorType == IFMValidateErrorType.RequestParameterNameChange) {
                        // Request and menu parameter name messages identify the parameter only by
                        // its XSD variable name.
                        errorMessage = MessageFormat.format(RequestParameterNameChange, sourceName, targetName,
                                port.getXsdInfor().getVariableName());
                    } else if (errorType == IFMValidateErrorType.MenuParameterChange) {
                        errorMessage = MessageFormat.format(MenuParameterChange, sourceName, targetName,
                                port.getXsdInfor().getVariableName());
                    } else if (errorType == IFMValidateErrorType.VcFormNameChange) {
                        // The model id falls back to the port's selectInfo when the XSD
                        // information has no model. The same rule is used in the two branches
                        // below.
                        String modelId = port.getXsdInfor().getModel() == null ? port.getSelectInfo()
                                : port.getXsdInfor().getModel().getId();
                        errorMessage = MessageFormat.format(VcImFormNameChange, sourceName, targetName,
                                port.getPortInfor().getId(), modelId);
                    } else if (errorType == IFMValidateErrorType.VcInputModelChange) {
                        String modelId = port.getXsdInfor().getModel() == null ? port.getSelectInfo()
                                : port.getXsdInfor().getModel().getId();
                        errorMessage = MessageFormat.format(VcViewModelChange, sourceName, targetName,
                                port.getPortInfor().getId(), modelId);
                    } else if (errorType == IFMValidateErrorType.VcOutputModelChange) {
                        String modelId = port.getXsdInfor().getModel() == null ? port.getSelectInfo()
                                : port.getXsdInfor().getModel().getId();
                        errorMessage = MessageFormat.format(VcImFormModelChange, sourceName, targetName,
                                port.getPortInfor().getId(), modelId);
                    } else if (errorType == IFMValidateErrorType.NullableMappingWarning) {
                        String message = port.getSelectInfo();
                        // The pipe is escaped because split takes a regex. For example, selectInfo
                        // "srcItem|dstItem" gives "srcItem" for {2} and "dstItem" for {3}. Fewer
                        // than two parts would make infos[1] throw.
                        String[] infos = message.split("\\|");// 二つのエレメント名、およびプロパティ名をStringにいれておく
                        errorMessage = MessageFormat.format(NullableMappingInfo, sourceName, targetName, infos[0],
                                infos[1]);

                        // Reported as a separate marker under the id NullableMapping, so it keeps
                        // its own severity rather than joining the IFMInformation list. The
                        // continue skips errorList.add below.
                        RefComponent markTargetComponent = getStRefComponent(ifmComponent);
                        if (markTargetComponent != null) {
                            createComponentMarker(ifmComponent, "NullableMapping", errorMessage, markTargetComponent);
                        }

                        continue;
                    }else if(errorType == IFMValidateErrorType.Changed_Warning){
                        // Handled like the nullable warning, under the marker id
                        // MappingSameTypeChange. The pattern takes only the two names.
                        errorMessage = MessageFormat.format(MappingSameTypeChange, sourceName, targetName);

                        RefComponent markTargetComponent = getStRefComponent(ifmComponent);
                        if (markTargetComponent != null) {
                            createComponentMarker(ifmComponent, "MappingSameTypeChange", errorMessage, markTargetComponent);
                        }

                        continue;
                    }
                    errorList.add(errorMessage);
                }
            }
        }
    }

    /**
     * Checks the source side and then the target side independently. Each side is an else-if
     * chain, so it contributes at most one message. In each chain, a rewired connection outranks a
     * changed component reference, which outranks a changed interface.
     */
    private void checkConnectionSourceTargetChange(InterfaceMappingComponent ifmComponent,
            ScreenTransitionElement source,
            ScreenTransitionElement target, ScreenTransitionElement trueSource, ScreenTransitionElement trueTarget,
            List<String> errorList) {
        // 名前を取得
        String sourceName = getElementName(source);
        String targetName = getElementName(target);

        // エッジの方向が変わっていないかもチェックする
        // ソース 変更されていない
        // 変更された場合、コンポーネントがない
        // コンポーネントが変更された場合
        if (connectionSourceChange(source, ifmComponent)) {
            errorList.add(MessageFormat.format(ConnectionSourceChange, sourceName, targetName));
        } else if (connectionSourceRefChange(trueSource, ifmComponent)) {
            errorList.add(MessageFormat.format(ConnectionSourceRefChange, sourceName, targetName));
        } else if (trueSource instanceof RequestControllerElement) {
            // Only a component that still exists can be compared with the stored direct input.
            if (trueSource.getComponent() != null && trueSource.getComponent().exist()) {
                Component component = trueSource.getComponent().getComponent();
                // ソースの出力情報が存在し、インターフェースが存在しない場合はエラー
                IFMUtil.getInterfaceFromComponent(component, targetName, false);
                // When the raw source is neither a menu nor a request element, reaching this point
                // means connectionSourceChange found a direct input whose index matches.
                Interface dir = IFMUtil.getInterfaceFromComponent(component,
                        ifmComponent.getDirectInput().getSelectInfo(), true);
                // A missing interface is reported as a changed END variable name. An interface
                // that exists but differs from the stored XSD is reported as a changed END model.
                if (dir == null) {
                    // 存在しない
                    errorList.add(MessageFormat.format(CtrEndVarNameChange, sourceName, targetName, component.getId(),
                            ifmComponent.getDirectInput().getXsdInfor().getVariableName()));
                } else if (!IFMUtil.isEqual(dir, ifmComponent.getDirectInput().getXsdInfor())) {
                    // インターフェースが構成が変更されいる場合もエラー
                    String endName = ifmComponent.getDirectInput().getXsdInfor().getVariableName();
                    errorList.add(MessageFormat.format(CtrEndModelChange, sourceName, targetName, component.getId(),
                            endName));
                }
            }
        } else if (trueSource instanceof ViewElement) {
            if (trueSource.getComponent() != null && trueSource.getComponent().exist()) {
                Component component = trueSource.getComponent().getComponent();

                IFMUtil.getInterfaceFromComponent(component, targetName, false);
                Interface dir = IFMUtil.getInterfaceFromComponent(component,
                        ifmComponent.getDirectInput().getSelectInfo(), true);

                // For view sources, both a missing interface and a differing one are reported as
                // VcImFormNameChange.
                if (dir == null || !IFMUtil.isEqual(dir, ifmComponent.getDirectInput().getXsdInfor())) {
                    String modelId = ifmComponent.getDirectInput().getXsdInfor().getModel() == null
                        ? ifmComponent.getDirectInput().getSelectInfo()
                        : ifmComponent.getDirectInput().getXsdInfor().getModel().getId();
                    errorList
                        .add(MessageFormat.format(VcImFormNameChange, sourceName, targetName, component.getId(), modelId));
                } else {
                    if (!IFMUtil.isEqual(dir, ifmComponent.getDirectInput().getXsdInfor())) {
                        String modelId = ifmComponent.getDirectInput().getXsdInfor().getModel() == null
                            ? ifmComponent.getDirectInput().getSelectInfo()
                            : ifmComponent.getDirectInput().getXsdInfor().getModel().getId();
                        errorList
                            .add(MessageFormat.format(VcImFormModelChange, sourceName, targetName, component.getId(), modelId));
                    }
                }
            }
        }

        // ターゲット 変更されていない
        // 変更された場合、コンポーネントがない
        // コンポーネントが変更された場合
        if (connectionTargetChange(target, ifmComponent)) {
            // The target side uses the same priority as the source side: first a rewired
            // connection, then a changed component reference, then the interface comparison.
            errorList.add(MessageFormat.format(ConnectionTargetChange, sourceName, targetName));
        } else if (connectionTargetRefChange(trueTarget, ifmComponent)) {
            errorList.add(MessageFormat.format(ConnectionTargetRefChange, sourceName, targetName));
        } else if (trueTarget instanceof RequestControllerElement) {
            // 構成やVarNameが変更されていないか確認
            if (trueTarget.getComponent() != null && trueTarget.getComponent().exist()) {
                Component component = trueTarget.getComponent().getComponent();
                // Nothing is compared when neither the stored output XSD nor any target input
                // exists.
                if (ifmComponent.getOutput().getXsdInfor() != null || !component.getInputs().isEmpty()) {

                    // If only one of the two exists, the START model counts as changed.
                    if (ifmComponent.getOutput().getXsdInfor() == null || component.getInputs().isEmpty()) {
                        // どちらか一方のみ存在する場合
                        errorList.add(MessageFormat.format(CtrStartModelChange, sourceName, targetName, component.getId()));
                    } else {
                        // 存在しない場合
                        if (component.getInput(ifmComponent.getOutput().getXsdInfor().getVariableName()) == null) {
                            // No input matches the stored output's variable name, so the START
                            // variable was renamed. When a matching input exists, the check below
                            // compares its structure with the stored XSD.
                            errorList.add(MessageFormat.format(CtrStartVarNameChange, sourceName, targetName,
                                    component.getId(), ifmComponent.getOutput().getXsdInfor().getVariableName()));
                        } else {
                            if (!IFMUtil.isEqual(component.getInput(ifmComponent.getOutput().getXsdInfor().getVariableName()), ifmComponent.getOutput().getXsdInfor())) {
                                errorList.add(
                                    MessageFormat.format(CtrStartModelChange, sourceName, targetName, component.getId()));
                            }
                        }
                    }
                }
            }
        } else if (trueTarget instanceof ViewElement) {
            // 構成やVarNameが変更されていないか確認
            if (trueTarget.getComponent() != null && trueTarget.getComponent().exist()) {
                Component component = trueTarget.getComponent().getComponent();
                if (ifmComponent.getOutput().getXsdInfor() != null || !component.getInputs().isEmpty()) {

                    // View targets report every mismatch as VcViewModelChange. The model id falls
                    // back to the output's selectInfo when there is no XSD information or no
                    // model.
                    if (ifmComponent.getOutput().getXsdInfor() == null || component.getInputs().isEmpty()) {
                        // どちらか一方のみ存在する場合
                        String modelId = ifmComponent.getOutput().getXsdInfor() == null
                                || ifmComponent.getOutput().getXsdInfor().getModel() == null
                            ? ifmComponent.getOutput().getSelectInfo()
                            : ifmComponent.getOutput().getXsdInfor().getModel().getId();
                        errorList.add(MessageFormat.format(VcViewModelChange, sourceName, targetName, component.getId(),
                                modelId));
                    } else {
                        // 存在しない場合
                        if (component.getInput(ifmComponent.getOutput().getXsdInfor().getVariableName()) == null
                                || !IFMUtil.isEqual(component.getInput(ifmComponent.getOutput().getXsdInfor().getVariableName()), ifmComponent.getOutput().getXsdInfor())) {
                            // This covers both a missing input and a structurally different one.
                            String modelId = ifmComponent.getOutput().getXsdInfor().getModel() == null
                                ? ifmComponent.getOutput().getSelectInfo()
                                : ifmComponent.getOutput().getXsdInfor().getModel().getId();
                            errorList.add(MessageFormat.format(VcViewModelChange, sourceName, targetName, component.getId(),
                                    modelId));

                        }
                    }
                }
            }
        }
    }

    /**
     * Menu and request sources must have no direct input. Any other source must have one whose
     * index equals the source's idx as a string. For example, idx 3 matches the index "3", but
     * "03" counts as changed because the comparison is by string.
     */
    private boolean connectionSourceChange(ScreenTransitionElement source, InterfaceMappingComponent ifmComponent) {
        if (source instanceof MenuElement) {
            if (ifmComponent.getDirectInput() != null) return true;
        } else if (source instanceof RequestElement) {
            if (ifmComponent.getDirectInput() != null) return true;
        } else {
            if (ifmComponent.getDirectInput() == null) return true;

            int idx = source.getIdx();
            if (!String.valueOf(idx).equals(ifmComponent.getDirectInput().getIndex())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Controller, view and ref targets need an output whose index equals the target's idx as a
     * string. End and outside-view targets must have no output. Any other kind of target never
     * counts as changed.
     */
    private boolean connectionTargetChange(ScreenTransitionElement target, InterfaceMappingComponent ifmComponent) {
        // ターゲットがリクエストコントローラ or View or Ref の場合でアウトプットと紐づいているものはOK
        if ((target instanceof RequestControllerElement) || (target instanceof ViewElement)
                || (target instanceof RefElement)) {
            if (ifmComponent.getOutput() == null) return true;
            int idx = target.getIdx();
            if (!String.valueOf(idx).equals(ifmComponent.getOutput().getIndex())) {
                return true;
            }
        } else if (target instanceof EnderElement) {
            if (ifmComponent.getOutput() != null) return true;
        } else {
            if (target instanceof OutsideViewElement) {
                if (ifmComponent.getOutput() != null) return true;
            }
        }
        return false;
    }

    /**
     * ソースの参照コンポーネントが変更されたかをチェックする
     */
    private boolean connectionSourceRefChange(ScreenTransitionElement source, InterfaceMappingComponent ifmComponent) {
        // Only controller and view sources are compared, and without a direct input there is no
        // stored reference to compare against. The result is true when IFMUtil.isEqual finds that
        // the element's component reference differs from the direct input's port information.
        if (!((source instanceof RequestControllerElement) || (source instanceof ViewElement)))
            return false;
        if (ifmComponent.getDirectInput() == null) return false;

        if (IFMUtil.isEqual(source.getComponent(), ifmComponent.getDirectInput().getPortInfor())) return false;

        return true;
    }

    /**
     * ターゲットの参照コンポーネントが変更されたかをチェックする
     */
    private boolean connectionTargetRefChange(ScreenTransitionElement target, InterfaceMappingComponent ifmComponent) {
        // Mirrors the source check, comparing the target's component reference with the stored
        // output port's information.
        if (!((target instanceof RequestControllerElement) || (target instanceof ViewElement)))
            return false;
        if (ifmComponent.getOutput() == null) return false;

        if (IFMUtil.isEqual(target.getComponent(), ifmComponent.getOutput().getPortInfor())) return false;

        return true;
    }

    /**
     * エッジにIFMファイルが必要かを判定する
     */
    private boolean isNeedIFMFile(DirectedEdgeElement edge) {
        // An edge with a missing end, a dashed edge, an edge from a start element, or an edge from
        // a menu to an outside view needs no mapping file. Every other edge does, and only those
        // are checked by validateIFMInformation.
        if (edge == null || edge.getSource() == null || edge.getTarget() == null) return false;

        // 破線の接続線は対象外
        if (IFMUtil.isDashedRelation(edge)) return false;

        if (edge.getSource() instanceof StartElement) {
            // ソースがスタートの場合は不要
            return false;
        }

        // メニューエレメントから外部画面に繋がる場合
        if (edge.getSource() instanceof MenuElement && edge.getTarget() instanceof OutsideViewElement) {
            return false;
        }

        return true;
    }

}
