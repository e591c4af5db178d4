package jp.co.eldeto.system.datastore.application.model.item;

import jp.co.eldeto.foundation.datastore.application.model.item.item.ItemTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The TerminableInternationalModel of the data store entity Item (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemTerminableInternationalModelImpl extends GenericTerminableInternationalModel implements ItemTerminableInternationalModel {

	/**
	 * This model is bound to one date and one locale. So name and caption take no date or locale
	 * argument, while ItemBaseModelImpl takes both.
	 */
	public String getItemName() throws AccessorException {
		return (String) get("itemName");
	}

	public void setItemName(String itemName) throws AccessorException {
		set("itemName", itemName);
	}

	public String getItemCaption() throws AccessorException {
		return (String) get("itemCaption");
	}

	public void setItemCaption(String itemCaption) throws AccessorException {
		set("itemCaption", itemCaption);
	}
}
