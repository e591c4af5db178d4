package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * The TerminableModel of the data store entity PublicGroup (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class PublicGroupTerminableModelImpl extends GenericTerminableModel implements PublicGroupTerminableModel {

	/**
	 * Each no-locale overload calls getDefaultLocale() at call time, so it matches the Locale
	 * overload called with that same locale. A change of default changes which value is read or
	 * written.
	 */
	public String getName() throws AccessorException {
		return (String) get("name", getDefaultLocale());
	}

	public String getName(Locale loc) throws AccessorException {
		return (String) get("name", loc);
	}

	/**
	 * Writes at the default locale only. To write another locale, use the overload that takes a
	 * Locale.
	 */
	public void setName(String strName) throws AccessorException {
		set("name", strName, getDefaultLocale());
	}

	public void setName(String strName, Locale loc) throws AccessorException {
		set("name", strName, loc);
	}

	public String getNameSyllabary() throws AccessorException {
		return (String) get("nameSyllabary", getDefaultLocale());
	}

	public String getNameSyllabary(Locale loc) throws AccessorException {
		return (String) get("nameSyllabary", loc);
	}

	public void setNameSyllabary(String strNameSyllabary) throws AccessorException {
		set("nameSyllabary", strNameSyllabary, getDefaultLocale());
	}

	public void setNameSyllabary(String strNameSyllabary, Locale loc) throws AccessorException {
		set("nameSyllabary", strNameSyllabary, loc);
	}

	public String getNameEnglish() throws AccessorException {
		return (String) get("nameEnglish", getDefaultLocale());
	}

	public String getNameEnglish(Locale loc) throws AccessorException {
		return (String) get("nameEnglish", loc);
	}

	public void setNameEnglish(String strNameEnglish) throws AccessorException {
		set("nameEnglish", strNameEnglish, getDefaultLocale());
	}

	public void setNameEnglish(String strNameEnglish, Locale loc) throws AccessorException {
		set("nameEnglish", strNameEnglish, loc);
	}

	/**
	 * The cast throws ClassCastException if the model returned for the locale is not a
	 * PublicGroupTerminableInternationalModel. IllegalLocaleException passes through unchanged.
	 */
	public PublicGroupTerminableInternationalModel selectPublicGroupTerminableInternationalModel(Locale loc) throws IllegalLocaleException {
		return (PublicGroupTerminableInternationalModel) selectTerminableInternationalModel(loc);
	}
}
