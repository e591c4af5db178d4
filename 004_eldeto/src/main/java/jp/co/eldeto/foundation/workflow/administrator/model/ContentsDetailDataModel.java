/*
 * Represents one version of a contents item in imw_m_contents_detail, keyed by contents id,
 * version id and locale. It holds start and limit dates as strings, a version status and a note,
 * plus five child arrays: pages, plugins, mail templates, rules and ImBox templates. The key
 * setters copy the new value into every child already present. The contents id and version id
 * reach all five arrays, but the locale reaches only pages and plugins. The child arrays carry no
 * annotations and are stored exactly as given, so they must be set before the keys for the
 * children to inherit them.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

@WorkflowDAOClass(
		tableName="imw_m_contents_detail",
		mapping={MappingType.PARAMETER, MappingType.RESULT}
)
@WorkflowValidateClass(className="ContentsDetailDataModel")
public class ContentsDetailDataModel {
	
	// Together with CONTENTS_VERSION_ID and LOCALE_ID, this forms the three-part primary key.
	@WorkflowDAOPrimaryField(columnName="CONTENTS_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="contentsId",
		requiredIf="true")
	private String contentsId;
	
	@WorkflowDAOPrimaryField(columnName="CONTENTS_VERSION_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT}
			)
	@WorkflowValidateField(fieldType="contentsVersionId",
		requiredIf="true")
	private String contentsVersionId;
	
	@WorkflowDAOPrimaryField(columnName="LOCALE_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="localeId",
			requiredIf="true")
	private String localeId;
	
	// WorkflowDAOFieldType marks this String as a DATE for the DAO. The smallerThan and largerThan
	// pair on the two dates declares, from both sides, that the start must come before the limit.
	@WorkflowDAOField(columnName="START_DATE",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=true
			)
	@WorkflowDAOFieldType(fieldType=FieldType.DATE)
	@WorkflowValidateField(fieldType="startDate",
		requiredIf="true",
		smallerThan="limitDate")
	private String startDate;

	@WorkflowDAOField(columnName="LIMIT_DATE",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=true
			)
	@WorkflowDAOFieldType(fieldType=FieldType.DATE)
	@WorkflowValidateField(fieldType="limitDate",
		requiredIf="true",
		largerThan="startDate")
	private String limitDate;
	
	// The DAO does not require versionStatus (required=false), but validation does, through
	// requiredIf="true".
	@WorkflowDAOField(columnName="VERSION_STATUS",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=false
			)
	@WorkflowValidateField(fieldType="versionStatus",
		requiredIf="true")
	private String versionStatus;
	
	@WorkflowDAOField(columnName="NOTE",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=false
			)
	@WorkflowValidateField(fieldType="contentsVersionNote")
	private String note;
	
	// The five child arrays have no DAO annotation and are not columns of this table.
	private ContentsPagePathDataModel[] pages;
	
	private ContentsPluginDataModel[] plugins;
	
	private ContentsMailTemplateDataModel[] mails;
	
	private ContentsRuleDataModel[] rules;
	
	private ContentsImBoxTemplateDataModel[] imBoxs;
	
	public String getContentsId() {
		return contentsId;
	}
	public void setContentsId(String contentsId) {
		this.contentsId = contentsId;
		// Each array is null-checked separately, so any subset may be present. For example, if
		// pages is set and mails is null, only the pages are updated. Elements must be non-null.
		if (pages != null) {
			for (ContentsPagePathDataModel model : pages) {
				model.setContentsId(contentsId);
			}
		}
		if (plugins != null) {
			for (ContentsPluginDataModel model: plugins) {
				model.setContentsId(contentsId);
			}
		}
		if (mails != null) {
			for (ContentsMailTemplateDataModel model : mails) {
				model.setContentsId(contentsId);
			}
		}
		if (rules != null) {
			for (ContentsRuleDataModel model : rules) {
				model.setContentsId(contentsId);
			}
		}
		if (imBoxs != null) {
			for (ContentsImBoxTemplateDataModel model : imBoxs) {
				model.setContentsId(contentsId);
			}
		}
	}
	public String getContentsVersionId() {
		return contentsVersionId;
	}
	public void setContentsVersionId(String contentsVersionId) {
		this.contentsVersionId = contentsVersionId;
		// Same shape as setContentsId: the version id is copied into every element of all five
		// arrays that are present.
		if (pages != null) {
			for (ContentsPagePathDataModel model : pages) {
				model.setContentsVersionId(contentsVersionId);
			}
		}
		if (plugins != null) {
			for (ContentsPluginDataModel model: plugins) {
				model.setContentsVersionId(contentsVersionId);
			}
		}
		if (mails != null) {
			for (ContentsMailTemplateDataModel model : mails) {
				model.setContentsVersionId(contentsVersionId);
			}
		}
		if (rules != null) {
			for (ContentsRuleDataModel model : rules) {
				model.setContentsVersionId(contentsVersionId);
			}
		}
		if (imBoxs != null) {
			for (ContentsImBoxTemplateDataModel model : imBoxs) {
				model.setContentsVersionId(contentsVersionId);
			}
		}
	}
	public String getLocaleId() {
		return localeId;
	}
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
		// Only pages and plugins receive the locale. Mails, rules and imBoxs are not touched here.
		if (pages != null) {
			for (ContentsPagePathDataModel model : pages) {
				model.setLocaleId(localeId);
			}
		}
		if (plugins != null) {
			for (ContentsPluginDataModel model: plugins) {
				model.setLocaleId(localeId);
			}
		}
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getLimitDate() {
		return limitDate;
	}
	public void setLimitDate(String limitDate) {
		this.limitDate = limitDate;
	}
	public String getVersionStatus() {
		return versionStatus;
	}
	public void setVersionStatus(String versionStatus) {
		this.versionStatus = versionStatus;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public ContentsPagePathDataModel[] getPages() {
		return pages;
	}
	// Like the other array setters, this stores the reference without copying the current keys
	// into the children.
	public void setPages(ContentsPagePathDataModel[] pages) {
		this.pages = pages;
	}
	public ContentsPluginDataModel[] getPlugins() {
		return plugins;
	}
	public void setPlugins(ContentsPluginDataModel[] plugins) {
		this.plugins = plugins;
	}
	public ContentsMailTemplateDataModel[] getMails() {
		return mails;
	}
	public void setMails(ContentsMailTemplateDataModel[] mails) {
		this.mails = mails;
	}
	public ContentsRuleDataModel[] getRules() {
		return rules;
	}
	public void setRules(ContentsRuleDataModel[] rules) {
		this.rules = rules;
	}
	public ContentsImBoxTemplateDataModel[] getImBoxs() {
		return imBoxs;
	}
	// The parameter imboxs is stored in the field imBoxs.
	public void setImBoxs(ContentsImBoxTemplateDataModel[] imboxs) {
		this.imBoxs = imboxs;
	}
	
}
