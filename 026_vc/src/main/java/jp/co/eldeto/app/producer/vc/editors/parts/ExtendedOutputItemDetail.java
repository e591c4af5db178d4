/*
 * Pairs an OutputItemDetail with an exists flag, both set on construction; the output item cell
 * modifier uses these objects as its row elements.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;

public class ExtendedOutputItemDetail {

	private OutputItemDetail outputItemDetail;

	private boolean exists;

	public ExtendedOutputItemDetail(OutputItemDetail outputItemDetail, boolean exists) {
		this.outputItemDetail = outputItemDetail;
		this.exists = exists;
	}

	public boolean exists()
	{
		return exists;
	}

	public OutputItemDetail getOutputItemDetail() {
		return outputItemDetail;
	}

}
