/*
 * Turns model objects into McKoi SQL text for the dialect above. generateCreateTableSql writes one
 * column per line and then, each under its own config flag, inline unique constraints, the primary
 * key and foreign keys, every extra line starting with a comma. Comment statements are never
 * produced, index creation goes through the inherited unsorted-column path, dropping uses DROP
 * TABLE IF EXISTS, and statements end with a semicolon.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.AbstractSQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IRemarkable;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;

/**
 * SQL generator for the McKoi database (version 1.0).
 */
public class McKoi_1_0_SQLGenerator extends AbstractSQLGenerator {

	/**
	 * Returns null for any object, so no comment statement is generated for McKoi.
	 */
	public String generateCommentOn(IRemarkable object) {
		return null;
	}

	/**
	 * Creates the SQL for an <code>CREATE INDEX</code> statement.
	 * 
	 * @param index The index wrapper object
	 * @return The SQL
	 */
	public String generateCreateIndexSql(Index index) {
		return generateCreateIndexSqlUnsortedColumns(index);
	}

	/**
	 * Creates the SQL for an <code>CREATE TABLE</code> statement.
	 * 
	 * @param table The table wrapper object
	 * @return The SQL
	 */
	public String generateCreateTableSql(Table table) {
		StringBuffer result = new StringBuffer();

		result.append("CREATE TABLE ");
		result.append(createIdentifier(table)).append(" (");
		// columns
		DBColumn[] columns = table.getColumns();
		for (int i = 0; i < columns.length; i++) {
			DBColumn column = columns[i];
			// The first column gets two spaces where later ones get ", ", so names line up: "
			// ID INTEGER" then "     , NAME VARCHAR(20)".
			String comma = (i != 0 ? ", " : "  ");
			result.append(getLineSeparator());
			result.append("     ").append(comma).append(createIdentifier(column)).append(' ');
			result.append(column.getDataTypeAsSQL());
			// The DEFAULT clause comes after the data type and before NOT NULL, with
			// createDefaultValue producing the value text.
			if (column.isWithDefault()) {
				result.append(" DEFAULT");
				String defaultValue = createDefaultValue(column);
				result.append(' ').append(defaultValue);
			}
			if (column.isMandatory()) {
				result.append(" NOT NULL");
			}
		}
		// inline unique keys
		if (getConfig().isInlineUniqueKey()) {
			UniqueKey[] uniqueKeys = table.getUniqueKeys();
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
		// inline primary keys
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
		// inline foreign keys
		if (getConfig().isInlineForeignKey()) {
			ForeignKey[] foreignKeys = table.getForeignKeys();
			for (int i = 0; i < foreignKeys.length; i++) {
				ForeignKey foreignKey = foreignKeys[i];
				result.append(getLineSeparator());
				result.append("     , CONSTRAINT ").append(createIdentifier(foreignKey)).append(" FOREIGN KEY (");

				ForeignKeyColumn[] columnReferences = foreignKey.getForeignKeyColumns();
				// Local columns are listed here and referenced columns in the second loop over the
				// same array, so both lists pair up by position.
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
				// UNSPECIFIED writes no clause; any other action is appended in its string form.
				if (!foreignKey.getOnDelete().equals(ForeignKey.OnDelete.UNSPECIFIED)) {
					result.append(" ON DELETE ").append(foreignKey.getOnDelete());
				}
				if (!foreignKey.getOnUpdate().equals(ForeignKey.OnUpdate.UNSPECIFIED)) {
					result.append(" ON UPDATE ").append(foreignKey.getOnUpdate());
				}
			}
		}
		// The closing parenthesis goes on its own line after the last column or constraint.
		result.append(getLineSeparator());
		result.append(')');

		return result.toString();
	}

	/**
	 * Creates the SQL for an <code>DROP TABLE</code> statement.
	 * 
	 * @param table The table wrapper object
	 * @return The SQL
	 */
	public String generateDropTableSql(Table table) {
		StringBuffer result = new StringBuffer();

		// The drop statement always carries IF EXISTS.
		result.append("DROP TABLE IF EXISTS ");
		result.append(createIdentifier(table));

		return result.toString();
	}

	public String getStatementTerminator() {
		// The semicolon belongs to this generator; none of the generate methods shown here put it
		// at the end of a statement.
		return ";";
	}

}
