/*
 * Builds Cloudscape CREATE TABLE text from a Table model by appending to one StringBuffer in a
 * fixed order. Column definitions come first. Then, each behind its own config flag, come the
 * primary key, the unique keys that span other than one column, and the foreign keys. Every clause
 * after the first column starts a new line with a leading comma. Remarks produce no statement
 * here, and statements end with a semicolon.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.AbstractSQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IRemarkable;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;

/**
 * SQL DDL generator for Cloudscape (TM) database engine version 10.x
 *
 */
public class Cloudscape_10_0_SQLGenerator extends AbstractSQLGenerator {
	
	/**
	 * Returns null for every object, so this dialect produces no comment statement at all.
	 */
	public String generateCommentOn(IRemarkable object) {
		// Not supported in Cloudscape
		return null;
	}
	
    /**
     * {@inheritDoc}
     */
    public String generateCreateTableSql(Table table) {        
        
        StringBuffer result = new StringBuffer();
        
        result.append("CREATE TABLE ");//$NON-NLS-1$
        //table name        
        result.append(createIdentifier(table)).append(" ("); //$NON-NLS-1$

        // Fetched before the column loop, but only read when inline foreign keys are enabled.
        ForeignKey[] foreignKeys = table.getForeignKeys();
        DBColumn[] columns = table.getColumns();
        for (int i=0; i<columns.length; i++) {
            result.append(getLineSeparator());
            DBColumn column = columns[i];
            // The first column gets two spaces where later ones get ", ", so names line up under a
            // leading-comma layout; with columns A and B the lines read "       A ..." and "     ,
            // B ...".
            String comma = (i != 0) ? ", " : "  ";//$NON-NLS-1$ //$NON-NLS-2$
            result.append("     ").append(comma).append(createIdentifier(column)).append(' ');//$NON-NLS-1$
            //datatype 
            result.append(column.getDataTypeAsSQL());
            if (column.isMandatory()) {
                result.append(" NOT NULL");//$NON-NLS-1$
            }
            // WITH DEFAULT is written whenever the flag is set, even if there is no default value;
            // the value itself follows only when createDefaultValue returns non-empty text, and
            // that method is called twice.
            if (column.isWithDefault()) {
                result.append(" WITH DEFAULT");//$NON-NLS-1$
                if (createDefaultValue(column).length()!=0) {
                    result.append(' ').append(createDefaultValue(column));
            	}
            }
            if (column.isAutoIncrement()) {
                result.append(" GENERATED ALWAYS AS IDENTITY");//$NON-NLS-1$
            }
            // Unique keys that span several columns are written after the column list instead;
            // this pass only covers a column whose isUnique() is true.
            if (getConfig().isInlineUniqueKey()) {
                if (column.isUnique()) {
	                // inline unique only for a single column unique key
	                UniqueKey uks[] = table.getUniqueKeys();
	                for (int j=0; j<uks.length; j++) {
	                    DBColumn[] ukCols = uks[j].getColumns();
	                	// Only a key whose sole column is this one matches, and the break keeps it
	                	// to at most one UNIQUE constraint per column.
	                	if (ukCols.length == 1 && ukCols[0].equals(column)) {
	                	    result.append(" CONSTRAINT ").append(createIdentifier(uks[j])).append(" UNIQUE");                     //$NON-NLS-1$ //$NON-NLS-2$
	                		break;
	                	}
	                }
                }
            }
        }
        
        // The constraint is left unnamed here, and a primary key with no children produces no
        // clause.
        if (getConfig().isInlinePrimaryKey()) {
            if (table.getPrimaryKey().getChildCount() > 0) {
                result.append(getLineSeparator());
                result.append("     , PRIMARY KEY ("); //$NON-NLS-1$
                DBColumn[] pkColumns = table.getPrimaryKey().getColumns();
                for (int i=0; i<pkColumns.length; i++) {                    
                    if (i>0) {
                        result.append(", "); //$NON-NLS-1$
					}
                    result.append(createIdentifier(pkColumns[i]));
                }
                result.append(')'); 
            }
        }
        //add multi-column unique constraints
        if (getConfig().isInlineUniqueKey()) {
            UniqueKey uniqueKeys[] = table.getUniqueKeys();            
            for (int i=0; i<uniqueKeys.length; i++) {
                UniqueKey uniqueKey = uniqueKeys[i];
	            DBColumn[] ukCols = uniqueKey.getColumns();
	        	// Every key whose column count is not exactly one is written here, including a key
	        	// with zero columns; single-column keys are left to the column pass.
	        	if (ukCols.length != 1) {
	                    result.append(getLineSeparator());
	                    result.append("     , CONSTRAINT ").append(createIdentifier(uniqueKey)).append(" UNIQUE ("); //$NON-NLS-1$ //$NON-NLS-2$
	                	for (int j=0; j<ukCols.length; j++) {
      	                    if (j>0) {
        	                    result.append(", "); //$NON-NLS-1$
	        				}
	                        result.append(createIdentifier(ukCols[j]));
	                	}
	                    result.append(')');
	        	}
            }
        }

        if (getConfig().isInlineForeignKey()) {
            for (int i=0; i<foreignKeys.length; i++) {
                ForeignKey foreignKey = foreignKeys[i];
                result.append(getLineSeparator());
                result.append("     , CONSTRAINT ").append(createIdentifier(foreignKey)).append(" FOREIGN KEY ("); //$NON-NLS-1$ //$NON-NLS-2$
                ForeignKeyColumn columnReferences[] = foreignKey.getForeignKeyColumns();
                // Local and referenced column lists both come from the same ForeignKeyColumn array
                // in the same order, so the pairs line up by position.
                for (int j=0; j<columnReferences.length; j++) {
                    if (j>0) {
                        result.append(", "); //$NON-NLS-1$
					}
                    result.append(createIdentifier(columnReferences[j].getColumn()));                            
                }   
                result.append(')');
                result.append(getLineSeparator());
                //reference section
                result.append("                  REFERENCES "); //$NON-NLS-1$
                result.append(createIdentifier(foreignKey.getReferencedKey().getTable()));
                result.append(" ("); //$NON-NLS-1$
                for (int j=0; j<columnReferences.length; j++) {
                    if (j>0) {
                        result.append(", "); //$NON-NLS-1$
					}                    
                    result.append(createIdentifier(columnReferences[j].getReferencedColumn()));
                }
                result.append(')');
                // The enum value is appended through its string form; UNSPECIFIED leaves the
                // clause out entirely.
                if (!foreignKey.getOnDelete().equals(ForeignKey.OnDelete.UNSPECIFIED)) {
	                result.append(" ON DELETE ").append(foreignKey.getOnDelete()); //$NON-NLS-1$
				}
                if (!foreignKey.getOnUpdate().equals(ForeignKey.OnUpdate.UNSPECIFIED)) {
	                result.append(" ON UPDATE ").append(foreignKey.getOnUpdate()); //$NON-NLS-1$
                }
            }
        }
        // The closing parenthesis goes on its own line, and no terminator is added here;
        // getStatementTerminator supplies it.
        result.append(getLineSeparator());
        result.append(')');
        
        return result.toString();
    }

    /**
     * {@inheritDoc}
     */
    public String getStatementTerminator() {
        return ";"; //$NON-NLS-1$
    }
}
