/*
 * Groups the state for one node of the right-hand linking mapping. It holds the current
 * sub-mapping info, the source sub-mapping info it is linked from, and the list of mapping infos
 * collected for it. Two flags record whether the connection target, at top level or at any level,
 * has an ArrayList on both the source and target sides. Nothing here computes these values;
 * callers set them.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 右のLinkingMappingの構造化データ
 *
 *
 */
public class RightMappingStructureData {

	/** 現在のModelSubMappingInfo */
	private ModelSubMappingInfo info;

	/** ソースModelSubMappingInfo */
	private ModelSubMappingInfo sourceInfo;

	/** ModelMappingInfoList */
	private List<ModelMappingInfo> currentMappingList;

	/** 接続先がトップレベルで、かつソースと対象の両方がArrayListかどうかのフラグ */
	private boolean isConnectionTargetTopLevelAndBothIsArrayList = false;

	/** 接続先で、かつソースと対象の両方がArrayListかどうかのフラグ */
	private boolean isConnectionTargetAndBothIsArrayList = false;

	/**
	 * コンストラクタ
	 */
	public RightMappingStructureData() {
		super();
		// Starts with an empty list, so getCurrentMappingList returns non-null unless a caller
		// passes null to the setter.
		this.currentMappingList = new ArrayList<ModelMappingInfo>();
	}

	/**
	 * @return 取得した info
	 */
	public ModelSubMappingInfo getInfo() {
		return info;
	}

	/**
	 * @param info
	 *            設定する info
	 */
	public void setInfo(ModelSubMappingInfo info) {
		this.info = info;
	}

	/**
	 * @return 取得した currentMappingList
	 */
	public List<ModelMappingInfo> getCurrentMappingList() {
		// Returns the live list, so callers that add to it change this object's state.
		return currentMappingList;
	}

	/**
	 * @param currentMappingList
	 *            設定する currentMappingList
	 */
	public void setCurrentMappingList(List<ModelMappingInfo> currentMappingList) {
		// Replaces the list reference instead of copying its entries.
		this.currentMappingList = currentMappingList;
	}

	/**
	 * @return 取得した sourceInfo
	 */
	public ModelSubMappingInfo getSourceInfo() {
		return sourceInfo;
	}

	/**
	 * @param sourceInfo
	 *            設定する sourceInfo
	 */
	public void setSourceInfo(ModelSubMappingInfo sourceInfo) {
		this.sourceInfo = sourceInfo;
	}

	/**
	 * Both flags default to false until they are set.
	 */
	public boolean isConnectionTargetTopLevelAndBothIsArrayList() {
		return isConnectionTargetTopLevelAndBothIsArrayList;
	}

	public void setConnectionTargetTopLevelAndBothIsArrayList(
			boolean isConnectionTargetTopLevelAndBothIsArrayList) {
		this.isConnectionTargetTopLevelAndBothIsArrayList = isConnectionTargetTopLevelAndBothIsArrayList;
	}

	public boolean isConnectionTargetAndBothIsArrayList() {
		return isConnectionTargetAndBothIsArrayList;
	}

	public void setConnectionTargetAndBothIsArrayList(
			boolean isConnectionTargetAndBothIsArrayList) {
		this.isConnectionTargetAndBothIsArrayList = isConnectionTargetAndBothIsArrayList;
	}

}
