/*
 * Declares the name accessors for one locale of an item category, as returned by
 * ItemCategoryBaseModel.selectItemCategoryInternationalModel. That call fixes the Locale, so these
 * accessors take none.
 */
package jp.co.eldeto.foundation.datastore.application.model.item_category.category;

import jp.co.eldeto.foundation.datastore.common.model.InternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * ItemCategoryInternationalModel
 */
public interface ItemCategoryInternationalModel extends InternationalModel
{
	public String getItemCategoryName() throws AccessorException;
	public void setItemCategoryName(String itemCategoryName) throws AccessorException;
}
