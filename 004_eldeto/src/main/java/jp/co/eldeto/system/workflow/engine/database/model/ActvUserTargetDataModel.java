/*
 * Holds one row of the imw_t_actv_user_target table as a mutable bean with four primary-annotated
 * fields: workflow ID, node ID, auth user code and the number no. It also holds an original act
 * target type and code, both required = false. Every annotation lists both PARAMETER and RESULT
 * mapping, and the class declares no equals or hashCode.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * Unlike the user-orgz model, this class has no locale ID among its primary-annotated fields.
 */
@WorkflowDAOClass(tableName = "imw_t_actv_user_target"
, mapping = {MappingType.PARAMETER, MappingType.RESULT})
public class ActvUserTargetDataModel {

//	システムワークフローID
	@WorkflowDAOPrimaryField(columnName="SYSTEM_MATTER_ID"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String systemMatterId;

//	ノードID
	@WorkflowDAOPrimaryField(columnName="NODE_ID"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String nodeId;

//	権限ユーザコード
	@WorkflowDAOPrimaryField(columnName="AUTH_USER_CODE"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String authUserCode;

//	番号
	@WorkflowDAOPrimaryField(columnName="NO"
	,mapping = {MappingType.PARAMETER, MappingType.RESULT})
	private String no;

//	元の対象者指定種別
	@WorkflowDAOField(columnName="ORIGINAL_ACT_TARGET_TYPE"
		,mapping = {MappingType.PARAMETER, MappingType.RESULT}
		,required = false)
	private String originalActTargetType;

//	元の対象者指定コード
	@WorkflowDAOField(columnName="ORIGINAL_ACT_TARGET_CODE"
		,mapping = {MappingType.PARAMETER, MappingType.RESULT}
		,required = false)
	private String originalActTargetCode;

	// get/set

	/**
	 * システムワークフローIDを取得します。
	 * @return systemMatterId
	 */
	public String getSystemMatterId() {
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
	 * ノードIDを取得します。
	 * @return nodeId
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * ノードIDを設定します。
	 * @param nodeId nodeId
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * 権限ユーザコードを取得します。
	 * @return authUserCode
	 */
	public String getAuthUserCode() {
		return authUserCode;
	}

	/**
	 * 権限ユーザコードを設定します。
	 * @param authUserCode authUserCode
	 */
	public void setAuthUserCode(String authUserCode) {
		this.authUserCode = authUserCode;
	}

	/**
	 * 番号を取得します。
	 * @return no
	 */
	public String getNo() {
		return no;
	}

	/**
	 * 番号を設定します。
	 * @param no no
	 */
	public void setNo(String no) {
		// no is a String here as well, and the setter accepts any value, including null, without
		// checks.
		this.no = no;
	}

	/**
	 * 元の対象者指定種別を取得します。
	 * @return originalActTargetType
	 */
	public String getOriginalActTargetType() {
		return originalActTargetType;
	}

	/**
	 * 元の対象者指定種別を設定します。
	 * @param originalActTargetType originalActTargetType
	 */
	public void setOriginalActTargetType(String originalActTargetType) {
		this.originalActTargetType = originalActTargetType;
	}

	/**
	 * 元の対象者指定コードを取得します。
	 * @return originalActTargetCode
	 */
	public String getOriginalActTargetCode() {
		return originalActTargetCode;
	}

	/**
	 * 元の対象者指定コードを設定します。
	 * @param originalActTargetCode originalActTargetCode
	 */
	public void setOriginalActTargetCode(String originalActTargetCode) {
		// The original target type and code are independent fields, and setting one neither clears
		// nor validates the other.
		this.originalActTargetCode = originalActTargetCode;
	}
}
