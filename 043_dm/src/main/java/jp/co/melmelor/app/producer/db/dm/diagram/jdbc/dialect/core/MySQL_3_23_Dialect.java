/*
 * Overrides the parent dialect's getRestrictions with a fixed set of limits: 64-character names,
 * 16 columns per key, index, GROUP BY and ORDER BY, 32 keys and indexes per table, no schemas,
 * case-sensitive names and AUTO_INCREMENT allowed in CREATE.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IRestrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Restrictions;

public class MySQL_3_23_Dialect extends jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.MySQL_4_0_Dialect {

	@Override
	public IRestrictions getRestrictions() {
		// A fresh Restrictions is built on each call, so callers never share one object; any limit
		// not set below keeps whatever value the Restrictions constructor gives it.
		Restrictions result = new Restrictions();
		result.setMaxCheckConstraintNameLength(64);
		result.setMaxColumnAliasNameLength(64);
		result.setMaxColumnNameLength(64);
		result.setMaxColumnsInGroupBy(16);
		result.setMaxColumnsInIndex(16);
		result.setMaxColumnsInForeignKey(16);
		result.setMaxColumnsInPrimaryKey(16);
		result.setMaxColumnsInUniqueKey(16);
		result.setMaxColumnsInOrderBy(16);
		result.setMaxColumnsInSelect(256);
		result.setMaxColumnsInTable(512);
		result.setMaxForeignKeysInTable(32);
		result.setMaxForeignKeyNameLength(64);
		result.setMaxIndexNameLength(64);
		result.setMaxIndexesInTable(32);
		result.setMaxPrimaryKeyNameLength(64);
		result.setMaxSchemaNameLength(Integer.MAX_VALUE);
		result.setMaxTableNameLength(64);
		result.setMaxTablesInSelect(256);
		result.setMaxUniqueKeysInTable(32);
		result.setMaxUniqueKeyNameLength(64);
		result.setCaseSensitive(true);
		result.setSupportsSchemas(false);
		result.setSupportsAutoIncrementInCreate(true);
		result.setMaxViewNameLength(0); // views are not supported by this dialect
		return result;
	}
	
}
