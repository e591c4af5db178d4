package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * 案件の承認情報を保持するModel<br>
 *
 *
 */
@WorkflowDAOClass(tableName = "", mapping =MappingType.RESULT)
public class MatterCnfmHistoryModel {

	/** 承認履歴管理番号 */
	@WorkflowDAOField(columnName = "NO", mapping = MappingType.RESULT, required = true)
	private String no;

	/** ノードID */
	@WorkflowDAOField(columnName = "NODE_ID", mapping = MappingType.RESULT, required = true)
	private String nodeId;

	/** ロケールID */
	@WorkflowDAOField(columnName = "LOCALE_ID", mapping = MappingType.RESULT, required = true)
	private String localeId;

	/** 承認日 */
	@WorkflowDAOField(columnName = "CONFIRM_DATE", mapping = MappingType.RESULT, required = true)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC )
	private String confirmDate;

	/** 到達日 */
	@WorkflowDAOField(columnName = "ARRIVED_DATE", mapping = MappingType.RESULT, required = true)
	@WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_MILLISEC )
	private String arrivedDate;

	/** 承認ユーザーコード */
	@WorkflowDAOField(columnName = "USER_CODE", mapping = MappingType.RESULT, required = false)
	private String userCode;

	/** 承認ユーザー名 */
	@WorkflowDAOField(columnName = "USER_NAME", mapping = MappingType.RESULT, required = false)
	private String userName;

	/** 会社コード */
	@WorkflowDAOField(columnName = "COMPANY_CODE", mapping = MappingType.RESULT, required = false)
	private String companyCode;

	/** 会社名 */
	@WorkflowDAOField(columnName = "COMPANY_NAME", mapping = MappingType.RESULT, required = false)
	private String companyName;

	/** 組織セットコード */
	@WorkflowDAOField(columnName = "ORGZ_SET_CODE", mapping = MappingType.RESULT, required = false)
	private String orgzSetCode;

	/** 組織コード */
	@WorkflowDAOField(columnName = "ORGZ_CODE", mapping = MappingType.RESULT, required = false)
	private String orgzCode;

	/** 組織名 */
	@WorkflowDAOField(columnName = "ORGZ_NAME", mapping = MappingType.RESULT, required = false)
	private String orgzName;

	/** 承認コメント */
	@WorkflowDAOField(columnName = "CONFIRM_COMMENT", mapping = MappingType.RESULT, required = false)
	private String confirmComment;

	/**
	 * 承認履歴管理番号取得
	 * @return 承認履歴管理番号
	 */
	public String getNo() {
		// Held as a string even when the column is numeric, so ordering by this value compares
		// text.
		return this.no;
	}

	/**
	 * 承認履歴管理番号設定<br>
	 * @param no	承認履歴管理番号
	 */
	public void setNo(String no) {
		this.no = no;
	}

	/**
	 * ノードID取得
	 * @return ノードID
	 */
	public String getNodeId() {
		return this.nodeId;
	}

	/**
	 * ノードID設定<br>
	 * @param nodeId	ノードID
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * ロケールID取得
	 * @return ロケールID
	 */
	public String getLocaleId() {
		return this.localeId;
	}

	/**
	 * ロケールID設定<br>
	 * @param localeId	ロケールID
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}

	/**
	 * 承認日取得
	 * @return 承認日
	 */
	public String getConfirmDate() {
		// Timestamp text with milliseconds kept; required in the mapping.
		return this.confirmDate;
	}

	/**
	 * 承認日設定<br>
	 * @param confirmDate	承認日
	 */
	public void setConfirmDate(String confirmDate) {
		this.confirmDate = confirmDate;
	}

	/**
	 * 到達日取得
	 * @return 到達日
	 */
	public String getArrivedDate() {
		// Required timestamp with milliseconds, the same as the confirm date.
		return this.arrivedDate;
	}

	/**
	 * 到達日設定<br>
	 * @param arrivedDate	到達日
	 */
	public void setArrivedDate(String arrivedDate) {
		this.arrivedDate = arrivedDate;
	}

	/**
	 * 承認ユーザーコード取得
	 * @return 承認ユーザーコード
	 */
	public String getUserCode() {
		// The approver and organisation columns are all optional, so any of them may be null in a
		// history row.
		return this.userCode;
	}

	/**
	 * 承認ユーザーコード設定<br>
	 * @param userCode	承認ユーザーコード
	 */
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	/**
	 * 承認ユーザー名取得
	 * @return 承認ユーザー名
	 */
	public String getUserName() {
		return this.userName;
	}

	/**
	 * 承認ユーザー名設定<br>
	 * @param userName	承認ユーザー名
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 会社コード取得
	 * @return 会社コード
	 */
	public String getCompanyCode() {
		return this.companyCode;
	}

	/**
	 * 会社コード設定<br>
	 * @param companyCode	会社コード
	 */
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * 会社名取得
	 * @return 会社名
	 */
	public String getCompanyName() {
		return this.companyName;
	}

	/**
	 * 会社名設定<br>
	 * @param companyName	会社名
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * 組織セットコード取得
	 * @return 組織セットコード
	 */
	public String getOrgzSetCode() {
		// Optional like the other organisation fields; the set code, organisation code and name
		// are each mapped on their own.
		return this.orgzSetCode;
	}

	/**
	 * 組織セットコード設定<br>
	 * @param orgzSetCode	組織セットコード
	 */
	public void setOrgzSetCode(String orgzSetCode) {
		this.orgzSetCode = orgzSetCode;
	}

	/**
	 * 組織コード取得
	 * @return 組織コード
	 */
	public String getOrgzCode() {
		return this.orgzCode;
	}

	/**
	 * 組織コード設定<br>
	 * @param orgzCode	組織コード
	 */
	public void setOrgzCode(String orgzCode) {
		this.orgzCode = orgzCode;
	}

	/**
	 * 組織名取得
	 * @return 組織名
	 */
	public String getOrgzName() {
		return this.orgzName;
	}

	/**
	 * 組織名設定<br>
	 * @param orgzName	組織名
	 */
	public void setOrgzName(String orgzName) {
		this.orgzName = orgzName;
	}

	/**
	 * 承認コメント取得
	 * @return 承認コメント
	 */
	public String getConfirmComment() {
		// Optional column, so null when the approval had no comment.
		return this.confirmComment;
	}

	/**
	 * 承認コメント設定<br>
	 * @param confirmComment	承認コメント
	 */
	public void setConfirmComment(String confirmComment) {
		this.confirmComment = confirmComment;
	}
}
