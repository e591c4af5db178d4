/*
 * Extends the Firebird 1.0 dialect with the BIGINT type: it goes first in the available type list
 * and is the preferred mapping for Types.BIGINT, while other JDBC types fall back to the parent.
 * It also caps indexes per table at 256.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import java.sql.Types;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IRestrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Restrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.UnsupportedJdbcTypeException;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DataType;

/**
 * Database dialect for Firebird version 1.5.x.
 *
 */
public class Firebird_1_5_Dialect extends Firebird_1_0_Dialect {
    
    /**
     * Sized one larger than the parent's array to leave room for BIGINT.
     */
    protected static final DataType[] DATATYPES = new DataType[Firebird_1_0_Dialect.DATATYPES.length+1];
    
    static {
        
        // Copying at offset 1 keeps slot 0 free for BIGINT; this runs once, when the class is
        // initialized.
        System.arraycopy(Firebird_1_0_Dialect.DATATYPES, 0, DATATYPES, 1, Firebird_1_0_Dialect.DATATYPES.length);
        DATATYPES[0] = new DataType("BIGINT","BIGINT", Types.BIGINT, null, null); //$NON-NLS-1$ //$NON-NLS-2$        
    }

    /**
     * {@inheritDoc}
     */
    public DataType[] getAvailableDataTypes() {
        // Returns a new array, so callers cannot reorder or replace entries in the shared static
        // one.
        DataType result[] = new DataType[DATATYPES.length];
        System.arraycopy(DATATYPES, 0, result, 0, result.length);
        return result;            
    }

    /**
     * {@inheritDoc}     
     */
    public DataType getPreferredDataTypeForJdbcType(int jdbcType)
    throws UnsupportedJdbcTypeException {
        switch(jdbcType) {                                    
            case Types.BIGINT : return new DataType("BIGINT","BIGINT", Types.BIGINT, null, null); //$NON-NLS-1$ //$NON-NLS-2$
            default : return super.getPreferredDataTypeForJdbcType(jdbcType);                         
        }
    }

    /**
     * {@inheritDoc}
     */
    public IRestrictions getRestrictions() {
        // The cast requires the parent to return a Restrictions instance; otherwise it throws
        // ClassCastException.
        Restrictions result = (Restrictions) super.getRestrictions();
        //the maximum number of indices on a table is 256
        //in Firebird
        result.setMaxIndexesInTable(256);
        return result;
    }

}
