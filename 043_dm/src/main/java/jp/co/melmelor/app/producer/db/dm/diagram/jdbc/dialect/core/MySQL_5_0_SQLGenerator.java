/*
 * Builds a single MySQL CREATE TABLE string from a Table model, overriding MySQL_4_0_SQLGenerator.
 * Columns come first, then optional inline UNIQUE, PRIMARY KEY and FOREIGN KEY clauses, chosen by
 * flags from getConfig(). Each foreign key is preceded by an INDEX on the same columns. Names pass
 * through the inherited createIdentifier, and line breaks come from getLineSeparator.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DBColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKeyColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.UniqueKey;

/**
 * The MySQL specific SQL generator.
 */
public class MySQL_5_0_SQLGenerator extends MySQL_4_0_SQLGenerator {

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.MySQL_4_0_SQLGenerator#generateCreateTableSql(jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.Table)
   */
  public String generateCreateTableSql(Table table) {
    StringBuilder result = new StringBuilder();
    result.append("CREATE TABLE ");
    result.append(createIdentifier(table));
    result.append(" (");

    DBColumn[] columns = table.getColumns();
    for (int i = 0; i < columns.length; i++) {
      DBColumn column = columns[i];
      // Uses a leading-comma layout: the first column gets two spaces where later ones get ", ",
      // so all names line up. Example: "       id INT" followed by "     , name VARCHAR(20)".
      String comma = (i != 0 ? ", " : "  ");

      result.append(getLineSeparator());
      result.append("     ").append(comma).append(createIdentifier(column)).append(' ');
      result.append(column.getDataTypeAsSQL());

      if (column.isMandatory()) {
        result.append(" NOT NULL");
      }

      // DEFAULT is written only for a non-empty default string. Because length() is called on the
      // value, getDefaultValue must return a non-null string.
      if (column.getDefaultValue().length() != 0) {
        result.append(" DEFAULT ").append(createDefaultValue(column));
      }

      if (column.isAutoIncrement()) {
        result.append(" AUTO_INCREMENT");
      }
    }

    // Unique Key
    if (getConfig().isInlineUniqueKey()) {
      UniqueKey[] uniqueKeys = table.getUniqueKeys();
      for (int i = 0; i < uniqueKeys.length; i++) {
        UniqueKey uniqueKey = uniqueKeys[i];
        DBColumn[] ukCols = uniqueKey.getColumns();
        
        result.append(getLineSeparator());
        result.append("     , UNIQUE ").append(createIdentifier(uniqueKey));
        
        result.append(" (");
        for (int j = 0; j < ukCols.length; j++) {
          if (j > 0) {
            result.append(", ");
          }
          result.append(createIdentifier(ukCols[j]));
        }
        result.append(')');
      }
    }
    
    // Primary Key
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

    // Foreign Key
    if (getConfig().isInlineForeignKey()) {
      ForeignKey[] foreignKeys = table.getForeignKeys();
      for (int i = 0; i < foreignKeys.length; i++) {
        ForeignKey foreignKey = foreignKeys[i];
        result.append(getLineSeparator());
        // mySQLの場合、foreignKeyに対して索引を作成する必要がある
        result.append("     , INDEX");
        
        result.append(" (");
        ForeignKeyColumn[] columnReferences = foreignKey.getForeignKeyColumns();
        for (int j = 0; j < columnReferences.length; j++) {
          if (j > 0) {
            result.append(", ");
          }
          result.append(createIdentifier(columnReferences[j].getColumn()));
          // Runs right after each column name, so anything the helper writes stays inside this
          // INDEX list and never reaches the FOREIGN KEY or REFERENCES lists.
          appendIndexLengthIfRequired(result, columnReferences[j].getColumn());
        }
        result.append(')');

        result.append(getLineSeparator());
        result.append("     , CONSTRAINT ").append(createIdentifier(foreignKey));
        
        result.append(" FOREIGN KEY (");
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
        // Referenced columns are read from the same ForeignKeyColumn array, in the same order.
        // Example: FOREIGN KEY (a, b) REFERENCES parent (x, y) pairs a with x and b with y.
        for (int j = 0; j < columnReferences.length; j++) {
          if (j > 0) {
            result.append(", ");
          }
          result.append(createIdentifier(columnReferences[j].getReferencedColumn()));
        }
        result.append(')');

        // on delete
        if (! foreignKey.getOnDelete().equals(ForeignKey.OnDelete.UNSPECIFIED)) {
          result.append(" ON DELETE ").append(foreignKey.getOnDelete().getAction());
        }
        // on update
        if (! foreignKey.getOnUpdate().equals(ForeignKey.OnUpdate.UNSPECIFIED)) {
          result.append(" ON UPDATE ").append(foreignKey.getOnUpdate().getAction());
        }
      }
    }
    
    // The closing parenthesis goes on its own line, and no statement terminator is appended.
    result.append(getLineSeparator());
    result.append(')');

    return result.toString();
  }

}
