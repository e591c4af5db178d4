/*
 * Declares the accessors for an item's values within one term, as returned by
 * ItemBaseModel.selectItemTerminableModel for a date. Prices take no Date here, while name and
 * caption keep a Locale overload. selectItemTerminableInternationalModel narrows further to a
 * single locale.
 */
package jp.co.eldeto.foundation.datastore.application.model.item.item;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * ItemTerminableModel
 */
public interface ItemTerminableModel extends TerminableModel
{
	public double getSalesUnitPrice() throws AccessorException;
	public void setSalesUnitPrice(double salesUnitPrice) throws AccessorException;

	public double getPurchaseUnitPrice() throws AccessorException;
	public void setPurchaseUnitPrice(double purchaseUnitPrice) throws AccessorException;

	/**
	 * The forms without a Locale leave the choice of locale to the implementation.
	 */
	public String getItemName() throws AccessorException;
	public String getItemName(Locale locale) throws AccessorException;

	public void setItemName(String itemName) throws AccessorException;
	public void setItemName(String itemName, Locale locale) throws AccessorException;

	public String getItemCaption() throws AccessorException;
	public String getItemCaption(Locale locale) throws AccessorException;

	public void setItemCaption(String itemCaption) throws AccessorException;
	public void setItemCaption(String itemCaption, Locale locale) throws AccessorException;

	/**
	 * Declares IllegalLocaleException rather than AccessorException for the locale lookup.
	 */
	public ItemTerminableInternationalModel selectItemTerminableInternationalModel(Locale locale) throws IllegalLocaleException;
}
