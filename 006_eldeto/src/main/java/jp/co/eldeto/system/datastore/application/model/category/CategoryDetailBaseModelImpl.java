package jp.co.eldeto.system.datastore.application.model.category;

import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.category.detail.CategoryDetailBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.category.detail.CategoryDetailInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * The BaseModel of the data store entity CategoryDetail (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class CategoryDetailBaseModelImpl extends GenericBaseModel implements CategoryDetailBaseModel {

	/**
	 * categoryClassCode and categoryCode are the names CategoryDetailMapperImpl puts in its key
	 * map, and they have no setters here.
	 */
	public String getCategoryClassCode() throws AccessorException {
		return (String) get("categoryClassCode");
	}

	public String getCategoryCode() throws AccessorException {
		return (String) get("categoryCode");
	}

	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String value) throws AccessorException {
		set("notes", value);
	}

	/**
	 * The record fields are read-only in this model.
	 */
	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public java.util.Date getRecordDate() throws AccessorException {
		return (java.util.Date) get("recordDate");
	}

	/**
	 * name is stored per locale. The forms without a Locale use getDefaultLocale(), so getName()
	 * equals getName(getDefaultLocale()).
	 */
	public String getName() throws AccessorException {
		return (String) get("name", getDefaultLocale());
	}

	public String getName(Locale loc) throws AccessorException {
		return (String) get("name", loc);
	}

	public void setName(String value) throws AccessorException {
		set("name", value, getDefaultLocale());
	}

	public void setName(String value, Locale loc) throws AccessorException {
		set("name", value, loc);
	}

	/**
	 * Casts the generic international model to this entity's type. A locale that
	 * selectInternationalModel rejects raises IllegalLocaleException.
	 */
	public CategoryDetailInternationalModel selectCategoryDetailInternationalModel(Locale locale) throws IllegalLocaleException {
		return (CategoryDetailInternationalModel) selectInternationalModel(locale);
	}
}
