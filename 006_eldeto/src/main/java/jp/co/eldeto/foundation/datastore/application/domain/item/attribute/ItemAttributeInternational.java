package jp.co.eldeto.foundation.datastore.application.domain.item.attribute;

import java.io.Serializable;

/**
 * Data transfer object: ItemAttributeInternational.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class ItemAttributeInternational implements Serializable {

	// The attribute's value as a string in one locale; null is allowed.
	private String stringValue;

	public String getStringValue() {
		return stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}
}
