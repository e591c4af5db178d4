package jp.co.eldeto.foundation.datastore.application.domain.company.department;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Data transfer object: DepartmentTerminable.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class DepartmentTerminable implements Serializable {

	// Each setter stores its value as given, unchecked, so any of these fields may be null.
	private String telephoneNumber;
	private String faxNumber;
	private String extensionNumber;
	private String extensionFaxNumber;
	private String countryCode;
	private String zipCode;
	private String emailAddress1;
	private String emailAddress2;
	private String url;

	/** the data per locale */
	private final Map<Locale, DepartmentTerminableInternational> internationals = new HashMap<Locale, DepartmentTerminableInternational>();

	/** extension data by extension name */
	private final Map extendedDepartmentTerminables = new HashMap();

	public String getTelephoneNumber() {
		return telephoneNumber;
	}

	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public String getExtensionNumber() {
		return extensionNumber;
	}

	public void setExtensionNumber(String extensionNumber) {
		this.extensionNumber = extensionNumber;
	}

	public String getExtensionFaxNumber() {
		return extensionFaxNumber;
	}

	public void setExtensionFaxNumber(String extensionFaxNumber) {
		this.extensionFaxNumber = extensionFaxNumber;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getEmailAddress1() {
		return emailAddress1;
	}

	public void setEmailAddress1(String emailAddress1) {
		this.emailAddress1 = emailAddress1;
	}

	public String getEmailAddress2() {
		return emailAddress2;
	}

	public void setEmailAddress2(String emailAddress2) {
		this.emailAddress2 = emailAddress2;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** the locales holding data */
	public Locale[] getLocales() {
		// This is a new array on each call, so changing it leaves the map alone. The order follows
		// the HashMap and is not fixed.
		return internationals.keySet().toArray(new Locale[internationals.size()]);
	}

	/** the data in the locale, or null */
	public DepartmentTerminableInternational getDepartmentTerminableInternational(Locale locale) {
		// Returns null both for a locale never put and for one put with a null value.
		return internationals.get(locale);
	}

	/** sets the data in the locale (replacing what was there) */
	public void putDepartmentTerminableInternational(Locale locale, DepartmentTerminableInternational international) {
		// The HashMap accepts a null locale and a null value as well.
		internationals.put(locale, international);
	}

	/** the extension data (the live map) */
	public Map getExtendedDepartmentTerminables() {
		// Changes made through the returned map change this object. Its values must be
		// Serializable for this object to serialize.
		return extendedDepartmentTerminables;
	}
}
