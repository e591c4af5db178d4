package jp.co.eldeto.system.datastore.application.model.item_template;

import java.util.Date;
import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * The BaseModel of the data store entity ItemTemplateDetail (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemTemplateDetailBaseModelImpl extends GenericBaseModel implements ItemTemplateDetailBaseModel {

	public String getTemplateCode() throws AccessorException {
		return (String) get("templateCode");
	}

	public String getTemplateDetailCode() throws AccessorException {
		return (String) get("templateDetailCode");
	}

	/**
	 * setDataType stores an Integer, but any Number is read back. An unset value reads as 0, the
	 * same as a stored 0.
	 */
	public int getDataType() throws AccessorException {
		return toInt(get("dataType"));
	}

	public void setDataType(int dataType) throws AccessorException {
		set("dataType", Integer.valueOf(dataType));
	}

	/**
	 * Same rule as dataType: null reads as 0.
	 */
	public int getSortKey() throws AccessorException {
		return toInt(get("sortKey"));
	}

	public void setSortKey(int sortKey) throws AccessorException {
		set("sortKey", Integer.valueOf(sortKey));
	}

	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String notes) throws AccessorException {
		set("notes", notes);
	}

	public String getRecordUserCd() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	public String getTemplateDetailName() throws AccessorException {
		// The overloads without a locale use getDefaultLocale(). The Locale overloads read and
		// write the value for the given locale.
		return (String) get("templateDetailName", getDefaultLocale());
	}

	public String getTemplateDetailName(Locale targetLocale) throws AccessorException {
		return (String) get("templateDetailName", targetLocale);
	}

	public void setTemplateDetailName(String templateDetailName) throws AccessorException {
		set("templateDetailName", templateDetailName, getDefaultLocale());
	}

	public void setTemplateDetailName(String name, Locale targetLocale) throws AccessorException {
		set("templateDetailName", name, targetLocale);
	}

	/**
	 * IllegalLocaleException from selectInternationalModel passes through. A null result stays
	 * null through the cast.
	 */
	public ItemTemplateDetailInternationalModel selectItemTemplateDetailInternationalModel(Locale targetLocale) throws IllegalLocaleException {
		return (ItemTemplateDetailInternationalModel) selectInternationalModel(targetLocale);
	}

	/**
	 * null gives 0 and a non-Number throws ClassCastException. Values outside the int range are
	 * cut to the low 32 bits, e.g. a Long 4294967297 gives 1; a Double 2.9 gives 2.
	 */
	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}
}
