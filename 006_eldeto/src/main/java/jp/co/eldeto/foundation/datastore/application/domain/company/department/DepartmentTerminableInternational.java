package jp.co.eldeto.foundation.datastore.application.domain.company.department;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Data transfer object: DepartmentTerminableInternational.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class DepartmentTerminableInternational implements Serializable {

	// These are the fields of one locale. The setters store values as given, unchecked.
	private String name;
	private String nameSyllabary;
	private String nameEnglish;
	private String address1;
	private String address2;

	/** extension data by extension name */
	private final Map extendedDepartmentTerminableInternationals = new HashMap();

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

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	/** the extension data (the live map) */
	public Map getExtendedDepartmentTerminableInternationals() {
		// This is the live map, so changes through it change this object. Its values must be
		// Serializable for this object to serialize.
		return extendedDepartmentTerminableInternationals;
	}
}
