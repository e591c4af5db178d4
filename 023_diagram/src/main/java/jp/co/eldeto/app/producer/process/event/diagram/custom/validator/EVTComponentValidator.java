/*
 * Checks event-processing components and attaches markers to the component's referenced view
 * component when something is wrong. Each annotated public method is one check, run on add and/or
 * change as its annotation says. The checks cover control elements whose component reference is
 * missing or points nowhere, edges with no "evm" mapping file, and start, end and control elements
 * whose edge counts do not fit. Each non-empty check first finds the screen-transition component
 * that references the event's view component via getRefComponent, then turns it into a display
 * name with getVcName for the message text.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.validator;

import java.text.MessageFormat;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator;
import jp.co.eldeto.app.producer.core.component.validator.IMComponentValidate;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.util.IFMUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.EList;

/**
 * イベント処理コンポーネントのバリデータクラス
 */
public class EVTComponentValidator extends AbstractComponentValidator {

    /**
     * Message patterns used by validateConnectionNumbers: {0} is the view name from getVcName, {1}
     * the event name and {2} the element name, or its EClass name when unnamed.
     */
    private static String moreOutConnection = "{0}のEvent処理 ({1})内の{2}からのコネクション数が多すぎます。 ";
    private static String noOutConnection = "{0}のEvent処理 ({1})内の{2}からのコネクションがありません。";
    private static String lessOutConnection = "{0}のEvent処理 ({1})内の{2}からのコネクション数が不足しています。 ";
    private static String noInConnection = "{0}のEvent処理 ({1})内の{2}へのコネクションがありません。";
    
    public EVTComponentValidator() {
        super();
    }
    
    @Override
    public String getComponentFileExtension() {
        // The same "evt" extension is what EventComponentNewWizard passes when it asks for its
        // wizard pages.
        return "evt";
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public Class<? extends Component> getValidateMethodParameterType() {
        return EventComponent.class;
    }
    
    @IMComponentValidate(defaultSeverity = -1,
                         onAdded = true)
    public void validateCommon_ComponentIDFormat(Component evtComponent) {
        
    }
    
    @IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR,
                         onAdded = true,
                         onChanged = true)
    public void validateCommon_RefComponentExists(Component evtComponent) {
        // Tags the markers created below so they can be told apart from those of the other checks.
        String VALIDATE_ITEM_ID = "Common_RefComponentExists";

        // A null element list ends the check with no markers.
        EList<AbstractElement> evtElements = ((EventComponent)evtComponent).getElements();
        if (evtElements == null) return;
        
        RefComponent stRefComponent = getRefComponent((EventComponent)evtComponent);
        // Passed as the marker target to every createComponentMarker call here; it is null when
        // the event component has no view reference.
        RefComponent markTargetComponent = ((EventComponent)evtComponent).getRefVC();

        String vcName = getVcName(stRefComponent, markTargetComponent);
        String eventName = ((EventComponent)evtComponent).getEvent();
        for (AbstractElement element : evtElements) {
            // Only control elements that do have a reference are checked here; those with none are
            // reported by validateReferedComponent, so one element never gets both markers.
            if (element instanceof CtrElement
                    && element.getComponent() != null) {
                if (!element.getComponent().exist()) {
                    // The unresolved reference itself is appended as {3} so the message shows what
                    // was being looked for.
                    createComponentMarker(evtComponent, 
                            VALIDATE_ITEM_ID, 
                            MessageFormat.format("{0}のEvent処理 ({1})内の{2} が参照しているコンポーネントが見つかりません。{3} ", 
                                    vcName,
                                    eventName,
                                    getElementName(element),
                                    element.getComponent()),
                                    markTargetComponent);
                }
            }
        }
    }
    
