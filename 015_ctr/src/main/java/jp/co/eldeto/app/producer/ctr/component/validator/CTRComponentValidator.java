/*
 * Validates a business process controller component by walking its nested element tree and
 * reporting each problem as a component marker, with a per-check item id and a formatted Japanese
 * message. Each annotated validate method uses a recursive collector that descends into Control
 * children to gather the elements it cares about, then checks them one by one. The checks cover
 * component references, duplicate return variable names, interface mappings, unmapped input items,
 * return variable names, if and loop conditions, catch exception ids, and whether try blocks catch
 * exactly the exceptions their bodies throw. The try check passes thrown exception ids up through
 * nested tries: an inner try reports only catches that match nothing and hands its uncaught ids to
 * the enclosing block.
 */
package jp.co.eldeto.app.producer.ctr.component.validator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator;
import jp.co.eldeto.app.producer.core.component.validator.IMComponentValidate;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Conditioned;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.mapping.CTRVaribleData;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.mapping.CTRVaribleUtil;
import jp.co.eldeto.app.producer.mapping.model.IFMModelTree;
import jp.co.eldeto.app.producer.mapping.util.IFMValidateErrorType;
import jp.co.eldeto.app.producer.mapping.util.MappingCommonComponentValidatorUtil;

import org.eclipse.emf.common.util.EList;

/**
 * Holds no instance state beyond the message constants; every check builds its own lists from the
 * component passed in, so the validate methods share nothing between calls.
 */
public class CTRComponentValidator extends AbstractComponentValidator {

  /**
   * In this template and the next three, {0} is the element name and {1} is a name reported by the
   * mapping validator.
   */
  private static final String SourceRemovedError = "{0}に対するマッピングにエラーがあります。マッピング元のモデル({1})は、削除または変更されました。 ";
  private static final String targetRemovedError = "{0}に対するマッピングにエラーがあります。マッピング先のモデル({1})は、削除または変更されました。 ";
  private static final String SourceChangedError = "{0}に対するマッピングにエラーがあります。マッピング元のモデル({1})構成が変更されました。 ";
  private static final String targetChangedError = "{0}に対するマッピングにエラーがあります。マッピング先のモデル({1})構成が変更されました。 ";
  /**
   * Takes only the element name; the reported names are not part of the text.
   */
  private static final String SourceTargetSameChangedWarning = "{0}に対するマッピングに不整合があります。マッピング画面を開いて保存しなおしてください。 ";

  /**
   * {0} is the element name; {1} and {2} are the two parts of a name reported as a nullable
   * mapping.
   */
  private static final String NullableMappingInfo = "{0}に対するマッピングは、{1}から{2}へのマッピングでが存在するため、実行時に NullPointerException が発生する可能性があります。  ";

  /**
   * {0} is the ender element name and {1} is the shared return variable name.
   */
  private static final String EndReturnNameDupName = "{0} は変数名({1})が重複しています。重複しないように設定してください。 ";
  /**
   * This template and the next are filled with the Java exception class name resolved from project
   * info.
   */
  private static final String TryCatchExceptionNotCatchError = "try-catch句において、発生する例外 ({0})がcatchされていません。  ";
  private static final String TryCatchNoExceptionError = "try-catch句において、発生しない例外 ({0})がcatchされています。 ";

  @Override
  public String getComponentFileExtension() {
    return "ctr";
  }

  @Override
  public Class<? extends Component> getValidateMethodParameterType() {
    return BizProcessControllerComponent.class;
  }

  @IMComponentValidate(defaultSeverity = 2, onAdded = true, onChanged = true)
  public void validateReferedComponent(BizProcessControllerComponent component) {
    // Starts from the top-level elements; the private overload recurses into nested controls.
    this.validateReferedComponent(component, component.getElements());
  }

