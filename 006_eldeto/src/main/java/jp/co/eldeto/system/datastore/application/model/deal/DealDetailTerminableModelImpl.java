package jp.co.eldeto.system.datastore.application.model.deal;

import jp.co.eldeto.foundation.datastore.application.model.deal.detail.DealDetailTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The TerminableModel of the data store entity DealDetail (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DealDetailTerminableModelImpl extends GenericTerminableModel implements DealDetailTerminableModel {

	/**
	 * Values here carry no date; they belong to the term this model was selected for through
	 * selectDealDetailTerminableModel.
	 */
	public String getUnitCode() throws AccessorException {
		return (String) get("unitCode");
	}

	public void setUnitCode(String unitCode) throws AccessorException {
		set("unitCode", unitCode);
	}

	/**
	 * A null amount reads 0. A stored Long or Double is narrowed to int, so 7.8 gives 7.
	 */
	public int getAmount() throws AccessorException {
		return toInt(get("amount"));
	}

	public void setAmount(int amount) throws AccessorException {
		set("amount", Integer.valueOf(amount));
	}

	public double getUnitPrice() throws AccessorException {
		return toDouble(get("unitPrice"));
	}

	public void setUnitPrice(double unitPrice) throws AccessorException {
		set("unitPrice", Double.valueOf(unitPrice));
	}

	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}

	private static double toDouble(Object value) {
		return value == null ? 0d : ((Number) value).doubleValue();
	}
}
