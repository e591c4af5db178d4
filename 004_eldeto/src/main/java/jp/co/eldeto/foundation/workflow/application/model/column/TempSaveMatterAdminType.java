/*
 * Lists the columns of a temporarily saved matter record that also carries the saver's user code,
 * pairing each constant with its column type, which callers read back through the IColumn getter.
 * The constants are the same as in TempSaveMatterType, plus SAVE_USER_CODE placed between
 * AUTH_USER_NAME and ACT_FLAG.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * 一時保存用案件（保存者ユーザーコード付き）のカラムタイプ
 */
public enum TempSaveMatterAdminType implements IColumn {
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
	
	/** テーブルカラム：保存者ユーザーコード */
	SAVE_USER_CODE(ColumnType.VARCHAR),
	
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
	 * Set once for each constant when the enum loads and never changed afterwards. APPLY_BASE_DATE
	 * is DATE, SAVE_DATE is TIMESTAMP, and every other column is VARCHAR.
	 */
	private final ColumnType columnType;
	
	/**
	 * コンストラクタ
	 * @param columnType カラム型
	 */
	private TempSaveMatterAdminType(ColumnType columnType) {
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
