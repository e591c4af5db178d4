package jp.co.eldeto.system.datastore.application.model.company.department;

import java.util.Date;
import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.company.department.DepartmentBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.department.DepartmentTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * The BaseModel of the data store entity Department (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DepartmentBaseModelImpl extends GenericBaseModel implements DepartmentBaseModel {

	/**
	 * companyCode and departmentCode have no setters here. They are the two keys
	 * DepartmentMapperImpl puts into the map for create and select. The String cast lets a null
	 * through unchanged.
	 */
	public String getCompanyCode() throws AccessorException {
		return (String) get("companyCode");
	}

	public String getDepartmentCode() throws AccessorException {
		return (String) get("departmentCode");
	}

	/**
	 * notes takes no term and no locale, so one value holds for the whole record, unlike
	 * telephoneNumber and the other dated properties below.
	 */
	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String value) throws AccessorException {
		set("notes", value);
	}

	/**
	 * An unset sortKey reads as 0 (see toInt), so callers cannot tell a missing value from a
	 * stored 0.
	 */
	public int getSortKey() throws AccessorException {
		return toInt(get("sortKey"));
	}

	/**
	 * Stored boxed as an Integer so that toInt can read it back as a Number.
	 */
	public void setSortKey(int value) throws AccessorException {
		set("sortKey", Integer.valueOf(value));
	}

	/**
	 * recordUserCode and recordDate are read-only here; nothing in this class writes them.
	 */
	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * The overloads of a dated property that take no Date pass getDefaultDate(). The term-less
	 * getter and setter therefore work on the same term. Pass a Date to reach any other term.
	 */
	public String getTelephoneNumber() throws AccessorException {
		return (String) get("telephoneNumber", getDefaultDate());
	}

	public String getTelephoneNumber(Date term) throws AccessorException {
		return (String) get("telephoneNumber", term);
	}

	/**
	 * Writes at getDefaultDate(), the term that getTelephoneNumber() reads.
	 */
	public void setTelephoneNumber(String value) throws AccessorException {
		set("telephoneNumber", value, getDefaultDate());
	}

	public void setTelephoneNumber(String value, Date term) throws AccessorException {
		set("telephoneNumber", value, term);
	}

	public String getFaxNumber() throws AccessorException {
		return (String) get("faxNumber", getDefaultDate());
	}

	public String getFaxNumber(Date term) throws AccessorException {
		return (String) get("faxNumber", term);
	}

	public void setFaxNumber(String value) throws AccessorException {
		set("faxNumber", value, getDefaultDate());
	}

	public void setFaxNumber(String value, Date term) throws AccessorException {
		set("faxNumber", value, term);
	}

	public String getExtensionNumber() throws AccessorException {
		return (String) get("extensionNumber", getDefaultDate());
	}

	public String getExtensionNumber(Date term) throws AccessorException {
		return (String) get("extensionNumber", term);
	}

	public void setExtensionNumber(String value) throws AccessorException {
		set("extensionNumber", value, getDefaultDate());
	}

	public void setExtensionNumber(String value, Date term) throws AccessorException {
		set("extensionNumber", value, term);
	}

	public String getExtensionFaxNumber() throws AccessorException {
		return (String) get("extensionFaxNumber", getDefaultDate());
	}

	public String getExtensionFaxNumber(Date term) throws AccessorException {
		return (String) get("extensionFaxNumber", term);
	}

	public void setExtensionFaxNumber(String value) throws AccessorException {
		set("extensionFaxNumber", value, getDefaultDate());
	}

	public void setExtensionFaxNumber(String value, Date term) throws AccessorException {
		set("extensionFaxNumber", value, term);
	}

	public String getCountryCode() throws AccessorException {
		return (String) get("countryCode", getDefaultDate());
	}

	public String getCountryCode(Date term) throws AccessorException {
		return (String) get("countryCode", term);
	}

	public void setCountryCode(String value) throws AccessorException {
		set("countryCode", value, getDefaultDate());
	}

	public void setCountryCode(String value, Date term) throws AccessorException {
		set("countryCode", value, term);
	}

	public String getZipCode() throws AccessorException {
		return (String) get("zipCode", getDefaultDate());
	}

	public String getZipCode(Date term) throws AccessorException {
		return (String) get("zipCode", term);
	}

	public void setZipCode(String value) throws AccessorException {
		set("zipCode", value, getDefaultDate());
	}

	public void setZipCode(String value, Date term) throws AccessorException {
		set("zipCode", value, term);
	}

	public String getEmailAddress1() throws AccessorException {
		return (String) get("emailAddress1", getDefaultDate());
	}

	public String getEmailAddress1(Date term) throws AccessorException {
		return (String) get("emailAddress1", term);
	}

	public void setEmailAddress1(String value) throws AccessorException {
		set("emailAddress1", value, getDefaultDate());
	}

	public void setEmailAddress1(String value, Date term) throws AccessorException {
		set("emailAddress1", value, term);
	}

	public String getEmailAddress2() throws AccessorException {
		return (String) get("emailAddress2", getDefaultDate());
	}

	public String getEmailAddress2(Date term) throws AccessorException {
		return (String) get("emailAddress2", term);
	}

	public void setEmailAddress2(String value) throws AccessorException {
		set("emailAddress2", value, getDefaultDate());
	}

	public void setEmailAddress2(String value, Date term) throws AccessorException {
		set("emailAddress2", value, term);
	}

	public String getUrl() throws AccessorException {
		return (String) get("url", getDefaultDate());
	}

	public String getUrl(Date term) throws AccessorException {
		return (String) get("url", term);
	}

	public void setUrl(String value) throws AccessorException {
		set("url", value, getDefaultDate());
	}

	public void setUrl(String value, Date term) throws AccessorException {
		set("url", value, term);
	}

	/**
	 * Localized properties take both a term and a locale. Whichever is left out is filled with
	 * getDefaultDate() or getDefaultLocale(), so getName(Locale) still reads at the default term
	 * and getName(Date) at the default locale.
	 */
	public String getName() throws AccessorException {
		return (String) get("name", getDefaultDate(), getDefaultLocale());
	}

	public String getName(Date term) throws AccessorException {
		return (String) get("name", term, getDefaultLocale());
	}

	public String getName(Locale locale) throws AccessorException {
		return (String) get("name", getDefaultDate(), locale);
	}

	public String getName(Date term, Locale locale) throws AccessorException {
		return (String) get("name", term, locale);
	}

	/**
	 * Writes at getDefaultDate() and getDefaultLocale(), the pair getName() reads, so a value set
	 * here is what getName() returns.
	 */
	public void setName(String value) throws AccessorException {
		set("name", value, getDefaultDate(), getDefaultLocale());
	}

	public void setName(String value, Date term) throws AccessorException {
		set("name", value, term, getDefaultLocale());
	}

	public void setName(String value, Locale locale) throws AccessorException {
		set("name", value, getDefaultDate(), locale);
	}

	public void setName(String value, Date term, Locale locale) throws AccessorException {
		set("name", value, term, locale);
	}

	/**
	 * nameSyllabary, nameEnglish, address1 and address2 follow the same four overloads and
	 * defaults as name.
	 */
	public String getNameSyllabary() throws AccessorException {
		return (String) get("nameSyllabary", getDefaultDate(), getDefaultLocale());
	}

	public String getNameSyllabary(Date term) throws AccessorException {
		return (String) get("nameSyllabary", term, getDefaultLocale());
	}

	public String getNameSyllabary(Locale locale) throws AccessorException {
		return (String) get("nameSyllabary", getDefaultDate(), locale);
	}

	public String getNameSyllabary(Date term, Locale locale) throws AccessorException {
		return (String) get("nameSyllabary", term, locale);
	}

	public void setNameSyllabary(String value) throws AccessorException {
		set("nameSyllabary", value, getDefaultDate(), getDefaultLocale());
	}

	public void setNameSyllabary(String value, Date term) throws AccessorException {
		set("nameSyllabary", value, term, getDefaultLocale());
	}

	public void setNameSyllabary(String value, Locale locale) throws AccessorException {
		set("nameSyllabary", value, getDefaultDate(), locale);
	}

	public void setNameSyllabary(String value, Date term, Locale locale) throws AccessorException {
		set("nameSyllabary", value, term, locale);
	}

	public String getNameEnglish() throws AccessorException {
		return (String) get("nameEnglish", getDefaultDate(), getDefaultLocale());
	}

	public String getNameEnglish(Date term) throws AccessorException {
		return (String) get("nameEnglish", term, getDefaultLocale());
	}

	public String getNameEnglish(Locale locale) throws AccessorException {
		return (String) get("nameEnglish", getDefaultDate(), locale);
	}

	public String getNameEnglish(Date term, Locale locale) throws AccessorException {
		return (String) get("nameEnglish", term, locale);
	}

	public void setNameEnglish(String value) throws AccessorException {
		set("nameEnglish", value, getDefaultDate(), getDefaultLocale());
	}

	public void setNameEnglish(String value, Date term) throws AccessorException {
		set("nameEnglish", value, term, getDefaultLocale());
	}

	public void setNameEnglish(String value, Locale locale) throws AccessorException {
		set("nameEnglish", value, getDefaultDate(), locale);
	}

	public void setNameEnglish(String value, Date term, Locale locale) throws AccessorException {
		set("nameEnglish", value, term, locale);
	}

	public String getAddress1() throws AccessorException {
		return (String) get("address1", getDefaultDate(), getDefaultLocale());
	}

	public String getAddress1(Date term) throws AccessorException {
		return (String) get("address1", term, getDefaultLocale());
	}

	public String getAddress1(Locale locale) throws AccessorException {
		return (String) get("address1", getDefaultDate(), locale);
	}

	public String getAddress1(Date term, Locale locale) throws AccessorException {
		return (String) get("address1", term, locale);
	}

	public void setAddress1(String value) throws AccessorException {
		set("address1", value, getDefaultDate(), getDefaultLocale());
	}

	public void setAddress1(String value, Date term) throws AccessorException {
		set("address1", value, term, getDefaultLocale());
	}

	public void setAddress1(String value, Locale locale) throws AccessorException {
		set("address1", value, getDefaultDate(), locale);
	}

	public void setAddress1(String value, Date term, Locale locale) throws AccessorException {
		set("address1", value, term, locale);
	}

	public String getAddress2() throws AccessorException {
		return (String) get("address2", getDefaultDate(), getDefaultLocale());
	}

	public String getAddress2(Date term) throws AccessorException {
		return (String) get("address2", term, getDefaultLocale());
	}

	public String getAddress2(Locale locale) throws AccessorException {
		return (String) get("address2", getDefaultDate(), locale);
	}

	public String getAddress2(Date term, Locale locale) throws AccessorException {
		return (String) get("address2", term, locale);
	}

	public void setAddress2(String value) throws AccessorException {
		set("address2", value, getDefaultDate(), getDefaultLocale());
	}

	public void setAddress2(String value, Date term) throws AccessorException {
		set("address2", value, term, getDefaultLocale());
	}

	public void setAddress2(String value, Locale locale) throws AccessorException {
		set("address2", value, getDefaultDate(), locale);
	}

	public void setAddress2(String value, Date term, Locale locale) throws AccessorException {
		set("address2", value, term, locale);
	}

	/**
	 * Returns the TerminableModel for term, cast to this entity's interface. A term the framework
	 * rejects raises IllegalTermException. Through the result, dated properties are read without a
	 * Date.
	 */
	public DepartmentTerminableModel selectDepartmentTerminableModel(Date term) throws IllegalTermException {
		return (DepartmentTerminableModel) selectTerminableModel(term);
	}


	/**
	 * Reads a stored number. Null becomes 0, and a value that is not a Number fails with
	 * ClassCastException. intValue narrows, so a Long of 3000000000 comes back as -1294967296.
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
