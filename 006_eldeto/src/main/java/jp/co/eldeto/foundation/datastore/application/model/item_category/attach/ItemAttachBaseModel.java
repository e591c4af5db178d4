/*
 * Declares a link between an item and an item category. It is identified by category type code,
 * category code and item code together, with the recording user and date alongside. No setters are
 * declared, so every value is read-only through this interface.
 */
package jp.co.eldeto.foundation.datastore.application.model.item_category.attach;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * ItemAttachBaseModel
 */
public interface ItemAttachBaseModel extends BaseModel
{
	public static final String ITEM_CATEGORY_TYPE_CODE = "itemCategoryTypeCode";
	public static final String ITEM_CATEGORY_CODE = "itemCategoryCode";
	public static final String ITEM_CODE = "itemCode";
	/**
	 * The name uses the Cd suffix, matching getRecordUserCd, unlike the RECORD_USER_CODE constants
	 * of the other models.
	 */
	public static final String RECORD_USER_CD = "recordUserCd";
	public static final String RECORD_DATE = "recordDate";

	public String getItemCategoryTypeCode() throws AccessorException;
	public String getItemCategoryCode() throws AccessorException;
	public String getItemCode() throws AccessorException;
	public String getRecordUserCd() throws AccessorException;
	public Date getRecordDate() throws AccessorException;
}
