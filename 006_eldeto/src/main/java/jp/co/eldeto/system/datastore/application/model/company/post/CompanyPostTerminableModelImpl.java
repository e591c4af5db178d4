package jp.co.eldeto.system.datastore.application.model.company.post;

import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.company.post.CompanyPostTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.application.model.company.post.CompanyPostTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * The TerminableModel of the data store entity CompanyPost (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class CompanyPostTerminableModelImpl extends GenericTerminableModel implements CompanyPostTerminableModel {

	/**
	 * Reads the name under getDefaultLocale(); use the Locale overload to read another language.
	 */
	public String getName() throws AccessorException {
		return (String) get("name", getDefaultLocale());
	}

	public String getName(Locale plocale) throws AccessorException {
		return (String) get("name", plocale);
	}

	/**
	 * Writes the name under getDefaultLocale() only, not under every locale.
	 */
	public void setName(String pname) throws AccessorException {
		set("name", pname, getDefaultLocale());
	}

	public void setName(String pname, Locale plocale) throws AccessorException {
		set("name", pname, plocale);
	}

	/**
	 * IllegalLocaleException propagates to the caller. The cast assumes the selected model
	 * implements CompanyPostTerminableInternationalModel.
	 */
	public CompanyPostTerminableInternationalModel selectCompanyPostTerminableInternationalModel(Locale plocale) throws IllegalLocaleException {
		return (CompanyPostTerminableInternationalModel) selectTerminableInternationalModel(plocale);
	}
}
