/*
 * Pairs a referencing column with the column it points at, records the foreign key that owns the
 * pair, and acts as a leaf in the named-object tree. Both columns are required non-null and fixed
 * at construction. The child operations refuse or return empty results. The name is computed from
 * the columns on each call rather than stored. The owning key can go from null to a key and back
 * to null, but cannot switch straight from one key to another.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

/**
 * 外部キーを構成するカラムと、その参照先カラムの組
 */
public class ForeignKeyColumn implements INamedObject {

    /**
     * 外部キーのカラム
     */
    private final DBColumn mColumn;
    /**
     * 外部キー
     */
    private ForeignKey mForeignKey = null;
    /**
     * キーカラム
     */
    private final DBColumn mReferencedColumn;

    /**
     * コンストラクタ
     *
     * @param column           外部キーのカラム
     * @param referencedColumn キーカラム
     * @throws IllegalArgumentException 引数が <code>null</code> の場合
     */
    public ForeignKeyColumn(DBColumn column, DBColumn referencedColumn) {
        // Both checks run before any field is set, so a constructed pair always has two columns.
        if (column == null) {
            throw new IllegalArgumentException("Cannot construct a ColumnReference with a null column.");
        }
        if (referencedColumn == null) {
            throw new IllegalArgumentException("Cannot construct a ColumnReference with a null referenced column.");
        }

        mColumn = column;
        mReferencedColumn = referencedColumn;
    }

    /**
     * 子オブジェクトは追加できません。
     *
     * @param index 挿入インデックス位置
     * @param child 子オブジェクト
     * @throws UnsupportedOperationException 常に
     */
    public void addChild(int index, INamedObject child) {
        // Refuses outright, whereas removeChild quietly returns false.
        throw new UnsupportedOperationException("Cannot add a child to a ForeignKeyColumn");
    }

    /**
     * 指定されたインデックス位置の子オブジェクトの取得
     *
     * @param index 子オブジェクト配列のインデックス値
     * @return 常に <code>null</code>
     */
    public INamedObject getChildAt(int index) {
        return null;
    }

    /**
     * 子オブジェクトの個数の取得
     *
     * @return 常に 0
     */
    public int getChildCount() {
        return 0;
    }

    /**
     * 外部キーカラムの取得
     *
     * @return 外部キーのカラム
     */
    public DBColumn getColumn() {
        return mColumn;
    }

    /**
     * 表示値用文字列の取得
     *
     * @return 表示値用文字列
     */
    public String getDisplayValue() {
        // Builds column->table.column. For example, CUST_ID referencing ID in CUSTOMER gives
        // CUST_ID->CUSTOMER.ID. The referenced column is expected to belong to a table.
        StringBuffer result = new StringBuffer();
        result.append(getColumn().getName());
        result.append("->");
        result.append(getReferencedColumn().getTable().getName());
        result.append(".");
        result.append(getReferencedColumn().getName());
        return result.toString();
    }

    /**
     * 外部キーの取得
     *
     * @return 外部キー
     */
    public ForeignKey getForeignKey() {
        return mForeignKey;
    }

    /**
     * 表示値用文字列を名前として取得します。
     *
     * @return 表示値用文字列
     */
    public String getName() {
        // The name is derived each time, so renaming either column or the referenced table changes
        // it.
        return getDisplayValue();
    }

    /**
     * 親オブジェクトの取得
     *
     * @return 親オブジェクト
     */
    public INamedObject getParent() {
        return getForeignKey();
    }

    /**
     * 参照カラムの取得
     *
     * @return 参照カラム
     */
    public DBColumn getReferencedColumn() {
        return mReferencedColumn;
    }

    /**
     * 子オブジェクトの対するインデックス値を返します。
     *
     * @param child 子オブジェクト
     * @return 常に -1
     */
    public int indexOf(INamedObject child) {
        return -1;
    }

    /**
     * 子オブジェクトの削除
     *
     * @param child 子オブジェクト
     * @return 常に <code>false</code>
     */
    public boolean removeChild(INamedObject child) {
        return false;
    }

    /**
     * このキーカラムが属する外部キーのセット
     *
     * @param newForeignKey 外部キー
     * @throws IllegalStateException このオブジェクトのすでに外部キーがセットされている場合
     */
    void setForeignKey(ForeignKey newForeignKey) {
        // Setting the same key again, including null over null, is a no-op.
        if (newForeignKey == mForeignKey) {
            return;    // already set
        }

        // Replacing one key with another is refused. A caller must first detach with null and then
        // attach the new key.
        if (mForeignKey != null && newForeignKey != null) {
            throw new IllegalStateException("Foreign key already set.");
        }

        mForeignKey = newForeignKey;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("ForeignKeyColumn[");
        result.append("column=");
        // Unlike getDisplayValue, a missing table is tolerated and printed as null. The hex hash
        // codes tell apart distinct instances that share a name.
        if (getColumn().getTable() == null) {
            result.append("null");
        } else {
            result.append(getColumn().getTable().getName());
            result.append("(").append(
                    Integer.toHexString(getColumn().getTable().hashCode())).append(')');
        }
        result.append(".").append(getColumn().getName());
        result.append("(").append(
                Integer.toHexString(getColumn().hashCode())).append(')');

        result.append(", ");

        result.append("keyColumn=");
        if (getReferencedColumn().getTable() == null) {
            result.append("null");
        } else {
            result.append(getReferencedColumn().getTable().getName());
            result.append("(").append(
                    Integer.toHexString(getReferencedColumn().getTable().hashCode())).append(')');
        }
        result.append(".").append(getReferencedColumn().getName());
        result.append("(").append(
                Integer.toHexString(getReferencedColumn().hashCode())).append(')');

        result.append(']');
        result.append("@").append(Integer.toHexString(hashCode()));

        return result.toString();
    }
}
