/*
 * Describes an information-mapping component that links a source component to its mapping data.
 * The source is named by a component ID plus a detail-select ID. The mappings are grouped per
 * source route as a list of ModelWSComponentIFMSubMappingInfo, each of which carries its own list
 * of ModelMappingInfo. A route path, an element index and a has-mapping flag are stored alongside,
 * and CTR and End components hold an IFM as their input component.
 */
package jp.co.eldeto.app.producer.core.codegen.webservice_provide.model;

import java.util.List;

/**
 * WebServiceのインフォメーションマッピングコンポーネントのモデル
 *
 */
public  class ModelWSComponentIFM extends ModelWSComponent {

	/**
	 * Consutructor
	 */
	public ModelWSComponentIFM() {
		super();
	}

	/** 遷移元コンポーネントID. */
	private String directSourceComponentId = null;

	/** 遷移元コンポーネント 詳細選択ID. */
	private String directSourceComponentSelectId = null;

	/** マッッピング情報リスト. */
	private List<ModelWSComponentIFMSubMappingInfo> lisSubMappingInfo = null;

	/** ルートキー. */
	private String curRoutePath = null;

	/** エレメント番号. */
	private String edgeElementIdx = null;

	/** マッピング情報あり. */
	private boolean isExistMapping = false;

	/**
	 * @return directSourceComponentId
	 */
	public String getDirectSourceComponentId() {
		// Null until set; the ID is a plain string and is not checked against any existing
		// component.
		return directSourceComponentId;
	}

	/**
	 * @param directSourceComponentId セットする directSourceComponentId
	 */
	public void setDirectSourceComponentId(String directSourceComponentId) {
		this.directSourceComponentId = directSourceComponentId;
	}

	/**
	 * @return directSourceComponentSelectId
	 */
	public String getDirectSourceComponentSelectId() {
		return directSourceComponentSelectId;
	}

	/**
	 * @param directSourceComponentSelectId セットする directSourceComponentSelectId
	 */
	public void setDirectSourceComponentSelectId(
			String directSourceComponentSelectId) {
		this.directSourceComponentSelectId = directSourceComponentSelectId;
	}

	/**
	 * @return lisSubMappingInfo
	 */
	public List<ModelWSComponentIFMSubMappingInfo> getLisSubMappingInfo() {
		// Starts null rather than empty, so callers must check for null before iterating.
		return lisSubMappingInfo;
	}

	/**
	 * @param lisSubMappingInfo セットする lisSubMappingInfo
	 */
	public void setLisSubMappingInfo(
			List<ModelWSComponentIFMSubMappingInfo> lisSubMappingInfo) {
		this.lisSubMappingInfo = lisSubMappingInfo;
	}

	/**
	 * @return curRoutePath
	 */
	public String getCurRoutePath() {
		return curRoutePath;
	}

	/**
	 * @param curRoutePath セットする curRoutePath
	 */
	public void setCurRoutePath(String curRoutePath) {
		this.curRoutePath = curRoutePath;
	}

	/**
	 * @return edgeElementIdx
	 */
	public String getEdgeElementIdx() {
		return edgeElementIdx;
	}

	/**
	 * @param edgeElementIdx セットする edgeElementIdx
	 */
	public void setEdgeElementIdx(String edgeElementIdx) {
		this.edgeElementIdx = edgeElementIdx;
	}

	/**
	 * @return isExistMapping
	 */
	public boolean isExistMapping() {
		// Defaults to false and is set separately from lisSubMappingInfo; nothing here keeps the
		// flag and the list in step.
		return isExistMapping;
	}

	/**
	 * @param isExistMapping セットする isExistMapping
	 */
	public void setExistMapping(boolean isExistMapping) {
		this.isExistMapping = isExistMapping;
	}
}
