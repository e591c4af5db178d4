package jp.co.eldeto.system.datastore.application.model.item;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.item.catalogue.ItemCatalogueBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity ItemCatalogue (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemCatalogueBaseModelImpl extends GenericBaseModel implements ItemCatalogueBaseModel {

	public String getItemCode() throws AccessorException {
		return (String) get("itemCode");
	}

	public String getItemCatalogueCode() throws AccessorException {
		return (String) get("itemCatalogueCode");
	}

	/**
	 * An absent value reads as 0, the same as a stored 0.
	 */
	public int getMediaCls() throws AccessorException {
		return toInt(get("mediaCls"));
	}

	public void setMediaCls(int mediaCls) throws AccessorException {
		set("mediaCls", Integer.valueOf(mediaCls));
	}

	public String getMedia() throws AccessorException {
		return (String) get("media");
	}

	public void setMedia(String media) throws AccessorException {
		set("media", media);
	}

	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String notes) throws AccessorException {
		set("notes", notes);
	}

	/**
	 * The getter and the setter both use the key "SortKey". A change to one must be made to both.
	 */
	public int getSortKey() throws AccessorException {
		return toInt(get("SortKey"));
	}

	public void setSortKey(int sortKey) throws AccessorException {
		set("SortKey", Integer.valueOf(sortKey));
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * Non-int Numbers are narrowed by intValue. For example, 3.9 becomes 3, and a long outside the
	 * int range wraps.
	 */
	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}
}
