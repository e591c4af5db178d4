/*
 * Pairs a source ModelSubMappingInfo with a target one under a formatId, giving one flat mapping
 * entry of the kind IfmOrderlyMappings keeps in its simple list.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

public class ModelMappingInfo {

	/**
	 * All three fields start null and are set only through the setters.
	 */
	private String formatId = null;
	
	private ModelSubMappingInfo sourceInfo = null;

	private ModelSubMappingInfo targetInfo = null;


	public String getFormatId() {
		return formatId;
	}

	public void setFormatId(String formatId) {
		this.formatId = formatId;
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
	 * @return targetInfo
	 */
	public ModelSubMappingInfo getTargetInfo() {
		return targetInfo;
	}

	/**
	 * @param targetInfo セットする targetInfo
	 */
	public void setTargetInfo(ModelSubMappingInfo targetInfo) {
		this.targetInfo = targetInfo;
	}


}
