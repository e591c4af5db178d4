/*
 * Holds one entry of an index: a fixed DBColumn plus a sort direction that must be ASC or DESC in
 * any letter case. It is a leaf in the named-object tree: child queries return empty results and
 * addChild throws. Its parent is the Index that set its back-link through the package-private
 * setIndex. Its name is its display text, so name-based sorting and lookup see "column
 * (direction)".
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

/**
 * <p>
 * インデックスカラムの情報を保持します。
 * </p>
 *
 */
public class IndexColumn extends AbstractBean implements INamedObject {

    /**
     * シリアルバージョンUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 昇順
     */
    public static final String ORDER_ASC = "ASC"; //$NON-NLS-1$

    /**
     * 降順
     */
    public static final String ORDER_DESC = "DESC"; //$NON-NLS-1$

    /**
     * 昇順降順プロパティ
     */
    public static final String PROP_ASC_OR_DESC = "ascOrDesc"; //$NON-NLS-1$

    /**
     * 昇順 or 降順の文字列
     */
    private String mAscOrDesc;

    /**
     * インデックス用のカラム
     */
    private final DBColumn mColumn;

    /**
     * 親のインデックス
     */
    private Index mIndex = null;

    /**
     * 新しいIndexColumnクラスのインスタンスを生成します。
     * @param field インデックス用のフィールド
     * @param ascOrDesc 昇順or降順
     */
    public IndexColumn(DBColumn field, String ascOrDesc) {
        // Validation runs before any field is set, and null fails it too because
        // equalsIgnoreCase(null) is false; the accepted string keeps the caller's case, e.g.
        // "desc" stays "desc".
        assertValidAscDesc(ascOrDesc);
        // The column is not null-checked here; Index.addIndexColumn rejects such entries, and
        // getDisplayValue reports them.
        mColumn = field;
        mAscOrDesc = ascOrDesc;
    }

    /**
     * {@inheritDoc}
     */
    public void addChild(int index, INamedObject child) {
        throw new UnsupportedOperationException(
                "Cannot add a child to an IndexColumn"); //$NON-NLS-1$
    }

    /**
     * 昇順or降順の文字チェック
     * @param ascDesc 昇順or降順の文字列
     */
    private void assertValidAscDesc(String ascDesc) {
        if (!"ASC".equalsIgnoreCase(ascDesc) //$NON-NLS-1$
                && !"DESC".equalsIgnoreCase(ascDesc)) { //$NON-NLS-1$
            throw new IllegalArgumentException(
                    "ascOrDesc must be 'ASC' or 'DESC' (was'" //$NON-NLS-1$
                            + ascDesc + "')"); //$NON-NLS-1$
        }
    }

    /**
     * 昇順or降順のプロパティ値を取得します。
     *
     * @return 昇順or降順のプロパティ値
     */
    public String getAscOrDesc() {
        return mAscOrDesc;
    }

    /**
     * {@inheritDoc}
     */
    public INamedObject getChildAt(int index) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public int getChildCount() {
        return 0;
    }

    /**
     * インデックス用のカラムを取得します。
     *
     * @return インデックス用のカラム
     */
    public DBColumn getColumn() {
        return mColumn;
    }

    /**
     * {@inheritDoc}
     */
    public String getDisplayValue() {
        // A null column gives a fixed marker; otherwise, e.g. column ID with DESC gives "ID
        // (DESC)".
        if (getColumn() == null) {
            return "<<invalid>> (null field)"; //$NON-NLS-1$
        }

        StringBuffer result = new StringBuffer();
        result.append(getColumn().getName());
        result.append(" ("); //$NON-NLS-1$
        result.append(getAscOrDesc());
        result.append(")"); //$NON-NLS-1$

        return result.toString();
    }

    /**
     * 親のインデックスを取得します。
     *
     * @return 親のインデックス
     */
    public Index getIndex() {
        return mIndex;
    }

    /**
     * {@inheritDoc}
     */
    public String getName() {
        return getDisplayValue();
    }

    /**
     * 親のオブジェクトを取得します。
     *
     * @return 親のオブジェクト
     */
    public INamedObject getParent() {
        return getIndex();
    }

    /**
     * {@inheritDoc}
     */
    public int indexOf(INamedObject child) {
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    public boolean removeChild(INamedObject child) {
        return false;
    }

    /**
     * 昇順or降順のプロパティ値を設定します。
     *
     * @param ascDesc 昇順or降順のプロパティ値
     */
    public void setAscOrDesc(String ascDesc) {
        // An invalid value throws before anything changes.
        assertValidAscDesc(ascDesc);
        // The equality skip is case-sensitive, so changing "asc" to "ASC" still fires an event.
        if (ascDesc != null && mAscOrDesc != null && ascDesc.equals(mAscOrDesc)) {
            return;
        }
        String old = mAscOrDesc;
        mAscOrDesc = ascDesc;
        firePropertyChange(PROP_ASC_OR_DESC, old, ascDesc);
    }

    /**
     * 親のインデックスを設定します。
     * @param newIndex 親のインデックス
     */
    void setIndex(Index newIndex) {
        // Called by Index with itself on add and with null on remove; no event is fired.
        mIndex = newIndex;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("IndexColumn["); //$NON-NLS-1$

        result.append(getAscOrDesc());
        result.append(", column="); //$NON-NLS-1$
        // A column without a table prints "null" in place of the table name, e.g. IndexColumn[ASC,
        // column=T.ID@1f]@2a.
        if (getColumn().getTable() == null) {
            result.append("null"); //$NON-NLS-1$
        } else {
            result.append(getColumn().getTable().getName());
        }
        result.append(".").append(getColumn().getName());
        result.append("@").append(Integer.toHexString(getColumn().hashCode())); //$NON-NLS-1$

        result.append("]@").append(Integer.toHexString(hashCode())); //$NON-NLS-1$

        return result.toString();
    }

}
