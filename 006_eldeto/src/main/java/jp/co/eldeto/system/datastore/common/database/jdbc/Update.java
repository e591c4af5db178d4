/*
 * Builds UPDATE statements for eight accessor variants: standard, international, terminable and
 * terminable-international, plus an extended form of each chosen by an eclipse code. Each build
 * method resolves the entity and its table configuration, initializes the one shared handler with
 * the target table name, adds a SET column for each changed property, and adds WHERE conditions
 * for the primary key and, where the variant has them, the term code and the locale. It then
 * passes the handler's statement to the inherited setSQL and returns this. getParameters reads
 * from the same handler, so it belongs after a build call on this instance, and builds on one
 * instance must not overlap.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedBaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.BaseTable;
import jp.co.eldeto.foundation.datastore.common.config.Column;
import jp.co.eldeto.foundation.datastore.common.config.ColumnMapping;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedBaseTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableTable;
import jp.co.eldeto.foundation.datastore.common.config.InternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.TerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.TerminableTable;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedBaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.InternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * UPDATE文を構築するSQLGeneratorの実装クラス。
 */
public class Update extends UpdateGenerator {
    
    /** SQLハンドラ */
    private BasicSQLHandler handler = new BasicSQLHandler();

    /**
     * 標準Accessorの処理
     */
    @Override
    public UpdateGenerator getBaseSQL(BaseAccessor accessor) throws AccessorException {
        // The entity configuration is resolved from the accessor, and the table configuration from
        // that entity, so both describe the same record type.
        Entity                   entity = AccessorUtil.getEntity(accessor);
        BaseTable                table  = TableConfigUtil.getBaseTable(entity);
        // Both maps are keyed by property name, not column name, which is why the loop below looks
        // up each changed property directly in them.
        Map<String, Column>      columns = table.getTable().getColumns();
        // Each mapping gives the physical column name for a property, e.g. a changed property
        // "name" mapped to column "NAME" becomes the SET target "NAME".
        Map<String, ColumnMapping> table_columnMappings = table.getColumnMappings();
        
        // Must run before any setColumn or condition call, because the handler field is reused by
        // every build method and by getParameters.
        handler.initialize(table.getName());
        
        // 変更したカラムを対象に
        Collection<String> changedProperties = ((BaseAccessorImpl)accessor).getChangedProperties();
        // Only properties reported as changed are written; if the collection is empty no SET
        // column is added, and what the handler then produces is decided by getUpdateStatement.
        // The cast above requires the accessor to be a BaseAccessorImpl, otherwise a
        // ClassCastException is thrown.
        for (Iterator<String> properties = changedProperties.iterator(); properties.hasNext();) {
            String propertyName = properties.next();
            
            // A changed property with no entry in the mapping map makes get return null and the
            // getName call throw a NullPointerException, so every changed property needs a column
            // mapping. The Column from columns may be null for an unlisted property and is passed
            // as is.
            handler.setColumn(
                    table_columnMappings.get(propertyName).getName(),
                    accessor.getProperty(propertyName),
                    columns.get(propertyName));
        }
        
        // PRIMARY KEYで条件を引いて
        BasicSQLHandlerUtil.setConditionByColumnMapping(
                handler, 
                entity.getPrimaryKeys(), 
                AccessorUtil.getPrimaryKey(accessor), 
                table.getTable().getColumns(),
                table.getColumnMappings());
        
        // Only after all SET columns and key conditions are added is the statement read; reading
        // it earlier would leave out the WHERE clause.
        setSQL(handler.getUpdateStatement());
        
        // Returning the generator lets the caller read the stored SQL and then call getParameters
        // on the same instance.
        return this;
    }
    
