/*
 * Holds one row of the imw_t_actv_matter_handle_user table as a plain mutable bean: a workflow ID,
 * a user code and a locale ID annotated as primary fields, plus a user name, a handle level and
 * ten permission flags, all kept as strings. The class and field annotations name the table and
 * the column for each field, and every one lists both PARAMETER and RESULT mapping. Equality and
 * hashing use only the user code and the locale ID. As a result, models with the same non-null
 * user code and the same locale collapse to one entry in a HashSet, whatever their workflow ID or
 * flag values.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import java.util.Objects;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * Among the non-key fields only handleLevel is marked required = true; the user name and every
 * flag are required = false, and the three primary-annotated fields carry no required attribute.
 */
@WorkflowDAOClass(tableName = "imw_t_actv_matter_handle_user"
, mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ActvMatterHandleUserDataModel {

//	システムワークフローID
	@WorkflowDAOPrimaryField(columnName="system_matter_id"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String systemMatterId;

//	ユーザコード
	@WorkflowDAOPrimaryField(columnName="user_code"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String userCode;

//	ロケールID
	@WorkflowDAOPrimaryField(columnName="locale_id"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String localeId;

//	ユーザ名
	@WorkflowDAOField(columnName="user_name"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String userName;

//	取り扱いレベル
	@WorkflowDAOField(columnName="handle_level"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = true)
	private String handleLevel;

//	担当者の予約キャンセル許可フラグ
	@WorkflowDAOField(columnName="reserve_cancel_flag"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String reserveCancelFlag;

//	担当者の変更許可フラグ
	@WorkflowDAOField(columnName="change_user_flag"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String changeUserFlag;

//	担当者の追加許可フラグ
	@WorkflowDAOField(columnName="expand_user_flag"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String expandUserFlag;

//	動的ノード追加ノード削除許可フラグ
	@WorkflowDAOField(columnName="delete_dynamic_node_flag"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String deleteDynamicNodeFlag;

//	動的ノード追加ノード取消し許可フラグ
	@WorkflowDAOField(columnName="undelete_dynamic_node_flag"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String undeleteDynamicNodeFlag;

//	水平分岐の数量の変更許可フラグ
	@WorkflowDAOField(columnName="horizontal_node_config_flag"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String horizontalNodeConfigFlag;

//	垂直分岐の数量の変更許可フラグ
	@WorkflowDAOField(columnName="vertical_node_config_flag"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String verticalNodeConfigFlag;

//	担当者の前進許可フラグ
	@WorkflowDAOField(columnName="handle_move_forward_flag"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String handleMoveForwardFlag;

//	担当者の差し戻し許可フラグ
	@WorkflowDAOField(columnName="handle_move_backward_flag"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String handleMoveBackwardFlag;

//	担当者の終了許可フラグ
	@WorkflowDAOField(columnName="handle_terminate_flag"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT}
	,required = false)
	private String handleTerminateFlag;

	// get/set

	/**
	 * システムワークフローIDを取得します。
	 * @return systemMatterId
	 */
	public String getSystemMatterId() {
		// The workflow ID is a primary-annotated column but plays no part in equals or hashCode,
		// so models for different workflows with the same user code and locale ID compare equal.
		return systemMatterId;
	}

	/**
	 * システムワークフローIDを設定します。
	 * @param systemMatterId systemMatterId
	 */
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}

	/**
	 * ユーザコードを取得します。
	 * @return userCode
	 */
	public String getUserCode() {
		return userCode;
	}

	/**
	 * ユーザコードを設定します。
	 * @param userCode userCode
	 */
	public void setUserCode(String userCode) {
		// Changing the user code changes both equals and hashCode, so a model already stored in a
		// HashSet or used as a HashMap key stays filed under its old hash.
		this.userCode = userCode;
	}

	// Two models are equal when their user codes are non-null and equal and their locale IDs are
	// equal, with two null locales counting as equal. For example, U1 with locale ja equals U1
	// with ja but not U1 with en, and U1 with a null locale equals U1 with a null locale.
	@Override
	public boolean equals(Object obj){
		// ユーザコードがnullの場合は一致しないものとする
		if( getUserCode() == null ){
			// A null user code returns false before obj is examined, so such a model matches no
			// object at all.
			return false;
		}

		// instanceof is false for a null argument, so this check also rejects null; subclasses of
		// this model pass it.
		if(!(obj instanceof ActvMatterHandleUserDataModel)){
			return false;
		}

		// The cast holds because the instanceof check passed, and getUserCode() is known non-null
		// here, so a null code on the other side simply gives false.
		if(!getUserCode().equals(((ActvMatterHandleUserDataModel)obj).getUserCode())){
			return false;
		}
		// ロケールIDも確認する
		if(!Objects.equals(getLocaleId(), ((ActvMatterHandleUserDataModel)obj).getLocaleId())){
			// Objects.equals is used because either locale may be null, unlike the user code,
			// which was checked above.
			return false;
		}

		return true;
	}

	// Only the two fields that equals compares are hashed, so equal models always hash alike; a
	// model with both fields null hashes to 17.
	@Override
	public int hashCode(){
		int result = 17;
		// Both terms use the same multiplier 31 and are added, so swapping the user code and
		// locale values gives the same hash; int addition wraps on overflow without error.
		result += 31 * (getUserCode() == null ? 0 : getUserCode().hashCode());
		// ロケールIDも含める
		result += 31 * (getLocaleId() == null ? 0 : getLocaleId().hashCode());
		return result;
	}

	/**
	 * ロケールIDを取得します。
	 * @return localeId
	 */
	public String getLocaleId() {
		return localeId;
	}

	/**
	 * ロケールIDを設定します。
	 * @param localeId localeId
	 */
	public void setLocaleId(String localeId) {
		// Like the user code, the locale ID feeds equals and hashCode, so set it before the model
		// goes into a hash-based collection.
		this.localeId = localeId;
	}

	/**
	 * ユーザ名を取得します。
	 * @return userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * ユーザ名を設定します。
	 * @param userName userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 取り扱いレベルを取得します。
	 * @return handleLevel
	 */
	public String getHandleLevel() {
		return handleLevel;
	}

	/**
	 * 取り扱いレベルを設定します。
	 * @param handleLevel handleLevel
	 */
	public void setHandleLevel(String handleLevel) {
		// The setter accepts null without a check, even though the annotation marks this field
		// required = true.
		this.handleLevel = handleLevel;
	}

	/**
	 * 担当者の予約キャンセル許可フラグを取得します。
	 * @return reserveCancelFlag
	 */
	public String getReserveCancelFlag() {
		// Each permission flag is a raw String column value, and this class neither interprets nor
		// validates it.
		return reserveCancelFlag;
	}

	/**
	 * 担当者の予約キャンセル許可フラグを設定します。
	 * @param reserveCancelFlag reserveCancelFlag
	 */
	public void setReserveCancelFlag(String reserveCancelFlag) {
		this.reserveCancelFlag = reserveCancelFlag;
	}

	/**
	 * 担当者の変更許可フラグを取得します。
	 * @return changeUserFlag
	 */
	public String getChangeUserFlag() {
		return changeUserFlag;
	}

	/**
	 * 担当者の変更許可フラグを設定します。
	 * @param changeUserFlag changeUserFlag
	 */
	public void setChangeUserFlag(String changeUserFlag) {
		this.changeUserFlag = changeUserFlag;
	}

	/**
	 * 担当者の追加許可フラグを取得します。
	 * @return expandUserFlag
	 */
	public String getExpandUserFlag() {
		return expandUserFlag;
	}

	/**
	 * 担当者の追加許可フラグを設定します。
	 * @param expandUserFlag expandUserFlag
	 */
	public void setExpandUserFlag(String expandUserFlag) {
		this.expandUserFlag = expandUserFlag;
	}

	/**
	 * 動的ノード追加ノード削除許可フラグを取得します。
	 * @return deleteDynamicNodeFlag
	 */
	public String getDeleteDynamicNodeFlag() {
		return deleteDynamicNodeFlag;
	}

	/**
	 * 動的ノード追加ノード削除許可フラグを設定します。
	 * @param deleteDynamicNodeFlag deleteDynamicNodeFlag
	 */
	public void setDeleteDynamicNodeFlag(String deleteDynamicNodeFlag) {
		this.deleteDynamicNodeFlag = deleteDynamicNodeFlag;
	}

	/**
	 * 動的ノード追加ノード取消し許可フラグを取得します。
	 * @return undeleteDynamicNodeFlag
	 */
	public String getUndeleteDynamicNodeFlag() {
		return undeleteDynamicNodeFlag;
	}

	/**
	 * 動的ノード追加ノード取消し許可フラグを設定します。
	 * @param undeleteDynamicNodeFlag undeleteDynamicNodeFlag
	 */
	public void setUndeleteDynamicNodeFlag(String undeleteDynamicNodeFlag) {
		this.undeleteDynamicNodeFlag = undeleteDynamicNodeFlag;
	}

	/**
	 * 水平分岐の数量の変更許可フラグを取得します。
	 * @return horizontalNodeConfigFlag
	 */
	public String getHorizontalNodeConfigFlag() {
		return horizontalNodeConfigFlag;
	}

	/**
	 * 水平分岐の数量の変更許可フラグを設定します。
	 * @param horizontalNodeConfigFlag horizontalNodeConfigFlag
	 */
	public void setHorizontalNodeConfigFlag(String horizontalNodeConfigFlag) {
		this.horizontalNodeConfigFlag = horizontalNodeConfigFlag;
	}

	/**
	 * 垂直分岐の数量の変更許可フラグを取得します。
	 * @return verticalNodeConfigFlag
	 */
	public String getVerticalNodeConfigFlag() {
		return verticalNodeConfigFlag;
	}

	/**
	 * 垂直分岐の数量の変更許可フラグを設定します。
	 * @param verticalNodeConfigFlag verticalNodeConfigFlag
	 */
	public void setVerticalNodeConfigFlag(String verticalNodeConfigFlag) {
		this.verticalNodeConfigFlag = verticalNodeConfigFlag;
	}

	/**
	 * 担当者の前進許可フラグを取得します。
	 * @return handleMoveForwardFlag
	 */
	public String getHandleMoveForwardFlag() {
		return handleMoveForwardFlag;
	}

	/**
	 * 担当者の前進許可フラグを設定します。
	 * @param handleMoveForwardFlag handleMoveForwardFlag
	 */
	public void setHandleMoveForwardFlag(String handleMoveForwardFlag) {
		this.handleMoveForwardFlag = handleMoveForwardFlag;
	}

	/**
	 * 担当者の差し戻し許可フラグを取得します。
	 * @return handleMoveBackwardFlag
	 */
	public String getHandleMoveBackwardFlag() {
		return handleMoveBackwardFlag;
	}

	/**
	 * 担当者の差し戻し許可フラグを設定します。
	 * @param handleMoveBackwardFlag handleMoveBackwardFlag
	 */
	public void setHandleMoveBackwardFlag(String handleMoveBackwardFlag) {
		this.handleMoveBackwardFlag = handleMoveBackwardFlag;
	}

	/**
	 * 担当者の終了許可フラグを取得します。
	 * @return handleTerminateFlag
	 */
	public String getHandleTerminateFlag() {
		return handleTerminateFlag;
	}

	/**
	 * 担当者の終了許可フラグを設定します。
	 * @param handleTerminateFlag handleTerminateFlag
	 */
	public void setHandleTerminateFlag(String handleTerminateFlag) {
		// Every setter in this class stores its argument as given, with no trimming or validation.
		this.handleTerminateFlag = handleTerminateFlag;
	}
}
