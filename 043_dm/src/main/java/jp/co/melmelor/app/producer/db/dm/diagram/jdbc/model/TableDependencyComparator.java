package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.ITracer;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.ITracerFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util.NullTracer;

/**
 * A table comparator that compares a sort of a table using 
 * foreign keys. For example, if table A contains a foreign key to
 * table B, table B will always precede table A. The actual type of 
 * these objects must be
 * a {@link Table} for this comparator to work without error.
 */
public class TableDependencyComparator implements Comparator, Serializable {
    
    /**
     * NullTracer is the default so trace calls need no null check when the no-argument constructor
     * is used.
     */
    private ITracer mTracer = new NullTracer();
    
    /**
     * A class for exceptions that arise from a circular reference
     * in a table. This error means that some table A references a column
     * in table B, and that some column in table B references a column
     * in table A. <code>TableDependencyComparator</code> cannot determine
     * which of the two tables should be sorted first.
     */
    public static class CircularReferenceException extends IllegalStateException {
        public CircularReferenceException() {
            super();
        }
        public CircularReferenceException(String message) {
            super(message);
        }
    }
    
    /**
     * Create a new TableDependencyComparator
     */
    public TableDependencyComparator() {
        super();
    }
    
    public TableDependencyComparator(ITracerFactory tf)
    {
        // The tracer is created once per comparator, so every compare call logs under this one
        // category name.
        mTracer = tf.createTracer("jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.TableDependencyComparator");
    }

