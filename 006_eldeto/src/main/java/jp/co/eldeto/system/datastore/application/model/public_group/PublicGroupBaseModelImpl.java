package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Date;
import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * The BaseModel of the data store entity PublicGroup (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class PublicGroupBaseModelImpl extends GenericBaseModel implements PublicGroupBaseModel {

	public String getPublicGroupSetCode() throws AccessorException {
		return (String) get("publicGroupSetCode");
	}

	public String getPublicGroupCode() throws AccessorException {
		return (String) get("publicGroupCode");
	}

	/**
	 * name, nameSyllabary and nameEnglish depend on both a date and a locale. Each overload fills
	 * whatever is not given with getDefaultDate() and getDefaultLocale().
	 */
	public String getName() throws AccessorException {
		return (String) get("name", getDefaultDate(), getDefaultLocale());
	}

	/**
	 * getName(null) does not compile, because a null argument matches both the Date and the Locale
	 * overload. Pass a typed variable to choose one.
	 */
	public String getName(Date dateTiming) throws AccessorException {
		return (String) get("name", dateTiming, getDefaultLocale());
	}

	public String getName(Locale loc) throws AccessorException {
		return (String) get("name", getDefaultDate(), loc);
	}

	public String getName(Date dateTiming, Locale loc) throws AccessorException {
		return (String) get("name", dateTiming, loc);
	}

	public String getNameSyllabary() throws AccessorException {
		return (String) get("nameSyllabary", getDefaultDate(), getDefaultLocale());
	}

	public String getNameSyllabary(Date dateTiming) throws AccessorException {
		return (String) get("nameSyllabary", dateTiming, getDefaultLocale());
	}

	public String getNameSyllabary(Locale loc) throws AccessorException {
		return (String) get("nameSyllabary", getDefaultDate(), loc);
	}

	public String getNameSyllabary(Date dateTiming, Locale loc) throws AccessorException {
		return (String) get("nameSyllabary", dateTiming, loc);
	}

	public String getNameEnglish() throws AccessorException {
		return (String) get("nameEnglish", getDefaultDate(), getDefaultLocale());
	}

	public String getNameEnglish(Date dateTiming) throws AccessorException {
		return (String) get("nameEnglish", dateTiming, getDefaultLocale());
	}

	public String getNameEnglish(Locale loc) throws AccessorException {
		return (String) get("nameEnglish", getDefaultDate(), loc);
	}

	public String getNameEnglish(Date dateTiming, Locale loc) throws AccessorException {
		return (String) get("nameEnglish", dateTiming, loc);
	}

	/**
	 * notes and sortKey take no date or locale, so one value holds for all dates and locales.
	 */
	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	/**
	 * An unset sortKey reads as 0, the same as a stored 0.
	 */
	public int getSortKey() throws AccessorException {
		return toInt(get("sortKey"));
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * Writes only the value for the default date and default locale. Other dates or locales go
	 * through the overloads below.
	 */
	public void setName(String strName) throws AccessorException {
		set("name", strName, getDefaultDate(), getDefaultLocale());
	}

	/**
	 * The same null ambiguity applies: setName(s, null) matches both the Date and the Locale
	 * overload.
	 */
	public void setName(String strName, Date dateTiming) throws AccessorException {
		set("name", strName, dateTiming, getDefaultLocale());
	}

	public void setName(String strName, Locale loc) throws AccessorException {
		set("name", strName, getDefaultDate(), loc);
	}

	public void setName(String strName, Date dateTiming, Locale loc) throws AccessorException {
		set("name", strName, dateTiming, loc);
	}

	public void setNameSyllabary(String strNameSyllabary) throws AccessorException {
		set("nameSyllabary", strNameSyllabary, getDefaultDate(), getDefaultLocale());
	}

	public void setNameSyllabary(String strNameSyllabary, Date dateTiming) throws AccessorException {
		set("nameSyllabary", strNameSyllabary, dateTiming, getDefaultLocale());
	}

	public void setNameSyllabary(String strNameSyllabary, Locale loc) throws AccessorException {
		set("nameSyllabary", strNameSyllabary, getDefaultDate(), loc);
	}

	public void setNameSyllabary(String strNameSyllabary, Date dateTiming, Locale loc) throws AccessorException {
		set("nameSyllabary", strNameSyllabary, dateTiming, loc);
	}

	public void setNameEnglish(String strNameEnglish) throws AccessorException {
		set("nameEnglish", strNameEnglish, getDefaultDate(), getDefaultLocale());
	}

	public void setNameEnglish(String strNameEnglish, Date dateTiming) throws AccessorException {
		set("nameEnglish", strNameEnglish, dateTiming, getDefaultLocale());
	}

	public void setNameEnglish(String strNameEnglish, Locale loc) throws AccessorException {
		set("nameEnglish", strNameEnglish, getDefaultDate(), loc);
	}

	public void setNameEnglish(String strNameEnglish, Date dateTiming, Locale loc) throws AccessorException {
		set("nameEnglish", strNameEnglish, dateTiming, loc);
	}

	public void setNotes(String strNotes) throws AccessorException {
		set("notes", strNotes);
	}

	public void setSortKey(int intSortKey) throws AccessorException {
		set("sortKey", Integer.valueOf(intSortKey));
	}

	/**
	 * IllegalTermException from selectTerminableModel passes through. A null result stays null
	 * through the cast.
	 */
	public PublicGroupTerminableModel selectPublicGroupTerminableModel(Date dateTiming) throws IllegalTermException {
		return (PublicGroupTerminableModel) selectTerminableModel(dateTiming);
	}

	/**
	 * null gives 0 and a non-Number throws ClassCastException. Values outside the int range are
	 * cut to the low 32 bits, e.g. a Long 4294967297 gives 1.
	 */
	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}
}