  private void validateReferedComponent(BizProcessControllerComponent component,
      EList<BizProcessControllerElement> elements) {
    final String VALIDATE_ITEM_ID = "ReferedComponent";
    // A null list ends that branch without any marker.
    if(elements == null) return;
    for (BizProcessControllerElement aBizProcessControllerElement : elements) {
      // Function, controller and DAO call elements must point at a component; a missing reference
      // gives one marker per element.
      if (hasRefComonent(aBizProcessControllerElement)) {
        if (aBizProcessControllerElement.getComponent() == null) {
          createComponentMarker(component, VALIDATE_ITEM_ID,
              MessageFormat.format("{0} はコンポーネントの参照設定が行われていません。",
                  getElementName(aBizProcessControllerElement)));
        }
      }
      else {
        // Recursion happens only in the else branch, so the children of a referencing element are
        // never searched.
        if(aBizProcessControllerElement instanceof Control) {
          validateReferedComponent(component, ((Control)aBizProcessControllerElement).getControls());
        }
      }
    }
  }

  /**
   * True for the three element kinds that call another component: function, controller and DAO
   * elements.
   */
  private boolean hasRefComonent(BizProcessControllerElement element) {
    return element instanceof FunctionComponentElement
        || element instanceof BizProcessControllerComponentElement
        || element instanceof DaoComponentElement;
  }

  /**
   * 戻り値に設定する変数名が同じでないかチェックします。
   * @param component
   */
  @IMComponentValidate(defaultSeverity = 2, onAdded = true, onChanged = true)
  public void validateEndReturnValue(BizProcessControllerComponent component) {
    String VALIDATE_ITEM_ID = "EndReturnValue";
    // The map keeps the first ender element seen for each variable name; any later element with
    // the same name is a duplicate.
    List<EnderElement> allEnderElements = component.getAllEnderElements();
    List<EnderElement> errorList = new ArrayList<>();
    Map<String, EnderElement> map = new HashMap<>();
    for (EnderElement enderElement : allEnderElements) {
      // Enders with no output or no variable name take no part in the check.
      if (enderElement.getOutput() != null
          && enderElement.getOutput().getVariableName() != null) {
        String variableName = enderElement.getOutput().getVariableName();
        EnderElement element = map.get(variableName);
        if (element == null) {
          map.put(variableName, enderElement);
        } else {
          // Both the repeat and the first holder are flagged, and the contains check keeps the
          // first holder from being added twice. For example, if A, B and C all return x, A goes
          // in the map, B gives [B, A] and C gives [B, A, C], so three markers follow.
          errorList.add(enderElement);
          if (!errorList.contains(element)) {
            errorList.add(element);
          }
        }
      }
    }
    // One marker per flagged element, each naming that element and the variable name it shares.
    for (EnderElement element : errorList) {
      String elementName = getElementName(element);
      createComponentMarker(component, VALIDATE_ITEM_ID,
          MessageFormat.format(EndReturnNameDupName, elementName,
              element.getOutput().getVariableName()));
    }
  }

  @IMComponentValidate(defaultSeverity = 2, onAdded = true, onChanged = true)
  public void validateCtrMappingInfo(BizProcessControllerComponent component) {
    List<BizProcessControllerElement> elementList = new ArrayList<>();
    // Only elements that already carry mapping data are checked, at any nesting depth.
    getAllMappingedElement(component.getElements(), elementList);
    for (BizProcessControllerElement element : elementList) {
      this.checkMappingInfo(component, element);
    }

  }

