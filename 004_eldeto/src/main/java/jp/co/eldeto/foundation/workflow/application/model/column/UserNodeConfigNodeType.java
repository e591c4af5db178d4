/*
 * Lists the three columns of a node row within a user node configuration. All three are typed
 * VARCHAR, and each constant's type is exposed through the IColumn getter.
 */
package jp.co.eldeto.foundation.workflow.application.model.column;

/**
 *
 * UserNodeConfigNodeエンティティのカラム型クラス.<br>
 * <br>
 *
 */
public enum UserNodeConfigNodeType implements IColumn {
	/** カラム(): ノード構成NO */
	NODE_CONFIG_ID(ColumnType.VARCHAR)
	/** カラム(): ノードNO */
	, NODE_NO(ColumnType.VARCHAR)
	/** カラム(): ノード名 */
	, NODE_NAME(ColumnType.VARCHAR)
	;

	/** コンストラクタ */
	private UserNodeConfigNodeType(final ColumnType columnType) {
		this.columnType = columnType;
	}

	/** @see jp.co.eldeto.foundation.workflow.application.model.column.IColumn#getColumnType() */
	@Override
	public ColumnType getColumnType() {
		return columnType;
	}

	/**
	 * Declared after the methods, which Java allows, and assigned once per constant by the
	 * constructor.
	 */
	private final ColumnType columnType;
}
