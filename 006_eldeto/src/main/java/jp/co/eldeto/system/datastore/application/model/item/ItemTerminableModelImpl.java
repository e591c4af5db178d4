package jp.co.eldeto.system.datastore.application.model.item;

import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.item.item.ItemTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.application.model.item.item.ItemTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * The TerminableModel of the data store entity Item (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemTerminableModelImpl extends GenericTerminableModel implements ItemTerminableModel {

	/**
	 * This model stands for one date, so prices take no date. An absent price reads as 0.0.
	 */
	public double getSalesUnitPrice() throws AccessorException {
		return toDouble(get("salesUnitPrice"));
	}

	public void setSalesUnitPrice(double salesUnitPrice) throws AccessorException {
		set("salesUnitPrice", Double.valueOf(salesUnitPrice));
	}

	public double getPurchaseUnitPrice() throws AccessorException {
		return toDouble(get("purchaseUnitPrice"));
	}

	public void setPurchaseUnitPrice(double purchaseUnitPrice) throws AccessorException {
		set("purchaseUnitPrice", Double.valueOf(purchaseUnitPrice));
	}

	/**
	 * Names and captions still vary by locale. Without a locale, the model's default locale is
	 * used.
	 */
	public String getItemName() throws AccessorException {
		return (String) get("itemName", getDefaultLocale());
	}

	public String getItemName(Locale locale) throws AccessorException {
		return (String) get("itemName", locale);
	}

	/**
	 * Written for the default locale, which is the value getItemName() reads back.
	 */
	public void setItemName(String itemName) throws AccessorException {
		set("itemName", itemName, getDefaultLocale());
	}

	public void setItemName(String itemName, Locale locale) throws AccessorException {
		set("itemName", itemName, locale);
	}

	public String getItemCaption() throws AccessorException {
		return (String) get("itemCaption", getDefaultLocale());
	}

	public String getItemCaption(Locale locale) throws AccessorException {
		return (String) get("itemCaption", locale);
	}

	public void setItemCaption(String itemCaption) throws AccessorException {
		set("itemCaption", itemCaption, getDefaultLocale());
	}

	public void setItemCaption(String itemCaption, Locale locale) throws AccessorException {
		set("itemCaption", itemCaption, locale);
	}

	/**
	 * Narrows this date's values to one locale. The cast throws ClassCastException on any other
	 * model type.
	 */
	public ItemTerminableInternationalModel selectItemTerminableInternationalModel(Locale locale) throws IllegalLocaleException {
		return (ItemTerminableInternationalModel) selectTerminableInternationalModel(locale);
	}

	/**
	 * Any Number is accepted, so an Integer 80 becomes 80.0. A value that is not a Number throws
	 * ClassCastException.
	 */
	private static double toDouble(Object value) {
		return value == null ? 0d : ((Number) value).doubleValue();
	}
}