  private void checkMappingInfo(BizProcessControllerComponent component,
      BizProcessControllerElement element) {
    BizProcessControllerElement bizElement = element;
    final String VALIDATE_ITEM_ID = "CtrMappingInfo";
    // A Sign takes its variables and display name from its containing element, but its mapping
    // data is still read from the Sign itself.
    if(element instanceof Sign){
      bizElement = (BizProcessControllerElement) element.eContainer();
    }
    // The available variables fill the left tree and the target variables fill the right tree.
    // Both trees are then compared with the element's stored mappings.
    CTRVaribleUtil util = new CTRVaribleUtil(bizElement, true);
    List<CTRVaribleData> targetDataList = util.getTargetDataList();
    List<CTRVaribleData> availableDataList = util.getAvailableDataList();
    EList<InterfaceMapping> mappingDatas = element.getMappingData();
    IFMModelTree leftTree = new IFMModelTree(true);
    IFMModelTree rightTree = new IFMModelTree(true);
    for (CTRVaribleData data : availableDataList) {
      leftTree.addElementForCtr(data.getInterface(), data.getIndex(), data.getName(), null);
    }
    for (CTRVaribleData data : targetDataList) {
      rightTree.addElementForCtr(data.getInterface(), data.getIndex(), data.getName(), null);
    }
    // Returns names grouped by error type; an empty map means nothing needs reporting for this
    // element.
    Map<IFMValidateErrorType,List<String>> result =  MappingCommonComponentValidatorUtil.validateIFMMapping(leftTree,
        rightTree, mappingDatas);
    if(result.isEmpty()){
      return;
    }
    String elementName = this.getElementName(bizElement);
    // Each name gives its own marker, so one element can get several markers of the same type.
    // Error types other than the six below make no marker.
    for(IFMValidateErrorType errorType : result.keySet()){
      List<String> names = result.get(errorType);
      for(String name:names){
        if(errorType == IFMValidateErrorType.SourceRemoved){
          createComponentMarker(component, VALIDATE_ITEM_ID,  MessageFormat.format(SourceRemovedError,elementName,name));
        }
        else if(errorType == IFMValidateErrorType.SourceChanged){
          createComponentMarker(component, VALIDATE_ITEM_ID,  MessageFormat.format(SourceChangedError,elementName,name));
        }
        else if(errorType == IFMValidateErrorType.TargetRemoved){
          createComponentMarker(component, VALIDATE_ITEM_ID,  MessageFormat.format(targetRemovedError,elementName,name));
        }
        else if(errorType == IFMValidateErrorType.TargetChanged){
          createComponentMarker(component, VALIDATE_ITEM_ID,  MessageFormat.format(targetChangedError,elementName,name));
        }
        else if(errorType == IFMValidateErrorType.Changed_Warning){
          // Uses its own item id and only the element name, so several names of this type give
          // identical messages.
          createComponentMarker(component, "MappingSameTypeChange",  MessageFormat.format(SourceTargetSameChangedWarning,elementName));
        }
        else if(errorType == IFMValidateErrorType.NullableMappingWarning){
          // Expects a name of the form source|target; the first two parts fill {1} and {2}.
          String[] infos = name.split("\\|");
          createComponentMarker(component, "NullableMapping",  MessageFormat.format(NullableMappingInfo,elementName, infos[0] ,infos[1]));
        }
      }
    }
  }

  @IMComponentValidate(defaultSeverity = -1, onAdded = true, onChanged = true)
  public void validateCtrMappingOfInputModel(BizProcessControllerComponent component) {
    List<BizProcessControllerElement> elementList = new ArrayList<>();
    // Collects every element, at any depth, that IFMUtil.needMapping accepts.
    getAllNeedMappingElement(component.getElements(),elementList);
    for (BizProcessControllerElement element : elementList) {
      this.checkElementInputmodelMapping(component,  element);
    }
  }


  private void checkElementInputmodelMapping(
      BizProcessControllerComponent component, BizProcessControllerElement element) {
    final String VALIDATE_ITEM_ID = "CtrMappingOfInputModel";
    // Only the target side is built here. A false result from the check gives one marker saying
    // the element has unmapped items.
    CTRVaribleUtil util = new CTRVaribleUtil(element, true);
    List<CTRVaribleData> targetDataList = util.getTargetDataList();
    List<InterfaceMapping> mappingList =  IFMUtil.getMappingFromBizControlerElement(element);
    IFMModelTree rightTree = new IFMModelTree(true);
    for (CTRVaribleData data : targetDataList) {
      rightTree.addElementForCtr(data.getInterface(), data.getIndex(), data.getName(), null);
    }
    boolean result = MappingCommonComponentValidatorUtil.validateInputModelNotMapping(rightTree, mappingList);
    String elementName = this.getElementName(element);
    if(!result){
      createComponentMarker(component, VALIDATE_ITEM_ID,  MessageFormat.format("{0}に対して、マッピングされていない項目があります。 ",elementName));
    }
  }

