package jp.co.eldeto.system.datastore.application.model.company.department;

import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.company.department.DepartmentTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.application.model.company.department.DepartmentTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * The TerminableModel of the data store entity Department (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DepartmentTerminableModelImpl extends GenericTerminableModel implements DepartmentTerminableModel {

	/**
	 * One term of a Department. The term is fixed by selectDepartmentTerminableModel, so dated
	 * properties are read and written without a Date. The String cast lets a null through
	 * unchanged.
	 */
	public String getTelephoneNumber() throws AccessorException {
		return (String) get("telephoneNumber");
	}

	public void setTelephoneNumber(String value) throws AccessorException {
		set("telephoneNumber", value);
	}

	public String getFaxNumber() throws AccessorException {
		return (String) get("faxNumber");
	}

	public void setFaxNumber(String value) throws AccessorException {
		set("faxNumber", value);
	}

	public String getExtensionNumber() throws AccessorException {
		return (String) get("extensionNumber");
	}

	public void setExtensionNumber(String value) throws AccessorException {
		set("extensionNumber", value);
	}

	public String getExtensionFaxNumber() throws AccessorException {
		return (String) get("extensionFaxNumber");
	}

	public void setExtensionFaxNumber(String value) throws AccessorException {
		set("extensionFaxNumber", value);
	}

	public String getCountryCode() throws AccessorException {
		return (String) get("countryCode");
	}

	public void setCountryCode(String value) throws AccessorException {
		set("countryCode", value);
	}

	public String getZipCode() throws AccessorException {
		return (String) get("zipCode");
	}

	public void setZipCode(String value) throws AccessorException {
		set("zipCode", value);
	}

	public String getEmailAddress1() throws AccessorException {
		return (String) get("emailAddress1");
	}

	public void setEmailAddress1(String value) throws AccessorException {
		set("emailAddress1", value);
	}

	public String getEmailAddress2() throws AccessorException {
		return (String) get("emailAddress2");
	}

	public void setEmailAddress2(String value) throws AccessorException {
		set("emailAddress2", value);
	}

	public String getUrl() throws AccessorException {
		return (String) get("url");
	}

	public void setUrl(String value) throws AccessorException {
		set("url", value);
	}

	/**
	 * Localized properties still need a locale inside a term; the overloads without one use
	 * getDefaultLocale().
	 */
	public String getName() throws AccessorException {
		return (String) get("name", getDefaultLocale());
	}

	public String getName(Locale loc) throws AccessorException {
		return (String) get("name", loc);
	}

	/**
	 * Writes at getDefaultLocale(), the locale getName() reads, so the two stay paired.
	 */
	public void setName(String value) throws AccessorException {
		set("name", value, getDefaultLocale());
	}

	public void setName(String value, Locale loc) throws AccessorException {
		set("name", value, loc);
	}

	/**
	 * nameSyllabary, nameEnglish, address1 and address2 follow the same pattern as name.
	 */
	public String getNameSyllabary() throws AccessorException {
		return (String) get("nameSyllabary", getDefaultLocale());
	}

	public String getNameSyllabary(Locale loc) throws AccessorException {
		return (String) get("nameSyllabary", loc);
	}

	public void setNameSyllabary(String value) throws AccessorException {
		set("nameSyllabary", value, getDefaultLocale());
	}

	public void setNameSyllabary(String value, Locale loc) throws AccessorException {
		set("nameSyllabary", value, loc);
	}

	public String getNameEnglish() throws AccessorException {
		return (String) get("nameEnglish", getDefaultLocale());
	}

	public String getNameEnglish(Locale loc) throws AccessorException {
		return (String) get("nameEnglish", loc);
	}

	public void setNameEnglish(String value) throws AccessorException {
		set("nameEnglish", value, getDefaultLocale());
	}

	public void setNameEnglish(String value, Locale loc) throws AccessorException {
		set("nameEnglish", value, loc);
	}

	public String getAddress1() throws AccessorException {
		return (String) get("address1", getDefaultLocale());
	}

	public String getAddress1(Locale loc) throws AccessorException {
		return (String) get("address1", loc);
	}

	public void setAddress1(String value) throws AccessorException {
		set("address1", value, getDefaultLocale());
	}

	public void setAddress1(String value, Locale loc) throws AccessorException {
		set("address1", value, loc);
	}

	public String getAddress2() throws AccessorException {
		return (String) get("address2", getDefaultLocale());
	}

	public String getAddress2(Locale loc) throws AccessorException {
		return (String) get("address2", loc);
	}

	public void setAddress2(String value) throws AccessorException {
		set("address2", value, getDefaultLocale());
	}

	public void setAddress2(String value, Locale loc) throws AccessorException {
		set("address2", value, loc);
	}

	/**
	 * Returns the per-locale model for locale, cast to this entity's interface; only the localized
	 * properties are reachable through it. A locale the framework rejects raises
	 * IllegalLocaleException.
	 */
	public DepartmentTerminableInternationalModel selectDepartmentTerminableInternationalModel(Locale locale) throws IllegalLocaleException {
		return (DepartmentTerminableInternationalModel) selectTerminableInternationalModel(locale);
	}
}
