/*
 * Builds two lists of CTRVaribleData for one element of a controller diagram held as an EMF
 * containment tree: the variables the element may use, and the variables the element itself
 * carries. The constructor does all the work. It picks the mapping or the condition analysis for
 * the first list, then reads the element's own variables into the second. Both analyses climb
 * eContainer links toward the root component. On each level they follow the first outgoing
 * Relation from that level's first element up to the target, collecting variables of the elements
 * passed. Loop variables of For and While elements and the outputs of the diagram's used
 * before-advice functions are added as well.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.mapping;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;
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
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.model.ctr.Syntax;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.ReadType;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.BeforeAdviceObject;
import jp.co.eldeto.app.producer.core.util.BeforeAdviceUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * コントロールコンポーネントで使うユーティリティークラス<br>
 * 主に要素より、利用可能な変数と対象要素の変数を取得する
 */
public class CTRVaribleUtil {
    /**
     * Variables usable at the element, in the order collected: before-advice outputs first, then
     * outer levels before inner ones. It is set once in the constructor.
     */
    private List<CTRVaribleData> availableDataList;
    /**
     * The element's own variables. It stays null for element kinds that getDataFromElement does
     * not handle, so callers must check for null.
     */
    private List<CTRVaribleData> targetDataList;
    
    /**
     * @return targetDataList 対象要素の変数を取得する
     */
    public List<CTRVaribleData> getTargetDataList() {
        // Returns the field itself, not a copy, so changes made by the caller show up in later
        // calls; the value may be null.
        return targetDataList;
    }
    
    /**
     * @return availableDataList 利用可能な変数の取得する
     */
    public List<CTRVaribleData> getAvailableDataList() {
        // Returns the stored list directly. It is never null, because both analyses start from a
        // new list.
        return availableDataList;
    }

    /**
     * コンストラクター
     * @param element
     * @param isMapping
     */
    public CTRVaribleUtil(BizProcessControllerElement element , boolean isMapping) {
        // true picks the mapping analysis, which can also look inside a Control element. false
        // picks the condition analysis, which reads only the levels above the element and the
        // elements before it.
        if(isMapping) {
            availableDataList = analyzeDataForMapping(element);
        } else {
            availableDataList = analyzeDataForCondition(element);
        }
        
        // Computed separately from availableDataList; each list gets its own new CTRVaribleData
        // objects, though they may point at the same interfaces.
        targetDataList = getDataFromElement(element);
    }
    