  /**
   * Pre-order walk: an element is added before its children, and Control children are visited
   * whether or not the parent matched.
   */
  private void getAllNeedMappingElement(EList<BizProcessControllerElement> elements, List<BizProcessControllerElement> elementList) {
    for (BizProcessControllerElement element : elements) {
      if(IFMUtil.needMapping(element)){
        elementList.add(element);
      }
      if(element instanceof Control){
        getAllNeedMappingElement(((Control) element).getControls(),elementList);
      }
    }
  }

  /**
   * Same walk as getAllNeedMappingElement, selecting elements whose mapping list is non-empty.
   */
  private void getAllMappingedElement(List<BizProcessControllerElement> elements, List<BizProcessControllerElement> elementList) {
    for (BizProcessControllerElement element : elements) {
      if(element.getMappingData() != null
          && element.getMappingData().size() > 0){
        elementList.add(element);
      }
      if(element instanceof Control){
        getAllMappingedElement(((Control) element).getControls(),elementList);
      }
    }
  }

  @IMComponentValidate(defaultSeverity = 2, onAdded = false, onChangedOnlyIFChanged = true, onChanged = true)
  public void validateFcBizReturnValue(BizProcessControllerComponent component) {
    final String VALIDATE_ITEM_ID = "FcBizReturnValue";
    List<BizProcessControllerElement> elementList = new ArrayList<>();
    getAllFcBizElement(component.getElements(), elementList);
    for (BizProcessControllerElement element : elementList) {
      // Skips elements whose reference is unset or no longer exists; validateReferedComponent
      // reports the unset case.
      if(element.getComponent() == null || !element.getComponent().exist()) continue;
      Component subComponent = element.getComponent().getComponent();
      // Only the first output decides: no outputs, or a void first output, means no return
      // variable is required.
      if(subComponent.getOutputs().size() == 0) continue;
      if(subComponent.getOutputs().get(0).getType() == InterfaceType.TYPE_VOID) continue;
      // Label for the message. FC stays the default, and the branches below change it to BIZ or
      // DAO.
      String type="FC";
      if(element instanceof FunctionComponentElement){
        FunctionComponentElement fc  = (FunctionComponentElement) element;
        // A name made only of spaces counts as missing because of the trim.
        if(fc.getReturnVarName() != null && fc.getReturnVarName().trim().length() > 0){
          continue;
        }
      }
      else if(element instanceof BizProcessControllerComponentElement){
        type="BIZ";
        BizProcessControllerComponentElement biz  = (BizProcessControllerComponentElement) element;
        if(biz.getReturnVarName() != null && biz.getReturnVarName().trim().length() > 0){
          continue;
        }
      }
      else if(element instanceof DaoComponentElement){
        type="DAO";
        DaoComponentElement dao  = (DaoComponentElement) element;
        if(dao.getReturnVarName() != null && dao.getReturnVarName().trim().length() > 0){
          continue;
        }
      }
      // Reached by every referencing element that has a non-void first output and no return
      // variable name set.
      createComponentMarker(component,VALIDATE_ITEM_ID,MessageFormat.format("{0}({1}) の戻り値の変数名が設定されていません。",  getElementName(element),type));
    }
  }

  /**
   * IFとElseIFの条件のチェック
   * @param component
   */
  @IMComponentValidate(defaultSeverity = 2, onAdded = false, onChangedOnlyIFChanged = true, onChanged = true)
  public void validateIfElseIFCondition(BizProcessControllerComponent component) {
    final String VALIDATE_ITEM_ID = "IfElseIFCondition";
    List<BizProcessControllerElement> elementList = new ArrayList<>();
    // Shares this collector with validateForCondition; each check then filters the Conditioned
    // elements by kind.
    getAllConditionedElement(component.getElements(),elementList);
    for (BizProcessControllerElement element : elementList) {
      if(element instanceof IF || element instanceof ElseIF){
        Conditioned conditioned = (Conditioned) element;
        // A null condition, a null expression or a blank expression all produce the same marker.
        if(conditioned.getCondition() == null
            || conditioned.getCondition().getJavaExpression() == null
            || conditioned.getCondition().getJavaExpression().trim().length() == 0){
          createComponentMarker(component, VALIDATE_ITEM_ID,MessageFormat.format("{0} の条件が設定されていません。  ", getElementName(element)));
        }
      }
    }
  }

