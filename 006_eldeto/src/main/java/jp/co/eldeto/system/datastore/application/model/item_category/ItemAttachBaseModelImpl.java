package jp.co.eldeto.system.datastore.application.model.item_category;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.item_category.attach.ItemAttachBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity ItemAttach (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemAttachBaseModelImpl extends GenericBaseModel implements ItemAttachBaseModel {

	public String getItemCategoryTypeCode() throws AccessorException {
		return (String) get("itemCategoryTypeCode");
	}

	public String getItemCategoryCode() throws AccessorException {
		return (String) get("itemCategoryCode");
	}

	public String getItemCode() throws AccessorException {
		return (String) get("itemCode");
	}

	/**
	 * The method name is shortened, but it reads the property recordUserCode, as the other models
	 * do.
	 */
	public String getRecordUserCd() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}
}
