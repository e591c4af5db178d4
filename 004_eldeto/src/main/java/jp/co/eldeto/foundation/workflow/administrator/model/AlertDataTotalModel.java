/*
 * Carries one alert total row: a classification, a level and a count. The class and every field
 * are annotated for RESULT mapping only, and there is no PARAMETER mapping.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

@WorkflowDAOClass(tableName="",
		mapping=MappingType.RESULT)
public class AlertDataTotalModel {
	
	/**
	 * Both string fields are marked required=true. The count is not required and stays 0 if it is
	 * never set.
	 */
	@WorkflowDAOField(columnName="",
		mapping={MappingType.RESULT},
		required=true)
	private String alertClassify;
	
	@WorkflowDAOField(columnName="",
		mapping={MappingType.RESULT},
		required=true)
	private String alertLevel;

	/**
	 * Kept as a long, so totals beyond the int range fit.
	 */
	@WorkflowDAOField(columnName="",
			mapping={MappingType.RESULT},
			required=false)
	private long count;

	public String getAlertClassify() {
		return alertClassify;
	}

	public void setAlertClassify(String alertClassify) {
		this.alertClassify = alertClassify;
	}

	public String getAlertLevel() {
		return alertLevel;
	}

	public void setAlertLevel(String alertLevel) {
		this.alertLevel = alertLevel;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}
}
