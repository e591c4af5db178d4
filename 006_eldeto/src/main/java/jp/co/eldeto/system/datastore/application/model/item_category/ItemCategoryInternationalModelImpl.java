package jp.co.eldeto.system.datastore.application.model.item_category;

import jp.co.eldeto.foundation.datastore.application.model.item_category.category.ItemCategoryInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The InternationalModel of the data store entity ItemCategory (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemCategoryInternationalModelImpl extends GenericInternationalModel implements ItemCategoryInternationalModel {

	/**
	 * This model already stands for one locale. So itemCategoryName is read and written here with
	 * no locale argument, unlike in ItemCategoryBaseModelImpl.
	 */
	public String getItemCategoryName() throws AccessorException {
		return (String) get("itemCategoryName");
	}

	public void setItemCategoryName(String itemCategoryName) throws AccessorException {
		set("itemCategoryName", itemCategoryName);
	}
}
