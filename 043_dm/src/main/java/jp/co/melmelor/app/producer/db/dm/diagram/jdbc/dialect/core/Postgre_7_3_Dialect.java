/*
 * Describes PostgreSQL 7.3 on top of the 7.2 dialect it extends: it replaces the limits and
 * feature flags and hands out the 7.3 SQL generator. Each call to either method builds a fresh
 * object, so callers never share or change one instance.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IRestrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.ISQLGenerator;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Restrictions;

/**
 * PostgreSQL 7.3 Dialect.
 * 
 */
public class Postgre_7_3_Dialect extends Postgre_7_2_Dialect {

    @Override    
    public IRestrictions getRestrictions() {
        // One cap of 63 characters applies to every kind of name set below, while
        // Integer.MAX_VALUE marks counts treated as having no practical limit; the only finite
        // counts are 16 columns per index, 1600 columns per table and 64 indexes per table.
        final int MAX_LENGTH = 63;
        Restrictions result = new Restrictions();
        result.setMaxCheckConstraintNameLength(MAX_LENGTH);
        result.setMaxColumnAliasNameLength(MAX_LENGTH);
        result.setMaxColumnNameLength(MAX_LENGTH);
        result.setMaxColumnsInForeignKey(Integer.MAX_VALUE);
        result.setMaxColumnsInGroupBy(Integer.MAX_VALUE);
        result.setMaxColumnsInIndex(16);
        result.setMaxColumnsInOrderBy(Integer.MAX_VALUE);
        result.setMaxColumnsInPrimaryKey(Integer.MAX_VALUE);
        result.setMaxColumnsInSelect(Integer.MAX_VALUE);
        result.setMaxColumnsInTable(1600);
        result.setMaxColumnsInUniqueKey(Integer.MAX_VALUE);
        result.setMaxForeignKeyNameLength(MAX_LENGTH);
        result.setMaxForeignKeysInTable(Integer.MAX_VALUE);
        result.setMaxIndexesInTable(64);
        result.setMaxIndexNameLength(MAX_LENGTH);
        result.setMaxPrimaryKeyNameLength(MAX_LENGTH);
        result.setMaxSchemaNameLength(MAX_LENGTH);
        result.setMaxTableNameLength(MAX_LENGTH);
        result.setMaxTablesInSelect(Integer.MAX_VALUE);
        result.setMaxUniqueKeyNameLength(MAX_LENGTH);
        result.setMaxUniqueKeysInTable(Integer.MAX_VALUE);
        result.setMaxViewNameLength(MAX_LENGTH);        
        // Names are not treated as case sensitive, schemas and domains are supported, and
        // auto-increment cannot be declared in CREATE TABLE.
        result.setCaseSensitive(false);
        result.setSupportsSchemas(true);
        result.setSupportsAutoIncrementInCreate(false);
        result.setSupportsDomains(true);                
        return result;
    }

    @Override
    public ISQLGenerator getSQLGenerator() {
        return new Postgre_7_3_SQLGenerator();
    }

}
