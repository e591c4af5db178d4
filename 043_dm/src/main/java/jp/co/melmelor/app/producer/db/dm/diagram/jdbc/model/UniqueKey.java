/*
 * Keeps an ordered list of columns from the parent Table, plus the foreign keys that reference
 * this key. Column additions check the index range, check that the column belongs to the table and
 * skip duplicates, then fire a property change under getPropertyName(). Only same-package code can
 * register referring foreign keys, and each one must reference this key. setTable re-validates
 * every column against a new parent and detaches on failure; deepCloneFor relies on this to rebind
 * a copy to another table's columns.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Model object representing a unique key.
 */
public class UniqueKey extends Constraint implements IChildrenSortable {

    /**
     * Event name returned by getPropertyName, so it is used for column additions, removals and
     * reorders unless a subclass overrides that method.
     */
    public static final String PROP_UNIQUE_COLUMN = "uniqueKeyColumn";
    
    /**
     * Event name fired when a referring foreign key is added or removed.
     */
    public static final String PROP_REFERENCING_FOREIGN_KEY = "referencingForeignKey";
    
    private ArrayList mColumnList = new ArrayList();
    
    /**
     * Foreign keys whose referenced key equals this key; only addReferringForeignKey fills it.
     */
    private List mReferringForeignKeyList = new ArrayList();
    
    /** Create a new UniqueKey. */
    public UniqueKey() {
        super();
    }
    
    public UniqueKey(String aName) {
        super(aName);
    }
    
    public UniqueKey(String aName, String physicalName) {
        super(aName, physicalName);
    }
    
    public UniqueKey(UID value) {
        super(value);
    }
    
    public UniqueKey(UID value, String aName, String physicalName) {
        super(value, aName, physicalName);
    }

    /**
     * Only DBColumn children are accepted; the index then goes through addColumn's range check.
     */
    public void addChild(int index, INamedObject child) {
        if (! (child instanceof DBColumn)) {
            throw new IllegalArgumentException("Can only add Column objects, but " + child.getName() 
                    + " is a " + child.getClass().getName());
        } else {
            addColumn(index, (DBColumn)child);
        }
    }
    
    public void addColumn(DBColumn value) {
        // Appending passes the current size, which is always in range.
        addColumn(mColumnList.size(), value);
    }

    private void addColumn(int index, DBColumn value) {
        // An index equal to size appends: with two columns, 0 to 2 are accepted and 3 throws.
        if (index < 0 || index > mColumnList.size()) {
            throw new IndexOutOfBoundsException("Cannot add a Column at index " 
                    + index + ". (Min=0, Max=" + mColumnList.size() + ")");
        }
        
        // While the key has no parent, table membership is not checked here; setTable checks the
        // columns once a parent is set.
        if (getTable() != null) {
            assertValidTable(value);
        }
        
        // A column already present (by equals) is ignored with no event, so each column appears at
        // most once.
        if (mColumnList.contains(value)) {
            return;
        }

        mColumnList.add(index, value);
        
        firePropertyChange(getPropertyName(), null, value);
    }
    
    void addReferringForeignKey(ForeignKey key) {
        // Only a foreign key whose referenced key equals this one may be registered.
        if (! this.equals(key.getReferencedKey())) {
            throw new IllegalArgumentException("Cannot add a foreign key that references another unique key.");
        }
        
        mReferringForeignKeyList.add(key);
        firePropertyChange(PROP_REFERENCING_FOREIGN_KEY, null, key);
    }
    
    protected void assertValidTable(DBColumn column) {
        if (! getTable().equals(column.getTable())) {
            throw new IllegalArgumentException("Column " + column.getName() + " is not in table " 
                    + getTable().getName());
        }
    }
    
    /** Returns a clone of this Key */
    protected Object clone() {
        // Copying both lists lets the clone's later adds and removes leave this key's lists
        // unchanged; the column and key objects in them are still shared.
        final UniqueKey result = (UniqueKey)super.clone();
        result.mColumnList = (ArrayList)mColumnList.clone();
        result.mReferringForeignKeyList = (List)((ArrayList)mReferringForeignKeyList).clone();
        return result;
    }
    
    protected UniqueKey deepCloneFor(Table table) {
        final UniqueKey result = (UniqueKey)clone();
        
        // Clear the columns, change the table, and then add the table's columns
        final DBColumn[] originalUKColumns = result.getColumns();
        // Columns are cleared before setTable, because setTable would otherwise validate the old
        // table's columns against the new table and throw.
        result.removeAllColumns();  // Clear out the original key columns

        result.setTable(table);
        
        for (int i = 0; i < originalUKColumns.length; i++) {
            final DBColumn columnClone = table.getColumn(originalUKColumns[i].getName());
            // The looked-up column is bound to the target table first, so assertValidTable inside
            // addColumn accepts it.
            columnClone.setTable(table);
            result.addColumn(columnClone);
        }
        
        return result;
    }
    
    /**
     * A key has no searchable descendants, so only its own UID matches.
     */
    public IModelObject findByUID(UID uid) {
        if (uid == null) {
            return null;
        } else if (getUID().equals(uid)) {
            return this;
        }
        return null;
    }

    public INamedObject getChildAt(int index) {
        // No range check here; an out-of-range index makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return (INamedObject)mColumnList.get(index);
    }

    public int getChildCount() {
        return mColumnList.size();
    }
    
    protected List getColumnList() {
        // Returns the live list, so changes made through it skip the checks and events of
        // addColumn and removeColumn.
        return mColumnList;
    }
    
