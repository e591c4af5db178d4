/*
 * Holds per-call settings for the list item mapping generators, including the general mapping
 * parameters whose patterns they read to convert target and source expressions.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateMappingCodeParameters;

public class GenerateListItemMappingCodeParameters {
	
	private boolean isNeedGenerateIf = false;
	/**
	 * Starts as a new instance, so the generators' getInvokeParametes().getPattern() calls work
	 * even if no setter was called.
	 */
	private GenerateMappingCodeParameters invokeParametes = new GenerateMappingCodeParameters();
	/**
	 * Empty until a caller sets a counter variable name.
	 */
	private String countVaribleName = "";
	private boolean isNeedDeclareObjectType = true;
	public boolean isNeedGenerateIf() {
		return isNeedGenerateIf;
	}
	public void setNeedGenerateIf(boolean isNeedGenerateIf) {
		this.isNeedGenerateIf = isNeedGenerateIf;
	}
	public GenerateMappingCodeParameters getInvokeParametes() {
		return invokeParametes;
	}
	public void setInvokeParametes(GenerateMappingCodeParameters invokeParametes) {
		this.invokeParametes = invokeParametes;
	}
	public String getCountVaribleName() {
		return countVaribleName;
	}
	public void setCountVaribleName(String countVaribleName) {
		this.countVaribleName = countVaribleName;
	}
	public boolean isNeedDeclareObjectType() {
		return isNeedDeclareObjectType;
	}
	public void setNeedDeclareObjectType(boolean isNeedDeclareObjectType) {
		this.isNeedDeclareObjectType = isNeedDeclareObjectType;
	}
	
	
	
}
