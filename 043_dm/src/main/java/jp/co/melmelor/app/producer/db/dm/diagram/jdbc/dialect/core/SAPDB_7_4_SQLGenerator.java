/*
 * Produces SAP DB 7.4 statement text: COMMENT ON for tables, foreign keys, indexes, domains and
 * columns, CREATE DOMAIN, and CREATE TABLE with optional inline primary, unique and foreign key
 * clauses chosen by getConfig(). It relies on the inherited AbstractSQLGenerator helpers for
 * identifiers, default values and line separators. Unlike the PostgreSQL generators above, every
 * unique key, single-column ones included, goes into the table constraint section. NOT NULL is
 * written before DEFAULT, foreign keys carry no ON UPDATE, and statements are separated by a line
 * holding only //.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.AbstractSQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DisconnectedChildException;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Domain;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IRemarkable;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;

/**
 * Generates SQL for SAP DB 7.4.
 * 
 */
public class SAPDB_7_4_SQLGenerator extends AbstractSQLGenerator {

    /**
     * Returns null for a null object, null remarks or any type not matched below, Database
     * included; a column without a parent table throws DisconnectedChildException. Foreign keys
     * are named through their table as table.key, and indexes as index ON table.
     */
    public String generateCommentOn(IRemarkable object) {
        if (object == null || object.getRemarks() == null) {
            return null;
        }
        String name = null;
        if (object instanceof Table) {
        	Table t = (Table) object;
        	name = new StringBuilder("TABLE ").append(createIdentifier(t)).toString();
        } else if (object instanceof ForeignKey) {
            ForeignKey fk = (ForeignKey)object;
            name = new StringBuilder("FOREIGN KEY ").append(createIdentifier(fk.getTable())).append(".")
                .append(createIdentifier((ForeignKey)object)).toString();
        } else if (object instanceof Index) {
        	Index i = (Index) object;
            name = new StringBuilder("INDEX ").append(createIdentifier(i)).append(" ON ")
                .append(createIdentifier(i.getTable())).toString();
        } else if (object instanceof Domain) {
        	Domain domain = (Domain) object;
        	name = new StringBuilder("DOMAIN ").append(createIdentifier(domain)).toString();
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
        // Each apostrophe is doubled so the remark stays inside the quoted literal; it's is
        // written as 'it''s'.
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
	 * Creates SQL CREATE DOMAIN statement for a domain
	 */
	@Override
	public String generateCreateDomainSql(Domain domain) {
		// A null domain fails at once with a message, before any text is built.
		if (domain == null)
			throw new NullPointerException(
					"Cannot generate CREATE DOMAIN sql for a null domain");
		StringBuffer result = new StringBuffer();
		result.append("CREATE DOMAIN ");
		result.append(createIdentifier(domain));
		result.append(' ');
		result.append(domain.getDataTypeAsSQL());
		// Example: a domain with a non-empty default and isMandatory true gives CREATE DOMAIN, the
		// name, the type, DEFAULT with its value, then CHECK VALUE NOT NULL with a trailing space;
		// with an empty default and not mandatory, only the name and type are written.
		if (domain.getDefaultValue().length() > 0) {
			result.append(" DEFAULT ");
			result.append(createDefaultValue(domain));
		}
		if (domain.isMandatory())
			result.append(" CHECK VALUE NOT NULL ");
		return result.toString();
	}

	/**
	 * Override superclass to use new datatype format (per domain).
	 * 
	 */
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
			// With the option on and a domain-based column, the domain name takes the place of the
			// data type and only differences from the domain are added; otherwise the data type,
			// NOT NULL and DEFAULT are written in that order.
			if (getConfig().isUseDomainsInCreateTableIfSupported()
					&& column.isDomainBased()) {
				// this is the code supporting CREATE TABLE statements
				// using domain defintions
				result.append(column.getDomain().getName());
				// NOT NULL is written only for a mandatory column on a non-mandatory domain.
				if (column.getDomain().isMandatory() != column.isMandatory()
						&& column.isMandatory()) {
					// adds the NOT NULL constraint if it isn't declared at the
					// Domain level
					result.append(" NOT NULL");
				}
				// DEFAULT is written only when the column has a non-empty default that differs
				// from the domain's, for example a domain default of 0 and a column default of 1.
				if (!column.getDomain().getDefaultValue().equals(
						column.getDefaultValue())
						&& column.getDefaultValue().length() != 0) {
					// the default value is set only if it's different from the
					// default value at the Domain level
					result.append(" DEFAULT ").append(
							createDefaultValue(column));
				}
			} else {
				// not using domains in CREATE TABLE statements
				result.append(column.getDataTypeAsSQL());
				if (column.isMandatory()) {
					result.append(" NOT NULL");
				}
				if (column.getDefaultValue().length() != 0) {
					result.append(" DEFAULT ").append(
							createDefaultValue(column));
				}
			}
		}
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
			// No unique keys are attached to column definitions in this generator, so each unique
			// key, whatever its size, gets its own CONSTRAINT ... UNIQUE line.
			for (int i = 0; i < uniqueKeys.length; i++) {
				UniqueKey uniqueKey = uniqueKeys[i];
				DBColumn[] ukCols = uniqueKey.getColumns();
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
				// The key name follows FOREIGN KEY directly, with no CONSTRAINT keyword, and the
				// local and referenced lists below are read from the same array so they pair by
				// position.
				result.append("     , FOREIGN KEY ").append(
						createIdentifier(foreignKey)).append(
						" (");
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
				// Only ON DELETE is written, and only when it is not UNSPECIFIED; the key's update
				// action is never read.
				if (!foreignKey.getOnDelete().equals(
						ForeignKey.OnDelete.UNSPECIFIED)) {
					result.append(" ON DELETE ").append(
							foreignKey.getOnDelete());
				}
			}
		}
		result.append(getLineSeparator());
		result.append(')');
		return result.toString();
	}

	/**
	 * Statements are separated by a line containing only "//".
	 */
	public String getStatementTerminator() {
		// The terminator is built on each call from the current line separator, so // sits alone
		// on its own line between statements.
		return new StringBuilder(getLineSeparator()).append("//").append(
				getLineSeparator()).toString();
	}
}
