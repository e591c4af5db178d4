/*
 * Declares the accessors for an item: a fixed item code, a settable product model code and notes,
 * and read-only record fields. Sales and purchase unit prices, name and caption each also have
 * overloads taking a Date, and name and caption also have overloads taking a Locale.
 * selectItemTerminableModel returns, for a given date, a model that exposes the same prices, name
 * and caption without the Date argument.
 */
package jp.co.eldeto.foundation.datastore.application.model.item.item;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * ItemBaseModel
 */
public interface ItemBaseModel extends BaseModel
{
	/**
	 * Property name strings. The last four name the values whose accessors have Date or Locale
	 * overloads.
	 */
	public static final String ITEM_CODE = "itemCode";
	public static final String PRODUCT_MODEL_CODE = "productModelCode";
	public static final String NOTES = "notes";
	public static final String RECORD_USER_CODE = "recordUserCode";
	public static final String RECORD_DATE = "recordDate";
	public static final String SALES_UNIT_PRICE = "salesUnitPrice";
	public static final String PURCHASE_UNIT_PRICE = "purchaseUnitPrice";
	public static final String ITEM_NAME = "itemName";
	public static final String ITEM_CAPTION = "itemCaption";

	/**
	 * There is no setter for the item code; it is supplied to ItemMapper.create instead.
	 */
	public String getItemCode() throws AccessorException;
	public String getProductModelCode() throws AccessorException;
	public void setProductModelCode(String productModelCode) throws AccessorException;
	public String getNotes() throws AccessorException;
	public void setNotes(String notes) throws AccessorException;
	public String getRecordUserCode() throws AccessorException;
	public Date getRecordDate() throws AccessorException;

	/**
	 * Each price has a getter and setter without a date and a pair with one. This interface does
	 * not fix which date the forms without a date use.
	 */
	public double getSalesUnitPrice() throws AccessorException;
	public double getSalesUnitPrice(Date date) throws AccessorException;
	public void setSalesUnitPrice(double salesUnitPrice) throws AccessorException;
	public void setSalesUnitPrice(double salesUnitPrice, Date date) throws AccessorException;

	public double getPurchaseUnitPrice() throws AccessorException;
	public double getPurchaseUnitPrice(Date date) throws AccessorException;
	public void setPurchaseUnitPrice(double purchaseUnitPrice) throws AccessorException;
	public void setPurchaseUnitPrice(double purchaseUnitPrice, Date date) throws AccessorException;

	/**
	 * Name and caption each have four getters and four setters, one for every combination of
	 * optional Date and optional Locale.
	 */
	public String getItemName() throws AccessorException;
	public String getItemName(Date date) throws AccessorException;
	public String getItemName(Locale locale) throws AccessorException;
	public String getItemName(Date date, Locale locale) throws AccessorException;

	public void setItemName(String itemName) throws AccessorException;
	public void setItemName(String itemName, Date date) throws AccessorException;
	public void setItemName(String itemName, Locale locale) throws AccessorException;
	public void setItemName(String itemName, Date date, Locale locale) throws AccessorException;

	public String getItemCaption() throws AccessorException;
	public String getItemCaption(Date date) throws AccessorException;
	public String getItemCaption(Locale locale) throws AccessorException;
	public String getItemCaption(Date date, Locale locale) throws AccessorException;

	public void setItemCaption(String itemCaption) throws AccessorException;
	public void setItemCaption(String itemCaption, Date date) throws AccessorException;
	public void setItemCaption(String itemCaption, Locale locale) throws AccessorException;
	public void setItemCaption(String itemCaption, Date date, Locale locale) throws AccessorException;

	/**
	 * Unlike the accessors, this method declares IllegalTermException instead of
	 * AccessorException, so callers catch a different exception here.
	 */
	public ItemTerminableModel selectItemTerminableModel(Date date) throws IllegalTermException;
}
