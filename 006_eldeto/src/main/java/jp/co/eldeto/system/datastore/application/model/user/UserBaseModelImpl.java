package jp.co.eldeto.system.datastore.application.model.user;

import java.util.Date;
import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.user.UserBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.user.UserTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * The BaseModel of the data store entity User (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class UserBaseModelImpl extends GenericBaseModel implements UserBaseModel {

	/**
	 * userCode has no setter here. The record properties are read-only too.
	 */
	public String getUserCode() throws AccessorException {
		return (String) get("userCode");
	}

	public String getAccountFlag() throws AccessorException {
		return (String) get("accountFlag");
	}

	public void setAccountFlag(String accountFlag) throws AccessorException {
		set("accountFlag", accountFlag);
	}

	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String notes) throws AccessorException {
		set("notes", notes);
	}

	/**
	 * A null sortKey reads as 0, the same as a stored 0. The setter always stores an Integer,
	 * which toInt reads back through Number.intValue.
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
	 * The contact properties vary by date. The no-date overloads call getDefaultDate() at call
	 * time, so each equals the Date overload called with that date.
	 */
	public String getTelephoneNumber() throws AccessorException {
		return (String) get("telephoneNumber", getDefaultDate());
	}

	public String getTelephoneNumber(Date fixDate) throws AccessorException {
		return (String) get("telephoneNumber", fixDate);
	}

	/**
	 * Writes at getDefaultDate() only. To write at another date, use setTelephoneNumber(String,
	 * Date).
	 */
	public void setTelephoneNumber(String value) throws AccessorException {
		set("telephoneNumber", value, getDefaultDate());
	}

	public void setTelephoneNumber(String value, Date fixDate) throws AccessorException {
		set("telephoneNumber", value, fixDate);
	}

	public String getMobileNumber() throws AccessorException {
		return (String) get("mobileNumber", getDefaultDate());
	}

	public String getMobileNumber(Date fixDate) throws AccessorException {
		return (String) get("mobileNumber", fixDate);
	}

	public void setMobileNumber(String value) throws AccessorException {
		set("mobileNumber", value, getDefaultDate());
	}

	public void setMobileNumber(String value, Date fixDate) throws AccessorException {
		set("mobileNumber", value, fixDate);
	}

	public String getFaxNumber() throws AccessorException {
		return (String) get("faxNumber", getDefaultDate());
	}

	public String getFaxNumber(Date fixDate) throws AccessorException {
		return (String) get("faxNumber", fixDate);
	}

	public void setFaxNumber(String value) throws AccessorException {
		set("faxNumber", value, getDefaultDate());
	}

	public void setFaxNumber(String value, Date fixDate) throws AccessorException {
		set("faxNumber", value, fixDate);
	}

	public String getExtensionNumber() throws AccessorException {
		return (String) get("extensionNumber", getDefaultDate());
	}

	public String getExtensionNumber(Date fixDate) throws AccessorException {
		return (String) get("extensionNumber", fixDate);
	}

	public void setExtensionNumber(String value) throws AccessorException {
		set("extensionNumber", value, getDefaultDate());
	}

	public void setExtensionNumber(String value, Date fixDate) throws AccessorException {
		set("extensionNumber", value, fixDate);
	}

	public String getExtensionFaxNumber() throws AccessorException {
		return (String) get("extensionFaxNumber", getDefaultDate());
	}

	public String getExtensionFaxNumber(Date fixDate) throws AccessorException {
		return (String) get("extensionFaxNumber", fixDate);
	}

	public void setExtensionFaxNumber(String value) throws AccessorException {
		set("extensionFaxNumber", value, getDefaultDate());
	}

	public void setExtensionFaxNumber(String value, Date fixDate) throws AccessorException {
		set("extensionFaxNumber", value, fixDate);
	}

	public String getCountryCode() throws AccessorException {
		return (String) get("countryCode", getDefaultDate());
	}

	public String getCountryCode(Date fixDate) throws AccessorException {
		return (String) get("countryCode", fixDate);
	}

	public void setCountryCode(String value) throws AccessorException {
		set("countryCode", value, getDefaultDate());
	}

	public void setCountryCode(String value, Date fixDate) throws AccessorException {
		set("countryCode", value, fixDate);
	}

	public String getZipCode() throws AccessorException {
		return (String) get("zipCode", getDefaultDate());
	}

	public String getZipCode(Date fixDate) throws AccessorException {
		return (String) get("zipCode", fixDate);
	}

	public void setZipCode(String value) throws AccessorException {
		set("zipCode", value, getDefaultDate());
	}

	public void setZipCode(String value, Date fixDate) throws AccessorException {
		set("zipCode", value, fixDate);
	}

	/**
	 * emailAddress1 and emailAddress2 are separate properties, and neither falls back to the other
	 * here.
	 */
	public String getEmailAddress1() throws AccessorException {
		return (String) get("emailAddress1", getDefaultDate());
	}

	public String getEmailAddress1(Date fixDate) throws AccessorException {
		return (String) get("emailAddress1", fixDate);
	}

	public void setEmailAddress1(String value) throws AccessorException {
		set("emailAddress1", value, getDefaultDate());
	}

	public void setEmailAddress1(String value, Date fixDate) throws AccessorException {
		set("emailAddress1", value, fixDate);
	}

	public String getEmailAddress2() throws AccessorException {
		return (String) get("emailAddress2", getDefaultDate());
	}

	public String getEmailAddress2(Date fixDate) throws AccessorException {
		return (String) get("emailAddress2", fixDate);
	}

	public void setEmailAddress2(String value) throws AccessorException {
		set("emailAddress2", value, getDefaultDate());
	}

	public void setEmailAddress2(String value, Date fixDate) throws AccessorException {
		set("emailAddress2", value, fixDate);
	}

	public String getMobileEmailAddress() throws AccessorException {
		return (String) get("mobileEmailAddress", getDefaultDate());
	}

	public String getMobileEmailAddress(Date fixDate) throws AccessorException {
		return (String) get("mobileEmailAddress", fixDate);
	}

	public void setMobileEmailAddress(String value) throws AccessorException {
		set("mobileEmailAddress", value, getDefaultDate());
	}

	public void setMobileEmailAddress(String value, Date fixDate) throws AccessorException {
		set("mobileEmailAddress", value, fixDate);
	}

	public String getUrl() throws AccessorException {
		return (String) get("url", getDefaultDate());
	}

	public String getUrl(Date fixDate) throws AccessorException {
		return (String) get("url", fixDate);
	}

	public void setUrl(String value) throws AccessorException {
		set("url", value, getDefaultDate());
	}

	public void setUrl(String value, Date fixDate) throws AccessorException {
		set("url", value, fixDate);
	}

	/**
	 * The name properties vary by both date and locale. Each missing argument is filled from
	 * getDefaultDate() or getDefaultLocale(), so getName() equals getName(getDefaultDate(),
	 * getDefaultLocale()).
	 */
	public String getName() throws AccessorException {
		return (String) get("name", getDefaultDate(), getDefaultLocale());
	}

	/**
	 * Locale only: the date is still the default date, not every date.
	 */
	public String getName(Locale locale) throws AccessorException {
		return (String) get("name", getDefaultDate(), locale);
	}

	/**
	 * Date only: the locale is still the default locale.
	 */
	public String getName(Date fixDate) throws AccessorException {
		return (String) get("name", fixDate, getDefaultLocale());
	}

	public String getName(Date fixDate, Locale locale) throws AccessorException {
		return (String) get("name", fixDate, locale);
	}

	/**
	 * Each setter overload fills missing arguments the same way as the getters. While the defaults
	 * do not change, setName(value) and getName() address the same date and locale.
	 */
	public void setName(String value) throws AccessorException {
		set("name", value, getDefaultDate(), getDefaultLocale());
	}

	public void setName(String value, Date fixDate) throws AccessorException {
		set("name", value, fixDate, getDefaultLocale());
	}

	public void setName(String value, Locale locale) throws AccessorException {
		set("name", value, getDefaultDate(), locale);
	}

	public void setName(String value, Date fixDate, Locale locale) throws AccessorException {
		set("name", value, fixDate, locale);
	}

	public String getNameSyllabary() throws AccessorException {
		return (String) get("nameSyllabary", getDefaultDate(), getDefaultLocale());
	}

	public String getNameSyllabary(Locale locale) throws AccessorException {
		return (String) get("nameSyllabary", getDefaultDate(), locale);
	}

	public String getNameSyllabary(Date fixDate) throws AccessorException {
		return (String) get("nameSyllabary", fixDate, getDefaultLocale());
	}

	public String getNameSyllabary(Date fixDate, Locale locale) throws AccessorException {
		return (String) get("nameSyllabary", fixDate, locale);
	}

	public void setNameSyllabary(String value) throws AccessorException {
		set("nameSyllabary", value, getDefaultDate(), getDefaultLocale());
	}

	public void setNameSyllabary(String value, Date fixDate) throws AccessorException {
		set("nameSyllabary", value, fixDate, getDefaultLocale());
	}

	public void setNameSyllabary(String value, Locale locale) throws AccessorException {
		set("nameSyllabary", value, getDefaultDate(), locale);
	}

	public void setNameSyllabary(String value, Date fixDate, Locale locale) throws AccessorException {
		set("nameSyllabary", value, fixDate, locale);
	}

	public String getNameEnglish() throws AccessorException {
		return (String) get("nameEnglish", getDefaultDate(), getDefaultLocale());
	}

	public String getNameEnglish(Locale locale) throws AccessorException {
		return (String) get("nameEnglish", getDefaultDate(), locale);
	}

	public String getNameEnglish(Date fixDate) throws AccessorException {
		return (String) get("nameEnglish", fixDate, getDefaultLocale());
	}

	public String getNameEnglish(Date fixDate, Locale locale) throws AccessorException {
		return (String) get("nameEnglish", fixDate, locale);
	}

	public void setNameEnglish(String value) throws AccessorException {
		set("nameEnglish", value, getDefaultDate(), getDefaultLocale());
	}

	public void setNameEnglish(String value, Date fixDate) throws AccessorException {
		set("nameEnglish", value, fixDate, getDefaultLocale());
	}

	public void setNameEnglish(String value, Locale locale) throws AccessorException {
		set("nameEnglish", value, getDefaultDate(), locale);
	}

	public void setNameEnglish(String value, Date fixDate, Locale locale) throws AccessorException {
		set("nameEnglish", value, fixDate, locale);
	}

	/**
	 * address follows the same date-and-locale pattern as name. Keep the four getter and four
	 * setter overloads in step when a property is added.
	 */
	public String getAddress() throws AccessorException {
		return (String) get("address", getDefaultDate(), getDefaultLocale());
	}

	public String getAddress(Locale locale) throws AccessorException {
		return (String) get("address", getDefaultDate(), locale);
	}

	public String getAddress(Date fixDate) throws AccessorException {
		return (String) get("address", fixDate, getDefaultLocale());
	}

	public String getAddress(Date fixDate, Locale locale) throws AccessorException {
		return (String) get("address", fixDate, locale);
	}

	public void setAddress(String value) throws AccessorException {
		set("address", value, getDefaultDate(), getDefaultLocale());
	}

	public void setAddress(String value, Date fixDate) throws AccessorException {
		set("address", value, fixDate, getDefaultLocale());
	}

	public void setAddress(String value, Locale locale) throws AccessorException {
		set("address", value, getDefaultDate(), locale);
	}

	public void setAddress(String value, Date fixDate, Locale locale) throws AccessorException {
		set("address", value, fixDate, locale);
	}

	/**
	 * The cast throws ClassCastException if the model returned for the date is not a
	 * UserTerminableModel. IllegalTermException passes through unchanged.
	 */
	public UserTerminableModel selectUserTerminableModel(Date date) throws IllegalTermException {
		return (UserTerminableModel) selectTerminableModel(date);
	}


	/**
	 * null gives 0 and a fraction is dropped. An out-of-range value wraps, so a Long 4294967297
	 * reads as 1. A non-Number throws ClassCastException.
	 */
	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}

	private static long toLong(Object value) {
		return value == null ? 0L : ((Number) value).longValue();
	}

	private static double toDouble(Object value) {
		return value == null ? 0d : ((Number) value).doubleValue();
	}
}
