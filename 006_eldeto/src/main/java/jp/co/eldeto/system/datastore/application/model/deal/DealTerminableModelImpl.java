package jp.co.eldeto.system.datastore.application.model.deal;

import jp.co.eldeto.foundation.datastore.application.model.deal.deal.DealTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The TerminableModel of the data store entity Deal (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DealTerminableModelImpl extends GenericTerminableModel implements DealTerminableModel {

	/**
	 * Reads this term's unitPrice without a date. A null value reads 0.0, the same as a stored
	 * zero, and raises no error.
	 */
	public double getUnitPrice() throws AccessorException {
		return toDouble(get("unitPrice"));
	}

	public void setUnitPrice(double punitPrice) throws AccessorException {
		set("unitPrice", Double.valueOf(punitPrice));
	}

	private static double toDouble(Object value) {
		return value == null ? 0d : ((Number) value).doubleValue();
	}
}
