package jp.co.eldeto.system.datastore.application.model.company.attach;

import jp.co.eldeto.foundation.datastore.application.model.company.attach.DepartmentAttachTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The TerminableModel of the data store entity DepartmentAttach (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class DepartmentAttachTerminableModelImpl extends GenericTerminableModel implements DepartmentAttachTerminableModel {

	/**
	 * Holds postCode for one term. The base model reaches the same key "postCode" together with a
	 * Date.
	 */
	public String getPostCode() throws AccessorException {
		return (String) get("postCode");
	}

	public void setPostCode(String value) throws AccessorException {
		set("postCode", value);
	}
}
