package jp.co.eldeto.foundation.datastore.application.domain.item_category.attach;

import java.io.Serializable;

/**
 * Data transfer object: ItemAttach.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class ItemAttach implements Serializable {

	// Holds an item code together with a category type code and a category code. All three are
	// stored as given, with no check.
	private String itemCategoryTypeCode;
	private String itemCategoryCode;
	private String itemCode;

	public String getItemCategoryTypeCode() {
		return itemCategoryTypeCode;
	}

	public void setItemCategoryTypeCode(String itemCategoryTypeCode) {
		this.itemCategoryTypeCode = itemCategoryTypeCode;
	}

	public String getItemCategoryCode() {
		return itemCategoryCode;
	}

	public void setItemCategoryCode(String itemCategoryCode) {
		this.itemCategoryCode = itemCategoryCode;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
}
