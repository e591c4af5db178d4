/*
 * Pairs an InputItemDetail with an exists flag; both are set on construction and only read
 * afterwards.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;

public class ExtendedInputItemDetail {

	private InputItemDetail inputItemDetail;

	private boolean exists;

	public ExtendedInputItemDetail(InputItemDetail inputItemDetail, boolean exists) {
		this.inputItemDetail = inputItemDetail;
		this.exists = exists;
	}

	public boolean exists()
	{
		return exists;
	}

	public InputItemDetail getInputItemDetail() {
		return inputItemDetail;
	}

}
