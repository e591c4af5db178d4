/*
 * Holds one before-advice entry read from or written to the before-advice XML: its id, a
 * referenced component, a variable name and a selected flag. The function name, producer id,
 * component id, file extension and description are all read through the referenced component, so
 * setFcComponent must be called before any of them.
 */
package jp.co.eldeto.app.producer.core.util;

import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.emf.common.util.EList;

public class BeforeAdviceObject {
	private String beforeAdviceId;
	private RefComponent fcComponent;
	private String varName;
	private boolean selected;

	public boolean isSelected() {
		return selected;
	}
	public String getFunctionName(){
		// Takes the part after the last dot of the component id, so "a.b.func" gives "func"; an id
		// without a dot is returned whole.
		int index = getComponentId().lastIndexOf(".");
		if(index != -1){
			return getComponentId().substring(index + 1);
		}
		return getComponentId();
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getDescription(){
		// Returns the first description's contents only when the referenced component exists and
		// has at least one description; otherwise the result is the empty string.
		if(fcComponent.exist()){
			EList<Description> descriptions = fcComponent.getComponent().getDescriptions();
			if(descriptions.size() > 0){
				return descriptions.get(0).getContents();
			}
		}
		return "";
	}

	public String getBeforeAdviceId() {
		return beforeAdviceId;
	}
	public void setBeforeAdviceId(String beforeAdviceId) {
		this.beforeAdviceId = beforeAdviceId;
	}
	public RefComponent getFcComponent() {
		return fcComponent;
	}
	public void setFcComponent(RefComponent fcComponent) {
		this.fcComponent = fcComponent;
	}
	public String getVarName() {
		return varName;
	}
	public void setVarName(String varName) {
		this.varName = varName;
	}
	public String getProducerId(){
		return fcComponent.getProducerId();
	}
	public String getComponentId(){
		return fcComponent.getId();
	}
	public String getFileExtension(){
		return fcComponent.getFileExtension();
	}
	public boolean fcEquals(Object idItem){
		// A null argument fails the instanceof test, so it gives false as well.
		if(!(idItem instanceof RefComponent)){
			return false;
		}
		RefComponent ref = (RefComponent)idItem;
		// Equality of the two component references is decided by IFMUtil.isEqual.
		return IFMUtil.isEqual(fcComponent, ref);
	}
}
