/*
 * Builds Firebird 1.0 DDL text for CREATE INDEX and CREATE TABLE from the model objects. The index
 * method rejects a null index, a null table or an empty column list before it returns anything. It
 * then writes one sort direction for the whole index. The table method writes the column
 * definitions, substituting the domain name for the data type when configured. After the columns
 * come a named primary key constraint, unique keys of other than one column, and foreign keys,
 * each behind its own config flag. Remarks yield null, and statements end with a semicolon.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.AbstractSQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IRemarkable;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IndexColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;

/**
 * SQL generator for Firebird 1.0.
 *
 */
public class Firebird_1_0_SQLGenerator extends AbstractSQLGenerator {

	/**
	 * Returns null for every object, so no comment statement is emitted for Firebird.
	 */
	public String generateCommentOn(IRemarkable object) {
		// Not supported in Firebird
		return null;
	}
	
    /**
     * {@inheritDoc}
     */
    public String generateCreateIndexSql(Index index) {
        // Both null checks throw before any text is built, and the message includes the index's
        // string form for diagnosis.
        if (index==null) {
            throw new NullPointerException("Cannot generate CREATE INDEX sql for a null index"); //$NON-NLS-1$
		}
        
        if (index.getTable()==null) {
            throw new NullPointerException(
                "The specified Index has a null Table. "+index); //$NON-NLS-1$
		}
        StringBuffer result = new StringBuffer();
        result.append("CREATE ");//$NON-NLS-1$         
        if (index.isUnique()) {
		    result.append("UNIQUE "); //$NON-NLS-1$
		}        

        IndexColumn []indexColumns = index.getIndexColumns();
        // An empty index is rejected here, after "CREATE " and maybe "UNIQUE " were already
        // appended; the partial buffer is simply dropped.
        if (indexColumns.length==0) {
            throw new IllegalStateException(
            "Cannot generate CREATE INDEX sql for an empty index "+index); //$NON-NLS-1$
        }

        // Only the first column's direction is read, and it is placed before INDEX as one keyword
        // for the whole index; with a first column of "DESC" the text begins "CREATE UNIQUE DESC
        // INDEX". Any other value writes no direction.
        if (indexColumns[0].getAscOrDesc().equals("ASC")) { //$NON-NLS-1$
		    result.append("ASC "); //$NON-NLS-1$
        } else if (indexColumns[0].getAscOrDesc().equals("DESC")) { //$NON-NLS-1$
            result.append("DESC "); //$NON-NLS-1$
        }
        
        //index name 
        result.append("INDEX "); //$NON-NLS-1$
        result.append(createIdentifier(index));
        result.append(" ON "); //$NON-NLS-1$
        result.append(createIdentifier(index.getTable()));                    
        result.append(" ("); //$NON-NLS-1$
        // Only column identifiers are listed; per-column directions after the first are not
        // written.
        for (int j=0; j<indexColumns.length; j++) {                    
            if (j>0) {
                result.append(", "); //$NON-NLS-1$
			}
            DBColumn column = indexColumns[j].getColumn();
            result.append(createIdentifier(column));
        }   
        result.append(')');
        return result.toString();
    }    
	
