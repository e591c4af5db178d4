/*
 * Declares the accessors for one catalogue entry of an item. The entry is identified by an item
 * code plus a catalogue code and holds a media value with a class flag, notes, a sort key, and the
 * recording user and date. Only media class, media, notes and sort key have setters, and every
 * accessor declares AccessorException.
 */
package jp.co.eldeto.foundation.datastore.application.model.item.catalogue;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * ItemCatalogueBaseModel
 */
public interface ItemCatalogueBaseModel extends BaseModel
{
	/**
	 * String names, one for each property exposed by the accessors below.
	 */
	public static final String ITEM_CODE = "itemCode";
	public static final String ITEM_CATALOGUE_CODE = "itemCatalogueCode";
	public static final String MEDIA_CLS = "mediaCls";
	public static final String MEDIA = "media";
	public static final String NOTES = "notes";
	public static final String SORT_KEY = "SortKey";
	public static final String RECORD_USER_CODE = "recordUserCode";
	public static final String RECORD_DATE = "recordDate";

	/**
	 * These are the values for getMediaCls and setMediaCls: 0 marks media as a file and 1 as a
	 * URL. setMediaCls itself takes any int.
	 */
	public static final int MEDIA_CLS_FILE = 0;
	public static final int MEDIA_CLS_URL = 1;

	/**
	 * The two codes have no setters, so they can only be fixed when the model is made through
	 * ItemCatalogueMapper.create.
	 */
	public String getItemCode() throws AccessorException;
	public String getItemCatalogueCode() throws AccessorException;
	public int getMediaCls() throws AccessorException;
	public void setMediaCls(int mediaCls) throws AccessorException;
	public String getMedia() throws AccessorException;
	public void setMedia(String media) throws AccessorException;
	public String getNotes() throws AccessorException;
	public void setNotes(String notes) throws AccessorException;
	public int getSortKey() throws AccessorException;
	public void setSortKey(int sortKey) throws AccessorException;
	public String getRecordUserCode() throws AccessorException;
	public Date getRecordDate() throws AccessorException;
}