    /**
     * 対象要素の変数を取得する
     * @param element
     * @return result 対象要素の変数 ※NULL可
     */
    private List<CTRVaribleData> getDataFromElement(BizProcessControllerElement element) {
        // Every handled branch below returns this list, possibly empty; only the final else
        // returns null.
        List<CTRVaribleData> dataList = new ArrayList<CTRVaribleData>();
        
        // A Sign has no variables of its own. The specific kinds are tested before the general
        // Control check further down, so each takes its own branch; moving them after that check
        // would send any that are Controls into it.
        if(element instanceof Sign) {
            return dataList;
        } else if(element instanceof StarterElement) {
            // 入力値取得する
            BizProcessControllerComponent diagram = getDiagram(element);
            if(diagram != null) {
                // A diagram without interfaces or inputs gives an empty list. Otherwise only the
                // diagram's first input is taken, even when there are more.
                if(diagram.getInterfaces() == null || diagram.getInterfaces().isInputEmpty()) {
                    return dataList;
                }
                Interface input = diagram.getInputs().get(0);
                
                // The entry is tagged with the starter's idx, so later consumers can tell which
                // element supplied it.
                CTRVaribleData data = convertToData(input, element.getIdx());
                if(data != null) {
                    dataList.add(data);
                }
            }
            
            return dataList;
        } else if(element instanceof EnderElement) {
            // 出力値取得する
            
            BizProcessControllerComponent diagram = getDiagram(element);
            if(diagram != null) {
                if(diagram.getInterfaces() == null || diagram.getInterfaces().isOutputEmpty()) {
                    return dataList;
                }
                
                // Unlike the starter, the end element reads its own output, not the diagram's; the
                // diagram check above only decides whether any output exists.
                Interface output = ((EnderElement)element).getOutput();
                
                CTRVaribleData data = convertToData(output, element.getIdx());
                if(data != null) {
                    dataList.add(data);
                }
            }
            
            return dataList;
        } else if(element instanceof For) {
            /**
             * ループ変数を取得する
             */
            Interface output = ((For)element).getControlOutput();
            // The loop element's variable is its control output. convertToData drops it when it is
            // null or has no variable name, which leaves the list empty.
            CTRVaribleData data = convertToData(output, element.getIdx());
            if(data != null) {
                dataList.add(data);
            }
            
            return dataList;
        } else if(element instanceof While) {
            /**
             * ループ変数を取得する
             */
            Interface output = ((While)element).getControlOutput();
            CTRVaribleData data = convertToData(output, element.getIdx());
            if(data != null) {
                dataList.add(data);
            }
            
            return dataList;
        } else if(element instanceof IF) {
            // Precondition: each branch element (IF, Else, ElseIF, TRY, Catch, Finally) sits
            // directly inside a Control, because its variable is that container's control output.
            // Any other container makes this cast throw ClassCastException.
            Control control = (Control)element.eContainer();
            
            CTRVaribleData data = getControlData(control);
            if(data != null) {
                dataList.add(data);
            }
            return dataList;
        } else if(element instanceof Else) {
            Control control = (Control)element.eContainer();
            
            CTRVaribleData data = getControlData(control);
            if(data != null) {
                dataList.add(data);
            }
            return dataList;
        } else if(element instanceof ElseIF) {
            Control control = (Control)element.eContainer();
            
            CTRVaribleData data = getControlData(control);
            if(data != null) {
                dataList.add(data);
            }
            return dataList;
        } else if(element instanceof TRY) {
            Control control = (Control)element.eContainer();
            
            CTRVaribleData data = getControlData(control);
            if(data != null) {
                dataList.add(data);
            }
            return dataList;
        } else if(element instanceof Catch) {
            Control control = (Control)element.eContainer();
            
            CTRVaribleData data = getControlData(control);
            if(data != null) {
                dataList.add(data);
            }
            return dataList;
        } else if(element instanceof Finally) {
            Control control = (Control)element.eContainer();
            
            CTRVaribleData data = getControlData(control);
            if(data != null) {
                dataList.add(data);
            }
            return dataList;
        }else if(element instanceof Control) {
            // Any other Control yields its own control output, tagged with its own idx.
            CTRVaribleData data = getControlData((Control)element);
            if(data != null) {
                dataList.add(data);
            }
            return dataList;

        } else if(element instanceof BizProcessControllerComponentElement) {
            
            /**
             * コンポーネントより、入力値を取得する（全て）
             */
            if(element.getComponent() == null || !element.getComponent().exist()) {
                // A missing or nonexistent component reference gives an empty list rather than
                // null.
                return dataList;
            }
            
            Component component = element.getComponent().getComponent();
            
            // Every input of the referenced component becomes one entry under the input's own
            // variable name; inputs without a name are skipped.
            for(Interface input : component.getInputs()) {
                CTRVaribleData data = convertToData(input, element.getIdx());
                
                if(data != null) {
                    dataList.add(data);
                }
            }

            return dataList;
        } else if(element instanceof FunctionComponentElement) {
            
            /**
             * ファンクションより、入力値を取得する（全て）
             */
            if(element.getComponent() == null || !element.getComponent().exist()) {
                return dataList;
            }
            
            Component component = element.getComponent().getComponent();
            
            // Same rule as for controller components: every named input of the function, in the
            // function's input order.
            for(Interface input : component.getInputs()) {
                CTRVaribleData data = convertToData(input,element.getIdx());
                
                if(data != null) {
                    dataList.add(data);
                }
            }
            
            return dataList;
        } else if(element instanceof DaoComponentElement) {
            
            /**
             * DAOより、入力値を取得する（全て）
             */
            if(element.getComponent() == null || !element.getComponent().exist()) {
                return dataList;
            }
            
            // The cast assumes that a DAO element always refers to a DAOComponent.
            DAOComponent component = (DAOComponent)element.getComponent().getComponent();
            
            List<Interface>  inputList = null;
            
            DaoComponentElement daoElement = (DaoComponentElement)element;
            
            // A query whose element proxy carries a read type uses that read type's inputs.
            // Anything else, including a non-query DAO, asks for the inputs with a null read type.
            if(component.isQuery() && daoElement.getReadTypeDAOProxy() != null && daoElement.getReadTypeDAOProxy().getReadType() != null) {
                // Queryで読込種別がある場合
                inputList = component.getInputs(daoElement.getReadTypeDAOProxy().getReadType());
            } else {
                inputList = component.getInputs(null);
            }
            
            if(inputList != null) {
                // A null input list from the DAO simply leaves the result empty.
                for(Interface input :  inputList) {
                    CTRVaribleData data = convertToData(input, element.getIdx());
                    
                    if(data != null) {
                        dataList.add(data);
                    }
                }
            }

            return dataList;
        } else {
            // Element kinds not listed above give null, not an empty list.
            return null;
        }
    }
    
    /**
     * マッピング可能な変数を取得する
     * @param element
     * @return resultList  マッピング可能な変数(List)
     */
    private List<CTRVaribleData> analyzeDataForMapping(BizProcessControllerElement element) {
        List<CTRVaribleData> dataList = new ArrayList<CTRVaribleData>();
        
        // Before-advice variables go in first, so they come before all diagram variables in the
        // result.
        addBeforeAdviceData(dataList,element);
        
        // Applies to a Control none of whose direct children is an IF or TRY. A Control that holds
        // IF or TRY children, and every non-Control element, takes the else path and gets only the
        // levels above it and the elements before it.
        if((element instanceof Control) && !isControlElement(element)) {
            /**
             * ループなら、上の要素（自分ループ含む）中の変数を取得する
             */
            analyzeData(element,dataList);
            
            /**
             * 自分より下の変数を抜き取る処理
             */
            List<CTRVaribleData> dataContainInThis = getAllDataContainInThis(element);
            // Appends the variables of the elements chained inside this control, starting at its
            // Sign that has no incoming relation.
            if(dataContainInThis != null) {
                dataList.addAll(dataContainInThis);
            }
            
            /**
             * for,while以外なら、親コントロールの変数を除く
             */
            
            if(isNotForWhile(element)) {
                // For a non-loop Control, the parent Control's output was already added by
                // analyzeData through getAllDataInThisLevel, and it is taken out again here. The
                // cast requires the container to be a Control. List.remove drops only the first
                // entry that CTRVaribleData.equals matches.
                CTRVaribleData controlData = getControlData((Control)element.eContainer());
                
                if(controlData != null) {
                    if(dataList.contains(controlData)) {
                        dataList.remove(controlData);
                    }
                }
            } else {
                /**
                 * ループ変数を追加する
                 */
                List<CTRVaribleData> itemDefineData= getItemDefineFromForWhile((Control)element);
                if(!itemDefineData.isEmpty()) {
                    dataList.addAll(itemDefineData);
                }
            }
            
        } else {
            /**
             * それ以外なら、上の要素中の変数を取得する
             */
            analyzeData(element,dataList);
        }
        
        return dataList;
    }
    
