/*
 * Maps one row of the imw_m_flow_handle_user table onto a bean in which every column is held as a
 * String, including the flag and date columns. The class annotation names the table and lists both
 * PARAMETER and RESULT mappings, and each field annotation binds that field to one column by name.
 * NO, FLOW_ID and FLOW_VERSION_ID carry the primary-field annotation, so together they address a
 * row. The getter and setter pairs only read and write the fields, with no validation, conversion
 * or defaulting, so any field that is never set stays null.
 */
package jp.co.eldeto.system.workflow.sync.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * imw_m_flow_handle_user のデータ構造
 *
 */
@WorkflowDAOClass(
		tableName="imw_m_flow_handle_user",
		mapping={MappingType.PARAMETER, MappingType.RESULT})
public class SyncFlowHandleUserDataModel {

	// First of the three fields marked with the primary-field annotation; it is kept as a String,
	// so any numeric meaning of the order value is left to the code that reads it.
	@WorkflowDAOPrimaryField(columnName="NO", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String no;

	// Marked as a primary field together with NO and FLOW_VERSION_ID, so the flow ID alone does
	// not address a row; all three values are needed.
	@WorkflowDAOPrimaryField(columnName="FLOW_ID", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String flowId;

	@WorkflowDAOPrimaryField(columnName="FLOW_VERSION_ID", mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String flowVersionId;

	// Ordinary columns carry an explicit required flag. EXTENSION_POINT_ID, PLUGIN_ID and
	// HANDLE_LEVEL are the only ones here with required=true, and every other non-key column is
	// declared optional.
	@WorkflowDAOField(columnName="EXTENSION_POINT_ID", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String extensionPointId;

	@WorkflowDAOField(columnName="PLUGIN_ID", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String pluginId;

	// Declared with required=false, so this field may be left null when the bean is filled.
	@WorkflowDAOField(columnName="PARAMETER", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String parameter;

	// TARGET_TYPE and TARGET_CODE are separate optional columns; the bean does not require one to
	// be set when the other is.
	@WorkflowDAOField(columnName="TARGET_TYPE", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String targetType;

	@WorkflowDAOField(columnName="TARGET_CODE", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String targetCode;

	// Required column, but it is still held as a String; nothing here parses or range-checks it as
	// a number.
	@WorkflowDAOField(columnName="HANDLE_LEVEL", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String handleLevel;

	// First of ten optional flag columns running through HANDLE_TERMINATE_FLAG; each is a plain
	// String, and the bean does not limit it to particular values, so whatever text is supplied is
	// kept as is.
	@WorkflowDAOField(columnName="RESERVE_CANCEL_FLAG", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String reserveCancelFlag;

	@WorkflowDAOField(columnName="CHANGE_USER_FLAG", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String changeUserFlag;

	@WorkflowDAOField(columnName="EXPAND_USER_FLAG", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String expandUserFlag;

	// This column and UNDELETE_DYNAMIC_NODE_FLAG are independent fields, so any combination of
	// values can be stored; no rule between them is enforced here.
	@WorkflowDAOField(columnName="DELETE_DYNAMIC_NODE_FLAG", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String deleteDynamicNodeFlag;

	@WorkflowDAOField(columnName="UNDELETE_DYNAMIC_NODE_FLAG", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String undeleteDynamicNodeFlag;

	// The horizontal and vertical flags are separate columns and are set and read independently of
	// each other.
	@WorkflowDAOField(columnName="HORIZONTAL_NODE_CONFIG_FLAG", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String horizontalNodeConfigFlag;

	@WorkflowDAOField(columnName="VERTICAL_NODE_CONFIG_FLAG", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String verticalNodeConfigFlag;

	// The forward, backward and terminate flags each map to their own column; the bean does not
	// enforce any relation among the three.
	@WorkflowDAOField(columnName="HANDLE_MOVE_FORWARD_FLAG", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String handleMoveForwardFlag;

	@WorkflowDAOField(columnName="HANDLE_MOVE_BACKWARD_FLAG", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String handleMoveBackwardFlag;

	@WorkflowDAOField(columnName="HANDLE_TERMINATE_FLAG", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String handleTerminateFlag;

	// Its annotation lists only the RESULT mapping, unlike the other columns, which list both
	// PARAMETER and RESULT, and it adds a DATE field type while the Java value remains a String.
	@WorkflowDAOField(columnName="START_DATE", mapping={MappingType.RESULT}, required=false)
	@WorkflowDAOFieldType(fieldType=FieldType.DATE)
	private String startDate;

	// Declared the same way as START_DATE: the RESULT mapping only, the DATE field type, and a
	// String value.
	@WorkflowDAOField(columnName="LIMIT_DATE", mapping={MappingType.RESULT}, required=false)
	@WorkflowDAOFieldType(fieldType=FieldType.DATE)
	private String limitDate;


	/**
	 * 処理順序を取得する。
	 * @return 処理順序
	 */
	public String getNo() {
		// Returns null until a value has been set, since the field has no initializer.
		return this.no;
	}

	/**
	 * 処理順序を設定する。
	 * @param no 処理順序
	 */
	public void setNo(String no) {
		this.no = no;
	}

	/**
	 * フローIDを取得する。
	 * @return フローID
	 */
	public String getFlowId() {
		return this.flowId;
	}

	/**
	 * フローIDを設定する。
	 * @param flowId フローID
	 */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	/**
	 * フローバージョンIDを取得する。
	 * @return フローバージョンID
	 */
	public String getFlowVersionId() {
		return this.flowVersionId;
	}

	/**
	 * フローバージョンIDを設定する。
	 * @param flowVersionId フローバージョンID
	 */
	public void setFlowVersionId(String flowVersionId) {
		this.flowVersionId = flowVersionId;
	}

	/**
	 * 拡張ポイントIDを取得する。
	 * @return 拡張ポイントID
	 */
	public String getExtensionPointId() {
		return this.extensionPointId;
	}

	/**
	 * 拡張ポイントIDを設定する。
	 * @param extensionPointId 拡張ポイントID
	 */
	public void setExtensionPointId(String extensionPointId) {
		this.extensionPointId = extensionPointId;
	}

	/**
	 * プラグインIDを取得する。
	 * @return プラグインID
	 */
	public String getPluginId() {
		return this.pluginId;
	}

	/**
	 * プラグインIDを設定する。
	 * @param pluginId プラグインID
	 */
	public void setPluginId(String pluginId) {
		this.pluginId = pluginId;
	}

	/**
	 * パラメータを取得する。
	 * @return パラメータ
	 */
	public String getParameter() {
		return this.parameter;
	}

	/**
	 * パラメータを設定する。
	 * @param parameter パラメータ
	 */
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	/**
	 * ターゲットタイプを取得する。
	 * @return ターゲットタイプ
	 */
	public String getTargetType() {
		return this.targetType;
	}

	/**
	 * ターゲットタイプを設定する。
	 * @param targetType ターゲットタイプ
	 */
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	/**
	 * ターゲットコードを取得する。
	 * @return ターゲットコード
	 */
	public String getTargetCode() {
		return this.targetCode;
	}

	/**
	 * ターゲットコードを設定する。
	 * @param targetCode ターゲットコード
	 */
	public void setTargetCode(String targetCode) {
		this.targetCode = targetCode;
	}

	/**
	 * 調整レベルを取得する。
	 * @return 調整レベル
	 */
	public String getHandleLevel() {
		return this.handleLevel;
	}

	/**
	 * 調整レベルを設定する。
	 * @param handleLevel 調整レベル
	 */
	public void setHandleLevel(String handleLevel) {
		this.handleLevel = handleLevel;
	}

	/**
	 * 決済担当解除の可否を取得する。
	 * @return 決済担当解除の可否
	 */
	public String getReserveCancelFlag() {
		return this.reserveCancelFlag;
	}

	/**
	 * 決済担当解除の可否を設定する。
	 * @param reserveCancelFlag 決済担当解除の可否
	 */
	public void setReserveCancelFlag(String reserveCancelFlag) {
		this.reserveCancelFlag = reserveCancelFlag;
	}

	/**
	 * 担当者変更の可否を取得する。
	 * @return 担当者変更の可否
	 */
	public String getChangeUserFlag() {
		return this.changeUserFlag;
	}

	/**
	 * 担当者変更の可否を設定する。
	 * @param changeUserFlag 担当者変更の可否
	 */
	public void setChangeUserFlag(String changeUserFlag) {
		this.changeUserFlag = changeUserFlag;
	}

	/**
	 * 代理可能の可否を取得する。
	 * @return 代理可能の可否
	 */
	public String getExpandUserFlag() {
		return this.expandUserFlag;
	}

	/**
	 * 代理可能の可否を設定する。
	 * @param expandUserFlag 代理可能の可否
	 */
	public void setExpandUserFlag(String expandUserFlag) {
		this.expandUserFlag = expandUserFlag;
	}

	/**
	 * ダイナミックノードの可否を取得する。
	 * @return ダイナミックノードの可否
	 */
	public String getDeleteDynamicNodeFlag() {
		return this.deleteDynamicNodeFlag;
	}

	/**
	 * ダイナミックノードの可否を設定する。
	 * @param deleteDynamicNodeFlag ダイナミックノードの可否
	 */
	public void setDeleteDynamicNodeFlag(String deleteDynamicNodeFlag) {
		this.deleteDynamicNodeFlag = deleteDynamicNodeFlag;
	}

	/**
	 * ダイナミックノード（固定）の可否を取得する。
	 * @return ダイナミックノード（固定）の可否
	 */
	public String getUndeleteDynamicNodeFlag() {
		return this.undeleteDynamicNodeFlag;
	}

	/**
	 * ダイナミックノード（固定）の可否を設定する。
	 * @param undeleteDynamicNodeFlag ダイナミックノード（固定）の可否
	 */
	public void setUndeleteDynamicNodeFlag(String undeleteDynamicNodeFlag) {
		this.undeleteDynamicNodeFlag = undeleteDynamicNodeFlag;
	}

	/**
	 * 水平展開の可否を取得する。
	 * @return 水平展開の可否
	 */
	public String getHorizontalNodeConfigFlag() {
		return this.horizontalNodeConfigFlag;
	}

	/**
	 * 水平展開の可否を設定する。
	 * @param horizontalNodeConfigFlag 水平展開の可否
	 */
	public void setHorizontalNodeConfigFlag(String horizontalNodeConfigFlag) {
		this.horizontalNodeConfigFlag = horizontalNodeConfigFlag;
	}

	/**
	 * 垂直展開の可否を取得する。
	 * @return 垂直展開の可否
	 */
	public String getVerticalNodeConfigFlag() {
		return this.verticalNodeConfigFlag;
	}

	/**
	 * 垂直展開の可否を設定する。
	 * @param verticalNodeConfigFlag 垂直展開の可否
	 */
	public void setVerticalNodeConfigFlag(String verticalNodeConfigFlag) {
		this.verticalNodeConfigFlag = verticalNodeConfigFlag;
	}

	/**
	 * 進む可否を取得する。
	 * @return 進む可否
	 */
	public String getHandleMoveForwardFlag() {
		return this.handleMoveForwardFlag;
	}

	/**
	 * 進む可否を設定する。
	 * @param handleMoveForwardFlag 進む可否
	 */
	public void setHandleMoveForwardFlag(String handleMoveForwardFlag) {
		this.handleMoveForwardFlag = handleMoveForwardFlag;
	}

	/**
	 * 戻る可否を取得する。
	 * @return 戻る可否
	 */
	public String getHandleMoveBackwardFlag() {
		return this.handleMoveBackwardFlag;
	}

	/**
	 * 戻る可否を設定する。
	 * @param handleMoveBackwardFlag 戻る可否
	 */
	public void setHandleMoveBackwardFlag(String handleMoveBackwardFlag) {
		this.handleMoveBackwardFlag = handleMoveBackwardFlag;
	}

	/**
	 * 取り消しの可否を取得する。
	 * @return 取り消しの可否
	 */
	public String getHandleTerminateFlag() {
		return this.handleTerminateFlag;
	}

	/**
	 * 取り消しの可否を設定する。
	 * @param handleTerminateFlag 取り消しの可否
	 */
	public void setHandleTerminateFlag(String handleTerminateFlag) {
		this.handleTerminateFlag = handleTerminateFlag;
	}

	/**
	 * 開始日を取得する。
	 * @return 開始日
	 */
	public String getStartDate() {
		return this.startDate;
	}

	/**
	 * 開始日を設定する。
	 * @param startDate 開始日
	 */
	public void setStartDate(String startDate) {
		// Stores the string exactly as given; no date parsing or format check is done in this
		// bean, so the format is whatever the caller passes.
		this.startDate = startDate;
	}

	/**
	 * 有効期限を取得する。
	 * @return 有効期限
	 */
	public String getLimitDate() {
		return this.limitDate;
	}

	/**
	 * 有効期限を設定する。
	 * @param limitDate 有効期限
	 */
	public void setLimitDate(String limitDate) {
		// Like setStartDate, keeps the given string unchecked, and null is accepted.
		this.limitDate = limitDate;
	}

}
