package jp.co.eldeto.system.datastore.application.model.deal;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.deal.detail.DealDetailBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.detail.DealDetailTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * The BaseModel of the data store entity DealDetail (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DealDetailBaseModelImpl extends GenericBaseModel implements DealDetailBaseModel {

	/**
	 * The four key properties match the map keys in DealDetailMapperImpl and have no setters here.
	 */
	public String getCustomerCompanyCode() throws AccessorException {
		return (String) get("customerCompanyCode");
	}

	public String getCustomerDepartmentCode() throws AccessorException {
		return (String) get("customerDepartmentCode");
	}

	public String getDealCode() throws AccessorException {
		return (String) get("dealCode");
	}

	public String getItemCode() throws AccessorException {
		return (String) get("itemCode");
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * unitCode, amount and unitPrice are date-dependent, and the overloads without a date use
	 * getDefaultDate().
	 */
	public String getUnitCode() throws AccessorException {
		return (String) get("unitCode", getDefaultDate());
	}

	public String getUnitCode(Date date) throws AccessorException {
		return (String) get("unitCode", date);
	}

	public void setUnitCode(String unitCode) throws AccessorException {
		set("unitCode", unitCode, getDefaultDate());
	}

	public void setUnitCode(String unitCode, Date date) throws AccessorException {
		set("unitCode", unitCode, date);
	}

	/**
	 * An unset amount reads 0, the same as a stored 0.
	 */
	public int getAmount() throws AccessorException {
		return toInt(get("amount", getDefaultDate()));
	}

	public int getAmount(Date date) throws AccessorException {
		return toInt(get("amount", date));
	}

	/**
	 * Sets the value for getDefaultDate() only.
	 */
	public void setAmount(int amount) throws AccessorException {
		set("amount", Integer.valueOf(amount), getDefaultDate());
	}

	public void setAmount(int amount, Date date) throws AccessorException {
		set("amount", Integer.valueOf(amount), date);
	}

	public double getUnitPrice() throws AccessorException {
		return toDouble(get("unitPrice", getDefaultDate()));
	}

	public double getUnitPrice(Date date) throws AccessorException {
		return toDouble(get("unitPrice", date));
	}

	public void setUnitPrice(double unitPrice) throws AccessorException {
		set("unitPrice", Double.valueOf(unitPrice), getDefaultDate());
	}

	public void setUnitPrice(double unitPrice, Date date) throws AccessorException {
		set("unitPrice", Double.valueOf(unitPrice), date);
	}

	/**
	 * IllegalTermException propagates to the caller. The cast assumes the model selected for date
	 * implements DealDetailTerminableModel.
	 */
	public DealDetailTerminableModel selectDealDetailTerminableModel(Date date) throws IllegalTermException {
		return (DealDetailTerminableModel) selectTerminableModel(date);
	}

	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}

	/**
	 * Null becomes 0.0, and an Integer 5 becomes 5.0. A non-Number throws ClassCastException.
	 */
	private static double toDouble(Object value) {
		return value == null ? 0d : ((Number) value).doubleValue();
	}
}
