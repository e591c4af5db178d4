/*
 * Data model bound to table imw_t_act_temporary_expand by annotations that the workflow DAO
 * framework reads. The class and every field carry both MappingType.PARAMETER and
 * MappingType.RESULT, so one instance can supply values to a statement and receive a row. Four
 * fields are annotated as primary fields, so a row is identified by act_no,
 * original_act_user_code, target_act_user_code and expand_no together. The two date columns are
 * required and typed FieldType.DATE but held as String. The two original act target columns are
 * optional. Accessors only get and set the fields, with no checks or conversion.
 */
package jp.co.eldeto.system.workflow.api.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 仮受け取り情報Daoモデルクラス
 *
 */
@WorkflowDAOClass(
	tableName = "imw_t_act_temporary_expand"
	, mapping = { MappingType.PARAMETER , MappingType.RESULT }
)
public class ActTemporaryExpandModel {

	// The key fields act_no, original_act_user_code, target_act_user_code and expand_no all use
	// WorkflowDAOPrimaryField; changing the key means changing every one of these together.
	@WorkflowDAOPrimaryField(
		columnName = "act_no",
		mapping = { MappingType.PARAMETER , MappingType.RESULT } )
	private String actNo;

	@WorkflowDAOPrimaryField(
		columnName = "original_act_user_code",
		mapping = { MappingType.PARAMETER , MappingType.RESULT } )
	private String originalActUserCode;
	
	@WorkflowDAOPrimaryField(
		columnName = "target_act_user_code",
		mapping = { MappingType.PARAMETER , MappingType.RESULT } )
	private String targetActUserCode;
	
	@WorkflowDAOPrimaryField(
		columnName = "expand_no",
		mapping = { MappingType.PARAMETER , MappingType.RESULT } )
	private String expandNo;
	
	// The column is declared DATE through WorkflowDAOFieldType while the Java field is a String,
	// so any conversion is left to the DAO framework; required is true for this column and for
	// limit_date.
	@WorkflowDAOField(
		columnName = "start_date",
		mapping = { MappingType.PARAMETER , MappingType.RESULT } ,
		required = true
	)
	@WorkflowDAOFieldType(fieldType = FieldType.DATE)
	private String startDate;
	
	@WorkflowDAOField(
		columnName = "limit_date",
		mapping = { MappingType.PARAMETER , MappingType.RESULT } ,
		required = true
	)
	@WorkflowDAOFieldType(fieldType = FieldType.DATE)
	private String limitDate;

	// required is false for this column and for original_act_target_code, unlike the two date
	// columns above.
	@WorkflowDAOField(
			columnName = "original_act_target_type",
			mapping = { MappingType.PARAMETER , MappingType.RESULT } ,
			required = false
	)
	private String originalActTargetType;

	@WorkflowDAOField(
			columnName = "original_act_target_code",
			mapping = { MappingType.PARAMETER , MappingType.RESULT } ,
			required = false
	)
	private String originalActTargetCode;


	public String getActNo() {
		return actNo;
	}

	public void setActNo(String actNo) {
		this.actNo = actNo;
	}

	public String getOriginalActUserCode() {
		return originalActUserCode;
	}

	public void setOriginalActUserCode(String originalActUserCode) {
		this.originalActUserCode = originalActUserCode;
	}
	
	public String getTargetActUserCode() {
		return targetActUserCode;
	}

	public void setTargetActUserCode(String targetActUserCode) {
		this.targetActUserCode = targetActUserCode;
	}
	
	public String getExpandNo() {
		return expandNo;
	}

	public void setExpandNo(String expandNo) {
		this.expandNo = expandNo;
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

	public String getOriginalActTargetType() {
		return originalActTargetType;
	}

	public void setOriginalActTargetType(String originalActTargetType) {
		this.originalActTargetType = originalActTargetType;
	}

	public String getOriginalActTargetCode() {
		return originalActTargetCode;
	}

	public void setOriginalActTargetCode(String originalActTargetCode) {
		this.originalActTargetCode = originalActTargetCode;
	}

}