    /**
     * Tables with no foreign keys sort first; tables with foreign keys that nothing refers to sort
     * last. Between those, order follows the ancestor chain found through foreign keys, and
     * unrelated pairs are ordered by the depth of that chain.
     */
    public int compare(Object o1, Object o2) {
        // This check must come before the casts, so equal objects of any type return 0 without a
        // ClassCastException.
        if (o1.equals(o2)) {
            mTracer.trace("Equal: " + o1 + " and " + o2);
            return 0;
        }
        
        Table one = (Table)o1;
        Table other = (Table)o2;
        
        //save some calculation for later in case it is needed
        int oneForeignKeyCount = one.getForeignKeys().length;
        // The counts are read once here and reused by the rules below and by the trace output.
        int otherForeignKeyCount = other.getForeignKeys().length;
        int oneReferrerCount = one.getReferringForeignKeys().length;
        int otherReferrerCount = other.getReferringForeignKeys().length;
        if(mTracer.isTraceEnabled()) {
        	mTracer.trace("FK count=" + oneForeignKeyCount + 
        			      ", referring FK count=" + oneReferrerCount + 
        			      " for " + one.getName());
        	mTracer.trace("FK count=" + otherForeignKeyCount + 
      			      ", referring FK count=" + otherReferrerCount + 
      			      " for " + other.getName());
        }
        
        //1. Analyze foreign key dependencies
        //   a. tables without foreign keys precede those with foreign keys
        //   b. tables that no other table refers to come last
        //   c. otherwise order by ancestorship, asserting that there is no
        //      circular reference
        if (oneForeignKeyCount == 0 && otherForeignKeyCount == 0) {
            //neither has foreign keys, so order doesn't matter
            if(mTracer.isDebugEnabled())
                mTracer.debug("compare(" + one.getName() + ", " + 
                		other.getName() + ") returns 0 " +
                		"(neither depends on other tables)");
            return 0;
        }
        
        if (oneForeignKeyCount == 0) {
            //one has no FK's, but other does, so one precedes other
            if(mTracer.isDebugEnabled())
                mTracer.debug("compare(" + one.getName() + ", " + 
                		other.getName() + ") returns -1: " + one.getName() +
                		" doesn't depend on other tables");
            return -1;
        }
        
        if (otherForeignKeyCount == 0) {
            //other has no FK's, but one does, so other precedes one
            if(mTracer.isDebugEnabled())
                mTracer.debug("compare(" + one.getName() + ", " + 
                		other.getName() + ") returns 1: " + other.getName() +
                		" doesn't depend on other tables");
            return 1;
        }
        
        //both have foreign keys, so determine referring foreign key ordering
        if (oneReferrerCount == 0 && otherReferrerCount == 0) {
            // Neither table is referred to by another table, so their
            // position affects nothing
            if(mTracer.isDebugEnabled())
                mTracer.debug("compare(" + one.getName() + ", " + 
                		other.getName() + ") returns 0 " +
                		"(no other tables depend on these tables)");
            return 0;
        }
        
        if (oneReferrerCount == 0) {
            // one has no referring fks, but other does,
            // so one should go at the end of the table.
            if(mTracer.isDebugEnabled())
                mTracer.debug("compare(" + one.getName() + ", " + 
                		other.getName() + ") returns 1: no other tables depend on " +
                		one.getName());
            return 1;
        }
        
        if (otherReferrerCount == 0) {
            // other has no referring fks, but one does,
            // so other should go at the end of the table.
            if(mTracer.isDebugEnabled())
                mTracer.debug("compare(" + one.getName() + ", " + 
                		other.getName() + ") returns -1: no other tables depend on " +
                		other.getName());
            return -1;
        }
        
        // Get to this code, both tables have referring foreign keys
        // So we have to figure out which one is an ancestor and which one is a decendant
        // check if other is a decendant of one
        boolean createOtherFirst = isAncestor(other, one, new ArrayList());
        boolean createThisFirst = isAncestor(one, other, new ArrayList());

        // Both directions true means each table reaches the other through foreign keys, so no
        // order between them is valid.
        if (createThisFirst && createOtherFirst) {
            // Circular reference between two tables
            String myFullName = one.getSchema().getName() + "." + one.getName();
            String otherFullName = other.getSchema().getName() + "." + other.getName();
            throw new CircularReferenceException("Circular dependency between table "
                    + myFullName + " and table " + otherFullName 
                    + ": both have foreign keys that reference the other table.");
            
        } else if (createThisFirst) {
            // one is an ancestor of other
            if(mTracer.isDebugEnabled())
                mTracer.debug("compare(" + one.getName() + ", " + 
                		other.getName() + ") returns -1: " + one.getName() +
                		" is ancestor of " + other.getName());
            return -1;

        } else if (createOtherFirst) {
            // other is an ancestor of one
            if(mTracer.isDebugEnabled())
                mTracer.debug("compare(" + one.getName() + ", " + 
                		other.getName() + ") returns 1: " + other.getName() +
                		" is ancestor of " + one.getName());
            return 1;
            
        } else {
            // not ancestors, so order doesn't matter
            if(mTracer.isDebugEnabled())
                mTracer.debug("compare(" + one.getName() + ", " + 
                		other.getName() + ") orders by depth " +
                		"(no ancestorship)");

            // Both tables have foreign keys and referrers but neither reaches the other. They are
            // ordered by depth, which an ancestor always has less of than its descendants, so the
            // order stays transitive when a sort compares each of them with a third table.
            return getDepth(one) - getDepth(other);
        }
    }
    
    /**
     * Returns the alphabetical ordering of the two tables, based on full name
     * @param one first Table
     * @param other second Table
     * @return the alphabetical ordering of the two tables, based on full name
     */
    private int compareFullName(Table one, Table other) {
        // alphabetical by full name
        String myFullName = one.getSchema().getName() + "." + one.getName();
        String otherFullName = other.getSchema().getName() + "." + other.getName();
        // The full name is "schema.table", for example "APP.ORDERS". The comparison is
        // case-sensitive String ordering.
        return myFullName.compareTo(otherFullName);
    }
    
