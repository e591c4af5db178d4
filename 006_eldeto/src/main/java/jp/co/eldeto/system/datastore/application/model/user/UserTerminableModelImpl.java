package jp.co.eldeto.system.datastore.application.model.user;

import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.user.UserTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.application.model.user.UserTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * The TerminableModel of the data store entity User (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class UserTerminableModelImpl extends GenericTerminableModel implements UserTerminableModel {

	/**
	 * The TERM attributes of User in ConfigurationImpl are read and written without a locale. Each
	 * cast matches the configured property type java.lang.String; any other stored type fails with
	 * ClassCastException.
	 */
	public String getTelephoneNumber() throws AccessorException {
		return (String) get("telephoneNumber");
	}

	public void setTelephoneNumber(String value) throws AccessorException {
		set("telephoneNumber", value);
	}

	public String getMobileNumber() throws AccessorException {
		return (String) get("mobileNumber");
	}

	public void setMobileNumber(String value) throws AccessorException {
		set("mobileNumber", value);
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

	public String getMobileEmailAddress() throws AccessorException {
		return (String) get("mobileEmailAddress");
	}

	public void setMobileEmailAddress(String value) throws AccessorException {
		set("mobileEmailAddress", value);
	}

	public String getUrl() throws AccessorException {
		return (String) get("url");
	}

	public void setUrl(String value) throws AccessorException {
		set("url", value);
	}

	/**
	 * name, nameSyllabary, nameEnglish and address are TERM_INTL attributes, so they are kept per
	 * locale. The overloads without a Locale use getDefaultLocale(), and those with one pass it
	 * through unchanged. A value set under one locale is not returned under another.
	 */
	public String getName() throws AccessorException {
		return (String) get("name", getDefaultLocale());
	}

	public String getName(Locale locale) throws AccessorException {
		return (String) get("name", locale);
	}

	public void setName(String value) throws AccessorException {
		set("name", value, getDefaultLocale());
	}

	public void setName(String value, Locale locale) throws AccessorException {
		set("name", value, locale);
	}

	public String getNameSyllabary() throws AccessorException {
		return (String) get("nameSyllabary", getDefaultLocale());
	}

	public String getNameSyllabary(Locale locale) throws AccessorException {
		return (String) get("nameSyllabary", locale);
	}

	public void setNameSyllabary(String value) throws AccessorException {
		set("nameSyllabary", value, getDefaultLocale());
	}

	public void setNameSyllabary(String value, Locale locale) throws AccessorException {
		set("nameSyllabary", value, locale);
	}

	public String getNameEnglish() throws AccessorException {
		return (String) get("nameEnglish", getDefaultLocale());
	}

	public String getNameEnglish(Locale locale) throws AccessorException {
		return (String) get("nameEnglish", locale);
	}

	public void setNameEnglish(String value) throws AccessorException {
		set("nameEnglish", value, getDefaultLocale());
	}

	public void setNameEnglish(String value, Locale locale) throws AccessorException {
		set("nameEnglish", value, locale);
	}

	public String getAddress() throws AccessorException {
		return (String) get("address", getDefaultLocale());
	}

	public String getAddress(Locale locale) throws AccessorException {
		return (String) get("address", locale);
	}

	public void setAddress(String value) throws AccessorException {
		set("address", value, getDefaultLocale());
	}

	public void setAddress(String value, Locale locale) throws AccessorException {
		set("address", value, locale);
	}

	/**
	 * Narrows the part model for locale to the User type. ConfigurationImpl names user.User plus
	 * TerminableInternationalModelImpl as User's class, which is
	 * UserTerminableInternationalModelImpl in this package. A locale that is not accepted is
	 * reported as IllegalLocaleException.
	 */
	public UserTerminableInternationalModel selectUserTerminableInternationalModel(Locale locale) throws IllegalLocaleException {
		return (UserTerminableInternationalModel) selectTerminableInternationalModel(locale);
	}
}
