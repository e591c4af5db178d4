/*
 * Holds the start component's input interface for the CTR model; the field is null until
 * setInputInterface is called, and the getter returns that same stored reference.
 */
package jp.co.eldeto.app.producer.core.codegen.model.ctr;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;

public class ModelCTRStartComponentBean extends ModelCTRComponentBean {

	/** 開始パラメータ */
	private ModelInterfaceInfo inputInterface = null;

	
	/**
	 * @return the inputInterface
	 */
	public ModelInterfaceInfo getInputInterface() {
		return inputInterface;
	}

	/**
	 * @param inputInterface the inputInterface to set
	 */
	public void setInputInterface(ModelInterfaceInfo inputInterface) {
		this.inputInterface = inputInterface;
	}
}
