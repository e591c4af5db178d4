/*
 * Groups the field mappings for one source route, pairing a route string such as (0) or (0,0) with
 * its list of ModelMappingInfo. Instances are collected in the lisSubMappingInfo list of
 * ModelWSComponentIFM.
 */
package jp.co.eldeto.app.producer.core.codegen.webservice_provide.model;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

/**
 * WebServiceのマッッピングIF定義モデル
 *
 */
public  class ModelWSComponentIFMSubMappingInfo {

	/**
	 * Consutructor
	 */
	public ModelWSComponentIFMSubMappingInfo(){
		super();
	}

	/**
	 * 遷移元経路 ex.(0) or(0,0).
	 */
	private String submitRoutePath = null;

	/** マッッピング情報リスト. */
	private List<ModelMappingInfo> lisMappingInfo = null;

	/**
	 * @return submitRoutePath
	 */
	public String getSubmitRoutePath() {
		return submitRoutePath;
	}

	/**
	 * @param submitRoutePath セットする submitRoutePath
	 */
	public void setSubmitRoutePath(String submitRoutePath) {
		this.submitRoutePath = submitRoutePath;
	}

	/**
	 * @return lisMappingInfo
	 */
	public List<ModelMappingInfo> getLisMappingInfo() {
		// Null until set; the stored reference is returned, so changes to it affect this object.
		return lisMappingInfo;
	}

	/**
	 * @param lisMappingInfo セットする lisMappingInfo
	 */
	public void setLisMappingInfo(List<ModelMappingInfo> lisMappingInfo) {
		this.lisMappingInfo = lisMappingInfo;
	}



}
