package jp.co.eldeto.system.datastore.application.model.item_template;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.item_template.template.ItemTemplateBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity ItemTemplate (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class ItemTemplateBaseModelImpl extends GenericBaseModel implements ItemTemplateBaseModel {

	public String getTemplateCode() throws AccessorException {
		return (String) get("templateCode");
	}

	public String getTemplateName() throws AccessorException {
		return (String) get("templateName");
	}

	public void setTemplateName(String itemTemplateName) throws AccessorException {
		set("templateName", itemTemplateName);
	}

	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String notes) throws AccessorException {
		set("notes", notes);
	}

	public String getRecordUserCd() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}
}