    /**
     * 国際化Accessorの処理
     */
    @Override
    public UpdateGenerator getInternationalSQL(InternationalAccessor accessor) throws AccessorException {
        Entity                     entity        = AccessorUtil.getEntity(accessor);
        // Same flow as the standard build, but against the international table configuration,
        // which also names the locale column.
        InternationalTable         table         = TableConfigUtil.getInternationalTable(entity);
        Map<String, Column>        columns       = table.getTable().getColumns();
        Map<String, ColumnMapping> table_columnMappings   = table.getColumnMappings();
        
        // Resets the shared handler for the international table before any column is added.
        handler.initialize(table.getName());
        
        // 変更したカラムを対象に
        Collection<String> changedProperties = ((InternationalAccessorImpl)accessor).getChangedProperties();
        // Requires an InternationalAccessorImpl; the changed-property set decides which columns
        // are written, as in the standard build.
        for (Iterator<String> properties = changedProperties.iterator(); properties.hasNext();) {
            String propertyName = properties.next();
            
            // As in the standard build, each changed property must have a column mapping or this
            // throws a NullPointerException.
            handler.setColumn(
                    table_columnMappings.get(propertyName).getName(),
                    accessor.getProperty(propertyName),
                    columns.get(propertyName));
        }
        
        // PRIMARY KEYで条件を引いて
        BasicSQLHandlerUtil.setConditionByColumnMapping(
                handler, 
                entity.getPrimaryKeys(), 
                AccessorUtil.getPrimaryKey(accessor), 
                table.getTable().getColumns(),
                table.getColumnMappings());
        
        // 対象の言語コードで条件を引いて
        handler.setCondition(
                table.getLocaleColumnName(),
                accessor.getLocale().toString());
        
        // The WHERE part now holds the primary-key conditions plus the locale condition, which
        // limits the update to the one language row of the record; a null locale makes the
        // toString call throw first.
        setSQL(handler.getUpdateStatement());
        
        // Returns this so the caller can fetch SQL and parameters from the same instance.
        return this;
    }
    
    /**
     * 有効会社分割対応Accessorの処理
     */
    @Override
    public UpdateGenerator getTerminableSQL(TerminableAccessor accessor) throws AccessorException {
        Entity                     entity        = AccessorUtil.getEntity(accessor);
        // The terminable table configuration supplies the term column name used as an extra key
        // condition below.
        TerminableTable            table         = TableConfigUtil.getTerminableTable(entity);
        Map<String, Column>        columns       = table.getTable().getColumns();
        Map<String, ColumnMapping> table_columnMappings   = table.getColumnMappings();
        
        // Starts a fresh statement for the terminable table on the shared handler.
        handler.initialize(table.getName());
        
        // 変更したカラムを対象に
        Collection<String> changedProperties = ((TerminableAccessorImpl)accessor).getChangedProperties();
        // Requires a TerminableAccessorImpl; only changed properties become SET columns.
        for (Iterator<String> properties = changedProperties.iterator(); properties.hasNext();) {
            String propertyName = properties.next();
            
            // A changed property missing from the mapping map throws a NullPointerException here.
            handler.setColumn(
                    table_columnMappings.get(propertyName).getName(), 
                    accessor.getProperty(propertyName),
                    columns.get(propertyName));
        }
        
        // PRIMARY KEYで条件を引いて
        BasicSQLHandlerUtil.setConditionByColumnMapping(
                handler, 
                entity.getPrimaryKeys(), 
                AccessorUtil.getPrimaryKey(accessor), 
                table.getTable().getColumns(),
                table.getColumnMappings());
        
        // 対象の会社分割コードで条件を引いて
        handler.setCondition(
                table.getTermColumnName(),
                accessor.getTermCode());
        
        // Conditions were added as primary key first and term code second; the statement reflects
        // whatever the handler builds from them.
        setSQL(handler.getUpdateStatement());
        
        // Returns this for chained access to SQL and parameters.
        return this;
    }
    