  /**
   * Collects Conditioned elements at any depth and keeps walking into their children as well.
   */
  private void getAllConditionedElement(EList<BizProcessControllerElement> elements, List<BizProcessControllerElement> elementList) {
    for (BizProcessControllerElement element : elements) {
      if(element instanceof Conditioned){
        elementList.add(element);
      }
      if(element instanceof Control){
        getAllConditionedElement(((Control) element).getControls(),elementList);
      }
    }
  }

  @IMComponentValidate(defaultSeverity = 2, onAdded = false, onChangedOnlyIFChanged = true, onChanged = true)
  public void validateForCondition(BizProcessControllerComponent component) {
    final String VALIDATE_ITEM_ID = "ForCondition";
    List<BizProcessControllerElement> elementList = new ArrayList<>();
    getAllConditionedElement(component.getElements(),elementList);
    for (BizProcessControllerElement element : elementList) {
      if(element instanceof For || element instanceof While){
        Conditioned conditioned = (Conditioned) element;
        // Starts true and turns false at the first missing part. The groups are checked in the
        // order start, step, item, end, and the later groups are skipped once one fails.
        boolean result = true;
        // A loop with no java settings at all fails at once.
        if(conditioned.getJava() == null){
          result = false;
        }
        else {
          if(conditioned.getJava().getStart() == null){
            result = false;
          }
          else {
            // Start needs a non-blank variable, type and value.
            if(StringUtil.isNullOrBlank(conditioned.getJava().getStart().getVariable())) {
              result = false;
            }
            else if(StringUtil.isNullOrBlank(conditioned.getJava().getStart().getType())) {
              result = false;
            }
            else if(StringUtil.isNullOrBlank(conditioned.getJava().getStart().getValue())) {
              result = false;
            }
          }

          if(result){
            // Step needs a non-blank variable, virtual and value.
            if(conditioned.getJava().getStep() == null){
              result = false;
            }
            else {
              if(StringUtil.isNullOrBlank(conditioned.getJava().getStep().getVariable())) {
                result = false;
              }
              else if(StringUtil.isNullOrBlank(conditioned.getJava().getStep().getVirtual())) {
                result = false;
              }
              else if(StringUtil.isNullOrBlank(conditioned.getJava().getStep().getValue())) {
                result = false;
              }
            }
          }

          if(result){
            // Item needs a non-blank variable, type and value, plus an interface whose variable
            // name is set.
            if(conditioned.getJava().getItem() == null){
              result = false;
            }
            else {
              if(StringUtil.isNullOrBlank(conditioned.getJava().getItem().getVariable())) {
                result = false;
              }
              else if(StringUtil.isNullOrBlank(conditioned.getJava().getItem().getType())) {
                result = false;
              }
              else if(StringUtil.isNullOrBlank(conditioned.getJava().getItem().getValue())) {
                result = false;
              }
              else if(conditioned.getJava().getItem().getInterface() == null) {
                result = false;
              }
              else if(StringUtil.isNullOrBlank(conditioned.getJava().getItem().getInterface().getVariableName())) {
                result = false;
              }
            }
          }

          if(result){
            // End needs a non-blank variable, repeat and value.
            if(conditioned.getJava().getEnd() == null){
              result = false;
            }
            else {
              if(StringUtil.isNullOrBlank(conditioned.getJava().getEnd().getVariable())) {
                result = false;
              }
              else if(StringUtil.isNullOrBlank(conditioned.getJava().getEnd().getRepeat())) {
                result = false;
              }
              else if(StringUtil.isNullOrBlank(conditioned.getJava().getEnd().getValue())) {
                result = false;
              }
            }
          }
        }
        // Whichever part is missing, each failing loop element gets one marker.
        if(!result){
          createComponentMarker(component, VALIDATE_ITEM_ID,MessageFormat.format("{0} の条件設定が行われていません。 ", getElementName(element)));
        }
      }
    }
  }

