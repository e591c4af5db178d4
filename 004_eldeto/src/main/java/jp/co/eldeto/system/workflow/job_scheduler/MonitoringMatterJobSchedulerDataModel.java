/*
 * Accumulates completion statistics for one processing status in the imw_t_monitoring_matter
 * table: a completed-item count, the total processing time and their average. Values are stored as
 * decimal strings; initValue replaces null or empty ones with "0" so the parsing in
 * addCplMatterCount, calcAmountTime and calcAverageTime does not throw NumberFormatException.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 案件別実績情報（imw_t_monitoring_matter）
 */
@WorkflowDAOClass(tableName="imw_t_monitoring_matter",
	mapping={MappingType.PARAMETER,MappingType.RESULT})
public class MonitoringMatterJobSchedulerDataModel{

	/** 処理状況 */
	@WorkflowDAOPrimaryField(columnName="PROCESS_STATUS", mapping={MappingType.PARAMETER,MappingType.RESULT})
	private String processStatus;

	/** 完了数 */
	@WorkflowDAOField(columnName="CPL_MATTER_COUNT", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String cplMatterCount;

	/** 平均処理時間 */
	@WorkflowDAOField(columnName="AVERAGE_TIME", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String averageTime;

	/** 合計処理時間 */
	@WorkflowDAOField(columnName="AMOUNT_TIME", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String amountTime;

	public String getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(String processStatus) {
		this.processStatus = processStatus;
	}

	public String getCplMatterCount() {
		return cplMatterCount;
	}

	public void setCplMatterCount(String cplMatterCount) {
		this.cplMatterCount = cplMatterCount;
	}

	public String getAverageTime() {
		return averageTime;
	}

	public void setAverageTime(String averageTime) {
		this.averageTime = averageTime;
	}

	public String getAmountTime() {
		return amountTime;
	}

	public void setAmountTime(String amountTime) {
		this.amountTime = amountTime;
	}

	/**
	 * フロー単位で完了数加算処理を実施<br>
	 */
	public void addCplMatterCount(){
		// Each call adds one; cplMatterCount must already be numeric.
		cplMatterCount = calcStatusCount( cplMatterCount );
	}

	/**
	 * 件数に1を加算<br>
	 */
	private String calcStatusCount(String statusCount){
		// Parses, increments and re-serialises, so "4" becomes "5"; null or empty input throws
		// NumberFormatException.
		int count = Integer.parseInt(statusCount);
		++count;
		return String.valueOf(count);
	}
	
	/**
	 * フロー単位で平均処理時間を計算<br>
	 */
	public void calcAverageTime(){
		// Truncating division: amountTime 250 and cplMatterCount 3 give 83. With no completions
		// counted the divisor is 0 and ArithmeticException is thrown.
		long calcAverage = Long.parseLong(amountTime) / Integer.parseInt(cplMatterCount);
		averageTime = String.valueOf(calcAverage);
	}

	/**
	 * 各要素のnullチェック<br>
	 * null及び空文字だった場合、0に変換する
	 *
	 * @param value 要素の値
	 * @return null及び空文字の場合、「0」/引数値
	 */
	private String checkValue(String value){
		return (value == null || value.isEmpty())? "0" : value;
	}
	
	/**
	 * 指定された要素の足し算を実施<br>
	 *
	 * @param values 加算する値
	 * @return 合計値
	 */
	public String addValue(String ...values){
		// Sums as int, treating null or empty entries as 0; a non-numeric entry throws
		// NumberFormatException.
		int rtnValue = 0;
		
		for(String value : values){
			rtnValue += Integer.parseInt(checkValue(value));
		}
		return String.valueOf(rtnValue);
	}
	
	/**
	 * フロー単位で処理時間合計を計算<br>
	 *
	 * @param value 処理時間
	 */
	public void calcAmountTime(final Long value){
		
		// Adds one processing time to the running total; a null value throws NullPointerException
		// when unboxed.
		long amount = Long.parseLong(amountTime);
		long sumValue = amount + value;
		amountTime = String.valueOf(sumValue);
	}
	
	/**
	 * 処理時間データモデル初期化<br>
	 * 取得時のnullをエラーにさせないように0入力を行う。
	 */
	public void initValue(){
		// Only these three fields are defaulted; processStatus, the primary key, is left as it is.
		cplMatterCount = checkValue(cplMatterCount);
		averageTime = checkValue(averageTime);
		amountTime = checkValue(amountTime);
	}
}
