/*
 * Represents one contents master row in imw_m_contents, keyed by contents id and locale. It holds
 * a name, a type, a note, an update count and an array of ContentsDetailDataModel versions. The
 * details array has no DAO or validation annotation. Setting the contents id or locale copies the
 * new value into every detail present at that moment, so details must be set before the keys if
 * they are to inherit them. setDetails itself copies nothing.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

@WorkflowDAOClass(
		tableName="imw_m_contents",
		mapping={MappingType.PARAMETER, MappingType.RESULT}
)
@WorkflowValidateClass(className="ContentsDataModel")
public class ContentsDataModel {
	
	@WorkflowDAOPrimaryField(columnName="CONTENTS_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="contentsId",
		requiredIf="true")
	private String contentsId;
	
	@WorkflowDAOPrimaryField(columnName="LOCALE_ID",
			mapping={MappingType.PARAMETER, MappingType.RESULT}
	)
	@WorkflowValidateField(fieldType="localeId",
			requiredIf="true")
	private String localeId;
	
	@WorkflowDAOField(columnName="CONTENTS_NAME",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=true
	)
	@WorkflowValidateField(fieldType="contentsName",
		requiredIf="true")
	private String contentsName;
	
	// The field contentsType is stored in the CONTENTS_CLASSIFY column.
	@WorkflowDAOField(columnName="CONTENTS_CLASSIFY",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=true
	)
	@WorkflowValidateField(fieldType="contentsType",
		requiredIf="true")
	private String contentsType;
	
	@WorkflowDAOField(columnName="NOTE",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=false
	)
	@WorkflowValidateField(fieldType="contentsNote")
	private String note;
	
	// The update count is held as a String and is optional, both for the DAO and for validation.
	@WorkflowDAOField(columnName="UPDATE_COUNT",
			mapping={MappingType.PARAMETER, MappingType.RESULT},
			required=false
	)
	@WorkflowValidateField(fieldType="updateCount")
	private String updateCount;
	
	// Carries no annotations, so it travels with the parent object rather than as a column of this
	// table.
	private ContentsDetailDataModel[] details;
	
	public String getContentsId() {
		return contentsId;
	}
	public void setContentsId(String contentsId) {
		this.contentsId = contentsId;
		// Only details already present receive the id. For example, setDetails with d1 and d2
		// followed by setContentsId("X") gives both details "X", while the reverse order leaves
		// them untouched. Each element must be non-null.
		if (details != null) {
			for (ContentsDetailDataModel model : details) {
				model.setContentsId(contentsId);
			}
		}
	}
	public String getLocaleId() {
		return localeId;
	}
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
		// Pushes the locale into each current detail in the same way. ContentsDetailDataModel then
		// passes it on to its own pages and plugins.
		if (details != null) {
			for (ContentsDetailDataModel model : details) {
				model.setLocaleId(localeId);
			}
		}
	}
	public String getContentsName() {
		return contentsName;
	}
	public void setContentsName(String contentsName) {
		this.contentsName = contentsName;
	}
	public String getContentsType() {
		return contentsType;
	}
	public void setContentsType(String contentsType) {
		this.contentsType = contentsType;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getUpdateCount() {
		return updateCount;
	}
	public void setUpdateCount(String updateCount) {
		this.updateCount = updateCount;
	}
	public ContentsDetailDataModel[] getDetails() {
		return details;
	}
	// Stores the array reference as given and writes no key values into it.
	public void setDetails(ContentsDetailDataModel details[]) {
		this.details = details;
	}
	
}