    /**
     * 国際化対応有効会社分割対応Accessorの処理
     */
    @Override
    public UpdateGenerator getTerminableInternationalSQL(TerminableInternationalAccessor accessor) throws AccessorException {
        Entity                          entity      = AccessorUtil.getEntity(accessor);
        // The terminable-international table configuration names both a term column and a locale
        // column, so two extra conditions follow the key.
        TerminableInternationalTable    table       = TableConfigUtil.getTerminableInternationalTable(entity);
        Map<String, Column>             columns     = table.getTable().getColumns();
        Map<String, ColumnMapping>      table_columnMappings    = table.getColumnMappings();
        
        // Resets the shared handler for this table before columns are set.
        handler.initialize(table.getName());
        
        // 変更したカラムを対象に
        Collection<String> changedProperties = ((TerminableInternationalAccessorImpl)accessor).getChangedProperties();
        // Requires a TerminableInternationalAccessorImpl; only changed properties are written.
        for (Iterator<String> properties = changedProperties.iterator(); properties.hasNext();) {
            String propertyName = properties.next();
            
            // A changed property without a column mapping throws a NullPointerException.
            handler.setColumn(
                    table_columnMappings.get(propertyName).getName(), 
                    accessor.getProperty(propertyName),
                    columns.get(propertyName));
        }
        
        // PRIMARY KEYで条件を引いて
        BasicSQLHandlerUtil.setConditionByColumnMapping(
                handler, 
                entity.getPrimaryKeys(), 
                AccessorUtil.getPrimaryKey(accessor), 
                table.getTable().getColumns(),
                table.getColumnMappings());
        
        // 対象の会社分割コードで条件を引いて
        handler.setCondition(
                table.getTermColumnName(),
                AccessorUtil.getTermCd(accessor));
        
        // 対象の言語コードで条件を引いて
        handler.setCondition(
                table.getLocaleColumnName(),
                accessor.getLocale().toString());
        
        // Here the term code comes from AccessorUtil.getTermCd rather than from the accessor
        // itself, and the locale condition follows it, so the WHERE part has key, term and locale
        // conditions in that order.
        setSQL(handler.getUpdateStatement());
        
        // Returns this for the caller to read SQL and parameters.
        return this;
    }
    
    /**
     * 標準追加定義Accessorの処理
     */
    @Override
    public UpdateGenerator getExtendedBaseSQL(BaseAccessor baseAccessor, String eclipseCode) throws AccessorException {
        // The extended accessor is picked from the base accessor's map by eclipse code; its
        // values, not the base accessor's, fill the SET columns.
        ExtendedBaseAccessor     extendedAccessor = baseAccessor.getExtendedBaseAccessorMap().findExtendedBaseAccessor(eclipseCode);
        ExtendedEntity           extendedEntity   = AccessorUtil.getExtendedEntity(baseAccessor, eclipseCode);
        // Table configuration for the extended definition; its own column and primary-key mappings
        // are used instead of the base table's.
        ExtendedBaseTable        exTable          = TableConfigUtil.getExtendedBaseTable(extendedEntity);
        Map<String, Column>      columns          = exTable.getExtendedTable().getColumns();
        Map<String, ColumnMapping> exTable_columnMappings = exTable.getColumnMappings();
        
        // The update targets the extended table, so the handler is initialized with its name, not
        // the base table's.
        handler.initialize(exTable.getName());
        
        // 変更したカラムを対象に
        Collection<String> changedProperties = ((ExtendedBaseAccessorImpl)extendedAccessor).getChangedProperties();
        // Requires the found extended accessor to be an ExtendedBaseAccessorImpl; its changed
        // properties, not the base accessor's, drive the SET list.
        for (Iterator<String> properties = changedProperties.iterator(); properties.hasNext();) {
            String propertyName = properties.next();
            
            // Column names and Column definitions both come from the extended table, so properties
            // must be mapped there.
            handler.setColumn(
                    exTable_columnMappings.get(propertyName).getName(),
                    extendedAccessor.getProperty(propertyName),
                    columns.get(propertyName));
        }
        
        // 標準と同様のプライマリキーで条件を引いて
        BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(
                handler, 
                extendedEntity.getEntity().getPrimaryKeys(), 
                AccessorUtil.getPrimaryKey(baseAccessor),
                extendedEntity.getEntity().getTable().getColumns(),
                exTable.getPrimaryKeyMappings());
        
        // Key conditions use the base entity's key names and the base accessor's key values,
        // translated to extended-table column names through getPrimaryKeyMappings, so the extended
        // row is found by the base record's key.
        setSQL(handler.getUpdateStatement());
        
        // Returns this so SQL and parameters can be read from the same instance.
        return this;
    }
    
