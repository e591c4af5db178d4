/*
 * Carries one row of the imw_t_batch table: a batch ID mapped as the primary key and two optional
 * datetime columns, before_datetime and after_datetime. The class and field annotations let the
 * workflow DAO layer use the same object both to bind query parameters and to receive results.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.util.Date;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * ﾜｰｸﾌﾛｰﾊﾞｯﾁ・DAO<br>
 * DTOクラス（imw_t_batch）
 */
@WorkflowDAOClass(tableName="imw_t_batch",
	mapping={MappingType.PARAMETER,MappingType.RESULT})
public class JobSchedulerDataModel{

	/** バッチ実行結果エンティティ */
	@WorkflowDAOPrimaryField(columnName="batch_id", mapping={MappingType.PARAMETER,MappingType.RESULT})
	private String batchId;

	/** 更新日付 */
	@WorkflowDAOField(columnName="before_datetime", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private Date beforeDatetime;

	/** 追加日付 */
	@WorkflowDAOField(columnName="after_datetime", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private Date afterDatetime;

	public String getBatchId() {
		return batchId;
	}


	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}


	public Date getBeforeDatetime() {
		return beforeDatetime;
	}

	// Stores the reference as given; the column is mapped with required=false, so null is accepted
	// here.
	public void setBeforeDatetime(Date beforeDatetime) {
		this.beforeDatetime = beforeDatetime;
	}

	public Date getAfterDatetime() {
		return afterDatetime;
	}

	public void setAfterDatetime(Date afterDatetime) {
		this.afterDatetime = afterDatetime;
	}
}
