package jp.co.eldeto.system.datastore.application.model.item;

import java.util.Date;
import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.item.attribute.ItemAttributeBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item.attribute.ItemAttributeInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * The BaseModel of the data store entity ItemAttribute (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemAttributeBaseModelImpl extends GenericBaseModel implements ItemAttributeBaseModel {

	public String getItemCode() throws AccessorException {
		return (String) get("itemCode");
	}

	public String getTemplateCode() throws AccessorException {
		return (String) get("templateCode");
	}

	public String getTemplateDetailCode() throws AccessorException {
		return (String) get("templateDetailCode");
	}

	/**
	 * An absent value reads as 0.0, so an unset value and a stored zero look the same.
	 */
	public double getNumberValue() throws AccessorException {
		return toDouble(get("numberValue"));
	}

	/**
	 * The value is stored boxed as a Double, which getNumberValue turns back into a double.
	 */
	public void setNumberValue(double numberValue) throws AccessorException {
		set("numberValue", Double.valueOf(numberValue));
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * Without a locale, the model's default locale is used. This getter and setStringValue(String)
	 * therefore act on the same locale.
	 */
	public String getStringValue() throws AccessorException {
		return (String) get("stringValue", getDefaultLocale());
	}

	public String getStringValue(Locale locale) throws AccessorException {
		return (String) get("stringValue", locale);
	}

	public void setStringValue(String stringValue) throws AccessorException {
		set("stringValue", stringValue, getDefaultLocale());
	}

	public void setStringValue(String stringValue, Locale locale) throws AccessorException {
		set("stringValue", stringValue, locale);
	}

	/**
	 * The cast throws ClassCastException if the returned model is not an
	 * ItemAttributeInternationalModel.
	 */
	public ItemAttributeInternationalModel selectItemAttributeInternationalModel(Locale locale) throws IllegalLocaleException {
		return (ItemAttributeInternationalModel) selectInternationalModel(locale);
	}

	/**
	 * Any Number is accepted, so an Integer 5 becomes 5.0. A value that is not a Number throws
	 * ClassCastException.
	 */
	private static double toDouble(Object value) {
		return value == null ? 0d : ((Number) value).doubleValue();
	}
}
