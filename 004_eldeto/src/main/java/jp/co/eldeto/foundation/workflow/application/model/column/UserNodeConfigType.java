/*
 * Lists the four columns of a user node configuration header row, pairing each with a column type
 * that the IColumn getter returns.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 *
 * UserNodeConfigエンティティのカラム型クラス.<br>
 * <br>
 *
 */
public enum UserNodeConfigType implements IColumn {
	/** カラム(): ノード構成NO */
	NODE_CONFIG_ID(ColumnType.VARCHAR)
	/** カラム(): ノード構成名 */
	, NODE_CONFIG_NAME(ColumnType.VARCHAR)
	/** カラム(): ノードタイプ */
	, NODE_TYPE(ColumnType.VARCHAR)
	/** カラム(): 作成日時 */
	, CREATE_DATETIME(ColumnType.VARCHAR)
	;

	/** コンストラクタ */
	private UserNodeConfigType(final ColumnType columnType) {
		// Every constant here is VARCHAR, and CREATE_DATETIME is typed VARCHAR rather than DATE or
		// TIMESTAMP.
		this.columnType = columnType;
	}

	/** @see jp.co.eldeto.foundation.workflow.application.model.column.IColumn#getColumnType() */
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

	private final ColumnType columnType;
}
