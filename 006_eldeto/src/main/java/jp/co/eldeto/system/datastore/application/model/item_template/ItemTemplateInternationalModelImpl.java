package jp.co.eldeto.system.datastore.application.model.item_template;

import jp.co.eldeto.foundation.datastore.application.model.item_template.template.ItemTemplateInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The InternationalModel of the data store entity ItemTemplate (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemTemplateInternationalModelImpl extends GenericInternationalModel implements ItemTemplateInternationalModel {

	/**
	 * No locale argument here, whereas ItemTemplateBaseModelImpl reads templateName with
	 * getDefaultLocale().
	 */
	public String getTemplateName() throws AccessorException {
		return (String) get("templateName");
	}

	public void setTemplateName(String itemTemplateName) throws AccessorException {
		set("templateName", itemTemplateName);
	}
}
