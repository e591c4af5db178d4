/*
 * Decides whether a component's interface signature changed between two versions. Inputs are
 * compared first, then outputs, through the same steps: sizes, then pairing by position or by
 * variable name depending on the flag, then per-pair checks. Platform models are compared on three
 * names. XSD models are compared on producer ID and ID, and their schema content is never
 * compared.
 */
package jp.co.eldeto.app.producer.core.component;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.util.XSDResourceImpl;

public class ComponentInterfaceUtil{
	
	/**
	 * Returns true when the input or output interfaces differ. A null on only one side counts as
	 * changed. Outputs of differing size count as changed.
	 */
	public static boolean isUpdateInterface(Component oldComponent, Component newComponent, boolean orderedInterface){
		Interfaces oldInterfaces = oldComponent.getInterfaces();
		Interfaces newInterfaces = newComponent.getInterfaces();
		
		if(oldInterfaces == null && newInterfaces == null){
			return false;
		}
		if(oldInterfaces == null || newInterfaces == null){
			return true;
		}
		// Both sides with empty inputs are decided by the outputs alone.
		if(oldInterfaces.isInputEmpty() && newInterfaces.isInputEmpty()){
			return isUpdateOutputs(oldInterfaces.getOutputs(), newInterfaces.getOutputs(), orderedInterface);
		}
		if(oldInterfaces.isInputEmpty() || newInterfaces.isInputEmpty()){
			return true;
		}
		
		EList<Interface> oldInputs = oldInterfaces.getInputs();
		EList<Interface> newInputs = newInterfaces.getInputs();
		// A different count means a change in either mode. The check also keeps the paired loops
		// below from indexing past the end of the new list.
		if(oldInputs.size() != newInputs.size()){
			return true;
		}
		
		boolean result = false;
		
		if(orderedInterface){
			result = isUpdateInterface4Ordered(oldInputs, newInputs);
		}else{
			result = isUpdateInterface4UnOrdered(oldInputs, newInputs);
		}
		if(result){
			return true;
		}
		
		// Reaching this point means the inputs match. These are the same output lists that
		// oldInterfaces and newInterfaces hold.
		EList<Interface> oldOutputs = oldComponent.getInterfaces().getOutputs();
		EList<Interface> newOutputs = newComponent.getInterfaces().getOutputs();
		return isUpdateOutputs(oldOutputs, newOutputs, orderedInterface);
	}
	
	private static boolean isUpdateOutputs(EList<Interface> oldOutputs, EList<Interface> newOutputs, boolean orderedInterface){
		if(oldOutputs.size() != newOutputs.size()){
			return true;
		}
		if(orderedInterface){
			return isUpdateInterface4Ordered(oldOutputs, newOutputs);
		}
		return isUpdateInterface4UnOrdered(oldOutputs, newOutputs);
	}
	
	private static boolean isUpdateInterface4Ordered(EList<Interface> oldInterfaces, EList<Interface> newInterfaces){
		for(int idx = 0; idx < oldInterfaces.size(); idx++){
			Interface oldInterface = oldInterfaces.get(idx);
			Interface newInterface = newInterfaces.get(idx);
			
			// Ordered mode pairs entries by index. Old [a, b] against new [b, a] counts as a
			// change at index 0, even though both names exist.
			if(oldInterface.getVariableName().equals(newInterface.getVariableName()) == false){
				return true;
			}
			if(isUpdateInterfaceIgnoreVariableName(oldInterface, newInterface)){
				return true;
			}
		}
		return false;
	}
	
	private static boolean isUpdateInterface4UnOrdered(EList<Interface> oldInterfaces, EList<Interface> newInterfaces){
		// Unordered mode pairs entries by variable name, so [a, b] against [b, a] with matching
		// models is no change. If the new list repeats a name, the later entry wins in the map.
		Map<String, Interface> variableNamedKeyNewInterfaceMap = toVariableNamedKeyInterfaceMap(newInterfaces);
		
		for(int idx = 0; idx < oldInterfaces.size(); idx++){
			Interface oldInterface = oldInterfaces.get(idx);
			Interface newInterface = variableNamedKeyNewInterfaceMap.get(oldInterface.getVariableName());
			
			// An old name missing from the new list counts as a change.
			if(newInterface == null){
				return true;
			}
			if(isUpdateInterfaceIgnoreVariableName(oldInterface, newInterface)){
				return true;
			}
		}
		
		return false;
	}
	
	private static Map<String, Interface> toVariableNamedKeyInterfaceMap(EList<Interface> interfaces){
		Map<String, Interface> variableNamedKeyInterfaceMap = new HashMap<String, Interface>();
		for(Interface aInterfaece: interfaces){
			variableNamedKeyInterfaceMap.put(aInterfaece.getVariableName(), aInterfaece);
		}
		return variableNamedKeyInterfaceMap;
	}
	
	private static boolean isUpdateInterfaceIgnoreVariableName(Interface oldInterface, Interface newInterface){
		// When the types are equal, the list flag is not compared at all.
		if(oldInterface.getType().equals(newInterface.getType()) == false){
			if(oldInterface.isIsList() != newInterface.isIsList()){
				return true;
			}
			// 配列指定が一致しtypeだけ不一致の場合は、以降の判定に委ねる
		}
		// Any other pair of Interface kinds, including one platform and one XSD model, counts as
		// changed even when both are identical.
		if(oldInterface instanceof PlatformModel && newInterface instanceof PlatformModel){
			return isUpdatePlatformModel((PlatformModel)oldInterface, (PlatformModel)newInterface);
		}else if(oldInterface instanceof XSDModel && newInterface instanceof XSDModel){
			return isUpdateXSDModel((XSDModel)oldInterface, (XSDModel)newInterface);
		}else{
			return true;
		}
	}
	
	
	private static boolean isUpdatePlatformModel(PlatformModel oldPlatformModel, PlatformModel newPlatformModel){
		// These checks return true when any field differs. Any null field throws.
		return oldPlatformModel.getName().equals(newPlatformModel.getName()) == false ||
			   oldPlatformModel.getJavaClassName().equals(newPlatformModel.getJavaClassName()) == false ||
			   oldPlatformModel.getScriptObjectName().equals(newPlatformModel.getScriptObjectName()) == false;
	}
	
	private static boolean isUpdateXSDModel(XSDModel oldXSDModel, XSDModel newXSDModel){
		// Producer ID and ID are compared with equals, so a null on the old side throws; the
		// resource comparison adds nothing to the result.
		return oldXSDModel.getProducerId().equals(newXSDModel.getProducerId()) == false ||
			   oldXSDModel.getId().equals(newXSDModel.getId()) == false ||
			   isUpdateXSDResourceImpl(oldXSDModel.getXSDResourceImpl(), newXSDModel.getXSDResourceImpl());
	}
	
	private static boolean isUpdateXSDResourceImpl(XSDResourceImpl oldXSDResourceImpl,
											XSDResourceImpl newXSDResourceImpl){
		// XSDSchemaの差分判定は行わない
		return false;
	}
}
