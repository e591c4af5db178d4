/*
 * A serializable line item of a deal period: item code, unit code, integer amount and unit price,
 * with plain getters and setters. DealTerminable keys details by item code, so two details with
 * the same code cannot coexist in one period.
 */
package jp.co.eldeto.foundation.datastore.application.domain.deal.detail;

import java.io.Serializable;

public class DealDetail implements Serializable {
	
	private String itemCode;
	private String unitCode;
	private int amount;
	private double unitPrice;

	public DealDetail() {
		super();
	}
	public String getItemCode() {
		return itemCode;
	}
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
	public String getUnitCode() {
		return unitCode;
	}
	public int getAmount() {
		return amount;
	}
	public double getUnitPrice() {
		return unitPrice;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}
	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}
}
