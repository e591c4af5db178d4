/*
 * Lists the columns of a temporarily saved matter record, pairing each constant with its column
 * type, which callers read through the IColumn getter. The constants match TempSaveMatterAdminType
 * except that SAVE_USER_CODE is absent, and a column added to one enum is not added to the other
 * automatically.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * 一時保存用案件のカラムタイプ
 */
public enum TempSaveMatterType implements IColumn {
	/** テーブルカラム：ユーザーデータID */
	USER_DATA_ID(ColumnType.VARCHAR),
	
	/** テーブルカラム：フローID */
	FLOW_ID(ColumnType.VARCHAR),
	
	/** テーブルカラム：フローバージョンID */
	FLOW_VERSION_ID(ColumnType.VARCHAR),
	
	/** テーブルカラム：フロー名 */
	FLOW_NAME(ColumnType.VARCHAR),
	
	/** テーブルカラム：フロー備考 */
	FLOW_NOTE(ColumnType.VARCHAR),
	
	/** テーブルカラム：権限ユーザーコード */
	AUTH_USER_CODE(ColumnType.VARCHAR),
	
	/** テーブルカラム：権限ユーザー名 */
	AUTH_USER_NAME(ColumnType.VARCHAR),
	
	/** テーブルカラム：区分 */
	ACT_FLAG(ColumnType.VARCHAR),
	
	/** テーブルカラム：適用基準日時 */
	APPLY_BASE_DATE(ColumnType.DATE),
	
	/** テーブルカラム：保存日時 */
	SAVE_DATE(ColumnType.TIMESTAMP),
	
	/** テーブルカラム：案件名 */
	MATTER_NAME(ColumnType.VARCHAR),
	
	/** テーブルカラム：処理コメント */
	PROCESS_COMMENT(ColumnType.VARCHAR),
	
	/** テーブルカラム：ノードID */
	NODE_ID(ColumnType.VARCHAR),
	
	/** テーブルカラム：フローグループID*/
	FLOW_GROUP_ID(ColumnType.VARCHAR);
	
	/**
	 * Only APPLY_BASE_DATE (DATE) and SAVE_DATE (TIMESTAMP) hold a type other than VARCHAR here.
	 */
	private final ColumnType columnType;
	
	/**
	 * コンストラクタ
	 * @param columnType カラム型
	 */
	private TempSaveMatterType(ColumnType columnType) {
		this.columnType = columnType;
	}
	
	/**
	 * @return カラム型
	 */
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}
	
}
