package jp.co.eldeto.system.datastore.application.model.item_template;

import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The InternationalModel of the data store entity ItemTemplateDetail (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemTemplateDetailInternationalModelImpl extends GenericInternationalModel implements ItemTemplateDetailInternationalModel {

	/**
	 * Takes no locale argument, unlike ItemTemplateDetailBaseModelImpl, which passes one for the
	 * same property templateDetailName.
	 */
	public String getTemplateDetailName() throws AccessorException {
		return (String) get("templateDetailName");
	}

	public void setTemplateDetailName(String templateDetailName) throws AccessorException {
		set("templateDetailName", templateDetailName);
	}
}
