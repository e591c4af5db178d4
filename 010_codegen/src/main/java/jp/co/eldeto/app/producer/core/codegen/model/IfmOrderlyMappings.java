/*
 * Holds two mapping collections side by side: flat ModelMappingInfo pairs, and
 * LeftMappingStructureData trees for list-shaped mappings.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import java.util.ArrayList;
import java.util.List;

public class IfmOrderlyMappings {

	/**
	 * Both lists start empty, so the getters do not return null unless a setter was given null;
	 * the setters swap in the caller's list without copying it.
	 */
	List<ModelMappingInfo>  simpleMappingList = new ArrayList<ModelMappingInfo>();

	List<LeftMappingStructureData> ListMappingData = new ArrayList<LeftMappingStructureData>();

	public List<ModelMappingInfo> getSimpleMappingList() {
		return simpleMappingList;
	}

	public void setSimpleMappingList(List<ModelMappingInfo> simpleMappingList) {
		this.simpleMappingList = simpleMappingList;
	}

	public List<LeftMappingStructureData> getListMappingData() {
		return ListMappingData;
	}

	public void setListMappingData(List<LeftMappingStructureData> listMappingData) {
		ListMappingData = listMappingData;
	}

}
