/*
 * Builds parameterised SELECT statements for one entity across eight table kinds: base,
 * international, terminable and terminable international, plus the extended counterparts chosen by
 * an extended-attribute name. Each builder method resets the one shared SQL handler with the table
 * name, adds the mapped columns and any locale or term columns, adds the key conditions, and hands
 * the finished statement to setSQL. It then re-initialises the shared result handler from the
 * model properties and the handler's column aliases. Both handlers are fields reused by every
 * call, so getParameters and getResultHandler reflect only the most recent builder call, and a
 * caller must read them before invoking another builder.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.BaseTable;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedBaseTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableTable;
import jp.co.eldeto.foundation.datastore.common.config.InternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.TerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.TerminableTable;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * QueryGeneratorの実装クラス．
 */
public class BasicQuery extends QueryGenerator{

    /** エンティティ */
    private final Entity entity;
    /** SQLハンドラ */
    private BasicSQLHandler handler = new BasicSQLHandler();
    /** リザルトハンドラ */
    private BasicResultHandler result = new BasicResultHandler();

    /**
     * コンストラクタ．
     *
     * @param entity エンティティ
     */
    public BasicQuery(Entity entity){
        // The entity is fixed for the life of the object; every builder reads its primary keys and
        // table settings from it.
        this.entity = entity;
    }

    /**
     * Selects the base table's mapped columns, with a condition built from the entity's primary
     * keys, the values in keys, and the base table's own column definitions and mappings. Returns
     * this so the caller can pass the generator straight to the DAO, as BasicQueryOperator does.
     */
    @Override
    public QueryGenerator getBaseSQL(Map keys) {

        // テーブル設定情報を取得する
        BaseTable table = TableConfigUtil.getBaseTable(entity);

        // Runs first, because the column and condition steps that follow add to the handler this
        // call prepares for the named table.
        handler.initialize(table.getName());
        BasicSQLHandlerUtil.setColumnsByColumnMapping(handler, table.getColumnMappings());
        BasicSQLHandlerUtil.setConditionByColumnMapping(handler,
                                                        entity.getPrimaryKeys(),
                                                        keys,
                                                        table.getTable().getColumns(),
                                                        table.getColumnMappings()
                                                       );

        // The statement text is taken only once all columns and conditions are in place; taking it
        // earlier would leave out later columns or conditions.
        setSQL(handler.getSelectStatement());

        // リザルトハンドラを初期化する
        initResultHandler(entity);

        return this;

    }

    /**
     * Same steps as getBaseSQL against the international table, but the locale column is also
     * selected so each row carries its locale, and the result handler is told that column's name.
     */
    @Override
    public QueryGenerator getInternationalSQL(Map keys) {

        // テーブル設定情報を取得する
        InternationalTable table = TableConfigUtil.getInternationalTable(entity);

        handler.initialize(table.getName());
        BasicSQLHandlerUtil.setColumnsByColumnMapping(handler, table.getColumnMappings());
        handler.setColumn(table.getLocaleColumnName());
        BasicSQLHandlerUtil.setConditionByColumnMapping(handler,
                                                        entity.getPrimaryKeys(),
                                                        keys,
                                                        table.getTable().getColumns(),
                                                        table.getColumnMappings()
                                                       );

        setSQL(handler.getSelectStatement());

        // リザルトハンドラを初期化する
        initResultHandler(entity);
        // Registered after initResultHandler, the same order every builder here uses for locale
        // and term columns.
        result.setLocaleColumn(table.getLocaleColumnName());

        return this;

    }