  @IMComponentValidate(defaultSeverity = 2, onAdded = false, onChangedOnlyIFChanged = true, onChanged = true)
  public void validateCatchException(BizProcessControllerComponent component) {
    final String VALIDATE_ITEM_ID = "CatchException";
    List<Catch> elementList = new ArrayList<>();
    getAllCatchElement(component.getElements(),elementList);
    for (Catch element : elementList) {
      // Blank ids count as missing because of the trim.
      if(element.getExceptionId() == null || element.getExceptionId().trim().length() == 0){
        createComponentMarker(component, VALIDATE_ITEM_ID,MessageFormat.format("{0} の例外が設定されていません。", getElementName(element)));
      }
    }
  }

  /**
   * Collects function, controller and DAO elements at any depth, using the same test as
   * hasRefComonent.
   */
  private void getAllFcBizElement(List<BizProcessControllerElement> elements, List<BizProcessControllerElement> elementList) {
    for (BizProcessControllerElement element : elements) {
      if(hasRefComonent(element)){
        elementList.add(element);
      }
      if(element instanceof Control){
        getAllFcBizElement(((Control) element).getControls(),elementList);
      }
    }

  }

  /**
   * Finds Catch elements at any depth, including those of nested try blocks.
   */
  private void getAllCatchElement(List<BizProcessControllerElement> elements, List<Catch> elementList) {
    for (BizProcessControllerElement element : elements) {
      if(element instanceof Catch){
        elementList.add((Catch) element);
      }
      if(element instanceof Control){
        getAllCatchElement(((Control) element).getControls(),elementList);
      }
    }
  }

  /**
   * Has an empty body; markers with the item id MappingSameTypeChange are created by
   * checkMappingInfo.
   */
  @IMComponentValidate(defaultSeverity = 1, onAdded = true, onChanged = true)
  public void validateMappingSameTypeChange(BizProcessControllerComponent component) {
  }


  /**
   * Has an empty body; markers with the item id NullableMapping are created by checkMappingInfo.
   */
  @IMComponentValidate(defaultSeverity = 0, onAdded = true, onChanged = true)
  public void validateNullableMapping(BizProcessControllerComponent component) {
  }

  @IMComponentValidate(defaultSeverity = 2, onAdded = true, onChanged = true)
  public void validateTryCatchException(BizProcessControllerComponent component) {
    final String VALIDATE_ITEM_ID = "TryCatchException";
    // Project info resolves exception ids to FCException entries, whose Java class names go into
    // the messages.
    ApplicationProducerProjectInfoImpl info
    = new ApplicationProducerProjectInfoImpl(component.getProducerId());
    if(info == null) return;
    List<BizProcessControllerElement> trys = new ArrayList<>();
    // Only outermost try blocks are collected here. Tries nested in a try body are handled through
    // getElementsThrowsExceptions, and tries inside catch or finally bodies through
    // checkInnerTrys.
    getAllOuterTry(component.getElements(), trys);
    for (BizProcessControllerElement tryElement : trys) {
      this.checkTryElement(component, (Control) tryElement, VALIDATE_ITEM_ID, info);
    }
  }