    /**
     * 要素はforControll または whileController？
     * @param element
     * @return true : 違う false : そう
     */
    private boolean isNotForWhile(BizProcessControllerElement element) {
        // Returns false for For and While and true for everything else, so callers negate it to
        // ask whether an element is a loop.
        if((element instanceof For) || (element instanceof While)) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * コントロール要素の中変数を解析する（コントロール要素の変数も含む）
     * @param element
     * @param dataList
     */
    private void analyzeData(BizProcessControllerElement element , List<CTRVaribleData> dataList) {
        
        // At top level, only the elements before this one on its level are read, which also ends
        // the recursion. A container that is neither the component nor a Control adds nothing.
        if(element.eContainer() instanceof BizProcessControllerComponent) {
            List<CTRVaribleData> dataInThisLevel = getAllDataInThisLevel(element);
            if(dataInThisLevel != null) {
                dataList.addAll(dataInThisLevel);
            }
        } else if(element.eContainer() instanceof Control) {
            Control controllerElement = (Control)element.eContainer();
            // Recursing on the container first puts the outer levels' variables before this
            // level's, so the list runs from outermost to innermost.
            analyzeData(controllerElement,dataList);
            
            // On this level the walk adds the container's own control output before the earlier
            // siblings.
            List<CTRVaribleData> dataInThisLevel = getAllDataInThisLevel(element);
            if(dataInThisLevel != null) {
                dataList.addAll(dataInThisLevel);
            }
            
            // When the container is a For or While, its loop variables come last for this level.
            // Example: an element inside top-level For F collects the top-level elements before F,
            // then F's output and F's earlier children, then F's start and item variables.
            if(!isNotForWhile(controllerElement)) {
                List<CTRVaribleData> itemDefineData= getItemDefineFromForWhile(controllerElement);
                if(itemDefineData != null) {
                    dataList.addAll(itemDefineData);
                }
            }
        }
    }
    
    /**
     * コントロール要素にループ変数があれば、データ化して、取得する（ループ変数の変数も入っている）
     * @param controllerElement
     * @return List:CTRVaribleData ループ変数のリストになります
     */
    private List<CTRVaribleData> getItemDefineFromForWhile(Control controllerElement) {
        // Holds at most two entries, one for the start syntax and one for the item. It is returned
        // even when empty, never null.
        List<CTRVaribleData> itemList = new ArrayList<CTRVaribleData>(2);
        Interface itemInterface = null;
        String name = null;
        
        if(controllerElement instanceof For) {
            For forElement = (For)controllerElement;
            if(forElement.getJava() != null) {
                if(forElement.getJava().getStart() != null) {
                    Syntax start = forElement.getJava().getStart();
                    itemInterface = start.getInterface();
                    
                    // The start's stored interface is used as is only when its variable name
                    // equals the start variable and its model id equals the start type. Otherwise
                    // a temporary interface is built from those two strings, which succeeds only
                    // for int or long.
                    if((itemInterface == null) || (itemInterface.getVariableName() == null)
                            || (!itemInterface.getVariableName().equals(start.getVariable()))
                            || (itemInterface.getModel() == null) || (itemInterface.getModel().getId() == null)
                            || (!itemInterface.getModel().getId().equals(start.getType()))) {
                        // Example: start variable "i" with type "int" and no interface gives a new
                        // primitive interface named "i"; type "String" gives null and no entry.
                        itemInterface = createInterFaceForItemDefine(start.getVariable(),start.getType());
                    }
                    
                    if(itemInterface != null) {
                        CTRVaribleData data = convertToData(itemInterface, controllerElement.getIdx());
                        if(data != null) {
                            itemList.add(data);
                        }
                    }
                }

                // The item takes its name from the syntax's variable rather than from the
                // interface, so it appears under the loop's chosen name even if the interface's
                // own name differs.
                if(forElement.getJava().getItem() != null) {
                    itemInterface = forElement.getJava().getItem().getInterface();
                    name = forElement.getJava().getItem().getVariable();
                    
                    // An item with no interface, or with an empty variable name, is skipped by
                    // convertToDataWithCustomName.
                    CTRVaribleData data = convertToDataWithCustomName(itemInterface, controllerElement.getIdx(),name);
                    if(data != null) {
                        itemList.add(data);
                    }
                }
                
            }
        } else if(controllerElement instanceof While) {
            While whileElement = (While)controllerElement;
            if(whileElement.getJava() != null) {
                if(whileElement.getJava().getStart() != null) {
                    Syntax start = whileElement.getJava().getStart();
                    itemInterface = start.getInterface();
                
                    // Same name and type test as in the For case above, falling back to the int or
                    // long temporary interface.
                    if((itemInterface == null) || (itemInterface.getVariableName() == null)
                            || (!itemInterface.getVariableName().equals(start.getVariable()))
                            || (itemInterface.getModel() == null) || (itemInterface.getModel().getId() == null)
                            || (!itemInterface.getModel().getId().equals(start.getType()))) {
                        itemInterface = createInterFaceForItemDefine(start.getVariable(),start.getType());
                    }
                    
                    if(itemInterface != null) {
                        CTRVaribleData data = convertToData(itemInterface, controllerElement.getIdx());
                        if(data != null) {
                            itemList.add(data);
                        }
                    }
                }

                if(whileElement.getJava().getItem() != null) {
                    itemInterface = whileElement.getJava().getItem().getInterface();
                    name = whileElement.getJava().getItem().getVariable();
                    
                    CTRVaribleData data = convertToDataWithCustomName(itemInterface, controllerElement.getIdx(),name);
                    if(data != null) {
                        itemList.add(data);
                    }
                }
            }
        }
        
        return itemList;
    }
    
    /**
     * コントロール要素の中にIFまたはTRYがある場合、true
     * @param element
     * @return true : 分岐を含む false : 含まない
     */
    private boolean isControlElement(BizProcessControllerElement element) {
        // Only direct children are checked, so an IF or TRY nested deeper does not count.
        // Non-Control elements give false.
        if(element instanceof Control) {
            EList<BizProcessControllerElement> controls = ((Control)element).getControls();
            for(BizProcessControllerElement subElement : controls) {
                if(subElement instanceof IF) {
                    return true;
                } else if(subElement instanceof TRY) {
                    return true;
                }
            }
            
            return false;
            
        } else {
            return false;
        }
    }
    
    /**
     * 此要素の同一階層で、此要素より前の変数を全て取得する
     * @param element
     * @return dataList 
     */
    private List<CTRVaribleData> getAllDataInThisLevel(BizProcessControllerElement element) {
        BizProcessControllerElement currentElement = null;
        List<CTRVaribleData> dataList = new ArrayList<CTRVaribleData>();
        
        // May be null when the container holds IF or TRY children or has no unlinked Sign; the
        // loop below then adds nothing.
        currentElement = getFirstElementInthisLevel(element);
        
        // The enclosing Control's own output is added first, so it heads this level's variables
        // even when the walk finds nothing.
        if(element.eContainer() instanceof Control) {
            getElementData((Control)element.eContainer(),dataList);
        }
        
        while(true) {
            // The walk stops on reaching the target element, so the element's own variables are
            // left out. If the element is not on the chain, the walk runs to the chain's end.
            if(currentElement == null || currentElement.equals(element)) {
                break;
            }
            
            getElementData(currentElement, dataList);
            
            // Only the first outgoing relation is followed; any further relations from an element
            // are ignored, so the chain is a single path.
            if(currentElement.getRelationSource().isEmpty()) {
                break;
            } else {
                Relation relation = currentElement.getRelationSource().get(0);
                currentElement = relation.getTarget();
            }
        } 
        
        return dataList;
    }
    
    /**
     * 此要素中の変数を取得する
     * @param element
     * @return dataList
     */
    private List<CTRVaribleData> getAllDataContainInThis(BizProcessControllerElement element) {
        BizProcessControllerElement currentElement = null;
        List<CTRVaribleData> dataList = new ArrayList<CTRVaribleData>();
        
        // Starts at the first Sign without incoming relations and, unlike
        // getFirstElementInthisLevel, does not check for IF or TRY children.
        currentElement = getInnerFirstElement(element);
        
        while(true) {
            // An element with no outgoing relation ends the walk before its variables are read, so
            // the last element of the inner chain adds nothing.
            if((currentElement == null) || (currentElement.getRelationSource() == null) || (currentElement.getRelationSource().isEmpty())) {
                break;
            }
            
            getElementData(currentElement, dataList);
            
            if(currentElement.getRelationSource().isEmpty()) {
                break;
            } else {
                Relation relation = currentElement.getRelationSource().get(0);
                currentElement = relation.getTarget();
            }
        } 
        
        return dataList;
    }
    
    /**
     * 此コントロール要素中の最初の要素を取得する
     * @param element
     * @return 
     */
    private BizProcessControllerElement getInnerFirstElement(BizProcessControllerElement element) {
        if(element instanceof Control) {
            EList<BizProcessControllerElement>  controls = ((Control)element).getControls();
            for(BizProcessControllerElement subElement : controls) {
                // A chain's start is recognised as a Sign with no incoming relation; the first
                // such Sign in list order wins.
                if(subElement instanceof Sign) {
                    Sign sign = (Sign)subElement;
                    if(sign.getRelationTarget().isEmpty()) {
                        return sign;
                    }
                }
            }
            
            return null;
        } else {
            return null;
        }
    }

    /**
     * 1つ要素の変数を取得してリストにまとめて、当リストの参照渡す。
     * @param element
     * @param dataList 
     */
    private void getElementData(BizProcessControllerElement element,List<CTRVaribleData> dataList) {
        // Appends to the caller's list and returns nothing. Unlike getDataFromElement, this reads
        // the variables an element makes available to the elements after it; end elements add
        // none.
        if(element instanceof Sign) {
            return;
        } else if(element instanceof StarterElement) {
            // 入力値を取得する
            BizProcessControllerComponent diagram = getDiagram(element);
            if(diagram != null) {
                if(diagram.getInterfaces() == null || diagram.getInterfaces().isInputEmpty()) {
                    return;
                }
                // Only the diagram's first input is used, as in getDataFromElement.
                Interface input = diagram.getInputs().get(0);
                
                CTRVaribleData data = convertToData(input,element.getIdx());
                if(data != null) {
                    dataList.add(data);
                }
            }
            
            return;
        } else if(element instanceof EnderElement) {
            // 出力値は取得しない
            
            return;
        } else if(element instanceof For) {
            // Loops and other Controls contribute their control output; a null output adds
            // nothing.
            Interface output = ((For)element).getControlOutput();
            if(output == null) {
                return;
            }
            CTRVaribleData data = convertToData(output , element.getIdx());
            
            if(data != null) {
                dataList.add(data);
            }
        } else if(element instanceof While) {
            Interface output = ((While)element).getControlOutput();
            if(output == null) {
                return;
            }
            CTRVaribleData data = convertToData(output , element.getIdx());
            
            if(data != null) {
                dataList.add(data);
            }
            return;
        } else if(element instanceof Control) {
            Interface output = ((Control)element).getControlOutput();
            if(output == null) {
                return;
            }
            CTRVaribleData data = convertToData(output , element.getIdx());
            
            if(data != null) {
                dataList.add(data);
            }
            return;
        } else if(element instanceof BizProcessControllerComponentElement) {
            
            if(element.getComponent() == null || !element.getComponent().exist()) {
                return;
            }
            
            Component component = element.getComponent().getComponent();
            
            // Each output is named by the element's return variable name, not by the output's own
            // name; without a return name nothing is added.
            for(Interface output : component.getOutputs()) {

                BizProcessControllerComponentElement biz = (BizProcessControllerComponentElement)element;
                CTRVaribleData data = convertToDataWithCustomName(output,element.getIdx(),biz.getReturnVarName());

                if(data != null) {
                    dataList.add(data);
                }
            }
            
            return;
        } else if(element instanceof FunctionComponentElement) {
            
            if(element.getComponent() == null || !element.getComponent().exist()) {
                return;
            }
            
            // The cast assumes that a function element always refers to a FunctionComponent.
            FunctionComponent component = (FunctionComponent)element.getComponent().getComponent();
            
            // A function element contributes its inputs under their own names, and then its
            // outputs under the return variable name.
            for(Interface output : component.getInputs()) {

                CTRVaribleData data = convertToData(output,element.getIdx());
                if(data != null) {
                    dataList.add(data);
                }
            }
            
            for(Interface output : component.getOutputs()) {

                FunctionComponentElement fc = (FunctionComponentElement)element;
                CTRVaribleData data = convertToDataWithCustomName(output,element.getIdx(),fc.getReturnVarName());
                if(data != null) {
                    dataList.add(data);
                }
            }

            return;
        } else if(element instanceof DaoComponentElement) {
            if(element.getComponent() == null || !element.getComponent().exist()) {
                return;
            }
            
            DAOComponent component = (DAOComponent)element.getComponent().getComponent();
            
            List<Interface>  inputList = null;
            Interface output = null;
            DaoComponentElement daoElement = (DaoComponentElement)element;
            
            // The read type chooses both the inputs and the output here, by the same rule as in
            // getDataFromElement.
            if(component.isQuery() && daoElement.getReadTypeDAOProxy() != null && daoElement.getReadTypeDAOProxy().getReadType() != null) {
                // Queryで読込種別がある場合
                inputList = component.getInputs(daoElement.getReadTypeDAOProxy().getReadType());
                output = component.getOutput(daoElement.getReadTypeDAOProxy().getReadType());
            } else {
                inputList = component.getInputs(null);
                // Casting null to ReadType selects the getOutput overload that takes a read type.
                output = component.getOutput((ReadType)null);
            }
            
            if(inputList != null) {
                for(Interface input :  inputList) {
                    CTRVaribleData data = convertToData(input, element.getIdx());
                    
                    if(data != null) {
                        dataList.add(data);
                    }
                }
            }

            if(output != null) {
                // The DAO result is listed under the element's return variable name; an empty name
                // drops it.
                CTRVaribleData data = convertToDataWithCustomName(output, element.getIdx(), daoElement.getReturnVarName());
                if(data != null) {
                    dataList.add(data);
                }
            }
            
            return;
        }
    }
    /**
     * コントロールの要素の場合、取得すべきのは変数
     * @param control
     * @return data 
     */
    private CTRVaribleData getControlData(Control control) {
        // Returns null when the control has no output or the output has no variable name. The
        // index is the control's idx, not that of the element that asked.
        Interface output = control.getControlOutput();
        CTRVaribleData data = convertToData(output,control.getIdx());
        
        return data;
    }
    
    /**
     * インターフェースクラスをCTRVaribleDataまで
     * @param interfaceModel
     * @return data 変換後のデータ ※NULL可
     */
    private CTRVaribleData convertToData(Interface interfaceModel , String index) {
        // A null interface or an empty variable name gives null, so callers add only named
        // entries. The index records which element the entry came from.
        if(interfaceModel == null || interfaceModel.getVariableName() == null || interfaceModel.getVariableName().length() < 1) {
            return null;
        }
        
        CTRVaribleData data = new CTRVaribleData();
        data.setInterface(interfaceModel);
        data.setIndex(index);
        data.setName(interfaceModel.getVariableName());
        
        return data;
    }
    
    /**
     * インターフェースクラスをCTRVaribleDataまで
     * @param interfaceModel
     * @return data 変換後のデータ ※NULL可
     */
    private CTRVaribleData convertToDataWithCustomName(Interface interfaceModel , String index , String name) {
        
        // The interface's own variable name is ignored in favour of the caller's name; an empty
        // caller name gives null even if the interface is named.
        if(interfaceModel == null || name == null || name.length() < 1) {
            return null;
        }
        
        CTRVaribleData data = new CTRVaribleData();
        data.setInterface(interfaceModel);
        data.setIndex(index);
        data.setName(name);
        
        return data;
    }

    /**
     * 要素の同じ階層の最初の要素を取得
     * @param element
     * @return
     */
    private BizProcessControllerElement getFirstElementInthisLevel(BizProcessControllerElement element) {
        // An element with no container has no level and gives null.
        EObject container =  element.eContainer();
        
        if(container == null) {
            return null;
        }
        
        if(container instanceof BizProcessControllerComponent) {
            BizProcessControllerComponent component = (BizProcessControllerComponent)container;
            
            // At top level, the first StarterElement in the component's element list begins the
            // chain.
            for(BizProcessControllerElement subElement : component.getElements()) {
                if(subElement instanceof StarterElement) {
                    return subElement;
                }
            }
            
            return null;
            
        } else if(container instanceof Control){
            EList<BizProcessControllerElement> controls = ((Control)container).getControls();
            
            // IF,TRYなどの分岐を含むコントロールなら、最初の要素を返さない
            if(isControlElement((Control)container)) {
                // A Control with IF or TRY children has no single chain, so the level walk starts
                // nowhere and collects nothing but the container's output.
                return null;
            }
            
            // Otherwise the first Sign without an incoming relation begins the chain.
            for(BizProcessControllerElement subElement : controls) {
                if(subElement instanceof Sign) {
                    
                    Sign sign = (Sign)subElement;
                    if(sign.getRelationTarget().isEmpty()) {
                        return sign;
                    }
                }
            }
            
            return null;
        }
        
        return null;
    }
    
    /**
     * コンポーネントを取得
     * @param element
     * @return
     */
    public BizProcessControllerComponent getDiagram(BizProcessControllerElement element) {
        // Climbs eContainer links until it reaches the root of the containment tree.
        EObject diagram = element;
        
        while(true) {
            if(diagram.eContainer() == null) {
                break;
            } else {
                diagram = diagram.eContainer();
            }
        }
        
        // The root is returned only when it is a BizProcessControllerComponent. An element not
        // held in such a component gives null, which callers treat as no diagram data.
        if(diagram instanceof BizProcessControllerComponent) {
            return (BizProcessControllerComponent)diagram;
        } else {
            return null;
        }
    }
    
    /**
     * 条件用に、有効の変数を解析する
     * @param element
     * @return
     */
    private List<CTRVaribleData> analyzeDataForCondition(BizProcessControllerElement element) {
        // Walks up from the element to its top-level ancestor, then adds variables level by level
        // from the outside in. Unlike the mapping analysis, it never reads inside the element
        // itself.
        List<CTRVaribleData> dataList = new ArrayList<CTRVaribleData>(0);
        
        addBeforeAdviceData(dataList,element);
        
        List<BizProcessControllerElement> elementList = new ArrayList<BizProcessControllerElement>();

        EObject object = element;
        
        
        // Afterwards elementList holds the element and its ancestors below the top level,
        // innermost first, and object is the top-level ancestor whose container is the component.
        // Example: element E in branch B of top-level control C gives elementList [E, B] and
        // object C.
        while(true) {
            if(object.eContainer() instanceof BizProcessControllerComponent) {
                break;
            } else {
                // Precondition: each container met on the way up is a BizProcessControllerElement,
                // or this cast throws.
                elementList.add((BizProcessControllerElement)object);
                
                object = object.eContainer();
                // An element that never reaches a component gets only the before-advice variables.
                if(object == null) {
                    return dataList;
                }
            }
        }
        
        // A size of 0 means the element itself sits on the top level, and object is the element.
        int size = elementList.size();
        
        /**
         * コントロールコンポーネント
         */
        if(element != null) {
            // This appends to the list built so far, after the before-advice variables added above;
            // the walk ends with object set to the top-level ancestor whose container
            // is the diagram.
            dataList.addAll(getAllDataInThisLevel((BizProcessControllerElement)object));
            // With size 1, the top-level ancestor is the element's direct parent, and its loop
            // variables and output are added only when it is a For or While; larger sizes always
            // add them. Example: E directly inside top-level For F gives size 1, so F's start,
            // item and output are added; inside a plain top-level Control they are not.
            if((size != 0) && !((size == 1) && isNotForWhile((BizProcessControllerElement)object)))  {
                getConditionFromForWhile((BizProcessControllerElement)object,dataList);
                
                getElementData((BizProcessControllerElement)object, dataList);
            }
        }
        
        // Goes from the outermost listed level down to the element (index size-1 to 0), so outer
        // variables come first.
        for(int i =  size - 1 ; i >= 0 ; i--) {
            // Reads the earlier siblings on this level with the condition variant, which leaves
            // out function and DAO inputs.
            List<CTRVaribleData> dataInThisLevel = getDataInThisLevelForCondtion(elementList.get(i));
            dataList.addAll(dataInThisLevel);
            
            // Index 0 is the element itself, so it never contributes its own output or loop
            // variables here; only ancestors do.
            if(i != 0) {
                // Index 1 is the element's direct parent, which, as at the top, contributes its
                // output only when it is a For or While. For the example [E, B] with B an IF
                // branch, B's output is skipped.
                if(!((i == 1) && isNotForWhile(elementList.get(i)))) {
                    getElementData(elementList.get(i),dataList);
                }
                
                // Here loop variables come after the ancestor's output, the reverse of the
                // top-level order above.
                getConditionFromForWhile(elementList.get(i),dataList);
            }
        }
        
        
        
        return dataList;
    }
    
    /**
     * *****条件用*****
     * 同じ階層より、対象要素の前の要素中の変数を取得する
     * @param element
     * @return
     */
    private List<CTRVaribleData> getDataInThisLevelForCondtion(BizProcessControllerElement element) {
        BizProcessControllerElement currentElement = null;
        List<CTRVaribleData> dataList = new ArrayList<CTRVaribleData>();
        
        // Same start rule as getAllDataInThisLevel, but the enclosing Control's output is not
        // added here, because the caller adds ancestors' outputs itself.
        currentElement = getFirstElementInthisLevel(element);
        
        while(true) {
            if(currentElement == null || currentElement.equals(element)) {
                break;
            }
            
            // Each element passed contributes through the condition reading.
            getElementConditionData(currentElement, dataList);
            
            if(currentElement.getRelationSource().isEmpty()) {
                break;
            } else {
                Relation relation = currentElement.getRelationSource().get(0);
                currentElement = relation.getTarget();
            }
        } 
        
        return dataList;
    }
    
    
    /**
     * *****条件用*****
     * コントロールコンポーネントでループ文より、内の変数を定義します
     * @param element
     * @param dataList
     */
    private void getConditionFromForWhile(BizProcessControllerElement element ,List<CTRVaribleData> dataList ) {
        Interface itemInterface = null;
        String name = null;
        
        // Same start and item rules as getItemDefineFromForWhile, but the entries are appended
        // straight to the caller's list.
        if(element instanceof For) {
            For forElement = (For)element;
            if(forElement.getJava() != null) {
                if(forElement.getJava().getStart() != null) {
                    Syntax start = forElement.getJava().getStart();
                    itemInterface = start.getInterface();
                    
                    if((itemInterface == null) || (itemInterface.getVariableName() == null)
                            || (!itemInterface.getVariableName().equals(start.getVariable()))
                            || (itemInterface.getModel() == null) || (itemInterface.getModel().getId() == null)
                            || (!itemInterface.getModel().getId().equals(start.getType()))) {
                        itemInterface = createInterFaceForItemDefine(start.getVariable(),start.getType());
                    }
                    
                    if(itemInterface != null) {
                        CTRVaribleData data = convertToData(itemInterface, element.getIdx());
                        if(data != null) {
                            dataList.add(data);
                        }
                    }
                }

                if(forElement.getJava().getItem() != null) {
                    itemInterface = forElement.getJava().getItem().getInterface();
                    name = forElement.getJava().getItem().getVariable();
                    
                    CTRVaribleData data = convertToDataWithCustomName(itemInterface, element.getIdx(),name);
                    if(data != null) {
                        dataList.add(data);
                    }
                }
                
            }
        } else if(element instanceof While) {
            While whileElement = (While)element;
            if(whileElement.getJava() != null) {
                if(whileElement.getJava().getStart() != null) {
                    Syntax start = whileElement.getJava().getStart();
                    itemInterface = start.getInterface();
                
                    if((itemInterface == null) || (itemInterface.getVariableName() == null)
                            || (!itemInterface.getVariableName().equals(start.getVariable()))
                            || (itemInterface.getModel() == null) || (itemInterface.getModel().getId() == null)
                            || (!itemInterface.getModel().getId().equals(start.getType()))) {
                        itemInterface = createInterFaceForItemDefine(start.getVariable(),start.getType());
                    }
                    
                    if(itemInterface != null) {
                        CTRVaribleData data = convertToData(itemInterface, element.getIdx());
                        if(data != null) {
                            dataList.add(data);
                        }
                    }
                }

                if(whileElement.getJava().getItem() != null) {
                    itemInterface = whileElement.getJava().getItem().getInterface();
                    name = whileElement.getJava().getItem().getVariable();
                    
                    CTRVaribleData data = convertToDataWithCustomName(itemInterface, element.getIdx(),name);
                    if(data != null) {
                        dataList.add(data);
                    }
                }
            }
        }
    }

    /**
     * **条件用**
     * 1つ要素の変数を取得してリストに追加する
     * @param element
     * @param dataList
     */
    private void getElementConditionData(BizProcessControllerElement element,List<CTRVaribleData> dataList) {
        // Condition variant of getElementData: elements contribute what they produce, without
        // function or DAO inputs.
        if(element instanceof Sign) {
            return;
        } else if(element instanceof StarterElement) {
            // The starter contributes the diagram's first input, as in the other readings.
            BizProcessControllerComponent diagram = getDiagram(element);
            if(diagram != null) {
                if(diagram.getInterfaces() == null || diagram.getInterfaces().isInputEmpty()) {
                    return;
                }
                
                Interface input = diagram.getInputs().get(0);
                
                CTRVaribleData data = convertToData(input,element.getIdx());
                if(data != null) {
                    dataList.add(data);
                }
            }
            
            return;
        } else if(element instanceof While) {
            // A While contributes its control output; a null output adds nothing.
            Interface output = ((While)element).getControlOutput();
            if(output == null) {
                return;
            }
            
            CTRVaribleData data = convertToData(output , element.getIdx());
            
            if(data != null) {
                dataList.add(data);
            }
            return;
        } else if(element instanceof Control) {
            Interface output = ((Control)element).getControlOutput();
            if(output == null) {
                return;
            }
            
            CTRVaribleData data = convertToData(output , element.getIdx());
            
            if(data != null) {
                dataList.add(data);
            }
            return;
        } else if(element instanceof BizProcessControllerComponentElement) {
            if(element.getComponent() == null || !element.getComponent().exist()) {
                return;
            }
            
            Component component = element.getComponent().getComponent();
            
            // Each output of the referenced component is named by the element's return variable
            // name.
            for(Interface output : component.getOutputs()) {

                BizProcessControllerComponentElement biz = (BizProcessControllerComponentElement)element;
                CTRVaribleData data = convertToDataWithCustomName(output,element.getIdx(),biz.getReturnVarName());

                if(data != null) {
                    dataList.add(data);
                }
            }
            
            return;
        } else if(element instanceof FunctionComponentElement) {
            
            if(element.getComponent() == null || !element.getComponent().exist()) {
                return;
            }
            
            FunctionComponent component = (FunctionComponent)element.getComponent().getComponent();
            
            // Only outputs are read, so a function's inputs are not offered as condition
            // variables.
            for(Interface output : component.getOutputs()) {

                FunctionComponentElement fc = (FunctionComponentElement)element;
                CTRVaribleData data = convertToDataWithCustomName(output,element.getIdx(),fc.getReturnVarName());
                if(data != null) {
                    dataList.add(data);
                }
            }

            return;
        } else if(element instanceof DaoComponentElement) {
            
            if(element.getComponent() == null || !element.getComponent().exist()) {
                return;
            }
            
            DAOComponent component = (DAOComponent)element.getComponent().getComponent();

            Interface output = null;
            DaoComponentElement daoElement = (DaoComponentElement)element;
            
            // Only the DAO output is read, and the read type picks it as in getElementData.
            if(component.isQuery() && daoElement.getReadTypeDAOProxy() != null && daoElement.getReadTypeDAOProxy().getReadType() != null) {
                // Queryで読込種別がある場合
                output = component.getOutput(daoElement.getReadTypeDAOProxy().getReadType());
            } else {
                // Casting null to ReadType selects the overload that takes a read type.
                output = component.getOutput((ReadType)null);
            }
            
            if(output != null) {
                CTRVaribleData data = convertToDataWithCustomName(output, element.getIdx(), daoElement.getReturnVarName());
                if(data != null) {
                    dataList.add(data);
                }
            }
            
            return;
        }
    }
    
    /**
     * IF や　for の条件を組み立てる用に、データを変形する　※あくまで、画面展開用の物です
     * @param name
     * @param type
     * @return
     */
    private Interface createInterFaceForItemDefine(String name,String type) {
        // Any null or empty argument gives null.
        if((name == null) || name.length() == 0 || (type == null) || type.length() == 0) {
            return null;
        }
        
        // Only int and long, compared without regard to case, give an interface; every other type,
        // including other primitives, gives null. Example: "Long" matches and yields a non-list
        // primitive interface whose model is the platform long model.
        if(type.equalsIgnoreCase("int") || type.equalsIgnoreCase("long")) {
            Interface tempInterface = ModelFactory.eINSTANCE.createInterface();
            tempInterface.setIsList(false);
            tempInterface.setType(InterfaceType.TYPE_PRIMITIVE);
            tempInterface.setVariableName(name);
            
            RefModel model = null;
            // The model is looked up by the lower-case name, so "INT" still maps to the int model.
            if(type.equalsIgnoreCase("int")) {
                model = ApplicationProducerDatatypeManager.getPrimitivePlatformModel("int").toRefModel();
            } else if(type.equalsIgnoreCase("long")) {
                model = ApplicationProducerDatatypeManager.getPrimitivePlatformModel("long").toRefModel();
            }
            
            tempInterface.setModel(model);
            
            return tempInterface;
        } else {
            return null;
        }
    }
    
    /**
     * インターフェースクラスをCTRVaribleDataまで
     * @param interfaceModel
     * @return data 変換後のデータ ※NULL可
     */
    private CTRVaribleData convertToDataForBeforeAdvice(Interface interfaceModel, String beforeAdviceId , String name) {
        
        // Same null rules as convertToDataWithCustomName, but the entry carries the before-advice
        // id and gets no index.
        if(interfaceModel == null || name == null || name.length() < 1) {
            return null;
        }
        
        CTRVaribleData data = new CTRVaribleData();
        data.setInterface(interfaceModel);
        data.setBeforeAdviceId(beforeAdviceId);
        data.setName(name);
        
        return data;
    }

    /**
     * ビフォーアドバイスをデータを取得して追加する
     * @param dataList
     * @param element
     */
    private void addBeforeAdviceData(List<CTRVaribleData> dataList, BizProcessControllerElement element) {
        // ビフォーアドバイスのデータを取得
        BizProcessControllerComponent bizcomponent = getDiagram(element);

        // An element without a diagram gets no before-advice variables.
        if(bizcomponent == null){
            return;
        }

        EList<String> usedBeforeAdvices = bizcomponent.getUsedBeforeAdvices();
        
        // The used before-advice ids listed on the component are resolved through
        // BeforeAdviceUtil, using the component's file extension and producer id.
        List<BeforeAdviceObject> beforeAdviceList =  
                BeforeAdviceUtil.getUsedBeforeAdviceList(bizcomponent.getFileExtension(), bizcomponent.getProducerId(), usedBeforeAdvices);
        
        for(BeforeAdviceObject object : beforeAdviceList) {
            // An advice without a variable name cannot be referred to, so it is skipped.
            if(object.getVarName() == null || object.getVarName().length() == 0) {
                continue;
            }
            
            // An advice whose function component does not exist is skipped.
            if(!object.getFcComponent().exist()) {
                continue;
            }
            
            // 出力が1つのファンクションのみ対象
            Component component = object.getFcComponent().getComponent();
            // Functions with zero outputs or several outputs are skipped, because each advice
            // supplies exactly one named variable.
            if(component.getOutputs().size() != 1) {
                continue;
            }
            
            Interface outputInterface = component.getOutputs().get(0);
            
            // The entry takes the advice's variable name, not the output interface's own name.
            CTRVaribleData data = convertToDataForBeforeAdvice(outputInterface,object.getBeforeAdviceId(),object.getVarName());
            dataList.add(data);
        }

    }
}
