/*
 * Declares the name and caption accessors for one locale within one term of an item, as returned
 * by ItemTerminableModel.selectItemTerminableInternationalModel. Since both are fixed by that
 * call, these take neither a Date nor a Locale.
 */
package jp.co.eldeto.foundation.datastore.application.model.item.item;

import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * ItemTerminableInternationalModel
 */
public interface ItemTerminableInternationalModel extends TerminableInternationalModel
{
	public String getItemName() throws AccessorException;
	public void setItemName(String itemName) throws AccessorException;

	public String getItemCaption() throws AccessorException;
	public void setItemCaption(String itemCaption) throws AccessorException;
}