    /**
     * 国際化追加定義Accessorの処理
     */
    @Override
    public UpdateGenerator getExtendedInternationalSQL(InternationalAccessor internationalAccessor, String eclipseCode) throws AccessorException {
        // Looks up the extended international accessor by eclipse code from the international
        // accessor's own map.
        ExtendedInternationalAccessor    extendedAccessor = internationalAccessor.getExtendedInternationalAccessorMap().findExtendedInternationalAccessor(eclipseCode);
        ExtendedEntity                   extendedEntity   = AccessorUtil.getExtendedEntity(internationalAccessor, eclipseCode);
        // The extended international table supplies the column mappings, the primary-key mappings
        // and the locale column name.
        ExtendedInternationalTable       exTable          = TableConfigUtil.getExtendedInternationalTable(extendedEntity);
        Map<String, Column>              columns          = exTable.getExtendedTable().getColumns();
        Map<String, ColumnMapping>       exTable_columnMappings = exTable.getColumnMappings();
        
        // Initializes the handler with the extended table name for this update.
        handler.initialize(exTable.getName());
        
        // 変更したカラムを対象に
        Collection<String> changedProperties = ((ExtendedInternationalAccessorImpl)extendedAccessor).getChangedProperties();
        // Requires an ExtendedInternationalAccessorImpl; only its changed properties are set.
        for (Iterator<String> properties = changedProperties.iterator(); properties.hasNext();) {
            String propertyName = properties.next();
            
            // Values come from the extended accessor, column names from the extended table's
            // mappings.
            handler.setColumn(
                    exTable_columnMappings.get(propertyName).getName(),
                    extendedAccessor.getProperty(propertyName),
                    columns.get(propertyName));
        }
        
        // 標準と同様のプライマリキーで条件を引いて
        BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(
                handler, 
                extendedEntity.getEntity().getPrimaryKeys(), 
                AccessorUtil.getPrimaryKey(internationalAccessor), 
                extendedEntity.getEntity().getTable().getColumns(),
                exTable.getPrimaryKeyMappings());
        
        // 対象の言語コードで条件を引いて
        handler.setCondition(exTable.getLocaleColumnName(), internationalAccessor.getLocale().toString());
        
        // Key values come from the base international accessor, and the locale condition also uses
        // that accessor's locale, so the extended row matches the same language row.
        setSQL(handler.getUpdateStatement());
        
        // Returns this for chained access to the built SQL.
        return this;
    }
    
    /**
     * 有効会社対応追加定義Accessorの処理
     */
    @Override
    public UpdateGenerator getExtendedTerminableSQL(TerminableAccessor terminableAccessor, String eclipseCode) throws AccessorException {
        // Finds the extended terminable accessor for the given eclipse code.
        ExtendedTerminableAccessor  extendedAccessor = terminableAccessor.getExtendedTerminableAccessorMap().findExtendedTerminableAccessor(eclipseCode);
        ExtendedEntity              extendedEntity   = AccessorUtil.getExtendedEntity(terminableAccessor, eclipseCode);
        // Supplies mappings and the term column name of the extended terminable table.
        ExtendedTerminableTable     exTable          = TableConfigUtil.getExtendedTerminableTable(extendedEntity);
        Map<String, Column>         columns          = exTable.getExtendedTable().getColumns();
        Map<String, ColumnMapping>  exTable_columnMappings = exTable.getColumnMappings();
        
        // Initializes the shared handler with the extended table name.
        handler.initialize(exTable.getName());
        
        // 変更したカラムを対象に
        Collection<String> changedProperties = ((ExtendedTerminableAccessorImpl)extendedAccessor).getChangedProperties();
        // Requires an ExtendedTerminableAccessorImpl; changed properties decide the SET list.
        for (Iterator<String> properties = changedProperties.iterator(); properties.hasNext();) {
            String propertyName = properties.next();
            
            // Each changed property needs a mapping in the extended table or this throws a
            // NullPointerException.
            handler.setColumn(
                    exTable_columnMappings.get(propertyName).getName(),
                    extendedAccessor.getProperty(propertyName),
                    columns.get(propertyName));
        }
        
        // 標準と同様のプライマリキーで条件を引いて
        BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(
                handler, 
                extendedEntity.getEntity().getPrimaryKeys(), 
                AccessorUtil.getPrimaryKey(terminableAccessor), 
                extendedEntity.getEntity().getTable().getColumns(),
                exTable.getPrimaryKeyMappings());
        
        // 対象の会社分割コードで条件を引いて
        handler.setCondition(exTable.getTermColumnName(), terminableAccessor.getTermCode());
        
        // The term code condition uses the base terminable accessor's term code, added after the
        // key conditions.
        setSQL(handler.getUpdateStatement());
        
        // Returns this so the caller reads SQL and parameters next.
        return this;
    }
    
