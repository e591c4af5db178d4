package jp.co.eldeto.foundation.datastore.application.domain.item_template.template;

import java.io.Serializable;

/**
 * Data transfer object: ItemTemplate.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class ItemTemplate implements Serializable {

	// The code, name and notes of a template. The setters store values as given, so any of them
	// may be null.
	private String templateCode;
	private String templateName;
	private String notes;

	public String getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
