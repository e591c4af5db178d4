/*
 * Validates a web-service mapping component (file extension "wsm") against the current state of
 * the SOAP service process it belongs to. validateWSMInformation resolves the mapping's single
 * referenced component and derives a "ws" reference from it. It then finds the process edge whose
 * index matches the mapping component's id. Two passes compare that edge's current source and
 * target with what the mapping stored: checkConnectionSourceTargetChange checks the connection and
 * its ports, and checkMapping checks the mapping trees. The resulting messages become markers on
 * the ws reference, while nullable-mapping and same-type-change warnings are marked directly under
 * their own item IDs.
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
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.model.IFMModelTree;
import jp.co.eldeto.app.producer.mapping.util.IFMValidateErrorType;
import jp.co.eldeto.app.producer.mapping.util.MappingCommonComponentValidatorUtil;

import org.eclipse.emf.common.util.EList;

public class WSMComponentValidator extends AbstractComponentValidator {

	/**
	 * The message templates below are filled by MessageFormat.format with the operation name as
	 * {0}, the source element name as {1} and the target element name as {2}. Where a template has
	 * {3} or {4}, they receive a component or port id and a variable name, in the order each
	 * caller passes them.
	 */
	private static final String StartParameterVarNameChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。マッピング元のSTARTのパラメータ変数({3})は削除または変更されました。 "; 

	private static final String StartParameterModelChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。マッピング元のSTARTのパラメータ変数({3})は型が変更されました。 "; 

	private static final String EndParameterVarNameChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。マッピング先のEND変数({3})は削除または変更されました。 "; 

	private static final String EndParameterModelChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。マッピング先のEND変数({3})は型が変更されました。 "; 

	private static final String ConnectionSourceChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。コネクションの接続元が付け替えられました。 "; 

	private static final String ConnectionTargetChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。コネクションの接続先が付け替えられました。 "; 

	private static final String ConnectionSourceRefChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。マッピング元のコンポーネントの参照が変更されました。 "; 

	private static final String ConnectionTargetRefChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。マッピング先のコンポーネントの参照が変更されました。 "; 

	private static final String CtrStartVarNameChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。マッピング先({3})のSTART変数名（{4}）が変更されました。  "; 

	private static final String CtrEndVarNameChange =  "{0}内の{1} -> {2} 間でマッピングにエラーがあります。マッピング元({3})のEND変数名（{4}）が変更または削除されました。 "; 

	private static final String CtrStartModelChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。マッピング先({3})のSTARTのモデルが変更されました。"; 

	private static final String CtrEndModelChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。マッピング元({3})のEND({4})のモデルが変更されました。   "; 
	
	private static final String CtrStartModelStructureChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。マッピング先({3})のSTARTのモデルの構成が変更されました。 "; 

	private static final String CtrEndModelStructureChange =  "{0}内の {1} -> {2} 間でマッピングにエラーがあります。マッピング元({3})のEND({4})のモデルの構成が変更されました。"; 

	private static final String MappingSameTypeChange =  "{0}内の {1} -> {2} 間のマッピング情報に不整合が発生しています。マッピング画面を開いて確認してください。  "; 

	/**
	 * {3} and {4} receive the two halves of a port's selectInfo string, split at the "|" character
	 * inside checkMapping.
	 */
	private static final String NullableMappingInfo =  "{0}内の{1} -> {2} 間のマッピングは、{3}から{4}へのマッピングが存在するため、実行時に NullPointerException が発生する可能性があります。  "; 

	@Override
	public String getComponentFileExtension() {
		// Names the component file type these checks are registered for.
		return "wsm";
	}

	@Override
	public Class<? extends Component> getValidateMethodParameterType() {
		// Validation methods of this class receive their argument typed as an
		// InterfaceMappingComponent.
		return InterfaceMappingComponent.class;
	}

	/**
	 * Empty body: the annotation declares the check with its severity and triggers, but the method
	 * itself adds no markers.
	 */
	@IMComponentValidate(defaultSeverity=2, onAdded=true)
	public void validateCommon_ComponentIDFormat(Component component){
		//do not use method.
	}

	@IMComponentValidate(defaultSeverity=2, onAdded=true, onChanged=true)
	public void validateCommon_RefComponentExists(Component component){
		//do not use method.
	}

	@IMComponentValidate(defaultSeverity=2, onAdded=true, onChanged=true)
	public void validateCommon_RefComponentExistsWithoutOuterProjects(Component component){
		//do not use method.
	}

	@IMComponentValidate(defaultSeverity=2, onAdded=true, onChanged=true,onChangedOnlyIFChanged=true)
	public void validateCommon_ComponentInterfacesFileExists(Component component){
		//do not use method.
	}

	 /**
	  * Also empty; markers for mapping inconsistencies and nullable mappings are created from
	  * checkMapping instead.
	  */
	 @IMComponentValidate(
			 defaultSeverity=1, onAdded=true, onChanged=true)
	 public void validateMappingSameTypeChange(InterfaceMappingComponent component){
			//do not use me
	}

	 @IMComponentValidate(
			 defaultSeverity=0, onAdded=true, onChanged=true)
	 public void validateNullableMapping(InterfaceMappingComponent component){
			//do not use me
	}

	
	/**
	 * Builds a fresh "ws" reference by dropping the last dot-separated segment of the referenced
	 * component's id, keeping its producer id. For example, id "pkg.svc.op" gives ws id "pkg.svc".
	 * The method returns null when there is no reference, when the id is null or empty, or when
	 * the id contains no dot.
	 */
	private RefComponent getWsRefComponent(InterfaceMappingComponent component){

		RefComponent sopRefComponent = getSopRefComponent(component);
		if( sopRefComponent == null ){
			return null;
		}
		
		String id = sopRefComponent.getId();
		if( id == null || id.length() == 0 ){
			return null;
		}
		
		int index = id.lastIndexOf(".");
		String wsId = null;
		if(index == -1){
			return null;
		}else{
			wsId = id.substring(0, index);
		}
		RefComponent refComponent = ModelFactory.eINSTANCE.createRefComponent();
		refComponent.setFileExtension("ws");
		refComponent.setId(wsId);
		refComponent.setProducerId(sopRefComponent.getProducerId());
		
		return refComponent;
	}
	
	/**
	 * Returns null for zero referenced components and the only entry for exactly one; two or more
	 * throw an ApplicationProducerProductUnexpectedException.
	 */
	private RefComponent getSopRefComponent(InterfaceMappingComponent component){
		List<RefComponent> refedComponents = component.getRefedComponents();
		if( refedComponents.size() == 0 ){
			return null;
		}
		if( refedComponents.size() == 1 ){
			return refedComponents.get(0);
		}
		throw new ApplicationProducerProductUnexpectedException("ありえない..");
	}
	
	/**
	 * Resolves the referenced component only when it exists; the cast throws ClassCastException if
	 * the resolved component is not a SoapService.
	 */
	private SoapService getSoapComponent(InterfaceMappingComponent component){

		RefComponent sopRefComponent = getSopRefComponent(component);
		if( sopRefComponent != null ){
			if( sopRefComponent.exist() ){
				return (SoapService)sopRefComponent.getComponent();
			}
		}
		return null;
	}
	
	/**
	 * Entry check. It resolves the ws reference and the process edge for this mapping, runs both
	 * comparison passes, and marks every collected message on the ws reference.
	 */
	@IMComponentValidate(defaultSeverity=2, onChanged=true,onChangedOnlyIFChanged=true )
	public void validateWSMInformation(InterfaceMappingComponent component ){

		final String VALIDATE_ITEM_ID =  "WSMInformation";

		// Without a resolvable, existing ws reference there is nothing to attach markers to, so
		// the check stops silently.
		RefComponent markTargetComponent = getWsRefComponent(component);
		if( markTargetComponent == null ){
			return ;
		}
		
		if( markTargetComponent.exist() == false ){
			return;
		}
		final SoapService soapComponent = getSoapComponent(component);

		// The index is derived from the mapping component's id and selects which edge of the SOAP
		// process this mapping describes.
		String index = MappingCommonComponentValidatorUtil.getIfmIndex(component.getId());

		Component usedComponent = markTargetComponent.getComponent();
		// Only an AbstractComponent is checked; anything else ends the validation without markers.
		if( (usedComponent == null) || !(usedComponent instanceof AbstractComponent) ){
			return;
		}
		DirectedEdge edgeElement = MappingCommonComponentValidatorUtil.getEdgeFromProcessComponentWithIndex(soapComponent, index);
		// Both ends of the edge are needed, because every message names the source and the target.
		if( (edgeElement == null) || (edgeElement.getEdgeSource() == null) || (edgeElement.getEdgeTarget() == null) ){
			return;
		}

		AbstractElement source = edgeElement.getEdgeSource();
		AbstractElement target = edgeElement.getEdgeTarget();

		List<String> errorList = checkWsmFile(component,source,target,soapComponent);
		
		// Each message becomes its own marker under item ID "WSMInformation", so one mapping can
		// carry several markers.
		for(String errorMessage :errorList){
			createComponentMarker(component, VALIDATE_ITEM_ID,errorMessage, markTargetComponent);
		}
	}
	
	
	/**
	 * Runs the connection checks first and the mapping checks second, so connection messages
	 * precede mapping messages in the returned list.
	 */
	private List<String> checkWsmFile(InterfaceMappingComponent ifmComponent,AbstractElement  source, AbstractElement target,SoapService soapComponent){
			List<String> errorList = new ArrayList<>();
			//接続元、接続先が付け替えられていないか（かつ、参照するコンポーネントが変わっていないか）
			checkConnectionSourceTargetChange(ifmComponent,source,target,soapComponent,errorList);
			
			//マッピングエラーチェック
			checkMapping(ifmComponent,source,target,soapComponent,errorList);
			
			return errorList;
	}
	
	/**
	 * Only the first interface model's mappings are examined; with no model or no mappings, no
	 * mapping error is reported.
	 */
	private void checkMapping(InterfaceMappingComponent ifmComponent,AbstractElement  source, AbstractElement target,SoapService soapComponent,List<String> errorList){

		if( ifmComponent.getInterfaceModels().isEmpty() ){
			return;
		}
		if( ifmComponent.getInterfaceModels().get(0).getMappings().isEmpty() ){
			return;
		}
		EList<InterfaceMapping> mappings = ifmComponent.getInterfaceModels().get(0).getMappings();
		
		String sourceName =  getElementName(source);
		String targetName = getElementName(target);
		String operationName = soapComponent.getService();
		
		// The left and right trees start empty and are filled by addMappingTreeData from the
		// source and target data gathered below.
		final IFMModelTree right = new IFMModelTree(false);
		final IFMModelTree left = new IFMModelTree(false);
		
		List<InterfacePort> processIndirectPorts = null;
		Interface sourceData = null;
		Interface targetData = null;
		// A START source contributes only the ports taken from the SOAP start element, and
		// sourceData stays null. A CTR source contributes the interface chosen by the stored
		// direct input's selectInfo, plus its indirect ports only when that interface is found.
		if (source instanceof StartElement){
			processIndirectPorts = new ArrayList<InterfacePort>();
			IFMUtil.getDataFromSoapStart((StartElement)source, processIndirectPorts);
		}else if(source instanceof CtrElement){

			if( (source.getComponent() != null) && source.getComponent().exist() && (ifmComponent.getDirectInput() != null) ){
				sourceData = IFMUtil.getInterfaceFromComponent(source.getComponent().getComponent(),ifmComponent.getDirectInput().getSelectInfo(), true );
			}
			if( sourceData != null ){
				processIndirectPorts = MappingCommonComponentValidatorUtil.getProcessIndirectPorts(source);
			}
		}
		
		// For a CTR target the first input of the referenced component is used, but only while an
		// output is stored. For an END target the SOAP service's first output is used. Any other
		// target leaves targetData null.
		if (target instanceof CtrElement){
			if ((target.getComponent() != null) && target.getComponent().exist() && (ifmComponent.getOutput() != null) ){
				EList<Interface> inputs = target.getComponent().getComponent().getInputs();
				if (inputs.size() > 0){
					targetData = inputs.get(0);
				}
			}
		}else if( target instanceof EndElement ){
			if( !soapComponent.getOutputs().isEmpty() ){
				targetData = soapComponent.getOutputs().get(0);
			}
		}

		MappingCommonComponentValidatorUtil.addMappingTreeData( sourceData,source.getIdx(), targetData , target.getIdx(), processIndirectPorts, left, right);
		// The result maps each detected error type to the ports affected by it.
		Map<IFMValidateErrorType, List<InterfacePort>> result = MappingCommonComponentValidatorUtil.validateIFMComponentMapping(left, right, mappings, ifmComponent);
	
		// Each affected port yields one message. NullableMappingWarning and Changed_Warning ports
		// are marked immediately under their own item IDs, and the continue statements keep them
		// out of errorList. Those markers are created only when the ws reference resolves.
		for (IFMValidateErrorType errorType : result.keySet()) {
			// The message is reset once per error type; a type that matches none of the branches
			// below appends this empty string for each of its ports.
			String errorMessage = ""; 
			List<InterfacePort> list = result.get(errorType);
			for (InterfacePort port : list) {

				if( errorType == IFMValidateErrorType.CtrStartVarNameChange){
					errorMessage = MessageFormat.format(  CtrStartVarNameChange,   operationName, sourceName, targetName,port.getPortInfor().getId(), port.getXsdInfor().getVariableName());
				}else if( errorType == IFMValidateErrorType.CtrStartModelStructureChange){
					errorMessage = MessageFormat.format(CtrStartModelStructureChange,  operationName, sourceName, targetName,port.getPortInfor().getId());
				}else if( errorType == IFMValidateErrorType.CtrEndVarNameChange){
					errorMessage = MessageFormat.format(CtrEndVarNameChange,  operationName, sourceName, targetName,port.getPortInfor().getId(), port.getXsdInfor().getVariableName());
				}else if( errorType == IFMValidateErrorType.CtrEndModelStructureChange){
					
					errorMessage = MessageFormat.format(CtrEndModelStructureChange,  operationName, sourceName, targetName,port.getPortInfor().getId(), port.getXsdInfor().getVariableName());
				}else if( errorType == IFMValidateErrorType.CtrEndModelChange){
					
					errorMessage = MessageFormat.format(CtrEndModelChange,  operationName, sourceName, targetName,port.getPortInfor().getId(), port.getXsdInfor().getVariableName());
				}else if( errorType == IFMValidateErrorType.CtrStartModelChange){
					errorMessage = MessageFormat.format(CtrStartModelChange,  operationName, sourceName, targetName,port.getPortInfor().getId());
				}else if( errorType == IFMValidateErrorType.WsStartParameterNameChange){
					errorMessage = MessageFormat.format(StartParameterVarNameChange,  operationName , sourceName, targetName,port.getXsdInfor().getVariableName());
				}else if( errorType == IFMValidateErrorType.WsStartParameterModelChange){
					errorMessage = MessageFormat.format(StartParameterModelChange,  operationName , sourceName, targetName,port.getXsdInfor().getVariableName());
				
				}else if( errorType == IFMValidateErrorType.EndParameterVarNameChange){
					errorMessage = MessageFormat.format(EndParameterVarNameChange,  operationName , sourceName, targetName,port.getXsdInfor().getVariableName());
				}else if( errorType == IFMValidateErrorType.EndParameterModelChange){
					errorMessage = MessageFormat.format(EndParameterModelChange,  operationName , sourceName, targetName,port.getXsdInfor().getVariableName());
				}else if( errorType == IFMValidateErrorType.NullableMappingWarning){
					String message = port.getSelectInfo();
					// split takes a regular expression, so the pipe is escaped. A selectInfo value
					// without a "|" leaves only one element, and infos[1] then throws
					// ArrayIndexOutOfBoundsException.
					String[] infos = message.split( "\\|" );
					errorMessage =   MessageFormat.format(NullableMappingInfo,  operationName, sourceName, targetName, infos[0], infos[1] );

					RefComponent markTargetComponent = getWsRefComponent(ifmComponent);
					if( markTargetComponent != null ){
						createComponentMarker(ifmComponent, "NullableMapping",errorMessage, markTargetComponent);
					}
					continue;
				}else if( errorType == IFMValidateErrorType.Changed_Warning){
					
					errorMessage =   MessageFormat.format(MappingSameTypeChange,  operationName, sourceName, targetName );
					RefComponent markTargetComponent = getWsRefComponent(ifmComponent);
					if( markTargetComponent != null ){
						createComponentMarker(ifmComponent, "MappingSameTypeChange",errorMessage, markTargetComponent);
					}
				

					continue;
				}
				errorList.add(errorMessage);
			}
		}
	}
	
	/**
	 * Compares the edge ends with the stored direct input and output, adding at most one message
	 * for the source side and one for the target side. A relinked connection is reported first,
	 * then a changed component reference. Only when neither applies are a CTR component's variable
	 * and model compared.
	 */
	private void checkConnectionSourceTargetChange(InterfaceMappingComponent ifmComponent,AbstractElement  source, AbstractElement target,SoapService soapComponent,List<String> errorList){
		
		String sourceName =  getElementName(source);
		
		String targetName = getElementName(target);
		
		String operationName = soapComponent.getService();
		//コネクション接続先、接続元の変更チェック。
		if( connectionSourceChange(source,ifmComponent) ){
			errorList.add(MessageFormat.format(ConnectionSourceChange,  operationName, sourceName, targetName));
		}else{
			if( connectionSourceRefChange(source,ifmComponent) ){
				errorList.add(MessageFormat.format(ConnectionSourceRefChange,  operationName, sourceName, targetName));
			//CTRの場合
			}else if(source instanceof CtrElement){
				if ((source.getComponent() != null) && source.getComponent().exist() ){
					Component component = source.getComponent().getComponent();
					IFMUtil.getInterfaceFromComponent(component, targetName, false);
					
					Interface startInterface = null;
					// The source component's interface is looked up by the stored selectInfo. No
					// match reports a changed or deleted END variable, and a match that differs
					// from the stored XSD info reports a changed model.
					startInterface = IFMUtil.getInterfaceFromComponent(component,ifmComponent.getDirectInput().getSelectInfo(), true);

					if(startInterface == null){
						errorList.add(MessageFormat.format( CtrEndVarNameChange,  operationName, sourceName, targetName, component.getId(),ifmComponent.getDirectInput().getXsdInfor().getVariableName()));
					}else if (!IFMUtil.isEqual(startInterface,ifmComponent.getDirectInput().getXsdInfor())){
						String endName =  ifmComponent.getDirectInput().getXsdInfor().getVariableName(); 
						errorList.add(MessageFormat.format( CtrEndModelChange,  operationName, sourceName, targetName, component.getId(),  endName));
					}
				}
			}
		}
		
		if( connectionTargetChange(target,ifmComponent) ){
			errorList.add(MessageFormat.format(ConnectionTargetChange,  operationName, sourceName, targetName));
		}else{
			if( connectionTargetRefChange(target,ifmComponent) ){
				errorList.add(MessageFormat.format(ConnectionTargetRefChange,  operationName, sourceName, targetName));
			}else if(target instanceof CtrElement){
				if ((target.getComponent() != null) && target.getComponent().exist() ){
					Component component = target.getComponent().getComponent();
					// If exactly one of the stored output XSD info and the component's inputs is
					// present, the model counts as changed. If both are absent, nothing is
					// reported. If both are present, the stored variable name is looked up among
					// the inputs.
					if( (ifmComponent.getOutput().getXsdInfor() != null) || !component.getInputs().isEmpty() ){
						if( (ifmComponent.getOutput().getXsdInfor() == null) || component.getInputs().isEmpty() ){
							errorList.add(MessageFormat.format(CtrStartModelChange,  operationName, sourceName, targetName,component.getId()));
						}else{
							// The variable name is looked up by name, and the model is then compared
							// with that input.
							if(component.getInput(ifmComponent.getOutput().getXsdInfor().getVariableName()) == null){
								errorList.add(MessageFormat.format(CtrStartVarNameChange,  operationName, sourceName, targetName, component.getId(),  ifmComponent.getOutput().getXsdInfor().getVariableName()));
							}else if (!IFMUtil.isEqual(component.getInput(ifmComponent.getOutput().getXsdInfor().getVariableName()),ifmComponent.getOutput().getXsdInfor())){
								errorList.add(MessageFormat.format(CtrStartModelChange,  operationName, sourceName, targetName,component.getId()));
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Example: a START source while a direct input is stored returns true. A CTR source with index
	 * "3" against a stored direct input index "2" also returns true. A non-START source with no
	 * stored direct input counts as changed too.
	 */
	private boolean connectionSourceChange(AbstractElement  source,InterfaceMappingComponent ifmComponent){
		if (source instanceof StartElement){
			if (ifmComponent.getDirectInput() != null){
				return true;
			}
		}else {
			if (ifmComponent.getDirectInput() == null){
				return true;
			}else{
				if (!source.getIdx().equals(ifmComponent.getDirectInput().getIndex())){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Only CTR and END targets are compared; a missing stored output or a differing index counts
	 * as a relinked connection.
	 */
	private boolean connectionTargetChange(AbstractElement  target, InterfaceMappingComponent ifmComponent){
		if ((target instanceof CtrElement) || (target instanceof EndElement)){
			if (ifmComponent.getOutput() == null){
				return true;
			}else{
				if (!target.getIdx().equals(ifmComponent.getOutput().getIndex())){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * A CTR source's referenced component is compared with the port info stored for the direct
	 * input; without a stored direct input, the method reports no change.
	 */
	private boolean connectionSourceRefChange(AbstractElement  source, InterfaceMappingComponent ifmComponent){
		if (source instanceof CtrElement){
			if (ifmComponent.getDirectInput() != null){
				if(!IFMUtil.isEqual(source.getComponent(),ifmComponent.getDirectInput().getPortInfor())){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Mirrors the source check: a CTR target's referenced component is compared with the port info
	 * of the stored output.
	 */
	private boolean connectionTargetRefChange(AbstractElement  target, InterfaceMappingComponent ifmComponent){
		if (target instanceof CtrElement){
			if (ifmComponent.getOutput() != null){
				if(!IFMUtil.isEqual(target.getComponent(),ifmComponent.getOutput().getPortInfor())){
					return true;
				}
			}
		}
		return false;
	}
}
