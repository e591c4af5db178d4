/*
 * Forms one node of a mapping tree: a source ModelSubMappingInfo fans out to a list of
 * RightMappingStructureData targets, and nested list mappings hang below as child nodes that point
 * back through parent. Parent, children and the levet depth are set separately, so the caller that
 * builds the tree must keep them consistent.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import java.util.ArrayList;
import java.util.List;

public class LeftMappingStructureData {

	private List<RightMappingStructureData> targetDataList;

	private ModelSubMappingInfo  sourceInfo;

	private List<LeftMappingStructureData> subListMappingDataList;

	/**
	 * Back-reference to the enclosing node; null for a root, and not filled in when this node is
	 * added to another node's child list.
	 */
	private LeftMappingStructureData parent;

	private boolean isCustantOrNull;

	/**
	 * Starts at 0 and changes only through setLevet.
	 */
	private int levet = 0;

	public LeftMappingStructureData() {
		super();
		// Both lists are created here so a new node can take targets and children straight away;
		// the setters below replace these lists without copying.
		this.subListMappingDataList = new ArrayList<LeftMappingStructureData>();
		this.targetDataList = new ArrayList<RightMappingStructureData>();
	}

	/**
	 * @return levet
	 */
	public int getLevet() {
		return levet;
	}

	/**
	 * @param levet セットする levet
	 */
	public void setLevet(int levet) {
		this.levet = levet;
	}


	/**
	 * @return parent
	 */
	public LeftMappingStructureData getParent() {
		return parent;
	}

	/**
	 * @param parent セットする parent
	 */
	public void setParent(LeftMappingStructureData parent) {
		this.parent = parent;
	}

	/**
	 * @return targetData
	 */
	public List<RightMappingStructureData> getTargetData() {
		return targetDataList;
	}

	/**
	 * @param targetData セットする targetData
	 */
	public void setTargetData(List<RightMappingStructureData> targetData) {
		this.targetDataList = targetData;
	}

	/**
	 * @return sourceInfo
	 */
	public ModelSubMappingInfo getSourceInfo() {
		return sourceInfo;
	}

	/**
	 * @param sourceInfo セットする sourceInfo
	 */
	public void setSourceInfo(ModelSubMappingInfo sourceInfo) {
		this.sourceInfo = sourceInfo;
	}

	/**
	 * @return subListMappingData
	 */
	public List<LeftMappingStructureData> getSubListMappingData() {
		return subListMappingDataList;
	}

	/**
	 * @param subListMappingData セットする subListMappingData
	 */
	public void setSubListMappingData(List<LeftMappingStructureData> subListMappingData) {
		this.subListMappingDataList = subListMappingData;
	}

	/**
	 * @return isCustantOrNull
	 */
	public boolean isCustantOrNull() {
		return isCustantOrNull;
	}

	/**
	 * @param isCustantOrNull セットする isCustantOrNull
	 */
	public void setCustantOrNull(boolean isCustantOrNull) {
		this.isCustantOrNull = isCustantOrNull;
	}


}
