package jp.co.eldeto.system.workflow.engine.core.event;

import jp.co.eldeto.foundation.workflow.code.TaskStatus;

/**
 * タスクのステータス情報
 */
public class TaskStatusData {
	/** タスクステータス */
	private TaskStatus status;

	/** アクションID */
	private String actionId;

	/** タスク処理を行ったユーザ */
	private String authUserCode = "";

	/** タスク処理を行ったユーザの所属企業コード */
	private String authCompanyCode = "";

	/** タスク処理を行ったユーザの所属組織セットコード */
	private String authOrganizationSetCode = "";

	/** タスク処理を行ったユーザの所属組織コード */
	private String authOrganizationCode = "";

	/** タスク処理実行者 */
	private String executeUserCode = "";

	/** タスク処理操作者 */
	private String operateUserCode = "";

	/** フローの進行を伴うアクションかどうか */
	private boolean actFlag;

	/**
	 * コメント
	 */
	private String comment = "";

	/**
	 * @return status
	 */
	public TaskStatus getStatus() {
		// All code fields start as "" rather than null, so they are non-null unless a setter
		// passes null.
		return status;
	}

	/**
	 * @param status セットする status
	 */
	public void setStatus(TaskStatus status) {
		this.status = status;
	}

	/**
	 * @return actionId
	 */
	public String getActionId() {
		return actionId;
	}

	/**
	 * @param actionId セットする actionId
	 */
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	/**
	 * @return authUserCode
	 */
	public String getAuthUserCode() {
		return authUserCode;
	}

	/**
	 * @param authUserCode セットする authUserCode
	 */
	public void setAuthUserCode(String authUserCode) {
		this.authUserCode = authUserCode;
	}

	/**
	 * @return authCompanyCode
	 */
	public String getAuthCompanyCode() {
		return authCompanyCode;
	}

	/**
	 * @param authCompanyCode セットする authCompanyCode
	 */
	public void setAuthCompanyCode(String authCompanyCode) {
		this.authCompanyCode = authCompanyCode;
	}

	/**
	 * @return authOrganizationSetCode
	 */
	public String getAuthOrganizationSetCode() {
		return authOrganizationSetCode;
	}

	/**
	 * @param authOrganizationSetCode セットする authOrganizationSetCode
	 */
	public void setAuthOrganizationSetCode(String authOrganizationSetCode) {
		this.authOrganizationSetCode = authOrganizationSetCode;
	}

	/**
	 * @return authOrganizationCode
	 */
	public String getAuthOrganizationCode() {
		return authOrganizationCode;
	}

	/**
	 * @param authOrganizationCode セットする authOrganizationCode
	 */
	public void setAuthOrganizationCode(String authOrganizationCode) {
		this.authOrganizationCode = authOrganizationCode;
	}

	/**
	 * @return executeUserCode
	 */
	public String getExecuteUserCode() {
		return executeUserCode;
	}

	/**
	 * @param executeUserCode セットする executeUserCode
	 */
	public void setExecuteUserCode(String executeUserCode) {
		this.executeUserCode = executeUserCode;
	}

	/**
	 * @return operateUserCode
	 */
	public String getOperateUserCode() {
		return operateUserCode;
	}

	/**
	 * @param operateUserCode セットする operateUserCode
	 */
	public void setOperateUserCode(String operateUserCode) {
		this.operateUserCode = operateUserCode;
	}

	/**
	 * @return actFlag
	 */
	public boolean isActFlag() {
		// Tells whether the action advances the flow; it defaults to false.
		return actFlag;
	}

	/**
	 * @param actFlag セットする actFlag
	 */
	public void setActFlag(boolean actFlag) {
		this.actFlag = actFlag;
	}

	/**
	 * @return comment
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * @param comment セットする comment
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

}
