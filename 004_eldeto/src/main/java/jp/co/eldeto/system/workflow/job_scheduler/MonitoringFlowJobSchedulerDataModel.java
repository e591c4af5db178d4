/*
 * Accumulates per-flow statistics for the imw_t_monitoring_flow table: task counts by status,
 * their total, and minimum, maximum, total and average processing times. Counts and times are held
 * as decimal strings and parsed to int or long on each update. initValue must run first, turning
 * null or empty values into "0", because calcStatusCount, calcAmountTime and checkMaximum parse
 * the strings directly and would throw NumberFormatException otherwise. calcAverageTime divides
 * the accumulated total by countSum, so it belongs after the counts and times have been added.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * フロー別実績情報（imw_t_monitoring_flow）
 */
@WorkflowDAOClass(tableName="imw_t_monitoring_flow",
	mapping={MappingType.PARAMETER,MappingType.RESULT})
public class MonitoringFlowJobSchedulerDataModel{

	/** フローID */
	@WorkflowDAOPrimaryField(columnName="FLOW_ID", mapping={MappingType.PARAMETER,MappingType.RESULT})
	private String flowId;

	/** 承認中件数 */
	@WorkflowDAOField(columnName="APPROVE_COUNT", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String approveCount;

	/** 承認完了件数 */
	@WorkflowDAOField(columnName="APPROVEEND_COUNT", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String approveEndCount;

	/** 中止件数 */
	@WorkflowDAOField(columnName="DISCONTINUE_COUNT", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String discontinueCount;

	/** 否決件数 */
	@WorkflowDAOField(columnName="DENY_COUNT", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String denyCount;

	/** 処理中案件件数 */
	@WorkflowDAOField(columnName="MATTERHANDLE_COUNT", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String matterHandleCount;

	/** トータル数 */
	@WorkflowDAOField(columnName="COUNT_SUM", mapping={MappingType.RESULT}, required=false)
	private String countSum;

	/** 最小処理時間 */
	@WorkflowDAOField(columnName="MINIMUM_TIME", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String minimumTime;

	/** 最大処理時間 */
	@WorkflowDAOField(columnName="MAXIMUM_TIME", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String maximumTime;

	/** 平均処理時間 */
	@WorkflowDAOField(columnName="AVERAGE_TIME", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String averageTime;

	/** 処理時間合計 */
	@WorkflowDAOField(columnName="AMOUNT_TIME", mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
	private String amountTime;

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public String getApproveCount() {
		return approveCount;
	}

	public void setApproveCount(String approveCount) {
		this.approveCount = approveCount;
	}

	public String getApproveEndCount() {
		return approveEndCount;
	}

	public void setApproveEndCount(String approveEndCount) {
		this.approveEndCount = approveEndCount;
	}

	public String getDiscontinueCount() {
		return discontinueCount;
	}

	public void setDiscontinueCount(String discontinueCount) {
		this.discontinueCount = discontinueCount;
	}

	public String getDenyCount() {
		return denyCount;
	}

	public void setDenyCount(String denyCount) {
		this.denyCount = denyCount;
	}


	public String getMatterHandleCount() {
		return matterHandleCount;
	}

	public void setMatterHandleCount(String matterHandleCount) {
		this.matterHandleCount = matterHandleCount;
	}

	public String getCountSum() {
		return countSum;
	}

	public void setCountSum(String countSum) {
		this.countSum = countSum;
	}

	public String getMinimumTime() {
		return minimumTime;
	}

	public void setMinimumTime(String minimumTime) {
		this.minimumTime = minimumTime;
	}

	public String getMaximumTime() {
		return maximumTime;
	}

	public void setMaximumTime(String maximumTime) {
		this.maximumTime = maximumTime;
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
	 * 状況毎の件数を加算<br>
	 *
	 * @param status 処理状況
	 */
	public void setStatusCount(String status){
		// Each call adds exactly one to a single bucket, chosen by comparing against the string
		// form of the TaskStatus constants.
		if(TaskStatus.APPROVEEND.toString().equals(status)){
			approveEndCount = calcStatusCount( approveEndCount );
		}else if(TaskStatus.DISCONTINUE.toString().equals(status)){
			discontinueCount = calcStatusCount( discontinueCount );
		}else if(TaskStatus.DENY.toString().equals(status)){
			denyCount = calcStatusCount( denyCount );
		}else if(TaskStatus.MATTERHANDLE.toString().equals(status)){
			matterHandleCount = calcStatusCount( matterHandleCount );
		}else{
			// Any status matching none of the four, null included, is counted as approving.
			approveCount = calcStatusCount( approveCount );
		}
		// The total is rebuilt from all five counts rather than incremented; with approve 2, end 1
		// and the rest 0, one more approve gives approve 3 and sum 4.
		countSum = addValue(approveCount, approveEndCount,discontinueCount,denyCount,matterHandleCount);
			
	}
	
	/**
	 * 状況毎の件数を計算<br>
	 *
	 * @param statusCount 件数
	 * @return 計算後の件数
	 */
	private String calcStatusCount(String statusCount){
		// Throws NumberFormatException on null or empty input, which initValue prevents.
		int count = Integer.parseInt(statusCount);
		++count;
		return String.valueOf(count);
	}
	
	/**
	 * フロー単位で平均処理時間を計算<br>
	 */
	public void calcAverageTime(){
		// Integer division truncates: amountTime 10 and countSum 4 give 2. A countSum of 0 throws
		// ArithmeticException, so at least one status must have been counted.
		long calcAverage = Long.parseLong(amountTime) / Integer.parseInt(countSum);
		averageTime = String.valueOf(calcAverage);
	}
	
	/**
	 * フロー単位で処理時間合計を計算<br>
	 *
	 * @param value 処理時間
	 */
	public void calcAmountTime(final Long value){
		
		// value is unboxed for the addition, so a null argument throws NullPointerException;
		// amountTime must already be numeric.
		long amount = Long.parseLong(amountTime);
		long sumValue = amount + value;
		amountTime = String.valueOf(sumValue);
	}
	
	/**
	 * フロー単位で最小処理時間を計算<br>
	 *
	 * @param processTime 処理時間
	 */
	public void checkMinimum(final long processTime){
		long minimum;
		// An unset minimum acts as Long.MAX_VALUE, so the first time seen always becomes the
		// minimum: null then 120 gives "120", then 90 replaces it and 150 does not.
		if(this.minimumTime != null && !this.minimumTime.isEmpty()){
			minimum = Long.parseLong(this.minimumTime);
		}else{
			minimum = Long.MAX_VALUE;
		}
		if(minimum > processTime){
			this.minimumTime = String.valueOf(processTime);
		}
	}
	
	/**
	 * フロー単位で最大処理時間を計算<br>
	 *
	 * @param processTime 処理時間
	 */
	public void checkMaximum(final long processTime){
		// Requires maximumTime to be numeric, as initValue sets it; an equal or smaller time
		// leaves the value unchanged.
		if(Long.parseLong(maximumTime) < processTime ){
			maximumTime = String.valueOf(processTime);
		}else{
			maximumTime = checkValue(maximumTime);
		}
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
	 * 処理時間データモデル初期化<br>
	 * 取得時のnullをエラーにさせないように0入力を行う。
	 * 最小処理時間は未設定のまま残す。
	 */
	public void initValue(){
		// minimumTime is not set here, so checkMinimum can still see that no time has been
		// recorded yet.
		approveCount = checkValue(approveCount);
		approveEndCount = checkValue(approveEndCount);
		discontinueCount = checkValue(discontinueCount);
		denyCount = checkValue(denyCount);
		matterHandleCount = checkValue(matterHandleCount);
		countSum = checkValue(countSum);
		maximumTime = checkValue(maximumTime);
		maximumTime = checkValue(maximumTime);
		averageTime = checkValue(averageTime);
		amountTime = checkValue(amountTime);
	}
}
