/*
 * Holds the string identifiers for one component taking part in code generation, such as its id,
 * producer id, file extension, selected output and the index strings that go with them. It is a
 * plain holder: every field starts null and is filled only through its setter, and
 * ModelSubMappingInfo refers to an instance as its target component.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

/**
 * コンポーネントモデルのデータ
 */
public class ModelComponent {

	/**
	 * コンポーネント名
	 */
    private String componentId = null;

	/**
	 * プロデューサID
	 */
    private String componentProducerId = null;

	/**
	 * コンポーネント名からのファイル拡張子
	 */
    private String componentFileExtension = null;

    /**
     * コンポーネント出力名
     */
    private String componentOutputSelectId = null;

    /**
     * コンポーネント出力名から生成する変数
     */
    private String outputSelectVarName = null;


    /**
     * コンポーネント出力名から生成する添字
     */
    private String outputIdx = null;

    /**
     * コンポーネントの添字
     */
    private String componentIdx = null;



	/**
	 * No getter substitutes a default, so a value never passed to its setter comes back as null.
	 */
	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	public String getComponentProducerId() {
		return componentProducerId;
	}

	public void setComponentProducerId(String componentProducerId) {
		this.componentProducerId = componentProducerId;
	}

	public String getComponentFileExtension() {
		return componentFileExtension;
	}

	public void setComponentFileExtension(String componentFileExtension) {
		this.componentFileExtension = componentFileExtension;
	}

	public String getComponentOutputSelectId() {
		return componentOutputSelectId;
	}

	public void setComponentOutputSelectId(String componentOutputSelectId) {
		this.componentOutputSelectId = componentOutputSelectId;
	}

	/**
	 * The variable name and the outputIdx index are stored separately from
	 * componentOutputSelectId; setting that id does not fill either of them in.
	 */
	public String getOutputSelectVarName() {
		return outputSelectVarName;
	}

	public void setOutputSelectVarName(String outputSelectVarName) {
		this.outputSelectVarName = outputSelectVarName;
	}

	/**
	 * @return componentIdx
	 */
	public String getComponentIdx() {
		return componentIdx;
	}

	/**
	 * @param componentIdx セットする componentIdx
	 */
	public void setComponentIdx(String componentIdx) {
		this.componentIdx = componentIdx;
	}

	/**
	 * @return outputIdx
	 */
	public String getOutputIdx() {
		return outputIdx;
	}

	/**
	 * @param outputIdx セットする outputIdx
	 */
	public void setOutputIdx(String outputIdx) {
		this.outputIdx = outputIdx;
	}



}
