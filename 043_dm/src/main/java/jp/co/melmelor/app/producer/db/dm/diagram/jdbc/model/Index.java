/*
 * Models a table index as an ordered list of IndexColumn entries, each tied to a column of the
 * owning Table. Entries enter through addIndexColumn, either directly or via addChild. That method
 * checks the position, null values and table membership, links the entry back to this index and
 * listens to it. Removal and reordering go through removeIndexColumn and reorderColumns, and each
 * change fires a property event. setTable attaches the index to a Table, rechecks all held entries
 * and subscribes to the table's "column" events, so propertyChange can drop entries whose column
 * left the table and forward entry changes. isUniqueKeyDuplicate compares the column set with the
 * table's primary and unique keys.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * <p>
 * インデックス
 * </p>
 *
 */
public class Index extends AbstractModelObject implements
        PropertyChangeListener, IChildrenSortable {

    /**
     * IndexColumnを表すコレクションプロパティ
     */
    public static final String PROP_INDEX_COLUMN = "indexColumn";

    /**
     * IndexがUniqueか否かのフラグ
     */
    public static final String PROP_UNIQUE = "unique";

    /**
     * シリアルバージョンUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * このIndexが保持するIndexColumnのリスト
     */
    private ArrayList<IndexColumn> mIndexColumnList;

    /**
     * このIndexを保持するTableオブジェクト
     */
    private Table mTable;

    /**
     * <p>
     * IndexがUniqueか否かのフラグ
     * </p>
     */
    private boolean mUnique = false;

    /**
     * 新しいIndexクラスのコンストラクタ
     */
    public Index() {
        // Every constructor starts detached from any table with an empty list, so entries added
        // before setTable skip the table-membership check until setTable runs.
        super();
        mTable = null;
        mIndexColumnList = new ArrayList<IndexColumn>();
    }

    /**
     * 新しいIndexクラスのコンストラクタ
     * @param name String
     */
    public Index(String name) {
        super(name);
        mTable = null;
        mIndexColumnList = new ArrayList<IndexColumn>();
    }

    /**
     * 新しいIndexクラスのコンストラクタ
     * @param name String
     * @param label String
     */
    public Index(String name, String label) {
        super(name, label);
        mTable = null;
        mIndexColumnList = new ArrayList<IndexColumn>();
    }

    /**
     * 新しいIndexクラスのコンストラクタ
     * @param uid UID
     */
    public Index(UID uid) {
        super(uid);
        mTable = null;
        mIndexColumnList = new ArrayList<IndexColumn>();
    }

    /**
     * 新しいIndexクラスのコンストラクタ
     * @param uid UID
     * @param name String
     * @param label String
     */
    public Index(UID uid, String name, String label) {
        super(uid, name, label);
        mTable = null;
        mIndexColumnList = new ArrayList<IndexColumn>();
    }

    /**
     * {@inheritDoc}
     */
    public void addChild(int index, INamedObject child) {
        // Only IndexColumn is accepted; a null child fails in this branch with a
        // NullPointerException from getName rather than an IllegalArgumentException.
        if (!(child instanceof IndexColumn)) {
            throw new IllegalArgumentException("Can only add IndexColumn objects, but " //$NON-NLS-1$
                    + child.getName() + " is a " + child.getClass().getName()); //$NON-NLS-1$
        }
        addIndexColumn(index, (IndexColumn) child);
    }

    /**
     * IndexColumnの追加
     * @param indexColumn IndexColumn
     */
    public void addIndexColumn(IndexColumn indexColumn) {
        // Appends at the end, which is the largest position the private overload allows.
        addIndexColumn(mIndexColumnList.size(), indexColumn);
    }

    /**
     * IndexColumnの追加
     * @param index int
     * @param indexColumn IndexColumn
     */
    private void addIndexColumn(int index, IndexColumn indexColumn) {
        // The position may equal the current size (append) but not exceed it; e.g. with 2 entries,
        // 0 to 2 are valid and 3 throws.
        if (index < 0 || index > mIndexColumnList.size()) {
            throw new IndexOutOfBoundsException(
                    "Cannot add a IndexColumn at index " + index //$NON-NLS-1$
                            + ". (Min=0, Max=" + mIndexColumnList.size() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if (indexColumn == null) {
            throw new NullPointerException("IndexColumn is null"); //$NON-NLS-1$
        }
        // An entry must reference a column that itself belongs to some table, even while this
        // index has no table yet.
        if (indexColumn.getColumn() == null) {
            throw new IllegalArgumentException("Column of IndexColumn is null"); //$NON-NLS-1$
        } else if (indexColumn.getColumn().getTable() == null) {
            throw new IllegalArgumentException(
                    "Table of Column of IndexColumn is null"); //$NON-NLS-1$
        }
        // Table membership can only be checked once the index is attached; a detached index defers
        // this to setTable, which rechecks every entry.
        if (getTable() != null) {
            assertValidIndexColumn(indexColumn);
        }

        // Insertion comes before the listener, back-link and event, so PROP_INDEX_COLUMN listeners
        // already find the entry in the list.
        mIndexColumnList.add(index, indexColumn);
        indexColumn.addPropertyChangeListener(this);
        indexColumn.setIndex(this);
        firePropertyChange(PROP_INDEX_COLUMN, null, indexColumn);
    }

    /**
     * IndexColumnのカラムがこのIndexのTableに属しているかチェックする
     * @param indexColumn IndexColumn
     */
    private void assertValidIndexColumn(IndexColumn indexColumn) {
        // Uses Table.equals, so the entry's column must belong to the very table this index is
        // attached to.
        if (!getTable().equals(indexColumn.getColumn().getTable())) {
            throw new IllegalArgumentException(
                    "Index table is not Table of indexed Column"); //$NON-NLS-1$
        }
    }

    /**
     * このIndexをクローンする
     * @return クローンされたオブジェクト
     */
    @Override
    protected Object clone() {
        // The copy gets a fresh list filled with cloned entries through addIndexColumn, so each
        // clone is validated, linked back to the copy and listened to by it.
        Index result = (Index) super.clone();

        result.mIndexColumnList = new ArrayList<IndexColumn>();
        for (IndexColumn orig : getIndexColumns()) {
            IndexColumn clone = (IndexColumn) orig.clone();
            result.addIndexColumn(clone);
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    public IModelObject findByUID(UID uid) {
        // Only this index itself is matched; its entries are not searched.
        if (uid == null) {
            return null;
        }

        if (getUID().equals(uid)) {
            return this;
        } else {
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    public INamedObject getChildAt(int index) {
        return mIndexColumnList.get(index);
    }

    /**
     * {@inheritDoc}
     */
    public int getChildCount() {
        return mIndexColumnList.size();
    }

    /**
     * {@inheritDoc}
     */
    public IndexColumn getIndexColumn(IColumnDescriptor column) {
        // Returns the first entry whose column equals the given one, or null when none does;
        // isApplicableTo runs the same scan and returns a boolean.
        for (IndexColumn result : mIndexColumnList) {
            if (result.getColumn().equals(column)) {
                return result;
            }
        }

        return null;
    }

    /**
     * {@inheritDoc}
     */
    public IndexColumn[] getIndexColumns() {
        // Returns a new array, so callers iterating it are not affected by later add, remove or
        // reorder calls.
        return mIndexColumnList
                .toArray(new IndexColumn[mIndexColumnList.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public INamedObject getParent() {
        return getTable();
    }

    /**
     * {@inheritDoc}
     */
    public Table getTable() {
        return mTable;
    }

    /**
     * {@inheritDoc}
     */
    public int indexOf(INamedObject child) {
        // Uses list equality and returns -1 for anything not held, including objects that are not
        // IndexColumn.
        return mIndexColumnList.indexOf(child);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isApplicableTo(IColumnDescriptor column) {
        for (IndexColumn ixColumn : mIndexColumnList) {
            if (ixColumn.getColumn().equals(column)) {
                return true;
            }
        }
        return false;
    }

    /**
     * このIndexのカラム構成が指定されたUniqueKeyのカラム構成と一致するか判定する
     * @param uniqueKey 比較対象のUniqueKey
     * @return true:一致する false:一致しない
     */
    private boolean isEqualColumnSet(UniqueKey uniqueKey) {
        // Sizes must match first; e.g. an index on (A, B) never matches a key on (A, B, C).
        if (uniqueKey.getChildCount() != getChildCount()) {
            return false; // can't use the same index
        }

        // Each index column must be applicable to the key; this loop does not compare positions.
        for (IndexColumn ixColumn : mIndexColumnList) {
            if (!uniqueKey.isApplicableTo(ixColumn.getColumn())) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>
     * IndexがUniqueか否かのフラグを取得します。
     * </p>
     * @return IndexがUniqueか否かのフラグ
     */
    public boolean isUnique() {
        return mUnique;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isUniqueKeyDuplicate() {
        // The owning table is needed to read its keys, so a detached index throws
        // DisconnectedChildException.
        if (getTable() == null) {
            throw new DisconnectedChildException(this
                    + " is not connected to a Table"); //$NON-NLS-1$
        }

        // check if this index has the same columns as the primary key of the
        // table
        PrimaryKey pk = getTable().getPrimaryKey();
        // The primary key is checked first, then each unique key in turn; the first equal column
        // set ends the search with true.
        if (isEqualColumnSet(pk)) {
            return true;
        }

        // check if this index has the same columns as one of the unique keys of
        // the table
        UniqueKey[] uks = getTable().getUniqueKeys();
        for (int i = 0; i < uks.length; i++) {
            if (isEqualColumnSet(uks[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    public void propertyChange(PropertyChangeEvent e) {
        // Events from held entries are re-fired as this index's own events; events from any source
        // other than the attached table are ignored.
        if (mIndexColumnList.contains(e.getSource())) {
            // Pass IndexColumn property change
            firePropertyChange(e);
        } else if (e.getSource() != getTable()) {
            // Any property changes of other objects that we don't deal with
            // here, are ignored
            return;
        } else if ("column".equals(e.getPropertyName()) //$NON-NLS-1$
                && e.getNewValue() == null) {
            // Reached only for the table's "column" event with a null new value, which is read as
            // a column removal: the old value is cast to DBColumn and its entry, if any, is
            // removed, so the index does not keep an entry for that column.
            DBColumn column = (DBColumn) e.getOldValue();
            IndexColumn indexColumn = getIndexColumn(column);
            if (indexColumn != null) {
                removeIndexColumn(indexColumn);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean removeChild(INamedObject child) {
        // A child that is not an IndexColumn is reported as not removed rather than rejected.
        if (child instanceof IndexColumn) {
            return removeIndexColumn((IndexColumn) child);
        } else {
            return false;
        }
    }

    /**
     * IndexColumnを削除します。
     * @param indexColumn IndexColumn
     * @return true:削除に成功false:失敗
     */
    public boolean removeIndexColumn(IndexColumn indexColumn) {
        // An entry that is not held returns false and fires no event.
        if (!mIndexColumnList.contains(indexColumn)) {
            return false;
        }

        // After removal the entry's back-link is cleared, and the entry is fired as the old value
        // with a null new value, mirroring the add event.
        mIndexColumnList.remove(indexColumn);
        indexColumn.setIndex(null);
        firePropertyChange(PROP_INDEX_COLUMN, indexColumn, null);

        return true;
    }

    /**
     * {@inheritDoc}
     */
    public INamedObject[] reorderChildren(INamedObject[] sortedChildren) {
        // The runtime array type decides the case: an array typed IndexColumn[] is accepted, while
        // an INamedObject[] that holds IndexColumn elements is rejected.
        if (sortedChildren == null) {
            throw new NullPointerException("Specified array is null"); //$NON-NLS-1$
        } else if (sortedChildren instanceof IndexColumn[]) {
            return reorderColumns((IndexColumn[]) sortedChildren);
        } else {
            throw new IllegalArgumentException(
                    "Cannot reorder children of type " //$NON-NLS-1$
                            + sortedChildren.getClass().getName());
        }
    }

    /**
     * <p>
     * IndexColumnを並び替えます。
     * </p>
     * @param columns IndexColumnの配列
     * @return 並び替えたIndeaxColumnの配列
     */
    private IndexColumn[] reorderColumns(IndexColumn[] columns) {
        // The new order must be a permutation of the current entries: it must have the same
        // length, and removing each given element from a copy must leave the copy empty; e.g.
        // current [A, B] with [A, A] passes the length check, leaves [B] and throws.
        if (columns.length != mIndexColumnList.size()) {
            throw new IllegalArgumentException("Length of specified array (" //$NON-NLS-1$
                    + columns.length
                    + ") is not same as the number of IndexColumns in this Index (" //$NON-NLS-1$
                    + mIndexColumnList.size() + ")"); //$NON-NLS-1$
        }

        @SuppressWarnings("unchecked")
        ArrayList<IndexColumn> copy = (ArrayList<IndexColumn>) mIndexColumnList
                .clone();
        for (int i = 0; i < columns.length; i++) {
            copy.remove(columns[i]);
        }

        if (!copy.isEmpty()) {
            throw new IllegalArgumentException(
                    "Specified array does not contain all IndexColumns in this Index (" //$NON-NLS-1$
                            + copy + ")"); //$NON-NLS-1$
        }

        // The copy is empty at this point, so it becomes exactly the given order; the previous
        // order is captured in result before the list is swapped.
        copy.addAll(Arrays.asList(columns));
        IndexColumn[] result = mIndexColumnList
                .toArray(new IndexColumn[mIndexColumnList.size()]);
        mIndexColumnList = copy;

        // The reorder is announced with an event that carries no property name or values.
        firePropertyChange(null, null, null);

        // Returns the order as it was before the swap.
        return result;
    }

    /**
     * Tableを設定する
     * @param table
     */
    protected void setTable(Table table) {
        // Setting the same table again returns early, without rechecking entries or subscribing
        // again.
        if (mTable == table) {
            return;
        }

        // The old table's "column" subscription is dropped before the switch, including when the
        // new table is null.
        if (mTable != null) {
            mTable.removePropertyChangeListener("column", this); //$NON-NLS-1$
        }

        mTable = table;

        if (mTable == null) {
            return;
        }

        // Every held entry must belong to the new table; the subscription is added only after all
        // entries pass.
        try {
            // ensure that all the IndexColumns in the list are still valid
            Iterator<IndexColumn> iter = mIndexColumnList.iterator();
            while (iter.hasNext()) {
                IndexColumn column = iter.next();
                assertValidIndexColumn(column); // throws an exception if
                                                // invalid
            }

            // Finally
            mTable.addPropertyChangeListener("column", this); //$NON-NLS-1$

        } catch (IllegalArgumentException ex) {
            // an exception occurred, reset the table to null.
            mTable = null;
            // On failure the table is reset to null and the exception rethrown; the old table's
            // subscription was already removed, so the index ends detached from both tables.
            throw ex;
        }
    }

    /**
     * Indexがユニークか否かを設定する
     * @param newUnique
     */
    public void setUnique(boolean newUnique) {
        // There is no equality short-circuit here, unlike IndexColumn.setAscOrDesc; the event is
        // requested even when the value is unchanged.
        boolean old = mUnique;
        mUnique = newUnique;
        firePropertyChange(PROP_UNIQUE, old, newUnique);
    }

    /**
     * このIndexの文字列表現を取得する
     *@return 文字列表現
     */
    @Override
    public String toString() {
        // Prints the table's name and hex hashCode rather than the table's own toString, e.g.
        // Index[name=IX1, table=T(1b6d3586)]@4554617c.
        StringBuffer result = new StringBuffer();
        result.append("Index[name="); //$NON-NLS-1$
        result.append(getName());
        result.append(", table="); //$NON-NLS-1$
        if (getTable() == null) {
            result.append("null"); //$NON-NLS-1$
        } else {
            result.append(getTable().getName());
            result.append("(").append(Integer.toHexString(getTable().hashCode())) //$NON-NLS-1$
                    .append(')');
        }
        result.append("]@").append(Integer.toHexString(hashCode())); //$NON-NLS-1$

        return result.toString();
    }

}
