/*
 * Describes one variable by its name, parent variable, data type and target namespace, and
 * collects two lists of VariableDataBean: internal variables and bind variables. Each add method
 * skips a bean whose name is already in its list, because VariableDataBean equality compares names
 * only. A bind variable can also carry its own nested VariableModel, stored in a map keyed by that
 * model's name. The getters return the live lists and map, so changes made through them skip the
 * duplicate check.
 */
package jp.co.eldeto.app.producer.vc.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VariableModel {
	public String variableName = null;

	public String parentVariable = null;

	public String variableDataType = null;

	public String targetNamespace = null;

	// 内部変数
	public List<VariableDataBean> internalVariableList = new ArrayList<VariableDataBean>();

	// bind変数
	public List<VariableDataBean> bindVariableList = new ArrayList<VariableDataBean>();

	/**
	 * Maps a variable name to its nested model. The two-argument addBindVariable and
	 * setBindVariableData fill it, and setBindVariableData puts without touching or checking the
	 * bind list.
	 */
	public Map<String, VariableModel> bindVariableDataMap = new HashMap<String, VariableModel>();
	
	public boolean mKControllerObject = Boolean.FALSE;

	public boolean isMKControllerObject() {
		return mKControllerObject;
	}

	public void setMKControllerObject(boolean isMKControllerObject) {
		this.mKControllerObject = isMKControllerObject;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public List<VariableDataBean> getBindVariables() {
		return bindVariableList;
	}

	public void addBindVariable(VariableDataBean bean) {
		if (!bindVariableList.contains(bean)) {
			bindVariableList.add(bean);
		}
	}

	/**
	 * The model is stored only when the bean is new. If the name repeats, the map is left
	 * unchanged, and the key is the model's name, not the bean's.
	 */
	public void addBindVariable(VariableDataBean bean, VariableModel model) {
		if (!bindVariableList.contains(bean)) {
			bindVariableList.add(bean);
			bindVariableDataMap.put(model.getVariableName(), model);
		}
	}

	public List<VariableDataBean> getInternalVariables() {
		return internalVariableList;
	}

	public void addInternalVariable(VariableDataBean bean) {
		if (!internalVariableList.contains(bean)) {
			internalVariableList.add(bean);
		}
	}

	public Map<String, VariableModel> getBindVariableData() {
		return bindVariableDataMap;
	}

	public void setBindVariableData(String key, VariableModel model) {
		bindVariableDataMap.put(key, model);
	}

	public String getParentVariable() {
		return parentVariable;
	}

	public void setParentVariable(String parentVariable) {
		this.parentVariable = parentVariable;
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}

	public String getVariableDataType() {
		return variableDataType;
	}

	public void setVariableDataType(String variableDataType) {
		this.variableDataType = variableDataType;
	}

}
