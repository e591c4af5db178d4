/*
 * Builds HSQLDB DDL text. It produces DROP TABLE with IF EXISTS after the name, CREATE INDEX, and
 * a CREATE TABLE statement that holds column definitions plus, depending on the config flags,
 * inline unique and foreign key constraints. Names are written through the inherited
 * createIdentifier. Whether the table has an identity column decides where the primary key goes:
 * on each key column, or in a table-level clause. Comments and ALTER TABLE primary key statements
 * return null, because keys live inside CREATE TABLE. The last generated key is read with CALL
 * IDENTITY().
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import java.sql.Types;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.AbstractSQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IRemarkable;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ITableDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IndexColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.PrimaryKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;

/**
 * SQL generator for the HSQLDB database (v1.7.0 and onwards).
 */
public class HSQLDB_1_7_0_SQLGenerator extends AbstractSQLGenerator {

    /**
     * {@inheritDoc}
     */
    @Override
    public String generateDropTableSql(ITableDescriptor table) {
        // HSQLDB takes IF EXISTS after the table name, so a table X gives "DROP TABLE X IF
        // EXISTS".
        final StringBuffer result = new StringBuffer();
        result.append("DROP TABLE ");
        result.append(createIdentifier(table));
        result.append(" IF EXISTS");
        return result.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String generateCreateIndexSql(final Index index) {
        // Both checks throw before any text is built, so a null table never reaches
        // createIdentifier.
        if (index == null) {
            throw new NullPointerException("Cannot generate CREATE INDEX sql for a null index");
        }
        if (index.getTable() == null) {
            throw new NullPointerException("The specified Index has a null Table.");
        }
        final StringBuffer result = new StringBuffer();

        result.append("CREATE ");
        if (index.isUnique()) {
            result.append("UNIQUE ");
        }
        result.append("INDEX ");
        result.append(createIdentifier(index));
        result.append(" ON ");
        result.append(createIdentifier(index.getTable()));
        result.append(" (");
        final IndexColumn[] indexColumns = index.getIndexColumns();
        // Columns are joined with ", " in array order; an empty array gives "()".
        for (int j = 0; j < indexColumns.length; j++) {
            if (j > 0) {
                result.append(", ");
            }
            result.append(createIdentifier(indexColumns[j].getColumn()));
        }
        result.append(')');
        return result.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String generateCreateTableSql(final Table table) {
        final StringBuffer result = new StringBuffer();
        result.append("CREATE TABLE ");
        result.append(createIdentifier(table)).append(" (");
        final DBColumn[] columns = table.getColumns();

        // Does the table have an identity column?
        boolean hasIdentityColumn = false;

        // This first pass runs before any column is written, because the primary key placement for
        // every column depends on whether any column is auto-increment.
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].isAutoIncrement()) {
                hasIdentityColumn = true;
                break;
            }
        }
        for (int i = 0; i < columns.length; i++) {
            final DBColumn column = columns[i];

            // Leading-comma layout: the first column gets two spaces in place of ", " so that all
            // names line up.
            String comma = (i != 0) ? ", " : "  ";
            result.append(getLineSeparator());
            result.append("     ").append(comma).append(createIdentifier(column)).append(' ');
            result.append(column.getDataTypeAsSQL());
            if (column.isWithDefault()) {
                result.append(" DEFAULT");
                String defaultValue = createDefaultValue(column);
                if (defaultValue.length() != 0) {
                    // A value not ending in a single quote is wrapped, so 0 becomes '0'; an
                    // already quoted 'abc' is kept as is.
                    if (!defaultValue.endsWith("'")) {
                        defaultValue = "'" + defaultValue + "'";
                    }
                    result.append(' ').append(defaultValue);
                } else {
                    // Default value wasn't specified
                    if (column.getDataType().getJdbcType() == Types.TIME) {
                        result.append(" 'CURRENT_TIME'");
                    }
                    else if (column.getDataType().getJdbcType() == Types.TIMESTAMP) {
                        result.append(" 'CURRENT_TIMESTAMP'");
                    }
                    else if (column.getDataType().getJdbcType() == Types.DATE) {
                        result.append(" 'CURRENT_DATE'");
                    }
                    else {
                        result.append("'Missing Default Value!'");
                        new IllegalArgumentException("Default value of column " + column.getName() + " is not specified.").printStackTrace();
                    }
                }
            }
            if (column.isMandatory()) {
                result.append(" NOT NULL");
            }
            if (column.isAutoIncrement()) {
                result.append(" IDENTITY");
            }
            // With an identity column, each primary key column is marked inline and the
            // table-level PRIMARY KEY clause below is skipped; the two branches never both emit
            // the key.
            if (hasIdentityColumn && column.isPrimaryKey()) {
                result.append(" PRIMARY KEY");
            }
        }
        // Unique keys become named constraints in this statement only when the config asks for
        // inline unique keys.
        if (getConfig().isInlineUniqueKey()) {

            // Create the unique keys, if requested
            final UniqueKey[] uniqueKeys = table.getUniqueKeys();
            for (int i = 0; i < uniqueKeys.length; i++) {
                UniqueKey uniqueKey = uniqueKeys[i];
                DBColumn[] ukCols = uniqueKey.getColumns();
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
        // Without an identity column, a non-empty key becomes one clause; a composite key on A and
        // B gives ", PRIMARY KEY (A, B)".
        if (!hasIdentityColumn && table.getPrimaryKey().getChildCount() > 0) {
            result.append(getLineSeparator());
            result.append("     , PRIMARY KEY (");
            final DBColumn[] pkColumns = table.getPrimaryKey().getColumns();
            for (int i = 0; i < pkColumns.length; i++) {
                if (i > 0) {
                    result.append(", ");
                }
                result.append(createIdentifier(pkColumns[i]));
            }
            result.append(')');
        }
        if (getConfig().isInlineForeignKey()) {

            // Create the foreign keys
            final ForeignKey[] foreignKeys = table.getForeignKeys();
            for (int i = 0; i < foreignKeys.length; i++) {
                ForeignKey foreignKey = foreignKeys[i];
                result.append(getLineSeparator());
                result.append("     , CONSTRAINT ").append(createIdentifier(foreignKey)).append(" FOREIGN KEY (");
                ForeignKeyColumn[] columnReferences = foreignKey.getForeignKeyColumns();
                // Both loops walk the same columnReferences array, so local and referenced columns
                // stay paired by position.
                for (int j = 0; j < columnReferences.length; j++) {
                    if (j > 0) {
                        result.append(", ");
                    }
                    result.append(createIdentifier(columnReferences[j].getColumn()));
                }
                result.append(')');
                result.append(getLineSeparator());
                result.append("                  REFERENCES ");
                result.append(createIdentifier(foreignKey.getReferencedKey().getTable()));
                result.append(" (");
                for (int j = 0; j < columnReferences.length; j++) {
                    if (j > 0) {
                        result.append(", ");
                    }
                    result.append(createIdentifier(columnReferences[j].getReferencedColumn()));
                }
                result.append(')');
                // An action is written only when it is not UNSPECIFIED, using the enum value's
                // string form.
                if (!foreignKey.getOnDelete().equals(ForeignKey.OnDelete.UNSPECIFIED)) {
                    result.append(" ON DELETE ").append(foreignKey.getOnDelete());
                }
                if (!foreignKey.getOnUpdate().equals(ForeignKey.OnUpdate.UNSPECIFIED)) {
                    result.append(" ON UPDATE ").append(foreignKey.getOnUpdate());
                }
            }

        }
        // The closing parenthesis goes on its own line, after the last column or constraint.
        result.append(getLineSeparator());
        result.append(')');
        return result.toString();
    }

    /**
     * {@inheritDoc}
     */
    public String getStatementTerminator() {
        return ";";
    }

    /**
     * No COMMENT ON statement is generated for HSQLDB, so this method always returns null.
     */
    public String generateCommentOn(final IRemarkable object) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String generateAlterTableAddPrimaryKeySql(final PrimaryKey pk) {
        // Primary keys are declared within CREATE TABLE
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String generateGetInsertID(final ITableDescriptor table) {
        // The table argument is ignored; the same call is returned for every table.
        return "CALL IDENTITY()";
    }

}
