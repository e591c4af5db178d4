/*
 * Holds a deal's values for one period: a unit price and its line items, kept in a HashMap keyed
 * by item code. getDetails returns the items in no fixed order.
 */
package jp.co.eldeto.foundation.datastore.application.domain.deal.deal;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.deal.detail.DealDetail;

public class DealTerminable implements Serializable {
	
	private double unitPrice;
	private Map detailMap = new HashMap();

	public DealTerminable() {
		super();
	}
	public double getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}
	public void addDetail(DealDetail detail) {
		// A detail whose item code is already present replaces the earlier one.
		detailMap.put(detail.getItemCode(), detail);
	}
	public void removeDetail(String itemCode) {
		detailMap.remove(itemCode);
	}
	public DealDetail[] getDetails() {
		Collection col = detailMap.values();
		return (DealDetail[]) col.toArray(new DealDetail[col.size()]);
	}
}
