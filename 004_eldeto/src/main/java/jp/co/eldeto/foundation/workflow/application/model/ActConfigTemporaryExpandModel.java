/*
 * Result model for a workflow DAO query whose class annotation declares only RESULT mapping,
 * carrying a four-part primary key (act_no, original_act_user_code, target_act_user_code,
 * expand_no) and the validity dates, classification, flow and authority columns. Every field is a
 * String with a plain getter and setter and no validation.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 補完設定ー一時拡張クラス。
 *
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class ActConfigTemporaryExpandModel {

    /**
     * act_no.
     * 連番.
     */
    @WorkflowDAOPrimaryField(columnName = "act_no", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String actNo;

    /**
     * original_act_user_code.
     * ユーザーコード.
     */
    @WorkflowDAOPrimaryField(columnName = "original_act_user_code", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String originalActUserCode;

    /**
     * target_act_user_code.
     * 代理設定ユーザーコード.
     */
    @WorkflowDAOPrimaryField(columnName = "target_act_user_code", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String targetActUserCode;

    /**
     * expand_no.
     * 連番.
     */
    @WorkflowDAOPrimaryField(columnName = "expand_no", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String expandNo;

    /**
     * start_date.
     * 有効開始日.
     */
    @WorkflowDAOField(columnName = "start_date", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    @WorkflowDAOFieldType(fieldType = FieldType.DATE)
    private String startDate;

    /**
     * limit_date.
     * 有効終了日.
     */
    @WorkflowDAOField(columnName = "limit_date", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    @WorkflowDAOFieldType(fieldType = FieldType.DATE)
    private String limitDate;

    /**
     * act_classify.
     * 申請・承認区分.
     */
    @WorkflowDAOField(columnName = "act_classify", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String actClassify;

    /**
     * flow_id.
     * フローID.
     */
    @WorkflowDAOField(columnName = "flow_id", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String flowId;

    /**
     * apply_auth.
     * 申請権限.
     */
    @WorkflowDAOField(columnName = "apply_auth", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String applyAuth;

    /**
     * approve_auth.
     * 承認権限.
     */
    @WorkflowDAOField(columnName = "approve_auth", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String approveAuth;

	/**
	 * act_no is the sequence column here, where ActConfigModel names its sequence column no; the
	 * two are not linked by any code in this class.
	 */
	public String getActNo() {
		return actNo;
	}

	public void setActNo(String actNo) {
		this.actNo = actNo;
	}

	/**
	 * original_act_user_code appears in both this key and ActConfigModel's key under the same
	 * column name.
	 */
	public String getOriginalActUserCode() {
		return originalActUserCode;
	}

	public void setOriginalActUserCode(String originalActUserCode) {
		this.originalActUserCode = originalActUserCode;
	}

	/**
	 * target_act_user_code is a primary-key column with no counterpart in ActConfigModel.
	 */
	public String getTargetActUserCode() {
		return targetActUserCode;
	}

	public void setTargetActUserCode(String targetActUserCode) {
		this.targetActUserCode = targetActUserCode;
	}

	/**
	 * expand_no completes the four-column key, so rows sharing the first three key values are told
	 * apart by this value.
	 */
	public String getExpandNo() {
		return expandNo;
	}

	public void setExpandNo(String expandNo) {
		this.expandNo = expandNo;
	}

	/**
	 * Both date fields are required and DATE-typed yet stored as Strings; the accessors neither
	 * parse nor compare them.
	 */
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

	/**
	 * act_classify is marked required = false here, whereas ActConfigModel marks the same column
	 * required.
	 */
	public String getActClassify() {
		return actClassify;
	}

	public void setActClassify(String actClassify) {
		this.actClassify = actClassify;
	}

	/**
	 * flow_id, apply_auth and approve_auth are optional, as in ActConfigModel.
	 */
	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public String getApplyAuth() {
		return applyAuth;
	}

	public void setApplyAuth(String applyAuth) {
		this.applyAuth = applyAuth;
	}

	/**
	 * Last field; like the others it stays null unless assigned.
	 */
	public String getApproveAuth() {
		return approveAuth;
	}

	public void setApproveAuth(String approveAuth) {
		this.approveAuth = approveAuth;
	}


}
