package jp.co.eldeto.app.producer.core.codegen.webservice_provide.model;

import jp.co.eldeto.app.producer.core.codegen.model.Model;

/**
 * WebServiceのコンポーネントのモデル
 *
 */
public  class ModelWSComponent extends Model {

	/**
	 * Consutructor
	 */
	public ModelWSComponent() {
		// producerId, componentId and parent all start null.
		super();
	}

	/** ワークフロー定義ID. */
	private String producerId = null;

	/** コンポーネントID. */
	private String componentId = null;

	/** 親コンポーネント. */
	private ModelWSComponentOperation parent = null;

	/**
	 * producerId を返します。
	 *
	 * @return the producerId.
	 */
	public String getProducerId() {
		return producerId;
	}

	/**
	 * producerId を設定します。
	 *
	 * @param producerId The producerId to set.
	 */
	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	/**
	 * componentId を返します。
	 *
	 * @return the componentId.
	 */
	public String getComponentId() {
		return componentId;
	}

	/**
	 * componentId を設定します。
	 *
	 * @param componentId The componentId to set.
	 */
	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	/**
	 * parent を返します。
	 *
	 * @return the parent.
	 */
	public ModelWSComponentOperation getParent() {
		// The parent is an operation, not another component, so a component may link back to its
		// owning operation; this stays null until set.
		return parent;
	}

	/**
	 * parent を設定します。
	 *
	 * @param parent The parent to set.
	 */
	public void setParent(ModelWSComponentOperation parent) {
		// Only this side of the link is set; the operation's firstTargetComponent is not updated.
		this.parent = parent;
	}




}
