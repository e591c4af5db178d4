package jp.co.eldeto.system.datastore.application.model.company.department;

import jp.co.eldeto.foundation.datastore.application.model.company.department.DepartmentTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The TerminableInternationalModel of the data store entity Department (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DepartmentTerminableInternationalModelImpl extends GenericTerminableInternationalModel implements DepartmentTerminableInternationalModel {

	/**
	 * Holds only the localized properties, name through address2. The term and the locale are
	 * fixed by how this model was selected, so no accessor here takes a Date or a Locale.
	 */
	public String getName() throws AccessorException {
		return (String) get("name");
	}

	public void setName(String value) throws AccessorException {
		set("name", value);
	}

	public String getNameSyllabary() throws AccessorException {
		return (String) get("nameSyllabary");
	}

	public void setNameSyllabary(String value) throws AccessorException {
		set("nameSyllabary", value);
	}

	public String getNameEnglish() throws AccessorException {
		return (String) get("nameEnglish");
	}

	public void setNameEnglish(String value) throws AccessorException {
		set("nameEnglish", value);
	}

	public String getAddress1() throws AccessorException {
		return (String) get("address1");
	}

	public void setAddress1(String value) throws AccessorException {
		set("address1", value);
	}

	public String getAddress2() throws AccessorException {
		return (String) get("address2");
	}

	public void setAddress2(String value) throws AccessorException {
		set("address2", value);
	}
}
