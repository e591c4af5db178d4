/*
 * Turns model objects into PostgreSQL statement text: COMMENT ON statements for tables, databases,
 * indexes and columns, and one CREATE TABLE statement whose primary, unique and foreign key
 * clauses appear only when the matching inline option in getConfig() is on. Identifiers, default
 * values, line separators and the configuration all come from the inherited AbstractSQLGenerator
 * helpers, so this class only decides clause order and punctuation. Index creation is handed to
 * the inherited unsorted-column variant, and statements end with a semicolon. isCastPattern tells
 * the inherited default-value handling whether a value holds a '::' cast. No state is kept between
 * calls apart from the shared compiled pattern.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import java.util.regex.Pattern;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.AbstractSQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Database;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DisconnectedChildException;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IRemarkable;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;

/**
 * Generates SQL for PostgreSQL using 7.2 syntax.
 * 
 */
public class Postgre_7_2_SQLGenerator extends AbstractSQLGenerator {

    /** Regular expression pattern for detecting cast expressions. */
    private static Pattern sCastPattern = Pattern.compile(".*::.*");

    /**
     * Returns null when the object or its remarks are null, or when the object is none of the four
     * handled types. A column whose getTable() is null throws DisconnectedChildException instead.
     * The instanceof checks run in order, and the first match picks the keyword written before the
     * identifier.
     */
    public String generateCommentOn(IRemarkable object) {
        if (object == null || object.getRemarks() == null) {
            return null;
        }
        String name = null;
        if (object instanceof Table) {
            name = new StringBuilder("TABLE ").append(createIdentifier((Table)object)).toString();
        } else if (object instanceof Database) {
            name = new StringBuilder("DATABASE ").append(createIdentifier((Database)object)).toString();
        } else if (object instanceof Index) {
            name = new StringBuilder("INDEX ").append(createIdentifier((Index)object)).toString();
        } else if (object instanceof DBColumn) {
            DBColumn column = (DBColumn)object;
            Table table = column.getTable();
            if (table == null) {
                throw new DisconnectedChildException(
                    new StringBuilder("Column ").append(column.getName()).append(" has no parent table").toString());
            }
            // A column is addressed through its parent table, as the table identifier, a dot, then
            // the column identifier.
            name = new StringBuilder("COLUMN ").append(createIdentifier(table)).append(".")
                .append(createIdentifier(column)).toString();
        } else {
            return null;
        }
        StringBuffer remarks = new StringBuffer();
        String raw = object.getRemarks();
        // Escapes the remark for a single-quoted SQL literal by doubling each apostrophe and
        // copying every other character unchanged; for example the remark it's is written as
        // 'it''s'.
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '\'') {
                remarks.append('\'');
            }
            remarks.append(c);
        }
        return new StringBuilder("COMMENT ON ").append(name).append(" IS '").append(remarks).append("'").toString();        
    }

    /**
     * {@inheritDoc}
     * Uses the index creation variant that does not emit column sort order.  
     */    
    @Override
    public String generateCreateIndexSql(Index index) {
        return generateCreateIndexSqlUnsortedColumns(index);
    }

    @Override
    public String generateCreateTableSql(Table table) {
        StringBuffer result = new StringBuffer();
        result.append("CREATE TABLE ");
        result.append(createIdentifier(table)).append(" (");
        ForeignKey[] foreignKeys = table.getForeignKeys();
        DBColumn[] columns = table.getColumns();
        for (int i = 0; i < columns.length; i++) {
            DBColumn column = columns[i];
            // The first column gets two spaces where later ones get a comma and a space, so every
            // column name starts at the same indent; with columns A and B the lines read "       A
            // ..." and "     , B ...".
            String comma = (i != 0)? ", " : "  ";                      
            result.append(getLineSeparator());
            result.append("     ").append(comma).append(createIdentifier(column)).append(' ');
            result.append(column.getDataTypeAsSQL());
            // An empty default string means no DEFAULT clause; otherwise createDefaultValue
            // supplies the literal text.
            if (column.getDefaultValue().length() != 0) {
                result.append(" DEFAULT ").append(createDefaultValue(column));
            }
            if (column.isMandatory()) {
                result.append(" NOT NULL");
            }
            // Single-column unique keys are written onto the column itself. The loop stops at the
            // first key whose only column equals this one, so at most one UNIQUE constraint is
            // added per column, and a unique column with no such key gets none here.
            if (getConfig().isInlineUniqueKey() && column.isUnique()) {               
                UniqueKey[] uks = table.getUniqueKeys();                
                for (int j = 0; j < uks.length; j++) {                    
                    DBColumn[] ukCols = uks[j].getColumns();
                    if (ukCols.length == 1 &&
                        ukCols[0].equals(column)) {
                        result.append(" CONSTRAINT ").append(createIdentifier(uks[j])).append(" UNIQUE");
                        break;
                    }
                }                
            }            
        }
        // The PRIMARY KEY clause is skipped for a key with no children, and its columns are listed
        // in the order getColumns returns them.
        if (getConfig().isInlinePrimaryKey() && table.getPrimaryKey().getChildCount() > 0) {
            result.append(getLineSeparator());
            result.append("     , PRIMARY KEY (");
            DBColumn[] pkColumns = table.getPrimaryKey().getColumns();
            for (int i = 0; i < pkColumns.length; i++) {
                if (i > 0) {
                    result.append(", ");
                }
                result.append(createIdentifier(pkColumns[i]));
            }
            result.append(')');
        }
        if (getConfig().isInlineUniqueKey()) {            
            UniqueKey[] uniqueKeys = table.getUniqueKeys();
            for (int i = 0; i < uniqueKeys.length; i++) {
                UniqueKey uniqueKey = uniqueKeys[i]; 
                DBColumn[] ukCols = uniqueKey.getColumns();
                if (ukCols.length == 1) {                    
                    // unique cases with only one column is already done in the simple column definition section                    
                    continue;
                }
                result.append(getLineSeparator());
                result.append("     , CONSTRAINT ").append(createIdentifier(uniqueKey)).append(" UNIQUE (");
                for (int j = 0; j < ukCols.length; j++) {
                    if (j > 0) {
                        result.append(", ");
                    }
                    result.append(createIdentifier(ukCols[j]));
                }
                result.append(')');
            }
        }
        if (getConfig().isInlineForeignKey()) {            
            for (int i = 0; i < foreignKeys.length; i++) {
                ForeignKey foreignKey = foreignKeys[i];
                result.append(getLineSeparator());                
                result.append("     , CONSTRAINT ").append(createIdentifier(foreignKey)).append(" FOREIGN KEY (");
                // Both column lists below walk the same ForeignKeyColumn array, so the n-th local
                // column is paired with the n-th referenced column.
                ForeignKeyColumn[] columnReferences = foreignKey.getForeignKeyColumns();
                for (int j = 0; j < columnReferences.length; j++) {
                    if (j > 0) {
                        result.append(", ");
                    }
                    result.append(createIdentifier(columnReferences[j].getColumn()));                    
                }
                result.append(')');
                result.append(getLineSeparator());
                result.append("                  REFERENCES ").append(createIdentifier(foreignKey.getReferencedKey().getTable())).append(" (");                
                for (int j = 0; j < columnReferences.length; j++) {
                    if (j > 0) {
                        result.append(", ");
                    }
                    result.append(createIdentifier(columnReferences[j].getReferencedColumn()));
                }
                result.append(')');
                // ON DELETE and ON UPDATE are written through the action's string form and left
                // out when the action is UNSPECIFIED.
                if (!foreignKey.getOnDelete().equals(ForeignKey.OnDelete.UNSPECIFIED)) {
                    result.append(" ON DELETE ").append(foreignKey.getOnDelete());
                }
                if (!foreignKey.getOnUpdate().equals(ForeignKey.OnUpdate.UNSPECIFIED)) {
                    result.append(" ON UPDATE ").append(foreignKey.getOnUpdate());
                }                
            }            
        }
        // The closing parenthesis goes on its own line; no terminator is added here, because
        // getStatementTerminator supplies it.
        result.append(getLineSeparator());
        result.append(')');
        return result.toString();
    }

    public String getStatementTerminator() {
        return ";";
    }

    @Override
    protected boolean isCastPattern(String value) {
        // matches() must cover the whole value, and the leading and trailing .* let '::' sit
        // anywhere, so a value such as '0'::integer counts as a cast; since '.' does not match
        // line terminators without DOTALL, a value spanning several lines does not match.
        return sCastPattern.matcher(value).matches();
    }
    
}