    /**
     * Selects the term column together with the start-date and end-date columns, and registers all
     * three names with the result handler. There is no term condition here, so rows for every term
     * of the keyed entity come back.
     */
    @Override
    public QueryGenerator getTerminableSQL(Map keys) {
        // テーブル設定情報を取得する
        TerminableTable table = TableConfigUtil.getTerminableTable(entity);

        handler.initialize(table.getName());
        BasicSQLHandlerUtil.setColumnsByColumnMapping(handler, table.getColumnMappings());

        handler.setColumn(table.getTermColumnName());
        handler.setColumn(table.getStartDateColumnName());
        handler.setColumn(table.getEndDateColumnName());

        BasicSQLHandlerUtil.setConditionByColumnMapping(handler,
                                                        entity.getPrimaryKeys(),
                                                        keys,
                                                        table.getTable().getColumns(),
                                                        table.getColumnMappings()
        );

        setSQL(handler.getSelectStatement());

        // リザルトハンドラを初期化する
        initResultHandler(entity);
        result.setTermColumn(table.getTermColumnName(),
                             table.getStartDateColumnName(),
                             table.getEndDateColumnName()
                            );

        return this;
    }

    /**
     * Selects both the locale and term columns but, unlike getTerminableSQL, no start-date or
     * end-date columns; the result handler receives null for those two names.
     */
    @Override
    public QueryGenerator getTerminableInternationalSQL(Map keys) {
     // テーブル設定情報を取得する
        TerminableInternationalTable table = TableConfigUtil.getTerminableInternationalTable(entity);

        handler.initialize(table.getName());
        BasicSQLHandlerUtil.setColumnsByColumnMapping(handler, table.getColumnMappings());
        handler.setColumn(table.getLocaleColumnName());
        handler.setColumn(table.getTermColumnName());

        BasicSQLHandlerUtil.setConditionByColumnMapping(handler,
                                                        entity.getPrimaryKeys(),
                                                        keys,
                                                        table.getTable().getColumns(),
                                                        table.getColumnMappings()
        );

        setSQL(handler.getSelectStatement());

        // リザルトハンドラを初期化する
        initResultHandler(entity);
        result.setTermColumn(table.getTermColumnName(), null, null);
        result.setLocaleColumn(table.getLocaleColumnName());

        return this;
    }

    /**
     * Targets the extended table of the named extended attribute. The condition differs from the
     * non-extended builders: the entity's primary keys are mapped through the extended table's
     * primary-key mappings and matched against the main entity table's columns. The result handler
     * is set up from EntityConfigUtil.getExtendedEntity, a different lookup from the
     * getExtendedEntity used for the table.
     */
    @Override
    public QueryGenerator getExtendedBaseSQL(Map keys, String name) {

        // 拡張テーブル設定情報を取得する
        ExtendedBaseTable table = TableConfigUtil.getExtendedBaseTable(getExtendedEntity(name));

        // The extended table's own name, so the statement reads that table and not the entity's
        // main table.
        handler.initialize(table.getName());
        BasicSQLHandlerUtil.setColumnsByColumnMapping(handler, table.getColumnMappings());
        BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(handler,
                                                            entity.getPrimaryKeys(),
                                                            keys,
                                                            entity.getTable().getColumns(),
                                                            table.getPrimaryKeyMappings()
        );

        setSQL(handler.getSelectStatement());

        // リザルトハンドラを初期化する
        initExtendedResultHandler(EntityConfigUtil.getExtendedEntity(entity, name));

        return this;

    }

    /**
     * Extended counterpart of getInternationalSQL: the locale column is added, the condition uses
     * the primary-key mappings, and result properties come from the extended model.
     */
    @Override
    public QueryGenerator getExtendedInternationalSQL(Map keys, String name) {

        // 拡張テーブル設定情報を取得する
        ExtendedInternationalTable table = TableConfigUtil.getExtendedInternationalTable(getExtendedEntity(name));

        handler.initialize(table.getName());
        BasicSQLHandlerUtil.setColumnsByColumnMapping(handler, table.getColumnMappings());
        handler.setColumn(table.getLocaleColumnName());
        BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(handler,
                                                            entity.getPrimaryKeys(),
                                                            keys,
                                                            entity.getTable().getColumns(),
                                                            table.getPrimaryKeyMappings()
        );

        setSQL(handler.getSelectStatement());

        // リザルトハンドラを初期化する
        initExtendedResultHandler(EntityConfigUtil.getExtendedEntity(entity, name));
        result.setLocaleColumn(table.getLocaleColumnName());

        return this;

    }

