package jp.co.eldeto.system.datastore.application.model.public_group;

import jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The TerminableInternationalModel of the data store entity PublicGroup (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class PublicGroupTerminableInternationalModelImpl extends GenericTerminableInternationalModel implements PublicGroupTerminableInternationalModel {

	/**
	 * These accessors take no locale. This model is what
	 * PublicGroupTerminableModelImpl.selectPublicGroupTerminableInternationalModel returns for a
	 * given locale, and its values are read and written as they stand.
	 */
	public String getName() throws AccessorException {
		return (String) get("name");
	}

	public void setName(String strName) throws AccessorException {
		set("name", strName);
	}

	public String getNameSyllabary() throws AccessorException {
		return (String) get("nameSyllabary");
	}

	public void setNameSyllabary(String strNameSyllabary) throws AccessorException {
		set("nameSyllabary", strNameSyllabary);
	}

	public String getNameEnglish() throws AccessorException {
		return (String) get("nameEnglish");
	}

	public void setNameEnglish(String strNameEnglish) throws AccessorException {
		set("nameEnglish", strNameEnglish);
	}
}
