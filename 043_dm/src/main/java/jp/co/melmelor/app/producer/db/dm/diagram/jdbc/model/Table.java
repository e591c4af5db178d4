package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Iterator;

/**
 * A database table.
 */
public class Table extends AbstractModelObject implements IChildrenSortable, ITableDescriptor 
	{

    /* Property names */
    /** Name of the property that holds the FKs. */
    public static final String PROP_FOREIGN_KEY = "foreignKey";
    /** Name of the property that holds the Indexes. */
    public static final String PROP_INDEX = "index";
    /** Name of the property that holds the Location. */
    public static final String PROP_LOCATION = "location";
    /** Name of the property that holds the PK. */
    public static final String PROP_PRIMARY_KEY = "primaryKey";
    /** Name of the property that holds the size. */
    public static final String PROP_SIZE = "size";
    /** Name of the property that holds the columns. */
    public static final String PROP_COLUMN = "column";
    /** Name of the property that holds the UNs. */
    public static final String PROP_UNIQUE_KEY = "uniqueKey";

    /**
     * Holds DBColumn objects.
     */
    private ArrayList mColumnList;

    /**
     * Holds ForeignKey objects corresponding to foreign keys defined on this table.
     */
    private ArrayList mForeignKeyList;

    /**
     * Holds Index objects that belong to this table.
     */
    private ArrayList mIndexList;

    /**
     * The location of this table in the diagram.
     */
    private Point mLocation;

    /**The primary key for this table. Always non-null.*/
    private PrimaryKey mPrimaryKey;

    /**
     * The schema to which this table belongs.
     */
    private Schema mSchema = null;

    /**The size of this table. */
    private Dimension mSize;

    /**
     * Holds UniqueKey objects.
     */
    private ArrayList mUniqueKeyList;

    /**
     * Creates a new "table" with no name and no alias.
     *
     */
    public Table() {
        this(null, null);
    }

    /**
     * Creates a new "table" with the given name, and no alias.
     *
     * @param name the name for this table.
     */
    public Table(String name) {
        this(name, null);
    }

    /**
     * Creates a new "table" with the given name and alias.
     *
     * @param name the name of the table.
     * @param alias the alias of the table.
     */
    public Table(String name, String alias) {
        this(new UID(), name, alias);
    }

    /**
     * Creates a new "table" with the given identifier, no name,
     * and no alias.
     *
     * @param uid the identifier for this table.
     */
    public Table(UID uid) {
        this(uid, null, null);
    }

    /**
     * Creates a new "table" with the given identifier, name,
     * and label.
     *
     * @param uid the identifier for this table.
     * @param name Name
     * @param label Label
     */
    public Table(UID uid, String name, String label) {
        super(uid, name, label);
        this.mColumnList = new ArrayList();
        this.mUniqueKeyList = new ArrayList();
        this.mForeignKeyList = new ArrayList();
        this.mIndexList = new ArrayList();
        this.mLocation = new Point(0, 0);
        // The size starts as (-1, -1) until setSize is called. The location starts at (0, 0).
        this.mSize = new Dimension(-1, -1);
        // The PK is created last because setPrimaryKey registers this table as a listener and
        // fires a change. A table without a name gets "PK_<unknown table>".
        setPrimaryKey(new PrimaryKey(createPKName(getName())));
    }

    /**
     * Adds a column, foreign key, index or unique key at the given child index.
     */
    public void addChild(int idx, INamedObject nobj) 
	{
        // The flat child index is turned into a position within one list by subtracting the sizes
        // of the lists before it. With 3 columns and 2 FKs, idx 5 adds an Index at index-list
        // position 0.
        if (nobj instanceof DBColumn)
            addColumn(idx, (DBColumn) nobj);
        else if (nobj instanceof ForeignKey)
            addForeignKey(idx - mColumnList.size(), (ForeignKey) nobj);
        else if (nobj instanceof Index)
            addIndex(
                idx - (mColumnList.size() + mForeignKeyList.size()),
                (Index) nobj);
        else if (nobj instanceof PrimaryKey) {
            throw new IllegalArgumentException("Table can have only one PrimaryKey");
        } else if (nobj instanceof UniqueKey)
            addUniqueKey(idx - (mColumnList.size() + mForeignKeyList.size() + mIndexList.size()), (UniqueKey) nobj);
        else
            throw new IllegalArgumentException("Can only add Column, Index, UniqueKey or ForeignKey objects, but "
                    + nobj.getName()
                    + " is a "
                    + nobj.getClass().getName());
    }

    /**
     * Add a <code>DBColumn</code> to the table
     *
     * @param column the DBColumn to add to the table.
     */
    public void addColumn(DBColumn column) {
        addColumn(mColumnList.size(), column);
    }

    /**
     * Adds a DBColumn to this table at the given index.
     *
     * @param index the index at which to add the column. This must be
     * within the range <code>[0,getColumnCount()]</code>.
     * @throws IndexOutOfBoundsException if index is outside the valid
     * range.
     */
    public void addColumn(int index, DBColumn column) {
        if (index < 0 || index > mColumnList.size())
            throw new IndexOutOfBoundsException(
                "Cannot add a Column at index "
                    + index
                    + ". (Min=0, Max="
                    + mColumnList.size()
                    + ")");
        // An empty name is replaced by a generated one before the column is listed, so the
        // generated number is based on the count before insertion.
        initName(column);
        column.setTable(this);
        column.addPropertyChangeListener(this);
        mColumnList.add(index, column);
        firePropertyChange(PROP_COLUMN, null, column);
    }

    /**
     * @param fk the FK to add to this table.
     * @throws IllegalArgumentException if the fk is from another table
     */
    void addForeignKey(ForeignKey fk) {
        addForeignKey(this.mForeignKeyList.size(), fk);
    }

    /**
     * Add a <code>ForeignKey</code> to the table.
     *
     * @param newForeignKey the ForeignKey to add to the table.
     * @throws IllegalArgumentException if <code>newForeignKey</code> does not constrain this table
     */
    private void addForeignKey(int idx, ForeignKey newForeignKey) {
        if (idx < 0 || idx > mForeignKeyList.size())
            throw new IndexOutOfBoundsException(
                "Cannot add a ForeignKey at index "
                    + idx
                    + ". (Min=0, Max="
                    + mForeignKeyList.size()
                    + ")");
        // Only foreign keys that already report this table as their own may be added here.
        if (!this.equals(newForeignKey.getTable()))
            throw new IllegalArgumentException("Cannot add a foreign key that constrains another table.");
        initName(newForeignKey);
        mForeignKeyList.add(idx, newForeignKey);
        newForeignKey.addPropertyChangeListener(this);
        firePropertyChange(PROP_FOREIGN_KEY, null, newForeignKey);
    }

    /**
     * Adds an Index to this table.
     */
    public void addIndex(Index index) {
        addIndex(mIndexList.size(), index);
    }

    /**
     * Adds an Index to this table with a specific idx.
     */
    private void addIndex(int i, Index newIndex) {
        if (i < 0 || i > mIndexList.size()) {
            throw new IndexOutOfBoundsException(
                "Cannot add an Index at index "
                    + i
                    + ". (Min=0, Max="
                    + mIndexList.size()
                    + ")");
        }
        initName(newIndex);
        newIndex.setTable(this);
        newIndex.addPropertyChangeListener(this);
        mIndexList.add(i, newIndex);
        firePropertyChange(PROP_INDEX, null, newIndex);
    }

    /**
     * Adds a UniqueKey to this table with a specific idx.
     */
    private void addUniqueKey(int idx, UniqueKey newUniqueKey) {
        if (idx < 0 || idx > mUniqueKeyList.size()) {
            throw new IndexOutOfBoundsException(
                "Cannot add a UniqueKey at index "
                    + idx
                    + ". (Min=0, Max="
                    + mUniqueKeyList.size()
                    + ")");
        }
        // The table is set before the name is generated, matching the FK rule that a key must
        // belong to this table before it is added.
        newUniqueKey.setTable(this);
        initName(newUniqueKey);
        newUniqueKey.addPropertyChangeListener(this);
        mUniqueKeyList.add(idx, newUniqueKey);
        firePropertyChange(PROP_UNIQUE_KEY, null, newUniqueKey);
    }

    /**
     * Adds a UniqueKey to this table.
     */
    public void addUniqueKey(UniqueKey newUniqueKey) {
        addUniqueKey(mUniqueKeyList.size(), newUniqueKey);
    }
    
    @Override
    protected Object clone() {
        Table clone = (Table) super.clone();
        clone.mLocation = (Point) this.mLocation.clone();
        clone.mSize = (Dimension) this.mSize.clone();
        clone.mPrimaryKey = (PrimaryKey) this.mPrimaryKey.clone();
        clone.mColumnList = (ArrayList) this.mColumnList.clone();
        clone.mForeignKeyList = (ArrayList) this.mForeignKeyList.clone();
        clone.mIndexList = (ArrayList) this.mIndexList.clone();
        clone.mUniqueKeyList = (ArrayList) this.mUniqueKeyList.clone();
        return clone;
    }

    /**
     * Copies this table with its columns, keys and indexes. No FKs are copied.
     */
    public Table copy() {
        // ArrayList.clone copies only the list, so the clone's lists still hold this table's
        // children. Each list is rebuilt below with copies that belong to the clone.
        Table copiedTable = (Table) this.clone();
        DBColumn[] columns = getColumns();
        // Columns are copied first because the index copies below find their columns by name in
        // the copied table.
        copiedTable.mColumnList.clear();
        for (int i = 0; i < columns.length; i++) {
            copiedTable.addColumn((DBColumn) columns[i].clone());
        }
        // The PK is rebuilt against the copied table. Foreign keys that refer to the original
        // table must not carry over to the copy.
        copiedTable.setPrimaryKey((PrimaryKey) copiedTable.mPrimaryKey.deepCloneFor(copiedTable));
        copiedTable.mPrimaryKey.removeAllReferringForeignKeys();

        UniqueKey[] uniqueKeys = this.getUniqueKeys();
        for (int i = 0; i < uniqueKeys.length; i++) {
            // Each shared original is removed from the cloned list before its copy is added.
            // Otherwise both would stay and the copy would be renamed or duplicated.
            copiedTable.mUniqueKeyList.remove(uniqueKeys[i]);
        }
        for (int i = 0; i < uniqueKeys.length; i++) {
            UniqueKey copy = uniqueKeys[i].deepCloneFor(copiedTable);
            copy.removeAllReferringForeignKeys();
            copiedTable.addUniqueKey(copy);
        }

        Index[] indexes = getIndexes();
        for (int i = 0; i < indexes.length; i++) {
            copiedTable.mIndexList.remove(indexes[i]);
        }
        for (int i = 0; i < indexes.length; i++) {
            Index copiedIndex = (Index) indexes[i].clone();
            // The cloned index still points at the original table's columns. They are removed,
            // then added again using the same-named columns of the copy, keeping each ASC/DESC
            // setting.
            IndexColumn[] indexColumns = copiedIndex.getIndexColumns();
            for (int j = 0; j < indexColumns.length; j++) {
                copiedIndex.removeIndexColumn(indexColumns[j]);
            }
            // The index is attached before its columns are added back, so it already belongs to
            // the copied table when they are resolved.
            copiedTable.addIndex(copiedIndex);
            for (int j = 0; j < indexColumns.length; j++) {
                DBColumn theColumn = copiedTable.getColumn(indexColumns[j].getColumn().getName());
                copiedIndex.addIndexColumn(new IndexColumn(theColumn, indexColumns[j].getAscOrDesc()));
            }
        }
        // Foreign keys are dropped last. A copied table never constrains another table through the
        // original's FKs.
        copiedTable.mForeignKeyList.clear();
        return copiedTable;
    }

    private String createPKName(String tabName) {
        if (tabName == null || tabName.length() == 0) {
            // A null or empty table name gives a fixed placeholder PK name, so the PK always has a
            // name.
            return "PK_<unknown table>";
        }
        // For example, "orders" gives "PK_ORDERS".
        return "PK_" + tabName.toUpperCase();
    }

    /**
     * Returns this table or the child object with the given UID, or <code>null</code>.
     */
    public IModelObject findByUID(UID uid) {
        // A null UID never matches anything.
        if (uid == null) {
            return null;
        }
        if (getUID().equals(uid)) {
            return this;
        }

        IModelObject result = null;
        DBColumn column = null;
        // The search order is columns, FKs, indexes, unique keys, then the PK, and the first match
        // wins. Each child can also match a UID of its own descendants.
        for (Iterator it = mColumnList.iterator(); it.hasNext();) {
            column = (DBColumn) it.next();
            result = column.findByUID(uid);
            if (result != null) {
                return result;
            }
        }

        ForeignKey fk = null;
        for (Iterator it = mForeignKeyList.iterator(); it.hasNext();) {
            fk = (ForeignKey) it.next();
            result = fk.findByUID(uid);
            if (result != null) {
                return result;
            }
        }

        Index index = null;
        for (Iterator it = mIndexList.iterator(); it.hasNext();) {
            index = (Index) it.next();
            result = index.findByUID(uid);
            if (result != null) {
                return result;
            }
        }

        UniqueKey uniqueKey = null;
        for (Iterator it = mUniqueKeyList.iterator(); it.hasNext();) {
            uniqueKey = (UniqueKey) it.next();
            result = uniqueKey.findByUID(uid);
            if (result != null) {
                return result;
            }
        }

        if (getPrimaryKey().getUID().equals(uid)) {
            return getPrimaryKey();
        }
        return null;
    }

    /**
     * Returns the child at the given index: columns, then FKs, indexes, unique keys and finally the PK.
     */
    public INamedObject getChildAt(int index) {
        // Children form one flat sequence: columns, then foreign keys, indexes, unique keys and
        // the primary key last. With 3 columns, 2 FKs, 1 index and 1 unique key, index 5 is the
        // index, 6 the unique key and 7 the PK.
        int i = index;
        if (i < mColumnList.size())
            return (INamedObject) mColumnList.get(i);
        i = i - mColumnList.size();

        if (i < mForeignKeyList.size())
            return (INamedObject) mForeignKeyList.get(i);
        i = i - mForeignKeyList.size();

        if (i < mIndexList.size())
            return (INamedObject) mIndexList.get(i);
        i = i - mIndexList.size();

        if (i < mUniqueKeyList.size())
            return (INamedObject) mUniqueKeyList.get(i);
        i = i - mUniqueKeyList.size();

        // The primary key has no list of its own and always sits one past the last unique key, so
        // it is found only when the remaining offset is exactly 0.
        if (i == 0)
            return getPrimaryKey();

        System.out.println("Illegal index " + index + " for " + toString() + " (" + getName() + ").getChildAt()");
        return null;
    }

    /**
     * Returns the number of children, including the PK.
     */
    public int getChildCount() {
        // The trailing 1 counts the primary key, which always exists. An empty table still reports
        // 1 child.
        return mColumnList.size()
            + mForeignKeyList.size()
            + mIndexList.size()
            + mUniqueKeyList.size()
            + 1;
    }

    /**
     * Returns the *first* column in this table with the given name (ignoring case), or <code>null</code>.
     */
    public DBColumn getColumn(String name) {
        DBColumn nextColumn;
        for (int i = 0; i < mColumnList.size(); i++) {
            nextColumn = (DBColumn) mColumnList.get(i);
            // Names are compared ignoring case, and the first match is returned.
            if (nextColumn.getName().equalsIgnoreCase(name)) {
                return nextColumn;
            }
        }
        return null;
    }

    /**
     * Returns the number of columns in this table.
     */
    public int getColumnCount() {
        return mColumnList.size();
    }

    public IColumnDescriptor[] getColumnDescriptors() {
    	IColumnDescriptor[] lcl = new IColumnDescriptor[mColumnList.size()];
        return (IColumnDescriptor[]) mColumnList.toArray(lcl);
    }

    public int getColumnIndex(IColumnDescriptor col) {
        return mColumnList.indexOf(col);
    }

    /**
     * Returns the columns for this table.
     */
    public DBColumn[] getColumns() {
        return (DBColumn[]) mColumnList.toArray(new DBColumn[mColumnList.size()]);
    }

    /**
     * Returns the ForeignKey in this table with the given name or <code>null</code> if there is none.
     */
    public ForeignKey getForeignKey(String fkName) {
        if (fkName == null) {
            return null;
        }
        // FK names are compared with case, unlike column names. A null name returns null.
        for (Iterator it = mForeignKeyList.iterator(); it.hasNext();) {
            ForeignKey next = (ForeignKey) it.next();
            if (fkName.equals(next.getName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Returns the <code>ForeignKey</code>s used by this object.
     */
    public ForeignKey[] getForeignKeys() {
        return (ForeignKey[]) mForeignKeyList.toArray(new ForeignKey[mForeignKeyList.size()]);
    }

    /**
     * Returns the index with the given name in this table, or <code>null</code>
     * if there is no such index.
     *
     * @param name the name of the index to return.
     * @return the <code>Index</code> with the given name.
     */
    public Index getIndex(String name) {
        if (name == null) {
            return null;
        }
        for (Iterator it = mIndexList.iterator(); it.hasNext();) {
            Index next = (Index) it.next();
            if (name.equals(next.getName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Returns the indexes for this table.
     */
    public Index[] getIndexes() {
        return (Index[]) mIndexList.toArray(new Index[mIndexList.size()]);
    }

    /**
     * Returns the location of this table in the diagram.
     */
    public Point getLocation() {
        return mLocation;
    }

    /**
     * Returns the schema of this table.
     */
    public INamedObject getParent() {
        return getSchema();
    }

    /**
     * Returns the PK for this table.
     */
    public PrimaryKey getPrimaryKey() {
        return mPrimaryKey;
    }

    /**
     * Returns the foreign keys referring to the PK and the unique keys of this table.
     */
    public ForeignKey[] getReferringForeignKeys() {
        ForeignKey[] pkFks = getPrimaryKey().getReferringForeignKeys();
        // With no unique keys, the PK's array is returned as it is, without copying it into a new
        // array.
        if (mUniqueKeyList.isEmpty()) {
            return pkFks;
        }
        ArrayList result = new ArrayList();
        result.addAll(Arrays.asList(pkFks));
        for (Iterator it = mUniqueKeyList.iterator(); it.hasNext();) {
            UniqueKey uk = (UniqueKey) it.next();
            result.addAll(Arrays.asList(uk.getReferringForeignKeys()));
        }
        return (ForeignKey[]) result.toArray(new ForeignKey[result.size()]);
    }

    /**
     * Returns the schema to which this table belongs.
     */
    public Schema getSchema() {
        return mSchema;
    }

    /**
     * Returns the size (dimensions) of this table.
     */
    public Dimension getSize() {
        return mSize;
    }

    /**Returns the uniqueKey (or the PK) with the given name.*/
    public UniqueKey getUniqueKey(String ukName) {
        if (ukName == null) {
            return null;
        }
        // The PK is checked first, so a unique key with the same name as the PK is never returned
        // by name.
        if (ukName.equals(getPrimaryKey().getName())) {
            return getPrimaryKey();
        }
        for (Iterator it = mUniqueKeyList.iterator(); it.hasNext();) {
            UniqueKey next = (UniqueKey) it.next();
            if (ukName.equals(next.getName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Returns all uniqueKeys in this table.
     */
    public UniqueKey[] getUniqueKeys() {
        return (UniqueKey[]) mUniqueKeyList.toArray(new UniqueKey[mUniqueKeyList.size()]);
    }

    /**
     * Returns the child index of the given object, or -1.
     */
    public int indexOf(INamedObject child) {
        // Must use the same order as getChildAt and addChild, or tree positions and lookups will
        // disagree. A child missing from its list gives -1 from indexOf, shifted by the sizes of
        // the lists before it.
        if (child instanceof DBColumn) {
            return mColumnList.indexOf(child);
        } else if (child instanceof ForeignKey) {
            return mColumnList.size() + mForeignKeyList.indexOf(child);
        } else if (child instanceof Index) {
            return mColumnList.size() + mForeignKeyList.size() + mIndexList.indexOf(child);
        } else if (child instanceof PrimaryKey) {
            return mColumnList.size() + mForeignKeyList.size() + mIndexList.size() + mUniqueKeyList.size();
        } else if (child instanceof UniqueKey) {
            return mColumnList.size() + mForeignKeyList.size() + mIndexList.size() + mUniqueKeyList.indexOf(child);
        }
        return -1;
    }

    /**
     * Initializes columns name if name is empty String.
     */
    private void initName(DBColumn column) {
        if (column.getName().length() != 0) {
            return;
        }

        // The search starts at count+1 and moves up until the name is free. getColumn ignores
        // case, so "column_3" also blocks "COLUMN_3". With 2 columns, one of them named COLUMN_3,
        // the new name is COLUMN_4.
        int i = mColumnList.size() + 1;
        while (getColumn(new StringBuilder("COLUMN_").append(i).toString()) != null) {
            i++;
        }

        column.setName(new StringBuilder("COLUMN_").append(i).toString());
    }

    /**
     * Initializes new foreign keys's name
     */
    private void initName(ForeignKey fk) {
        if (fk.getName().length() != 0) {
            return;
        }

        String tabName = getName();
        if (tabName.length() == 0) {
            tabName = "UNKNOWN";
        }
        // Same numbering scheme as for columns, but the name includes the table name, e.g.
        // "FK_ORDERS_1". A table with an empty name uses "UNKNOWN" instead.
        int i = this.mForeignKeyList.size() + 1;
        while (getForeignKey(new StringBuilder("FK_").append(tabName).append("_").append(i).toString()) != null)
            i++;

        fk.setName(new StringBuilder("FK_").append(tabName).append("_").append(i).toString());
    }

    /**
     * Initializes new index name.
     */
    private void initName(Index index) {
        if (index.getName().length() != 0) {
            return;
        }

        String tabName = getName();
        if (tabName.length() == 0) {
            tabName = "UNKNOWN";
        }
        // The numbering starts at the index count + 1 and skips names already used, e.g.
        // "IX_ORDERS_2".
        int i = this.mIndexList.size() + 1;
        while (getIndex("IX_" + tabName + "_" + i) != null) {
            i++;
        }

        index.setName("IX_" + tabName + "_" + i);
    }

    /**Initializes new UniqueKey name*/
    private void initName(UniqueKey newUniqueKey) {
        if (newUniqueKey.getName().length() != 0) {
            return;
        }

        String tabName = getName();
        if (tabName.length() == 0) {
            tabName = "UNKNOWN";
        }
        int i = this.mUniqueKeyList.size() + 1;
        // getUniqueKey also matches the PK name, so a generated name never collides with the
        // primary key either.
        while (getUniqueKey("UQ_" + tabName + "_" + i) != null) {
            i++;
        }
        newUniqueKey.setName("UQ_" + tabName + "_" + i);
    }

    public boolean isBaseTable() {
        return true;
    }

    /**
     * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) 
	{
        // This table's own events are ignored, so forwarding child events cannot feed back into
        // itself. Child changes are passed on to this table's listeners.
        if (e.getSource() == this)
            return;
        firePropertyChange(e);
    }

    /**
     * Removes a column, foreign key, index or unique key from this table.
     */
    public boolean removeChild(INamedObject child) 
	{
        if (child instanceof DBColumn)
            return removeColumn((DBColumn) child);
        else if (child instanceof ForeignKey)
            return removeForeignKey((ForeignKey) child);
        else if (child instanceof Index)
            return removeIndex((Index) child);
        else if (child instanceof UniqueKey) {
            return removeUniqueKey((UniqueKey) child);
        }
        // A PrimaryKey is a UniqueKey, but it is never in the unique key list, so removeUniqueKey
        // returns false for it.
        return false;
    }

    /**
     * Removes the supplied <code>DBColumn</code> from the table.
     *
     * @param oldColumn the <code>DBColumn</code> to remove.
     * @return true if the column was removed, false if it wasn't found in the table.
     */
    public boolean removeColumn(DBColumn oldColumn) {
        if (!mColumnList.contains(oldColumn)) {
            return false;
        }

        // Before the column leaves the list, its references are removed from the PK, the indexes
        // and the unique keys. This keeps keys and indexes from pointing at a column that no
        // longer belongs to the table.
        if (oldColumn.isPrimaryKey()) {
            getPrimaryKey().removeColumn(oldColumn);
        }
        for (Iterator it = mIndexList.iterator(); it.hasNext();) {
            Index index = (Index) it.next();
            IndexColumn childIndexColumn = index.getIndexColumn(oldColumn);
            if (childIndexColumn != null) {
                index.removeIndexColumn(childIndexColumn);
            }
        }
        for (Iterator i = mUniqueKeyList.iterator(); i.hasNext();) {
            UniqueKey uk = (UniqueKey) i.next();
            if (uk.isApplicableTo(oldColumn)) {
                uk.removeColumn(oldColumn);
            }
        }
        // The column's table is cleared only after it is removed from the list. Observers receive
        // the old column with a null new value.
        mColumnList.remove(oldColumn);
        oldColumn.setTable(null);
        firePropertyChange(PROP_COLUMN, oldColumn, null);
        return true;
    }

    /**
     * Removes the supplied foreign key from this table.
     *
     * @param fk the <code>ForeignKey</code> to remove.
     */
    boolean removeForeignKey(ForeignKey fk) {
        if (!mForeignKeyList.contains(fk)) {
            return false;
        }
        // Only the listener and the list entry are removed here. The FK's table link is left as it
        // is.
        fk.removePropertyChangeListener(this);
        mForeignKeyList.remove(fk);
        firePropertyChange(PROP_FOREIGN_KEY, fk, null);
        return true;
    }

    /**Removes the supplied index.*/
    public boolean removeIndex(Index index) {
        if (!mIndexList.contains(index)) {
            return false;
        }
        index.setTable(null);
        mIndexList.remove(index);
        index.removePropertyChangeListener(this);
        firePropertyChange(PROP_INDEX, index, null);
        return true;
    }

    /**Removes this uniqueKey*/
    public boolean removeUniqueKey(UniqueKey uniqueKey) {
        if (!mUniqueKeyList.contains(uniqueKey)) {
            return false;
        }
        uniqueKey.setTable(null);
        uniqueKey.removePropertyChangeListener(this);
        mUniqueKeyList.remove(uniqueKey);
        firePropertyChange(PROP_UNIQUE_KEY, uniqueKey, null);
        return true;
    }

    /**
     * @see IChildrenSortable#reorderChildren(INamedObject[])
     */
    public INamedObject[] reorderChildren(INamedObject[] orderedChildren) {
        if (orderedChildren == null) {
            throw new NullPointerException("Specified array is null");
        }
        // The runtime type of the array picks which list is reordered. A generic INamedObject[] is
        // rejected even if all of its elements are columns.
        if (orderedChildren instanceof DBColumn[]) {
            return reorderColumns((DBColumn[]) orderedChildren);
        }
        if (orderedChildren instanceof Index[]) {
            return reorderIndexes((Index[]) orderedChildren);
        }
        if (orderedChildren instanceof UniqueKey[]) {
            return reorderUniqueKeys((UniqueKey[]) orderedChildren);
        }
        if (orderedChildren instanceof ForeignKey[]) {
            return reorderForeignKeys((ForeignKey[]) orderedChildren);
        }
        throw new IllegalArgumentException(
            "Cannot reorder children of type " + orderedChildren.getClass().getName());
    }

    private DBColumn[] reorderColumns(DBColumn[] orderedChildren) {
        if (orderedChildren.length != getColumnCount()) {
            throw new IllegalArgumentException("Length of specified array ("
                + orderedChildren.length
                + ") is not same as the number of columns in this table ("
                + getColumnCount()
                + ")");
        }
        // The check runs on a copy, so nothing changes unless the array is a permutation of the
        // current columns. A duplicate entry removes only one occurrence, so an element stays
        // behind and the call is rejected.
        ArrayList columns = (ArrayList) mColumnList.clone();
        for (int i = 0; i < orderedChildren.length; i++) {
            columns.remove(orderedChildren[i]);
        }
        if (!columns.isEmpty()) {
            throw new IllegalArgumentException("Specified array does not contain all columns in this table (" + columns + ")");
        }

        // The validated copy is empty at this point, so adding the array fills it in the new
        // order. The old order is returned so the caller can restore it.
        columns.addAll(Arrays.asList(orderedChildren));
        DBColumn[] oldChildren = (DBColumn[]) mColumnList.toArray(new DBColumn[mColumnList.size()]);
        this.mColumnList = columns;
        // A null property name is fired because the whole set of children changed order, not one
        // named property.
        firePropertyChange(null, null, null);
        return oldChildren;
    }

    private ForeignKey[] reorderForeignKeys(ForeignKey[] orderedChildren) {
        if (orderedChildren.length != mForeignKeyList.size()) {
            throw new IllegalArgumentException(
                "Length of specified array ("
                    + orderedChildren.length
                    + ") is not same as the number of ForeignKeys in this table ("
                    + mForeignKeyList.size()
                    + ")");
        }
        // Same validation as reorderColumns: the array must have the same length and contain every
        // current FK.
        ArrayList fks = (ArrayList) mForeignKeyList.clone();
        for (int i = 0; i < orderedChildren.length; i++) {
            fks.remove(orderedChildren[i]);
        }
        if (!fks.isEmpty()) {
            throw new IllegalArgumentException("Specified array does not contain all ForeignKeys in this table (" + fks + ")");
        }

        fks.addAll(Arrays.asList(orderedChildren));
        ForeignKey[] oldChildren = (ForeignKey[]) mForeignKeyList.toArray(new ForeignKey[mForeignKeyList.size()]);
        this.mForeignKeyList = fks;
        firePropertyChange(null, null, null);
        return oldChildren;
    }

    private Index[] reorderIndexes(Index[] orderedChildren) {
        if (orderedChildren.length != mIndexList.size()) {
            throw new IllegalArgumentException(
                "Length of specified array ("
                    + orderedChildren.length
                    + ") is not same as the number of Indexes in this table ("
                    + mIndexList.size()
                    + ")");
        }
        // Same validation as reorderColumns, applied to the indexes.
        ArrayList indexes = (ArrayList) mIndexList.clone();
        for (int i = 0; i < orderedChildren.length; i++) {
            indexes.remove(orderedChildren[i]);
        }
        if (!indexes.isEmpty()) {
            throw new IllegalArgumentException("Specified array does not contain all Indexes in this table (" + indexes + ")");
        }

        indexes.addAll(Arrays.asList(orderedChildren));
        Index[] oldChildren = (Index[]) mIndexList.toArray(new Index[mIndexList.size()]);
        this.mIndexList = indexes;
        firePropertyChange(null, null, null);
        return oldChildren;
    }

    private UniqueKey[] reorderUniqueKeys(UniqueKey[] orderedChildren) {
        if (orderedChildren.length != mUniqueKeyList.size()) {
            throw new IllegalArgumentException(
                "Length of specified array ("
                    + orderedChildren.length
                    + ") is not same as the number of UniqueKeys in this table ("
                    + mUniqueKeyList.size()
                    + ")");
        }
        // Same validation as reorderColumns, applied to the unique keys.
        ArrayList uniqueKeys = (ArrayList) mUniqueKeyList.clone();
        for (int i = 0; i < orderedChildren.length; i++) {
            uniqueKeys.remove(orderedChildren[i]);
        }
        if (!uniqueKeys.isEmpty()) {
            throw new IllegalArgumentException(
                "Specified array does not contain all UniqueKeys in this table (" + uniqueKeys + ")");
        }

        uniqueKeys.addAll(Arrays.asList(orderedChildren));
        UniqueKey[] oldChildren = (UniqueKey[]) mUniqueKeyList.toArray(new UniqueKey[mUniqueKeyList.size()]);
        this.mUniqueKeyList = uniqueKeys;
        firePropertyChange(null, null, null);
        return oldChildren;
    }

    /**
     * Sets the location of this table in the diagram.
     */
    public void setLocation(Point point) {
        Point oldLocation = this.mLocation;
        mLocation = point;
        // The stored point is the caller's own object, not a copy, and so is the one given to
        // listeners.
        firePropertyChange(PROP_LOCATION, oldLocation, point);
    }

    /**
     * @see AbstractModelObject#setName(java.lang.String)
     */
    @Override
    public void setName(String newName) {
        String oldName = getName();
        super.setName(newName);
        // The PK is renamed only while it still has the name derived from the old table name, so a
        // PK name set by the user is kept. Renaming "orders" to "items" turns "PK_ORDERS" into
        // "PK_ITEMS", but leaves "MY_PK" unchanged.
        if (createPKName(oldName).equals(getPrimaryKey().getName())) {
            getPrimaryKey().setName(createPKName(newName));
        }
    }

    /**
     * Sets the primary key for this table.
     *
     * @param pk the new PK for this table. May not be <tt>null</tt>.
     * @throws NullPointerException if <tt>pk</tt> is <tt>null</tt>.
     */
    public void setPrimaryKey(PrimaryKey pk) {
        // A null PK is rejected, which keeps the PK non-null as the rest of the class expects.
        if (pk == null) {
            throw new NullPointerException("Cannot set Primary Key to null");
        }
        // The old PK is detached, both its listener and its table link, before the new one is
        // attached. Only the current PK then forwards changes to this table.
        PrimaryKey old = mPrimaryKey;
        if (old != null) {
            old.removePropertyChangeListener(this);
            old.setTable(null);
        }
        mPrimaryKey = pk;
        mPrimaryKey.setTable(this);
        mPrimaryKey.addPropertyChangeListener(this);
        firePropertyChange(PROP_PRIMARY_KEY, old, pk);
    }

    /**
     * Sets the schema to which this table belongs.
     *
     * @param newSchema the new <code>Schema</code>.
     */
    void setSchema(Schema newSchema) {
        this.mSchema = newSchema;
    }

    /**
     * Sets the size (dimensions) of this table.
     */
    public void setSize(Dimension d) {
        Dimension oldSize = this.mSize;
        mSize = d;
        firePropertyChange(PROP_SIZE, oldSize, this.mSize);
    }

    /**
     * Returns a User-friendly presentation of this object.
     */
    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();

        result.append("Table[name=").append(getName());

        result.append(", schema=");
        // The schema is shown as its name plus its identity hash, to tell apart schemas with the
        // same name.
        if (getSchema() == null) {
            result.append("null");
        } else {
            result.append(getSchema().getName());
            result.append("(").append(Integer.toHexString(getSchema().hashCode())).append(')');
        }
        result.append("]@").append(Integer.toHexString(hashCode()));
        return result.toString();
    }
}
