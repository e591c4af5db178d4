/*
 * Holds one exit of a conditional branch. It records the component that control moves to, and
 * instances are kept in the output map of ModelWSComponentCTR.
 */
package jp.co.eldeto.app.producer.core.codegen.webservice_provide.model;

/**
 * WebServiceの条件分岐終了のモデル
 *
 */
public  class ModelWSComponentCTREnd {

	/**
	 * Consutructor
	 */
	public ModelWSComponentCTREnd() {
		super();
	}

	/** 遷移先コンポーネント. */
	private ModelWSComponent targetComponent = null;

	/**
	 * @return targetComponent
	 */
	public ModelWSComponent getTargetComponent() {
		// Null until setTargetComponent is called; any ModelWSComponent subtype may be stored
		// here.
		return targetComponent;
	}

	/**
	 * @param targetComponent セットする targetComponent
	 */
	public void setTargetComponent(ModelWSComponent targetComponent) {
		this.targetComponent = targetComponent;
	}
}
