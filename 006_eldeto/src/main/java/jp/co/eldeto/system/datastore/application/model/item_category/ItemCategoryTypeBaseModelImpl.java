package jp.co.eldeto.system.datastore.application.model.item_category;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.item_category.type.ItemCategoryTypeBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity ItemCategoryType (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemCategoryTypeBaseModelImpl extends GenericBaseModel implements ItemCategoryTypeBaseModel {

	/**
	 * Key property, read-only in this class, like recordUserCode and recordDate below.
	 */
	public String getItemCategoryTypeCode() throws AccessorException {
		return (String) get("itemCategoryTypeCode");
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	/**
	 * The cast throws ClassCastException if the stored value is not a java.util.Date. A null value
	 * is returned as null.
	 */
	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}
}
