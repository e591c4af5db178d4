/*
 * Collects the import paths, output models, an array-type flag and a count for generating an event
 * result class. Both lists are created empty in the constructor, the flag starts false and the
 * count starts at 0.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;

public class ParmBeanEventEventResult {

	private List<String> lisImportPath = null;

	private List<ModelInterfaceInfo> outputModels = null;

	private boolean hasArrayType = false;

	/**
	 * Plain int with no range check in the setter, so any value, including a negative one, is
	 * stored as given.
	 */
	private int ctrEndCount = 0;

	public ParmBeanEventEventResult()
	{
		outputModels = new ArrayList<ModelInterfaceInfo>();

		lisImportPath = new ArrayList<String>();
	}

	public List<String> getLisImportPath() {
		return lisImportPath;
	}

	public void setLisImportPath(List<String> lisImportPath) {
		this.lisImportPath = lisImportPath;
	}

	public boolean isHasArrayType() {
		return hasArrayType;
	}

	public void setHasArrayType(boolean hasArrayType) {
		this.hasArrayType = hasArrayType;
	}

	public int getCtrEndCount() {
		return ctrEndCount;
	}

	public void setCtrEndCount(int ctrEndCount) {
		this.ctrEndCount = ctrEndCount;
	}

	/**
	 * @return outputModels
	 */
	public List<ModelInterfaceInfo> getOutputModels() {
		return outputModels;
	}

	/**
	 * @param outputModels セットする outputModels
	 */
	public void setOutputModels(List<ModelInterfaceInfo> outputModels) {
		this.outputModels = outputModels;
	}
}