  /**
   * Matches the exceptions thrown in the try body against the ids caught by its catch clauses. It
   * reports catches that match nothing and thrown ids that no catch takes.
   */
  private void checkTryElement(BizProcessControllerComponent component, Control tryControlElement,
      String VALIDATE_ITEM_ID, ApplicationProducerProjectInfoImpl info) {
    EList<BizProcessControllerElement> elements = tryControlElement.getControls();
    List<String> throwExceptions = new ArrayList<>();
    List<String> throwOutExceptions  = new ArrayList<>();
    List<String> catchExceptions  = new ArrayList<>();
    // A try block's children are split by kind: the TRY body, Catch clauses and Finally.
    for (BizProcessControllerElement element : elements) {
      if(element instanceof TRY){
        // Gathers the distinct exception ids thrown by the body, including those passed out of
        // nested try blocks.
        getElementsThrowsExceptions(component, ((TRY) element).getControls(), throwExceptions, info, VALIDATE_ITEM_ID);
      }
      else if(element instanceof Catch){
        Catch catchElement  = (Catch) element;
        String exceptionId = catchElement.getExceptionId();
        // Null or empty ids are not added, so a catch without an exception takes part in no match.
        if(exceptionId != null && exceptionId.length() > 0){
          catchExceptions.add(exceptionId);
        }
        // Catch and finally bodies add nothing to the thrown list here; only the try blocks inside
        // them are checked, each on its own.
        checkInnerTrys(component, catchElement.getControls(), VALIDATE_ITEM_ID, info);
      }
      else if(element instanceof Finally){
        checkInnerTrys(component, ((Finally) element).getControls(), VALIDATE_ITEM_ID, info);
      }
    }
    // For example, if the body throws E1 and E2 and the catches take E1 and E3, E1 is matched and
    // removed, E2 goes to throwOutExceptions, and E3 is left in catchExceptions.
    for (String exceptionId : throwExceptions) {
      if(catchExceptions.contains(exceptionId)){
        // remove(Object) drops only the first match, so a second catch of the same id stays and is
        // later reported as catching nothing.
        catchExceptions.remove(exceptionId);
      }
      else {
        if(!throwOutExceptions.contains(exceptionId)){
          throwOutExceptions.add(exceptionId);
        }
      }
    }
    // Leftover catch ids match no thrown exception. Ids that project info cannot resolve give no
    // marker.
    for (String exceptionId : catchExceptions) {
      FCException exception = info.getFCException(exceptionId);
      if(exception != null ){
        createComponentMarker(component, VALIDATE_ITEM_ID,MessageFormat.format(TryCatchNoExceptionError,exception.getJavaExceptionClassName()));
      }
    }
    // Thrown ids that no catch took are reported as uncaught, one marker per distinct id that can
    // be resolved.
    for (String exceptionId : throwOutExceptions) {
      FCException exception = info.getFCException(exceptionId);
      if(exception != null ){
        createComponentMarker(component, VALIDATE_ITEM_ID,MessageFormat.format(TryCatchExceptionNotCatchError,exception.getJavaExceptionClassName()));
      }
    }
  }

  /**
   * Checks each outermost try found inside a catch or finally body as its own try block.
   */
  private void checkInnerTrys(BizProcessControllerComponent component, List<BizProcessControllerElement> elements,
      String VALIDATE_ITEM_ID, ApplicationProducerProjectInfoImpl info) {
    List<BizProcessControllerElement> innerTrys = new ArrayList<>();
    getAllOuterTry(elements, innerTrys);
    for (BizProcessControllerElement innerTry : innerTrys) {
      checkTryElement(component, (Control) innerTry, VALIDATE_ITEM_ID, info);
    }
  }


