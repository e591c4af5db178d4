/*
 * Extends the PostgreSQL 7.2 generator with support for domains. COMMENT ON also accepts Domain
 * objects and qualifies index names with their table's schema, and CREATE TABLE can declare a
 * column by its domain name instead of its data type. When a column is written through its domain,
 * only the settings where the column differs from the domain are added, so the domain's own
 * default and NOT NULL rule are not repeated. The rest of CREATE TABLE, with its primary, unique
 * and foreign key clauses under the same inline options, is built as in the parent class, and the
 * terminator, index SQL and cast check are inherited.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Database;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DisconnectedChildException;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Domain;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IRemarkable;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;

/**
 * Generates SQL for PostgreSQL using 7.3 syntax.
 * 
 */
public class Postgre_7_3_SQLGenerator extends Postgre_7_2_SQLGenerator {

    /**
     * Same null and unsupported-type rules as the parent: a null object or remarks, or any type
     * not tested below, yields null, and a column without a table throws
     * DisconnectedChildException. Domain is tested before Index and DBColumn, and apostrophes in
     * the remark are doubled the same way.
     */
    @Override
    public String generateCommentOn(IRemarkable object) {
        if (object == null || object.getRemarks() == null) {
            return null;
        }
        String name = null;
        if (object instanceof Table) {
            Table t = (Table)object;
            name = new StringBuilder("TABLE ").append(createIdentifier(t)).toString();
        } else if (object instanceof Database) {
            name = new StringBuilder("DATABASE ").append(createIdentifier((Database)object)).toString();
        } else if (object instanceof Domain) {
            name = new StringBuilder("DOMAIN ").append(createIdentifier((Domain)object)).toString();     
        } else if (object instanceof Index) {
            // indexes are qualified with the schema of their table
            Index i = (Index)object;
            // The schema comes from i.getTable().getSchema(), so the index has to belong to a
            // table; the result reads INDEX schema.index.
            name = new StringBuilder("INDEX ").append(createIdentifier(i.getTable().getSchema())).append(".")
            .append(createIdentifier((Index)object)).toString();
        } else if (object instanceof DBColumn) {
            DBColumn column = (DBColumn)object;
            Table table = column.getTable();
            if (table == null) {
                throw new DisconnectedChildException(
                    new StringBuilder("Column ").append(column.getName()).append(" has no parent table").toString());
            }
            name = new StringBuilder("COLUMN ").append(createIdentifier(table)).append(".")
                .append(createIdentifier(column)).toString();
        } else {
            return null;
        }
        StringBuffer remarks = new StringBuffer();
        String raw = object.getRemarks();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '\'') {
                remarks.append('\'');
            }
            remarks.append(c);
        }
        return new StringBuilder("COMMENT ON ").append(name).append(" IS '").append(remarks).append("'").toString();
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
			String comma = (i != 0) ? ", " : "  ";
			result.append(getLineSeparator());
			result.append("     ").append(comma).append(
					createIdentifier(column)).append(' ');
			// Both the configuration option and the column's domain link are needed to take the
			// domain branch; otherwise the column is written with its plain data type as in 7.2.
			// The domain name is appended as getName returns it, without going through
			// createIdentifier.
			if (getConfig().isUseDomainsInCreateTableIfSupported()
					&& column.isDomainBased()) {
				// this is the code supporting CREATE TABLE statements
				// using domain defintions
				result.append(column.getDomain().getName());
				// Example: a domain default of 0 with a column default of 0 writes nothing, a
				// column default of 1 writes DEFAULT with the column's value, and an empty column
				// default writes nothing whatever the domain holds.
				if (!column.getDomain().getDefaultValue().equals(
						column.getDefaultValue())
						&& column.getDefaultValue().length() != 0) {
					// the default value is set only if it's different from the
					// default value at the Domain level
					result.append(" DEFAULT ").append(
							createDefaultValue(column));
				}
				// Taken together, the two checks write NOT NULL only for a mandatory column on a
				// non-mandatory domain; a non-mandatory column on a mandatory domain adds nothing.
				if (column.getDomain().isMandatory() != column.isMandatory()
						&& column.isMandatory()) {
					// adds the NOT NULL constraint if it isn't declared at the
					// Domain level
					result.append(" NOT NULL");
				}
			} else {
				// not using domains in CREATE TABLE statements
				result.append(column.getDataTypeAsSQL());
				if (column.getDefaultValue().length() != 0) {
					result.append(" DEFAULT ").append(
							createDefaultValue(column));
				}
				if (column.isMandatory()) {
					result.append(" NOT NULL");
				}
			}
			// Single-column unique keys go onto the column definition, first matching key only;
			// multi-column ones are written after the primary key by the loop further down.
			if (getConfig().isInlineUniqueKey() && column.isUnique()) {
				UniqueKey[] uks = table.getUniqueKeys();
				for (int j = 0; j < uks.length; j++) {
					DBColumn[] ukCols = uks[j].getColumns();
					if (ukCols.length == 1 && ukCols[0].equals(column)) {
						result.append(" CONSTRAINT ").append(
								createIdentifier(uks[j]))
								.append(" UNIQUE");
						break;
					}
				}
			}
		}
		// Skipped when the key has no children, so a table without primary key columns gets no
		// empty clause.
		if (getConfig().isInlinePrimaryKey()
				&& table.getPrimaryKey().getChildCount() > 0) {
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
					// unique cases with only one column is already done in the
					// simple column definition section
					continue;
				}
				result.append(getLineSeparator());
				result.append("     , CONSTRAINT ").append(
						createIdentifier(uniqueKey)).append(
						" UNIQUE (");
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
				result.append("     , CONSTRAINT ").append(
						createIdentifier(foreignKey)).append(
						" FOREIGN KEY (");
				// The local and referenced column lists are both read from this array, which keeps
				// them paired by position.
				ForeignKeyColumn[] columnReferences = foreignKey
						.getForeignKeyColumns();
				for (int j = 0; j < columnReferences.length; j++) {
					if (j > 0) {
						result.append(", ");
					}
					result.append(createIdentifier(columnReferences[j]
							.getColumn()));
				}
				result.append(')');
				result.append(getLineSeparator());
				result.append("                  REFERENCES ");
				result.append(createIdentifier(foreignKey.getReferencedKey()
						.getTable()));
				result.append(" (");
				for (int j = 0; j < columnReferences.length; j++) {
					if (j > 0) {
						result.append(", ");
					}
					result.append(createIdentifier(columnReferences[j]
							.getReferencedColumn()));
				}
				result.append(')');
				// UNSPECIFIED actions are left out; any other action is written through its string
				// form.
				if (!foreignKey.getOnDelete().equals(
						ForeignKey.OnDelete.UNSPECIFIED)) {
					result.append(" ON DELETE ").append(
							foreignKey.getOnDelete());
				}
				if (!foreignKey.getOnUpdate().equals(
						ForeignKey.OnUpdate.UNSPECIFIED)) {
					result.append(" ON UPDATE ").append(
							foreignKey.getOnUpdate());
				}
			}
		}
		// No terminator here; the inherited getStatementTerminator adds the semicolon.
		result.append(getLineSeparator());
		result.append(')');
		return result.toString();
	}

}
