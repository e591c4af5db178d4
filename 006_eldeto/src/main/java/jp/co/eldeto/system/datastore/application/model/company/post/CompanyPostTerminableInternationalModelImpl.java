package jp.co.eldeto.system.datastore.application.model.company.post;

import jp.co.eldeto.foundation.datastore.application.model.company.post.CompanyPostTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The TerminableInternationalModel of the data store entity CompanyPost (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class CompanyPostTerminableInternationalModelImpl extends GenericTerminableInternationalModel implements CompanyPostTerminableInternationalModel {

	/**
	 * Takes no locale, since this model was picked for one locale by
	 * selectCompanyPostTerminableInternationalModel. A stored non-String value throws
	 * ClassCastException.
	 */
	public String getName() throws AccessorException {
		return (String) get("name");
	}

	public void setName(String pname) throws AccessorException {
		set("name", pname);
	}
}
