package jp.co.eldeto.system.datastore.application.model.private_group;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.private_group.group.PrivateGroupBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity PrivateGroup (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class PrivateGroupBaseModelImpl extends GenericBaseModel implements PrivateGroupBaseModel {

	public String getOwnerCode() throws AccessorException {
		return (String) get("ownerCode");
	}

	public String getPrivateGroupCode() throws AccessorException {
		return (String) get("privateGroupCode");
	}

	/**
	 * Plain properties: unlike in PublicGroupBaseModelImpl, name, nameSyllabary and nameEnglish
	 * take no date or locale here.
	 */
	public String getName() throws AccessorException {
		return (String) get("name");
	}

	public void setName(String name) throws AccessorException {
		set("name", name);
	}

	public String getNameSyllabary() throws AccessorException {
		return (String) get("nameSyllabary");
	}

	public void setNameSyllabary(String nameSyllabary) throws AccessorException {
		set("nameSyllabary", nameSyllabary);
	}

	public String getNameEnglish() throws AccessorException {
		return (String) get("nameEnglish");
	}

	public void setNameEnglish(String nameEnglish) throws AccessorException {
		set("nameEnglish", nameEnglish);
	}

	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String notes) throws AccessorException {
		set("notes", notes);
	}

	/**
	 * An unset value reads as 0, the same as a stored 0. setSortKey always stores an Integer.
	 */
	public int getSortKey() throws AccessorException {
		return toInt(get("sortKey"));
	}

	public void setSortKey(int sortKey) throws AccessorException {
		set("sortKey", Integer.valueOf(sortKey));
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * null gives 0 and a non-Number throws ClassCastException. A Double 2.9 gives 2, and a Long
	 * 4294967297 gives 1.
	 */
	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}
}