    @IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR,
                         onAdded = true,
                         onChanged = true)
    public void validateReferedComponent(EventComponent evtComponent) {
        String VALIDATE_ITEM_ID = "ReferedComponent";

        EList<AbstractElement> evtElements = evtComponent.getElements();
        if (evtElements == null) return;
        
        RefComponent stRefComponent = getRefComponent(evtComponent);
        RefComponent markTargetComponent = evtComponent.getRefVC();

        String vcName = getVcName(stRefComponent, evtComponent.getRefVC());
        String eventName = evtComponent.getEvent();
        for (AbstractElement element : evtElements) {
            // The counterpart of validateCommon_RefComponentExists: this reports control elements
            // whose reference was never set at all.
            if (element instanceof CtrElement
                    && element.getComponent() == null) {
                    createComponentMarker(evtComponent, 
                            VALIDATE_ITEM_ID, 
                            MessageFormat.format("{0}のEvent処理 ({1})内の{2} はコンポーネントの参照設定が行われていません。 ", 
                                    vcName,
                                    eventName,
                                    getElementName(element)),
                                    markTargetComponent);
            }
        }
    }

    @IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR,
                         onAdded = true,
                         onChanged = true)
    public void validateEvmFileNotExist(EventComponent evtComponent) {
        String VALIDATE_ITEM_ID = "EvmFileNotExist";

        // Unlike the element checks, the edge list is not null-checked before the loop.
        EList<DirectedEdge> evtEdges = evtComponent.getEdges();
        
        RefComponent stRefComponent = getRefComponent(evtComponent);
        RefComponent markTargetComponent = evtComponent.getRefVC();
        
        String vcName = getVcName(stRefComponent, markTargetComponent);
        String eventName = evtComponent.getEvent();

        for (DirectedEdge edge : evtEdges) {
            // Each edge's mapping file is located from the component ID, the producer ID and the
            // edge index (converted to an int) with the "evm" extension; an edge is reported only
            // when that file does not exist.
            IFile evmPath = IFMUtil.getCreateIFMFile(evtComponent.getId(),
                                                     evtComponent.getProducerId(),
                                                     Integer.valueOf(edge.getIdx()).intValue(),
                                                     "evm");
            if (!evmPath.exists()) {
                // Falls back to the EClass name when an end of the edge has a null or empty name,
                // so an unnamed start element still shows up readably in the message.
                String sourceName = edge.getEdgeSource().getName() != null && edge.getEdgeSource().getName().length() != 0 ? edge.getEdgeSource().getName() : edge.getEdgeSource().eClass().getName(); 
                String targetName = edge.getEdgeTarget().getName() != null && edge.getEdgeTarget().getName().length() != 0 ? edge.getEdgeTarget().getName() : edge.getEdgeTarget().eClass().getName(); 
                createComponentMarker(evtComponent, 
                        VALIDATE_ITEM_ID, 
                        MessageFormat.format("{0}のEvent処理 ({1})内の{2} - {3} 間のマッピング設定が行われていません。", 
                                vcName,
                                eventName,
                                sourceName,
                                targetName),
                                markTargetComponent);
     
            }
        }
    }

    /*
     * 要素からの接続線の数を取得
     */
    private int getElementSourceEdgeNum(AbstractElement element) {
        EList<DirectedEdge> sourceEdges = element.getSources();
        return sourceEdges.size();
    }
    
    /*
     * 要素への接続線の数を取得
     */
    private int getElementTargetEdgeNum(AbstractElement element) {
        EList<DirectedEdge> targetEdges = element.getTargets();
        return targetEdges.size();
    }
    

    
    @IMComponentValidate(defaultSeverity = IMarker.SEVERITY_ERROR,
                         onAdded = true,
                         onChanged = true)
    public void validateConnectionNumbers(EventComponent evtComponent) {
        String VALIDATE_ITEM_ID = "ConnectionNumbers";

        // No null check on the element list here, unlike the reference checks.
        EList<AbstractElement> evtElements = evtComponent.getElements();

        RefComponent stRefComponent = getRefComponent(evtComponent);
        RefComponent markTargetComponent = evtComponent.getRefVC();

        String vcName = getVcName(stRefComponent, markTargetComponent);
        String eventName = evtComponent.getEvent();
        for (AbstractElement element : evtElements) {
            String elementName = element.getName() != null && element.getName().length() != 0 ? element.getName() : element.eClass().getName(); 
            int sourceEdgeNum = getElementSourceEdgeNum(element); //　接続線(出力) の数
            int targetEdgeNum = getElementTargetEdgeNum(element); //　接続線(入力) の数
            
            // Rules by element type: a start element needs at least one outgoing edge, an end
            // element at least one incoming edge, and a control element whose referenced component
            // exists needs exactly as many outgoing edges as its component has output interfaces
            // plus at least one incoming edge. Other element types are not checked.
            if (element instanceof StartElement) {
                if (sourceEdgeNum == 0) {
                    createComponentMarker(evtComponent,
                            VALIDATE_ITEM_ID,
                            MessageFormat.format(noOutConnection, 
                                    vcName,
                                    eventName, 
                                    elementName),
                                    markTargetComponent);
                }
            } else if (element instanceof EndElement) {
                if (targetEdgeNum == 0) {
                    createComponentMarker(evtComponent,
                            VALIDATE_ITEM_ID,
                            MessageFormat.format(noInConnection, 
                                    vcName,
                                    eventName, 
                                    elementName),
                                    markTargetComponent);
                }
            } else if (element instanceof CtrElement) {
                // コンポーネントの参照がない場合はバリデーション対象外
                if (element.getComponent() != null && element.getComponent().exist()) {
                    
                    Component ctrComponent = element.getComponent().getComponent();
                    EList<Interface> outputs = ctrComponent.getOutputs(); //　コントロールの持つOutputインターフェース
                        // Example with a component having 2 outputs: 3 outgoing edges gives the
                        // "too many" message, 0 gives "none", 1 gives "too few", and 2 gives no
                        // marker.
                        if (sourceEdgeNum > outputs.size()) {
                            createComponentMarker(evtComponent, 
                                    VALIDATE_ITEM_ID, 
                                    MessageFormat.format(moreOutConnection, 
                                            vcName,
                                            eventName,
                                            elementName),
                                            markTargetComponent);
                        } else if (sourceEdgeNum < outputs.size()) {
                            if (sourceEdgeNum == 0) {
                                // コントロールからの接続が全くない場合
                                createComponentMarker(evtComponent, 
                                        VALIDATE_ITEM_ID, 
                                        MessageFormat.format(noOutConnection, 
                                                vcName,
                                                eventName,
                                                elementName),
                                                markTargetComponent);
                            } else {
                                // コントロールからの接続が1つ以上不足している場合
                                createComponentMarker(evtComponent, 
                                        VALIDATE_ITEM_ID, 
                                        MessageFormat.format(lessOutConnection, 
                                                vcName,
                                                eventName,
                                                elementName),
                                                markTargetComponent);
                            }
                        }
                        
                        // Checked independently of the outgoing count, so one control element can
                        // get two markers in the same run.
                        if (targetEdgeNum == 0) {
                            // コントロールへの接続線がない場合
                            createComponentMarker(evtComponent, 
                                    VALIDATE_ITEM_ID, 
                                    MessageFormat.format(noInConnection, 
                                            vcName,
                                            eventName,
                                            elementName),
                                            markTargetComponent);
                        }
                }
            }
        }
    }

    /**
     * イベント処理コンポーネントが参照するVCを参照している画面遷移コンポーネントを取得
     * @return 取得したRefComponent。見つからない場合null。
     */
    private RefComponent getRefComponent(EventComponent evtComponent) {
        // A null or non-existent view reference skips the search and returns null.
        RefComponent refVC = evtComponent.getRefVC();
        if(refVC != null && refVC.exist()) {
            Component vcComponent = refVC.getComponent();
            List<RefComponent> refedComponents = vcComponent.getRefedComponents();
            // The two branches cover every list size; with several referencing components, the
            // first one with the "st" extension in list order wins and later ones are ignored.
            if (refedComponents.size() == 0) {
                // 一つも参照されていない場合
                return null;
            } else if (refedComponents.size() >= 1) {
                // VCを参照している最初の画面遷移コンポーネントを取得
                for(RefComponent refComponent : refedComponents) {
                    if(refComponent.getFileExtension().equals("st")) {
                        return refComponent;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Looks for a view element in the screen-transition component whose referenced component
     * matches refVc according to IFMUtil.isEqual, and returns that element's name. When no
     * screen-transition component is given, it does not exist, or no view element matches, the
     * "<未設定>" placeholder is returned instead.
     */
    private String getVcName(RefComponent refST, RefComponent refVc) {
        if (refST != null 
                && refST.exist()
                && refST.getFileExtension().equals("st")) {
            // The cast relies on the "st" extension test just above.
            ScreenTransitionComponent stComponent = (ScreenTransitionComponent)refST.getComponent();
            for (ScreenTransitionElement element : stComponent.getElements()) {
                if (element instanceof ViewElement
                        && IFMUtil.isEqual(element.getComponent(), refVc)) {
                    return getElementName(element);
                }
            }
        }
        return "<未設定>";
    }

}
