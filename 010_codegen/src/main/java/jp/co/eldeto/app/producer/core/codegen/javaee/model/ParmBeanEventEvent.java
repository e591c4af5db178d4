/*
 * Carries the import path and input model for one event class; the import path starts as a
 * non-null empty string while the input model starts null.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;

public class ParmBeanEventEvent {

	private String importPath = null;

	private ModelInterfaceInfo inputModel = null;

	public ParmBeanEventEvent()
	{
		importPath = "";
	}

	public String getImportPath() {
		return importPath;
	}

	public void setImportPath(String importPath) {
		this.importPath = importPath;
	}

	public ModelInterfaceInfo getInputModel() {
		return inputModel;
	}

	public void setInputModel(ModelInterfaceInfo inputModel) {
		this.inputModel = inputModel;
	}

}
