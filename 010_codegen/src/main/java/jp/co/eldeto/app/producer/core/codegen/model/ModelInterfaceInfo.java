/*
 * Describes one interface variable used in generated code: its name, type, value, interface type
 * number, producer and model ids, index, and list and nillable flags. getXsdModel looks up the
 * backing XSD model through InterfaceModelManager when the ids are set, clone gives an independent
 * copy, and the static isExist and isSameModel compare entries field by field so a caller can test
 * whether an equal entry is already in a list.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.XSDModel;

public class ModelInterfaceInfo {


	/**
	 * String fields default to the empty string, not null, which the equals calls in isSameModel
	 * rely on.
	 */
	private String varName = "";

	private String varType = "";

	private String varValue = "";

	/**
	 * Defaults to 0; getXsdModel performs a lookup only when this is 4.
	 */
	private int interfaceType;

	private String producerId = "";

	private String modelId = "";

	private boolean isList = false;

	private boolean isNillable = false;

	private String elementIdx = "";



	public String getVarName() {
		return varName;
	}

	public void setVarName(String varName) {
		this.varName = varName;
	}

	public String getVarType() {
		return varType;
	}

	public void setVarType(String varType) {
		this.varType = varType;
	}

	public int getInterfaceType() {
		return interfaceType;
	}

	public void setInterfaceType(int interfaceType) {
		this.interfaceType = interfaceType;
	}

	public String getProducerId() {
		return producerId;
	}

	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public boolean isList() {
		return isList;
	}

	public void setList(boolean isList) {
		this.isList = isList;
	}

	/**
	 * @return elementIdx
	 */
	public String getElementIdx() {
		return elementIdx;
	}

	/**
	 * @param elementIdx セットする elementIdx
	 */
	public void setElementIdx(String elementIdx) {
		this.elementIdx = elementIdx;
	}

	/**
	 * @return XSDモデル(取得できない場合はnull)
	 */
	public XSDModel getXsdModel() {
		XSDModel xsdModel = null;

		// A missing id, null or empty, ends the lookup early with null; for example producerId "p"
		// with modelId "" returns null without calling InterfaceModelManager.
		if(producerId == null || "".equals(producerId)) {
			return xsdModel;
		}

		if(modelId == null || "".equals(modelId)) {
			return xsdModel;
		}

		try {
			// インターフェースタイプ 4 は XSD
			if(interfaceType == 4) {
				xsdModel = (XSDModel) InterfaceModelManager.getModel(producerId, "xsd", modelId);
			}
		} catch (Exception e) {
			// A failed lookup is printed and swallowed, so the caller sees null just as for a type
			// other than 4.
			e.printStackTrace();
		}

		return xsdModel;
	}

	public boolean isNillable() {
		return isNillable;
	}

	public void setNillable(boolean isNillable) {
		this.isNillable = isNillable;
	}

	/**
	 * Copies every field through the setters except varValue, which the copy leaves at its initial
	 * empty string.
	 */
	@Override
	public ModelInterfaceInfo clone() {
		ModelInterfaceInfo cloneObj = new ModelInterfaceInfo();

		cloneObj.setElementIdx(elementIdx);
		cloneObj.setInterfaceType(interfaceType);
		cloneObj.setList(isList);
		cloneObj.setModelId(modelId);
		cloneObj.setNillable(isNillable);
		cloneObj.setProducerId(producerId);
		cloneObj.setVarName(varName);
		cloneObj.setVarType(varType);

		return cloneObj;
	}

	/**
	 * @return varValue
	 */
	public String getVarValue() {
		return varValue;
	}

	/**
	 * @param varValue セットする varValue
	 */
	public void setVarValue(String varValue) {
		this.varValue = varValue;
	}

	/**
	 * Walks src and stops at the first entry isSameModel accepts; a null list or a null target
	 * gives false.
	 */
	public static boolean isExist(List<ModelInterfaceInfo> src,ModelInterfaceInfo target) {
		if(src == null || target == null) {
			return false;
		}

		for(ModelInterfaceInfo model : src) {
			if(isSameModel(model,target)) {
				return true;
			}
		}

		return false;
	}

	public static boolean isSameModel(ModelInterfaceInfo src,ModelInterfaceInfo target) {
		if(src == null  || target == null) {
			return false;
		}

		// Equality covers elementIdx, modelId, interfaceType, producerId, varName and varType;
		// isList, isNillable and varValue are ignored, and each string read from src must be
		// non-null.
		if(!src.getElementIdx().equals(target.getElementIdx())) {
			return false;
		}

		if(!src.getModelId().equals(target.getModelId())) {
			return false;
		}

		if(src.getInterfaceType() != target.getInterfaceType()) {
			return false;
		}

		if(!src.getProducerId().equals(target.getProducerId())) {
			return false;
		}

		if(!src.getVarName().equals(target.getVarName())) {
			return false;
		}

		if(!src.getVarType().equals(target.getVarType())) {
			return false;
		}

		return true;
	}

}
