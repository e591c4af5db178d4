/*
 * Maps rows of the imw_t_act table for the workflow DAO layer, with the class annotation declaring
 * both PARAMETER and RESULT mapping. Each column is a private String field whose annotations give
 * its column name, whether it is part of the primary key (no and original_act_user_code), whether
 * it is required, and for the dates and the update stamp a FieldType. Plain getters and setters
 * expose each field; update_date has a getter only and maps to RESULT alone.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 対象テーブル:imw_t_act.
 */
@WorkflowDAOClass(tableName = "imw_t_act", mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ActConfigModel {

    /**
     * no.
     * 連番.
     */
    @WorkflowDAOPrimaryField(columnName = "no", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String no;

    /**
     * original_act_user_code.
     * ユーザーコード.
     */
    @WorkflowDAOPrimaryField(columnName = "original_act_user_code", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String originalActUserCode;

    /**
     * act_classify.
     * 申請・承認区分.
     */
    @WorkflowDAOField(columnName = "act_classify", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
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
     * extension_point_id.
     * エクステンションポイントID.
     */
    @WorkflowDAOField(columnName = "extension_point_id", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    private String extensionPointId;

    /**
     * plugin_id.
     * プラグインID.
     */
    @WorkflowDAOField(columnName = "plugin_id", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    private String pluginId;

    /**
     * parameter.
     * パラメータ.
     */
    @WorkflowDAOField(columnName = "parameter", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String parameter;

    /**
     * target_type.
     * 補完対象的担当者区分.
     */
    @WorkflowDAOField(columnName = "target_type", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String targetType;

    /**
     * target_code.
     * 補完対象的担当者コード.
     */
    @WorkflowDAOField(columnName = "target_code", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String targetCode;

    /**
     * note.
     * 説明.
     */
    @WorkflowDAOField(columnName = "note", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String note;

    /**
     * update_date.
     * 更新日時.
     */
    @WorkflowDAOField(columnName = "update_date", mapping = {MappingType.RESULT}, required = false)
    @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC)
    private String updateDate;

    /**
     * original_act_target_type.
     * 代理対象担当者区分.
     */
    @WorkflowDAOField(columnName = "original_act_target_type", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String originalActTargetType;

    /**
     * original_act_target_code.
     * 代理対象担当者コード.
     */
    @WorkflowDAOField(columnName = "original_act_target_code", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    private String originalActTargetCode;


	// no is one half of the two-column primary key together with originalActUserCode, so a row is
	// identified only by the pair.
	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	// Second primary-key column; uniqueness is declared on the pair, not on this code alone.
	public String getOriginalActUserCode() {
		return originalActUserCode;
	}

	public void setOriginalActUserCode(String originalActUserCode) {
		this.originalActUserCode = originalActUserCode;
	}

	// act_classify is marked required = true, unlike flow_id and the two authority columns that
	// follow.
	public String getActClassify() {
		return actClassify;
	}

	public void setActClassify(String actClassify) {
		this.actClassify = actClassify;
	}

	// flow_id is optional and may be null.
	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	// apply_auth and approve_auth are optional, separate Strings for the application and approval
	// authorities.
	public String getApplyAuth() {
		return applyAuth;
	}

	public void setApplyAuth(String applyAuth) {
		this.applyAuth = applyAuth;
	}

	public String getApproveAuth() {
		return approveAuth;
	}

	public void setApproveAuth(String approveAuth) {
		this.approveAuth = approveAuth;
	}

	// Held as a String while the field is annotated FieldType.DATE; this accessor returns the
	// stored text untouched, with no parsing or formatting.
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	// limit_date is also a required DATE-typed String; nothing here checks that it is not before
	// startDate.
	public String getLimitDate() {
		return limitDate;
	}

	public void setLimitDate(String limitDate) {
		this.limitDate = limitDate;
	}

	// Required like plugin_id below; both are plain Strings with no format check here.
	public String getExtensionPointId() {
		return extensionPointId;
	}

	public void setExtensionPointId(String extensionPointId) {
		this.extensionPointId = extensionPointId;
	}

	public String getPluginId() {
		return pluginId;
	}

	public void setPluginId(String pluginId) {
		this.pluginId = pluginId;
	}

	// parameter is optional; its content is stored as an opaque String with no parsing in this
	// class.
	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	// target_type and target_code form an optional pair; the setters accept each independently, so
	// nothing keeps them both set or both null.
	public String getTargetType() {
		return targetType;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public String getTargetCode() {
		return targetCode;
	}

	public void setTargetCode(String targetCode) {
		this.targetCode = targetCode;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	// Has no setter and its annotation lists only MappingType.RESULT, unlike every other field
	// here; its FieldType is TIMESTAMP_WITH_MILLISEC rather than DATE.
	public String getUpdateDate() {
		return updateDate;
	}


	// original_act_target_type and original_act_target_code are optional and, like the target
	// pair, set independently of each other.
	public String getOriginalActTargetType() {
		return originalActTargetType;
	}

	public void setOriginalActTargetType(String originalActTargetType) {
		this.originalActTargetType = originalActTargetType;
	}

	// Last field of the model; returns null if never assigned.
	public String getOriginalActTargetCode() {
		return originalActTargetCode;
	}

	public void setOriginalActTargetCode(String originalActTargetCode) {
		this.originalActTargetCode = originalActTargetCode;
	}

}