    /**
     * {@inheritDoc}
     */
    public String generateCreateTableSql(Table table) {        
        StringBuffer result = new StringBuffer();
        
        result.append("CREATE TABLE ");//$NON-NLS-1$
        //table name
        result.append(createIdentifier(table)).append(" ("); //$NON-NLS-1$
        DBColumn[] columns = table.getColumns();
        for (int i=0; i<columns.length; i++) {
            DBColumn column = columns[i];
            String comma = (i != 0) ? ", " : "  ";//$NON-NLS-1$ //$NON-NLS-2$
            result.append(getLineSeparator());
            result.append("     ").append(comma).append(createIdentifier(column)).append(' ');//$NON-NLS-1$
            //datatype 
            if (getConfig().isUseDomainsInCreateTableIfSupported() && column.isDomainBased()) {
                result.append(column.getDomain().getName());

                // The column default must both differ from the domain's and be non-empty, so an
                // empty column default never overrides a domain default.
                if (!column.getDomain().getDefaultValue().equals(column.getDefaultValue())
                        && column.getDefaultValue().length()!=0) {
                    result.append(" DEFAULT ").append(createDefaultValue(column)); //$NON-NLS-1$
                }
                // NOT NULL is added only when the column is mandatory and the domain is not; a
                // mandatory domain with an optional column writes nothing, so nullability comes
                // from the domain.
                if (column.getDomain().isMandatory()!=column.isMandatory()
                        && column.isMandatory()) {
                    result.append(" NOT NULL"); //$NON-NLS-1$
                }                
            } else {
                result.append(column.getDataTypeAsSQL());
                // DEFAULT is written before NOT NULL, the same order as the domain branch.
                if (column.getDefaultValue().length()!=0) {
                	result.append(" DEFAULT ").append(createDefaultValue(column)); //$NON-NLS-1$
            	}
                if (column.isMandatory()) {
                    result.append(" NOT NULL");//$NON-NLS-1$
                }
            }
            
            //inline unique can only be created with a single column unique key
            if (getConfig().isInlineUniqueKey()) {
                if (column.isUnique()) {
                    UniqueKey uks[] = table.getUniqueKeys();
                    for (int j=0; j<uks.length; j++) {
                        DBColumn[] ukCols = uks[j].getColumns();
                        if (ukCols.length == 1 && ukCols[0].equals(column)) {
                            result.append(" CONSTRAINT ").append(createIdentifier(uks[j])) //$NON-NLS-1$ 
							.append(" UNIQUE"); //$NON-NLS-1$
                            break;
                        }
                    }
                }
            }
        }
                
        // Unlike the unique and foreign key clauses, this one is skipped when the primary key has
        // no children; when present, it is named through createIdentifier on the key.
        if (getConfig().isInlinePrimaryKey()) {
            if (table.getPrimaryKey().getChildCount()>0) {
                result.append(getLineSeparator());
                result.append("     , CONSTRAINT ").append(createIdentifier(table.getPrimaryKey())) //$NON-NLS-1$ 
                .append(" PRIMARY KEY ("); //$NON-NLS-1$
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
        
        //multi-column unique keys that haven't been created inline with a column
        if (getConfig().isInlineUniqueKey()) {
            UniqueKey uniqueKeys[] = table.getUniqueKeys();            
            for (int i=0; i<uniqueKeys.length; i++) {
                UniqueKey uniqueKey = uniqueKeys[i];
                DBColumn[] ukCols = uniqueKey.getColumns();
                // Keys with exactly one column are handled in the column loop above, so this pass
                // writes all others, including any with zero columns.
                if (ukCols.length != 1) {
                    result.append(getLineSeparator());
                    result.append("     , CONSTRAINT ").append(createIdentifier(uniqueKey)) //$NON-NLS-1$ 
					.append(" UNIQUE ("); //$NON-NLS-1$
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
            ForeignKey[] foreignKeys = table.getForeignKeys();
            for (int i=0; i<foreignKeys.length; i++) {
                ForeignKey foreignKey = foreignKeys[i];
                result.append(getLineSeparator());
                result.append("     , CONSTRAINT ").append(createIdentifier(foreignKey)) //$NON-NLS-1$ 
				.append(" FOREIGN KEY ("); //$NON-NLS-1$
                // Local and referenced column lists are both read from this array in the same
                // order, so the nth local column pairs with the nth referenced one.
                ForeignKeyColumn columnReferences[] = foreignKey.getForeignKeyColumns();
                for (int j=0; j<columnReferences.length; j++) {
                    if (j>0) {
                        result.append(", "); //$NON-NLS-1$
					}
                    result.append(createIdentifier(columnReferences[j].getColumn()));
                }   
                result.append(')');
                result.append(getLineSeparator());
                //reference section
                result.append("                  REFERENCES ");//$NON-NLS-1$
                result.append(createIdentifier(foreignKey.getReferencedKey().getTable()));
                result.append(" ("); //$NON-NLS-1$
                for (int j=0; j<columnReferences.length; j++) {
                    if (j>0) {
                        result.append(", "); //$NON-NLS-1$
					}                    
                    result.append(createIdentifier(columnReferences[j].getReferencedColumn()));
                }
                result.append(')');
                // UNSPECIFIED leaves out the action clause; other values are appended through
                // their string form.
                if (!foreignKey.getOnDelete().equals(ForeignKey.OnDelete.UNSPECIFIED)) {
                    result.append(" ON DELETE ").append(foreignKey.getOnDelete()); //$NON-NLS-1$
				}
                if (!foreignKey.getOnUpdate().equals(ForeignKey.OnUpdate.UNSPECIFIED)) {
                    result.append(" ON UPDATE ").append(foreignKey.getOnUpdate()); //$NON-NLS-1$
                }
            }
        }
        // No terminator is appended; getStatementTerminator supplies the semicolon.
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
