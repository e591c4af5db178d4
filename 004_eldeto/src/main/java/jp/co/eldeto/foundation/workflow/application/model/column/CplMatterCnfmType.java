/*
 * Names the fields of one record kind as enum constants and pairs each with a ColumnType tag,
 * which getColumnType returns through IColumn so callers can handle this enum like the other
 * column enums. ARRIVED_DATE, MATTER_CPL_DATE and APPLY_DATE carry TIMESTAMP, APPLY_BASE_DATE
 * carries DATE, and every other constant, the two flags included, carries VARCHAR.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

public enum CplMatterCnfmType implements IColumn {
	
	/** 確認完了フラグ */
	CONFIRM_CPL_FLAG(ColumnType.VARCHAR),
	/** 確認フラグ */
	CONFIRM_FLAG(ColumnType.VARCHAR),
	/** 到達日時 */
	ARRIVED_DATE(ColumnType.TIMESTAMP),
	/** 案件完了日時 */
	MATTER_CPL_DATE(ColumnType.TIMESTAMP),
	/** 優先度 */
	PRIORITY_LEVEL(ColumnType.VARCHAR),
	/** システム案件ID */
	SYSTEM_MATTER_ID(ColumnType.VARCHAR),
	/** ユーザーデータID */
	USER_DATA_ID(ColumnType.VARCHAR),
	/** 案件名 */
	MATTER_NAME(ColumnType.VARCHAR),
	/** 案件番号 */
	MATTER_NUMBER(ColumnType.VARCHAR),
	/** フローID */
	FLOW_ID(ColumnType.VARCHAR),
	/** フローバージョンID */
	FLOW_VERSION_ID(ColumnType.VARCHAR),
	/** フロー名 */
	FLOW_NAME(ColumnType.VARCHAR),
	/** ステータス */
	STATUS(ColumnType.VARCHAR),
	/** 申請権限ユーザーコード */
	APPLY_AUTH_USER_CODE(ColumnType.VARCHAR),
	/** 申請権限ユーザー名称 */
	APPLY_AUTH_USER_NAME(ColumnType.VARCHAR),
	/** 申請実行ユーザーコード */
	APPLY_EXECUTE_USER_CODE(ColumnType.VARCHAR),
	/** 申請実行ユーザー名称 */
	APPLY_EXECUTE_USER_NAME(ColumnType.VARCHAR),
	/** 申請代理フラグ */
	APPLY_ACT_FLAG(ColumnType.VARCHAR),
	/** 申請日時 */
	APPLY_DATE(ColumnType.TIMESTAMP),
	/** 申請基準日 */
	APPLY_BASE_DATE(ColumnType.DATE),
	/** 会社コード */
	COMPANY_CODE(ColumnType.VARCHAR),
	/** 組織セットコード */
	ORGZ_SET_CODE(ColumnType.VARCHAR),
	/** 組織コード */
	ORGZ_CODE(ColumnType.VARCHAR),
	/** 組織名 */
	ORGZ_NAME(ColumnType.VARCHAR),
	/** フローグループID */
	FLOW_GROUP_ID(ColumnType.VARCHAR),
	/**
	 * Closes the constant list; values() and ordinal() follow the declaration order above, so
	 * inserting or moving a constant shifts the position of every constant after it.
	 */
	;
	
	private final ColumnType columnType;

	private CplMatterCnfmType(ColumnType columnType){
		this.columnType = columnType;
	}
	
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}
}
