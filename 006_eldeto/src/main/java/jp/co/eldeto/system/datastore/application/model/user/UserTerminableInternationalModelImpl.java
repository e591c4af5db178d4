package jp.co.eldeto.system.datastore.application.model.user;

import jp.co.eldeto.foundation.datastore.application.model.user.UserTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The TerminableInternationalModel of the data store entity User (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class UserTerminableInternationalModelImpl extends GenericTerminableInternationalModel implements UserTerminableInternationalModel {

	/**
	 * These four are User's TERM_INTL attributes in ConfigurationImpl. This model holds one
	 * locale, so no Locale is taken. Each cast matches the property type java.lang.String.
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

	public String getAddress() throws AccessorException {
		return (String) get("address");
	}

	public void setAddress(String value) throws AccessorException {
		set("address", value);
	}
}