  /**
   * Handles a try block found inside another try body. Instead of reporting uncaught ids, it
   * returns them, so the enclosing block decides whether they are caught.
   */
  private List<String> checkTryControlElement(BizProcessControllerComponent component, Control tryControlElement,
      String VALIDATE_ITEM_ID, ApplicationProducerProjectInfoImpl info) {
    EList<BizProcessControllerElement> elements = tryControlElement.getControls();
    List<String> throwExceptions   = new ArrayList<>();
    List<String> throwOutExceptions = new ArrayList<>();
    List<String> catchExceptions    = new ArrayList<>();
    for (BizProcessControllerElement element : elements) {
      if(element instanceof TRY){
        getElementsThrowsExceptions(component, ((TRY) element).getControls(), throwExceptions, info, VALIDATE_ITEM_ID);
      }
      else if(element instanceof Catch){
        Catch catchElement  = (Catch) element;
        String exceptionId = catchElement.getExceptionId();
        if(exceptionId != null && exceptionId.length() > 0){
          catchExceptions.add(exceptionId);

        }
        // Unlike checkTryElement, this adds exceptions thrown in catch and finally bodies to the
        // escaping list.
        getElementsThrowsExceptions(component, ((Catch) element).getControls(), throwOutExceptions, info, VALIDATE_ITEM_ID);
      }
      else if(element instanceof Finally){
        getElementsThrowsExceptions(component, ((Finally) element).getControls(), throwOutExceptions, info, VALIDATE_ITEM_ID);
      }
    }

    for (String exceptionId : throwExceptions) {
      if(catchExceptions.contains(exceptionId)){
        catchExceptions.remove(exceptionId);
      }
      else {
        if(!throwOutExceptions.contains(exceptionId)){
          throwOutExceptions.add(exceptionId);
        }
      }
    }
    // Only catches that match nothing are reported at this level; uncaught ids are left for the
    // outer block.
    for (String exceptionId : catchExceptions) {
      FCException exception = info.getFCException(exceptionId);
      if(exception != null ){
        createComponentMarker(component, VALIDATE_ITEM_ID,MessageFormat.format(TryCatchNoExceptionError,exception.getJavaExceptionClassName()));
      }
    }
    // Holds the unmatched body exceptions plus everything thrown by the catch and finally bodies,
    // with no duplicates.
    return throwOutExceptions;
  }


  /**
   * Stops at the first try on each path, so a try nested inside another is not collected;
   * non-Control elements are ignored.
   */
  private void getAllOuterTry(List<BizProcessControllerElement> elementList, List<BizProcessControllerElement> trys) {
    for (BizProcessControllerElement element : elementList) {
      if(element instanceof Control){
        if(IFMUtil.isTryControlElement(element)){
          trys.add(element);
        }
        else {
          this.getAllOuterTry(((Control) element).getControls(),trys);
        }
      }
    }
  }

  /**
   * Appends each thrown id once, keeping the order in which ids are first seen. Only function and
   * DAO elements add ids directly; other elements add nothing unless they are try blocks or
   * Controls.
   */
  private void getElementsThrowsExceptions(BizProcessControllerComponent component,List<BizProcessControllerElement> elementList, List<String> throwsExceptionList,
      ApplicationProducerProjectInfoImpl info,String VALIDATE_ITEM_ID) {
    for (BizProcessControllerElement element : elementList) {
      if(element instanceof FunctionComponentElement){
        // Unset or missing references add no exceptions.
        if(element.getComponent() == null || !element.getComponent().exist()) continue;
        // The reference of a function element must resolve to a FunctionComponent, or the cast
        // fails.
        FunctionComponent functionComponent = (FunctionComponent) element.getComponent().getComponent();
        EList<String> exceptionIds = functionComponent.getThrownExceptionIds();
        for(String exceptionId : exceptionIds){
          if(!throwsExceptionList.contains(exceptionId)){
            throwsExceptionList.add(exceptionId);
          }
        }
      }
      else if(element instanceof DaoComponentElement){
        if(element.getComponent() == null || !element.getComponent().exist()) continue;
        // The reference of a DAO element must resolve to a DAOComponent, or the cast fails.
        DAOComponent daoComponent = (DAOComponent) element.getComponent().getComponent();
        EList<String> exceptionIds = daoComponent.getThrownExceptionIds();
        for(String exceptionId : exceptionIds){
          if(!throwsExceptionList.contains(exceptionId)){
            throwsExceptionList.add(exceptionId);
          }
        }
      }
      else if(IFMUtil.isTryControlElement(element)){
        List<String> exceptionList = checkTryControlElement(component, (Control) element, VALIDATE_ITEM_ID, info);
        for (String exceptionId : exceptionList) {
          if(!throwsExceptionList.contains(exceptionId)){
            throwsExceptionList.add(exceptionId);
          }
        }
      }
      else if(element instanceof Control){
        // Any other Control is walked through, so calls inside its branches count as thrown by the
        // enclosing body.
        this.getElementsThrowsExceptions(component, ((Control)element).getControls(), throwsExceptionList, info, VALIDATE_ITEM_ID);
      }
    }
  }

}