    /**
     * Only the term column is added; the result handler gets null start-date and end-date names,
     * as in getTerminableInternationalSQL.
     */
    @Override
    public QueryGenerator getExtendedTerminableSQL(Map keys, String name) {

        // 拡張テーブル設定情報を取得する
        ExtendedTerminableTable table = TableConfigUtil.getExtendedTerminableTable(getExtendedEntity(name));

        handler.initialize(table.getName());
        BasicSQLHandlerUtil.setColumnsByColumnMapping(handler, table.getColumnMappings());
        handler.setColumn(table.getTermColumnName());
        BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(handler,
                                                            entity.getPrimaryKeys(),
                                                            keys,
                                                            entity.getTable().getColumns(),
                                                            table.getPrimaryKeyMappings()
        );

        setSQL(handler.getSelectStatement());

        // リザルトハンドラを初期化する
        initExtendedResultHandler(EntityConfigUtil.getExtendedEntity(entity, name));
        result.setTermColumn(table.getTermColumnName(), null, null);

        return this;
    }

    /**
     * Adds the term column before the locale column, the reverse of getTerminableInternationalSQL;
     * both names are then registered with the result handler.
     */
    @Override
    public QueryGenerator getExtendedTerminableInternationalSQL(Map keys, String name) {

        // 拡張テーブル設定情報を取得する
        ExtendedTerminableInternationalTable table = TableConfigUtil.getExtendedTerminableInternationalTable(getExtendedEntity(name));

        handler.initialize(table.getName());
        BasicSQLHandlerUtil.setColumnsByColumnMapping(handler, table.getColumnMappings());
        handler.setColumn(table.getTermColumnName());
        handler.setColumn(table.getLocaleColumnName());
        BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(handler,
                                                            entity.getPrimaryKeys(),
                                                            keys,
                                                            entity.getTable().getColumns(),
                                                            table.getPrimaryKeyMappings()
        );

        setSQL(handler.getSelectStatement());

        // リザルトハンドラを初期化する
        initExtendedResultHandler(EntityConfigUtil.getExtendedEntity(entity, name));
        result.setTermColumn(table.getTermColumnName(), null, null);
        result.setLocaleColumn(table.getLocaleColumnName());

        return this;
    }

    /**
     * Returns the bound values the handler collected for whichever statement was built last, so it
     * must be read before the next builder call replaces them.
     */
    @Override
    public List getParameters() {
        return handler.getParameters();
    }

    @Override
    public GenericResultHandler getResultHandler() {
        return result;
    }

    /**
     * エンティティを返す．
     * @return エンティティ
     */
    protected Entity getEntity(){
        return entity;
    }

    /**
     * SQLHandlerを返す．
     * @return SQLHandler
     */
    protected BasicSQLHandler getSQLHandler() {
        // Exposes the shared handler so subclasses such as BasicQueryOneRow can add their own
        // columns and conditions to the same statement.
        return handler;
    }

    /**
     *  リザルトを初期化する．
     * @param entity エンティティ
     */
    protected void initResultHandler(Entity entity){
        // Must be called after the handler's columns are set, since the mapping is built from
        // handler.getColumnAlias(); calling it earlier would pair the properties with the previous
        // statement's aliases.
        result.initialize(entity.getModel().getProperties(),
                          handler.getColumnAlias()
                         );
    }

    /**
     * リザルトを初期化する．
     * @param entity 拡張エンティティ
     */
    protected void initExtendedResultHandler(ExtendedEntity entity) {
        // Same as initResultHandler but takes properties from the extended model, so extended
        // queries map columns to the extended attribute's properties.
        result.initialize(entity.getExtendedModel().getProperties(),
                          handler.getColumnAlias()
                         );
    }

    /**
     * 拡張属性を返す．
     *
     * @param name 拡張属性の識別子
     * @return 拡張属性
     */
    protected ExtendedEntity getExtendedEntity(String name) {
        // Looks the name up in the entity's extended-entity map and casts the result; an unknown
        // name yields null, which the calling builder passes straight on to TableConfigUtil.
        return (ExtendedEntity)entity.getExtendedEntities().get(name);
    }

}
