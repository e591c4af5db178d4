package jp.co.eldeto.app.producer.core.codegen.javaee.model;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

/**
 * Generate ParmBean的IFM映射數據子對象
 *
 */
public class ParmBeanServiceTransitionSubMappingInfo {

	/**
	 * 從ParmBean到目標VC的一級IFM映射關係信息
	 */
	private List<ModelMappingInfo> lisMappingInfo=null;
	
	/**
	 * 遷移後，所提交的服務方法的路由
	 */
	private String submitRoutePath =null;


	/** 
	 * 獲得 從ParmBean到目標VC的一級IFM映射關係信息
	 * @return the lisMappingInfo
	 * @see jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionSubMappingInfo#lisMappingInfo
	 */
	public List<ModelMappingInfo> getLisMappingInfo() {
		// Nothing initialises this list, so it is null until setLisMappingInfo is called, and
		// callers must check for that.
		return lisMappingInfo;
	}


	/** 
	 * 設置  從ParmBean到目標VC的一級IFM映射關係信息
	 * @param lisMappingInfo the lisMappingInfo to set
	 */
	public void setLisMappingInfo(List<ModelMappingInfo> lisMappingInfo) {
		this.lisMappingInfo = lisMappingInfo;
	}


	/** 
	 * 獲得 遷移後，所提交的服務方法的路由
	 * @return the submitRoutePath
	 * @see jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceTransitionSubMappingInfo#submitRoutePath
	 */
	public String getSubmitRoutePath() {
		// Null until set; it holds the route of the service method that is submitted after the
		// transition.
		return submitRoutePath;
	}


	/** 
	 * 設置  遷移後，所提交的服務方法的路由
	 * @param submitRoutePath the submitRoutePath to set
	 */
	public void setSubmitRoutePath(String submitRoutePath) {
		this.submitRoutePath = submitRoutePath;
	}

	
}
