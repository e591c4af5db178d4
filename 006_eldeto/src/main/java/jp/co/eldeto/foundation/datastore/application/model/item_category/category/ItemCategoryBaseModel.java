/*
 * Declares the accessors for an item category, identified by category type code plus category
 * code. Each category points to a parent through a settable parent category code. Notes and sort
 * key are settable, while record user and date are read-only. The category name has Locale
 * overloads, and selectItemCategoryInternationalModel returns the model holding the name for one
 * locale.
 */
package jp.co.eldeto.foundation.datastore.application.model.item_category.category;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * ItemCategoryBaseModel
 */
public interface ItemCategoryBaseModel extends BaseModel
{
	public static final String ITEM_CATEGORY_TYPE_CODE = "itemCategoryTypeCode";
	public static final String ITEM_CATEGORY_CODE = "itemCategoryCode";
	/**
	 * The parent is held as a category code alone, with no separate type code.
	 */
	public static final String PARENT_ITEM_CATEGORY_CODE = "parentItemCategoryCode";
	public static final String NOTES = "notes";
	public static final String SORT_KEY = "sortKey";
	public static final String RECORD_USER_CODE = "recordUserCode";
	public static final String RECORD_DATE = "recordDate";
	/**
	 * This is the only property here with Locale overloads.
	 */
	public static final String ITEM_CATEGORY_NAME = "itemCategoryName";

	public String getItemCategoryTypeCode() throws AccessorException;
	public String getItemCategoryCode() throws AccessorException;
	public String getParentItemCategoryCode() throws AccessorException;
	public void setParentItemCategoryCode(String parentItemCategoryCode) throws AccessorException;
	public String getNotes() throws AccessorException;
	public void setNotes(String notes) throws AccessorException;
	public int getSortKey() throws AccessorException;
	public void setSortKey(int sortKey) throws AccessorException;
	public String getRecordUserCode() throws AccessorException;
	public Date getRecordDate() throws AccessorException;

	public String getItemCategoryName() throws AccessorException;
	public String getItemCategoryName(Locale locale) throws AccessorException;
	public void setItemCategoryName(String itemCategoryName) throws AccessorException;
	public void setItemCategoryName(String itemCategoryName, Locale locale) throws AccessorException;

	/**
	 * Declares IllegalLocaleException rather than AccessorException for the locale lookup.
	 */
	public ItemCategoryInternationalModel selectItemCategoryInternationalModel(Locale locale) throws IllegalLocaleException;
}
