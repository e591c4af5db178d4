package jp.co.eldeto.system.datastore.application.domain.deal;

import java.io.Serializable;

/**
 * Data transfer object: DealDetailTerminable.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class DealDetailTerminable implements Serializable {

	// Until set, the fields are null, 0 and 0.0. The setters accept any value, including negative
	// or null.
	private String unitCode;
	private int amount;
	private double unitPrice;

	public String getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}
}
