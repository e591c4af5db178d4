/*
 * Builds MySQL DDL text from the diagram model: CREATE TABLE with columns and, depending on
 * config, inline unique keys, primary key and foreign keys; CREATE and DROP INDEX; DROP TABLE IF
 * EXISTS; and ALTER TABLE statements that attach comments to tables and columns. Identifiers are
 * backtick-quoted through the inherited createIdentifier. When foreign keys are inlined, each one
 * gets its own INDEX inside CREATE TABLE, so generateCreateIndexSql suppresses standalone indexes
 * on the same columns. BLOB and TEXT columns get a 255 prefix length wherever they appear in an
 * index.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.AbstractSQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DisconnectedChildException;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IRemarkable;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ITableDescriptor;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IndexColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;

public class MySQL_4_0_SQLGenerator extends AbstractSQLGenerator {

	/**
	 * Creates a new <code>MySQL_4_0_SQLGenerator</code>.
	 */
	public MySQL_4_0_SQLGenerator() {
		// Both the opening and the closing quote are set, since the base class takes them
		// separately; MySQL uses a backtick on each side.
		setIdentifierQuoteOpen("`");
		setIdentifierQuoteClose("`");
	}

	/**
	 * Matching is an exact, case-sensitive comparison of the type name, so only BLOB and TEXT get
	 * "(255)"; VARCHAR or LONGTEXT get nothing. It runs for inline foreign-key INDEX columns and
	 * for standalone index columns.
	 */
	protected void appendIndexLengthIfRequired(StringBuilder result,
			DBColumn column) {
		String[] typesRequiringLength = new String[] { "BLOB", "TEXT" };
		for (int i = 0; i < typesRequiringLength.length; i++) {
			if (typesRequiringLength[i].equals(column.getDataType()
					.getTypeName())) {
				result.append("(255)");
				return;
			}
		}
	}

	/**
	 * The child counts must match first, so an index on (a, b) never matches a key on (a) alone;
	 * then every foreign-key column must be one the index applies to, as judged by isApplicableTo.
	 */
	private boolean constrainsSameColumns(Index index, ForeignKey fk) {
		if (index.getChildCount() != fk.getChildCount()) {
			return false;
		}
		ForeignKeyColumn[] fkCols = fk.getForeignKeyColumns();
		for (int j = 0; j < fkCols.length; j++) {
			if (!index.isApplicableTo(fkCols[j].getColumn())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null for a null object, for null remarks, or for an object that is neither a Table
	 * nor a DBColumn.
	 */
	public String generateCommentOn(IRemarkable object) {
		if (object == null || object.getRemarks() == null) {
			return null;
		} else {
			StringBuilder remarks = new StringBuilder();
			String raw = object.getRemarks();
			// Each single quote is doubled so the remarks stay inside a quoted SQL literal: it's
			// becomes it''s.
			for (int i = 0; i < raw.length(); i++) {
				char c = raw.charAt(i);
				if (c == '\'') {
					remarks.append('\'');
				}
				remarks.append(c);
			}
			if (object instanceof Table) {
				String result = new StringBuilder("ALTER TABLE ").append(
						createIdentifier((Table) object)).toString();
				result = new StringBuilder(result).append(" COMMENT='")
						.append(remarks).append("'").toString();
				return result;
			} else if (object instanceof DBColumn) {
				DBColumn column = (DBColumn) object;
				Table table = column.getTable();
				// A column with no parent table can't be named in ALTER TABLE, so this throws
				// instead of returning partial SQL.
				if (table == null) {
					throw new DisconnectedChildException(new StringBuilder(
							"Column ").append(column.getName())
							.append(" has no parent table").toString());
				}
				String result = new StringBuilder("ALTER TABLE ").append(
						createIdentifier(table)).toString();
				result = new StringBuilder(result).append(" MODIFY COLUMN ")
						.append(createIdentifier(column)).append(' ')
						.toString();
				result = new StringBuilder(result).append(
						column.getDataTypeAsSQL()).toString();
				if (column.isMandatory()) {
					result = new StringBuilder(result).append(" NOT NULL")
							.toString();
				}
				// A null default would throw here; only an empty string means there is no default.
				if (column.getDefaultValue().length() != 0) {
					result = new StringBuilder(result).append(" DEFAULT ")
							.append(createDefaultValue(column)).toString();
				}
				if (column.isAutoIncrement()) {
					result = new StringBuilder(result).append(" AUTO_INCREMENT")
							.toString();
				}
				result = new StringBuilder(result).append(getLineSeparator())
						.toString();
				result = new StringBuilder(result).append("      COMMENT '")
						.append(remarks).append("'").toString();
				return result;
			} else {
				return null;
			}
		}
	}

	@Override
	public String generateCreateIndexSql(Index index) {
		// With inline foreign keys, generateCreateTableSql already writes an INDEX over each key's
		// columns. An index covering exactly those columns therefore yields null so it isn't
		// created twice; any other index goes to the base class.
		Table t = index.getTable();
		ForeignKey[] fks = t.getForeignKeys();
		for (int i = 0; i < fks.length; i++) {
			ForeignKey fk = fks[i];
			if (getConfig().isInlineForeignKey()
					&& constrainsSameColumns(index, fk)) {
				return null;
			}
		}
		return super.generateCreateIndexSql(index);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String generateCreateTableSql(Table table) {

		StringBuilder result = new StringBuilder();
		result.append("CREATE TABLE ");
		result.append(createIdentifier(table)).append(" (");
		DBColumn[] columns = table.getColumns();
		for (int i = 0; i < columns.length; i++) {
			DBColumn column = columns[i];
			// The first column gets two spaces in place of ", " so the names line up: seven spaces
			// before the first name, and "     , " before each later one.
			String comma = i != 0 ? ", " : "  ";
			result.append(getLineSeparator());
			result.append("     ").append(comma).append(
					createIdentifier(column)).append(' ');
			result.append(column.getDataTypeAsSQL());
			if (column.isMandatory()) {
				result.append(" NOT NULL");
			}
			if (column.getDefaultValue().length() != 0) {
				result.append(" DEFAULT ").append(createDefaultValue(column));
			}
			if (column.isAutoIncrement()) {
				result.append(" AUTO_INCREMENT");
			}
		}
		// Unique keys, the primary key and foreign keys are written inside CREATE TABLE only when
		// the matching config flag is on.
		if (getConfig().isInlineUniqueKey()) {
			UniqueKey[] uniqueKeys = table.getUniqueKeys();
			for (int i = 0; i < uniqueKeys.length; i++) {
				UniqueKey uniqueKey = uniqueKeys[i];
				DBColumn[] ukCols = uniqueKey.getColumns();
				result.append(getLineSeparator());
				result.append("     , UNIQUE ").append(
						createIdentifier(uniqueKey)).append(" (");
				for (int j = 0; j < ukCols.length; j++) {
					if (j > 0) {
						result.append(", ");
					}
					result.append(createIdentifier(ukCols[j]));
				}
				result.append(')');
			}
		}
		// A primary key with no children writes nothing, which avoids an empty PRIMARY KEY ()
		// clause; getPrimaryKey must not return null.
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
		if (getConfig().isInlineForeignKey()) {
			ForeignKey[] foreignKeys = table.getForeignKeys();
			for (int i = 0; i < foreignKeys.length; i++) {
				ForeignKey foreignKey = foreignKeys[i];
				result.append(getLineSeparator());
				// Each inline foreign key is preceded by an unnamed INDEX over its columns, with
				// BLOB/TEXT prefix lengths; generateCreateIndexSql relies on this when it skips
				// matching indexes.
				result.append("     , INDEX");
				result.append(" (");
				ForeignKeyColumn[] columnReferences = foreignKey
						.getForeignKeyColumns();
				for (int j = 0; j < columnReferences.length; j++) {
					if (j > 0) {
						result.append(", ");
					}
					result.append(createIdentifier(columnReferences[j]
							.getColumn()));
					appendIndexLengthIfRequired(result, columnReferences[j]
							.getColumn());
				}
				result.append(')');
				result.append(getLineSeparator());
				result.append("     , CONSTRAINT ");
				result.append(createIdentifier(foreignKey));
				result.append(" FOREIGN KEY (");
				// The referencing and referenced column lists both come from the same
				// ForeignKeyColumn array in the same order, so each pair stays aligned.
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
				result
						.append(createIdentifier(foreignKey.getReferencedKey()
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
				// An UNSPECIFIED action writes no ON DELETE or ON UPDATE clause at all.
				if (!foreignKey.getOnDelete().equals(
						ForeignKey.OnDelete.UNSPECIFIED)) {
					result.append(" ON DELETE ").append(
							foreignKey.getOnDelete().getAction());
				}
				if (!foreignKey.getOnUpdate().equals(
						ForeignKey.OnUpdate.UNSPECIFIED)) {
					result.append(" ON UPDATE ").append(
							foreignKey.getOnUpdate().getAction());
				}
			}
		}
		result.append(getLineSeparator());
		result.append(')');
		// A table on either side of a foreign key, whether child or parent, gets TYPE=InnoDB
		// appended right after the closing parenthesis.
		if (table.getForeignKeys().length > 0
				|| table.getReferringForeignKeys().length > 0) {
			result.append("TYPE=InnoDB");
		}
		return result.toString();
	}

	@Override
	public String generateDropIndexSql(Index index) {
		// MySQL requires the table name for dropping an index
		return new StringBuilder("DROP INDEX ").append(
				createIdentifier(index)).append(" ON ").append(
				createIdentifier(index.getTable())).toString();
	}

	@Override
	public String generateDropTableSql(ITableDescriptor table) {
		StringBuilder result = new StringBuilder();
		// IF EXISTS lets the drop run without error when the table is absent.
		result.append("DROP TABLE IF EXISTS ");
		result.append(createIdentifier(table));
		return result.toString();
	}

	@Override
	public String generateGetInsertID(ITableDescriptor table) {
		// The table argument is ignored: LAST_INSERT_ID() returns the last auto-increment value
		// generated on the current connection.
		return "SELECT LAST_INSERT_ID()";
	}

	@Override
	protected String generateIndexColumnIdentifier(IndexColumn indexColumn) {
		// The base identifier comes first and the prefix length follows, so a TEXT column named
		// body ends up as the identifier followed by (255).
		StringBuilder result = new StringBuilder(super
				.generateIndexColumnIdentifier(indexColumn));
		appendIndexLengthIfRequired(result, indexColumn.getColumn());
		return result.toString();
	}

	public String getStatementTerminator() {
		return ";";
	}
}
