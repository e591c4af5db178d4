package jp.co.eldeto.system.datastore.application.model.item;

import jp.co.eldeto.foundation.datastore.application.model.item.attribute.ItemAttributeInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The InternationalModel of the data store entity ItemAttribute (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemAttributeInternationalModelImpl extends GenericInternationalModel implements ItemAttributeInternationalModel {

	/**
	 * This model already stands for one locale. So stringValue is read and written here with no
	 * locale argument, unlike in ItemAttributeBaseModelImpl.
	 */
	public String getStringValue() throws AccessorException {
		return (String) get("stringValue");
	}

	public void setStringValue(String stringValue) throws AccessorException {
		set("stringValue", stringValue);
	}
}
