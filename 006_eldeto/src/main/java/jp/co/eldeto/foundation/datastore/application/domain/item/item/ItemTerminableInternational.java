package jp.co.eldeto.foundation.datastore.application.domain.item.item;

import java.io.Serializable;

/**
 * Data transfer object: ItemTerminableInternational.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class ItemTerminableInternational implements Serializable {

	// The name and caption in one locale. Both are stored as given, so either may be null.
	private String itemName;
	private String itemCaption;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemCaption() {
		return itemCaption;
	}

	public void setItemCaption(String itemCaption) {
		this.itemCaption = itemCaption;
	}
}
