package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import java.util.Comparator;

/**
 * A {@link java.util.Comparator} that orders columns in a UniqueKey based on
 * the order in which they appear in their table.
 */
public class UniqueKeyColumnComparator implements Comparator {
    
    private final Table mTable;

    /**
     * Create a new UniqueKeyColumnComparator that compares objects
     * based on their ordering in table.
     * @param table Table that provides ordering information
     */
    public UniqueKeyColumnComparator(Table table) {
        super();
        mTable = table;
    }

    public int compare(Object o1, Object o2) {
        DBColumn c1 = (DBColumn)o1;
        DBColumn c2 = (DBColumn)o2;
        
        final int index1 = mTable.getColumnIndex(c1);
        final int index2 = mTable.getColumnIndex(c2);
        
        // This gives positions in the table order. Columns not found may produce an index such as
        // -1 and so sort first; the subtraction cannot overflow for real positions.
        return index1 - index2;
    }

}
