/*
 * Plain holder for an ST component, its ID and the producer ID, with no lookup logic.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import jp.co.eldeto.app.producer.core.model.Component;

/**
 * STコンポーネント読み込み情報
 *
 *
 */
public class ParmModelLoadST {

	/** STコンポーネント */
	private Component stComponent = null;

	/** STのID */
	private String stId = null;

	/** プロデューサID */
	private String producerId = null;

	/**
	 * stComponentコンポーネントを返す
	 * @return コンポーネント
	 */
	public Component getStComponent() {
		// Returns null until setStComponent is called, because no ComponentManager fallback is
		// made here.
		return stComponent;
	}

	/**
	 * @param stComponent
	 *            設定する stComponent
	 */
	public void setStComponent(Component stComponent) {
		this.stComponent = stComponent;
	}

	/**
	 * @return 取得した stId
	 */
	public String getStId() {
		return stId;
	}

	/**
	 * @param stId
	 */
	public void setStId(String stId) {
		this.stId = stId;
	}

	public String getProducerId() {
		return producerId;
	}

	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}
}
