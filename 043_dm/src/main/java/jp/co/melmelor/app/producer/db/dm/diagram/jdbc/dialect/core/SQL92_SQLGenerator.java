/*
 * Builds SQL-92 CREATE TABLE text from a Table model, with the inherited configuration deciding
 * what goes inside the parentheses. Each column line carries either its domain name or its own
 * data type, plus DEFAULT and NOT NULL clauses. Primary, unique and foreign key clauses follow,
 * each only when its inline flag is set. Every clause starts on a new line from getLineSeparator,
 * and the returned text ends at the closing parenthesis with no terminator; getStatementTerminator
 * supplies ";" for that. The comment and index methods return null.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import java.sql.Types;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.AbstractSQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IRemarkable;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;

/**
 * SQL92 (ANSI 1992) standard implementation of SQL generator.
 */
public class SQL92_SQLGenerator extends AbstractSQLGenerator {

  public String generateCommentOn(IRemarkable object) {
    return null;
  }

	@Override
	public String generateCreateIndexSql(Index index) {
		return null;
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
  		// The first column gets two spaces instead of ", " so its name lines up with the names of
  		// later columns.
  		String comma = (i != 0) ? ", " : "  ";
  		result.append(getLineSeparator());
      result.append("     ").append(comma).append(createIdentifier(column)).append(' ');

      // With domains in use, the domain name replaces the data type, and only settings that differ
      // from the domain are written out.
      if (getConfig().isUseDomainsInCreateTableIfSupported() && column.isDomainBased()) {
      	result.append(column.getDomain().getName());
      	// A DEFAULT is written only when the column has a non-empty default that differs from the
      	// domain's default, because the domain already supplies its own.
      	if (!column.getDomain().getDefaultValue().equals(column.getDefaultValue()) &&
      			column.getDefaultValue().length() != 0) {
      		result.append(" DEFAULT ").append(createDefaultValue(column));
      	}
      	// NOT NULL is added only when the column is mandatory and the domain is not, since a
      	// mandatory domain already forbids nulls.
      	if (column.getDomain().isMandatory() != column.isMandatory() && column.isMandatory()) {
      		result.append(" NOT NULL");
      	}
      } else {
	      result.append(column.getDataTypeAsSQL());
	      if (column.isWithDefault()) {
	      	result.append(" DEFAULT");
	      	String defaultValue = createDefaultValue(column);
	      	// An empty generated default falls back to the current date or time function for
	      	// temporal types. For example, a DATE column gives "DEFAULT CURRENT_DATE", while an
	      	// INTEGER column with no value throws an exception naming schema.table.
	      	if (defaultValue.length() != 0) {
	      		result.append(' ').append(defaultValue);
	      	} else {
	      		if (column.getDataType().getJdbcType() == Types.DATE) {
	      			result.append(" CURRENT_DATE");
	      		} else if (column.getDataType().getJdbcType() == Types.TIME) {
	      			result.append(" CURRENT_TIME");
	      		} else if (column.getDataType().getJdbcType() == Types.TIMESTAMP) {
	      			result.append(" CURRENT_TIMESTAMP");
	      		} else {
	      			String schema = (table.getSchema() != null ? 
	      			    table.getSchema().getName() + ".": "");
	      			throw new IllegalArgumentException("Default value of column " + column.getName()
	      					+ " in table " + schema + table.getName() + " is not specified.");
	      		}
	      	}
	      }
	      if (column.isMandatory()) {
	      	result.append(" NOT NULL");
	      }
      }
      // A unique key made of only this one column is written into the column definition. The first
      // such key found ends the search, so at most one UNIQUE is added per column.
      if (getConfig().isInlineUniqueKey() && column.isUnique()) {
      	UniqueKey[] uks = table.getUniqueKeys();
      	for (int j = 0; j < uks.length; j++) {
      		DBColumn[] ukCols = uks[j].getColumns();
      		if (ukCols.length == 1 && ukCols[0].equals(column)) {
      			result.append(" ").append(createIdentifier(uks[j])).append(" UNIQUE");
      			break;
      		}
      	}
      }
    }
    // The clause is skipped when the primary key has no children, so an empty "PRIMARY KEY ()" is
    // never written.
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
    		// Single-column keys are skipped here and left to the per-column check above.
    		if (ukCols.length == 1) {
    			continue;
    		}
    		result.append(getLineSeparator());
    		result.append("     , ").append(createIdentifier(uniqueKey)).append(" UNIQUE (");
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
      	result.append("     , ").append(createIdentifier(foreignKey)).append(" FOREIGN KEY (");
      	ForeignKeyColumn[] columnReferences = foreignKey.getForeignKeyColumns();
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
      	// Referenced columns are listed in the same order as the local columns, so the two lists
      	// pair up by position.
      	for (int j = 0; j < columnReferences.length; j++) {
      		if (j > 0) {
      			result.append(", ");
      		}
      		result.append(createIdentifier(columnReferences[j].getReferencedColumn()));
      	}
      	result.append(')');
      	// ON DELETE and ON UPDATE are written only when set. When written, they use the enum's
      	// string form.
      	if (!foreignKey.getOnDelete().equals(ForeignKey.OnDelete.UNSPECIFIED)) {
      		result.append(" ON DELETE ").append(foreignKey.getOnDelete());
      	}
      	if (!foreignKey.getOnUpdate().equals(ForeignKey.OnUpdate.UNSPECIFIED)) {
      		result.append(" ON UPDATE ").append(foreignKey.getOnUpdate());
      	}
    	}
    }
    result.append(getLineSeparator());
    result.append(')');
    
    return result.toString();
  }

	@Override
	public String generateDropIndexSql(Index index) {
		return null;
	}

	/**
	 * The terminator is kept separate from the generated statement, and callers append it
	 * themselves.
	 */
	public String getStatementTerminator() {
		return ";";
	}
}
