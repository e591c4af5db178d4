/*
 * Holds one property of a generated class: its name, type, default value, comment texts and flags
 * for list, entity and circulation handling. Getter and setter names are derived from the property
 * name on each call, so renaming the variable renames both. XsdToJavaModelClassGen reads these
 * values to write the field, its accessors and its toString fragment.
 */
package jp.co.eldeto.app.producer.ctr.fc.codegen;

import jp.co.eldeto.app.producer.core.util.ModelUtil;

/**
 * プロパティ情報を保持するモデルクラス
 *
 */
public class VariableInfoModel {

	/** 属性名 */
	private String variable = null;

	/** 論理名 */
	private String logicalName = null;
	
	/** 説明文 */
	private String description = null;
	
	/** 属性コメント */
	private String variableCommont = null;

	/** 属性のタイプ */
	private String variableType = String.class.getSimpleName();
	
	/** 属性のデフォルト値 */
	private String defaultValue = null;

	/** getメソッドコメント */
	private String getterMethodCommont = null;

	/** setメソッドコメント */
	private String setterMethodCommont = null;
	
	/** リスト */
	private boolean isList = false;
	
	/** エンティティ */
	private boolean isEntity = false;
	
	/** 循環 */
	private boolean isCirculationModel = false;

	public VariableInfoModel(String variable){
		this.variable = variable;
	}
	
	public String getVariable() {
		return variable;
	}

	public void setVariable(String variable) {
		this.variable = variable;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getLogicalName() {
		return logicalName;
	}

	public void setLogicalName(String logicalName) {
		this.logicalName = logicalName;
	}
	
	/**
	 * Defaults to "String", the simple name of String, when no type has been set.
	 */
	public String getVariableType() {
		return variableType;
	}

	public void setVariableType(String variableType) {
		this.variableType = variableType;
	}

	public String getVariableCommont() {
		return variableCommont;
	}

	public void setVariableCommont(String variableCommont) {
		this.variableCommont = variableCommont;
	}

	public String getGetterMethodCommont() {
		return getterMethodCommont;
	}

	public void setGetterMethodCommont(String getterMethodCommont) {
		this.getterMethodCommont = getterMethodCommont;
	}

	public String getSetterMethodCommont() {
		return setterMethodCommont;
	}

	public void setSetterMethodCommont(String setterMethodCommont) {
		this.setterMethodCommont = setterMethodCommont;
	}
	
	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		// The generator writes this value directly after the field name in place of ";", so it
		// must carry its own assignment and semicolon, such as " = 0;".
		this.defaultValue = defaultValue;
	}
	
	public String getGetterMethodName() {
		// Prefixes "get" to the variable name as capitalized by ModelUtil; setters use "set" the
		// same way.
		return "get" + ModelUtil.capitalize(this.variable);
	}
	
	public String getSetterMethodName() {
		return "set" + ModelUtil.capitalize(this.variable);
	}
	
	public boolean isList() {
		return isList;
	}

	public void setList(boolean isList) {
		// The generator uses this flag only in the lazily creating getter, where it prefixes
		// "Array" to the type in the new expression.
		this.isList = isList;
	}
	
	public boolean isEntity() {
		return isEntity;
	}

	public void setEntity(boolean isEntity) {
		// When true, the generator writes this property to toString as its own " (name:value)"
		// group instead of the comma-separated list.
		this.isEntity = isEntity;
	}
	
	public boolean isCirculationModel() {
		return isCirculationModel;
	}
	
	public void setCirculationModel(boolean isCirculationModel) {
		// When true, the generated getter creates the field on first access if it is null instead
		// of returning it as is.
		this.isCirculationModel = isCirculationModel;
	}
}
