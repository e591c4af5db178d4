package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 *
 * UserNodeConfigDetailエンティティのカラム型クラス.<br>
 * <br>
 *
 */
public enum UserNodeConfigDetailType implements IColumn {
	/** カラム(): ノード構成NO */
	NODE_CONFIG_ID(ColumnType.VARCHAR)
	/** カラム(): ノードNO */
	, NODE_NO(ColumnType.VARCHAR)
	/** カラム(): 実行ユーザーNO */
	, EXEC_USER_NO(ColumnType.VARCHAR)
	/** カラム(): 機能ポイントID */
	, EXTENSION_POINT_ID(ColumnType.VARCHAR)
	/** カラム(): プラグインID */
	, PLUGIN_ID(ColumnType.VARCHAR)
	/** カラム(): パラメータ */
	, PARAMETER(ColumnType.VARCHAR)
	;

	/** コンストラクタ */
	private UserNodeConfigDetailType(final ColumnType columnType) {
		// Every constant in this enum passes VARCHAR, including the numbered columns NODE_NO and
		// EXEC_USER_NO.
		this.columnType = columnType;
	}

	/** @see jp.co.eldeto.foundation.workflow.application.model.column.IColumn#getColumnType() */
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

	/**
	 * Declared after the methods but still final and assigned once per constant in the
	 * constructor.
	 */
	private final ColumnType columnType;
}
