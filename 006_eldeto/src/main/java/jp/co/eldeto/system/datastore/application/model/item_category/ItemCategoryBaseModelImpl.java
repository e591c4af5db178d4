package jp.co.eldeto.system.datastore.application.model.item_category;

import java.util.Date;
import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.item_category.category.ItemCategoryBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_category.category.ItemCategoryInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * The BaseModel of the data store entity ItemCategory (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemCategoryBaseModelImpl extends GenericBaseModel implements ItemCategoryBaseModel {

	public String getItemCategoryTypeCode() throws AccessorException {
		return (String) get("itemCategoryTypeCode");
	}

	public String getItemCategoryCode() throws AccessorException {
		return (String) get("itemCategoryCode");
	}

	/**
	 * This holds the code of another category, and it is stored as given.
	 */
	public String getParentItemCategoryCode() throws AccessorException {
		return (String) get("parentItemCategoryCode");
	}

	public void setParentItemCategoryCode(String parentItemCategoryCode) throws AccessorException {
		set("parentItemCategoryCode", parentItemCategoryCode);
	}

	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String notes) throws AccessorException {
		set("notes", notes);
	}

	/**
	 * The key here is "sortKey". An absent value reads as 0, the same as a stored 0.
	 */
	public int getSortKey() throws AccessorException {
		return toInt(get("sortKey"));
	}

	public void setSortKey(int sortKey) throws AccessorException {
		set("sortKey", Integer.valueOf(sortKey));
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * The name varies by locale only. Without a locale, the model's default locale is used.
	 */
	public String getItemCategoryName() throws AccessorException {
		return (String) get("itemCategoryName", getDefaultLocale());
	}

	public String getItemCategoryName(Locale locale) throws AccessorException {
		return (String) get("itemCategoryName", locale);
	}

	/**
	 * Written for the default locale, which is the value getItemCategoryName() reads back.
	 */
	public void setItemCategoryName(String itemCategoryName) throws AccessorException {
		set("itemCategoryName", itemCategoryName, getDefaultLocale());
	}

	public void setItemCategoryName(String itemCategoryName, Locale locale) throws AccessorException {
		set("itemCategoryName", itemCategoryName, locale);
	}

	/**
	 * The cast throws ClassCastException if the returned model is not an
	 * ItemCategoryInternationalModel.
	 */
	public ItemCategoryInternationalModel selectItemCategoryInternationalModel(Locale locale) throws IllegalLocaleException {
		return (ItemCategoryInternationalModel) selectInternationalModel(locale);
	}

	/**
	 * Non-int Numbers are narrowed by intValue. For example, 2.5 becomes 2, and a long outside the
	 * int range wraps.
	 */
	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}
}