    /**
     * Compares the number of referring foreign keys in table one with the
     * number in table other.
     * @param one first Table
     * @param other second Table
     * @return negative number if one has more referring foreign keys than 
     *         other, 0 if tables have same number, positive number if other 
     *         has more referring foreign keys than one
     */
    private int compareReferrerCount(Table one, Table other) {
        //tables with more referring foreign keys come first
        int oneReferrerCount = one.getReferringForeignKeys().length;
        int otherReferrerCount = other.getReferringForeignKeys().length;
        // Subtraction cannot overflow because both counts are array lengths and so are never
        // negative. For example, 2 referrers against 5 gives 3, which puts the table with 5 first.
        return otherReferrerCount - oneReferrerCount;
    }
    
    /**
     * Returns the tables referenced by the foreign keys in table t
     * @param t Table to find parents for
     * @return array of parents
     */
    private Table[] getParents(Table t) {
        ForeignKey[] fks = t.getForeignKeys();
        List result = new ArrayList();
        for (int i = 0; i < fks.length; i++) {
            ForeignKey myKey = fks[i];
            // The same parent is added once for each foreign key that points to it, so the array
            // can hold duplicates, and it includes the table itself for a self-reference.
            result.add(myKey.getReferencedKey().getTable());
        }
        return (Table[])result.toArray(new Table[result.size()]);
    }
    
    /**
     * Returns the length of the longest foreign key chain from table t up to a table without
     * parents, self-references ignored
     * @param t Table to find the depth for
     * @return 0 for a table without parents, otherwise one more than its deepest parent
     */
    private int getDepth(Table t) {
        Table[] parents = getParents(t);
        int depth = 0;
        for (int i = 0; i < parents.length; i++) {
            if (!t.equals(parents[i])) {
                depth = Math.max(depth, getDepth(parents[i]) + 1);
            }
        }
        return depth;
    }
    
    /**
     * Returns true if ancestor is a parent of child, false otherwise.<p>
     * examples:<p>
     * <code>isAncestor(A, A)</code> throws an IllegalArgumentException<br>
     * <code>isAncestor(A, B)</code> returns true if B has a foreign key to
     * A.<br>
     * <code>isAncestor(A, C)</code> returns true if B has a foreign key to
     * A and C has a foreign key to B.
     * @param ancestor possible ancestor
     * @param child possible child
     * @param checked List of tables that have already been checked 
     * @return true if ancestor is a parent of child, false otherwise
     */
    private boolean isAncestor(Table ancestor, Table child, List checked) {
        // compare returns early for equal tables, so this check only matters if isAncestor is
        // called from somewhere else.
        if (ancestor.equals(child)) {
            throw new IllegalArgumentException("Cannot compare table to itself");
        }
        
        Table[] parents = getParents(child);
        // The child is recorded before its parents are scanned, so reaching it again on the same
        // path is treated as a cycle.
        checked.add(child);
        for (int i = 0; i < parents.length; i++) {
            if (child.equals(parents[i])) {
                mTracer.warn("Ignoring self-reference on table " + child.getSchema().getName()
                        + "." + child.getName());
                // A foreign key from a table to itself cannot affect ordering between tables, so
                // it is skipped rather than reported as a cycle.
                continue;
            } else if (checked.contains(parents[i])) {
                // we have a circular reference... throw a CircularReferenceException to 
                // let the user know.
            	mTracer.error(parents[i] + " is in the list " + checked);
            	throw new CircularReferenceException("Circular reference between "
                        + child.getSchema().getName() + "." + child.getName() 
                        + " and " + parents[i].getSchema().getName()
                        + "." + parents[i].getName());
                        
            }
            
            if (ancestor.equals(parents[i])) {
                return true;
            }
        }
        // All direct parents are checked before recursing, so a direct link is found without
        // walking any deeper.
        for (int i = 0; i < parents.length; i++) {
            if (!child.equals(parents[i]) && isAncestor(ancestor, parents[i], checked)) {
                return true;
            }
        }
        // The child is removed from the shared list when a branch finds no path. Sibling branches can then
        // revisit tables, for example a diamond A<-B, A<-C, B<-D, C<-D, without a false cycle
        // error.
        checked.remove(child);
        return false;
    }

}