    /** Returns the columns in this Key. May be zero-length, but never <code>null</code> */
    public DBColumn[] getColumns() {
        return (DBColumn[])mColumnList.toArray(new DBColumn[mColumnList.size()]);
    }
    
    protected String getPropertyName() {
        return PROP_UNIQUE_COLUMN;
    }
    
    /**
     * Returns all ForeignKeys that have this key in their <i>referenced</i>, or parent, key.
     * @return ForeignKey[] the referring foreign keys. May be zero-length, but never <code>null</code>.
     */
    public ForeignKey[] getReferringForeignKeys() {
        return (ForeignKey[])mReferringForeignKeyList.toArray(new ForeignKey[mReferringForeignKeyList.size()]);
    }
    
    public Table getTable() {
        // The cast holds because setParent only accepts a Table or null.
        return (Table)getParent();
    }
    
    public int indexOf(INamedObject child) {
        return mColumnList.indexOf(child);
    }

    public boolean isApplicableTo(IColumnDescriptor column) {
        // Applicable only when the column is a member of this key by equals.
        return mColumnList.contains(column);
    }

    protected void removeAllColumns() {
        // Loops over an array snapshot, so removeColumn can shrink the list during the loop.
        final DBColumn[] all = getColumns(); 
        for (int i = 0; i < all.length; i++) {
            removeColumn(all[i]);
        }
    }
    
    void removeAllReferringForeignKeys() {
        // Loops over a snapshot for the same reason as removeAllColumns.
        final ForeignKey[] all = getReferringForeignKeys();
        for (int i = 0; i < all.length; i++) {
            removeReferringForeignKey(all[i]);
        }
    }

    public boolean removeChild(INamedObject child) {
        if (child instanceof DBColumn) {
            return removeColumn((DBColumn)child);
        } else {
            return false;
        }
    }

    public boolean removeColumn(DBColumn value) {
        // An event fires only when a column was actually removed.
        if (mColumnList.remove(value)) {
            firePropertyChange(getPropertyName(), value, null);
            return true;
        }
        return false;
    }
    
    void removeReferringForeignKey(ForeignKey key) {
        if (mReferringForeignKeyList.remove(key)) {
            firePropertyChange(PROP_REFERENCING_FOREIGN_KEY, key, null);
        }
    }
    
    public INamedObject[] reorderChildren(INamedObject[] children) {
        if (children == null) {
            throw new NullPointerException("Specified array is null");
        }
        // The array's runtime type must be DBColumn[]; an INamedObject[] holding columns is
        // rejected.
        if (children instanceof DBColumn[]) {
            return reorderColumns((DBColumn[])children);
        } else {
            throw new IllegalArgumentException("Cannot reorder children of type " 
                    + children.getClass().getName());
        }
    }
    
    private DBColumn[] reorderColumns(DBColumn[] children) {
        if (children.length != mColumnList.size()) {
            throw new IllegalArgumentException("Length of specified array (" + children.length
                    + ") is not same as the number of columns in this UniqueKey (" 
                    + mColumnList.size() + ")");
        }
        
        // With columns [A,B], children [B,A] empties the copy and is accepted; children [A,A] has
        // the right length but leaves [B], so it is rejected.
        ArrayList oldList = (ArrayList)mColumnList.clone();
        for (int i = 0; i < children.length; i++) {
            oldList.remove(children[i]);
        }
        if (!oldList.isEmpty()) {
            throw new IllegalArgumentException("Specified array does not contain all columns in this UniqueKey (" 
                                               + oldList + ")");
        }
        
        oldList.addAll(Arrays.asList(children));
        // The previous order is captured before the list is replaced and is returned to the
        // caller; the event carries no property name or values.
        DBColumn[] result = (DBColumn[])mColumnList.toArray(new DBColumn[mColumnList.size()]);
        mColumnList = oldList;
        firePropertyChange(null, null, null);
        
        return result;
    }

    public void setParent(INamedObject parent) {
        // Null is allowed and detaches the key from its table.
        if (parent == null || parent instanceof Table) {
            super.setParent((Table)parent);
        } else {
            throw new IllegalArgumentException("Foreign keys may only have Table parents, not "+parent);
        }
    }
    
    protected void setTable(Table value) {
        // An identity check, so setting the same table again does nothing.
        if (this.getTable() == value) {
            return;
        }
        
        // Required for assertValidTable to work
        setParent(value);
        
        // Detaching leaves the columns in place without validating them.
        if (value == null) {
            return;
        }
        
        try {
            Iterator iter = mColumnList.iterator();
            while (iter.hasNext()) {
                final DBColumn column = (DBColumn)iter.next();
                assertValidTable(column);
            }
        } catch (IllegalArgumentException ex) {
            // On a failed check the key is left with no table, not the previous one, and the
            // exception is rethrown.
            setParent(null);
            throw ex;
        }
    }
    
    /** @see Object#toString() */
    public String toString() {
        final StringBuffer result = new StringBuffer();
        result.append("UniqueKey[");
        result.append("name=").append(getName());
        result.append(", table=");
        if (getTable() == null) {
            result.append("null");
        } else {
            result.append(getTable().getName());
            // The hex hash separates tables that share a name.
            result.append("(").append(Integer.toHexString(getTable().hashCode())).append(')');
        }
        result.append("]@").append(Integer.toHexString(hashCode()));
        return result.toString();
    }
}
