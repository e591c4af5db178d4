/*
 * Carries one listed ImBox template row: an id, a name, a type, the contents id and version it
 * belongs to, and default and system flags. The class and all seven fields are annotated for
 * RESULT mapping only, with required=false and no validation annotations. The accessors only store
 * and return values and do not interpret the flags or link to other models.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * Has no WorkflowValidateClass, unlike the table models in this package, so no field rules are
 * declared for validation.
 */
@WorkflowDAOClass(mapping=MappingType.RESULT,
tableName="")
public class ContentsImBoxTemplateDataListModel {
	/**
	 * Every field is optional for the DAO, and any field that is left unset stays null.
	 */
	@WorkflowDAOField(mapping={MappingType.RESULT},
			columnName="",
			required=false)
	private String imBoxId;
	
	@WorkflowDAOField(mapping={MappingType.RESULT},
			columnName="",
			required=false)
	private String imBoxName;
	
	@WorkflowDAOField(mapping={MappingType.RESULT},
			columnName="",
			required=false)
	private String imBoxType;
	
	/**
	 * contentsId and contentsVersionId share their names with two of the key fields of
	 * ContentsDetailDataModel.
	 */
	@WorkflowDAOField(mapping={MappingType.RESULT},
			columnName="",
			required=false)
	private String contentsId;
	
	@WorkflowDAOField(mapping={MappingType.RESULT},
			columnName="",
			required=false)
	private String contentsVersionId;
	
	/**
	 * Both flags are held as plain Strings, and no code in this class reads or checks their
	 * values.
	 */
	@WorkflowDAOField(mapping={MappingType.RESULT},
			columnName="",
			required=false)
	private String defaultFlag;
	
	@WorkflowDAOField(mapping={MappingType.RESULT},
			columnName="",
			required=false)
	private String systemFlag;

	/**
	 * Each getter returns its field unchanged, and each setter overwrites it with no checks.
	 */
	public String getImBoxId() {
		return imBoxId;
	}

	public void setImBoxId(String imBoxId) {
		this.imBoxId = imBoxId;
	}

	public String getImBoxName() {
		return imBoxName;
	}

	public void setImBoxName(String imBoxName) {
		this.imBoxName = imBoxName;
	}

	public String getImBoxType() {
		return imBoxType;
	}

	public void setImBoxType(String imBoxType) {
		this.imBoxType = imBoxType;
	}

	public String getContentsId() {
		return contentsId;
	}

	public void setContentsId(String contentsId) {
		this.contentsId = contentsId;
	}

	public String getContentsVersionId() {
		return contentsVersionId;
	}

	public void setContentsVersionId(String contentsVersionId) {
		this.contentsVersionId = contentsVersionId;
	}

	public String getDefaultFlag() {
		return defaultFlag;
	}

	public void setDefaultFlag(String defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	public String getSystemFlag() {
		return systemFlag;
	}

	public void setSystemFlag(String systemFlag) {
		this.systemFlag = systemFlag;
	}
}
