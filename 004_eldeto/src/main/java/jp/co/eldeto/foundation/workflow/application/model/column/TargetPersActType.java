package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 * レコードのカラム型クラス
 */
public enum TargetPersActType implements IColumn {
	/** テーブルカラム：番号 */
	NO(ColumnType.VARCHAR),
	
	/** テーブルカラム：開始日時 */
	START_DATE(ColumnType.DATE),
	
	/** テーブルカラム：期限日時 */
	LIMIT_DATE(ColumnType.DATE),
	
	/** テーブルカラム：機能ポイントID */
	EXTENSION_POINT_ID(ColumnType.VARCHAR),
	
	/** テーブルカラム：プラグインID */
	PLUGIN_ID(ColumnType.VARCHAR),
	
	/** テーブルカラム：パラメータ */
	PARAMETER(ColumnType.VARCHAR),
	
	/** テーブルカラム：備考 */
	NOTE(ColumnType.VARCHAR),
	
	/** テーブルカラム：申請権限 */
	APPLY_AUTH(ColumnType.VARCHAR),
	
	/** テーブルカラム：承認権限 */
	APPROVE_AUTH(ColumnType.VARCHAR),
	
	/** テーブルカラム：対象実施ユーザーコード */
	TARGET_ACT_USER_CODE(ColumnType.VARCHAR);
	
	/** カラム型 */
	private final ColumnType columnType;
	
	/**
	 * コンストラクタ
	 * @param columnType カラム型
	 */
	private TargetPersActType(ColumnType columnType) {
		// The type is fixed per constant at declaration and never changes, so each column maps to
		// exactly one ColumnType for the program's lifetime.
		this.columnType = columnType;
	}
	
	/**
	 * カラム型を取得する
	 * @return カラム型
	 */
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}
}
