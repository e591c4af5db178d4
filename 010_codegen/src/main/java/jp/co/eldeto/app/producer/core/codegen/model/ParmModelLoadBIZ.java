package jp.co.eldeto.app.producer.core.codegen.model;

import jp.co.eldeto.app.producer.core.model.Component;

/**
 * biz コンポーネントのデータ群
 */
public class ParmModelLoadBIZ {

	/**
	 * コンポーネント
	 */
	private Component bizComponent = null;

	/**
	 * コンポーネントID
	 */
	private String bizComponentId = null;

	/**
	 * プロデューサID
	 */
	private String producerId = null;

	/**
	 * @return bizComponent
	 */
	public Component getBizComponent() {
		return bizComponent;
	}

	/**
	 * @param bizComponent セットする bizComponent
	 */
	public void setBizComponent(Component bizComponent) {
		this.bizComponent = bizComponent;
	}

	/**
	 * @return bizComponentId
	 */
	public String getBizComponentId() {
		return bizComponentId;
	}

	/**
	 * @param bizComponentId セットする bizComponentId
	 */
	public void setBizComponentId(String bizComponentId) {
		this.bizComponentId = bizComponentId;
	}

	/**
	 * @return producerId
	 */
	public String getProducerId() {
		return producerId;
	}

	/**
	 * @param producerId セットする producerId
	 */
	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

}