    /**
     * 国際化有効会社分割対応追加定義Accessorの処理
     */
    @Override
    public UpdateGenerator getExtendedTerminableInternationalSQL(TerminableInternationalAccessor terminableInternationalAccessor, String eclipseCode) throws AccessorException {
        // Finds the extended accessor by eclipse code in the terminable-international accessor's
        // map.
        ExtendedTerminableInternationalAccessor  extendedAccessor = terminableInternationalAccessor.getExtendedTerminableInternationalAccessorMap().findExtendedTerminableInternationalAccessor(eclipseCode);
        ExtendedEntity                           extendedEntity   = AccessorUtil.getExtendedEntity(terminableInternationalAccessor, eclipseCode);
        // This table configuration names both the term and the locale columns of the extended
        // table.
        ExtendedTerminableInternationalTable     exTable          = TableConfigUtil.getExtendedTerminableInternationalTable(extendedEntity);
        Map<String, Column>                      columns          = exTable.getExtendedTable().getColumns();
        Map<String, ColumnMapping>               exTable_columnMappings = exTable.getColumnMappings();
        
        // Starts the statement on the extended table name.
        handler.initialize(exTable.getName());
        
        // 変更したカラムを対象に
        Collection<String> changedProperties = ((ExtendedTerminableInternationalAccessorImpl)extendedAccessor).getChangedProperties();
        // Requires an ExtendedTerminableInternationalAccessorImpl; only its changed properties are
        // written.
        for (Iterator<String> properties = changedProperties.iterator(); properties.hasNext();) {
            String propertyName = properties.next();
            
            // Column names and Column definitions come from the extended table's maps.
            handler.setColumn(
                    exTable_columnMappings.get(propertyName).getName(),
                    extendedAccessor.getProperty(propertyName),
                    columns.get(propertyName));
        }
        
        // 標準と同様のプライマリキーで条件を引いて
        BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(
                handler, 
                extendedEntity.getEntity().getPrimaryKeys(), 
                AccessorUtil.getPrimaryKey(terminableInternationalAccessor), 
                extendedEntity.getEntity().getTable().getColumns(),
                exTable.getPrimaryKeyMappings());
        
        // 対象の会社分割コードで条件を引いて
        handler.setCondition(exTable.getTermColumnName(), terminableInternationalAccessor.getTerminableAccessor().getTermCode());
        // 対象の言語コードで条件を引いて
        handler.setCondition(exTable.getLocaleColumnName(), terminableInternationalAccessor.getLocale().toString());
        
        // Unlike the non-extended variant, the term code here is read through
        // getTerminableAccessor().getTermCode(), and the locale from the outer accessor;
        // conditions are key, term, locale in that order.
        setSQL(handler.getUpdateStatement());
        
        // Returns this for reading SQL and parameters.
        return this;
    }
    
    /**
     * パラメータを返す。
     * @return パラメータのリスト
     */
    @Override
    public List getParameters() {
        // Reads from the shared handler, so the result belongs to the most recent build on this
        // instance; call it only after a build method and before another one starts.
        return handler.getParameters();
    }
    
}
