/*
 * Holds one variable's name, data type and the require and unbounded flags. Equality and hashing
 * use the name alone, so the duplicate checks in VariableModel treat two beans with the same name
 * as one entry, whatever their type or flags.
 */
package jp.co.eldeto.app.producer.vc.model;

public class VariableDataBean {
	public String variableName = null;

	public String variableDataType = null;

	public boolean require = false;

	public boolean unbounded = false;

	public VariableDataBean() {
	}

	public VariableDataBean(String variableName, String variableDataType,
			boolean require, boolean unbounded) {
		this.variableName = variableName;
		this.variableDataType = variableDataType;
		this.require = require;
		this.unbounded = unbounded;
	}

	public boolean isUnbounded() {
		return unbounded;
	}

	public void setUnbounded(boolean unbounded) {
		this.unbounded = unbounded;
	}

	public boolean isRequire() {
		return require;
	}

	public void setRequire(boolean require) {
		this.require = require;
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

	@Override
	public boolean equals(Object obj) {
		VariableDataBean bean = (VariableDataBean) obj;
		// Only names are compared, so a bean "id" of type string equals a bean "id" of type int.
		// The name must be set before the bean is compared or hashed.
		return variableName.equals(bean.getVariableName());
	}

	@Override
	public int hashCode() {
		// Hashes the same field that equals compares, which keeps the two consistent for
		// hash-based collections.
		return variableName.hashCode();
	}

}
