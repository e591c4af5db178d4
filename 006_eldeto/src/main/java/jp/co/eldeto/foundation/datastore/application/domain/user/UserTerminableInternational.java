package jp.co.eldeto.foundation.datastore.application.domain.user;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Data transfer object: UserTerminableInternational.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class UserTerminableInternational implements Serializable {

	// These are the fields of one locale, with one address line where the department has two. The
	// setters store values as given.
	private String name;
	private String nameSyllabary;
	private String nameEnglish;
	private String address;

	/** extension data by extension name */
	private final Map extendedUserTerminableInternationals = new HashMap();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameSyllabary() {
		return nameSyllabary;
	}

	public void setNameSyllabary(String nameSyllabary) {
		this.nameSyllabary = nameSyllabary;
	}

	public String getNameEnglish() {
		return nameEnglish;
	}

	public void setNameEnglish(String nameEnglish) {
		this.nameEnglish = nameEnglish;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/** the extension data (the live map) */
	public Map getExtendedUserTerminableInternationals() {
		// This is the live map, so changes through it change this object. Its values must be
		// Serializable.
		return extendedUserTerminableInternationals;
	}
}
