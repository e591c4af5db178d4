package jp.co.eldeto.system.datastore.application.model.category;

import jp.co.eldeto.foundation.datastore.application.model.category.detail.CategoryDetailInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The InternationalModel of the data store entity CategoryDetail (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class CategoryDetailInternationalModelImpl extends GenericInternationalModel implements CategoryDetailInternationalModel {

	/**
	 * name is the only property held per locale. The base model reads and writes the same key
	 * "name" together with a Locale.
	 */
	public String getName() throws AccessorException {
		return (String) get("name");
	}

	public void setName(String value) throws AccessorException {
		set("name", value);
	}
}
