/*
 * Holds one row of table imw_m_flow_handle_user for the flow handle user data setting screen.
 * Three fields, NO, FLOW_ID and FLOW_VERSION_ID, carry the primary-field annotation. Extension
 * point ID, plugin ID and handle level are marked required = true for the DAO and requiredIf =
 * "true" for validation. The rest, the plugin parameter, target type and code, and a set of flag
 * columns, are optional. Each field is a String bound to its column for PARAMETER and RESULT
 * mapping. The accessors only read and write fields and do no conversion.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * フローハンドルユーザーデータ設定画面でのデータ管理クラスです。
 *
 */
@WorkflowDAOClass(
        tableName = "imw_m_flow_handle_user",
        mapping   = {MappingType.PARAMETER, MappingType.RESULT}
)
@WorkflowValidateClass(className = "FlowHandleUserDataModel")
public class FlowHandleUserDataModel {

    /** 番号 */
    @WorkflowDAOPrimaryField(columnName = "NO", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    @WorkflowValidateField(fieldType = "flowHandleUserNo", requiredIf = "true")
    private String no;

    /** フローID */
    @WorkflowDAOPrimaryField(columnName = "FLOW_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    @WorkflowValidateField(fieldType = "flowId", requiredIf = "true")
    private String flowId;

    /** フローバージョンID */
    @WorkflowDAOPrimaryField(columnName = "FLOW_VERSION_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT})
    @WorkflowValidateField(fieldType = "flowVersionId", requiredIf = "true")
    private String flowVersionId;

    /** 拡張ポイントID */
    @WorkflowDAOField(columnName = "EXTENSION_POINT_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    @WorkflowValidateField(fieldType = "extensionPointId", requiredIf = "true")
    private String extensionPointId;

    /** プラグインID */
    @WorkflowDAOField(columnName = "PLUGIN_ID", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    @WorkflowValidateField(fieldType = "pluginId", requiredIf = "true")
    private String pluginId;

    /** パラメータ */
    @WorkflowDAOField(columnName = "PARAMETER", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "pluginParameter")
    private String parameter;

    /** ターゲットタイプ */
    @WorkflowDAOField(columnName = "TARGET_TYPE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "pluginTargetType")
    private String targetType;

    /** ターゲットコード */
    @WorkflowDAOField(columnName = "TARGET_CODE", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "pluginTargetCode")
    private String targetCode;

    /** ハンドルレベル */
    @WorkflowDAOField(columnName = "HANDLE_LEVEL", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = true)
    @WorkflowValidateField(fieldType = "handleLevel", requiredIf = "true")
    private String handleLevel;

    /** 予約取り消しフラグ */
    @WorkflowDAOField(columnName = "RESERVE_CANCEL_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "reserveCancelFlag")
    private String reserveCancelFlag;

    /** 担当者変更フラグ */
    @WorkflowDAOField(columnName = "CHANGE_USER_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "changeUserFlag")
    private String changeUserFlag;

    /** ユーザー拡張フラグ */
    @WorkflowDAOField(columnName = "EXPAND_USER_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "expandUserFlag")
    private String expandUserFlag;

    /** 動的ノード削除フラグ */
    @WorkflowDAOField(columnName = "DELETE_DYNAMIC_NODE_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "deleteDynamicNodeFlag")
    private String deleteDynamicNodeFlag;

    /** 未起票動的ノード削除フラグ */
    @WorkflowDAOField(columnName = "UNDELETE_DYNAMIC_NODE_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "undeleteDynamicNodeFlag")
    private String undeleteDynamicNodeFlag;

    /** 水平動的ノード登録フラグ */
    @WorkflowDAOField(columnName = "HORIZONTAL_NODE_CONFIG_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "horizontalNodeConfigFlag")
    private String horizontalNodeConfigFlag;

    /** 垂直動的ノード登録フラグ */
    @WorkflowDAOField(columnName = "VERTICAL_NODE_CONFIG_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "verticalNodeConfigFlag")
    private String verticalNodeConfigFlag;

    /** ハンドル前進実行フラグ */
    @WorkflowDAOField(columnName = "HANDLE_MOVE_FORWARD_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "handleMoveForwardFlag")
    private String handleMoveForwardFlag;

    /** ハンドル後退実行フラグ */
    @WorkflowDAOField(columnName = "HANDLE_MOVE_BACKWARD_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "handleMoveBackwardFlag")
    private String handleMoveBackwardFlag;

    /** ハンドル終了実行フラグ */
    @WorkflowDAOField(columnName = "HANDLE_TERMINATE_FLAG", mapping = {MappingType.PARAMETER, MappingType.RESULT}, required = false)
    @WorkflowValidateField(fieldType = "handleTerminateFlag")
    private String handleTerminateFlag;










    // Returns the NO column value, the first of the three primary-field columns.
    public String getNo() {
		// Null until set, because this accessor does no lookup or defaulting.
		return no;
	}

	// Stores the number as a String, so a numeric value must be turned into text by the caller.
	public void setNo(String no) {
		// No format check here; the flowHandleUserNo validation type sits on the field annotation.
		this.no = no;
	}

    /**
	 * フローIDを返します。
	 *
	 * @return フローID
	 */
	public String getFlowId() {
		// Second primary-field column; together with NO and the version ID it names one row.
		return flowId;
	}

	/**
	 * フローIDを設定します。
	 *
	 * @param flowId フローID
	 */
	public void setFlowId(String flowId) {
		// Stored as given; nothing here checks that the flow exists.
		this.flowId = flowId;
	}

	/**
	 * フローバージョンIDを返します。
	 *
	 * @return フローバージョンID
	 */
	public String getFlowVersionId() {
		// Third primary-field column, so the same flow ID may occur once per version ID.
		return flowVersionId;
	}

	/**
	 * フローバージョンIDを設定します。
	 *
	 * @param flowVersionId フローバージョンID
	 */
	public void setFlowVersionId(String flowVersionId) {
		// Any string, including null, is kept without a check.
		this.flowVersionId = flowVersionId;
	}

	/**
	 * 拡張ポイントIDを返します。
	 *
	 * @return 拡張ポイントID
	 */
	public String getExtensionPointId() {
		// EXTENSION_POINT_ID is marked required = true for the DAO and requiredIf = "true" for
		// validation.
		return extensionPointId;
	}

	/**
	 * 拡張ポイントIDを設定します。
	 *
	 * @param extensionPointId 拡張ポイントID
	 */
	public void setExtensionPointId(String extensionPointId) {
		// Stored unchanged; it is not cross-checked against the plugin ID.
		this.extensionPointId = extensionPointId;
	}

	/**
	 * プラグインIDを返します。
	 *
	 * @return プラグインID
	 */
	public String getPluginId() {
		// PLUGIN_ID is required for both the DAO and validation, like the extension point ID.
		return pluginId;
	}

	/**
	 * プラグインIDを設定します。
	 *
	 * @param pluginId プラグインID
	 */
	public void setPluginId(String pluginId) {
		// Stored as given; this model does not look up the plugin.
		this.pluginId = pluginId;
	}

	/**
	 * パラメータを返します。
	 *
	 * @return パラメータ
	 */
	public String getParameter() {
		// Optional PARAMETER column, returned as the raw text that was stored.
		return parameter;
	}

	/**
	 * パラメータを設定します。
	 *
	 * @param parameter パラメータ
	 */
	public void setParameter(String parameter) {
		// The parameter text is not parsed or split here.
		this.parameter = parameter;
	}

	/**
	 * ターゲットタイプを返します。
	 *
	 * @return ターゲットタイプ
	 */
	public String getTargetType() {
		// Optional target type, kept as a String.
		return targetType;
	}

	/**
	 * ターゲットタイプを設定します。
	 *
	 * @param targetType ターゲットタイプ
	 */
	public void setTargetType(String targetType) {
		// Stored as given; no fixed set of target types is enforced here.
		this.targetType = targetType;
	}

	/**
	 * ターゲットコードを返します。
	 *
	 * @return ターゲットコード
	 */
	public String getTargetCode() {
		// Optional target code, returned as stored.
		return targetCode;
	}

	/**
	 * ターゲットコードを設定します。
	 *
	 * @param targetCode ターゲットコード
	 */
	public void setTargetCode(String targetCode) {
		// Stored unchanged, with no check that it matches the target type.
		this.targetCode = targetCode;
	}

	/**
	 * ハンドルレベルを返します。
	 *
	 * @return ハンドルレベル
	 */
	public String getHandleLevel() {
		// Handle level is required for both the DAO and validation, but held as a String rather
		// than a number.
		return handleLevel;
	}

	/**
	 * ハンドルレベルを設定します。
	 *
	 * @param handleLevel ハンドルレベル
	 */
	public void setHandleLevel(String handleLevel) {
		// No range check; a caller comparing levels must parse the value first.
		this.handleLevel = handleLevel;
	}

	/**
	 * 予約取り消しフラグを返します。
	 *
	 * @return 予約取り消しフラグ
	 */
	public String getReserveCancelFlag() {
		// Optional flag column, held as a String, so null, empty and any other text can all
		// appear.
		return reserveCancelFlag;
	}

	/**
	 * 予約取り消しフラグを設定します。
	 *
	 * @param reserveCancelFlag 予約取り消しフラグ
	 */
	public void setReserveCancelFlag(String reserveCancelFlag) {
		// Any text is stored; the model does not limit it to particular flag values.
		this.reserveCancelFlag = reserveCancelFlag;
	}

	/**
	 * 担当者変更フラグを返します。
	 *
	 * @return 担当者変更フラグ
	 */
	public String getChangeUserFlag() {
		// Optional flag column returned exactly as stored.
		return changeUserFlag;
	}

	/**
	 * 担当者変更フラグを設定します。
	 *
	 * @param changeUserFlag 担当者変更フラグ
	 */
	public void setChangeUserFlag(String changeUserFlag) {
		// Stored as given; the flags are independent of one another here.
		this.changeUserFlag = changeUserFlag;
	}

	/**
	 * ユーザ拡張フラグを返します。
	 *
	 * @return ユーザ拡張フラグ
	 */
	public String getExpandUserFlag() {
		// Returns the EXPAND_USER_FLAG value as stored.
		return expandUserFlag;
	}

	/**
	 * ユーザ拡張フラグを設定します。
	 *
	 * @param expandUserFlag ユーザ拡張フラグ
	 */
	public void setExpandUserFlag(String expandUserFlag) {
		// No normalization, so case and spacing are kept as supplied.
		this.expandUserFlag = expandUserFlag;
	}

	/**
	 * 動的ノード削除フラグを返します。
	 *
	 * @return 動的ノード削除フラグ
	 */
	public String getDeleteDynamicNodeFlag() {
		// Optional flag mapped to DELETE_DYNAMIC_NODE_FLAG.
		return deleteDynamicNodeFlag;
	}

	/**
	 * 動的ノード削除フラグを設定します。
	 *
	 * @param deleteDynamicNodeFlag 動的ノード削除フラグ
	 */
	public void setDeleteDynamicNodeFlag(String deleteDynamicNodeFlag) {
		// Stored as given; it does not change undeleteDynamicNodeFlag.
		this.deleteDynamicNodeFlag = deleteDynamicNodeFlag;
	}

	/**
	 * 未起票動的ノード削除フラグを返します。
	 *
	 * @return 未起票動的ノード削除フラグ
	 */
	public String getUndeleteDynamicNodeFlag() {
		// Mapped to UNDELETE_DYNAMIC_NODE_FLAG, a separate column from the delete flag.
		return undeleteDynamicNodeFlag;
	}

	/**
	 * 未起票動的ノード削除フラグを設定します。
	 *
	 * @param undeleteDynamicNodeFlag 未起票動的ノード削除フラグ
	 */
	public void setUndeleteDynamicNodeFlag(String undeleteDynamicNodeFlag) {
		// Any String value is kept unchanged.
		this.undeleteDynamicNodeFlag = undeleteDynamicNodeFlag;
	}

	/**
	 * 水平動的ノード登録フラグを返します。
	 *
	 * @return 水平動的ノード登録フラグ
	 */
	public String getHorizontalNodeConfigFlag() {
		// Optional flag mapped to HORIZONTAL_NODE_CONFIG_FLAG.
		return horizontalNodeConfigFlag;
	}

	/**
	 * 水平動的ノード登録フラグを設定します。
	 *
	 * @param horizontalNodeConfigFlag 水平動的ノード登録フラグ
	 */
	public void setHorizontalNodeConfigFlag(String horizontalNodeConfigFlag) {
		// Stored as given, independent of the vertical flag.
		this.horizontalNodeConfigFlag = horizontalNodeConfigFlag;
	}

	/**
	 * 垂直動的ノード登録フラグを返します。
	 *
	 * @return 垂直動的ノード登録フラグ
	 */
	public String getVerticalNodeConfigFlag() {
		// Optional flag mapped to VERTICAL_NODE_CONFIG_FLAG.
		return verticalNodeConfigFlag;
	}

	/**
	 * 垂直動的ノード登録フラグを設定します。
	 *
	 * @param verticalNodeConfigFlag 垂直動的ノード登録フラグ
	 */
	public void setVerticalNodeConfigFlag(String verticalNodeConfigFlag) {
		// Any String is kept; no boolean conversion is done here.
		this.verticalNodeConfigFlag = verticalNodeConfigFlag;
	}

	/**
	 * ハンドル前進実行フラグを返します。
	 *
	 * @return ハンドル前進実行フラグ
	 */
	public String getHandleMoveForwardFlag() {
		// Optional flag mapped to HANDLE_MOVE_FORWARD_FLAG.
		return handleMoveForwardFlag;
	}

	/**
	 * ハンドル前進実行フラグを設定します。
	 *
	 * @param handleMoveForwardFlag ハンドル前進実行フラグ
	 */
	public void setHandleMoveForwardFlag(String handleMoveForwardFlag) {
		// Stored unchanged, independent of the backward and terminate flags.
		this.handleMoveForwardFlag = handleMoveForwardFlag;
	}

	/**
	 * ハンドル後退実行フラグを返します。
	 *
	 * @return ハンドル後退実行フラグ
	 */
	public String getHandleMoveBackwardFlag() {
		// Optional flag mapped to HANDLE_MOVE_BACKWARD_FLAG.
		return handleMoveBackwardFlag;
	}

	/**
	 * ハンドル後退実行フラグを設定します。
	 *
	 * @param handleMoveBackwardFlag ハンドル後退実行フラグ
	 */
	public void setHandleMoveBackwardFlag(String handleMoveBackwardFlag) {
		// Stored as given, with no check against the forward flag.
		this.handleMoveBackwardFlag = handleMoveBackwardFlag;
	}

	/**
	 * ハンドル終了実行フラグを返します。
	 *
	 * @return ハンドル終了実行フラグ
	 */
	public String getHandleTerminateFlag() {
		// Optional flag mapped to HANDLE_TERMINATE_FLAG.
		return handleTerminateFlag;
	}

	/**
	 * ハンドル終了実行フラグを設定します。
	 *
	 * @param handleTerminateFlag ハンドル終了実行フラグ
	 */
	public void setHandleTerminateFlag(String handleTerminateFlag) {
		// Stored unchanged, which is the last of the flag columns in this model.
		this.handleTerminateFlag = handleTerminateFlag;
	}
}
