/*
 * Describes one side of a mapping: the source or the target in ModelMappingInfo, or the source of
 * a LeftMappingStructureData node. Beside the plain id and type it keeps path-qualified variable
 * and type names, the type's producer id and Interface, an XSD select name and the ModelComponent
 * involved; all are plain fields with no logic linking them.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import jp.co.eldeto.app.producer.core.model.Interface;

/**
 * マッピング情報の1つのデータ
 */
public class ModelSubMappingInfo {

	/**
	 * id
	 */
	private String id = null;
	
	/**
	 * type
	 */
	private String type = null;
	
	/**
	 * The only field whose default is not null; every other field starts null.
	 */
	private boolean isNillable = false;

	/**
	 * 変数名(IDXなど含めて)
	 */
	private String varWithPath = null;

	/**
	 * 変数型
	 */
	private String varAttributeType = null;

	/**
	 * 変数型のプロデューサID
	 */
	private String producerIdOfType = null;

	/**
	 * タイプ名(IDXなども含めて)
	 */
	private String typeWithPath = null;

	/**
	 * typeのInterface
	 */
	private Interface interfaceOfType = null;

	/**
	 * XSDの出力selectタグで出力する名前
	 */
	private String srcSelectVarOfXsd = null;

	/**
	 * 対象コンポーネント
	 */
	private ModelComponent targetComponent = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * varWithPath and typeWithPath are stored independently of id and type; setting one does not
	 * derive the other.
	 */
	public String getVarWithPath() {
		return varWithPath;
	}

	public void setVarWithPath(String varWithPath) {
		this.varWithPath = varWithPath;
	}

	public String getVarAttributeType() {
		return varAttributeType;
	}

	public void setVarAttributeType(String varAttributeType) {
		this.varAttributeType = varAttributeType;
	}

	public String getProducerIdOfType() {
		return producerIdOfType;
	}

	public void setProducerIdOfType(String producerIdOfType) {
		this.producerIdOfType = producerIdOfType;
	}

	public String getTypeWithPath() {
		return typeWithPath;
	}

	public void setTypeWithPath(String typeWithPath) {
		this.typeWithPath = typeWithPath;
	}

	/**
	 * The Interface object is held by reference, so changes made to it elsewhere show through this
	 * getter.
	 */
	public Interface getInterfaceOfType() {
		return interfaceOfType;
	}

	public void setInterfaceOfType(Interface interfaceOfType) {
		this.interfaceOfType = interfaceOfType;
	}

	public String getSrcSelectVarOfXsd() {
		return srcSelectVarOfXsd;
	}

	public void setSrcSelectVarOfXsd(String srcSelectVarOfXsd) {
		this.srcSelectVarOfXsd = srcSelectVarOfXsd;
	}

	/**
	 * @return targetComponent
	 */
	public ModelComponent getTargetComponent() {
		return targetComponent;
	}

	/**
	 * @param targetComponent セットする targetComponent
	 */
	public void setTargetComponent(ModelComponent targetComponent) {
		this.targetComponent = targetComponent;
	}

	/**
	 * Unlike the reference fields, this reads as false rather than null when never set.
	 */
	public boolean isNillable() {
		return isNillable;
	}

	public void setNillable(boolean isNillable) {
		this.isNillable = isNillable;
	}
	

}
