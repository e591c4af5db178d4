package jp.co.eldeto.system.datastore.application.model.deal;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.deal.deal.DealBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.deal.DealTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * The BaseModel of the data store entity Deal (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DealBaseModelImpl extends GenericBaseModel implements DealBaseModel {

	/**
	 * The first three properties are the key of Deal, as put by DealMapperImpl, and have no
	 * setters here.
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

	public String getDealName() throws AccessorException {
		return (String) get("dealName");
	}

	public void setDealName(String pdealName) throws AccessorException {
		set("dealName", pdealName);
	}

	/**
	 * A null stored value reads as 0, indistinguishable from a dealType set to 0.
	 */
	public int getDealType() throws AccessorException {
		return toInt(get("dealType"));
	}

	public void setDealType(int pdealType) throws AccessorException {
		set("dealType", Integer.valueOf(pdealType));
	}

	public String getCurrencyCode() throws AccessorException {
		return (String) get("currencyCode");
	}

	public void setCurrencyCode(String pcurrencyCode) throws AccessorException {
		set("currencyCode", pcurrencyCode);
	}

	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String pnotes) throws AccessorException {
		set("notes", pnotes);
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * unitPrice is date-dependent: this overload reads it at getDefaultDate(). An unset price
	 * reads 0.0.
	 */
	public double getUnitPrice() throws AccessorException {
		return toDouble(get("unitPrice", getDefaultDate()));
	}

	public double getUnitPrice(Date pdate) throws AccessorException {
		return toDouble(get("unitPrice", pdate));
	}

	/**
	 * Writes the price for getDefaultDate() only; other dates need the Date overload.
	 */
	public void setUnitPrice(double punitPrice) throws AccessorException {
		set("unitPrice", Double.valueOf(punitPrice), getDefaultDate());
	}

	public void setUnitPrice(double punitPrice, Date pdate) throws AccessorException {
		set("unitPrice", Double.valueOf(punitPrice), pdate);
	}

	/**
	 * IllegalTermException propagates to the caller. The cast assumes the model selected for pdate
	 * implements DealTerminableModel.
	 */
	public DealTerminableModel selectDealTerminableModel(Date pdate) throws IllegalTermException {
		return (DealTerminableModel) selectTerminableModel(pdate);
	}

	/**
	 * Null maps to 0 and any Number is narrowed: a stored Long 3000000000L becomes -1294967296,
	 * and a Double 2.9 becomes 2. A non-Number throws ClassCastException.
	 */
	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}

	private static double toDouble(Object value) {
		return value == null ? 0d : ((Number) value).doubleValue();
	}
}
