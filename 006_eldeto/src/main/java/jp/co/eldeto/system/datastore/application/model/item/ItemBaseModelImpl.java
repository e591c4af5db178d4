package jp.co.eldeto.system.datastore.application.model.item;

import java.util.Date;
import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.item.item.ItemBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item.item.ItemTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * The BaseModel of the data store entity Item (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemBaseModelImpl extends GenericBaseModel implements ItemBaseModel {

	/**
	 * itemCode is the only key and has no setter.
	 */
	public String getItemCode() throws AccessorException {
		return (String) get("itemCode");
	}

	public String getProductModelCode() throws AccessorException {
		return (String) get("productModelCode");
	}

	public void setProductModelCode(String productModelCode) throws AccessorException {
		set("productModelCode", productModelCode);
	}

	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String notes) throws AccessorException {
		set("notes", notes);
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * Prices vary by date only. Without a date, the model's default date is used, and an absent
	 * price reads as 0.0.
	 */
	public double getSalesUnitPrice() throws AccessorException {
		return toDouble(get("salesUnitPrice", getDefaultDate()));
	}

	public double getSalesUnitPrice(Date date) throws AccessorException {
		return toDouble(get("salesUnitPrice", date));
	}

	/**
	 * Written for the default date, which is the same value getSalesUnitPrice() reads.
	 */
	public void setSalesUnitPrice(double salesUnitPrice) throws AccessorException {
		set("salesUnitPrice", Double.valueOf(salesUnitPrice), getDefaultDate());
	}

	public void setSalesUnitPrice(double salesUnitPrice, Date date) throws AccessorException {
		set("salesUnitPrice", Double.valueOf(salesUnitPrice), date);
	}

	public double getPurchaseUnitPrice() throws AccessorException {
		return toDouble(get("purchaseUnitPrice", getDefaultDate()));
	}

	public double getPurchaseUnitPrice(Date date) throws AccessorException {
		return toDouble(get("purchaseUnitPrice", date));
	}

	public void setPurchaseUnitPrice(double purchaseUnitPrice) throws AccessorException {
		set("purchaseUnitPrice", Double.valueOf(purchaseUnitPrice), getDefaultDate());
	}

	public void setPurchaseUnitPrice(double purchaseUnitPrice, Date date) throws AccessorException {
		set("purchaseUnitPrice", Double.valueOf(purchaseUnitPrice), date);
	}

	/**
	 * Names and captions vary by both date and locale. Each overload fills a missing date or
	 * locale with the model's default.
	 */
	public String getItemName() throws AccessorException {
		return (String) get("itemName", getDefaultDate(), getDefaultLocale());
	}

	public String getItemName(Date date) throws AccessorException {
		return (String) get("itemName", date, getDefaultLocale());
	}

	public String getItemName(Locale locale) throws AccessorException {
		return (String) get("itemName", getDefaultDate(), locale);
	}

	public String getItemName(Date date, Locale locale) throws AccessorException {
		return (String) get("itemName", date, locale);
	}

	/**
	 * Written for the default date and default locale, which is the value getItemName() reads
	 * back.
	 */
	public void setItemName(String itemName) throws AccessorException {
		set("itemName", itemName, getDefaultDate(), getDefaultLocale());
	}

	public void setItemName(String itemName, Date date) throws AccessorException {
		set("itemName", itemName, date, getDefaultLocale());
	}

	public void setItemName(String itemName, Locale locale) throws AccessorException {
		set("itemName", itemName, getDefaultDate(), locale);
	}

	public void setItemName(String itemName, Date date, Locale locale) throws AccessorException {
		set("itemName", itemName, date, locale);
	}

	/**
	 * The same rules apply as for itemName: a missing date or locale takes the model's default.
	 */
	public String getItemCaption() throws AccessorException {
		return (String) get("itemCaption", getDefaultDate(), getDefaultLocale());
	}

	public String getItemCaption(Date date) throws AccessorException {
		return (String) get("itemCaption", date, getDefaultLocale());
	}

	public String getItemCaption(Locale locale) throws AccessorException {
		return (String) get("itemCaption", getDefaultDate(), locale);
	}

	public String getItemCaption(Date date, Locale locale) throws AccessorException {
		return (String) get("itemCaption", date, locale);
	}

	public void setItemCaption(String itemCaption) throws AccessorException {
		set("itemCaption", itemCaption, getDefaultDate(), getDefaultLocale());
	}

	public void setItemCaption(String itemCaption, Date date) throws AccessorException {
		set("itemCaption", itemCaption, date, getDefaultLocale());
	}

	public void setItemCaption(String itemCaption, Locale locale) throws AccessorException {
		set("itemCaption", itemCaption, getDefaultDate(), locale);
	}

	public void setItemCaption(String itemCaption, Date date, Locale locale) throws AccessorException {
		set("itemCaption", itemCaption, date, locale);
	}

	/**
	 * Returns the values of this item for one date. Its accessors then take only a locale.
	 */
	public ItemTerminableModel selectItemTerminableModel(Date date) throws IllegalTermException {
		return (ItemTerminableModel) selectTerminableModel(date);
	}

	/**
	 * Any Number is accepted, so an Integer 120 becomes 120.0. A value that is not a Number throws
	 * ClassCastException.
	 */
	private static double toDouble(Object value) {
		return value == null ? 0d : ((Number) value).doubleValue();
	}
}
